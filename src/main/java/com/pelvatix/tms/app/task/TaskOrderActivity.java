/*
 * Shows tasks in two tabs, unfinished and history, on a ViewPager linked to a TabLayout. onCreate
 * sets the layout, binds the views and then builds the tabs, which need those bound views.
 */
package com.pelvatix.tms.app.task;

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

public class TaskOrderActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tab_task)
    TabLayout mTabTask;
    @BindView(R.id.vpr_task)
    ViewPager mVprTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        // setupTabs must follow ButterKnife.bind, because it writes to mTxtTitle, mVprTask and
        // mTabTask.
        setupTabs();
    }

    private void setupTabs() {
        mTxtTitle.setText("任务");
        //准备好页卡标题
        String[] mTitles = {"未完成任务", "历史任务"};

        //准备好页卡内容
        List<Fragment> fragments = new ArrayList<>();
        // Each tab gets a new fragment with no arguments. Their order must follow mTitles, with
        // the unfinished tab first.
        fragments.add(new TaskTodoFragment());
        fragments.add(new TaskHistotyFragment());

        //初始化FragmentViewpagerAdapter
        FragmentViewpagerAdapter mFragmentAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        //给ViewPager设置适配器
        mVprTask.setAdapter(mFragmentAdapter);
        //将tabLayout与viewpager连起来
        mTabTask.setupWithViewPager(mVprTask);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the task list; this method is bound to the back icon.
        finish();
    }
}
