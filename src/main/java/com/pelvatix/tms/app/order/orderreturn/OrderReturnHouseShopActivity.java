/*
 * Shows one demand's return-to-warehouse handover: its status, its return count, and a list of
 * task orders, each with its goods in a nested list. Data comes from
 * ReturnPickPresenter.loadBackPick on create, on pull-to-refresh, and after each successful
 * submit. A handover can cover all orders through the bottom confirm bar or a single order through
 * its row button. Both paths go through a confirmation dialog before submitBack. After success the
 * screen reloads and posts sticky refresh events, so the summary and line screens reload when they
 * are shown again.
 */
package com.pelvatix.tms.app.order.orderreturn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.RefreshOrderReturnHouseEvent;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.OrderDetail;
import com.pelvatix.tms.module.response.TaskOrderMaster;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回仓交接单详(门店)
 */
public class OrderReturnHouseShopActivity extends BaseLoadActivity implements
        OrderReturnContract.ReturnPickView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.txt_status)
    TextView mTxtStatus;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_confirm)
    RelativeLayout mRlConfirm;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    private OrderReturnContract.ReturnPickPresenter presenter;

    private OrderItemAdapter orderAdapter;
    private String deliveryNo;
    private String demandId;

    /**
     * The last loaded response; the bottom confirm button submits its full order list.
     */
    private DemandBackPickDataRes pickData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return_house_shop);
        ButterKnife.bind(this);

        presenter = ReturnPickPresenterImpl.newInstance();
        presenter.attachView(this);

        readIntentExtras();

        initViews();

        presenter.loadBackPick(deliveryNo, demandId);
    }

    private void readIntentExtras() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        demandId = getIntent().getStringExtra("demandId");
    }

    private void initViews() {

        mTxtTitle.setText("返仓交接");
        mSwipeLayout.setOnRefreshListener(this::reload);

        orderAdapter = new OrderItemAdapter();
        mRvList.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void reload() {
        presenter.loadBackPick(deliveryNo, demandId);
    }

    /**
     * Wraps the tapped order in a one-element list so that a single-row handover takes the same
     * path as the bulk one.
     */
    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        switch (view.getId()) {
            case R.id.txt_confirm:
                List<TaskOrderMaster> masters = new ArrayList<>();
                masters.add(orderAdapter.getItem(position));
                confirmTransfer(masters);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.txt_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_confirm:
                confirmTransfer(pickData.getTaskOrderMasterVos());
                break;
        }

    }

    /**
     * An empty list shows a toast and opens no dialog.
     */
    private void confirmTransfer(List<TaskOrderMaster> masters) {
        if (CommonUtils.isEmptyCollection(masters)) {
            ToastUtils.showLong(this, "交接数据不能为空");
            return;
        }
        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确认交接吗？")
                .setButton((dialog, whichButton) -> onConfirmDialogResult(masters, dialog, whichButton),
                        "取消", "确定")
                .create()
                .show();
    }

    /**
     * Only whichButton 1 submits; any other result just closes the dialog.
     */
    private void onConfirmDialogResult(List masters, TipsDialog dialog, int whichButton) {
        if (whichButton == 1) {
            presenter.submitBack(masters);
        }
        dialog.dismiss();
    }

    /**
     * Also stops the swipe indicator, so a pull-to-refresh ends together with the load.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Stores the response and decides whether the bottom confirm bar shows. It always shows for a
     * back status from 31 up to but not including 51. Otherwise it shows only if some order is
     * business type 1 with a first detail at status 45, or business type 3 at status 21. Example:
     * back status 60 with one type-3 order at status 21 shows the bar, while 60 with only type-2
     * orders hides it.
     */
    @Override
    public void showPickData(DemandBackPickDataRes data) {
        this.pickData = data;
        mTxtStatus.setText(data.getBackStatusStr());

        if (data.getBackStatus() >= 31 && data.getBackStatus() < 51) {
            mRlConfirm.setVisibility(View.VISIBLE);
        } else {
            boolean showDeliveryConfirm = false;
            List<TaskOrderMaster> taskOrderMasterVos = data.getTaskOrderMasterVos();
            if (!CommonUtils.isEmptyCollection(taskOrderMasterVos)) {
                for (TaskOrderMaster orderMaster : taskOrderMasterVos) {
                    if (orderMaster.getBusinessType() == 1 &&
                            !CommonUtils.isEmptyCollection(orderMaster.getOrderDetailList()) &&
                            orderMaster.getOrderDetailList().get(0).getStatus() == 45) {
                        showDeliveryConfirm = true;
                        break;
                    } else if (orderMaster.getBusinessType() == 3 &&
                            orderMaster.getStatus() == 21) {
                        //周转箱
                        showDeliveryConfirm = true;
                        break;

                    }

                }
            }

            mRlConfirm.setVisibility(showDeliveryConfirm ? View.VISIBLE : View.GONE);

        }

        mTxtDemandName.setText(data.getDemandName());
        mTxtNum.setText(String.format("返仓单数：%s", CommonUtils.formatDouble(data.getBackOrderNum())));

        orderAdapter.setNewData(data.getTaskOrderMasterVos());
    }

    /**
     * Sticky posting keeps the events for screens that register later; OrderReturnHouseActivity
     * picks its event up when it restarts and reloads the summary.
     */
    @Override
    public void showSubmitSuccess() {
        ToastUtils.showLong(this, "交接完成");

        presenter.loadBackPick(deliveryNo, demandId);

        EventBus.getDefault().postSticky(new RefreshOrderReturnHouseEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
    }

    private static class OrderItemAdapter
            extends BaseQuickAdapter<TaskOrderMaster, BaseViewHolder> {

        OrderItemAdapter() {
            super(R.layout.item_order_return_house_order);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            // Registering the child click here lets taps on a row's confirm button reach
            // onChildClick.
            holder.addOnClickListener(R.id.txt_confirm);
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskOrderMaster item) {
            // Business type 3 rows show the loading-detail icon and the fixed label "周转箱" in place
            // of an order number.
            holder.setImageResource(R.id.img_title,
                    item.getBusinessType() == 3 ? R.drawable.ic_loading_detail : R.drawable.ic_order_delivery)
                    .setText(R.id.txt_orderNo,
                            item.getBusinessType() == 3 ? "周转箱" : item.getOrderNo())
                    .setText(R.id.txt_status, item.getStatusStr());

            // The row shows the confirm button instead of the status text when the order can still
            // be handed over. That means type 2 with a status from 31 to 50, type 1 whose first
            // detail is at 45, or type 3 at 21; these are the bottom bar's checks applied to a
            // single order.
            if (item.getBusinessType() == 2 &&
                    item.getStatus() >= 31 && item.getStatus() < 51) {
                holder.setGone(R.id.txt_confirm, true)
                        .setGone(R.id.txt_status, false);
            } else if (item.getBusinessType() == 1 &&
                    !CommonUtils.isEmptyCollection(item.getOrderDetailList()) &&
                    item.getOrderDetailList().get(0).getStatus() == 45) {
                holder.setGone(R.id.txt_confirm, true)
                        .setGone(R.id.txt_status, false);
            } else if (item.getBusinessType() == 3) {
                if (item.getStatus() == 21) {
                    holder.setGone(R.id.txt_confirm, true)
                            .setGone(R.id.txt_status, false);
                } else {
                    holder.setGone(R.id.txt_confirm, false)
                            .setGone(R.id.txt_status, true);
                }

            } else {
                holder.setGone(R.id.txt_confirm, false)
                        .setGone(R.id.txt_status, true);
            }

            // A new inner adapter is built on every bind, so recycled rows always show the current
            // order's details.
            RecyclerView recyclerView = holder.getView(R.id.rv_list);
            recyclerView.setFocusableInTouchMode(false);
            GoodsItemAdapter adapter = new GoodsItemAdapter(item.getOrderDetailList(), item.getBusinessType());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Renders one goods line of an order; mode is the order's business type and selects which
     * quantity is shown.
     */
    private static class GoodsItemAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {

        private int mode;

        public GoodsItemAdapter(@Nullable List<OrderDetail> data, int mode) {
            super(R.layout.item_order_return_house_goods, data);
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderDetail item) {
            // For type 2 the quantity is the send amount up to status 31 and the sign amount after
            // that. For types 1 and 3 it is the lost amount, and any other type leaves it empty.
            // The same number fills both the labelled quantity and the handover quantity.
            String quantity = "";

            if (mode == 2) {
                if (item.getStatus() <= 31) {
                    quantity = DecimalUtils.formatPrice(item.getSendNum());
                } else {
                    quantity = DecimalUtils.formatPrice(item.getSignNum());
                }
            } else if (mode == 1 || mode == 3) {
                quantity = DecimalUtils.formatPrice(item.getLoseNum());
            }

            // The top divider shows on every line except the first.
            holder.setGone(R.id.view_divider_top, holder.getAdapterPosition() != 0)
                    .setText(R.id.txt_goods, item.getGoodsName() + "    " + item.getBarcode())
                    .setText(R.id.txt_goodsNum, (mode == 2 ? "提货量：" : "拒收量：") + quantity + item.getStandardUnit())
                    .setText(R.id.txt_sendNum, "交接量：" + quantity);
        }
    }


}
