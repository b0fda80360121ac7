/*
 * Lists today's delivery tasks that still need car-info collection, paging them in from the
 * presenter with pull-to-refresh and load-more. onCreate attaches the presenter before it wires
 * the views and asks for the first page. The presenter then calls back into showData, showLoadEnd
 * or showToast. Tapping a row's car-info text opens CarInfoActivity with that task's deliveryNo,
 * and the link in the tip opens TaskOrderActivity. A RefreshCarInfoEvent posted on EventBus
 * reloads the list from page one.
 */
package com.pelvatix.tms.app.task.datacollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.task.TaskOrderActivity;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;
import com.pelvatix.tms.module.event.RefreshCarInfoEvent;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function :  采集数据列表
 */
public class DataCollectListActivity extends BaseLoadActivity implements DataCollectContract.DataCollectView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_tip)
    TextView mTxtTip;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Created and attached in onCreate; every refresh, load-more and event reload goes through it.
     */
    private DataCollectContract.DataCollectPresenter presenter;
    /**
     * Stays null until the first showData call, which is how showData tells the first result from
     * later ones.
     */
    private DataCollectAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_collection_list);
        ButterKnife.bind(this);
        // The presenter must be attached before initView and loadData, since the refresh listener
        // and the first load both call back into this view.
        presenter = DataCollectPresenterImpl.newInstance();
        presenter.attachView(this);
        initView();
        presenter.loadData(true);
    }
    
    private void initView() {
        mTxtTitle.setText("数据采集");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration());
        // Pull-to-refresh always restarts at page one, because the presenter resets its page
        // counters when passed true.
        mSwipeLayout.setOnRefreshListener(() -> presenter.loadData(true));

        // Draws its range in blue with an underline and opens the task order screen when tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(DataCollectListActivity.this, TaskOrderActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_blue_71A8E6));
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("*注：本页只显示当天未采集和待修改的任务，如需采集历史任务信息，请在【历史任务】列表发起");
        // 34..40 covers the bracketed link text
        builder.setSpan(clickableSpan, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtTip.setText(builder);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // the link would not respond.
        mTxtTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    
    /**
     * Builds the adapter on the first call; later calls either replace the list (refresh) or
     * append a page (load-more).
     */
    @Override
    public void showData(List<SelectByDriverIdRes> delivery, boolean isRefresh) {
        if (adapter == null) {
            // The spinner is stopped here because the first result may answer either onCreate or a
            // pull-to-refresh.
            mSwipeLayout.setRefreshing(false);
            adapter = new DataCollectAdapter(R.layout.item_data_collection, delivery);
            adapter.setEnableLoadMore(true);
            // Load-more requests from the adapter on mRvList go through LoadMoreRequestListener to
            // loadMore.
            adapter.setOnLoadMoreListener(new LoadMoreRequestListener(), mRvList);
            mRvList.setAdapter(adapter);
            if (PresenterBinder.isEmpty(delivery)) {
                EmptyView emptyView = new EmptyView(this);
                adapter.setEmptyView(emptyView);
            }
            // A page with fewer than three rows is taken as the whole list, so load-more is marked
            // ended; two rows ends it, while three rows leaves it on.
            if (delivery.size() < 3) {
                adapter.loadMoreEnd(true);
            }
            adapter.setOnItemChildClickListener(this::onItemChildClick);
        } else {
            if (isRefresh) {
                mSwipeLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                if (!PresenterBinder.isEmpty(delivery)) {
                    adapter.setNewData(delivery);
                    if (delivery.size() < 3) {
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // An empty refresh still replaces the old rows, so stale tasks disappear and
                    // the empty view shows instead.
                    adapter.setNewData(delivery);
                    EmptyView emptyView = new EmptyView(this);
                    adapter.setEmptyView(emptyView);
                    mSwipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Load-more path: the page is appended and pull-to-refresh is turned back on,
                // since loadMore disables it while a page is in flight.
                adapter.addData(delivery);
                mSwipeLayout.setEnabled(true);
                adapter.loadMoreComplete();
            }
        }
    }
    
    /**
     * Only the car-info text is registered as a child click in convert, so any other id falls
     * through the switch.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.txt_carinfo:
                // position indexes the adapter's whole data list, including pages appended by
                // load-more.
                SelectByDriverIdRes item = (SelectByDriverIdRes) adapter.getData().get(position);
                startActivity(new Intent(this, CarInfoActivity.class)
                    .putExtra("deliveryNo", item.getDeliveryNo()));
                break;
        }
    }
    
    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    /**
     * Called when the presenter finds no more pages; it clears both refresh and load-more states
     * and re-enables swipe. The adapter may still be null here if this arrives before the first
     * page.
     */
    @Override
    public void showLoadEnd() {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    private void loadMore() {
        // Swipe refresh is disabled during a load-more so a refresh cannot run alongside it;
        // showData or showLoadEnd turns it back on.
        mSwipeLayout.setEnabled(false);
        presenter.loadData(false);
    }

    private class DataCollectAdapter extends BaseQuickAdapter<SelectByDriverIdRes, BaseViewHolder> {
        public DataCollectAdapter(int layoutResId, @Nullable List<SelectByDriverIdRes> data) {
            super(layoutResId, data);
        }

        /**
         * sendTime is parsed from its compact form and shown as year.month.day.
         */
        @Override
        protected void convert(BaseViewHolder helper, SelectByDriverIdRes item) {
            helper.setText(R.id.txt_lineName, item.getLineName());
            helper.setText(R.id.txt_deliveryNo, "运输任务号 " + item.getDeliveryNo());
            helper.setText(R.id.txt_status, item.getCarInfoStatusStr());
            helper.setText(R.id.txt_orderNum, String.valueOf(item.getOrderNum()));
            helper.setText(R.id.txt_demand_num, item.getDemandNum());
            helper.setText(R.id.txt_mileage, item.getMileage() + "km");
            helper.setText(R.id.txt_sendTime, DateUtils
                .formatDateDefault(DateUtils.parseDateCompact(item.getSendTime()),
                    "yyyy.MM.dd"));

            // Registers the car-info text for onItemChildClick, which reads deliveryNo from the
            // clicked row.
            helper.addOnClickListener(R.id.txt_carinfo);
        }
    }

    private class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so this check stops a second register call
        // for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so refresh events still arrive while the screen is paused or
        // stopped.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Delivered on the main thread, so it can reload and touch views directly; it always reloads
     * from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCarInfoEvent event) {
        presenter.loadData(true);
    }
}
