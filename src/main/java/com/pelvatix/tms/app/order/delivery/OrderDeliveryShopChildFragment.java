/*
 * Shows one demand's order details for a delivery as a list of orders, each with a nested list of
 * goods quantities. The task, delivery number, demand id and business type travel in the fragment
 * arguments; they are read when the content is built and used later when lazyLoad asks the
 * presenter for demand details. The presenter is created and attached in onCreate and answers
 * through showDemands. A business type of "1" switches both adapters to their delivery wording.
 */
package com.pelvatix.tms.app.order.delivery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.response.OrderDemandDetailRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.EmptyView;
import com.pelvatix.tms.widget.SimpleDecoration;

import java.util.List;

public class OrderDeliveryShopChildFragment extends BaseLazyFragment implements DemandContract.DemandView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private DemandContract.DemandPresenter presenter;

    private Context context;
    private DemandAdapter adapter;
    Unbinder unbinder;

    private String demandId;
    private String deliveryNo;
    private int currentTask;
    private String businessType;

    /**
     * The values go into the arguments under the same keys that readArguments uses to read them
     * back.
     */
    public static OrderDeliveryShopChildFragment newInstance(int currentTask, String deliveryNo, String demandId, String businessType) {

        Bundle args = new Bundle();
        args.putInt("currentTask", currentTask);
        args.putString("deliveryNo", deliveryNo);
        args.putString("demandId", demandId);
        args.putString("businessType", businessType);
        OrderDeliveryShopChildFragment fragment = new OrderDeliveryShopChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and attached here, before any content is built or load starts, because the
        // presenter calls the view as soon as a load begins.
        presenter = DemandPresenterImpl.newInstance();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View v = View.inflate(context, R.layout.fragment_order_delivery_shop, null);
        unbinder = ButterKnife.bind(this, v);
        // Arguments must be read before initRecyclerView, since the adapter's mode depends on
        // businessType; in the other order the type would still be null and the adapter would
        // always use the non-delivery labels.
        readArguments();
        initRecyclerView();
        return v;
    }

    private void initRecyclerView() {
        mRvList.addItemDecoration(new SimpleDecoration(0, DeviceUtils.dpToPx(4)));
        // Only the exact string "1" counts as delivery; null or any other value, for example "2",
        // gives false.
        adapter = new DemandAdapter(TextUtils.equals("1",businessType));
        mRvList.setAdapter(adapter);
        // The empty view shows while the adapter has no data, including after an empty result.
        adapter.setEmptyView(new EmptyView(context));
    }

    private void readArguments() {
        currentTask = getArguments().getInt("currentTask");
        deliveryNo = getArguments().getString("deliveryNo");
        demandId = getArguments().getString("demandId");
        businessType = getArguments().getString("businessType");
    }

    @Override
    protected void lazyLoad() {
        presenter.loadDemandDetails(currentTask, deliveryNo, demandId, businessType);
    }

    @Override
    public void showDemands(List<OrderDemandDetailRes> demands) {
        // Replaces the whole adapter list with the new results.
        adapter.setNewData(demands);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the next createContentView binds them afresh.
        unbinder.unbind();
    }

    /**
     * Renders one demand per row: a status label, an order number with a prefix chosen by
     * isDelivery, and a nested goods list.
     */
    private static class DemandAdapter extends BaseQuickAdapter<OrderDemandDetailRes,BaseViewHolder> {
        private boolean isDelivery;

        public DemandAdapter(boolean isDelivery) {
            super(R.layout.item_order_delivery_demand_detail);
            this.isDelivery = isDelivery;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDemandDetailRes item) {
            bindDemand(helper,item);
        }

        protected void bindDemand(BaseViewHolder holder, OrderDemandDetailRes data) {
            holder.setText(R.id.txt_status,statusText(data.getStatus()));
            holder.setText(R.id.txt_order,(isDelivery ? "发货单号：" : "提货单号：") + data.getOrderNo());
            RecyclerView rvList = holder.getView(R.id.rv_list);
            rvList.setFocusableInTouchMode(false);
            // Each bind sets a fresh GoodsAdapter on the row's inner list, so a recycled row never
            // keeps the previous demand's goods.
            rvList.setAdapter(new GoodsAdapter(data.getOrderDetailList(),isDelivery));
        }

        /**
         * Maps the numeric status to its display label; any code not listed, such as 0, gives an
         * empty string and so a blank status.
         */
        private String statusText(int status) {
            switch (status) {
                case 21:
                    return "待运输";
                case 29:
                    return "待提货";
                case 31:
                    return "已提货";
                case 30:
                    return "核货交接";
                case 81:
                    return "已完成";
                case 71:
                    return "已取消";
                case 51:
                    return "已签收";
                case 41:
                    return "交接中";
                case 45:
                    return "待返仓";
                case 61:
                    return "拒收";
            }
            return "";
        }
    }

    /**
     * Lists the goods of one order; isOrder receives the parent's delivery flag and picks the
     * quantity labels.
     */
    private static class GoodsAdapter extends BaseQuickAdapter<OrderDemandDetailRes.OrderDetail,BaseViewHolder> {
        private boolean isOrder;

        @Override
        protected void convert(BaseViewHolder helper, OrderDemandDetailRes.OrderDetail item) {
            bindGoods(helper,item);
        }

        public GoodsAdapter(@Nullable List<OrderDemandDetailRes.OrderDetail> data, boolean isOrder) {
            super(R.layout.item_order_delivery_demand_goods, data);
            this.isOrder = isOrder;
        }

        protected void bindGoods(BaseViewHolder holder, OrderDemandDetailRes.OrderDetail data) {

            // The name line adds the description in parentheses only when it is non-empty, then
            // the barcode after four spaces; each quantity is formatted and followed by the
            // standard unit.
            holder.setText(R.id.txt_goodNameAndDesc,data.getGoodsName() +
                    (TextUtils.isEmpty(data.getGoodsDesc()) ? "" : "(" + data.getGoodsDesc() +")") + "    "
                    + data.getBarcode())
                    .setText(R.id.txt_goodsNum,(isOrder ? "订单量：" : "退货量：") + CommonUtils.formatDouble(Double.valueOf(data.getGoodsNum())) + data.getStandardUnit())
                    .setText(R.id.txt_sendNum,(isOrder ? "发货量：" : "提货量：") + "" + CommonUtils.formatDouble(Double.valueOf(data.getSendNum())) + data.getStandardUnit())
                    .setText(R.id.txt_supplyNum,"补货量：" + CommonUtils.formatDouble(Double.valueOf(data.getSupplyNum())) + data.getStandardUnit())
                    .setText(R.id.txt_signNum,"交接量：" + CommonUtils.formatDouble(Double.valueOf(data.getSignNum())) + data.getStandardUnit());

            // The visibility of the supply quantity follows isOrder, so it depends on the business
            // type.
            holder.setGone(R.id.txt_supplyNum,isOrder);
        }
    }
}
