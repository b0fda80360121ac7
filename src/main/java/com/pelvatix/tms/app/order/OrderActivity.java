/*
 * Shows a two-page task screen: a title bar, a tab strip and a pager holding an unfinished-tasks
 * fragment and a history fragment. onCreate binds the views first. initTabs then builds the
 * adapter and links the tabs to the pager, and bindAdapter installs the adapter last. The back
 * icon closes the activity.
 */
package com.pelvatix.tms.app.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.app.task.history.TaskHistotyFragment;
import com.pelvatix.tms.app.task.todo.TaskTodoFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tab_order)
    TabLayout mTabOrder;
    @BindView(R.id.vpr_order)
    ViewPager mVprOrder;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    private FragmentViewpagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must run before initTabs, because the bound fields stay null until this call.
        ButterKnife.bind(this);

        initTabs();
        bindAdapter();
    }

    private void initTabs() {
        mTxtTitle.setText("任务");
        String titles[] = new String[]{"未完成任务", "历史任务"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TaskTodoFragment());
        fragments.add(new TaskHistotyFragment());
        // Fragment order must match the titles order: index 0 is the to-do list and index 1 is
        // TaskHistotyFragment.
        pagerAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The tabs are linked while the pager has no adapter yet; the tab strip follows the pager
        // and picks up the titles once bindAdapter sets the adapter.
        mTabOrder.setupWithViewPager(mVprOrder);
    }

    /**
     * Protected, so a subclass can override it; pagerAdapter must already have been built by
     * initTabs when this runs.
     */
    protected void bindAdapter() {
        mVprOrder.setAdapter(pagerAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
