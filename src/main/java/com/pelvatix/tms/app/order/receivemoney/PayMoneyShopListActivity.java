/*
 * Lists the shops that have money to collect and opens a shop's order list when its row is tapped.
 * onCreate binds the views, registers for events and builds the list. It then creates a presenter,
 * attaches itself as the presenter's view and starts it, which fires the first load; the results
 * come back through showShops. A PayMoneySuccessEvent reloads the list so the amounts stay current
 * after a payment, and the EventBus registration made in onCreate is dropped in onDestroy.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.PayMoneySuccessEvent;
import com.pelvatix.tms.module.response.PayMoneyShopListRes;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代收货款门店列表页
 */
public class PayMoneyShopListActivity extends BaseLoadActivity implements PayMoneyContract.PayMoneyShopView {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_shopNum)
    TextView mTxtShopNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private ShopAdapter mAdapter;
    private PayMoneyContract.PayMoneyShopPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_shop_list);
        ButterKnife.bind(this);
        // Registering here means PayMoneySuccessEvent is delivered while the screen exists; it is
        // paired with unregister in onDestroy, without which the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        // initViews must run before the presenter starts, because showShops writes to mAdapter,
        // which would still be null otherwise.
        initViews();
        mPresenter = PayMoneyShopPresenterImpl.create();
        mPresenter.attachView(this);
        // loadData() calls loadShops, so the first network request goes out here.
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mTxtTitle.setText("代收货款门店列表");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new LineItemDecoration(DeviceUtils.dpToPx(4)));
        mAdapter = new ShopAdapter();
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The empty view shows whenever the adapter holds no rows, including after showShops
        // receives a null or empty list.
        mAdapter.setEmptyView(new EmptyView(this));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PayMoneyShopListRes item = (PayMoneyShopListRes) adapter.getItem(position);
        // The null check skips any position that has no item behind it, so a stale click opens
        // nothing.
        if (item != null) {
            Intent intent = new Intent(this, PayMoneyOrderListActivity.class);
            // The order list screen gets the shop's id, name and amount due under these extra
            // keys, and it must read them by the same names.
            intent.putExtra("demandId", item.getDemandId());
            intent.putExtra("demandName", item.getDemandName());
            intent.putExtra("shouldReceiveMoney", item.getShouldReceiveMoney());
            startActivity(intent);
        }
    }

    @Override
    public void showShops(List<PayMoneyShopListRes> shops) {
        mAdapter.setNewData(shops);
        // The count falls back to 0 when shops is null or empty, so a null reply shows "共0个门店"
        // instead of failing on size().
        mTxtShopNum.setText(String.format(Locale.getDefault(), "共%d个门店", PresenterBinder.isEmpty(shops)
        ? 0 : shops.size()));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMoneySuccessEvent event) {
        // MAIN delivery keeps the reload, and the view updates that follow it, on the UI thread
        // even if the event was posted from another thread.
        mPresenter.loadShops();
    }

    private class ShopAdapter extends BaseQuickAdapter<PayMoneyShopListRes, BaseViewHolder> {
        ShopAdapter() {
            super(R.layout.item_paymoney_shop);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayMoneyShopListRes item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, PayMoneyShopListRes item) {
            // Each row shows the shop name, its order number and the amount it should receive,
            // taken straight from the item.
            helper.setText(R.id.txt_demandName, item.getDemandName())
                .setText(R.id.txt_orderNumber, item.getOrderNumber())
                .setText(R.id.txt_shouldReceiveMoney, item.getShouldReceiveMoney());
        }
    }
}
