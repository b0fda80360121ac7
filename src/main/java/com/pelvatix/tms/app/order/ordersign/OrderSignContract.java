/*
 * Groups the view and presenter interfaces for two order-signing screens: one for paying for
 * selected task orders, and one for buy-in signing. Each presenter is tied to its view type
 * through BasePresenter, so a presenter can be attached only to the matching view.
 * BuyInPresenterImpl implements the buy-in pair.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Context;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayWayRes;
import com.pelvatix.tms.module.response.ordersign.CratingInfoBean;
import com.pelvatix.tms.module.response.ordersign.OrderDemandSignDataRes;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class OrderSignContract {

  interface OrderSignPaymentView extends BaseView {
    /**
     * 显示支付方式
     */
    void showPayWays(List<TaskOrderBean> selectedOrders, List<PayWayRes> payWays);

    void onPayFinished();

    void showSignData(OrderDemandSignDataRes data, boolean refresh);

    void showScanPayResult(PayByScanCodeRes payRes, String message);

    void showError(String message);

    void hideRefreshing();

    /**
     * Receives a pay order number and a pay way code, the same two values that the presenter's
     * queryPayStatus takes.
     */
    void startPayStatusPolling(String payOrderNo, String payWayCode);

    void onDataLoaded();
  }

  interface OrderSignPaymentPresenter extends BasePresenter<OrderSignPaymentView> {
    void queryPayStatus(String payOrderNo, String payWayCode);

    void payOrders(List<TaskOrderBean> selectedOrders, PayWayRes payway);

    List<DictionaryItem> getDictionaryItems();

    void payOrdersOffline(List<TaskOrderBean> selectedOrders, PayWayRes payWay);

    List<TaskOrderBean> getSelectedOrders();

    List<CratingInfoBean> getCratingInfos();

    void refreshOrders();

    void confirmOrders(List<TaskOrderBean> orders);

    void loadPayWays(List<TaskOrderBean> orders, int payWay, long distributionId);
  }

  interface BuyInView extends BaseView {
    void showGoods(List<Goods> values);

    void showError(String text);

    void onSignSuccess();
  }

  /**
   * submitSign takes the images, a Context used for compression and the Goods to fill in. In
   * BuyInPresenterImpl that Goods object is changed in place before it is sent.
   */
  interface BuyInPresenter extends BasePresenter<BuyInView> {
    void queryGoodsByBarcode(String barcode, String deliveryNo, String orderNo);

    void submitSign(ArrayList<ImageItem> images, Context context,
                    Goods goods, String remark, String demandName, long demandId);
  }
}
