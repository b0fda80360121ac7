/*
 * Shows one delivery's header details and its log timeline, loaded through DeliveryInfoPresenter.
 * The delivery number and task come from the arguments that newInstance sets. The first load runs
 * from lazyLoad and later ones from pull-to-refresh, and both call loadDelivery with the same
 * values. Results come back through showDelivery, which fills the header fields and hands the log
 * list to a DeliveryInfoAdapter, while hideLoading stops the refresh spinner.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;
import com.pelvatix.tms.util.CommonUtils;

public class DeliveryInfoFragment extends BaseLazyFragment implements DeliveryInfoContract.View2 {
    @BindView(R.id.txt_lineName)
    TextView mTxtLineName;
    @BindView(R.id.txt_deliveryNo)
    TextView mTxtDeliveryNo;
    @BindView(R.id.txt_platformName)
    TextView mTxtPlatformName;

    @BindView(R.id.txt_status)
    TextView mTxtStatus;
    @BindView(R.id.txt_orderNum)
    TextView mTxtOrderNum;
    @BindView(R.id.txt_mileage)
    TextView mTxtMileage;
    @BindView(R.id.txt_plateNumber)
    TextView mTxtPlateNumber;
    @BindView(R.id.txt_volume)
    TextView mTxtVolume;
    @BindView(R.id.txt_weight)
    TextView mTxtWeight;
    @BindView(R.id.txt_sendTime)
    TextView mTxtCreateTime;
    @BindView(R.id.ll_arrangeDate)
    LinearLayout mLlArrangeDate;
    @BindView(R.id.txt_arrangeDate)
    TextView mTxtArrangeDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroyView, after which
     * the bound view fields are null.
     */
    Unbinder unbinder;
    /**
     * Created on the first showDelivery and reused after that. It is reset to null with the view
     * so that a recreated RecyclerView gets an adapter attached again.
     */
    private DeliveryInfoAdapter adapter;
    @BindView(R.id.txt_demand_num)
    TextView mTxtDemandNum;

    private Context context;
    private DeliveryInfoContract.Presenter presenter;
    private String deliveryNo;
    private int currentTask;

    /**
     * Stores both values in the arguments Bundle, which createContentView reads back. A
     * currentTask of -1 is treated as invalid by initViews and by the presenter.
     */
    public static DeliveryInfoFragment newInstance(String deliveryNo,int currentTask) {
        DeliveryInfoFragment fragment = new DeliveryInfoFragment();
        Bundle args = new Bundle();
        args.putInt("currentTask", currentTask);
        args.putString("deliveryNo", deliveryNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, before createContentView, so it is ready for
        // lazyLoad and pull-to-refresh.
        presenter = DeliveryInfoPresenter.create();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle args = getArguments();
        // Without arguments, deliveryNo stays null and currentTask keeps its default of 0. The
        // null number then triggers the error toast in initViews.
        if (args != null) {
            deliveryNo = args.getString("deliveryNo");
            currentTask = args.getInt("currentTask");
        }
        View view = View.inflate(context, R.layout.fragment_delivery_info, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Only warns: setup continues, and the presenter rejects the same values again when a load
        // is attempted.
        if (TextUtils.isEmpty(deliveryNo) || currentTask==-1){
            ToastUtils.showLong(context,"数据异常");
        }
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mSwipeLayout.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        presenter.loadDelivery(deliveryNo, currentTask);
    }

    @Override
    protected void lazyLoad() {
        presenter.loadDelivery(deliveryNo, currentTask);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops the adapter so that renderLogs builds a new one and attaches it to the
        // RecyclerView bound on the next view creation.
        adapter = null;
    }

    @Override
    public void showDelivery(SelectByDeliveryNoRes delivery) {
        renderHeader(delivery); // 渲染头部信息
        renderLogs(delivery); // 渲染运输日志
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(context,msg);
    }

    @Override
    public void hideLoading() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void renderLogs(SelectByDeliveryNoRes delivery) {
        if(adapter==null){
            adapter = new DeliveryInfoAdapter(delivery.getDeliveryLogList());
            mRvList.setAdapter(adapter);
        }else {
            adapter.setNewData(delivery.getDeliveryLogList());
        }
    }

    private void renderHeader(SelectByDeliveryNoRes delivery) {
        mTxtLineName.setText(delivery.getLineName());
        mTxtDeliveryNo.setText("运输任务号："+delivery.getDeliveryNo());
        // An empty platform name hides the line and clears its text, rather than showing the label
        // with no value.
        if(TextUtils.isEmpty(delivery.getPlatformName())){
            mTxtPlatformName.setVisibility(View.GONE);
            mTxtPlatformName.setText(null);
        }else {
            mTxtPlatformName.setVisibility(View.VISIBLE);
            mTxtPlatformName.setText(String.format("发货平台：%s", delivery.getPlatformName()));
        }

        mTxtStatus.setText(delivery.getStatusStr());
        mTxtMileage.setText(delivery.getMileage() + "km");
        mTxtOrderNum.setText(delivery.getOrderNum());
        mTxtPlateNumber.setText(delivery.getPlateNumber());
        mTxtCreateTime.setText(DateUtils.formatDateDefault(DateUtils.parseDateCompact(delivery.getCreateTime()),"yyyy-MM-dd  HH:mm"));

        // The arrange date row is hidden when the value is empty. Otherwise the date is
        // reformatted from compact form to yyyy-MM-dd  HH:mm.
        if(TextUtils.isEmpty(delivery.getArrangeDate())){
            mLlArrangeDate.setVisibility(View.GONE);
        }else {
            mLlArrangeDate.setVisibility(View.VISIBLE);
            mTxtArrangeDate.setText(DateUtils.formatDateDefault(DateUtils.parseDateCompact(delivery.getArrangeDate()),"yyyy-MM-dd  HH:mm"));
        }

        // Volume pairs with loadingRate1 and weight with loadingRate0. Each is scaled with
        // CommonUtils and followed by its rate, giving text shaped like <volume>m³(<rate>%).
        mTxtVolume.setText(CommonUtils.formatDoubleScaled(delivery.getVolume(),2) + "m³" + "(" + delivery.getLoadingRate1() + "%)");
        mTxtWeight.setText(CommonUtils.formatDoubleScaled(delivery.getWeight(),2) + "kg" + "(" + delivery.getLoadingRate0() + "%)");
        // In transaction task mode "1" the field shows the demand count. In any other mode,
        // including an unset one, it repeats the order count.
        if(TextUtils.equals(SessionManager.getTransactionTaskMode(),"1")){
            mTxtDemandNum.setText(delivery.getDemandNum());
        }else {
            mTxtDemandNum.setText(delivery.getOrderNum());
        }
    }

}
