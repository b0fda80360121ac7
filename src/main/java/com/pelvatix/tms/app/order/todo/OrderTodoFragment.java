/*
 * Lists orders of one type in a paged, pull-to-refresh list and opens a detail screen on tap. The
 * fragment reads its type from its arguments and creates and attaches an OrderTodoPresenter in
 * onCreate. It asks for data through loadOrders with a refresh flag, and the presenter answers
 * through showOrders, showNoMoreData, showLoadError or showToast. The adapter is built on the
 * first result, then replaced on refresh or appended to on load more. Pull-to-refresh is switched
 * off while a further page loads, and back on when that page or the end of data arrives.
 */
package com.pelvatix.tms.app.order.todo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.module.response.OrderListRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

public class OrderTodoFragment extends BaseLazyFragment implements OrderTodoContract.View2{
    Unbinder unbinder;
    /**
     * Set from the "type" argument in createContentView, or -1 when it is absent. Passed unchanged to
     * every loadOrders call and checked again in openDetail.
     */
    private int type;
    /**
     * Null until the first showOrders call. Its null state decides which branch showOrders takes.
     */
    private OrderListAdapter adapter;
    private Context context;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private OrderTodoContract.Presenter presenter;

    /**
     * The type travels in the arguments Bundle, so createContentView can read it back even after the
     * system recreates the fragment.
     */
    public static OrderTodoFragment newInstance(int type) {
        OrderTodoFragment fragment = new OrderTodoFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created and attached here, before createContentView, so it exists before any
        // refresh or lazy load calls loadOrders.
        presenter = OrderTodoPresenter.create();
        presenter.attachView(this);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type",-1);
        }
        View inflate = View.inflate(context, R.layout.fragment_order_todo, null);
        // Binding fills mRvList and mSwipeLayout, so initRecyclerView must run after it. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        initRecyclerView();
        return inflate;
    }

    private void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // Passing true makes the presenter restart at page one and makes showOrders replace the
        // list instead of appending.
        this.presenter.loadOrders(type,true);
    }

    @Override
    protected void lazyLoad() {
        // Posting defers the spinner and the first request to a later message on this thread's
        // looper, after lazyLoad has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                refreshData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void showLoadError() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            // adapter is still null if the very first load fails, because it is only built in
            // showOrders.
            adapter.loadMoreFail();
        }

    }

    @Override
    public void showOrders(List<OrderListRes> records, boolean isRefresh) {
        // First result: builds the adapter, hooks load-more to mRvList and attaches it. An empty
        // list gets the EmptyView. With fewer than 3 records, e.g. 2, load-more is ended at once
        // with its footer hidden, so no page request follows.
        if (adapter == null) {
            mSwipeLayout.setRefreshing(false);
            adapter = new OrderListAdapter(records);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new LoadMoreListener(), mRvList);
            mRvList.setAdapter(adapter);
            if(PresenterBinder.isEmpty(records)){
                adapter.setEmptyView(new EmptyView(context));
            }
            if (records.size() < 3 ) {
                adapter.loadMoreEnd(true);
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter parameter shadows the field. getData() is read at click time, so
                    // the position maps onto the rows now shown, including appended pages.
                    OrderListRes model = (OrderListRes) adapter.getData().get(position);
                    openDetail(model);
                }
            });
        }else if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            if(PresenterBinder.isEmpty(records)){
                adapter.setEmptyView(new EmptyView(context));
                adapter.setNewData(records);
                mSwipeLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                return;
            }
            adapter.setNewData(records);
            if (records.size() < 3) {
                adapter.loadMoreEnd(true);
            }
        }else {
            // Next page: appends the rows, turns pull-to-refresh back on after loadMore disabled
            // it, and lets the adapter ask for another page.
            adapter.addData(records);
            mSwipeLayout.setEnabled(true);
            adapter.loadMoreComplete();
        }
    }

    private void openDetail(OrderListRes model) {
        Intent intent = new Intent(context,OrderDetailActivity.class);
        // Type 10001 sends currentTask 1 and type 10002 sends currentTask 2. Any other type sends
        // no currentTask extra.
        if (type == 10001) {
            intent.putExtra("currentTask",1);
        }else if(type == 10002){
            intent.putExtra("currentTask",2);
        }

        // These extras are everything the detail screen receives about the tapped order.
        intent.putExtra("orderNo", model.getOrderNo());
        intent.putExtra("distributionId", model.getDistributionId());
        intent.putExtra("id", model.getId());
        intent.putExtra("status", model.getStatus());
        startActivity(intent);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(context,msg);
    }

    @Override
    public void showNoMoreData() {
        // Stops the spinner and re-enables refresh. The adapter null check covers the case where
        // no list has been shown yet.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    }

    private void loadMore() {
        // Disabled so that a pull-to-refresh cannot start while the next page loads; showOrders or
        // showNoMoreData turns it back on.
        mSwipeLayout.setEnabled(false);
        presenter.loadOrders(type,false);
    }
}
