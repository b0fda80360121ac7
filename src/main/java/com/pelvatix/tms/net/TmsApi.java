/*
 * Declares the server's HTTP interface as a Retrofit service: each method is a POST whose argument
 * is serialized as the request body and whose reply is read as an HttpResult around typed data.
 * Because ApiCallback<T> implements Callback<HttpResult<T>>, any method here returning
 * Call<HttpResult<X>> is enqueued with an ApiCallback<X>, whose onSuccess receives the X. Methods
 * only build an unexecuted Call; nothing is sent until the caller enqueues or executes it, and a
 * Call runs once, so it must be cloned to retry. Relative paths are appended to the base URL given
 * when the interface is instantiated, while paths starting with a slash keep only that URL's host.
 */
package com.pelvatix.tms.net;

import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.GroupBean;
import com.pelvatix.tms.module.GroupReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.request.ActualLineReq;
import com.pelvatix.tms.module.request.AllDriverArrangeReq;
import com.pelvatix.tms.module.request.CarInfo;
import com.pelvatix.tms.module.request.CarInfoReq;
import com.pelvatix.tms.module.request.ChangShopLocationReq;
import com.pelvatix.tms.module.request.ChangePasswordReq;
import com.pelvatix.tms.module.request.CheckRouteStatusReq;
import com.pelvatix.tms.module.request.CommodityReq;
import com.pelvatix.tms.module.request.CompleteDeliveryOrderReq;
import com.pelvatix.tms.module.request.ConfirmBackSendReq;
import com.pelvatix.tms.module.request.ConfirmPickGoodsReq;
import com.pelvatix.tms.module.request.ConfirmPickLineReq;
import com.pelvatix.tms.module.request.ConfirmPickReq;
import com.pelvatix.tms.module.request.DataCollectionListReq;
import com.pelvatix.tms.module.request.DemandBackPickDataReq;
import com.pelvatix.tms.module.request.DemandCheckInReq;
import com.pelvatix.tms.module.request.DemandLogReq;
import com.pelvatix.tms.module.request.DemandPackageDetailReq;
import com.pelvatix.tms.module.request.DetailForBackPickReq;
import com.pelvatix.tms.module.request.DetailForBackSignReq;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.request.DictionaryItemReq;
import com.pelvatix.tms.module.request.DriverArrangeReq;
import com.pelvatix.tms.module.request.FilterBackSignReq;
import com.pelvatix.tms.module.request.InsertReceiptOrderReq;
import com.pelvatix.tms.module.request.LineInfoReq;
import com.pelvatix.tms.module.request.LogOutReq;
import com.pelvatix.tms.module.request.LoginDriverListReq;
import com.pelvatix.tms.module.request.LogisticsReq;
import com.pelvatix.tms.module.request.MineReq;
import com.pelvatix.tms.module.request.OrderBackSignDataReq;
import com.pelvatix.tms.module.request.OrderDetailReq;
import com.pelvatix.tms.module.request.OrderRequireReq;
import com.pelvatix.tms.module.request.OrderShopSinnUploadPictureReq;
import com.pelvatix.tms.module.request.ParamsReq;
import com.pelvatix.tms.module.request.PayByCashReq;
import com.pelvatix.tms.module.request.PayByScanCodeReq;
import com.pelvatix.tms.module.request.PayMoneyOrderListReq;
import com.pelvatix.tms.module.request.PayWayReq;
import com.pelvatix.tms.module.request.PushTaskReq;
import com.pelvatix.tms.module.request.QueryBuyInByBarcodeReq;
import com.pelvatix.tms.module.request.QueryBuyInListReq;
import com.pelvatix.tms.module.request.QueryProbeCountReq;
import com.pelvatix.tms.module.request.RefreshPayStatusReq;
import com.pelvatix.tms.module.request.RejectionOrderReq;
import com.pelvatix.tms.module.request.SearchOrderReq;
import com.pelvatix.tms.module.request.SelectByDriverReq;
import com.pelvatix.tms.module.request.SelectCarInfoCountReq;
import com.pelvatix.tms.module.request.SelectHistoryByDriverReq;
import com.pelvatix.tms.module.request.SelectReceiptOrderReq;
import com.pelvatix.tms.module.request.SignOrderReq;
import com.pelvatix.tms.module.request.TaskDeliveryLineReq;
import com.pelvatix.tms.module.request.TaskPackageReq;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.request.TaskSelectReq;
import com.pelvatix.tms.module.request.UpLocationReq;
import com.pelvatix.tms.module.request.UpdateCarInfoReq;
import com.pelvatix.tms.module.request.UpdateReceiptOrderReq;
import com.pelvatix.tms.module.request.UpdateXGTokenReq;
import com.pelvatix.tms.module.request.UploadUnusualReq;
import com.pelvatix.tms.module.request.WmsOpenReq;
import com.pelvatix.tms.module.request.selectDemandPackageReq;
import com.pelvatix.tms.module.response.ActualLineRes;
import com.pelvatix.tms.module.response.BoxDetailResp;
import com.pelvatix.tms.module.response.BuyInRes;
import com.pelvatix.tms.module.response.CheckRouteStatusRes;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.DemandLogRes;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.module.response.DriverArrangeParentRes;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.module.response.DriverInfoRes;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.module.response.HumitureDataRes;
import com.pelvatix.tms.module.response.LineInfoRes;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.module.response.LogisticsRes;
import com.pelvatix.tms.module.response.MainInfoRes;
import com.pelvatix.tms.module.response.OrderBackSignDataRes;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;
import com.pelvatix.tms.module.response.OrderDemandDetailRes;
import com.pelvatix.tms.module.response.OrderDemandPickDataRes;
import com.pelvatix.tms.module.response.OrderDetailRes;
import com.pelvatix.tms.module.response.OrderListRes;
import com.pelvatix.tms.module.response.OrderPickDataRes;
import com.pelvatix.tms.module.response.OrderRequireRes;
import com.pelvatix.tms.module.response.OutHouseInfoRes;
import com.pelvatix.tms.module.response.ParamsRes;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayMoneyOrderListRes;
import com.pelvatix.tms.module.response.PayMoneyShopListRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.module.response.SearchOrderRes;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.module.response.SelectByDriverRes;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.module.response.SelectReceiptOrderRes;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;
import com.pelvatix.tms.module.response.TaskOrderMaster;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.line.LinePickDataBean;
import com.pelvatix.tms.module.response.orderbox.OrderBoxPick;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The generic type inside HttpResult is exactly what ApiCallback.onSuccess receives, and it takes
 * several shapes here: a single model, a bare List, an HttpRecords wrapper, an Integer, Boolean or
 * String, or Object where the data is not bound to any model class. Changing a return type changes
 * what every caller's callback receives. Leading slashes matter: with a base URL whose path is
 * /api/, "portal/mobile/info" goes to /api/portal/mobile/info, but "/portal/tms/isWmsOpen" goes to
 * /portal/tms/isWmsOpen.
 */
