/*
 * Drives the sign-off screen for one delivery. onCreate reads the delivery number and outbound org
 * id, builds the presenter and asks it to load; the presenter answers through showSignData, which
 * fills the header texts, the image strip and a flat multi-type list of crating, order and goods
 * rows. Row taps, the crating header and the bottom bar open dialogs that edit the row beans in
 * place and then pass lists of TaskOrderBean to the presenter to confirm, reject or pay. Scan-code
 * payment polls the pay status on a Timer until onDataLoaded cancels the task. Sticky EventBus
 * events, received between onResume and onPause, patch rows or trigger a reload.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.app.order.orderpick.OrderRequireActivity;
import com.pelvatix.tms.app.order.ordersign.box.OrderBoxSignActivity;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.event.OrderSignDetailEvent;
import com.pelvatix.tms.module.event.RefreshOrderBuyinEvent;
import com.pelvatix.tms.module.event.RefreshOrderDialogEvent;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.module.response.ordersign.OrderDemandSignDataRes;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.FastClickGuard;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.OrderShopRejectReasonDialog;
import com.pelvatix.tms.widget.dialog.OrderShopSignDiffDialog;
import com.pelvatix.tms.widget.dialog.OrderSignCartingDialog;
import com.pelvatix.tms.widget.dialog.PayQRCodeDialog;
import com.pelvatix.tms.widget.dialog.PayWayDialog;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.MenuSelectWindow;
import com.lzy.imagepicker.bean.ImageItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 签收页面
 */
public class OrderSignActivity extends BaseLoadActivity implements OrderSignContract.OrderSignPaymentView {

    /**
     * Views injected by ButterKnife.bind in onCreate; they must not be touched before that call.
     */
    @BindView(R.id.mTxtStatus)            TextView mTxtStatus;
    @BindView(R.id.mTxtDemandName)        TextView mTxtDemandName;
    @BindView(R.id.mTxtNum)               TextView mTxtNum;
    @BindView(R.id.mRlTitle)              RelativeLayout mRlTitle;
    @BindView(R.id.mRvList)               RecyclerView mRvList;
    @BindView(R.id.mRLConfirm)            RelativeLayout mRLConfirm;
    @BindView(R.id.mTxtImgRight)          TextView mTxtImgRight;
    @BindView(R.id.mRvImgList)            RecyclerView mRvImgList;
    @BindView(R.id.mTxtConfirm)           TextView mTxtConfirm;
    @BindView(R.id.mTxtRefuse)            TextView mTxtRefuse;
    @BindView(R.id.mTxtPayAll)            TextView mTxtPayAll;
    @BindView(R.id.mTxtMoney)             TextView mTxtMoney;
    @BindView(R.id.mTxtHeji)              TextView mTxtHeji;
    @BindView(R.id.mTxtAllPayMoney)       TextView mTxtAllPayMoney;
    @BindView(R.id.mTxtInspectWay)        TextView mTxtInspectWay;
    /**
     * The Timer is created on the first polling request and cancelled in onDestroy. The task is
     * replaced on every new request, so at most one poll task is scheduled on it.
     */
    private TimerTask pollTask;
    private Timer pollTimer;
    private OrderSignContract.OrderSignPaymentPresenter presenter;
    private String deliveryNo;
    private MenuSelectWindow<ModuleBean> moduleMenu;
    private String outboundOrgId;
    /**
     * Set only in showSignData; the goods buy-in click and the buy-in event read it, so both rely
     * on data having been shown first.
     */
    private OrderDemandSignDataRes demandData;
    /**
     * Orders with receive status 2 collected by hasReceivableOrders. It stays null until the first
     * showSignData whose status is outside 31 to 50, because only then is the else-if condition
     * that calls hasReceivableOrders evaluated.
     */
    private List<TaskOrderBean> receivableOrders;
    /**
     * Kept so onPayFinished can mark the open QR dialog as paid.
     */
    private PayQRCodeDialog payQRCodeDialog;
    private OrderAdapter orderAdapter;
    /**
     * Built only in showImageList; the photo-required checks treat a null adapter as no photos.
     */
    private ImageSelectAdapter imageAdapter;
    /**
     * Crating title row added to the list as an adapter header; headerActionsView is its
     * confirm/refuse row, whose visibility showSignData sets.
     */
    private View headerView;
    private View headerActionsView;

    /**
     * The views are bound before the adapters are built, and the view is attached before loadData,
     * so presenter callbacks find a ready screen.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sign);
        ButterKnife.bind(this);
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        presenter = new OrderSignPresenter(deliveryNo, outboundOrgId);
        presenter.attachView(this);
        initRecyclerViews();
        presenter.loadData();
    }

    /**
     * The extras of the new intent are not read, so deliveryNo and outboundOrgId keep their first
     * values and only the order data is reloaded.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.refreshOrders();
    }

    /**
     * The order list gets its header before the adapter is attached. The image strip scrolls
     * horizontally with a 10 dp gap; its adapter is set later by showImageList.
     */
    private void initRecyclerViews() {

        orderAdapter = new OrderAdapter(false);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> dispatchItemChildClick(adapter, view, position));
        initHeaderView();
        mRvList.setAdapter(orderAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImgList.setLayoutManager(layoutManager);
        mRvImgList.addItemDecoration(new LineItemDecoration(DeviceUtils.dpToPx(10)));
    }

