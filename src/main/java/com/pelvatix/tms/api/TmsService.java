package com.pelvatix.tms.api;

import android.support.annotation.NonNull;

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

import java.util.List;

public interface TmsService {

    /**
     * 保存用户
     *
     * @param userBean user
     */
    void saveUser(@NonNull UserBean userBean);

    /**
     * 配送信息统计，任务统计
     *
     * @param req      baseReq
     * @param callback callback
     */
    void getMainInfo(BaseReq req, ApiCallback<MainInfoRes> callback);

    /**
     * 实际 配送线路
     *
     * @param req      {@link ActualLineReq}
     * @param callback {@link ActualLineRes}
     */
    void getActualLines(ActualLineReq req, ApiCallback<List<ActualLineRes>> callback);

    /**
     * 获取 指定日期 所有司机/全部有任务司机 配送安排
     *
     * @param req      {@link AllDriverArrangeReq}
     * @param callback {@link DriverArrangeRes}
     */
    void getAllDriverArrange(AllDriverArrangeReq req, ApiCallback<List<DriverArrangeRes>> callback);

    /**
     * 获取 待装详单-商品
     *
     * @param req      {@link CommodityReq}
     * @param callback {@link LoadingDetailRes}
     */
    void getCommodity(CommodityReq req, ApiCallback<LoadingDetailRes> callback);

    /**
     * 完成 配送单
     *
     * @param req      {@link CompleteDeliveryOrderReq}
     * @param callback {@link Object}
     */
    void completeDeliveryOrder(CompleteDeliveryOrderReq req, ApiCallback<Object> callback);

    /**
     * 确认 回库配送
     *
     * @param req      {@link ConfirmBackSendReq}
     * @param callback {@link Object}
     */
    void confirmBackSend(ConfirmBackSendReq req, ApiCallback<Object> callback);

    /**
     * 确认 提货
     *
     * @param req      {@link ConfirmPickGoodsReq}
     * @param callback {@link Object}
     */
    void confirmPickGoods(ConfirmPickGoodsReq req, ApiCallback<Object> callback);

    /**
     * 确认 回库提货
     *
     * @param req      {@link ConfirmPickReq}
     * @param callback {@link Object}
     */
    void confirmPick(ConfirmPickReq req, ApiCallback<Object> callback);

    /**
     * 获取 配送详情
     *
     * @param req      {@link DemandLogReq}
     * @param callback {@link DemandLogRes}
     */
    void getDemandLog(DemandLogReq req, ApiCallback<List<DemandLogRes>> callback);

    /**
     * 获取 回库提货详情
     *
     * @param req      {@link DemandPackageDetailReq}
     * @param callback {@link DemandPackageDetailRes}
     */
    void getDemandPackageDetail(DemandPackageDetailReq req, ApiCallback<List<DemandPackageDetailRes>> callback);

    /**
     * 获取 待回库提货明细
     *
     * @param req      {@link DetailForBackPickReq}
     * @param callback {@link DetailForBackPickRes}
     */
    void getDetailForBackPick(DetailForBackPickReq req, ApiCallback<List<DetailForBackPickRes>> callback);

    /***
     * 获取 待回库配送签收明细
     * @param req {@link DetailForBackSignReq}
     * @param callback {@link DetailForBackPickRes}
     */
    void getDetailForBackSign(DetailForBackSignReq req, ApiCallback<List<DetailForBackPickRes>> callback);

    /**
     * 获取 配送安排列表
     *
     * @param req      {@link DriverArrangeReq}
     * @param callback {@link DriverArrangeParentRes}
     */
    void getDriverArrange(DriverArrangeReq req, ApiCallback<DriverArrangeParentRes> callback);

    /**
     * 新增 回单
     *
     * @param req      {@link InsertReceiptOrderReq}
     * @param callback {@link Object}
     */
    void insertReceiptOrder(InsertReceiptOrderReq req, ApiCallback<Object> callback);

    /***
     * 获取 配送线路
     * @param req {@link LineInfoReq}
     * @param callback {@link LineInfoRes}
     */
    void getLineInfo(LineInfoReq req, ApiCallback<HttpRecords<LineInfoRes>> callback);

    /**
     * 退出登录
     *
     * @param callback {@link Object}
     */
    void logOut(LogOutReq req, ApiCallback<Object> callback);

    /**
     * 获取 物流详情
     *
     * @param req      {@link LogisticsReq}
     * @param callback {@link LogisticsRes}
     */
    void getLogistics(LogisticsReq req, ApiCallback<LogisticsRes> callback);

    /**
     * 获取 配送单详情
     *
     * @param req      {@link OrderDetailReq}
     * @param callback {@link OrderDetailRes}
     */
    void getOrderDetail(OrderDetailReq req, ApiCallback<OrderDetailRes> callback);

    /**
     * 推送任务
     *
     * @param req      {@link PushTaskReq}
     * @param callback {@link SelectByDriverIdRes}
     */
    void pushTask(PushTaskReq req, ApiCallback<List<SelectByDriverIdRes>> callback);

    /**
     * 获取 探头信息列表
     *
     * @param req      {@link QueryProbeCountReq}
     * @param callback {@link String}
     */
    void getProbeCount(QueryProbeCountReq req, ApiCallback<List<String>> callback);

    /**
     * 拒绝 配送单
     *
     * @param req      {@link RejectionOrderReq}
     * @param callback {@link Object}
     */
    void rejectOrder(RejectionOrderReq req, ApiCallback<Object> callback);

    /**
     * 获取 搜索配送单号/客户
     *
     * @param req      {@link SearchOrderReq}
     * @param callback {@link SearchOrderRes}
     */
    void searchOrder(SearchOrderReq req, ApiCallback<HttpRecords<SearchOrderRes>> callback);