public interface TmsApi {
    /* 首页 */
    // 获取首页信息
    @POST("portal/mobile/info")
    Call<HttpResult<MainInfoRes>> getMainInfo(@Body BaseReq baseReq);

    /* 车辆信息 */
    // 获取车辆信息
    @POST("car/mobile/selectByDriver")
    Call<HttpResult<HttpRecords<SelectByDriverRes>>> listCarsByDriver(@Body BaseReq baseReq);

    /* 实时定位 */
    // 查询线路列表
    @POST("locus/mobile/selectActualLine")
    Call<HttpResult<List<ActualLineRes>>> listActualLines(@Body ActualLineReq actualLineReq);

    // 上传位置
    @POST("locus/mobile/upLocation")
    Call<HttpResult<Object>> uploadLocation(@Body UpLocationReq upLocationReq);


    /* 门店签到 */
    // 获取门店签到列表
    @POST("taskDeliveryLine/mobile/listDataByDeliveryNo")
    Call<HttpResult<HttpRecords<LineInfoRes>>> listLineInfos(@Body LineInfoReq lineInfoReq);

    // 更改门店位置
    @POST("locationCheckRecord/mobile/checkLocation")
    Call<HttpResult<Object>> checkShopLocation(@Body ChangShopLocationReq changShopLocationReq);


    /* 运输单任务 */
    // 提单完成
    @POST("taskDeliveryOrder/mobile/completeDeliveryOrder")
    Call<HttpResult<Object>> completeDeliveryOrder(@Body CompleteDeliveryOrderReq completeDeliveryOrderReq);

