/*
 * Shows one delivery's stations on an AMap map and in a bottom-sheet list, and launches the
 * per-station pick, sign, return and check-in screens. The presenter calls showLineInfo with the
 * station list. That tags each station, starts an async drive-route search and fills one of two
 * adapters. The route callback redraws the planned path and station markers and starts the
 * actual-track load through refreshLineState, whose results come back in showActualLines. The mode
 * derived from status in initArguments decides whether the actual track is loaded, refreshed every
 * 30 seconds, and given a latest-position marker.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLazyFragment;
import com.pelvatix.tms.app.order.orderpick.OrderPickActivity;
import com.pelvatix.tms.app.order.orderreturn.OrderReturnHouseActivity;
import com.pelvatix.tms.app.order.ordersign.OrderSignActivity;
import com.pelvatix.tms.app.order.shoppick.OrderShopReturnActivity;
import com.pelvatix.tms.app.task.confirmpick.ConfirmPickActivity;
import com.pelvatix.tms.app.task.confirmsign.ConfirmSignActivity;
import com.pelvatix.tms.app.task.returnhouse.confirm.ReturnHouseConfirmActivity;
import com.pelvatix.tms.app.task.returnhouse.handover.ReturnHouseHandoverActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.response.ActualLineRes;
import com.pelvatix.tms.module.response.LineInfoRes;
import com.pelvatix.tms.module.response.OutHouseInfoRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.overlay.DrivingRouteOverlay;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.OutHouseInfoView;
import com.pelvatix.tms.widget.dialog.TextDialog;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.AddressClickWindow;
import com.pelvatix.util.CollectionUtils;
import com.pelvatix.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the line-info contract: the presenter pushes data in through the show
 * and on callbacks, and this fragment turns list and map taps into presenter calls or activity
 * launches.
 */
public class LineInfoFragment extends BaseLazyFragment implements LineInfoContract.LineInfoView {
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Set in createContentView and released in onDestroyView, so the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Created on the first driver-mode display and reused afterwards through setNewData, so its
     * listeners and footer are attached only once.
     */
    private LineInfoAdapter adapter;
    /**
     * Shop-mode counterpart of adapter, created once and then refreshed with setNewData.
     */
    private LineInfoShopAdapter shopAdapter;
    /**
     * Taken from mMapView once in initMap; route drawing, markers and the actual-track polyline
     * all draw on this instance.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private Context context;
    /**
     * Passed unchanged to every presenter.loadLineInfo call together with deliveryNo.
     */
    private int currentTask;
    private String deliveryNo;

