/*
 * Lists the driver's past delivery tasks in pages, with pull-to-refresh at the top and load-more
 * at the bottom, both driven by HistoryPresenterImpl. The presenter calls showData with an
 * isRefresh flag. The first reply for a view builds the adapter, later refreshes replace the list, and
 * load-more replies append to it. Refresh and load-more block each other: a refresh turns
 * load-more off, and a load-more turns the swipe gesture off until its reply arrives. A
 * CompleteDeliveryOrderEvent triggers a refresh while the fragment is started.
 */
package com.pelvatix.tms.app.task.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;
import com.pelvatix.tms.app.task.todo.TaskTodoFragmentAdapter;
import com.pelvatix.tms.module.event.CompleteDeliveryOrderEvent;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskHistotyFragment extends BaseLazyFragment implements TaskHistoryContract.View2 {

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Null until the first showData reply; code that touches it before then must check for null,
     * as refreshData and the load-more callbacks do.
     */
    private TaskTodoFragmentAdapter adapter;
    /**
     * Taken in createContentView and reused for toasts, intents and empty views.
     */
    private Context context;
    private TaskHistoryContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = HistoryPresenterImpl.newInstance();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        adapter = null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.fragment_task_history, null);
        unbinder = ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    private void setupViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));
        mSwipeLayout.setOnRefreshListener(TaskHistotyFragment.this::refreshData);
    }

    private void refreshData() {
        if (adapter != null) {
            // Stops the adapter from asking for the next page while page one reloads.
            adapter.setEnableLoadMore(false);
        }
        presenter.loadData(true);
    }

    @Override
    protected void lazyLoad() {
        // Turns the spinner on in code, because the first load does not come from a swipe.
        mSwipeLayout.setRefreshing(true);
        refreshData();
    }

    private void loadMore() {
        // Blocks pull-to-refresh until the appended page arrives; the append branch of showData
        // enables it again.
        mSwipeLayout.setEnabled(false);
        presenter.loadData(false);
    }

    @Override
    public void showData(List<SelectByDriverIdRes> data, boolean isRefresh) {
        // The first reply for each view creates the adapter and wires its listeners, whether or not it came
        // from a refresh.
        if (adapter == null) {
            mSwipeLayout.setRefreshing(false);
            adapter = new TaskTodoFragmentAdapter(data, true);
            // Giving the adapter the RecyclerView lets it watch scrolling and call
            // LoadMoreListener near the end of the list.
            adapter.setOnLoadMoreListener(new LoadMoreListener(), mRvList);
            adapter.setEnableLoadMore(true);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the car info child view is handled; other child clicks are ignored.
                    if (view.getId() == R.id.txt_carinfo) {
                        SelectByDriverIdRes item = (SelectByDriverIdRes) adapter.getData().get(position);
                        startActivity(new Intent(context, CarInfoActivity.class).putExtra("deliveryNo", item.getDeliveryNo()));
                    }
                }
            });
            mRvList.setAdapter(adapter);
            if (PresenterBinder.isEmpty(data)) {
                adapter.setEmptyView(new EmptyView(context));
            }
            // Fewer than three rows ends paging with the end footer hidden. For example, 2 rows
            // ends the list at once, while 10 rows keeps load-more active.
            if (data.size() < 3) {
                adapter.loadMoreEnd(true);
            }
            adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter1, view, position));
        } else if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            if (PresenterBinder.isEmpty(data)) {
                adapter.setNewData(data);
                adapter.setEmptyView(new EmptyView(context));
                mSwipeLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            } else {
                // Replaces the rows instead of appending, so paging starts over from this page.
                adapter.setNewData(data);
                if (data.size() < 3) {
                    adapter.loadMoreEnd(true);
                }
            }
        } else {
            // A load-more page is appended, the swipe gesture is enabled again, and the loading
            // footer is reset so the next page can be requested.
            adapter.addData(data);
            mSwipeLayout.setEnabled(true);
            adapter.loadMoreComplete();
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Opens TaskActivity for the tapped row with the mode value 2.
        TaskActivity.start(context, (SelectByDriverIdRes) adapter.getData().get(position), 2);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(context,msg);
    }

    @Override
    public void showLoadMoreFailed() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoadMoreEnded() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration lasts from onStart to onStop, completion events cause a refresh
        // only while the fragment is started; events posted while it is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CompleteDeliveryOrderEvent event){
        refreshData();
    }
}