    // 根据运输单号查询运输单详情
    @POST("taskDeliveryOrder/mobile/selectByDeliveryNo")
    Call<HttpResult<SelectByDeliveryNoRes>> getDeliveryOrder(@Body TaskReq task);


    // 获取运输线路列表
    @POST("driverArrange/mobile/tms/queryByDriver")
    Call<HttpResult<DriverArrangeParentRes>> getDriverArrangeByDriver(@Body DriverArrangeReq driverArrangeReq);

    // 查询WMS是否开启
    @POST("/portal/tms/isWmsOpen")
    Call<HttpResult<WmsOpenRes>> isWmsOpen(@Body WmsOpenReq wmsOpenReq);

    /* 签到*/
    // 提交签到
    @POST("/taskDeliveryLine/mobile/uploadPicture")
    Call<HttpResult<Object>> uploadPicture(@Body OrderShopSinnUploadPictureReq uploadPictureReq);

    // 门店需求签到信息查询
    @POST("/taskDeliveryLine/mobile/selectDemandPickData")
    Call<HttpResult<HttpRecords<OrderDemandPickDataRes>>> getDemandPickData(@Body TaskReq task);


    /* 任务详情 */
    // 根据运输单号获取运输单详情
    @POST("taskDeliveryLine/mobile/detailByDeliveryNo")
    Call<HttpResult<List<TaskDeliveryLineRes>>> getDeliveryLineDetails(@Body TaskDeliveryLineReq taskDeliveryLineReq);

    // 推送新任务
    @POST("taskDeliveryOrder/mobile/selectByDriverId")
    Call<HttpResult<List<SelectByDriverIdRes>>> listTasksByDriverId(@Body PushTaskReq pushTaskReq);


    // 获取司机列表 -- 登录
    @POST("driver/mobile/groupsForDriver")
    Call<HttpResult<HttpRecords<GroupBean>>> listGroupsForDriver(@Body GroupReq groupReq);

    // 登录
    @POST("driver/mobile/changeLogin")
    Call<HttpResult<UserBean>> changeLogin(@Body GroupReq groupReq);


    /* 我的*/
    // 获取司机信息
    @POST("driver/mobile/selectById")
    Call<HttpResult<HttpRecords<DriverInfoRes>>> getDriverById(@Body MineReq mineReq);

    // 退出登录
    @POST("driverUser/mobile/logout")
    Call<HttpResult<Object>> logout(@Body LogOutReq logOutReq);

    // 修改密码
    @POST("driverUser/mobile/changePassword")
    Call<HttpResult<Object>> changePassword(@Body ChangePasswordReq changePasswordReq);


    /* 新任务*/
    // 检测完成发车
    @POST("taskDeliveryLine/mobile/checkRouteStatus")
    Call<HttpResult<CheckRouteStatusRes>> checkRouteStatus(@Body CheckRouteStatusReq checkRouteStatusReq);

    // 根据订单号获取装车详情
    @POST("taskOrderDetail/mobile/selectByOrderNo")
    Call<HttpResult<LoadingDetailRes>> getLoadingDetailByOrderNo(@Body CommodityReq commodityReq);

    // 根据运输单获取装车详情
    @POST("taskOrderDetail/mobile/listDataByDeliveryNo")
    Call<HttpResult<LoadingDetailRes>> listLoadingDetails(@Body TaskSelectReq taskSelectReq);

    // 根据司机密码登录
    @POST("/driverUser/mobile/getDriverList")
    Call<HttpResult<List<DriverInfoRes>>> getDriverList(@Body LoginDriverListReq loginDriverListReq);

    // 获取任务单详情
    @POST("taskOrderMaster/mobile/selectByOrderNo")
    Call<HttpResult<OrderDetailRes>> getOrderDetail(@Body OrderDetailReq orderDetailReq);

    // 根据司机查询任务单
    @POST("taskOrderMaster/mobile/selectByDriver")
    Call<HttpResult<HttpRecords<OrderListRes>>> listOrdersByDriver(@Body SelectByDriverReq selectByDriverReq);

    // 根据司机查询历史订单
    @POST("orderMaster/mobile/selectHistoryByDriver")
    Call<HttpResult<HttpRecords<OrderListRes>>> listOrderHistoryByDriver(@Body SelectByDriverReq selectByDriverReq);

