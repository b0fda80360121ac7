/*
 * Lets a driver correct a store's saved position by comparing it with the phone's current location
 * on a map, then submitting both. After the views and map are set up, the presenter loads the
 * stored route status. Its coordinates place the old marker and start a reverse geocode; only when
 * that first lookup succeeds is a single location fix started. The fix places the new marker and
 * starts a second reverse geocode, which fills in the new city and address. The shared firstLocate
 * flag tells the one geocode callback which of the two lookups it is handling. Confirming checks
 * that both halves arrived, asks in a dialog and hands everything to the presenter; success posts
 * a sticky refresh event and closes the screen.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvatix.util.Logger;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.response.CheckRouteStatusRes;
import com.pelvatix.tms.util.map.CoordinateUtils;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店地址校正
 */
public class ShopLocationVerifyActivity extends BaseLoadActivity implements GeocodeSearch.OnGeocodeSearchListener,ShopLocationContract.ShopLocationView {

    @BindView(R.id.mapView)
    TextureMapView mMapView;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_right)
    TextView mTxtRight;
    @BindView(R.id.txt_location_old)
    TextView mTxtLocationOld;
    @BindView(R.id.txt_location_new)
    TextView mTxtLocationNew;
    @BindView(R.id.edt_remark)
    ClearEditText mEdtRemark;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;

    /**
     * Performs the network calls and reports back through onRouteStatusLoaded and
     * onCorrectSuccess, so attachView must run before any load.
     */
    private ShopLocationContract.ShopLocationPresenter presenter;

    private GeocodeSearch geocoder;
    private AMap map;
    /**
     * True until the first successful reverse geocode, which is always the stored address because
     * location is only started from that callback; after that, every result is treated as the
     * current position.
     */
    private boolean firstLocate = true;
    /**
     * Both markers are created once in initMap with no position and are moved later: the new one
     * by the location fix, the old one by the loaded route status.
     */
    private Marker newLocationMarker;
    private Marker oldLocationMarker;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String deliveryNo;
    private String outboundOrgId;
    private String outboundOrgName;



    /**
     * City values filled from reverse geocoding; both are sent to the server, and newCity must be
     * non-empty before confirming.
     */
    private String oldCity;
    private String newCity;
    /**
     * Stored route status from the server, null until the load succeeds, which blocks
     * confirmation; its coordinates and address become the old values in the submitted request.
     */
    private CheckRouteStatusRes routeStatus;
    /**
     * -1 marks that no fix has arrived yet; isInputValid refuses to submit while either value is
     * still -1.
     */
    private double longitude = -1;
    private double latitude = -1;
    /**
     * Address text from the second reverse geocode, shown to the user and submitted as the new
     * location.
     */
    private String newLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_location_varify);
        // Binding must come before mMapView.onCreate, because the map view field is only set by
        // ButterKnife.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        presenter = ShopLocationPresenterImpl.newInstance();
        presenter.attachView(this);
        // Map, markers and geocoder are created first because the route status and location
        // callbacks both use them.
        initMap();
        initLocation();
        // Extras are read before initViews and loadRouteStatus, which both use them; outboundOrgId
        // is later sent as the demand id.
        loadIntentExtras();
        initViews();
        //加载原有路线状态
        presenter.loadRouteStatus(deliveryNo,outboundOrgId);
    }

    private void loadIntentExtras() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
    }

    private void initViews() {
        mTxtTitle.setText("地址校正");
        mTxtDemandName.setText(outboundOrgName);

    }
    /**
     * 初始化地图
     */
    private void initMap() {

        // The guard keeps a second call from adding duplicate markers, but the geocoder below is
        // recreated on every call.
        if (map == null) {
            map = mMapView.getMap();
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_new))
                    .draggable(true);
            newLocationMarker = map.addMarker(markerOptions);
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_old))
                    .draggable(true);
            oldLocationMarker = map.addMarker(markerOptions);
        }
        // One geocoder serves both the old-address and current-address lookups; all results arrive
        // in onRegeocodeSearched.
        geocoder = new GeocodeSearch(this);
        geocoder.setOnGeocodeSearchListener(this);

    }
    /**
     * 初始化定位
     */
    private void initLocation() {

        // The client is built here but not started; startLocation runs only after the stored
        // address has been geocoded.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }
    /**
     * 创建定位参数
     */
    private AMapLocationClientOption createLocationOption() {

        AMapLocationClientOption option = new AMapLocationClientOption();

        // High accuracy with a single fix (setOnceLocation below), so each startLocation call
        // normally leads to one listener callback.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先返回GPS定位结果
        option.setGpsFirst(false);
        // 设置网络请求超时时间
        option.setHttpTimeOut(60000L);
        // 定位间隔（毫秒）
        option.setInterval(30000L);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        // 设置是否只定位一次
        option.setOnceLocation(true);
        // 设置是否等待wifi刷新
        option.setOnceLocationLatest(false);
        // 设置网络定位主协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        option.setSensorEnable(false);
        // 设置是否开启wifi扫描
        option.setWifiScan(true);
        // 设置是否使用缓存定位
        option.setLocationCacheEnable(false);
        return option;
    }
    /**
     * 开始定位
     */
    private void startLocation() {

        // Reapplies the stored option before starting; this must not run after stopLocation, which
        // nulls both the client and the option.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a non-zero error code is only logged; the coordinates stay at -1,
            // so confirming later shows the missing current address toast.
            if (null != location) {
                if (location.getErrorCode() == 0) {

                    //定位成功回调信息，设置相关消息
                    Logger.debug("XYZ", "onLocationChanged: " + "Latitude--  " + location.getLatitude()
                            + "-----\nLongitude---  " + location.getLongitude());
                    // Raw coordinates are kept for submission; the camera centers on the fix at
                    // zoom level 11 and the new marker moves there.
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateUtils.toLatLng(latLonPoint), 11));
                    newLocationMarker.setPosition(CoordinateUtils.toLatLng(latLonPoint));
                    // Reverse geocode of the fix; firstLocate is already false by now, so its
                    // result sets newCity and newLocation.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint,10.0f,"autonavi");
                    geocoder.getFromLocationAsyn(query);
                } else {
                    //记录错误码和错误信息
                    Logger.error("XYZ", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            } else {
                Logger.debug("XYZ", "定位失败，loc is null");
            }
        }
    };
    /**
     * 销毁定位
     */
    private void stopLocation() {

        // The null check makes a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view must receive the activity's lifecycle calls; these overrides forward
        // destroy, resume, pause and state saving to it.
        mMapView.onDestroy();
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRouteStatusLoaded(CheckRouteStatusRes statusRes) {
        // Saving the status lets isInputValid pass its first check; the old marker moves to the
        // stored coordinates.
        routeStatus = statusRes;
        LatLonPoint latLonPoint = new LatLonPoint(statusRes.getLatitude(), statusRes.getLongitude());
        oldLocationMarker.setPosition(CoordinateUtils.toLatLng(latLonPoint));
        // This is the screen's first geocode, so its result sets oldCity and starts the location
        // fix.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,10.0f,"autonavi");
        geocoder.getFromLocationAsyn(query);
        // Shows the server's stored address text directly rather than the geocoded one.
        mTxtLocationOld.setText(statusRes.getGpsLocation());

    }

    @Override
    public void onCorrectSuccess() {
        showToast("校正成功");
        // Posted as sticky so a line info screen that subscribes after this one closes still
        // receives the refresh.
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        finish();
    }

    /**
     * Forward geocoding is never requested here; only reverse lookups are issued.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 为高德接口成功码
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with missing result data shows a no-data toast; any other code is
            // shown as the raw number.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // 首次解析的是原地址，之后再开始定位当前地址
                if (firstLocate) {
                    // If the first lookup fails, location is started at the end of this method
                    // instead, and oldCity stays unset.
                    firstLocate = false;
                    oldCity = regeocodeResult.getRegeocodeAddress().getCity();
                    startLocation();
                } else {
                    // Every later lookup overwrites the current city and address.
                    newCity = regeocodeResult.getRegeocodeAddress().getCity();
                    newLocation = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    mTxtLocationNew.setText(newLocation);
                }
            } else {
                ToastUtils.showLong(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showLong(this, String.valueOf(rCode));
        }
        if (firstLocate) {
            firstLocate = false;
            startLocation();
        }
    }

    @OnClick({R.id.txt_right, R.id.iv_back, R.id.txt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_confirm:
                // Validation comes before the dialog, so missing data shows a toast instead of the
                // question.
                if(isInputValid()){
                    TipsDialog.newBuilder(this)
                            .setTitle("提示")
                            .setMessage("确认校正该门店地址吗？")
                            .setButton(new TipsDialog.OnClickListener() {
                                @Override
                                public void onItem(TipsDialog dialog, int which) {
                                    // Only which == 1 submits; every button press dismisses the
                                    // dialog.
                                    if (which == 1) {

                                        // Arguments follow the contract's order, with newCity
                                        // before oldCity and the address between latitude and
                                        // longitude; outboundOrgId and outboundOrgName fill the
                                        // demand id and name.
                                        presenter.submitShopLocation(newCity,oldCity,deliveryNo,outboundOrgId,outboundOrgName,latitude,newLocation,longitude,routeStatus,getRemark());
                                    }
                                    dialog.dismiss();
                                }
                            }, "取消", "确定")
                            .create().show();
                }

                break;
        }
    }

    private String getRemark() {
        // Surrounding whitespace is trimmed; an empty remark is still sent.
        return mEdtRemark.getText().toString().trim();
    }

    private boolean isInputValid() {

        // The old side is taken from routeStatus as a whole, so only its presence is checked.
        if(routeStatus == null){
            showToast("未获取到原地址信息");
            return false;
        }
        // The current side needs both coordinates changed from -1 and a non-empty new city and
        // address, which come only from the second geocode.
        if(!(latitude!=-1&&longitude!=-1&&!TextUtils.isEmpty(newCity)&&!TextUtils.isEmpty(newLocation))){
            showToast("未获取到当前地址信息");
            return false;
        }
        return true;
    }

    /**
     * Shows a long toast with the given text.
     */
    private void showToast(String message) {
        ToastUtils.showLong(this,message);
    }
}
