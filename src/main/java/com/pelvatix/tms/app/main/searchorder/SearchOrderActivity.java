/*
 * Lets the user search orders by number and page through the results. The keyboard search action,
 * the search icon and pull-to-refresh all request page one, and scrolling to the end of the list
 * requests the next page. The presenter answers through showOrders, showLoadMoreEnd and
 * showLoadMoreFail, which manage the swipe indicator and the adapter's load-more state. The
 * adapter is created on the first result and reused after that, and tapping a row opens the order
 * detail screen.
 */
package com.pelvatix.tms.app.main.searchorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.module.response.SearchOrderRes;
import com.pelvatix.tms.util.KeyboardUtils;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

public class SearchOrderActivity extends BaseLoadActivity implements SearchOrderContract.SearchOrderView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.txt_init)
    TextView mTxtInit;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private SearchOrderContract.SearchOrderPresenter presenter;
    private SearchOrderAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Attached here, before initViews wires any trigger that could call presenter.search.
        presenter = SearchOrderPresenterImpl.create();
        presenter.attachView(this);

        initViews();
    }

    private void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));

        mSwipeLayout.setOnRefreshListener(() -> search());

        // Returning true consumes every editor action, not only search, so other IME actions do
        // nothing in this field.
        mEdtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSwipeLayout.setRefreshing(true);
                search();
                KeyboardUtils.hideKeyboard(mEdtSearch);
            }
            return true;
        });

        // Focuses the field and raises the keyboard as soon as the screen opens.
        KeyboardUtils.showKeyboard(mEdtSearch, true);
    }

    private void search() {
        // The initial hint stays visible until the first search. After that the list replaces it
        // for the rest of the screen's life.
        if (mTxtInit.isShown()) {
            mTxtInit.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        }

        // The query is trimmed, and an empty query is still sent. refresh=true makes the presenter
        // restart at page 1.
        presenter.search(mEdtSearch.getText().toString().trim(), true);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                mSwipeLayout.setRefreshing(true);
                search();
                KeyboardUtils.hideKeyboard(mEdtSearch);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showLoadMoreEnd() {
        // Turns pull-to-refresh back on after loadMore turned it off.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreFail() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showOrders(List<SearchOrderRes> data, boolean refresh) {
        // On the first result the adapter is built and load-more and clicks are wired. A page with
        // fewer than 3 rows ends load-more at once, and true hides the end footer.
        if (adapter == null) {
            mSwipeLayout.setRefreshing(false);
            adapter = new SearchOrderAdapter(data);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(new LoadMoreListener(), mRvList);
            mRvList.setAdapter(adapter);
            if (PresenterBinder.isEmpty(data)) {
                adapter.setEmptyView(new EmptyView(this));
            }
            if (data.size() < 3) {
                adapter.loadMoreEnd(true);
            }
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                SearchOrderRes res = (SearchOrderRes) adapter1.getData().get(position);
                openOrderDetail(res);
            });
        } else if (refresh) {
            mSwipeLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            if (PresenterBinder.isEmpty(data)) {
                adapter.setEmptyView(new EmptyView(this));
                adapter.setNewData(data);
                mSwipeLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                return;
            }
            adapter.setNewData(data);
            if (data.size() < 3) {
                adapter.loadMoreEnd(true);
            }
        } else {
            // For a load-more page, the rows are appended, pull-to-refresh is turned back on, and
            // the adapter is allowed to ask for the next page.
            adapter.addData(data);
            mSwipeLayout.setEnabled(true);
            adapter.loadMoreComplete();
        }
    }

    private void openOrderDetail(SearchOrderRes res) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", res.getOrderNo());
        intent.putExtra("distributionId", res.getDistributionId());
        intent.putExtra("id", res.getId());
        intent.putExtra("status", res.getStatus());
        startActivity(intent);
    }

    private void loadMore() {
        // Pull-to-refresh is off while a page loads, so a refresh cannot overlap a load-more.
        // showOrders and showLoadMoreEnd turn it back on.
        mSwipeLayout.setEnabled(false);
        presenter.search(mEdtSearch.getText().toString().trim(), false);
    }

    /**
     * The adapter's load-more hook, which forwards to loadMore.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    }
}
