/*
 * A lazily loaded list of an order's goods. The arguments carry the order number, task and
 * distribution id, the presenter fetches the details, and showLoadingDetail fills a RecyclerView
 * under a summary header. Pull-to-refresh and a SignOrderSuccessEvent both trigger the same
 * reload. The presenter is created and attached in onCreate, views are bound in createContentView
 * and released in onDestroyView, and the event subscription lasts from onStart to onStop.
 */
package com.pelvatix.tms.app.order.commodity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.task.loadingdetail.LoadingDetailAdapter;
import com.pelvatix.tms.app.task.loadingdetail.LoadingDetailHeaderView;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.widget.LineItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityFragment extends BaseLazyFragment implements CommodityContract.CommodityView {

    /**
     * Captured in createContentView and reused for the layout manager and the header view.
     */
    private Context context;
    private CommodityContract.CommodityPresenter presenter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Returned by the binding in createContentView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Created on the first result for each view and reused afterwards, so the header is built once per view.
     */
    private LoadingDetailAdapter adapter;

    private String orderNo;
    private int currentTask;
    private String distributionId;

    /**
     * The values go through the arguments bundle, and createContentView reads them back under the
     * same keys.
     */
    public static CommodityFragment newInstance(String orderNo, int currentTask, String distributionId) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putInt("currentTask", currentTask);
        args.putString("orderNo", orderNo);
        args.putString("distributionId", distributionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = CommodityPresenterImpl.newInstance();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        // Without arguments the fields stay null and 0, and they are still sent in every load
        // request.
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            distributionId = arguments.getString("distributionId");
            currentTask = arguments.getInt("currentTask");
        }
        View view = View.inflate(context, R.layout.fragment_commodity, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32)));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the parameters read from the arguments. The spinner is stopped
                // in showLoadingDetail when data arrives.
                presenter.loadCommodities(orderNo, distributionId, currentTask);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // This load is not started by a swipe, so the spinner is shown explicitly.
        mSwipeLayout.setRefreshing(true);
        presenter.loadCommodities(orderNo, distributionId, currentTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Results that arrive later are filtered by the presenter's
        // isAlive check.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void showLoadingDetail(LoadingDetailRes result) {
        // Stops the spinner whether the load came from lazyLoad, a swipe or an event.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // The first result builds the adapter and header. The header text is set only here, so
        // later results replace the rows through setNewData without rewriting it.
        if (adapter == null) {
            adapter = new LoadingDetailAdapter(result.getOrderDetailList());
            LoadingDetailHeaderView headerView = new LoadingDetailHeaderView(context);
            TextView viewHeader = headerView.findViewById(R.id.txt_loading_detail);
            // For 12 items, weight 30 and volume 0.5, the header reads 货物共12件  30斤  0.5方.
            viewHeader.setText("货物共" + result.getOrderTotalNum() + "件" + "  " + result.getWeight() + "斤" + "  " + result.getVolume() + "方");
            adapter.addHeaderView(headerView);
            mRvList.setAdapter(adapter);
        } else {
            adapter.setNewData(result.getOrderDetailList());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSignOrderSuccess(SignOrderSuccessEvent event) {
        lazyLoad();
    }
}