    // 根据订单号搜索订单
    @POST("orderMaster/mobile/selectByOrderNo")
    Call<HttpResult<HttpRecords<SearchOrderRes>>> searchOrders(@Body SearchOrderReq searchOrderReq);

    // 查询物流信息
    @POST("orderMaster/mobile/selectLogById")
    Call<HttpResult<LogisticsRes>> getLogistics(@Body LogisticsReq logisticsReq);


    /*信息采集*/
    // 采集信息查询
    @POST("deliveryOrder/mobile/selectNowCarInfo")
    Call<HttpResult<HttpRecords<SelectByDriverIdRes>>> listNowCarInfo(@Body DataCollectionListReq dataCollectionListReq);

    // 获取任务单号或运输单号查询车辆信息
    @POST("/carInfo/mobile/selectByDeliveryNo")
    Call<HttpResult<CarInfo>> getCarInfoByDeliveryNo(@Body CarInfoReq carInfoReq);

    // 选择车次
    @POST("deliveryOrder/mobile/selectHistoryByDriver")
    Call<HttpResult<HttpRecords<SelectByDriverIdRes>>> listHistoryByDriver(@Body SelectHistoryByDriverReq selectHistoryByDriverReq);

    // 车辆信息采集已使用辆数
    @POST("deliveryOrder/mobile/selectCarInfoCount")
    Call<HttpResult<Integer>> getCarInfoCount(@Body SelectCarInfoCountReq selectCarInfoCountReq);

    // 提交车辆信息采集
    @POST("/carInfo/mobile/insertCollectionInfo")
    Call<HttpResult<Object>> insertCarCollectionInfo(@Body UpdateCarInfoReq updateCarInfoReq);

    // 重新提交车辆信息采集
    @POST("carInfo/mobile/reInsertCollectionInfo")
    Call<HttpResult<Object>> reInsertCarCollectionInfo(@Body UpdateCarInfoReq updateCarInfoReq);

    /* WMS需求信息 */
    // 门店需求确认拣货信息
    @POST("taskPackage/mobile/demandPackageDetail")
    Call<HttpResult<List<DemandPackageDetailRes>>> getDemandPackageDetails(@Body DemandPackageDetailReq demandPackageDetailReq);

    // WMS需求根据司机确认收货
    @POST("taskPackage/mobile/confirmSign")
    Call<HttpResult<Object>> confirmSignPackages(@Body List<DemandPackageDetailRes> demandPackageDetailResList);

    // 查询需求包裹
    @POST("taskPackage/mobile/selectDemandPackage")
    Call<HttpResult<List<SelectDemandPackageRes>>> selectDemandPackages(@Body selectDemandPackageReq selectDemandPackageReq);

    // 查询包裹明细
    @POST("taskPackage/mobile/selectPackageDetail")
    Call<HttpResult<List<TaskPackageRes>>> listPackageDetails(@Body TaskPackageReq taskPackageReq);

    // 需求信息日志查询
    @POST("demandLog/mobile/selectByDemandId")
    Call<HttpResult<List<DemandLogRes>>> listDemandLogs(@Body DemandLogReq demandLogReq);

    // 查询检验数据
    @POST("/taskDeliveryLine/mobile/selectDemandBackPickData")
    Call<HttpResult<DemandBackPickDataRes>> getDemandBackPickData(@Body DemandBackPickDataReq demandBackPickDataReq);

    // 配送提示
    @POST("taskOrderMaster/mobile/deliveryTip")
    Call<HttpResult<List<OrderRequireRes>>> getDeliveryTips(@Body OrderRequireReq orderRequireReq);

    //监听通知屏蔽状态
    @POST("/taskPackage/mobile/filterBackSign")
    Call<HttpResult<Boolean>> filterBackSign(@Body FilterBackSignReq filterBackSignReq);

    // 循环推送wms出库通知少
    @POST("taskDeliveryOrder/mobile/tipDemandSendNum")
    Call<HttpResult<OutHouseInfoRes>> tipDemandSendNum(@Body FilterBackSignReq filterBackSignReq);

    //门店回仓拣货查询
    @POST("taskPackage/mobile/detailForBackPick")
    Call<HttpResult<List<DetailForBackPickRes>>> getDetailForBackPick(@Body DetailForBackPickReq req);

