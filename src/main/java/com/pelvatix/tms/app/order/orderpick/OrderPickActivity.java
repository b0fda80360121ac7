/*
 * Shows the pickup summary for one delivery, identified by the delivery number and outbound org id
 * taken from the launching Intent. The presenter is attached before the first request and returns
 * rows through showOrderPickData, which treats the first row as a header and lists the rest.
 * Tapping a row opens the line screen or the shop/warehouse screen with the same Intent keys. A
 * sticky RefreshOrderPickEvent, received only between onStart and onStop, reloads the data.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.orderpick.line.OrderPickLineActivity;
import com.pelvatix.tms.module.event.RefreshOrderPickEvent;
import com.pelvatix.tms.module.response.OrderPickDataRes;
import com.pelvatix.tms.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPickActivity extends BaseLoadActivity implements OrderPickContract.OrderPickView {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Built once in initView, so it must exist before showOrderPickData runs; onCreate therefore
     * calls initView before issuing the request.
     */
    private OrderPickAdapter adapter;
    private OrderPickContract.OrderPickPresenter presenter;
    /**
     * These three Intent extras are read once in onCreate and reused for every reload and for each
     * detail screen opened.
     */
    private String outboundOrgId;
    private String deliveryNo;
    private String outboundOrgName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pick);
        ButterKnife.bind(this);
        presenter = OrderPickPresenterImpl.create();
        // The view is attached before the request below so the presenter has a view to deliver
        // results to.
        presenter.attachView(this);
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
        initView();
        //请求数据
        presenter.requestOrderPickData(deliveryNo , outboundOrgId);
    }

    private void initView() {
        mTxtTitle.setText("提货");
        adapter = new OrderPickAdapter();
        // The lambda's adapter parameter shadows the field; openDetail reads the item from the
        // field, which is the same adapter.
        adapter.setOnItemClickListener((adapter , view , i) -> openDetail(adapter , view , i));
        mRvList.setAdapter(adapter);
    }

    private void openDetail(BaseQuickAdapter adapter , View view , int i) {
        OrderPickDataRes item = this.adapter.getItem(i);
        if (item == null) {
            return;
        }
        Intent intent;
        // Only a dataType of exactly "LINE" opens the line screen; any other value, including
        // null, opens the shop/warehouse screen.
        if (TextUtils.equals(item.getDataType() , "LINE")) {
            //查看线路
            intent = new Intent(this , OrderPickLineActivity.class);
        } else {
            //查看门店/仓库
            intent = new Intent(this , OrderPickShopActivity.class);
        }
        intent.putExtra("demandId" , item.getDemandId());
        intent.putExtra("statusStr" , item.getStatusStr());
        // The row's demand name is passed under the "lineName" key for both target screens.
        intent.putExtra("lineName" , item.getDemandName());
        intent.putExtra("shippingAreaCodes" , joinShippingAreaCodes(item.getJsonObjectList()));
        intent.putExtra("deliveryNo" , deliveryNo);
        intent.putExtra("outboundOrgId" , outboundOrgId);
        intent.putExtra("outboundOrgName" , outboundOrgName);
        startActivity(intent);
    }

    /**
     * Collects each area's code in list order and passes them to CommonUtils.join with a comma, so
     * codes "A1" and "B2" become "A1,B2". A null or empty list passes an empty list to join.
     */
    private String joinShippingAreaCodes(List<OrderPickDataRes.ShippingAreaCode> shippingAreaCodes) {
        List<String> codes = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(shippingAreaCodes)) {
            for (OrderPickDataRes.ShippingAreaCode shippingAreaCode : shippingAreaCodes) {
                codes.add(shippingAreaCode.getShippingAreaCode());
            }
        }
        return CommonUtils.join(codes , ",");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showOrderPickData(List<OrderPickDataRes> list) {
        // On an empty or null result only a toast is shown and the adapter is not updated, so rows
        // from an earlier load stay on screen.
        if (CommonUtils.isEmptyCollection(list)) {
            ToastUtils.showLong(this , "暂无数据");
            return;
        }
        // The first element is a summary row: it fills the header name and the store, delivery
        // order and box counts rather than appearing as a list item.
        OrderPickDataRes dataRes = list.get(0);
        mTxtDemandName.setText(dataRes.getDemandName());
        mTxtNum.setText(String.format("门店数：%s  发货单数：%s  总箱数：%s" , CommonUtils.formatDefaultDecimal(dataRes.getDemandNum()) , CommonUtils.formatDouble(dataRes.getOrderNum()) , CommonUtils.formatDouble(dataRes.getPackageNum())));
        // This removes the header from the caller's list itself, so a response of four rows shows
        // one header and three list items.
        list.remove(dataRes);
        adapter.setNewData(list);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky refresh event at once, so a refresh
        // posted while this screen was stopped is applied when it returns.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderPickEvent event) {
        // The sticky event is removed so the next onStart does not deliver it again and trigger a
        // second reload.
        EventBus.getDefault().removeStickyEvent(event);
        presenter.requestOrderPickData(deliveryNo , outboundOrgId);
    }

    private static class OrderPickAdapter extends BaseQuickAdapter<OrderPickDataRes , BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder helper , OrderPickDataRes item) {
            bindItem(helper , item);
        }

        OrderPickAdapter() {
            super(null);
            // The view type is each item's getType value; only 1 (main row) and 2 (child row) have
            // layouts registered below.
            setMultiTypeDelegate(new MultiTypeDelegate<OrderPickDataRes>() {
                @Override
                protected int getItemType(OrderPickDataRes entity) {
                    return itemTypeOf(entity);
                }

                protected int itemTypeOf(OrderPickDataRes item) {
                    return item.getType();
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(OrderPickDataRes.TYPE_TITLE , R.layout.item_order_pick)
                    .registerItemType(OrderPickDataRes.TYPE_CHILD , R.layout.item_order_pick_child);
        }

        protected void bindItem(BaseViewHolder holder , OrderPickDataRes item) {
            // Child rows show only the shipping area code and a status text whose color depends on
            // whether the status code equals "31".
            if (item.getType() == OrderPickDataRes.TYPE_CHILD) {
                holder.setText(R.id.txt_shippingAreaCode , "集货位：" + item.getShippingAreaCode())
                        .setTextColor(R.id.txt_statusStr , TextUtils.equals(item.getStatusCode() , "31") ? 0xff6ed2d8 : 0xffed5858)
                        .setText(R.id.txt_statusStr , item.getStatus());
                return;
            }
            String tagStr = "门店";
            // Dock type 1 is labelled warehouse, 3 line, and every other value falls back to shop.
            if (item.getDockType() == 1) {
                tagStr = "仓库";
            } else if (item.getDockType() == 3) {
                tagStr = "线路";
            }
            // In this library setGone(id, true) shows the view, so the top divider is hidden only
            // on the first row, and status and quantities are hidden for line rows.
            holder.setGone(R.id.view_divider_top , holder.getLayoutPosition() != 0)
                    .setText(R.id.txt_shop_tip , tagStr)
                    .setText(R.id.txt_demandName , item.getDemandName())
                    .setText(R.id.txt_status , item.getStatusStr())
                    .setGone(R.id.txt_status , item.getDockType() != 3)
                    .setGone(R.id.txt_num , item.getDockType() != 3)
                    .setText(R.id.txt_num , "发货数量：" + CommonUtils.formatDouble(item.getOrderNum()) + "  总箱数：" + CommonUtils.formatDouble(item.getPackageNum()));
            TextView txtShopName = holder.getView(R.id.txt_demandName);
            Drawable rightDrawable = null;
            if(item.getDockType() == 3){
                rightDrawable = mContext.getResources().getDrawable(R.mipmap.ic_big_right_arrow);
            }
            // The drawable is set on every bind, null for non-line rows, so a recycled holder that
            // last showed a line row loses its arrow.
            txtShopName.setCompoundDrawablesWithIntrinsicBounds(null , null , rightDrawable , null);
        }
    }
}
