/*
 * Shows one delivery task as swipeable tabs. start packs fields of a SelectByDriverIdRes and the
 * task number into intent extras. onCreate reads them back in readIntent and only then builds the
 * tab fragments in setupTabs, which pass those values on. The set of tabs depends on the session's
 * transaction task mode.
 */
package com.pelvatix.tms.app.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.app.base.FragmentViewpagerAdapter;
import com.pelvatix.tms.app.order.delivery.OrderDeliveryDetailFragment;
import com.pelvatix.tms.app.task.deliveryinfo.DeliveryInfoFragment;
import com.pelvatix.tms.app.task.humiture.CarMonitorFragment;
import com.pelvatix.tms.app.task.lineinfo.LineInfoFragment;
import com.pelvatix.tms.app.task.taskdeliveryline.TaskDeliveryLineFragment;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.widget.MapViewPager;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tab_task)
    TabLayout mTabTask;
    @BindView(R.id.vpr_task)
    MapViewPager mVprTask;

    /**
     * currentTask and status default to -1 when their extras are missing, and the string fields
     * become null.
     */
    private int currentTask;
    private String deliveryNo;
    private String plateNum; //车牌号
    private String sendTime; //发车时间
    private String completeTime;

    private int status; //状态

    /**
     * The extra keys must match the ones readIntent reads, including the mixed styles such as
     * "plateNum" next to "send_time".
     */
    public static void start(Context context, SelectByDriverIdRes res,int task){
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra("currentTask",task);
        intent.putExtra("deliveryNo",res.getDeliveryNo());
        intent.putExtra("status",res.getStatus());
        intent.putExtra("plateNum",res.getPlateNumber());
        intent.putExtra("send_time",res.getSendTime());
        intent.putExtra("complete_time",res.getCompleteTime());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Binding must come before setupTabs, which writes to the bound title, pager and tab
        // views.
        ButterKnife.bind(this);
        readIntent();
        setupTabs();
    }


    private void readIntent() {
        Intent intent = getIntent();
        currentTask = intent.getIntExtra("currentTask",-1);
        deliveryNo = intent.getStringExtra("deliveryNo");
        status = intent.getIntExtra("status",-1);
        sendTime = intent.getStringExtra("send_time");
        completeTime = intent.getStringExtra("complete_time");
        plateNum = intent.getStringExtra("plateNum");
    }

    private void setupTabs() {
        mTxtTitle.setText("运输任务");
        String[] mTitles ;
        // Titles and fragments are filled in the same order, one title per fragment, and handed to
        // the adapter together.
        List<Fragment> fragments = new ArrayList<>();
        // TextUtils.equals treats null as not equal to "1", so a missing mode falls through to the
        // four-tab layout.
        if (TextUtils.equals(SessionManager.getTransactionTaskMode(),"1")){
             // Mode "1" gives three tabs, ending in OrderDeliveryDetailFragment, with no
             // CarMonitorFragment.
             mTitles = new String[]{"线路信息", "基础信息", "配送详情"};
            fragments.add(LineInfoFragment.newInstance(deliveryNo,currentTask,status,plateNum,sendTime, completeTime));
            fragments.add(DeliveryInfoFragment.newInstance(deliveryNo,currentTask));
            fragments.add(OrderDeliveryDetailFragment.newInstance(deliveryNo,currentTask));
        }else {
            // Otherwise there are four tabs. The third is TaskDeliveryLineFragment, and the
            // fourth, CarMonitorFragment, gets the plate number, send and complete times and
            // status.
            mTitles = new String[]{"线路信息", "运单信息", "配送详情","车况监控"};
            fragments.add(LineInfoFragment.newInstance(deliveryNo,currentTask,status,plateNum,sendTime, completeTime));
            fragments.add(DeliveryInfoFragment.newInstance(deliveryNo,currentTask));
            fragments.add(TaskDeliveryLineFragment.newInstance(deliveryNo,currentTask));
            fragments.add(CarMonitorFragment.newInstance(plateNum,sendTime,completeTime,status));
        }
        //初始化FragmentViewpagerAdapter
        FragmentViewpagerAdapter mFragmentAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        //给ViewPager设置适配器
        mVprTask.setAdapter(mFragmentAdapter);
        //将tabLayout与viewpager连起来
        mTabTask.setupWithViewPager(mVprTask);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen; this method is bound to the back icon.
        finish();
    }

}
