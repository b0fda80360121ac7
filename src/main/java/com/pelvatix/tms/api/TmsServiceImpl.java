/*
 * Implements the TMS service contract with a local greenDAO store for the logged-in user. Each
 * instance takes a DaoSession from DaoManager when it is built. saveUser writes UserBean rows into
 * that store, getCurrentUser looks one up by the access token held in SessionManager, and
 * clearDatabase wipes that table. A user must be saved with the same token that SessionManager
 * later returns before getCurrentUser can find it. After clearDatabase, getCurrentUser yields null
 * until saveUser runs again.
 */
package com.pelvatix.tms.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.greendao.DaoManager;
import com.pelvatix.tms.greendao.DaoSession;
import com.pelvatix.tms.greendao.UserBeanDao;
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

/**
 * TMS 接口实现
 */
public class TmsServiceImpl implements TmsService {

    /**
     * Set once in the constructor and used by clearDatabase and saveUser, while getCurrentUser
     * asks DaoManager for a session again.
     */
    private final DaoSession daoSession;

    /**
     * Builds a fresh object on every call rather than caching one, so each caller gets its own
     * instance holding whatever session DaoManager returned at that moment.
     */
    public static TmsServiceImpl getInstance() {
        return new TmsServiceImpl();
    }

    /**
     * Private, so instances come only from getInstance; daoSession is final and assigned only
     * here.
     */
    private TmsServiceImpl() {
        daoSession = DaoManager.getDaoSession();
    }


    /**
     * 清除数据
     */
    public void clearDatabase() {
        // Removes every UserBean row and touches no other table; afterwards getCurrentUser returns
        // null for any token until a user is saved again.
        daoSession.getUserBeanDao().deleteAll();
    }

    @Override
    public void saveUser(@NonNull UserBean userBean) {
        // insertOrReplace overwrites an existing row with the same primary key instead of failing,
        // so saving the same user twice leaves one row holding the latest fields.
        daoSession.getUserBeanDao().insertOrReplace(userBean);
    }

