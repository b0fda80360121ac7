/*
 * Shows the return-to-warehouse handover summary for one delivery: a header with counts and a list
 * of per-demand rows, loaded through ReturnSignPresenter. onCreate reads the intent extras before
 * calling loadSignData so that the request carries them. Tapping a row opens
 * OrderReturnHouseShopActivity for that demand. The screen reloads when a sticky
 * RefreshOrderReturnHouseEvent arrives, which the shop screen posts after a handover.
 */
package com.pelvatix.tms.app.order.orderreturn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshOrderReturnHouseEvent;
import com.pelvatix.tms.module.response.OrderBackSignDataRes;
import com.pelvatix.tms.widget.LineItemDecoration;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回仓交接单详
 */
public class OrderReturnHouseActivity extends BaseLoadActivity implements
        OrderReturnContract.ReturnSignView {

    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private HouseItemAdapter adapter;

    /**
     * All three come from intent extras of the same names; outboundOrgName is only displayed.
     */
    private String deliveryNo;
    private String outboundOrgName;
    private String outboundOrgId;

    private OrderReturnContract.ReturnSignPresenter presenter;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return_house);
        ButterKnife.bind(this);

        presenter = ReturnSignPresenterImpl.newInstance();
        presenter.attachView(this);

        // This must run before initViews, which shows outboundOrgName, and before the load call,
        // which sends deliveryNo and outboundOrgId.
        readIntentExtras();

        initViews();

        presenter.loadSignData(deliveryNo, outboundOrgId);
    }

    private void readIntentExtras() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
    }

    private void initViews() {

        mTxtTitle.setText("返仓交接");
        mTxtDemandName.setText(outboundOrgName);

        adapter = new HouseItemAdapter();
        mRvList.setAdapter(adapter);
        mRvList.addItemDecoration(new LineItemDecoration(20));

        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * A click whose item comes back null is ignored; otherwise the shop screen gets this delivery
     * number and the row's demand id.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        OrderBackSignDataRes item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(OrderReturnHouseActivity.this, OrderReturnHouseShopActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("demandId", item.getDemandId());
        startActivity(intent);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Splits the response: the first entry with dockType 1 feeds the header counts and is removed,
     * so it does not appear as a row, and the rest fill the list. Example: three entries with the
     * dockType 1 entry first give a header plus two rows. Removing inside the for-each loop works
     * only because the loop breaks right after. An empty result shows a toast and leaves the old
     * rows in place.
     */
    @Override
    public void showSignData(List<OrderBackSignDataRes> data) {
        if (PresenterBinder.isEmpty(data)) {
            ToastUtils.showLong(this, "未获取到数据");
            return;
        }

        for (OrderBackSignDataRes res : data) {
            if (res.getDockType() == 1) {
                mTxtNum.setText(String.format(Locale.getDefault(), "门店数：%d    返仓单数：%s",
                        res.getDemandNum(), DecimalUtils.formatPrice(res.getBackOrderNum())));
                data.remove(res);
                break;
            }

        }

        adapter.setNewData(data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky event is removed on receipt so it is not delivered again on the next onStart,
     * which would trigger another reload.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderReturnHouseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        presenter.loadSignData(deliveryNo, outboundOrgId);
    }

    /**
     * Each row shows the demand name, the return count formatted with two decimals, and the status
     * text.
     */
    private static class HouseItemAdapter extends BaseQuickAdapter<OrderBackSignDataRes, BaseViewHolder> {

        HouseItemAdapter() {
            super(R.layout.item_order_return_house);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderBackSignDataRes item) {
            holder.setText(R.id.txt_demandName, item.getDemandName())
                    .setText(R.id.txt_num, "返仓单数：" + DecimalUtils.formatPriceOptional(
                            item.getBackOrderNum(), 2))
                    .setText(R.id.txt_status, item.getBackStatusStr());
        }
    }

}
