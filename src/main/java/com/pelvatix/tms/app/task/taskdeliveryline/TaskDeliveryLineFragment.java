/*
 * Lists the demand points of one delivery run and opens a detail screen for the tapped one.
 * createContentView reads the arguments set by newInstance and sets up the list and pull-to-refresh. The
 * first fetch happens in lazyLoad, and each pull triggers another. Both ask the presenter, created
 * in onCreate, to load lines, and the results return through showDeliveryLines. The first result
 * creates the adapter and its click handler; later results only swap the adapter's data.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

public class TaskDeliveryLineFragment extends BaseLazyFragment implements TaskDeliveryLineContract.View2 {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Captured in createContentView; it is used for the layout manager, the toast and the detail Intent.
     */
    private Context context;
    private TaskDeliveryLineContract.Presenter presenter;
    private TaskDeliveryLineAdapter adapter;
    private String deliveryNo;
    /**
     * A value of -1 marks a missing argument, which initRecyclerView checks for.
     */
    private int currentTask;
    Unbinder unbinder;

    /**
     * The arguments travel in a Bundle so they survive the system recreating the fragment.
     */
    public static TaskDeliveryLineFragment newInstance(String deliveryNo, int currentTask){
        TaskDeliveryLineFragment fragment = new TaskDeliveryLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentTask", currentTask);
        bundle.putString("deliveryNo",deliveryNo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created and attached here, before createContentView and lazyLoad can ask it to
        // load.
        presenter = TaskDeliveryLinePresenter.create();
        presenter.attachView(this);
    }

    private void initRecyclerView(){

        // A missing delivery number or task index only shows a "数据异常" warning; the list and
        // refresh are still set up with those values.
        if (TextUtils.isEmpty(deliveryNo) || currentTask == -1) {
            ToastUtils.showLong(context, "数据异常");
        }

        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30))); //设置分割线
        //下拉刷新
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with the same arguments; the spinner is turned off in
                // showDeliveryLines once the lines arrive.
                presenter.loadDeliveryLines(deliveryNo,currentTask);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in createContentView so they are not kept past the view's
        // destruction.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle args = getArguments();
        if (args != null){
            deliveryNo = args.getString("deliveryNo");
            // The task index defaults to -1 when absent, which is the value initRecyclerView
            // reports as invalid.
            currentTask = args.getInt("currentTask",-1);
        }

        View view = View.inflate(context, R.layout.fragment_task_delivery_line,null);
        // Binding must come before initRecyclerView, which uses mRvList and mSwipeLayout.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Performs the first fetch of the lines; refreshes later repeat the same presenter call.
        presenter.loadDeliveryLines(deliveryNo,currentTask);
    }

    @Override
    public void showDeliveryLines(List<TaskDeliveryLineRes> lines) {
        if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);

        // The adapter is built once per view. For example, a first load of 3 lines creates it with those 3,
        // and a refresh that returns 5 only replaces its data.
        if (adapter == null) {
            adapter = new TaskDeliveryLineAdapter(lines);
            mRvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data, so after a refresh the
                    // position refers to the new list.
                    TaskDeliveryLineRes deliveryLine = (TaskDeliveryLineRes) adapter.getData().get(position);
                    Intent intent = new Intent(context, DeliveryLineDetailActivity.class);
                    // The delivery number and task index come from this fragment's arguments,
                    // while the demand id and name come from the tapped row. The keys must match
                    // those read in DeliveryLineDetailActivity.initParams.
                    intent.putExtra("deliveryNo", deliveryNo);
                    intent.putExtra("currentTask", currentTask);
                    intent.putExtra("demandid", deliveryLine.getDemandId());
                    intent.putExtra("demandName", deliveryLine.getDemandName());


                    startActivity(intent);
                }
            });
        } else {
            adapter.setNewData(lines);
        }
    }


}
