/*
 * Declares the view and presenter for the demand pick screen. The presenter loads pick rows,
 * either in full or to redraw one position, confirms picked goods and starts picking. The view
 * supplies the sort type for each load and receives the rows together with the WmsOpenRes flag. It
 * also gets success callbacks for confirm and start.
 */
package com.pelvatix.tms.app.order.orderpick;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.OrderDemandPickDataRes;
import com.pelvatix.tms.module.response.WmsOpenRes;

import java.util.List;

class OrderDemandPickContract {

    interface OrderDemandPickView extends BaseView {
        /**
         * refresh and position repeat the arguments of the load that produced the rows; position
         * is -1 unless reloadPickData started the load.
         */
        void showPickData(WmsOpenRes wmsOpen, List<OrderDemandPickDataRes> list, boolean refresh, int position);

        String getSortType();

        void showPickSuccess();

        void showCancelSuccess();
    }

    interface OrderDemandPickPresenter extends BasePresenter<OrderDemandPickView> {
        void loadPickData(boolean refresh);

        void reloadPickData(int position);

        void confirmPickGoods(OrderDemandPickDataRes res, String outboundOrgId, String outboundOrgName, String demandId);

        void cancelPicking(String outboundOrgId, String deliveryNo, String shippingAreaCode, String demandId, String shipType);
    }
}