    //门店回仓签到
    @POST("taskPackage/mobile/detailForBackSign")
    Call<HttpResult<List<DetailForBackPickRes>>> getDetailForBackSign(@Body DetailForBackSignReq req);

    //门店回仓签收确认
    @POST("taskPackage/mobile/confirmBackSign")
    Call<HttpResult<Object>> confirmBackSignDetails(@Body List<DetailForBackPickRes> list);

    // WMS需求确认收货配送单
    @POST("deliveryOrder/mobile/send")
    Call<HttpResult<Object>> sendDeliveryOrder(@Body CompleteDeliveryOrderReq completeDeliveryOrderReq);

    // WMS需求-司机-仓库签到
    @POST("/taskDeliveryLine/mobile/demandCheckIn")
    Call<HttpResult<Object>> demandCheckIn(@Body DemandCheckInReq demandCheckInReq);

    /**
     * The path starts with a slash, so it is resolved from the host root and any path in the base
     * URL is dropped. The request is a ConfirmPickGoodsReq, and its nested PickOrderReq type is
     * what confirmCratingPick below sends on its own. The reply data is untyped, so the caller can
     * only tell the outcome from the code that ApiCallback checks.
     */
    @POST("/taskOrderMaster/mobile/confirmPickGoods")
    Call<HttpResult<Object>> confirmPickGoods(@Body ConfirmPickGoodsReq confirmPickOrderReq);

    // WMS需求-司机-拆筐拣货
    @POST("taskOrderMaster/mobile/confirmCratingPick")
    Call<HttpResult<Object>> confirmCratingPick(@Body ConfirmPickGoodsReq.PickOrderReq pickOrderReq);

    // 新增入库单
    @POST("receiptOrder/mobile/insert")
    Call<HttpResult<Object>> insertReceiptOrder(@Body InsertReceiptOrderReq insertReceiptOrderReq);

    /**
     * Shares the receiptOrder/mobile prefix with insertReceiptOrder above but takes
     * UpdateReceiptOrderReq instead of InsertReceiptOrderReq. Both paths are relative, so both
     * follow the base URL's path. The reply data is Object, so a success reaches onSuccess with
     * whatever the server put in the data field, unconverted to a model.
     */
    @POST("receiptOrder/mobile/update")
    Call<HttpResult<Object>> updateReceiptOrder(@Body UpdateReceiptOrderReq receiptOrderReq);

    /**
     * 部分拣货
     * @param pickOrderReqList
     * @return
     */
    @POST("taskOrderMaster/mobile/confirmLinePick")
    Call<HttpResult<Object>> confirmLinePick(@Body ConfirmPickLineReq pickOrderReqList);

    /**
     * 部分拣货-撤销拣货
     * @param req
     * @return
     */
    @POST("/taskOrderMaster/mobile/cancelPickGoods")
    Call<HttpResult<Object>> cancelPickGoods(@Body TaskReq req);

    // WMS需求-司机-完成拣货界面的获取司机任务
    @POST("taskOrderMaster/mobile/listDataByDeliveryNo")
    Call<HttpResult<HttpRecords<ListDataByDeliveryNoRes>>> listOrdersByDeliveryNo(@Body TaskReq task);

    // 规格相关
    @POST("canstant/mobile/selectByKey")
    Call<HttpResult<ParamsRes>> selectParamsByKey(@Body List<ParamsReq> paramsReqList);

    // 字典数据
    @POST("dictionary/mobile/listData")
    Call<HttpResult<HttpRecords<DictionaryItem>>> listDictionaryItems(@Body DictionaryItemReq dictionaryItemReq);

    /**
     * Posts the shared TaskReq, which many methods in this interface send to different endpoints,
     * and parses the reply as HttpRecords of LinePickDataBean. The converter binds the reply to
     * LinePickDataBean whatever path is written here, so pointing this method at another path also
     * requires a matching model type.
     */
    @POST("taskDeliveryLine/mobile/selectLinePickDataV2")
    Call<HttpResult<HttpRecords<LinePickDataBean>>> getLinePickData(@Body TaskReq task);

    /**
     * Uses the same LoginDriverListReq as getDriverList above, so one request object can be posted
     * to both: first to fetch a list of DriverInfoRes, then to this path. The reply is the same
     * UserBean type that changeLogin returns. The leading slash resolves the path from the host
     * root.
     */
    @POST("/driverUser/mobile/chooseDriverLogin")
    Call<HttpResult<UserBean>> chooseDriverLogin(@Body LoginDriverListReq req);

