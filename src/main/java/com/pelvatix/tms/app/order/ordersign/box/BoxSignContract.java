/*
 * Declares the view callbacks and presenter calls that OrderBoxSignActivity and its presenter use
 * to load, sign or reject a box handover.
 */
package com.pelvatix.tms.app.order.ordersign.box;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.ordersign.BoxSignOrderResp;

import java.util.List;

class BoxSignContract {

    interface BoxSignView extends BaseView {

        void showOrder(BoxSignOrderResp bean);

        void onSignSuccess();

        void closePage();
    }

    interface BoxSignPresenter extends BasePresenter<BoxSignView> {
        void loadOrder();

        /**
         * Takes status as a string code: the activity sends "1" with a reason to reject, and "0"
         * with empty fields to confirm.
         */
        void rejectOrder(String status, String reasonCode, String orderRemark);

        List<DictionaryItem> getDictionaryItems();
    }
}
