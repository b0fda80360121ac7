/*
 * Pairs the car-list screen's view and presenter roles. The view adds showCarList on top of
 * BaseView, while the presenter adds nothing beyond BasePresenter bound to that view.
 */
package com.pelvatix.tms.app.mine.carlist;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.SelectByDriverRes;

import java.util.List;

public class CarListContract {
    interface View2 extends BaseView {

        void showCarList(List<SelectByDriverRes> list);
    }

    interface Presenter extends BasePresenter<View2> {

    }
}
