/*
 * Shows one delivery order's details in a lazily loaded fragment, and reloads them on
 * pull-to-refresh or when a sign-success event arrives. The order number, distribution id and task
 * index travel through the fragment arguments. They are read back when the content view is created
 * and passed unchanged to the presenter on every load. The presenter answers through
 * showOrderDetail or the base view's error handling, and either answer stops the refresh
 * spinner. The event subscription is live only between onStart and onStop, so a signing that
 * happens while the fragment is stopped triggers no reload.
 */
package com.pelvatix.tms.app.order.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.module.response.OrderDetailRes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends BaseLazyFragment implements OrderDetailContract.OrderDetailView {
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;

    @BindView(R.id.txt_deliveryNo)
    TextView mTxtDeliveryNo;

    @BindView(R.id.txt_status)
    TextView mTxtStatus;

    @BindView(R.id.txt_demandLocation)
    TextView mTxtDemandLocation;

    @BindView(R.id.txt_orderCreateBy)
    TextView mTxtOrderCreateBy;

    @BindView(R.id.txt_orderPhone)
    TextView mTxtOrderPhone;

    @BindView(R.id.txt_estimatedArriveTime_requireArriveDate)
    TextView mTxtEstimatedArriveTimeRequireArriveDate;

    @BindView(R.id.txt_lineName)
    TextView mTxtLineName;

    @BindView(R.id.txt_sorder)
    TextView mTxtSorder;

    @BindView(R.id.txt_plateNumber)
    TextView mTxtPlateNumber;

    @BindView(R.id.txt_weight)
    TextView mTxtWeight;

    Unbinder unbinder;

    @BindView(R.id.txt_volume)
    TextView mTxtVolume;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private OrderDetailContract.OrderDetailPresenter presenter;

    /**
     * Copied from the arguments in createContentView; before that they stay null and currentTask
     * stays 0.
     */
    private String orderNo, distributionId;
    private int currentTask;

    private Context context;

    /**
     * These keys must match the ones read in createContentView; the arguments Bundle survives
     * fragment recreation, while the plain fields do not.
     */
    public static OrderDetailFragment newInstance(String orderNo, int currentTask, String distributionId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt("currentTask", currentTask);
        args.putString("orderNo", orderNo);
        args.putString("distributionId", distributionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so the same presenter serves
        // every view that createContentView later builds.
        presenter = OrderDetailPresenterImpl.create();
        presenter.attachView(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            distributionId = arguments.getString("distributionId");
            currentTask = arguments.getInt("currentTask");
        }
        // Inflated without a parent, and bound straight away because initRefreshListener
        // dereferences mSwipeLayout.
        View view = View.inflate(context, R.layout.fragment_order_detail, null);
        unbinder = ButterKnife.bind(this, view);
        initRefreshListener();
        return view;
    }

    /**
     * 设置刷新控件
     */
    private void initRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull reuses the same three values; the layout is already showing its
                // spinner, so no setRefreshing call is needed here.
                presenter.loadOrderDetail(orderNo, distributionId, currentTask);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Shows the spinner for loads the user did not pull for; showOrderDetail turns it off when
        // data arrives.
        mSwipeLayout.setRefreshing(true);
        presenter.loadOrderDetail(orderNo, distributionId, currentTask);
    }

    @Override
    public void showError(String msg) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        ToastUtils.showLong(context, msg);
    }

    @Override
    public void handleResult(ApiException exception) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        super.handleResult(exception);
    }

    @Override
    public void showOrderDetail(OrderDetailRes res) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        this.mTxtDemandName.setText(res.getDemandName());
        this.mTxtDeliveryNo.setText(res.getOrderNo());
        this.mTxtStatus.setText(res.getStatusStr());
        this.mTxtDemandLocation.setText(res.getDemandLocation());
        this.mTxtOrderCreateBy.setText(res.getOrderCreateBy());
        this.mTxtOrderPhone.setText(res.getOrderPhone());
        //时间字符串转时间,时间转时间字符串
        this.mTxtEstimatedArriveTimeRequireArriveDate.setText(DateUtils.formatDateDefault(DateUtils.parseDateCompact(res.getRequireArriveDate()), "yyyy-MM-dd"));
        this.mTxtLineName.setText(res.getLineName());
        this.mTxtSorder.setText(res.getSorder());
        this.mTxtPlateNumber.setText(res.getPlateNumber());
        // Units are appended as fixed text, so a weight of 12.5 shows as "12.5kg" and a volume of
        // 3 as "3m³".
        this.mTxtWeight.setText(res.getWeight() + "kg");
        this.mTxtVolume.setText(res.getVolume() + "m³");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null until the next createContentView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the subscriber from being registered
        // twice across start and stop cycles.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOrderSuccess(SignOrderSuccessEvent event) {
        // Goes through lazyLoad so the spinner shows; ThreadMode.MAIN delivers the event on the
        // main thread, which the view calls need.
        lazyLoad();
    }
}