    /**
     * Child clicks on list rows arrive here; the header's buttons have their own listeners from
     * initHeaderView and do not pass through this path.
     */
    @SuppressWarnings("unchecked")
    private void dispatchItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object obj = adapter.getItem(position);
        dispatchEntityClick(view, (MultiItemEntity) obj);
    }

    /**
     * Item types 0, 1 and 2 are the crating, order and goods wrappers built in showSignData; each
     * wrapper is cast to reach its bean.
     */
    private void dispatchEntityClick(View view, MultiItemEntity entity) {
        switch (entity.getItemType()) {
            case 0:
                handleCratingClick(view, ((CratingInfoItem) entity).getCratingInfo());
                break;
            case 1:
                handleOrderClick(view, ((TaskOrderItem) entity).getTaskOrder());
                break;
            case 2:
                handleGoodsClick(view, ((GoodsItem) entity).getGoods());
                break;
            default:
                // DO NOTHING
        }
    }

    /**
     * Sign quantity can be edited only while the crate is STATUS_NOT_YET. For the reject reason,
     * the same status opens the reason picker; any other status shows the stored reason read-only.
     */
    private void handleCratingClick(View view, CratingInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (view.getId() == R.id.txt_signNum
            && TextUtils.equals(CratingInfoBean.STATUS_NOT_YET, bean.getHandoverStatus())) {
            OrderSignCartingDialog dialog = new OrderSignCartingDialog(this);
            dialog.setCratingInfo(bean, presenter.getDictionaryItems());
            // The carting dialog edits the bean directly, so the list is redrawn when it closes.
            dialog.setOnDismissListener(this::onCartingDismiss);
            dialog.show();
        } else if (view.getId() == R.id.txt_rejectReason) {
            if (TextUtils.equals(CratingInfoBean.STATUS_NOT_YET, bean.getHandoverStatus())) {
                new OrderShopRejectReasonDialog(this, presenter.getDictionaryItems(),
                        (item, remark) -> applyCratingReject(bean, item, remark)).show();
            } else {
                TipsDialog.newBuilder(this)
                    .setTitle("原因")
                    .setMessage(bean.getRejectReasonStr())
                    .setButton(OrderSignActivity::dismissReasonTips, "确定")
                    .create().show();
            }
        }
    }

    private void onCartingDismiss(DialogInterface dialog) {
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * These reject fields are later copied from each crating bean into goods lines by
     * buildCratingOrder.
     */
    private void applyCratingReject(CratingInfoBean bean, DictionaryItem reason, String remark) {
        bean.setRejectReason(reason.getItemCode());
        bean.setRejectReasonStr(reason.getRejectReasonStr());
        bean.setRejectRemark(remark);
        orderAdapter.notifyDataSetChanged();
    }

    private static void dismissReasonTips(TipsDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A single order is wrapped in a list so it shares the confirm, reject and pay paths used for
     * batches.
     */
    private void handleOrderClick(View view, TaskOrderBean order) {
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_confirm:
                List<TaskOrderBean> list0 = new ArrayList<>();
                list0.add(order);
                confirmHandover(list0);
                break;
            case R.id.txt_refuse:
                showRejectConfirm(order, true);
                break;
            case R.id.txt_payMoney:
                // Repeated quick taps on pay are dropped so that only one pay-way request starts.
                if (FastClickGuard.isFastClick(R.id.txt_payMoney)) {
                    return;
                }
                List<TaskOrderBean> list1 = new ArrayList<>();
                list1.add(order);
                // The order's own pay way and distribution id are passed along to filter or
                // preselect the pay ways.
                presenter.loadPayWays(list1, order.getPayWay(), order.getDistributionId());
                break;
            case R.id.txt_remark:
                TipsDialog.newBuilder(this)
                    .setTitle("备注")
                    .setMessage(order.getRemark())
                    .setButton(OrderSignActivity::dismissRemarkTips, "确定")
                    .create().show();
                break;
            default:
                // DO NOTHING
        }
    }

    private static void dismissRemarkTips(TipsDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Bill status and demand id here were copied from the parent order by appendOrderItems.
     */
    private void handleGoodsClick(View view, Goods orderGoods) {
        if (orderGoods == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_buyin:
                Intent intent = new Intent(this, OrderSignBuyInActivity.class);
                intent.putExtra("mGoods", orderGoods);
                // The goods hashCode is sent as goodsMask; the RefreshOrderBuyinEvent handler
                // compares hashCodes to find this same goods object again.
                intent.putExtra("goodsMask", orderGoods.hashCode());
                intent.putExtra("status", orderGoods.getBillStatus());
                intent.putExtra("demandId", orderGoods.getBillDemandID());
                intent.putExtra("demandName", demandData.getDemandName());
                startActivity(intent);
                break;
            case R.id.txt_signNum:
                // Sign differences can be entered only when the parent order status is 31; for
                // other statuses the tap does nothing.
                if (orderGoods.getBillStatus() == 31) {
                    new OrderShopSignDiffDialog(this, orderGoods, presenter.getDictionaryItems()).show();
                }
                break;
            case R.id.txt_rejectReason:
                // With status 31 the reason can be picked; otherwise the stored reason is shown
                // read-only.
                if (orderGoods.getBillStatus() == 31) {
                    new OrderShopRejectReasonDialog(this, presenter.getDictionaryItems(),
                            (item, remark) -> applyGoodsReject(orderGoods, item, remark)).show();
                } else {
                    TipsDialog.newBuilder(this)
                        .setTitle("原因")
                        .setMessage(orderGoods.getRejectReasonStr())
                        .setButton(OrderSignActivity::dismissGoodsReasonTips, "确定")
                        .create().show();
                }
                break;
            default:
                // DO NOTHING
        }
    }

    private void applyGoodsReject(Goods orderGoods, DictionaryItem reason, String remark) {
        orderGoods.setRejectReason(reason.getItemCode());
        orderGoods.setRejectReasonStr(reason.getRejectReasonStr());
        orderGoods.setRejectRemark(remark);
        orderAdapter.notifyDataSetChanged();
    }

    private static void dismissGoodsReasonTips(TipsDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Inflated with mRvList as the layout parent but not attached to it, so its layout params fit
     * the list while the adapter owns it as a header.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_order_sign_crating_title, mRvList, false);
        headerActionsView = headerView.findViewById(R.id.ll_actions);
        headerView.findViewById(R.id.txt_refuse)
            .setOnClickListener(this::onRefuseHeaderClick);
        headerView.findViewById(R.id.txt_confirm)
            .setOnClickListener(this::onConfirmHeaderClick);
        orderAdapter.addHeaderView(headerView);
    }

    /**
     * Builds a combined crating order and confirms its rejection with the crate wording; nothing
     * happens when no order can be built.
     */
    private void onRefuseHeaderClick(View view) {
        TaskOrderBean bean = buildCratingOrder();
        if (bean != null) {
            showRejectConfirm(bean, false);
        }
    }

    /**
     * Sends the combined crating order through the same handover confirm as a tapped order.
     */
    private void onConfirmHeaderClick(View view) {
        TaskOrderBean bean = buildCratingOrder();
        if (bean != null) {
            List<TaskOrderBean> list = new ArrayList<>();
            list.add(bean);
            confirmHandover(list);
        }
    }

    /**
     * Turns the presenter's crating infos into one synthetic TaskOrderBean of crating handover
     * type. It returns null when there are no infos, when the first info has handover status "1",
     * or when there are no selected orders (this case also shows a toast). Driver, group, demand
     * and delivery come from the first selected order, and the order number comes from the first
     * crate's related bill. Each crate becomes one Goods line with supply 0; for example, three
     * crates give three lines, and checkRejectAllowed never blocks on them.
     */
    private TaskOrderBean buildCratingOrder() {
        List<CratingInfoBean> infos = presenter.getCratingInfos();
        if (CommonUtils.isEmptyCollection(infos)) {
            return null;
        }
        if (TextUtils.equals(infos.get(0).getHandoverStatus(), "1")) {
            return null;
        }
        List<TaskOrderBean> orders = presenter.getSelectedOrders();
        if (CommonUtils.isEmptyCollection(orders)) {
            showError("暂无订单数据");
            return null;
        }
        TaskOrderBean order = orders.get(0);
        List<Goods> list = new ArrayList<>();
        TaskOrderBean bean = new TaskOrderBean();
        bean.setDriverId(order.getDriverId());
        bean.setGroupId(order.getGroupId());
        bean.setDemandId(order.getDemandId());
        bean.setOrderNo(infos.get(0).getRelatedBillNo());
        bean.setDeliveryNo(order.getDeliveryNo());
        bean.setHandoverType(TaskOrderBean.TYPE_CRATING);
        for (CratingInfoBean info : infos) {
            Goods goods = new Goods();
            goods.setBarcode(info.getCratingCode());
            goods.setSignNum(info.getSignNum());
            goods.setLoseNum(info.getLoseNum());
            goods.setSendNum(info.getSendNum());
            goods.setSupplyNum(0.0);
            goods.setGoodsName(info.getCratingName());
            goods.setRejectReason(info.getRejectReason());
            goods.setRejectReasonStr(info.getRejectReasonStr());
            goods.setRejectRemark(info.getRejectRemark());
            list.add(goods);
        }
        bean.setOrderDetailList(list);
        return bean;
    }

    /**
     * Stops any pending status polls once the screen is gone; the timer is null if payment polling
     * never started.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    /**
     * The empty flag both shows the inspect-way text and goes to the adapter with the rows.
     */
    @Override public void showSignData(OrderDemandSignDataRes sign, boolean empty) {
        mTxtInspectWay.setVisibility(empty ? View.VISIBLE : View.GONE);
        SpannableString stringBuilder = new SpannableString(sign.getDemandName() + " " + sign.getShippingAreaCodes());
        // Only the part after the demand name is shrunk to 0.8 size. For a name "AB" and codes
        // "X1" the text is "AB X1", and the span covers indexes 2 to 5, that is " X1".
        stringBuilder.setSpan(new RelativeSizeSpan(0.8f), sign.getDemandName().length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtDemandName.setText(stringBuilder);

        demandData = sign;
        // 发货单数
        mTxtNum.setText(String.format("发货单数：%s  总箱数：%s",
                CommonUtils.formatDouble(Double.valueOf(sign.getOrderNum())),
                CommonUtils.formatDouble(Double.valueOf(sign.getPackageNum()))));
        // A status from 31 up to but not including 51 shows confirm and refuse and hides every
        // payment view. With status 51 or more and at least one order with receive status 2, the
        // payment views and the bar follow the TMS_ALLOW_COLLECTION preference, which defaults to
        // true. In every other case the bar is hidden.
        if (sign.getStatus() >= 31 && sign.getStatus() < 51) {
            mRLConfirm.setVisibility(View.VISIBLE);
            mTxtConfirm.setVisibility(View.VISIBLE);
            mTxtRefuse.setVisibility(View.VISIBLE);
            mTxtPayAll.setVisibility(View.GONE);
            mTxtMoney.setVisibility(View.GONE);
            mTxtHeji.setVisibility(View.GONE);
            mTxtAllPayMoney.setVisibility(View.GONE);
        } else if (hasReceivableOrders(sign.getTaskOrderMasterVos()) && sign.getStatus() >= 51) {
            mTxtConfirm.setVisibility(View.GONE);
            mTxtRefuse.setVisibility(View.GONE);
            boolean flag = PreferenceUtils.get("TMS_ALLOW_COLLECTION", true).booleanValue();
            mTxtPayAll.setVisibility(flag ? View.VISIBLE : View.GONE);
            mTxtMoney.setVisibility(flag ? View.VISIBLE : View.GONE);
            mTxtHeji.setVisibility(flag ? View.VISIBLE : View.GONE);
            mTxtAllPayMoney.setVisibility(flag ? View.VISIBLE : View.GONE);
            mRLConfirm.setVisibility(flag ? View.VISIBLE : View.GONE);
        } else {
            mRLConfirm.setVisibility(View.GONE);
        }

        updateMoneySummary(sign);

        mTxtStatus.setText(sign.getStatusStr());

        showImageList(demandData.getOssImg());

        // Row order is every crating row first, then each order followed directly by its goods
        // rows.
        ArrayList<MultiItemEntity> recyclerData = new ArrayList<>();

        List<CratingInfoBean> infos = sign.getCratingInfos();
        appendCratingItems(infos, recyclerData);
        appendOrderItems(sign.getTaskOrderMasterVos(), recyclerData);
        orderAdapter.updateData(recyclerData, empty);

        // The header is hidden when there are no crates. Its actions show only when the first
        // crate is STATUS_NOT_YET; the emptiness test comes first so infos.get(0) is never reached
        // on an empty list.
        headerView.setVisibility(CommonUtils.isEmptyCollection(infos) ? View.GONE : View.VISIBLE);
        headerActionsView.setVisibility(CommonUtils.isEmptyCollection(infos)
            || !TextUtils.equals(CratingInfoBean.STATUS_NOT_YET, infos.get(0).getHandoverStatus())
            ? View.GONE : View.VISIBLE);
    }

    /**
     * Stamps the parent's status and demand id onto each goods object so goods-row taps can check
     * status 31 and open buy-in without looking up the order.
     */
    private void appendOrderItems(List<TaskOrderBean> originList, List<MultiItemEntity> recyclerData) {
        for (TaskOrderBean bean : originList) {
            recyclerData.add(new TaskOrderItem(bean));
            for (Goods orderGoods : bean.getOrderDetailList()) {
                orderGoods.setBillStatus(bean.getStatus());
                orderGoods.setBillDemandID(bean.getDemandId());
                recyclerData.add(new GoodsItem(orderGoods));
            }
        }
    }

    private void appendCratingItems(List<CratingInfoBean> originList, List<MultiItemEntity> recyclerData) {
        for (CratingInfoBean order : originList) {
            recyclerData.add(new CratingInfoItem(order));
        }
    }

    /**
     * Button index 0 is the reject action and index 1 cancels; the colors apply to the buttons in
     * that order. showDetail only picks the order or crate wording.
     */
    private void showRejectConfirm(TaskOrderBean order, boolean showDetail) {
        TipsDialog.newBuilder(this)
            .setTitle("拒收提示")
            .setMessage(showDetail ? "确定要拒收该订单吗？" : "确定要拒收该周转箱吗？")
            .setButton((d, w) -> onRejectConfirm(order, d, w), "拒收", "取消")
            .setButtonTextColors(new int[]{0xffe85858, 0xff333333})
            .create().show();
    }

    /**
     * Only index 0 rejects; the dialog is dismissed for either button.
     */
    private void onRejectConfirm(TaskOrderBean order, TipsDialog d, int which) {
        if (which == 0) {
            List<TaskOrderBean> selectedList = new ArrayList<>();
            selectedList.add(order);
            if (checkRejectAllowed(selectedList, true)) {
                promptRejectReason(selectedList);
            }
        }
        d.dismiss();
    }

    /**
     * Any goods line with supply above zero blocks the whole rejection and shows a message; the
     * batch form names the order. An empty or null list, or orders without lines, pass. For
     * example, supply 0.5 compares greater than zero and returns false.
     */
    private boolean checkRejectAllowed(List<TaskOrderBean> orders, boolean single) {
        if (!CommonUtils.isEmptyCollection(orders)) {
            for (TaskOrderBean order : orders) {
                if (!CommonUtils.isEmptyCollection(order.getOrderDetailList())) {
                    for (Goods orderGoods : order.getOrderDetailList()) {
                        if (BigDecimal.valueOf(orderGoods.getSupplyNum()).compareTo(BigDecimal.ZERO) > 0) {
                            handleResult(new ApiException("提示", single
                                ? "订单已发生过补货,不能拒收!"
                                : "订单" + order.getOrderNo() + "已发生过补货,不能拒收!"));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * When the TMS_UPLOAD_PHOTO preference is true (it defaults to false), at least one image must
     * be loaded in the image strip before a reason can be chosen.
     */
    private void promptRejectReason(List<TaskOrderBean> taskOrderBean) {
        if (CommonUtils.isEmptyCollection(taskOrderBean)) {
            return;
        }
        boolean flag = PreferenceUtils.get("TMS_UPLOAD_PHOTO", false).booleanValue();
        if (flag && (imageAdapter == null || imageAdapter.getItemCount() == 0)) {
            showError("交接前必须先拍照上传照片！");
            return;
        }

        new OrderShopRejectReasonDialog(this, presenter.getDictionaryItems(),
                (item, remark) -> applyRejectReason(taskOrderBean, item, remark)).show();
    }

    /**
     * Every line is signed zero and loses supply plus send, rounded HALF_UP to 3 decimals. With
     * send 5 and supply 1.5 the loss is 6.5, so the chosen reason is stored. With send 0 and
     * supply 0 the loss is 0 and the reason fields are cleared. The rejection is then sent through
     * the same confirmOrders call as a handover.
     */
    private void applyRejectReason(List taskOrderBean, DictionaryItem rejectReason, String remark) {
        for (TaskOrderBean task : (List<TaskOrderBean>) taskOrderBean) {
            for (Goods orderGoods : task.getOrderDetailList()) {
                orderGoods.setSignNum(0);
                // 签收数量
                BigDecimal signNumBigDecimal = BigDecimal.valueOf(orderGoods.getSignNum());
                // 亏损数量
                orderGoods.setLoseNum(DecimalUtils.addAmount(orderGoods.getSupplyNum(), orderGoods.getSendNum())
                    .subtract(signNumBigDecimal)
                    .setScale(3, RoundingMode.HALF_UP)
                    .doubleValue());
                if (Double.compare(orderGoods.getLoseNum(), 0.0) > 0) {
                    orderGoods.setRejectReason(rejectReason.getItemCode());
                    orderGoods.setRejectRemark(remark);
                    orderGoods.setRejectReasonStr(rejectReason.getRejectReasonStr());
                } else {
                    orderGoods.setRejectReason("");
                    orderGoods.setRejectRemark("");
                    orderGoods.setRejectReasonStr("");
                }
            }
        }
        presenter.confirmOrders(taskOrderBean);
    }

    /**
     * Rebuilds receivableOrders as a side effect on every call, keeping only orders with receive
     * status 2; it returns true when at least one was found.
     */
    private boolean hasReceivableOrders(List<TaskOrderBean> data) {
        receivableOrders = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(data)) {
            for (TaskOrderBean datum : data) {
                if (datum.getReceiveStatus() == 2) {
                    receivableOrders.add(datum);
                }
            }
        }
        return !CommonUtils.isEmptyCollection(receivableOrders);
    }

    /**
     * An empty string hides the strip and shows the right-hand text. Otherwise the comma-separated
     * paths become remote, read-only image items in a new adapter that replaces any earlier one.
     * Tapping an image opens the preview with the full list and the tapped position.
     */
    private void showImageList(String imgList) {
        if (TextUtils.isEmpty(imgList)) {
            mRvImgList.setVisibility(View.GONE);
            mTxtImgRight.setVisibility(View.VISIBLE);
        } else {
            mRvImgList.setVisibility(View.VISIBLE);
            mTxtImgRight.setVisibility(View.GONE);
            final String[] split = imgList.split(",");
            final ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (String s : split) {
                ImageItem item = new ImageItem();
                item.path = s;
                item.isRemote = true;
                imageItems.add(item);
            }
            imageAdapter = new ImageSelectAdapter(imageItems, this);
            mRvImgList.setAdapter(imageAdapter);
            imageAdapter.setReadOnly(true);
            imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
                @Override public void itemClick(int position) {
                    Intent intent = new Intent(OrderSignActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("imageList", imageItems);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

                @Override public void onAddClick() {
                }

                @Override public void onDeleteClick(int position) {
                }
            });

        }

    }

    /**
     * Here the buttons are cancel then confirm, so index 1 confirms; this is the reverse of the
     * reject dialogs, where index 0 is the action.
     */
    private void confirmHandover(List<TaskOrderBean> taskOrderBean) {
        if (CommonUtils.isEmptyCollection(taskOrderBean)) {
            return;
        }
        TipsDialog.newBuilder(this)
            .setTitle("提示")
            .setMessage("是否确认交接？")
            .setButton((d, w) -> onHandoverConfirm(taskOrderBean, d, w), "取消", "确定")
            .create().show();
    }

    private void onHandoverConfirm(List taskOrderBean, TipsDialog d, int which) {
        if (which == 1) {
            submitHandover(taskOrderBean);
        }
        d.dismiss();
    }

    /**
     * The first status query runs after 1 second, then every 3 seconds. TimerTask.run executes on
     * the timer thread, so the query is posted to the UI thread. Any earlier task is cancelled so
     * that two polls never run together.
     */
    @Override public void startPayStatusPolling(String payOrderNo, String payWayCode) {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        if (pollTask != null) {
            pollTask.cancel();
        }
        pollTask = new TimerTask() {
            private void pushPayStatus(String payOrderNo, String payWayCode) {
                presenter.queryPayStatus(payOrderNo, payWayCode);
            }

            @Override public void run() {
                runOnUiThread(() -> pushPayStatus(payOrderNo, payWayCode));
            }
        };
        pollTimer.schedule(pollTask, 1000, 3000);
    }

    @Override public void showError(String message) {
        ToastUtils.showLong(this, message);
    }

    /**
     * The same order list passed to loadPayWays is carried into the pay-way choice.
     */
    @Override public void showPayWays(List<TaskOrderBean> taskOrderBean, List<PayWayRes> payWayRes
    ) {
        PayWayDialog.newBuilder(this)
            .setData(payWayRes)
            .setItemOnClickListener(payWay -> onPayWaySelected(taskOrderBean, payWay))
            .create().show();
    }

    /**
     * Matching is on exact method names: the cash and card names go to an offline payment after a
     * confirm, the two scan-code names go online, and any other name only shows a toast.
     */
    private void onPayWaySelected(List taskOrderBean, PayWayRes payWay) {
        if (TextUtils.equals("现金", payWay.getPayMethodName())
            || TextUtils.equals("刷卡", payWay.getPayMethodName())) {
            confirmCashPay(payWay, taskOrderBean);
        } else if (TextUtils.equals("微信扫码支付", payWay.getPayMethodName())
            || TextUtils.equals("支付宝扫码支付", payWay.getPayMethodName())) {
            payOnline(payWay, taskOrderBean);
        } else {
            ToastUtils.showLong(this, "尚未支持的支付方式");
        }
    }

    /**
     * An empty list stops here with a message instead of reaching the presenter.
     */
    private void payOnline(PayWayRes payWay, List<TaskOrderBean> taskOrderBean) {
        if (PresenterBinder.isEmpty(taskOrderBean)) {
            showError("没有需要付款的订单");
            return;
        }
        presenter.payOrders(taskOrderBean, payWay);
    }

    private void confirmCashPay(PayWayRes payWay, List<TaskOrderBean> taskOrderBean) {
        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确定执行收款操作吗？")
                .setButton((dialog, which) -> onCashPayConfirm(taskOrderBean, payWay, dialog, which), "取消", "确定")
                .create().show();
    }

    /**
     * Index 1 is the confirm button; the dialog closes either way.
     */
    private void onCashPayConfirm(List taskOrderBean, PayWayRes payWay, TipsDialog dialog, int which) {
        if (which == 1) {
            presenter.payOrdersOffline(taskOrderBean, payWay);
        }
        dialog.dismiss();
    }

    /**
     * Shows a success toast and reloads the orders 2000 ms later, using the handler of
     * mTxtAllPayMoney for the delay.
     */
    @Override public void hideRefreshing() {
        ToastUtils.showLong(this, "支付成功");
        // 延迟2秒刷新数据
        mTxtAllPayMoney.postDelayed(this::refreshAfterPay, 2000);
    }

    private void refreshAfterPay() {
        presenter.refreshOrders();
    }

    /**
     * The dialog's cancel button calls onDataLoaded, which stops status polling. The dialog is
     * stored so onPayFinished can switch it to the paid state.
     */
    @Override public void showScanPayResult(PayByScanCodeRes result, String method) {
        payQRCodeDialog = PayQRCodeDialog.newBuilder(this)
            .setButtonCancel(this::onDataLoaded)
            .setData(result, method)
            .create();
        payQRCodeDialog.show();
    }

    @Override public void onPayFinished() {
        if (payQRCodeDialog != null) {
            payQRCodeDialog.paySuccess();
        }
        hideRefreshing();
    }

    /**
     * Same photo rule as rejection. Then each line with a loss of zero or less has its reject
     * fields cleared, so a reason survives only where something is missing: a loss of 0 is
     * cleared, a loss of 2 is kept.
     */
    private void submitHandover(List<TaskOrderBean> taskOrderBean) {
        boolean flag = PreferenceUtils.get("TMS_UPLOAD_PHOTO", false).booleanValue();
        if (flag && (imageAdapter == null || imageAdapter.getItemCount() == 0)) {
            showError("交接前必须先拍照上传照片！");
            return;
        }
        if (CommonUtils.isEmptyCollection(taskOrderBean)) return;
        for (TaskOrderBean task : taskOrderBean) {
            List<Goods> orderGoods = task.getOrderDetailList();
            if (CommonUtils.isEmptyCollection(orderGoods)) continue;
            for (Goods orderGood : orderGoods) {
                if (Double.compare(orderGood.getLoseNum(), 0.0) <= 0) {
                    orderGood.setRejectReasonStr("");
                    orderGood.setRejectReason("");
                    orderGood.setRejectRemark("");
                }
            }
        }
        presenter.confirmOrders(taskOrderBean);
    }

    /**
     * Only the task is cancelled and cleared; the Timer stays alive for the next payment and is
     * cancelled in onDestroy.
     */
    @Override public void onDataLoaded() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * The first total adds the should-receive money of every order. The second adds only orders
     * with receive status 2, the same set batch pay uses. For orders of 10.5 (status 2) and 4
     * (another status), the texts show 14.5 and 10.5.
     */
    private void updateMoneySummary(OrderDemandSignDataRes sign) {
        BigDecimal totalShouldReceiveMoney = new BigDecimal("0");
        BigDecimal receivedMoney = new BigDecimal("0");
        if (!CommonUtils.isEmptyCollection(sign.getTaskOrderMasterVos())) {
            for (TaskOrderBean datum : sign.getTaskOrderMasterVos()) {
                totalShouldReceiveMoney
                    = DecimalUtils.addToAmount(totalShouldReceiveMoney, datum.getShouldReceiveMoney());
                if (datum.getReceiveStatus() == 2) {
                    receivedMoney = DecimalUtils.addToAmount(receivedMoney, datum.getShouldReceiveMoney());
                }
            }
        }
        // 应收货款
        mTxtMoney.setText("应收货款：" + totalShouldReceiveMoney.toPlainString());
        mTxtAllPayMoney.setText(receivedMoney.toPlainString());
    }

    /**
     * Handles the title bar and bottom bar views of the activity layout.
     */
    @OnClick({
        R.id.iv_back,
        R.id.iv_menu,
        R.id.txt_confirm,
        R.id.txt_image,
        R.id.txt_refuse,
        R.id.txt_payAll
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showModuleMenu();
                break;
            case R.id.txt_confirm:
                showHandoverConfirm();
                break;
            case R.id.txt_image:
                // outboundOrgId is sent under the "demandId" key.
                startActivity(new Intent(this, OrderSignImageActivity.class)
                    .putExtra("deliveryNo", deliveryNo)
                    .putExtra("demandId", outboundOrgId));
                break;
            case R.id.txt_refuse:
                showRejectAllDialog();
                break;
            case R.id.txt_payAll:
                if (FastClickGuard.isFastClick(R.id.txt_payAll)) {
                    return;
                }
                startBatchPay();
                break;
            default:
                // DO NOTHING
        }
    }

    private void showRejectAllDialog() {
        TipsDialog.newBuilder(this)
            .setTitle("拒收提示")
            .setMessage("确定要拒收全部未交接的订单吗？")
            .setButton(this::onRejectAllConfirm, "全部拒收", "取消")
            .setButtonTextColors(new int[]{0xffe85858, 0xff333333})
            .create().show();
    }

    /**
     * Index 0 rejects. All selected orders are copied into a new list so adding the crating order
     * leaves the presenter's list unchanged; the check uses the batch message that names each
     * blocked order.
     */
    private void onRejectAllConfirm(TipsDialog d, int which) {
        if (which == 0) {
            if (orderAdapter == null) {
                showError("暂无数据");
                return;
            }
            List<TaskOrderBean> selectedList = new ArrayList<>(presenter.getSelectedOrders());
            TaskOrderBean bean = buildCratingOrder();
            if (bean != null) {
                selectedList.add(bean);
            }
            if (checkRejectAllowed(selectedList, false)) {
                promptRejectReason(selectedList);
            }
        }
        d.dismiss();
    }

    private void showHandoverConfirm() {
        TipsDialog.newBuilder(this)
            .setTitle("提示")
            .setMessage("是否确认全部交接？")
            .setButton(this::onHandoverAllConfirm, "取消", "确定")
            .create().show();
    }

    /**
     * Index 1 confirms; the selected orders and the crating order, if one can be built, go to
     * submitHandover together.
     */
    private void onHandoverAllConfirm(TipsDialog d, int which) {
        if (which == 1) {
            if (orderAdapter == null) {
                showError("暂无数据");
                return;
            }
            List<TaskOrderBean> selectedList = new ArrayList<>(presenter.getSelectedOrders());
            TaskOrderBean bean = buildCratingOrder();
            if (bean != null) {
                selectedList.add(bean);
            }
            submitHandover(selectedList);
        }
        d.dismiss();
    }

    /**
     * More than 10 receivable orders open a prompt to pay the first 10; otherwise all are paid
     * together, using the first order's pay way and distribution id for the whole batch.
     */
    private void startBatchPay() {
        if (PresenterBinder.isEmpty(receivableOrders)) {
            showError("没有需要付款的订单");
            return;
        }
        if (receivableOrders.size() > 10) {
            TipsDialog.newBuilder(this)
                    .setTitle("收款提示")
                    .setMessage("批量收款最多支持选择10条记录，当前已超出上限，请分批收款")
                    .setButton((dialog, which) -> onBatchPayConfirm(dialog, which), "取消", "收前10条")
                    .create().show();
        } else {
            presenter.loadPayWays(receivableOrders, receivableOrders.get(0).getPayWay(), receivableOrders.get(0).getDistributionId());
        }
    }

    /**
     * The loop stops at index 10, so at most 10 orders are sent; with 13 receivable orders, orders
     * 0 to 9 are paid.
     */
    private void onBatchPayConfirm(TipsDialog dialog, int which) {
        if (which == 1) {
            List<TaskOrderBean> payOrders = new ArrayList<>();
            for (int i = 0; i < receivableOrders.size(); i++) {
                if (i == 10) break;
                payOrders.add(receivableOrders.get(i));
            }
            presenter.loadPayWays(payOrders, payOrders.get(0).getPayWay(), payOrders.get(0).getDistributionId());
        }
        dialog.dismiss();
    }

    /**
     * The menu is built once on first use and reused afterwards; selection is matched by the entry
     * name.
     */
    private void showModuleMenu() {
        if (moduleMenu == null) {
            List<ModuleBean> moduleBeans = new ArrayList<>();
            moduleBeans.add(new ModuleBean("按箱交接", R.drawable.ic_menu_box));
            moduleBeans.add(new ModuleBean("配送要求", R.drawable.ic_menu_requirement));

            moduleMenu = new MenuSelectWindow<>(this, moduleBeans, new MenuSelectWindow.ContentWrapper() {
                @Override public int getImageResource(Object item) {
                    return getModuleImage((ModuleBean) item);
                }

                @Override public String getName(Object item) {
                    return getModuleName((ModuleBean) item);
                }

                public String getModuleName(ModuleBean moduleBean) {
                    return moduleBean.getName();
                }

                public int getModuleImage(ModuleBean moduleBean) {
                    return moduleBean.getResId();
                }
            });
            moduleMenu.setOnSingleSelectListener(this::onModuleSelected);
        }

        moduleMenu.showAsDropDownFix(mRlTitle, Gravity.END);
    }

    /**
     * The org id comes from the first selected order and is replaced by the first crate's id when
     * crates exist; if both are missing, an error is shown instead of opening box handover.
     */
    private void onModuleSelected(ModuleBean module) {
        if (TextUtils.equals(module.getName(), "按箱交接")) {
            String orgId = "";
            if (!CommonUtils.isEmptyCollection(presenter.getSelectedOrders())) {
                orgId = presenter.getSelectedOrders().get(0).getOutboundOrgId();
            }
            if (!CommonUtils.isEmptyCollection(presenter.getCratingInfos())) {
                orgId = presenter.getCratingInfos().get(0).getOutboundOrgId();
            }
            if (!TextUtils.isEmpty(orgId)) {
                OrderBoxSignActivity.start(this, deliveryNo, outboundOrgId, orgId);
            } else {
                showError("未获取到仓库ID");
            }
        } else {
            OrderRequireActivity.start(this, deliveryNo, outboundOrgId);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Unregistering here means events posted while paused stay sticky and are delivered when
        // onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    //补货
    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderBuyinEvent event) {
        // The sticky event is removed first so it is applied only once. An image refresh only
        // redraws the strip when paths are present. Otherwise the goods is found by order number
        // and hashCode (the last match wins), its supply is set to the buy-in quantity, and sign
        // becomes send plus supply: send 5 and buy-in 2 give 7.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isRefreshImg()) {
            if (!TextUtils.isEmpty(event.getImgList())) {
                showImageList(event.getImgList());
            }
        } else {
            if (!TextUtils.isEmpty(event.getOrderNo())) {
                Goods curInfo = null;
                List<TaskOrderBean> infoList = demandData.getTaskOrderMasterVos();
                for (TaskOrderBean bean : infoList) {
                    if (event.getOrderNo().equals(bean.getOrderNo())) {
                        List<Goods> goodsList = bean.getOrderDetailList();
                        for (Goods goods : goodsList) {
                            if (goods.hashCode() == event.getGoodsMask()) {
                                curInfo = goods;
                            }
                        }
                    }
                }
                if (curInfo != null) {
                    curInfo.setSupplyNum(event.getBuyInNum());// 补货数量
                    curInfo.setSignNum(DecimalUtils
                        .addAmount(curInfo.getSendNum(), curInfo.getSupplyNum())
                        .stripTrailingZeros()
                        .doubleValue()
                    );
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //刷新
    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderDialogEvent event) {
        // The dialogs changed the row beans in place, so only a redraw is needed.
        EventBus.getDefault().removeStickyEvent(event);
        orderAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true)
    public void onEvent(OrderSignDetailEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.refreshOrders();
    }

}