    /**
     * 获取当前用户
     *
     * @return user
     */
    public UserBean getCurrentUser() {
        String token = SessionManager.getAccessToken();
        // TextUtils.isEmpty is true for both null and "", so a missing or blank token skips the
        // query and returns null.
        if (!TextUtils.isEmpty(token)) {
            // Matches rows whose accessToken column equals the session token; unique() returns
            // null when no row matches and throws DaoException when more than one does, so each
            // token should belong to at most one saved user.
            return DaoManager.getDaoSession().getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.accessToken.eq(token)).unique();
        }
        return null;
    }

    @Override
    public void getMainInfo(BaseReq req, ApiCallback<MainInfoRes> callback) {

    }

    @Override
    public void getActualLines(ActualLineReq req, ApiCallback<List<ActualLineRes>> callback) {

    }

    @Override
    public void getAllDriverArrange(AllDriverArrangeReq req, ApiCallback<List<DriverArrangeRes>> callback) {

    }

    @Override
    public void getCommodity(CommodityReq req, ApiCallback<LoadingDetailRes> callback) {

    }

    @Override
    public void completeDeliveryOrder(CompleteDeliveryOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void confirmBackSend(ConfirmBackSendReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void confirmPickGoods(ConfirmPickGoodsReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void confirmPick(ConfirmPickReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void getDemandLog(DemandLogReq req, ApiCallback<List<DemandLogRes>> callback) {

    }

    @Override
    public void getDemandPackageDetail(DemandPackageDetailReq req, ApiCallback<List<DemandPackageDetailRes>> callback) {

    }

    @Override
    public void getDetailForBackPick(DetailForBackPickReq req, ApiCallback<List<DetailForBackPickRes>> callback) {

    }


    @Override
    public void getDetailForBackSign(DetailForBackSignReq req, ApiCallback<List<DetailForBackPickRes>> callback) {

    }

    @Override
    public void getDriverArrange(DriverArrangeReq req, ApiCallback<DriverArrangeParentRes> callback) {

    }

    @Override
    public void insertReceiptOrder(InsertReceiptOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void getLineInfo(LineInfoReq req, ApiCallback<HttpRecords<LineInfoRes>> callback) {

    }

    @Override
    public void logOut(LogOutReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void getLogistics(LogisticsReq req, ApiCallback<LogisticsRes> callback) {

    }

    @Override
    public void getOrderDetail(OrderDetailReq req, ApiCallback<OrderDetailRes> callback) {

    }

    @Override
    public void pushTask(PushTaskReq req, ApiCallback<List<SelectByDriverIdRes>> callback) {

    }

    @Override
    public void getProbeCount(QueryProbeCountReq req, ApiCallback<List<String>> callback) {

    }

    @Override
    public void rejectOrder(RejectionOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void searchOrder(SearchOrderReq req, ApiCallback<HttpRecords<SearchOrderRes>> callback) {

    }

    @Override
    public void selectByDriver(SelectByDriverReq req, ApiCallback<HttpRecords<OrderListRes>> callback) {

    }

    @Override
    public void selectHistoryByDriver(SelectHistoryByDriverReq req, ApiCallback<HttpRecords<SelectByDriverIdRes>> callback) {

    }

    @Override
    public void selectReceiptOrder(SelectReceiptOrderReq req, ApiCallback<SelectReceiptOrderRes> callback) {

    }

    @Override
    public void signOrder(SignOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void getTaskDeliveryLine(TaskDeliveryLineReq req, ApiCallback<List<TaskDeliveryLineRes>> callback) {

    }

    @Override
    public void getTaskPackage(TaskPackageReq req, ApiCallback<List<TaskPackageRes>> callback) {

    }

    @Override
    public void getTask(TaskReq req, ApiCallback<SelectByDeliveryNoRes> callback) {

    }

    @Override
    public void selectTask(TaskSelectReq req, ApiCallback<LoadingDetailRes> callback) {

    }

    @Override
    public void upLocation(UpLocationReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void updateReceiptOrder(UpdateReceiptOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void uploadUnusual(UploadUnusualReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void selectDemandPackage(selectDemandPackageReq req, ApiCallback<List<SelectDemandPackageRes>> callback) {

    }

    @Override
    public void submitDemandPackages(List<DemandPackageDetailRes> req, ApiCallback<Object> callback) {

    }

    @Override
    public void getSelectByDriver(BaseReq req, ApiCallback<HttpRecords<SelectByDriverRes>> callback) {

    }

    @Override
    public void finishDeliveryOrder(CompleteDeliveryOrderReq req, ApiCallback<Object> callback) {

    }

    @Override
    public void getOrderDifference(OrderDetailReq req, ApiCallback<SelectDifferenceRes> callback) {

    }

    @Override
    public void getHumitureData(QueryProbeCountReq req, ApiCallback<List<HumitureDataRes>> callback) {

    }

    @Override
    public void getDriverOrderList(SelectByDriverReq req, ApiCallback<HttpRecords<OrderListRes>> callback) {

    }


    @Override
    public void getListByDeliveryNo(TaskReq req, ApiCallback<HttpRecords<ListDataByDeliveryNoRes>> callback) {

    }

    @Override
    public void submitDetailForBackPick(List<DetailForBackPickRes> req, ApiCallback<Object> callback) {

    }

    @Override
    public void getOrderDeliveryDetail(TaskReq req, ApiCallback<List<OrderDeliveryDetailRes>> callback) {

    }

    @Override
    public void getOrderDemandDetail(TaskReq req, ApiCallback<List<OrderDemandDetailRes>> callback) {

    }

    @Override
    public void getOrderPickData(TaskReq req, ApiCallback<List<OrderPickDataRes>> callback) {

    }

    @Override
    public void getOrderDemandPickData(TaskReq req, ApiCallback<HttpRecords<OrderDemandPickDataRes>> callback) {

    }


}
