/*
 * Pairs the box pick screen with its presenter: the presenter loads, confirms and cancels picks
 * and reports back through View2, which also supplies the sort type for each load.
 */
package com.pelvatix.tms.app.order.orderpick.boxpick;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.orderbox.OrderBoxPick;

import java.util.List;

class OrderBoxPickContract {

    interface View2 extends BaseView {

        /**
         * showLoading echoes the loadPickList argument, so the view knows whether the load was
         * quiet.
         */
        void showPickList(WmsOpenRes wmsOpenRes, List<OrderBoxPick> pickList,
                boolean showLoading);

        void onPickSuccess();

        void onCancelPickSuccess();

        String getSortType();
    }

    interface Presenter extends BasePresenter<View2> {

        void loadPickList(boolean showLoading);

        void confirmPick(OrderBoxPick item);

        void cancelPick(String shippingAreaCode);
    }
}