    /**
     * Sends UpdateXGTokenReq on a relative path. The method name and the request type name differ,
     * so both must be searched when tracing this call. The reply data is untyped, so the only
     * outcome a caller sees is success or an ApiException from the code checks in ApiCallback.
     */
    @POST("driverUser/mobile/updateToken")
    Call<HttpResult<Object>> updatePushToken(@Body UpdateXGTokenReq req);

    /**
     * Posts RejectionOrderReq under the taskOrderMaster/mobile prefix. Like signOrder below, it is
     * relative to the base URL and returns no typed data, so the two differ only in path and
     * request type.
     */
    @POST("taskOrderMaster/mobile/rejection")
    Call<HttpResult<Object>> rejectOrder(@Body RejectionOrderReq req);

    /**
     * Posts SignOrderReq on a relative path with an untyped reply. A caller's onSuccess therefore
     * receives the raw data value, not a model.
     */
    @POST("taskOrderMaster/mobile/sign")
    Call<HttpResult<Object>> signOrder(@Body SignOrderReq req);

    /**
     * Resolved from the host root because of the leading slash. The reply is a bare List of
     * OrderBackSignDataRes rather than an HttpRecords wrapper, so onSuccess receives the list
     * itself.
     */
    @POST("/taskDeliveryLine/mobile/selectBackSignData")
    Call<HttpResult<List<OrderBackSignDataRes>>> getBackSignData(@Body OrderBackSignDataReq req);

    //回传回仓结果
    @POST("taskPackage/mobile/confirmBackSend")
    Call<HttpResult<Object>> confirmBackSend(@Body ConfirmBackSendReq req);

    /**
     * The Java name carries a wms prefix while the path is taskPackage/mobile/confirmPick.
     * Renaming either one does not affect the other. The path is relative, so it follows the base
     * URL's path segments.
     */
    @POST("taskPackage/mobile/confirmPick")
    Call<HttpResult<Object>> wmsConfirmPick(@Body ConfirmPickReq req);

    //对接Wms需求
    @POST("/supplyOrder/mobile/insert")
    Call<HttpResult<Object>> insertSupplyOrder(@Body Goods req);

    // 根据条码查询采购商品
    @POST("/supplyOrder/mobile/queryByBarcode")
    Call<HttpResult<List<Goods>>> queryBuyInByBarcode(@Body QueryBuyInByBarcodeReq req);

    // 查询采购单列表
    @POST("/supplyOrder/mobile/queryData")
    Call<HttpResult<HttpRecords<BuyInRes>>> listBuyIns(@Body QueryBuyInListReq req);


    // 获取司机提单提货列表
    @POST("driverArrange/mobile/queryByDateAndDriver")
    Call<HttpResult<List<DriverArrangeRes>>> listAllDriverArranges(@Body AllDriverArrangeReq allDriverArrangeReq);


    /**
     * Takes a prebuilt MultipartBody, which Retrofit sends unchanged with its own multipart
     * content type and boundary instead of passing it to the JSON converter. The parts must be
     * assembled before the call, for example with MultipartBody.Builder. The reply data is a list
     * of strings, one list per call.
     */
    @POST("file/oss/batchUpload")
    Call<HttpResult<List<String>>> batchUploadFiles(@Body MultipartBody reqBody);

    // 异常上传
    @POST("unusualOrder/mobile/uploadUnusual")
    Call<HttpResult<Object>> uploadUnusual(@Body UploadUnusualReq uploadUnusualReq);

    /*数据采集*/
    // 查看实时数据
    @POST("humiture/mobile/queryData")
    Call<HttpResult<List<HumitureDataRes>>> queryHumitureData(@Body QueryProbeCountReq req);

    // 获取最新的探针数量
    @POST("humiture/mobile/queryProbeCount")
    Call<HttpResult<List<String>>> queryProbeCount(@Body QueryProbeCountReq req);

    /* 支付相关 */
    // 查询订单接收状态
    @POST("/orderMaster/mobile/getOrderReceiveStatus")
    Call<HttpResult<Object>> getOrderReceiveStatus(@Body RefreshPayStatusReq req);

