/*
 * Contract for the store address correction screen: loadRouteStatus answers with
 * onRouteStatusLoaded, and submitShopLocation answers with onCorrectSuccess. Failures reach the
 * view through handleResult from BaseView.
 */
package com.pelvatix.tms.app.task.lineinfo;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.CheckRouteStatusRes;

public class ShopLocationContract {


    interface ShopLocationPresenter extends BasePresenter<ShopLocationContract.ShopLocationView> {

        void loadRouteStatus(String deliveryNo, String demandId);

        /**
         * Old coordinates and address are read from statusRes, so it must be non-null; only the
         * new values are passed separately.
         */
        void submitShopLocation(String cityNew, String cityOld, String deliveryNo, String demandId, String demandName, double latitudeNew, String locationNew, double longitudeNew, CheckRouteStatusRes statusRes, String remark);
    }


    interface ShopLocationView extends BaseView {
        void onRouteStatusLoaded(CheckRouteStatusRes statusRes);

        void onCorrectSuccess();
    }
}
