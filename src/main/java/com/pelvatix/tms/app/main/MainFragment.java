/*
 * Shows the driver's home screen: summary figures, a list of transport tasks with start and
 * complete buttons, and periodic location uploads while the server reports a current task in
 * location mode "1". The presenter is created and attached in onCreate and loads data on each
 * onStart and on pull-to-refresh. Its results come back through showMainInfo, showOrders and
 * onTaskFinished. showMainInfo decides whether the location client runs; that client is built in
 * onCreateView and destroyed only in onDestroy. EventBus is registered in onStart and unregistered
 * in onDestroyView, so task completion is broadcast to, and refreshed from, other screens.
 */
package com.pelvatix.tms.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.statusbar.util.StatusBarUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.util.Logger;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.app.base.BaseLoadFragment;
import com.pelvatix.tms.app.main.searchorder.SearchOrderActivity;
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.DisplayUtils;
import com.pelvatix.tms.module.event.CompleteDeliveryOrderEvent;
import com.pelvatix.tms.module.event.RefreshCarInfoEvent;
import com.pelvatix.tms.module.response.MainInfoRes;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseLoadFragment implements MainContract.View2 {
    @BindView(R.id.txt_mileage)
    TextView mTxtMileage;
    @BindView(R.id.txt_forEarth)
    TextView mTxtForEarth;
    @BindView(R.id.txt_finishTaskNum)
    TextView mTxtFinishTaskNum;
    @BindView(R.id.txt_finishOrderNum)
    TextView mTxtFinishOrderNum;
    @BindView(R.id.txt_strInTimeOrderNum)
    TextView mTxtStrInTimeOrderNum;
    @BindView(R.id.rList_order)
    RecyclerView mRecyclerView;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it,
     * after which every bound view field is null.
     */
    Unbinder unbinder;

    private MainOrderAdapter orderAdapter;
    private MainPresenter presenter;

    /**
     * Captured in onCreateView and reused for starting activities, showing toasts and getting the
     * application context for the location client.
     */
    private Context context;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.txt_params)
    TextView mTxtParams;
    @BindView(R.id.rl_circle)
    RelativeLayout mRlCircle;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    @BindView(R.id.view_statusBar)
    View mViewStatusBar;


    private AMapLocationClient locationClient;//高德定位客户端
    private AMapLocationClientOption locationOption;//定位参数
    private String deliveryNo;//当前定位的配送单号
    /**
     * Saved together with deliveryNo in showMainInfo and sent with every location upload.
     */
    private String plateNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives as long as the fragment, across view recreation. loadData is first
        // called in onStart, after the views are bound.
        presenter = MainPresenter.create();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        View root = View.inflate(context, R.layout.fragment_main, null);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        // Runs after binding. If the view is recreated, initLocation returns early and keeps the
        // client built for this fragment instance.
        initLocation();
        return root;
    }

    private void initViews() {
        // 设置状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;

        // 动态设置rl_circle大小
        int measuredWidth = DisplayUtils.getScreenWidth(getActivity());
        // The circle's side is 36% of the screen width. On a 1080 px screen that is (int) 388.8 =
        // 388 px, used for both width and height.
        int width = (int) ((measuredWidth * 0.36));
        RelativeLayout.LayoutParams paramsCircle = (RelativeLayout.LayoutParams) mRlCircle.getLayoutParams();
        paramsCircle.width = width;
        paramsCircle.height = width;

        // 动态设置rl_top高度
        LinearLayout.LayoutParams paramsTop = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // The header height scales with the circle: 388 * 2.23 = 865.24, truncated to 865 px.
        paramsTop.height = (int) (width * 2.23);

        // In transaction task mode "1" the label reads completed delivery orders and the search
        // icon is shown. Any other mode, including null, shows the cumulative-stores label and
        // hides the icon.
        if (TextUtils.equals(SessionManager.getTransactionTaskMode(), "1")) {
            mTxtParams.setText("已完成发货单");
            mIvSearch.setVisibility(View.VISIBLE);
        } else {
            mTxtParams.setText("累计送货门店");
            mIvSearch.setVisibility(View.GONE);
        }

        // Pull-to-refresh forces a reload through refreshOrders, and stopRefresh later clears the
        // spinner.
        mSwipeLayout.setOnRefreshListener(() -> refreshOrders());

        orderAdapter = new MainOrderAdapter();
        mRecyclerView.addItemDecoration(new LineItemDecoration(DisplayUtils.dpToPx(getActivity(), 15.0F)));
        mRecyclerView.setAdapter(orderAdapter);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, mRecyclerView, false);
        // The adapter shows this view whenever setNewData gets an empty list, which includes the
        // empty list showOrders builds from null input.
        orderAdapter.setEmptyView(view);
        // Fires for the content, txt_start and txt_complete ids that MainOrderAdapter registers
        // when it creates each holder.
        orderAdapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
    }

    private void refreshOrders() {
        // Every forced reload in this class sets the flag before calling loadData; onStart calls
        // loadData without setting it.
        presenter.setNeedLoad(true);
        presenter.loadData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SelectByDriverIdRes selectByDriverIdRes = (SelectByDriverIdRes) adapter.getItem(position);
        // A position without an item yields null, and the click is ignored.
        if (selectByDriverIdRes == null) {
            return;
        }
        // Tapping the card opens the task screen directly, while the start and complete buttons
        // first ask for confirmation.
        switch (view.getId()) {
            case R.id.content:
                TaskActivity.start(context, selectByDriverIdRes, 1);
                break;
            case R.id.txt_start:
                showStartTaskDialog(selectByDriverIdRes);
                break;
            case R.id.txt_complete:
                showCompleteTaskDialog(selectByDriverIdRes);
                break;

        }
    }

    private void initLocation() {
        // Keeps one client per fragment instance. releaseLocation nulls the field, so a later call
        // would build a fresh client.
        if (null != locationClient) {
            return;
        }
        // The client outlives the fragment's view, so it is built from the application context
        // rather than the activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Builds a continuous-positioning option: once-mode is off, so after startLocation a fix
     * arrives about every 30 s until stopLocation. Address lookup and cached results are enabled.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option;
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setGpsFirst(false);//设置是否优先返回GPS定位结果。
        option.setHttpTimeOut(60000);//设置网络请求超时时间。
        option.setInterval(30000);//设置定位间隔,单位毫秒。
        option.setNeedAddress(true);//设置是否返回地址信息。
        option.setOnceLocation(false);//设置是否只定位一次。
        option.setOnceLocationLatest(false);//设置是否等待wifi刷新。
        // This setter is static, so the HTTP protocol applies process-wide rather than only to
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置定位协议类型
        option.setSensorEnable(false);//设置是否使用传感器。
        option.setWifiScan(true); //设置是否开启wifi扫描。
        option.setLocationCacheEnable(true); //设置是否使用缓存定位。
        return option;
    }

    private void showCompleteTaskDialog(SelectByDriverIdRes selectByDriverIdRes) {
        String mes = "";
        // Mode "1" gets a short warning. Other modes get the longer message listing the pickup,
        // handover and empty-box return steps that must be finished first.
        if (TextUtils.equals(SessionManager.getTransactionTaskMode(), "1")) {
            mes = "您确认任务完成，任务完成后订单将不能继续进行上传回执单等操作";
        } else {
            mes = "您确认完成运输任务？\n\n" +
                    "请确保仓库提货->门店交接->门店返空箱确认->返空箱仓库交接流程执行完成，运输任务完成后这些动作司机端不能再执行。且运输任务完成不能再为此运输任务分配发运单";
        }
        TipsDialog.newBuilder(getActivity())
                .setTitle("完成任务")
                .setMessage(mes)
                .setButton((dialog, which) -> onCompleteTaskConfirmed(selectByDriverIdRes, dialog, which), "取消", "确定")
                .create()
                .show();
    }

    private void onCompleteTaskConfirmed(SelectByDriverIdRes selectByDriverIdRes, TipsDialog dialog, int which) {
        // Only button index 1 runs the action; any other index just closes the dialog.
        if (which == 1) {
            presenter.completeOrder(selectByDriverIdRes);
        }
        dialog.dismiss();
    }

    private void showStartTaskDialog(SelectByDriverIdRes selectByDriverIdRes) {
        TipsDialog.newBuilder(getActivity())
                .setTitle("开始任务")
                .setMessage("您确认开始运输任务？\n\n" +
                        "请确认当前运输任务发运线路和发运日期是否正确，任务开始后只有任务完成后才能进行其他运输任务")
                .setButton((dialog, which) -> onStartTaskConfirmed(selectByDriverIdRes, dialog, which), "取消", "确定")
                .create()
                .show();
    }

    private void onStartTaskConfirmed(SelectByDriverIdRes selectByDriverIdRes, TipsDialog dialog, int which) {
        // The same rule applies here: index 1 starts the task and every other index only
        // dismisses.
        if (which == 1) {
            presenter.startOrder(selectByDriverIdRes);
        }
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every onStart, so returning from the task or search screens shows fresh data.
        presenter.loadData();
        // onStart can run several times while the view exists, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in onStart; a recreated view registers again on its next
        // start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location is released only when the fragment itself is destroyed, not when its view is.
        releaseLocation();
    }

    /**
     * 销毁定位服务绑定
     */
    private void releaseLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        Intent intent = new Intent(context, SearchOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMainInfo(MainInfoRes mainInfoRes) {
        mTxtMileage.setText(mainInfoRes.getMileage());
        mTxtForEarth.setText("累计已围绕地球" + mainInfoRes.getForEarth() + "圈");
        mTxtFinishOrderNum.setText(mainInfoRes.getFinishOrderNum());
        mTxtFinishTaskNum.setText(mainInfoRes.getFinishTaskNum());
        mTxtStrInTimeOrderNum.setText(mainInfoRes.getStrInTimeOrderNum());

        // 更新定位状态。
        if (TextUtils.isEmpty(mainInfoRes.getCurrentTaskDeliveryNo())
                || !TextUtils.equals("1", mainInfoRes.getLocationMode())) {
            stopLocating();
        } else {
            // deliveryNo and plateNumber are set before startLocating, so the first fix already
            // has values to upload.
            deliveryNo = mainInfoRes.getCurrentTaskDeliveryNo();
            plateNumber = mainInfoRes.getPlateNumber();
            startLocating();
        }

    }

    private void startLocating() {
        // The stored option is reapplied before each start. showMainInfo calls this on every load
        // while a task is active.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocating() {
        locationClient.stopLocation();
    }

    @Override
    public void showOrders(List<SelectByDriverIdRes> orders) {
        List<SelectByDriverIdRes> orderList = moveStartedOrdersToTop(orders);
        orderAdapter.setNewData(orderList);
    }

    /**
     * 将状态为21的任务排在前面，其余按原顺序排在后面
     */
    @NonNull
    private List<SelectByDriverIdRes> moveStartedOrdersToTop(List<SelectByDriverIdRes> orders) {
        // Null or empty input yields a new empty list. Status-21 entries are removed from the
        // passed list itself, so afterwards the caller's list holds only the other orders.
        // Example: statuses [11, 21, 41, 21] give [21, 21, 11, 41], with the two 21s kept in their
        // original order.
        List<SelectByDriverIdRes> sortedOrders = new ArrayList<>();
        if (!CommonUtils.isEmptyCollection(orders)) {
            Iterator<SelectByDriverIdRes> iterator = orders.iterator();
            while (iterator.hasNext()) {
                SelectByDriverIdRes order = iterator.next();
                if (order.getStatus() == 21) {
                    sortedOrders.add(order);
                    iterator.remove();
                }
            }
            sortedOrders.addAll(orders);
        }
        return sortedOrders;
    }


    @Override
    public void onTaskFinished(String msg, SelectByDriverIdRes selectByDriverIdRes, boolean showCarInfoDialog) {
        // After the toast, the method forces a reload and posts RefreshCarInfoEvent and a
        // CompleteDeliveryOrderEvent tagged 100001. This fragment's onRefresh ignores 100001, so
        // it does not reload a second time.
        ToastUtils.showLong(context, msg);
        presenter.setNeedLoad(true);
        presenter.loadData();
        EventBus.getDefault().post(new RefreshCarInfoEvent());
        EventBus.getDefault().post(new CompleteDeliveryOrderEvent(100001));

        // When no car-info dialog is wanted, the task is marked status 21 locally and the task
        // screen opens directly.
        if (!showCarInfoDialog) {
            selectByDriverIdRes.setStatus(21);
            TaskActivity.start(context, selectByDriverIdRes, 1);
        }

        // The car-info prompt appears only outside mode "1" and only when showCarInfoDialog is
        // true. In mode "1", nothing more happens after the reload.
        if (!TextUtils.equals(SessionManager.getTransactionTaskMode(), "1")) {
            if (!showCarInfoDialog) {
                return;
            }
            TipsDialog.newBuilder(getActivity())
                    .setTitle("完成任务")
                    .setMessage("任务已完成，请采集车辆信息！")
                    .setButton((dialog, which) -> onCarInfoDialogConfirmed(selectByDriverIdRes, dialog, which), "稍后录入", "立即录入")
                    .create()
                    .show();
        }
    }

    private void onCarInfoDialogConfirmed(SelectByDriverIdRes selectByDriverIdRes, TipsDialog dialog, int which) {
        // Index 1 opens CarInfoActivity with the task's deliveryNo as an extra; the other button
        // postpones entry.
        if (which == 1) {
            startActivity(new Intent(context, CarInfoActivity.class)
                    .putExtra("deliveryNo", selectByDriverIdRes.getDeliveryNo()));
        }
        dialog.dismiss();
    }


    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Also clears the pull-to-refresh spinner, on top of whatever the base class does.
        mSwipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CompleteDeliveryOrderEvent event) {
        // Only tag 100002 triggers a forced reload.
        if (event.getTag() == 100002) {
            presenter.setNeedLoad(true);
            presenter.loadData();
        }
    }


    /**
     * Runs on each fix. It uploads only when deliveryNo is non-empty, and only showMainInfo sets
     * deliveryNo, for a current task.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功
                if (location.getErrorCode() == 0) {
                    //定位信息
                    Logger.debug(TAG, "onLocationChanged: " +
                            "Latitude--  " + location.getLatitude() +
                            "-----\n" +
                            "Longitude---  " + location.getLongitude());
                    if (!TextUtils.isEmpty(deliveryNo)) {
                        // Longitude is passed before latitude.
                        presenter.uploadLocation(plateNumber, location.getLongitude(), location.getLatitude());
                    }
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息。
                    Logger.error(TAG, "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            } else {
                Logger.debug(TAG, "定位失败，loc is null");
            }
        }
    };
}