    // 获取支付方式
    @POST("/orderMaster/mobile/selectPayWayList")
    Call<HttpResult<HttpRecords<PayWayRes>>> listPayWays(@Body PayWayReq req);

    // 扫码支付
    @POST("/orderMaster/mobile/confirmPay")
    Call<HttpResult<PayByScanCodeRes>> confirmPayByScanCode(@Body PayByScanCodeReq req);

    // 现金支付
    @POST("/orderMaster/mobile/confirmPayByCash")
    Call<HttpResult<Object>> confirmPayByCash(@Body PayByCashReq req);

    // 总单查询
    @POST("/orderMaster/mobile/selectOrderList")
    Call<HttpResult<List<PayMoneyOrderListRes>>> listPayMoneyOrders(@Body PayMoneyOrderListReq req);

    // 获取商店
    @POST("/orderMaster/mobile/selectDemandList")
    Call<HttpResult<List<PayMoneyShopListRes>>> listDemandShops(@Body BaseReq req);

    // 获取IP
    @POST("/orderMaster/mobile/getIp")
    Call<HttpResult<String>> getIp(@Body BaseReq req);

    // 查询入库单
    @POST("receiptOrder/mobile/selectByOrderNo")
    Call<HttpResult<SelectReceiptOrderRes>> getReceiptOrder(@Body SelectReceiptOrderReq selectReceiptOrderReq);

    // 运输单上货信息查询
    @POST("/taskDeliveryLine/mobile/selectDeliveryDetail")
    Call<HttpResult<List<OrderDeliveryDetailRes>>> getDeliveryDetails(@Body TaskReq task);

    // 查询待收数量
    @POST("/orderMaster/mobile/waitToReceiveCount")
    Call<HttpResult<Integer>> getWaitToReceiveCount(@Body BaseReq baseReq);

    // 运输单回仓详情查询
    @POST("/taskOrderMaster/mobile/selectDemandOrderDetail")
    Call<HttpResult<List<OrderDemandDetailRes>>> getDemandOrderDetails(@Body TaskReq task);

    // 回仓确认
    @POST("/taskOrderMaster/mobile/confirmBackSign")
    Call<HttpResult<Object>> confirmOrderBackSign(@Body List<TaskOrderMaster> masters);

    // 拣货 查询
    @POST("taskDeliveryLine/mobile/selectPickData")
    Call<HttpResult<List<OrderPickDataRes>>> getPickData(@Body TaskReq task);

    // 点确认回仓
    @POST("/taskOrderMaster/mobile/confirmBackPickGoods")
    Call<HttpResult<Object>> confirmBackPickGoods(@Body List<TaskOrderMaster> masters);

    // 取消回仓
    @POST("/taskOrderMaster/mobile/cancelBackOrder")
    Call<HttpResult<Object>> cancelBackOrder(@Body List<TaskOrderMaster> masters);

    /* 商品箱数 */
    /**
     * 查询拆筐数据
     *
     * @param task
     * @return
     */
    @POST("crating/mobile/getCratingInfo")
    Call<HttpResult<HttpRecords<BoxDetailResp>>> getCratingInfo(@Body TaskReq task);

    /**
     * Sends the same TaskReq as getCratingInfo above, but to a different path. It expects
     * HttpRecords of OrderBoxPick instead of BoxDetailResp, so the two replies need separate
     * handling.
     */
    @POST("taskDeliveryLine/mobile/getCratingPickData")
    Call<HttpResult<HttpRecords<OrderBoxPick>>> getCratingPickData(@Body TaskReq task);

    /**
     * Reuses OrderDetailReq, the request type getOrderDetail sends, so one request object can be
     * posted to both paths. This one returns SelectDifferenceRes instead of OrderDetailRes.
     */
    @POST("taskOrderMaster/mobile/selectDifference")
    Call<HttpResult<SelectDifferenceRes>> getOrderDifference(@Body OrderDetailReq req);

    /**
     * Returns a bare List of BoxDetailResp, whereas getCratingInfo wraps the same type in
     * HttpRecords. Code handling both replies must unwrap them differently before reading the
     * items.
     */
    @POST("taskOrderMaster/mobile/getDemandCratingDetail")
    Call<HttpResult<List<BoxDetailResp>>> getDemandCratingDetail(@Body TaskReq req);
}
