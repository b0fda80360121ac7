/*
 * Implements TmsService by forwarding each request method to one TmsApi endpoint. Every such
 * method builds a TmsApi through ApiClient.createWithBaseUrl, calls one endpoint with the caller's
 * request object, and passes the caller's callback to enqueue. No method returns data; results
 * reach the caller only through the ApiCallback, whose type parameter fixes the expected response
 * shape. Four methods (location upload, actual lines, probe count and humiture data) target
 * ServerConfig.getPortalHost(), and the other request methods target ServerConfig.apiHost. The
 * class holds no fields, so calls share no state and need no particular order.
 */
package com.pelvatix.tms.api;

import android.support.annotation.NonNull;

import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.request.ActualLineReq;
import com.pelvatix.tms.module.request.AllDriverArrangeReq;
import com.pelvatix.tms.module.request.CommodityReq;
import com.pelvatix.tms.module.request.CompleteDeliveryOrderReq;
import com.pelvatix.tms.module.request.ConfirmBackSendReq;
import com.pelvatix.tms.module.request.ConfirmPickGoodsReq;
import com.pelvatix.tms.module.request.ConfirmPickReq;
import com.pelvatix.tms.module.request.DemandLogReq;
import com.pelvatix.tms.module.request.DemandPackageDetailReq;
import com.pelvatix.tms.module.request.DetailForBackPickReq;
import com.pelvatix.tms.module.request.DetailForBackSignReq;
import com.pelvatix.tms.module.request.DriverArrangeReq;
import com.pelvatix.tms.module.request.InsertReceiptOrderReq;
import com.pelvatix.tms.module.request.LineInfoReq;
import com.pelvatix.tms.module.request.LogOutReq;
import com.pelvatix.tms.module.request.LogisticsReq;
import com.pelvatix.tms.module.request.OrderDetailReq;
import com.pelvatix.tms.module.request.PushTaskReq;
import com.pelvatix.tms.module.request.QueryProbeCountReq;
import com.pelvatix.tms.module.request.RejectionOrderReq;
import com.pelvatix.tms.module.request.SearchOrderReq;
import com.pelvatix.tms.module.request.SelectByDriverReq;
import com.pelvatix.tms.module.request.SelectHistoryByDriverReq;
import com.pelvatix.tms.module.request.SelectReceiptOrderReq;
import com.pelvatix.tms.module.request.SignOrderReq;
import com.pelvatix.tms.module.request.TaskDeliveryLineReq;
import com.pelvatix.tms.module.request.TaskPackageReq;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.request.TaskSelectReq;
import com.pelvatix.tms.module.request.UpLocationReq;
import com.pelvatix.tms.module.request.UpdateReceiptOrderReq;
import com.pelvatix.tms.module.request.UploadUnusualReq;
import com.pelvatix.tms.module.request.selectDemandPackageReq;
import com.pelvatix.tms.module.response.ActualLineRes;
import com.pelvatix.tms.module.response.DemandLogRes;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.module.response.DriverArrangeParentRes;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.tms.module.response.HumitureDataRes;
import com.pelvatix.tms.module.response.LineInfoRes;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.module.response.LogisticsRes;
import com.pelvatix.tms.module.response.MainInfoRes;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;
import com.pelvatix.tms.module.response.OrderDemandDetailRes;
import com.pelvatix.tms.module.response.OrderDemandPickDataRes;
import com.pelvatix.tms.module.response.OrderDetailRes;
import com.pelvatix.tms.module.response.OrderListRes;
import com.pelvatix.tms.module.response.OrderPickDataRes;
import com.pelvatix.tms.module.response.SearchOrderRes;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.module.response.SelectByDriverRes;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.module.response.SelectReceiptOrderRes;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;
import com.pelvatix.tms.module.response.TaskPackageRes;

import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.TmsApi;

import java.util.List;

public class TmsApiClient implements TmsService {
    /**
     * Returns a fresh instance on every call; because the class has no fields, any two instances
     * behave the same and callers can keep one or create one per use.
     */
    public static TmsApiClient create() {
        return new TmsApiClient();
    }

    /**
     * The body is empty, so the given user is neither stored nor sent anywhere by this
     * implementation.
     */
    @Override
    public void saveUser(@NonNull UserBean user) {

    }

