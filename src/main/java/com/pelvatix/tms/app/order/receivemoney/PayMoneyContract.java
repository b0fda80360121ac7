/*
 * Declares the view and presenter roles for the payment-collection screens: one pair for the shop
 * list and one for a single shop's orders. A presenter receives its view through attachView and
 * calls back into it with loaded data. The order view also receives pay-way lists, payment results
 * and the outcomes of status checks.
 */
package com.pelvatix.tms.app.order.receivemoney;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.PayByScanCodeRes;
import com.pelvatix.tms.module.response.PayMoneyOrderListRes;
import com.pelvatix.tms.module.response.PayMoneyShopListRes;
import com.pelvatix.tms.module.response.PayWayRes;

import java.util.List;

class PayMoneyContract {
    interface PayMoneyShopView extends BaseView {
        void showShops(List<PayMoneyShopListRes> shops);
    }

    interface PayMoneyOrderView extends BaseView {
        /**
         * The refresh value is passed through unchanged from loadOrders.
         */
        void showOrders(List<PayMoneyOrderListRes> orders, boolean refresh);
        void showPayWays(List<PayWayRes> payWays);
        void showPayResult(String payOrderNo, String payTypeName);
        void showScanCodeResult(PayByScanCodeRes res, String payTypeName);
        void onPayStatusPaid();
        void onPayStatusFinished();
        void showPaySuccess();
    }

    interface PayMoneyShopPresenter extends BasePresenter<PayMoneyShopView> {
        void loadShops();
    }

    interface PayMoneyOrderPresenter extends BasePresenter<PayMoneyOrderView> {
        void loadOrders(long demandId, boolean refresh);
        void loadPayWays(List<PayMoneyOrderListRes> checkedOrders);
        void payByCash(List<PayMoneyOrderListRes> checkedOrders, PayWayRes clickedWay);
        void payByScanCode(List<PayMoneyOrderListRes> checkedOrders, PayWayRes clickedWay);

        /**
         * orderNo is sent as the pay order number, the same kind of value that showPayResult hands
         * to the view.
         */
        void refreshPayStatus(String orderNo, String receiveWay);
    }
}