    /**
     * 获取  司机配送安排订单信息
     *
     * @param req      {@link SelectByDriverReq}
     * @param callback {@link OrderListRes}
     */
    void selectByDriver(SelectByDriverReq req, ApiCallback<HttpRecords<OrderListRes>> callback);

    /**
     * 获取  查询司机历史任务
     *
     * @param req      {@link SelectHistoryByDriverReq}
     * @param callback {@link SelectByDriverIdRes}
     */
    void selectHistoryByDriver(SelectHistoryByDriverReq req, ApiCallback<HttpRecords<SelectByDriverIdRes>> callback);

    /**
     * 获取  回单查询
     *
     * @param req      {@link SelectReceiptOrderReq}
     * @param callback {@link SelectReceiptOrderRes}
     */
    void selectReceiptOrder(SelectReceiptOrderReq req, ApiCallback<SelectReceiptOrderRes> callback);

    /**
     * 获取  签收配送单
     *
     * @param req      {@link SignOrderReq}
     * @param callback {@link Object}
     */
    void signOrder(SignOrderReq req, ApiCallback<Object> callback);

    /**
     * 获取  配送线路信息（取货地信息）
     *
     * @param req      {@link TaskDeliveryLineReq}
     * @param callback {@link TaskDeliveryLineRes}
     */
    void getTaskDeliveryLine(TaskDeliveryLineReq req, ApiCallback<List<TaskDeliveryLineRes>> callback);


    void getTaskPackage(TaskPackageReq req, ApiCallback<List<TaskPackageRes>> callback);

    /**
     * 获取  司机配送安排列表
     *
     * @param req      {@link TaskReq}
     * @param callback {@link SelectByDeliveryNoRes}
     */
    void getTask(TaskReq req, ApiCallback<SelectByDeliveryNoRes> callback);

    /**
     * 获取  司机任务列表
     *
     * @param req      {@link TaskSelectReq}
     * @param callback {@link LoadingDetailRes}
     */
    void selectTask(TaskSelectReq req, ApiCallback<LoadingDetailRes> callback);

    /**
     * 获取  更新司机最新坐标
     *
     * @param req      {@link UpLocationReq}
     * @param callback {@link Object}
     */
    void upLocation(UpLocationReq req, ApiCallback<Object> callback);

    /**
     * 获取  更新回单
     *
     * @param req      {@link UpdateReceiptOrderReq}
     * @param callback {@link Object}
     */
    void updateReceiptOrder(UpdateReceiptOrderReq req, ApiCallback<Object> callback);

    /**
     * 获取  上传异常件
     *
     * @param req      {@link UploadUnusualReq}
     * @param callback {@link Object}
     */
    void uploadUnusual(UploadUnusualReq req, ApiCallback<Object> callback);

    /**
     * 获取  查询回单包裹信息
     *
     * @param req      {@link selectDemandPackageReq}
     * @param callback {@link SelectDemandPackageRes}
     */
    void selectDemandPackage(selectDemandPackageReq req, ApiCallback<List<SelectDemandPackageRes>> callback);

    /**
     * 提交 回单包裹信息
     *
     * @param req      {@link DemandPackageDetailRes}
     * @param callback {@link Object}
     */
    void submitDemandPackages(List<DemandPackageDetailRes> req, ApiCallback<Object> callback);

    /**
     * 获取司机配送安排
     */
    void getSelectByDriver(BaseReq req, ApiCallback<HttpRecords<SelectByDriverRes>> callback);

    /**
     * 完成配送单
     */
    void finishDeliveryOrder(CompleteDeliveryOrderReq req, ApiCallback<Object> callback);

    /**
     * 差异信息的获取
     */
    void getOrderDifference(OrderDetailReq req, ApiCallback<SelectDifferenceRes> callback);

    void getHumitureData(QueryProbeCountReq req, ApiCallback<List<HumitureDataRes>> callback);

    void getDriverOrderList(SelectByDriverReq req, ApiCallback<HttpRecords<OrderListRes>> callback);

    /**
     * 根据配送单号查询具体配送单信息
     *
     * @param req      {@link TaskReq}
     * @param callback {@link ListDataByDeliveryNoRes}
     */
    void getListByDeliveryNo(TaskReq req, ApiCallback<HttpRecords<ListDataByDeliveryNoRes>> callback);

    /**
     * 提交 待回库提货货物明细
     *
     * @param req      {@link DetailForBackPickRes}
     * @param callback {@link Object}
     */
    void submitDetailForBackPick(List<DetailForBackPickRes> req, ApiCallback<Object> callback);

    /**
     * 获取司机配送任务中的配送的具体信息——待配送
     *
     * @param callback {@link OrderDeliveryDetailRes}
     */
    void getOrderDeliveryDetail(TaskReq req, ApiCallback<List<OrderDeliveryDetailRes>> callback);

    /**
     * 获取司机配送任务中的需求安排的具体信息——待回单
     *
     * @param callback {@link OrderDemandDetailRes}
     */
    void getOrderDemandDetail(TaskReq req, ApiCallback<List<OrderDemandDetailRes>> callback);

    /**
     * 获取司机配送任务中的提货商品信息——待提货
     *
     * @param callback {@link OrderPickDataRes}
     */
    void getOrderPickData(TaskReq req, ApiCallback<List<OrderPickDataRes>> callback);

    /**
     * 获取回库提货的提货信息
     */
    void getOrderDemandPickData(TaskReq req, ApiCallback<HttpRecords<OrderDemandPickDataRes>> callback);
}
