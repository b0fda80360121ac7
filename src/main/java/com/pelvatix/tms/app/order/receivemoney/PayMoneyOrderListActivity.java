/*
 * Lists one demand's cash-on-delivery orders and lets the user select up to 10 of them. It sums
 * the selected amounts and asks the presenter for payment methods. It then either confirms a cash
 * or card collection, or starts a scan-code payment whose status is polled on a timer. The
 * presenter answers through the view callbacks here, and orderList is shared with the adapter.
 * Each item carries its own check flag, from which selectedList is rebuilt. After a payment
 * succeeds, the list reloads 2 seconds later, and the flag passed to loadOrders decides whether an
 * empty result closes the screen.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.common.util.CollectionUtils;
import com.pelvatix.util.DateUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.PayMoneySuccessEvent;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayMoneyOrderListRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.util.FastClickGuard;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.dialog.PayQRCodeDialog;
import com.pelvatix.tms.widget.dialog.PayWayDialog;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PayMoneyOrderListActivity extends BaseLoadActivity implements PayMoneyContract.PayMoneyOrderView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_orderNumber)
    TextView mTxtOrderNumber;
    @BindView(R.id.txt_shouldReceiveMoney)
    TextView mTxtShouldReceiveMoney;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.txt_heji)
    TextView mTxtHeji;
    @BindView(R.id.txt_select_num)
    TextView mTxtSelectNum;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll_bottom)
    RelativeLayout mLlBottom;

    private long demandId; // 需求id
    private String demandName; // 需求单名称
    private String shouldReceiveMoney; // 需求要收金额
    /**
     * The same list object handed to the adapter, so check flags set on its items show up in the
     * rows.
     */
    private List<PayMoneyOrderListRes> orderList; // 订单列表
    private PayMoneyOrderAdapter orderAdapter;

    /**
     * Holds the currently checked items. It is rebuilt from the item flags on every toggle,
     * cleared by showOrders, and read by submitPayment.
     */
    private List<PayMoneyOrderListRes> selectedList = new ArrayList<>();

    private PayMoneyContract.PayMoneyOrderPresenter presenter;

    private PayQRCodeDialog qrCodeDialog;
    private PayWayDialog payWayDialog;
    /**
     * One Timer is created on first use and reused; each new trade only replaces timerTask.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept so that onDestroy can remove this pending reload from the view's message queue.
     */
    private Runnable reloadOrdersRunnable;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_order_list);
        ButterKnife.bind(this);

        // The presenter is attached before any load, and loadOrders runs only after initData has
        // read demandId from the intent.
        presenter = PayMoneyOrderPresenterImpl.create();
        presenter.attachView(this);
        initData();
        initList();
        presenter.loadOrders(demandId, false);
    }

    private void initData() {
        mTxtTitle.setText("代收货款订单列表");
        // Falls back to -1 when the intent carries no demandId extra.
        demandId = getIntent().getLongExtra("demandId", -1);
        demandName = getIntent().getStringExtra("demandName");
        shouldReceiveMoney = getIntent().getStringExtra("shouldReceiveMoney");
    }

    private void initList() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Shows the amount passed in the intent until showOrders replaces it with the sum over the
        // loaded orders.
        mTxtShouldReceiveMoney.setText(shouldReceiveMoney);
        mTxtDemandName.setText(demandName);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Refresh passes false, so an empty result hides the bottom bar instead of closing
                // the screen.
                presenter.loadOrders(demandId, false);
            }
        });
    }

    @Override protected void onDestroy() {
        // Drops a pending post-payment reload and cancels the Timer, which also stops any
        // scheduled status poll.
        if (reloadOrdersRunnable != null)
            mTxtShouldReceiveMoney.removeCallbacks(reloadOrdersRunnable);
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override public void showOrders(List<PayMoneyOrderListRes> payOrderList, boolean isPaySuccess) {
        // Every reload resets the selection, so the count, selected money and select-all box are
        // all reset below as well.
        selectedList.clear();

        orderList = payOrderList;
        if (CollectionUtils.isEmpty(payOrderList)) {
            if (isPaySuccess) {
                // Passing true means this load follows a payment, and an empty list then means
                // nothing is left to collect, so the screen closes.
                finish();
            } else {
                mLlBottom.setVisibility(View.GONE);
            }
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }

        mSwipeLayout.setRefreshing(false);

        // The adapter is created once, with its empty view and item click handler; later loads
        // only swap its data.
        if (orderAdapter == null) {
            orderAdapter = new PayMoneyOrderAdapter(R.layout.item_paymoney_order, payOrderList);
            mRvList.setAdapter(orderAdapter);
            orderAdapter.setEmptyView(new EmptyView(this));
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleItemCheck(position);
                }
            });
        } else {
            orderAdapter.setNewData(payOrderList);
        }

        // 重置订单信息
        if (CollectionUtils.isEmpty(payOrderList)) {
            mTxtSelectNum.setText("已选：0/0");
        } else {
            mTxtSelectNum.setText("已选：0/" + payOrderList.size());
        }

        mTxtMoney.setText("0");

        // Order count and total come from the whole list; for example, three orders show "3" and
        // their three amounts summed through DecimalUtils.addToAmount.
        mTxtOrderNumber.setText(orderList.size() + "");
        BigDecimal totalPrice = new BigDecimal("0");
        for (PayMoneyOrderListRes listRes : orderList) {
            totalPrice = DecimalUtils.addToAmount(totalPrice, listRes.getShouldReceiveMoney());
        }
        mTxtShouldReceiveMoney.setText(totalPrice.toPlainString());
        mCbAll.setChecked(false);
    }

    @Override public void showPayWays(List<PayWayRes> payWayList) {
        // The dialog and its listener are built on the first call only. Later calls just replace
        // its data and show it again.
        if (payWayDialog == null) {
            payWayDialog = PayWayDialog.newBuilder(this)
                    .setData(payWayList)
                    .setItemOnClickListener(new PayWayDialog.Builder.OnItemClickListener() {
                        @Override public void onItemClick(PayWayRes payWay) {
                            // The choice is made by method name: the cash or card names need a
                            // confirmation, the two scan-code names start a QR payment, and any
                            // other name only shows a toast.
                            if (TextUtils.equals("现金", payWay.getPayMethodName()) || TextUtils.equals("刷卡", payWay.getPayMethodName())) {
                                confirmCollect(payWay);
                            } else if (TextUtils.equals("微信扫码支付", payWay.getPayMethodName())
                                    || TextUtils.equals("支付宝扫码支付", payWay.getPayMethodName())) {
                                payCheckedOrders(payWay);
                            } else {
                                ToastUtils.showLong(PayMoneyOrderListActivity.this, "尚未支持的支付方式");
                            }
                        }
                    })
                    .create();
            payWayDialog.show();
        } else {
            payWayDialog.setNewData(payWayList);
            payWayDialog.show();
        }
    }

    private void payCheckedOrders(PayWayRes payWay) {
        // Gathers checked items from the item flags across orderList, and does nothing when none
        // are checked.
        List<PayMoneyOrderListRes> checkList = new ArrayList<>();
        for (PayMoneyOrderListRes listRes : orderList) {
            if (listRes.isCheck()) {
                checkList.add(listRes);
            }
        }
        if (CollectionUtils.isEmpty(checkList)) return;
        presenter.payByScanCode(checkList, payWay);
    }

    private void confirmCollect(final PayWayRes payWay) {
        final List<PayMoneyOrderListRes> checkList = new ArrayList<>();
        for (PayMoneyOrderListRes listRes : orderList) {
            if (listRes.isCheck()) {
                checkList.add(listRes);
            }
        }
        if (CollectionUtils.isEmpty(checkList))
            return;

        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确定执行收款操作吗？")
                .setButton(new TipsDialog.OnClickListener() {
                    @Override public void onItem(TipsDialog dialog, int pos) {
                        // Position 1 is the second button label, the confirm one. Either button
                        // dismisses the dialog.
                        if (pos == 1) {
                            presenter.payByCash(checkList, payWay);
                        }
                        dialog.dismiss();
                    }
                }, "取消", "确定")
                .create()
                .show();
    }

    @Override public void showPaySuccess() {
        ToastUtils.showLong(this, "支付成功");
        // The event tells any other subscribers that a payment went through. The reload is then
        // posted on a view so it runs on the main thread 2000 ms later, with true, so the screen
        // closes if no orders remain.
        EventBus.getDefault().post(new PayMoneySuccessEvent());
        mTxtShouldReceiveMoney.postDelayed(() -> reloadAfterPay(), 2000);
    }

    private void reloadAfterPay() {
        presenter.loadOrders(demandId, true);
    }

    @Override public void showScanCodeResult(PayByScanCodeRes scanCodeRes, String channelCode) {
        // A new QR dialog is built for every scan-code result. Cancelling it stops status polling.
        qrCodeDialog = PayQRCodeDialog.newBuilder(this)
                .setButtonCancel(() -> onQrCodeCancelled())
                .setData(scanCodeRes, channelCode)
                .create();
        qrCodeDialog.show();
    }

    private void onQrCodeCancelled() {
        onPayStatusFinished();
        // Closes the screen when the last reload left no orders, for example after onPayStatusPaid
        // reloaded and everything was paid.
        if (CollectionUtils.isEmpty(orderList)) {
            finish();
        }
    }

    /**
     * Marks the open QR dialog paid and announces success, then reloads after 2000 ms with false.
     * An empty result therefore keeps the screen open until the QR dialog is cancelled.
     */
    @Override public void onPayStatusPaid() {
        if (qrCodeDialog != null)
            qrCodeDialog.paySuccess();

        ToastUtils.showLong(this, "支付成功");
        EventBus.getDefault().post(new PayMoneySuccessEvent());
        reloadOrdersRunnable = new Runnable() {
            @Override public void run() {
                presenter.loadOrders(demandId, false);
            }
        };
        mTxtShouldReceiveMoney.postDelayed(reloadOrdersRunnable, 2000);
    }

    /**
     * Polls the trade's status: the first check runs 1000 ms after the call, then every 3000 ms,
     * so at 1 s, 4 s, 7 s and so on, until onPayStatusFinished cancels the task. Any earlier task
     * is cancelled first, so only one trade is polled at a time.
     */
    @Override public void showPayResult(final String tradeNo, final String channelCode) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override public void run() {
                // TimerTask runs on the Timer's own thread, so the presenter call is moved to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        presenter.refreshPayStatus(tradeNo, channelCode);
                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 3000);
    }

    @Override public void onPayStatusFinished() {
        // Only the task is cancelled; the Timer stays alive for the next trade.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private class PayMoneyOrderAdapter extends BaseQuickAdapter<PayMoneyOrderListRes, BaseViewHolder> {

        public PayMoneyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<PayMoneyOrderListRes> data) {
            super(layoutResId, data);
        }

        /**
         * The row checkbox mirrors the item's flag. The order time is parsed from its compact form
         * and shown as "yyyy-MM-dd  HH:mm:ss". The amount must be a numeric string, because
         * Double.valueOf parses it before it is formatted to 2 decimals.
         */
        @Override protected void convert(BaseViewHolder helper, PayMoneyOrderListRes item) {
            CheckBox cb = helper.getView(R.id.cb_select);
            cb.setChecked(item.isCheck());
            helper.setText(R.id.txt_orderNo, item.getOrderNo());
            Date date = DateUtils.parseDateCompact(item.getOrderTime());
            helper.setText(R.id.text_orderTime, DateUtils.formatDateDefault(date, "yyyy-MM-dd  HH:mm:ss"));
            helper.setText(R.id.txt_shouldReceiveMoney, DecimalUtils.formatPriceOptional(Double.valueOf(item.getShouldReceiveMoney()), 2));
        }
    }

    private void toggleItemCheck(int position) {
        PayMoneyOrderListRes item = orderList.get(position);
        if (item == null)
            return;

        // With 10 already selected, checking another item is refused, but unchecking is always
        // allowed.
        if (selectedList.size() >= 10 && !item.isCheck()) {
            ToastUtils.showLong(this, "最多可以同时收款10条数据");
            return;
        }

        // 更新数据
        item.setCheck(!item.isCheck());

        selectedList.clear();

        // 全选按钮选中状态判断
        boolean allCheck = true;
        // Rebuilds selectedList from the flags, and clears allCheck as soon as one unchecked item
        // is seen.
        for (PayMoneyOrderListRes listRes : orderList) {
            if (!listRes.isCheck()) {
                allCheck = false;
            } else {
                selectedList.add(listRes);
            }
        }

        // The select-all box shows as checked either when every order is checked or when the limit
        // is reached. For example, 10 checked out of 15 shows it checked.
        if (selectedList.size() >= 10 || allCheck) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }

        // 更新已选数量,计算总金额
        mTxtSelectNum.setText(String.format(Locale.getDefault(), "已选：%d/%d", selectedList.size(), orderList.size()));

        orderAdapter.notifyDataSetChanged();
        updateTotalMoney();
    }

    private void updateTotalMoney() {
        // Sums the amounts of the selected items through DecimalUtils.addToAmount, starting from
        // zero, so an empty selection shows "0".
        BigDecimal moneySum = new BigDecimal("0");
        for (PayMoneyOrderListRes listRes : selectedList) {
            if (listRes.isCheck()) {
                moneySum = DecimalUtils.addToAmount(moneySum, listRes.getShouldReceiveMoney());
            }
        }
        mTxtMoney.setText(moneySum.toPlainString());
    }

    @OnClick({R.id.iv_back, R.id.txt_confirm, R.id.cb_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_all: // 全选
                toggleSelectAll();
                break;
            case R.id.txt_confirm: // 提交支付
                // FastClickGuard, keyed on the confirm id, drops quick repeat submits.
                if (FastClickGuard.isFastClick(R.id.txt_confirm)) {
                    return;
                }
                submitPayment();
                break;
        }
    }

    /**
     * Runs after the click has already flipped mCbAll, so isChecked() here is the new state.
     */
    private void toggleSelectAll() {
        // 清空已选
        selectedList.clear();

        // 更新列表状态,最多选10条数据
        if (mCbAll.isChecked()) {
            // 先把已经有选中状态的加进去
            for (PayMoneyOrderListRes resResList : orderList) {
                if (resResList.isCheck()) {
                    selectedList.add(resResList);
                }
            }
            // 新增选中状态的条目
            for (PayMoneyOrderListRes resResList : orderList) {
                if (!resResList.isCheck()) {
                    resResList.setCheck(mCbAll.isChecked());
                    selectedList.add(resResList);
                }
                if (selectedList.size() == 10) {
                    break;
                }
            }
        } else {
            // Unchecking clears every flag, and selectedList stays empty, so the count shows 0.
            for (PayMoneyOrderListRes resResList : orderList) {
                resResList.setCheck(mCbAll.isChecked());
            }
        }

        // 更新已选数量,计算总金额
        mTxtSelectNum.setText(String.format(Locale.getDefault(), "已选：%d/%d", selectedList.size(), orderList.size()));

        orderAdapter.notifyDataSetChanged();

        updateTotalMoney();
    }

    private void submitPayment() {
        // Requires at least one selected order. The presenter then loads the payment methods,
        // which arrive in showPayWays.
        if (CollectionUtils.isEmpty(selectedList)) {
            ToastUtils.showLong(this, "当前未选中需付款的订单");
            return;
        }
        presenter.loadPayWays(selectedList);
    }
}
