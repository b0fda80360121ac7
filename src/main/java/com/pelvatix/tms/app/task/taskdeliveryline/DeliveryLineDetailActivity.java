/*
 * Shows one demand point of a delivery run as a titled screen with two swipeable tabs: a delivery
 * log and the loading information. onCreate binds the views first, then reads the delivery number,
 * demand id, demand name and task index from the launching Intent. Only after that does it build
 * the tabs, because each tab fragment is created with those values.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import android.content.Intent;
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
import com.pelvatix.tms.app.task.taskdeliveryline.log.DemandLogFragment;
import com.pelvatix.tms.app.task.taskdeliveryline.taskpackage.TaskPackageFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryLineDetailActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tab_delivery)
    TabLayout mTabDelivery;
    @BindView(R.id.vpr_delivery)
    ViewPager mVprDelivery;

    /**
     * Task index passed on to the loading tab; it is -1 when the Intent has no "currentTask"
     * extra.
     */
    private int currentTask;
    private String deliveryNo;
    private String demandId;
    private String demandName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_line_detail);
        ButterKnife.bind(this);

        initParams();
        initViews();
    }


    private void initParams() {
        Intent intent = getIntent();
        deliveryNo = intent.getStringExtra("deliveryNo");
        // The lowercase "demandid" key must match the one TaskDeliveryLineFragment puts when it
        // starts this screen.
        demandId = intent.getStringExtra("demandid");
        demandName = intent.getStringExtra("demandName");
        currentTask = intent.getIntExtra("currentTask", -1);
    }

    private void initViews() {

        mTxtTitle.setText(demandName);

        // Titles pair with the fragments list by position: the delivery log ("配送日志") comes first,
        // then the loading information ("装车信息").
        String[] titles = {"配送日志", "装车信息"};
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(DemandLogFragment.newInstance(deliveryNo, demandId));
        fragments.add(TaskPackageFragment.newInstance(deliveryNo, demandId, currentTask));

        FragmentViewpagerAdapter adapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), titles, fragments);
        mVprDelivery.setAdapter(adapter);
        // The tabs take their labels from the adapter's page titles, so this must run after
        // setAdapter.
        mTabDelivery.setupWithViewPager(mVprDelivery);

    }


    /**
     * The back icon finishes this screen and returns to the one that launched it.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }



}