    @Override
    public void getMainInfo(BaseReq req, ApiCallback<MainInfoRes> callback) {
        // A new TmsApi is built on every request and ServerConfig.apiHost is read at that moment
        // rather than cached, so the host in effect when the method runs decides where the request
        // goes; the same pattern repeats in every method below.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getMainInfo(req)
                .enqueue(callback);
    }

    /**
     * 推送订单
     */
    @Override
    public void pushTask(PushTaskReq req, ApiCallback<List<SelectByDriverIdRes>> callback) {
        // Forwards to the listTasksByDriverId endpoint; the callback receives a plain list of
        // SelectByDriverIdRes, whereas selectHistoryByDriver below delivers the same element type
        // inside an HttpRecords wrapper.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listTasksByDriverId(req)
                .enqueue(callback);
    }

    @Override
    public void selectHistoryByDriver(SelectHistoryByDriverReq req, ApiCallback<HttpRecords<SelectByDriverIdRes>> callback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listHistoryByDriver(req)
                .enqueue(callback);
    }

    /**
     * Like getMainInfo it takes a bare BaseReq with no call-specific fields; the reply from
     * listCarsByDriver arrives wrapped in HttpRecords.
     */
    @Override
    public void getSelectByDriver(BaseReq req, ApiCallback<HttpRecords<SelectByDriverRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listCarsByDriver(req)
                .enqueue(apiCallback);
    }

    /**
     * Returns a single SelectByDeliveryNoRes for the given TaskReq; getListByDeliveryNo takes the
     * same request type but reaches a different endpoint and yields an HttpRecords list instead.
     */
    @Override
    public void getTask(TaskReq req, ApiCallback<SelectByDeliveryNoRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDeliveryOrder(req)
                .enqueue(apiCallback);
    }

    /**
     * Shares TaskReq with getTask and with the four order-detail methods near the end, each of
     * which hits its own endpoint, so changing TaskReq affects all six calls.
     */
    @Override
    public void getListByDeliveryNo(TaskReq req, ApiCallback<HttpRecords<ListDataByDeliveryNoRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .listOrdersByDeliveryNo(req)
                .enqueue(apiCallback);
    }

    /**
     * Yields the same LoadingDetailRes type as getCommodity, but from the listLoadingDetails
     * endpoint with a TaskSelectReq instead of a CommodityReq.
     */
    @Override
    public void selectTask(TaskSelectReq req, ApiCallback<LoadingDetailRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listLoadingDetails(req)
                .enqueue(apiCallback);
    }

    /**
     * selectByDriver and getDriverOrderList take the same request and response types yet call
     * different endpoints (listOrdersByDriver here, listOrderHistoryByDriver there), so swapping
     * them changes which data comes back without any compile error.
     */
    @Override
    public void selectByDriver(SelectByDriverReq req, ApiCallback<HttpRecords<OrderListRes>> callback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listOrdersByDriver(req)
                .enqueue(callback);
    }

