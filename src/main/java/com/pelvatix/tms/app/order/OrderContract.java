/*
 * Pairs the order detail screen's callback for a completed sign with the presenter operation that
 * performs the sign; both build on the base view and presenter types.
 */
package com.pelvatix.tms.app.order;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;

public class OrderContract {
    interface View2 extends BaseView{
        void onSignSuccess();
    }
    interface Presenter extends BasePresenter<View2>{
        void sign(String orderNo);
    }
}
