/*
 * Lists the package records for a delivery, demand and task index. The fragment reads its
 * arguments and binds its views in createContentView, then starts the request from lazyLoad. The
 * presenter replies through showTaskPackages. That method toasts 没有装车信息 for an empty result, or
 * fills the header with the rows' totals and installs a TaskPackageAdapter whose row clicks open
 * TaskPackageDetailActivity with the clicked record.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.math.BigDecimal;
import java.util.List;

public class TaskPackageFragment extends BaseLazyFragment implements TaskPackageContract.TaskPackageView {

    Unbinder unbinder;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.txt_sign_num)
    TextView mTxtSignNum;

    @BindView(R.id.txt_pick_num)
    TextView mTxtPickNum;

    @BindView(R.id.txt_send_num)
    TextView mTxtSendNum;

    @BindView(R.id.txt_reject_num)
    TextView mTxtRejectNum;

    private Context context;
    private TaskPackageContract.TaskPackagePresenter presenter;
    private String deliveryNo, demandId;

    private int currentTask;

    /**
     * The keys written here, "deliveryNo", "demandid" and "currentTask", must match the ones read
     * back in createContentView.
     */
    public static TaskPackageFragment newInstance(String deliveryNo, String demandId, int currentTask) {
        TaskPackageFragment taskPackageFragment = new TaskPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deliveryNo", deliveryNo);
        bundle.putString("demandid", demandId);
        bundle.putInt("currentTask", currentTask);
        taskPackageFragment.setArguments(bundle);
        return taskPackageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and attached in onCreate, so the presenter already has its view when lazyLoad
        // calls it.
        presenter = TaskPackagePresenterImpl.create();
        presenter.attachView(this);
    }


    private void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(40)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so the binding is released only here.
        unbinder.unbind();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryNo = bundle.getString("deliveryNo");
            demandId = bundle.getString("demandid");
            // Without arguments, or without this key, currentTask is -1 and the two ids stay null;
            // these values go unchanged into the request.
            currentTask = bundle.getInt("currentTask", -1);
        }
        View view = View.inflate(context, R.layout.fragment_task_package, null);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Sends the stored ids and task index to the presenter, which answers through
        // showTaskPackages.
        presenter.loadTaskPackages(deliveryNo, demandId, currentTask);
    }

    @Override
    public void showTaskPackages(List<TaskPackageRes> task) {

        // On an empty result only a long toast appears before the method returns, so any adapter
        // set by an earlier call stays on screen.
        if (PresenterBinder.isEmpty(task)) {
            ToastUtils.showLong(context, "没有装车信息");
            return;
        }

        // The header shows the counts of all the rows' details added up.
        BigDecimal pickNum = new BigDecimal(0);
        BigDecimal sendNum = new BigDecimal(0);
        BigDecimal signNum = new BigDecimal(0);
        BigDecimal rejectNum = new BigDecimal(0);
        for (TaskPackageRes taskPackageRes : task) {
            for (TaskPackageRes.TaskPackageMap taskPackageMap : taskPackageRes.getDetailList()) {
                pickNum = DecimalUtils.addToAmount(pickNum, taskPackageMap.getPickNum());
                sendNum = DecimalUtils.addToAmount(sendNum, taskPackageMap.getSendNum());
                signNum = DecimalUtils.addToAmount(signNum, taskPackageMap.getSignNum());
                rejectNum = DecimalUtils.addToAmount(rejectNum, taskPackageMap.getRejectionNum());
            }
        }
        mTxtPickNum.setText(CommonUtils.formatDecimalString(pickNum.toPlainString(), 2));
        mTxtSendNum.setText(CommonUtils.formatDecimalString(sendNum.toPlainString(), 2));
        mTxtSignNum.setText(CommonUtils.formatDecimalString(signNum.toPlainString(), 2));
        mTxtRejectNum.setText(CommonUtils.formatDecimalString(rejectNum.toPlainString(), 2));

        TaskPackageAdapter adapter = new TaskPackageAdapter(task);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // The clicked record is taken from the adapter's own data by position and sent as
                 // a Parcelable extra under "TaskPackageRes", the key TaskPackageDetailActivity
                 // reads.
                 TaskPackageRes taskPackageRes = (TaskPackageRes) adapter.getData().get(position);

                Intent intent = new Intent(context, TaskPackageDetailActivity.class);
                 intent.putExtra("TaskPackageRes", taskPackageRes);
                 startActivity(intent);
            }
        });

        mRvList.setAdapter(adapter);
    }
}