    private LineInfoContract.LineInfoPresenter presenter;
    /**
     * The actual-track line currently drawn; showActualLines removes it before drawing a new one,
     * so tracks do not pile up on repeated refreshes.
     */
    private Polyline polyline;
    //订单状态
    private int status;
    /**
     * A copy of all stations, including dockType 3, made in planRoute; addMarkers reads this copy
     * because the list shown in the RecyclerView has dockType 3 entries removed.
     */
    private List<LineInfoRes> lineInfos;
    private DriveRouteResult driveRouteResult;
    /**
     * Shared by two markers: the dockType 3 station marker from addMarkers and the latest-position
     * marker from showActualLines. Whichever was set last is the one removed next.
     */
    private Marker endMarker;
    /**
     * Intermediate stations between the first and last, built in planRoute and handed to both the
     * route query and the DrivingRouteOverlay so the drawn path matches the searched one.
     */
    private List<LatLonPoint> waypoints;
    /**
     * Cancelled in onDestroy, which stops any scheduled refreshTask runs.
     */
    private final Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it hops to the UI thread before calling the presenter. It
     * repeats the same actual-track load that refreshLineState makes first.
     */
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    //定时刷新实际轨迹
                    if (presenter == null)
                        return;
                    presenter.loadActualLines(deliveryNo, plateNum, status, sendTime, completeTime);
                }
            });
        }
    };
    private String sendTime;
    private String completeTime;
    private String plateNum;
    /**
     * Derived from status in initArguments and used only as a switch value: 100001 skips the
     * actual track, 100002 adds the periodic refresh and the out-house footer, 100003 skips the
     * latest-position marker.
     */
    private int mode;
    /**
     * The final [longitude, latitude] string pair of the latest track, kept after the
     * latest-position marker is placed.
     */
    private String[] lastPoint;


    /**
     * Packs every argument into the fragment's Bundle so the values survive fragment recreation.
     * The keys "send_time" and "complete_time" must match the ones read back in initArguments.
     */
    public static LineInfoFragment newInstance(String deliveryNo, int currentTask, int status, String plateNum,String sendTime,String completeTime) {
        LineInfoFragment fragment = new LineInfoFragment();

        //2.创建一个Bundle对象
        Bundle bundle = new Bundle();
        //3.存放数据
        bundle.putInt("currentTask", currentTask);
        bundle.putInt("status", status);
        bundle.putString("deliveryNo", deliveryNo);
        bundle.putString("plateNum", plateNum);
        bundle.putString("send_time", sendTime);
        bundle.putString("complete_time", completeTime);
        //1.设置fragment的参数
        fragment.setArguments(bundle);
        //4.返回
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached in onCreate, before createContentView and lazyLoad
        // use it.
        presenter = LineInfoPresenterImpl.newInstance();
        presenter.attachView(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards the view destruction to the map view. The map receives each lifecycle call here
        // and in onResume, onPause and onSaveInstanceState, and these must stay paired with
        // mMapView.onCreate in createContentView.
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Arguments are read before the map is set up, because initMap and later loads depend on
        // mode, deliveryNo and the other fields.
        initArguments();
        View view = View.inflate(context, R.layout.fragment_line_info, null);
        unbinder = ButterKnife.bind(this, view);
        // The map view needs onCreate with the saved state before getMap is called in initMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
        return view;
    }

    private void initArguments() {
        Bundle extras = this.getArguments();
        if (extras != null) {
            //获得fragment的参数：Bundle
            deliveryNo = extras.getString("deliveryNo");
            currentTask = extras.getInt("currentTask");
            status = extras.getInt("status");
            plateNum = extras.getString("plateNum");
            sendTime = extras.getString("send_time");
            completeTime = extras.getString("complete_time");
            // Buckets status into three modes. For example, status 15 gives 100001, status 30
            // gives 100002, and status 41 or higher gives 100003. Without arguments, mode keeps
            // its default of 0, which matches none of the three values.
            if (status < 21) {
                mode = 100001;
            } else if (status < 41) {
                mode = 100002;
            } else {
                mode = 100003;
            }
        }
    }

    private void initMap() {
        //初始化持久条底部弹出层
        BottomSheetBehavior behavior = BottomSheetBehavior.from(rvList);
        // Expands the list sheet only when it starts collapsed, so any other initial state is left
        // alone.
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        //初始化地图变量
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            //显示定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
        }

        // Adds a decoration on every call, so calling initMap again on the same RecyclerView would
        // stack decorations.
        rvList.addItemDecoration(new LineItemDecoration(20));
    }

    @Override
    protected void lazyLoad() {
        // The first load passes false for isCheckIn, so showLineInfo plans the route and draws the
        // map as well as filling the list.
        presenter.loadLineInfo(currentTask, deliveryNo, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky RefreshLineInfoEvent right away, so a refresh posted
        // while the fragment was stopped runs when it starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in onStop to match the register in onStart, so events are only received
        // while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a Timer is permanent. This fragment instance cannot schedule refreshes after
        // onDestroy.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void showLineInfo(List<LineInfoRes> lineInfos, boolean isCheckIn) {
        // An empty or null list only shows a toast. The map and the list keep whatever they showed
        // before.
        if (CommonUtils.isEmptyCollection(lineInfos)) {
            ToastUtils.showLong(context, "没有线路信息数据");
            return;
        }
        // Numbers only dockType 2 stations, in list order; dockType 1 is tagged as the warehouse
        // and dockType 3 gets no tag. For example, types [1,2,2,3] get tags 仓, 1, 2 and none.
        // These tags become the marker labels in addMarkers.
        int i = 1;

        for (LineInfoRes line : lineInfos) {
            if (line.getDockType() == 1) {
                line.setTag("仓");
            } else if (line.getDockType() == 2) {
                line.setTag(i + "");
                i++;
            }
        }
        //在线刷新数据时不需要重置地图上的路线规划点
        if (!isCheckIn) {
            planRoute(lineInfos);
        }
        // Passes the same list object that the list methods then filter in place. planRoute has
        // already copied it into lineInfos, so the map markers keep the dockType 3 station.
        showLineList(lineInfos);
    }

    @Override
    public void showActualLines(List<ActualLineRes> actualLineRes) {
        if (polyline != null) {
            polyline.remove();
        }
        // Only the first returned track is drawn.
        ActualLineRes actualLine = actualLineRes.get(0);
        List<String[]> pointList = actualLine.getPointList();
        // An empty track returns after the old polyline is removed but before the end marker is
        // touched, so the previous marker stays on the map.
        if (CollectionUtils.isEmpty(pointList)) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (String[] point : pointList) {
            // Each point is a string pair with longitude at index 0 and latitude at index 1, so
            // the indices are swapped when building LatLng. For example, ["121.5","31.2"] becomes
            // LatLng(31.2, 121.5).
            latLngs.add(new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0])));
        }
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.map_alr));
        // A single texture index of 0 applies the one map_alr texture to the whole line.
        List<Integer> index = new ArrayList<>();
        index.add(0);
        PolylineOptions options = new PolylineOptions();
        options.width(40);
        options.addAll(latLngs);

        options.setCustomTextureList(bitmapDescriptors);

        options.setCustomTextureIndex(index);
        polyline = aMap.addPolyline(options);
        // Removes whatever endMarker holds, which can be the dockType 3 station marker from
        // addMarkers. It runs before the mode check, so in mode 100003 that marker is removed and
        // not replaced.
        if (endMarker != null) {
            endMarker.remove();
        }
        //mode为100003时不显示最新位置点
        if (mode == 100003) {
            return;
        }
        // Uses the newest track point, the last in the list, as the vehicle's current position
        // marker.
        lastPoint = pointList.get(pointList.size() - 1);
        LatLng latLng = new LatLng(Double.parseDouble(lastPoint[1]), Double.parseDouble(lastPoint[0]));

        MarkerOptions options1 = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_line_location)).position(latLng).draggable(true);
        endMarker = aMap.addMarker(options1);
    }

    @Override
    public void onCheckInSuccess() {
        ToastUtils.showLong(context, "登记成功！");
        // Reloads with isCheckIn true, so the list updates to the new check-in state without
        // replanning the route.
        presenter.loadLineInfo(currentTask, deliveryNo, true);
    }

    @Override
    public void onFilterBackSignResult(Boolean isFilter, LineInfoRes res) {
        // isFilter true goes straight to the handover screen. Otherwise the user must confirm in
        // the dialog first, and onReturnHouseDialogClick then performs the same navigation.
        if (isFilter) {
            navigateReturnHouseHandover(res);
        } else {
            TipsDialog.newBuilder(getActivity())
                    .setTitle("提示")
                    .setMessage("尚有门店未录入返仓单，是否确认执行返仓交接？返仓交接后门店将无法录入返仓单")
                    .setButton((dialog, which) -> onReturnHouseDialogClick(res, dialog, which), "取消", "确定")
                    .create()
                    .show();
        }
    }

    private void onReturnHouseDialogClick(LineInfoRes res, TipsDialog dialog, int which) {
        // which is the button index in the order the labels were given, so 1 is the second label,
        // the confirm button. The dialog is dismissed for either button.
        if (which == 1) {
            navigateReturnHouseHandover(res);
        }
        dialog.dismiss();
    }

    @Override
    public void showOutHouseInfo(OutHouseInfoRes res) {
        // An empty info list shows a toast and no dialog.
        if (CollectionUtils.isEmpty(res.getInfo())) {
            ToastUtils.showLong(context, "未查询到出库无货信息");
            return;
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        for (OutHouseInfoRes.OutHouseInfo info : res.getInfo()) {
            builder.append("【");
            builder.append(info.getDemandName());
            builder.append("】");

            StyleSpan style = new StyleSpan(Typeface.BOLD);
            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
            // The start offset covers the demand name plus its two brackets just appended. For
            // example, with a name of 2 characters, appending "【AB】" adds 4 characters, so the
            // span starts at length − 2 − 2 and ends at length. Both bold and size spans use this
            // range.
            builder.setSpan(style, builder.length() - info.getDemandName().length() - 2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, builder.length() - info.getDemandName().length() - 2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The newline is appended after the spans are set, so it falls outside the styled
            // range. Each goods name then follows on its own line.
            builder.append("\n");
            for (int i = 0; i < info.getGoodNames().length; i++) {
                builder.append(info.getGoodNames()[i]);
                builder.append("\n");
            }
        }

        TextDialog.newBuilder(getActivity())
                .setTitle("出库无货信息")
                .setMessage(builder)
                .showShare(true)
                .create()
                .show();
    }

    private void navigateReturnHouseHandover(LineInfoRes res) {
        Intent intent = new Intent(context, ReturnHouseHandoverActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        // Passes the station's demand id under the handover activity's own extra key, while
        // deliveryNo uses a plain string key.
        intent.putExtra(ReturnHouseHandoverActivity.EXTRA_OUTBOUND_ORG_ID, res.getDemandId());
        startActivity(intent);
    }

    /**
     * 规划导航路线
     *
     * @param infos 线路站点，首个为起点，末个为终点，其余为途经点
     */
    private void planRoute(List<LineInfoRes> infos) {
        // Copies the list so that removing dockType 3 entries from the caller's list later does
        // not affect the stations addMarkers draws.
        lineInfos = new ArrayList<>(infos);
        //初始化地图导航搜索工具
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new DriveRouteSearchListener());
        //创建规划点
        startPoint =
                new LatLonPoint(infos.get(0).getLatitude(),
                        infos.get(0).getLongitude());
        endPoint =
                new LatLonPoint(infos.get(infos.size() - 1).getLatitude(),
                        infos.get(infos.size() - 1).getLongitude());
        final RouteSearch.FromAndTo fromAndTo =
                new RouteSearch.FromAndTo(
                        startPoint, endPoint);
        waypoints = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            // Skips only the first and last index, so a list of 4 stations yields 2 waypoints and
            // a list of 2 yields none.
            if (i == 0 || i == infos.size() - 1) {
                continue;
            }
            waypoints.add(new LatLonPoint(infos.get(i).getLatitude(),
                    infos.get(i).getLongitude()));
        }
        // Passes the literal route strategy 7, the waypoints, no avoid areas and an empty
        // avoid-road string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                7, waypoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    private class DriveRouteSearchListener implements
            RouteSearch.OnRouteSearchListener {
        /**
         * 驾车规划路线搜索结果回调
         */
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // Clearing first removes the old route, markers and actual track. It runs before the
            // error check, so even a failed search leaves an empty map, apart from the actual
            // track that refreshLineState then requests.
            aMap.clear();//清理地图上的所有覆盖物
            // Requests the actual track and may start the periodic refresh. Because this runs on
            // every route result, each replan triggers the load again.
            refreshLineState();
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // Keeps the whole result, but only the first path is drawn.
                        driveRouteResult = result;
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                context, aMap, drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos(), waypoints);
                        drivingRouteOverlay.setColorfulLineEnabled(false);//是否显示颜色渐变线路
                        drivingRouteOverlay.setMultiPointRoute(true);//是否用到了多个点进行路线规划
                        drivingRouteOverlay.setRouteWidth(25);//设置路线的尺寸
                        drivingRouteOverlay.setStartEndMarkerVisible(false); // 不显示起点终点图标
                        drivingRouteOverlay.setThroughPointMarkerVisible(false); // 不显示经过点标签
                        drivingRouteOverlay.addToMap();
                        // Station markers are added after the route overlay, so they sit on top of
                        // the planned path.
                        addMarkers();
                    } else {
                        ToastUtils.showLong(context, "对不起，没有搜索到相关数据！");
                    }
                } else {
                    ToastUtils.showLong(context, "对不起，没有搜索到相关数据！");
                }
            } else {
                // Search failures show the raw AMap error code to the user.
                ToastUtils.showLong(context, "errorCode：" + errorCode);
            }
        }

        /**
         * 步行路线规划(单个起点，单个终点) 结果回调
         */
        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

        }

        /**
         * （单个起点，单个终点的）公交 路线规划结果回调
         *
         * @param busRouteResult 回调结果
         * @param errorCode      状态码
         */
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult,
                             int errorCode) {

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

        }
    }

    private void showLineList(List<LineInfoRes> infos) {
        // The session's task mode picks the layout: "1" uses the driver list and any other value,
        // including null, uses the shop list.
        if (TextUtils.equals(SessionManager.getTransactionTaskMode(), "1")) {
            showDriverList(infos);
        } else {
            showShopList(infos);
        }
    }

    private void showDriverList(List<LineInfoRes> infos) {
        if (CommonUtils.isEmptyCollection(infos)) {
            ToastUtils.showLong(context, "没有线路信息~");
            return;
        }
        //列表中不显示dockType为3的站点
        for (Iterator<LineInfoRes> iterator = infos.iterator(); iterator.hasNext(); ) {
            LineInfoRes info = iterator.next();
            if (info.getDockType() == 3)
                iterator.remove();
        }

        if (adapter != null) {
            adapter.setNewData(infos);
        } else {

            adapter = new LineInfoAdapter(infos, mode);
            rvList.setAdapter(adapter);
            // The out-house footer is added only in mode 100002 and only when the adapter is first
            // created, so a later mode change would not add or remove it.
            if (mode == 100002) {
                OutHouseInfoView outHouseInfoView = new OutHouseInfoView(context);
                outHouseInfoView.setOnTextClickListener(view -> queryOutHouseInfo(view));
                adapter.addFooterView(outHouseInfoView);
            }

            adapter.setOnItemChildClickListener((adapter, view, position) -> onDriverChildClick(adapter, view, position));
            // Long-pressing a station's address copies it. The listener is wired here only, so
            // shop mode has no copy action.
            adapter.setOnItemChildLongClickListener((adapter, view, position) -> onCopyLocationLongClick(adapter, view, position));
            // The adapter's address-check callback goes through the GPS check and a one-shot
            // location fix before opening the location verify screen.
            adapter.setAddressCheckListener(res -> onArriveClick(res));
        }
    }

    private void queryOutHouseInfo(View view) {
        presenter.loadOutHouseInfo(deliveryNo);
    }

    private void onDriverChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the station from the clicked adapter's data by position, and each child view id
        // then picks the target activity. All four order screens receive the same three extras.
        LineInfoRes info = (LineInfoRes) adapter.getData().get(position);
        if (view.getId() == R.id.txt_confirmPick) {
            Intent intent = new Intent(context, OrderPickActivity.class);
            intent.putExtra("outboundOrgName", info.getDemandName());
            intent.putExtra("outboundOrgId", info.getDemandId());
            intent.putExtra("deliveryNo", deliveryNo);
            startActivity(intent);
        } else if (view.getId() == R.id.txt_confirmSign) {
            Intent intent = new Intent(context, OrderSignActivity.class);
            intent.putExtra("outboundOrgName", info.getDemandName());
            intent.putExtra("outboundOrgId", info.getDemandId());
            intent.putExtra("deliveryNo", deliveryNo);
            startActivity(intent);
        } else if (view.getId() == R.id.txt_tuiHuoJiaojie) {
            Intent intent = new Intent(context, OrderReturnHouseActivity.class);
            intent.putExtra("outboundOrgName", info.getDemandName());
            intent.putExtra("outboundOrgId", info.getDemandId());
            intent.putExtra("deliveryNo", deliveryNo);
            startActivity(intent);
        } else if (view.getId() == R.id.txt_shopPick) {
            Intent intent = new Intent(context, OrderShopReturnActivity.class);
            intent.putExtra("outboundOrgName", info.getDemandName());
            intent.putExtra("outboundOrgId", info.getDemandId());
            intent.putExtra("deliveryNo", deliveryNo);
            startActivity(intent);
        } else if (view.getId() == R.id.txt_daodianDengji) {
            // Check-in needs GPS turned on. Otherwise the user is offered the location settings
            // instead.
            if (isGpsEnabled()) {
                TipsDialog.newBuilder(getActivity())
                        .setTitle("提示")
                        .setMessage("确认到店登记吗？")
                        .setButton((dialog, which) -> onArriveDialogClick(info, dialog, which), "取消", "确定")
                        .create()
                        .show();
            } else {
                showGpsTip();
            }
        } else if (view.getId() == R.id.txt_demandLocation) {
            AddressClickWindow addressClickWindow = new AddressClickWindow(getActivity());
            // The popup's map option opens the external map app routed to this station.
            addressClickWindow.setClickMapListener(() -> navigateTo(info));
            addressClickWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void onArriveDialogClick(LineInfoRes info, TipsDialog dialog, int which) {
        if (which == 1) {
            // Only the confirm button starts the one-shot location fix, and that fix then submits
            // the check-in.
            locateForReturnHouse(info);
        }
        dialog.dismiss();
    }

    private void navigateTo(LineInfoRes info) {
        openAmapRoute(info);
    }

    private boolean onCopyLocationLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the driver adapter field rather than the callback's adapter
        // parameter; both are the same driver adapter here.
        LineInfoRes res = this.adapter.getItem(position);
        if (res != null && view.getId() == R.id.txt_demandLocation) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, res.getDemandLocation());
            cmb.setPrimaryClip(clip);
            // Finds the pressed row so the toast can appear just below it.
            View itemView = rvList.getLayoutManager().findViewByPosition(position);
            ToastUtils.showCustomToast(getActivity(), Gravity.TOP, 0, itemView.getBottom(), "地址已复制", 0);
        }
        // Always returns true, so every long press is consumed, even on views other than the
        // address.
        return true;
    }

    private void onArriveClick(LineInfoRes res) {
        if (isGpsEnabled()) {
            locateForVerify(res);
        } else {
            showGpsTip();
        }
    }

    private void openAmapRoute(LineInfoRes res) {
        try {
            // Builds a route-plan URI that sets only the destination latitude, longitude and name.
            // The start fields are empty. The name is URL-encoded because addresses can contain
            // spaces and non-ASCII text.
            String uri = "amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat="
                    + res.getLatitude() + "&dlon=" + res.getLongitude()
                    + "&dname=" + Uri.encode(res.getDemandLocation()) + "&dev=0&t=0";
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            // Targets the AMap app's package directly, so when it is not installed, startActivity
            // throws and the catch shows the install prompt.
            intent.setPackage("com.autonavi.minimap");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showLong(getActivity(), "设备未安装“高德地图”请安装后访问");
        }
    }

    private void locateForReturnHouse(LineInfoRes info) {
        // Uses a new client for each request. The listener destroys it after the first callback,
        // and once-location mode makes that callback the only one.
        AMapLocationClient mlocationClient = new AMapLocationClient(getContext());
//初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(location -> {
            // Error code 0 is a successful fix and sends the check-in with the current
            // coordinates. Code 12 opens the permission prompt, and any other code shows the SDK's
            // detail text.
            if (location.getErrorCode() == 0) {
                if (info != null) {
                    presenter.checkIn(info, location.getLatitude(), location.getLongitude());
                }
            } else {
                if (location.getErrorCode() == 12) {
                    showLocationPermissionTip();
                } else
                    ToastUtils.showShort(getContext(), location.getLocationDetail());
            }

            // Destroying the client inside its own callback is what ends the request.
            mlocationClient.onDestroy();
        });
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置只定位一次
        mLocationOption.setOnceLocation(true);
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager
                = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. Network location alone does not count as enabled here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Follows the same one-shot location flow as locateForReturnHouse, but a successful fix only
     * opens the verify screen. The coordinates are not passed on.
     */
    private void locateForVerify(LineInfoRes res) {
        AMapLocationClient mlocationClient = new AMapLocationClient(getContext());
//初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                if (res != null) {
                    openShopLocationVerify(res);
                }
            } else {
                if (location.getErrorCode() == 12) {
                    showLocationPermissionTip();
                } else
                    ToastUtils.showShort(getContext(), location.getLocationDetail());
            }

            mlocationClient.onDestroy();
        });
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置只定位一次
        mLocationOption.setOnceLocation(true);
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    private void openShopLocationVerify(LineInfoRes info) {
        Intent intent = new Intent(context, ShopLocationVerifyActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("outboundOrgId", info.getDemandId());
        intent.putExtra("outboundOrgName", info.getDemandName());
        startActivity(intent);
    }

    private void showGpsTip() {
        TipsDialog.newBuilder(getActivity())
                .setTitle("提示")
                .setMessage("当前设备未开启GPS，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限开启。")
                .setButton((dialog, which) -> onGpsTipClick(dialog, which), "取消", "确定")
                .create()
                .show();
    }

    private void onGpsTipClick(TipsDialog dialog, int which) {
        if (which == 1) {
            // Opens the system location source settings. Whether GPS was turned on is only checked
            // again on the next tap.
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
        dialog.dismiss();
    }

    private void showLocationPermissionTip() {
        TipsDialog.newBuilder(getActivity())
                .setTitle("提示")
                .setMessage("当前应用缺少定位权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setButton((dialog, which) -> onPermissionTipClick(dialog, which), "取消", "确定")
                .create()
                .show();
    }

    private void onPermissionTipClick(TipsDialog dialog, int which) {
        if (which == 1) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's own details page so the user can grant location permission there.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            getContext().startActivity(intent);
        }
        dialog.dismiss();
    }

    private void showShopList(List<LineInfoRes> infos) {
        if (CommonUtils.isEmptyCollection(infos)) {
            ToastUtils.showLong(context, "没有线路信息~");
            return;
        }
        //列表中不显示dockType为3的站点
        for (Iterator<LineInfoRes> iterator = infos.iterator(); iterator.hasNext(); ) {
            LineInfoRes info = iterator.next();
            if (info.getDockType() == 3)
                iterator.remove();
        }
        if (shopAdapter != null) {
            shopAdapter.setNewData(infos);
        } else {
            shopAdapter = new LineInfoShopAdapter(infos, mode);
            rvList.setAdapter(shopAdapter);

            shopAdapter.setOnItemChildClickListener((adapter, view, position) -> onShopChildClick(adapter, view, position));
        }
    }

    private void onShopChildClick(BaseQuickAdapter adapter, View view, int position) {
        LineInfoRes info = (LineInfoRes) adapter.getData().get(position);
        if (view.getId() == R.id.txt_confirmPick) {
            Intent intent = new Intent(context, ConfirmPickActivity.class);
            intent.putExtra("outboundOrgName", info.getDemandName());
            intent.putExtra("outboundOrgId", info.getDemandId());
            intent.putExtra("deliveryNo", deliveryNo);
            startActivity(intent);
        } else if (view.getId() == R.id.txt_confirmSign) {
            Intent intent = new Intent(context, ConfirmSignActivity.class);
            // This screen uses the keys demand_Id and demand_name, unlike the outboundOrg keys the
            // other launches use.
            intent.putExtra("deliveryNo", deliveryNo);
            intent.putExtra("demand_Id", info.getDemandId());
            intent.putExtra("demand_name", info.getDemandName());
            startActivity(intent);
        } else if (view.getId() == R.id.txt_tuiHuoJiaojie) {
            // Return handover in shop mode first asks the presenter to check return slips. The
            // answer arrives in onFilterBackSignResult.
            presenter.filterBackSign(info, deliveryNo);
        } else if (view.getId() == R.id.txt_tuiHuoConfirm) {
            Intent intent = new Intent(context, ReturnHouseConfirmActivity.class);
            intent.putExtra("deliveryNo", deliveryNo);
            intent.putExtra(ReturnHouseConfirmActivity.DEMAND_ID, info.getDemandId());
            startActivity(intent);
        }
    }

    /**
     * 在地图上添加站点marker，图标使用自定义View
     */
    private void addMarkers() {
        // Reads lineInfos from planRoute, so it draws nothing before a route has been planned.
        if (CollectionUtils.isEmpty(lineInfos)) {
            return;
        }
        for (LineInfoRes info : lineInfos) {

            LatLonPoint point = new LatLonPoint(info.getLatitude(), info.getLongitude());
            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
            // Warehouse and store stops get a marker built from their tag. The dockType 1 and 2
            // branches build the same options.
            if (info.getDockType() == 1) {
                aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(true)
                        .title(info.getDemandName())
                        .snippet(info.getDemandLocation())
                        .icon(BitmapDescriptorFactory.fromView(createMarkerView(info.getTag()))));

            } else {
                if (info.getDockType() == 2) {
                    aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .draggable(true)
                            .title(info.getDemandName())
                            .snippet(info.getDemandLocation())
                            .icon(BitmapDescriptorFactory.fromView(createMarkerView(info.getTag()))));

                } else if (info.getDockType() == 3) {
                    MarkerOptions options = new MarkerOptions();
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end));
                    options.position(latLng).draggable(true).title(info.getDemandName())
                            .snippet(info.getDemandLocation());
                    // The dockType 3 stop uses the end icon and is stored in endMarker, which
                    // showActualLines later removes.
                    endMarker = aMap.addMarker(options);
                }
            }
        }
        // Clicking an open info window hides it. The listener is set on every call, and each call
        // replaces the one before.
        aMap.setOnInfoWindowClickListener(marker -> {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        });
    }

    /**
     * Inflates a fresh marker layout for each call and sets the tag text.
     * BitmapDescriptorFactory.fromView then turns it into the marker icon.
     */
    public View createMarkerView(String name) {
        View view = View.inflate(context, R.layout.marker_through_point, null);
        TextView text = (TextView) view.findViewById(R.id.marker_text);
        text.setText(name);
        return view;
    }

    /**
     * 以下方法开启一个定时任务，用于定时刷新实际轨迹
     */

    private void refreshLineState() {
        //mode为100001时不加载实际轨迹
        if (mode != 100001) {
            // Every mode except 100001 loads the actual track once, right away.
            presenter.loadActualLines(deliveryNo, plateNum, status, sendTime, completeTime);
        }
        //mode为100002时每30秒刷新一次实际轨迹
        if (mode == 100002) {
            // Mode 100002 repeats the load every 30 seconds, first after 30 seconds, using the
            // shared refreshTask on the fragment's timer.
            timer.schedule(refreshTask, 30000, 30000);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLineInfoEvent event) {
        // Removing the sticky event keeps it from being delivered again on the next registration
        // in onStart.
        EventBus.getDefault().removeStickyEvent(event);
        // Refreshes with isCheckIn true, so only the station list is updated and the route is not
        // replanned.
        presenter.loadLineInfo(currentTask, deliveryNo, true);
    }
}