    @Override
    public void getDriverOrderList(SelectByDriverReq req,
                                   ApiCallback<HttpRecords<OrderListRes>> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listOrderHistoryByDriver(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getOrderDetail(OrderDetailReq req, ApiCallback<OrderDetailRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getOrderDetail(req)
                .enqueue(apiCallback);
    }

    /**
     * Goes to getLoadingDetailByOrderNo, so the reply has the LoadingDetailRes shape also used by
     * selectTask.
     */
    @Override
    public void getCommodity(CommodityReq req, ApiCallback<LoadingDetailRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getLoadingDetailByOrderNo(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getLogistics(LogisticsReq req, ApiCallback<LogisticsRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getLogistics(req)
                .enqueue(apiCallback);
    }

    /**
     * Reuses OrderDetailReq from getOrderDetail; only the endpoint and the SelectDifferenceRes
     * response type differ.
     */
    @Override
    public void getOrderDifference(OrderDetailReq req, ApiCallback<SelectDifferenceRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getOrderDifference(req)
                .enqueue(apiCallback);
    }

    /**
     * The Object type parameter leaves the response body untyped; the other write-style calls
     * below that pass ApiCallback<Object> (signing, rejecting, receipts, confirmations) follow the
     * same convention.
     */
    @Override
    public void uploadUnusual(UploadUnusualReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .uploadUnusual(req)
                .enqueue(apiCallback);
    }

    /**
     * Unlike its neighbours, the base URL comes from ServerConfig.getPortalHost(), evaluated per
     * call, so location uploads go to the portal host rather than apiHost.
     */
    @Override
    public void upLocation(UpLocationReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.getPortalHost())
                .uploadLocation(req)
                .enqueue(apiCallback);
    }

    /**
     * Line information comes from apiHost in HttpRecords form, while getActualLines further down
     * reads line data from the portal host as a plain list.
     */
    @Override
    public void getLineInfo(LineInfoReq req, ApiCallback<HttpRecords<LineInfoRes>> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listLineInfos(req)
                .enqueue(apiCallback);
    }


    /**
     * completeDeliveryOrder and finishDeliveryOrder accept the same CompleteDeliveryOrderReq but
     * post to different endpoints (completeDeliveryOrder and sendDeliveryOrder), so the choice of
     * method, not the request, selects the server action.
     */
    @Override
    public void completeDeliveryOrder(CompleteDeliveryOrderReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .completeDeliveryOrder(req)
                .enqueue(apiCallback);
    }

    @Override
    public void signOrder(SignOrderReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .signOrder(req)
                .enqueue(apiCallback);
    }

    /**
     * Insert, select and update of receipt orders each use their own request type; only
     * selectReceiptOrder returns a typed body.
     */
    @Override
    public void insertReceiptOrder(InsertReceiptOrderReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .insertReceiptOrder(req)
                .enqueue(apiCallback);
    }

    @Override
    public void selectReceiptOrder(SelectReceiptOrderReq req, ApiCallback<SelectReceiptOrderRes> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getReceiptOrder(req)
                .enqueue(apiCallback);
    }

    @Override
    public void updateReceiptOrder(UpdateReceiptOrderReq req, ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .updateReceiptOrder(req)
                .enqueue(apiCallback);
    }

    @Override
    public void rejectOrder(RejectionOrderReq req, ApiCallback<Object> apiCallback) {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .rejectOrder(req)
                .enqueue(apiCallback);
    }

    /**
     * Only sends the logout request; nothing local is cleared here, and the outcome is reported
     * solely through the callback.
     */
    @Override
    public void logOut(LogOutReq req, ApiCallback<Object> apiCallback){
       ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
               .logout(req)
               .enqueue(apiCallback);
    }

    /**
     * Results arrive wrapped in HttpRecords of SearchOrderRes from the searchOrders endpoint.
     */
    @Override
    public void searchOrder(SearchOrderReq req,ApiCallback<HttpRecords<SearchOrderRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .searchOrders(req)
                .enqueue(apiCallback);
    }

    /**
     * Returns one DriverArrangeParentRes for a single driver request, whereas getAllDriverArrange
     * returns a flat list of DriverArrangeRes.
     */
    @Override
    public void getDriverArrange(DriverArrangeReq req,ApiCallback<DriverArrangeParentRes> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDriverArrangeByDriver(req)
                .enqueue(apiCallback);
    }

    /**
     * Package details and delivery-line details are separate endpoints, each returning a plain
     * list rather than HttpRecords.
     */
    @Override
    public void getTaskPackage(TaskPackageReq req,ApiCallback<List<TaskPackageRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listPackageDetails(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getTaskDeliveryLine(TaskDeliveryLineReq req,ApiCallback<List<TaskDeliveryLineRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDeliveryLineDetails(req)
                .enqueue(apiCallback);
    }

    /**
     * Sends the shared CompleteDeliveryOrderReq to the sendDeliveryOrder endpoint; see
     * completeDeliveryOrder for the sibling call.
     */
    @Override
    public void finishDeliveryOrder(CompleteDeliveryOrderReq req,ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .sendDeliveryOrder(req)
                .enqueue(apiCallback);
    }

    /**
     * Demand logs arrive as a plain list of DemandLogRes.
     */
    @Override
    public void getDemandLog(DemandLogReq req,ApiCallback<List<DemandLogRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listDemandLogs(req)
                .enqueue(apiCallback);
    }

    @Override
    public void selectDemandPackage(selectDemandPackageReq req,ApiCallback<List<SelectDemandPackageRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .selectDemandPackages(req)
                .enqueue(apiCallback);
    }

    /**
     * Maps to the wmsConfirmPick endpoint; confirmPickGoods at the end takes a different request
     * type and endpoint.
     */
    @Override
    public void confirmPick(ConfirmPickReq req,ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .wmsConfirmPick(req)
                .enqueue(apiCallback);
    }

    /**
     * The list of DemandPackageDetailRes returned here is the same type that submitDemandPackages
     * sends, so fetched details can be edited and posted back as-is.
     */
    @Override
    public void getDemandPackageDetail(DemandPackageDetailReq req, ApiCallback<List<DemandPackageDetailRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDemandPackageDetails(req)
                .enqueue(apiCallback);
    }

    /**
     * The request body is the whole list rather than a request wrapper, sent to the
     * confirmSignPackages endpoint.
     */
    @Override
    public void submitDemandPackages(List<DemandPackageDetailRes> req, ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmSignPackages(req)
                .enqueue(apiCallback);
    }

    /**
     * Portal-host call; the list of ActualLineRes comes from listActualLines.
     */
    @Override
    public void getActualLines(ActualLineReq req, ApiCallback<List<ActualLineRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.getPortalHost())
                .listActualLines(req)
                .enqueue(apiCallback);
    }

    /**
     * getProbeCount and getHumitureData share QueryProbeCountReq and the portal host; the first
     * yields plain strings, the second HumitureDataRes entries.
     */
    @Override
    public void getProbeCount(QueryProbeCountReq req, ApiCallback<List<String>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.getPortalHost())
                .queryProbeCount(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getHumitureData(QueryProbeCountReq req, ApiCallback<List<HumitureDataRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.getPortalHost())
                .queryHumitureData(req)
                .enqueue(apiCallback);
    }

    /**
     * getDetailForBackPick and getDetailForBackSign take different request types but both return
     * DetailForBackPickRes lists, the type submitDetailForBackPick posts back.
     */
    @Override
    public void getDetailForBackPick(DetailForBackPickReq req,ApiCallback<List<DetailForBackPickRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDetailForBackPick(req)
                .enqueue(apiCallback);
    }

    /**
     * Confirms a back-send with its own request type; the response body stays untyped.
     */
    @Override
    public void confirmBackSend(ConfirmBackSendReq req,ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmBackSend(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getDetailForBackSign(DetailForBackSignReq req, ApiCallback<List<DetailForBackPickRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDetailForBackSign(req)
                .enqueue(apiCallback);
    }

    /**
     * Posts the list of DetailForBackPickRes directly to the confirmBackSignDetails endpoint, so
     * entries from either detail query can be submitted here.
     */
    @Override
    public void submitDetailForBackPick(List<DetailForBackPickRes> list, ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .confirmBackSignDetails(list)
                .enqueue(apiCallback);
    }

    /**
     * All arrangements come back as a flat list, unlike the single parent object from
     * getDriverArrange.
     */
    @Override
    public void getAllDriverArrange(AllDriverArrangeReq req, ApiCallback<List<DriverArrangeRes>>apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listAllDriverArranges(req)
                .enqueue(apiCallback);
    }

    /**
     * The four TaskReq methods from here on hit separate endpoints for delivery details, demand
     * details, pick data and demand pick data.
     */
    @Override
    public void getOrderDeliveryDetail(TaskReq req, ApiCallback<List<OrderDeliveryDetailRes>>apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .getDeliveryDetails(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getOrderDemandDetail(TaskReq req,ApiCallback<List<OrderDemandDetailRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .getDemandOrderDetails(req)
                .enqueue(apiCallback);
    }

    @Override
    public void getOrderPickData(TaskReq req,ApiCallback<List<OrderPickDataRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .getPickData(req)
                .enqueue(apiCallback);
    }

    /**
     * The only one of the four TaskReq detail methods whose result is wrapped in HttpRecords; the
     * other three return plain lists.
     */
    @Override
    public void getOrderDemandPickData(TaskReq req, ApiCallback<HttpRecords<OrderDemandPickDataRes>> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .getDemandPickData(req)
                .enqueue(apiCallback);
    }
    /**
     * Confirms picked goods with ConfirmPickGoodsReq at the confirmPickGoods endpoint, distinct
     * from the confirmPick call above.
     */
    @Override
    public void confirmPickGoods(ConfirmPickGoodsReq req, ApiCallback<Object> apiCallback){
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .confirmPickGoods(req)
                .enqueue(apiCallback);
    }
}
