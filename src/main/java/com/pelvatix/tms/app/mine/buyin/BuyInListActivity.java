/*
 * Lists restocking orders from the last seven days, with pull-to-refresh, paged load-more and a
 * filter panel. onCreate binds the layout, attaches the presenter and makes the first refresh
 * query. The presenter answers through showBuyInList, showNoMoreData or showLoadError.
 * Pull-to-refresh and load-more share loadBuyInList and differ only in the refresh flag, while the
 * filter panel queries the presenter directly with its chosen values, and load-more repeats them.
 * Pull-to-refresh is switched off when load-more starts and back on when its answer arrives.
 */
package com.pelvatix.tms.app.mine.buyin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.response.BuyInRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.popup.BuyInSelectWindow;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;

import java.util.Date;
import java.util.List;

public class BuyInListActivity extends BaseLoadActivity implements BuyInContract.BuyInView {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Created from the first delivered list and reused afterwards, so later results update it
     * instead of replacing it.
     */
    private BuyInAdapter adapter;
    /**
     * Built on first use and kept, so its listener is set once and the same panel is shown each
     * time.
     */
    private BuyInSelectWindow selectWindow;
    private BuyInContract.BuyInPresenter presenter;
    private boolean filtered;
    private Date filterStartDate;
    private Date filterEndDate;
    private String filterBuyinType;
    private String filterOrderNo;
    private String filterSupplierCode;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buy_in);
        ButterKnife.bind(this);
        /*MVP*/
        presenter = BuyInPresenterImpl.newInstance();
        presenter.attachView(this);
        initView();
        //requestion data
        loadBuyInList(true);
    }

    /**
     * Covers the seven days back from now with no type, order or supplier filter. The presenter
     * tracks the page number, so this call only says whether to restart at page one.
     */
    private void loadBuyInList(boolean isRefresh) {
        Date end = new Date();
        Date start = DateUtils.subtractDays(end, 7);
        presenter.queryBuyInList(start, end, "", "", "", isRefresh);
    }

    private void initView() {
        mTxtTitle.setText("补货查询");

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(20));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        filtered = false;
        loadBuyInList(true);
    }


    @OnClick({R.id.iv_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_right:
                showSelectWindow();
                break;
        }

    }

    private void showSelectWindow() {
        if (selectWindow == null) {
            selectWindow = new BuyInSelectWindow(this);
            selectWindow.setOnSelectedListener(new BuyInSelectWindow.OnSelectedListener() {
                @Override
                public void onSelected(Date startDate, Date endDate, String
                                               buyinType, String orderNo, String supplierCode) {
                    // Choosing filters always reloads from the first page.
                    filtered = true;
                    filterStartDate = startDate;
                    filterEndDate = endDate;
                    filterBuyinType = buyinType;
                    filterOrderNo = orderNo;
                    filterSupplierCode = supplierCode;
                    presenter.queryBuyInList(startDate, endDate, buyinType, orderNo, supplierCode, true);
                }

                @Override
                public void onReset() {
                }
            });
        }
        // Shown at the end edge of the window with no offset; the decor view supplies the window
        // it attaches to.
        selectWindow.showAtLocation(getWindow().getDecorView(), Gravity.END, 0, 0);

    }

    @Override
    public void showBuyInList(List<BuyInRes> buyInList, boolean isRefresh) {
        // The first result always creates the adapter and registers load-more on the list,
        // whatever isRefresh says. Spinner and load-more state are only adjusted for later
        // results.
        if (adapter == null) {
            adapter = new BuyInAdapter(R.layout.item_order_buyin_list, buyInList);
            adapter.setOnLoadMoreListener(new BuyInLoadMoreListener(), mRvList);
            mRvList.setAdapter(adapter);
        } else {

            // A refresh replaces the data, stops the spinner and turns load-more back on after an
            // earlier end or failure.
            if (isRefresh) {
                mSwipeLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                if (PresenterBinder.isEmpty(buyInList)) {
                    //空集合
                    EmptyView emptyView = new EmptyView(this);
                    adapter.setEmptyView(emptyView);
                    mSwipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    adapter.setNewData(buyInList);
                } else {
                    adapter.setNewData(buyInList);
                    // Fewer than three rows count as a short result: the load-more footer is ended
                    // and hidden, so the adapter stops asking for more.
                    if (buyInList.size() < 3) {
                        //数据量太短,不足显示一页,显示没有更多了
                        adapter.loadMoreEnd(true);
                    }
                }
            } else {
                // Appends the page, turns back on the pull-to-refresh that loadMore disabled, and
                // ends the footer's loading state so the next page can be requested.
                adapter.addData(buyInList);
                mSwipeLayout.setEnabled(true);
                adapter.loadMoreComplete();
            }

        }
    }

    /**
     * Called when the presenter has no page left; the adapter check covers this arriving before
     * any list has been shown.
     */
    @Override
    public void showNoMoreData() {
        //服务端数据超边界
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Stops the spinner and puts the load-more footer into its failed state.
     */
    @Override
    public void showLoadError() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Triggered by the adapter near the end of the list. Pull-to-refresh stays disabled until
     * the load-more answer arrives, so a refresh cannot reset paging mid-load.
     */
    private void loadMore() {
        //禁止下拉刷新
        mSwipeLayout.setEnabled(false);
        if (filtered) {
            presenter.queryBuyInList(filterStartDate, filterEndDate, filterBuyinType, filterOrderNo, filterSupplierCode, false);
        } else {
            loadBuyInList(false);
        }
    }

    //====================================== RecyclerView Adapter ================================
    private class BuyInAdapter extends BaseQuickAdapter<BuyInRes, BaseViewHolder> {

        public BuyInAdapter(int layoutResId, @Nullable List<BuyInRes> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row. The creation time arrives in compact form and is shown with date and time
         * separated by two spaces. Quantity, unit price and total are shown with two decimals: the
         * quantity is followed by its unit, the prices by 元.
         */
        @Override
        protected void convert(BaseViewHolder helper, BuyInRes item) {
            helper.setText(R.id.txt_demandName, item.getDemandName());
            helper.setText(R.id.txt_orderNo, item.getOrderNo());
            helper.setText(R.id.txt_goods, item.getGoodsName() + "(" + item.getBarcode() + ")");
            String time = DateUtils.formatDate(DateUtils.parseDateCompact(item.getCreateTime()), "yyyy-MM-dd  HH:mm:ss");
            helper.setText(R.id.txt_time, time);
            helper.setText(R.id.txt_goodsNum, DecimalUtils.formatWithScale(Double.valueOf(item.getGoodsNum()), 2) + item.getStandardUnit());
            helper.setText(R.id.txt_price, DecimalUtils.formatWithScale(Double.valueOf(item.getPrice()), 2) + "元");
            helper.setText(R.id.txt_totalPrice, DecimalUtils.formatWithScale(Double.valueOf(item.getTotalPrice()), 2) + "元");
        }
    }

    /**
     * Passes the adapter's load-more request on to loadMore.
     */
    private class BuyInLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    }

}
