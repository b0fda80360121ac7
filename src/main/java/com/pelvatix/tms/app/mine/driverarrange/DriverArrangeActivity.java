/*
 * Hosts two schedule tabs over a MapViewPager, one backed by DriverArrangeDayFragment and one by
 * DriverArrangeAllFragment. initViewPager builds the fragment list and the title array in matching
 * order and hands both to FragmentViewpagerAdapter. It then links the TabLayout, so the tab labels
 * come from the adapter and tapping a tab switches pages. The back icon closes the activity.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.widget.MapViewPager;

import java.util.ArrayList;
import java.util.List;

public class DriverArrangeActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_right)
    TextView mTxtRight;
    @BindView(R.id.tab_task)
    TabLayout mTabArrange;
    @BindView(R.id.vpr_arrange)
    MapViewPager mViewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_arrange);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        mTxtTitle.setText("排班");
        List<Fragment> listFragment = new ArrayList<>();
        // Titles are paired with fragments by index, so both collections must keep the same order
        // and length.
        String[] tabTitle = {"日排班", "周排班"};
        listFragment.add(new DriverArrangeDayFragment());
        listFragment.add(new DriverArrangeAllFragment());
        FragmentViewpagerAdapter adapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), tabTitle, listFragment);
        mViewpager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so neither fragment is torn down when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        // Called after setAdapter, because setupWithViewPager builds its tabs from the adapter
        // already attached to the pager.
        mTabArrange.setupWithViewPager(mViewpager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
