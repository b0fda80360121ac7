/*
 * Defines the view callback and presenter request for the week-range arrangement list, which
 * exchange `yyyyMMdd` bounds for a list of records.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DriverArrangeRes;

import java.util.List;

public class DriverArrangeAllContract {
    interface View2 extends BaseView {
        void showAllArranges(List<DriverArrangeRes> arranges);
    }

    interface Presenter extends BasePresenter<View2> {
        void loadArranges(String start, String end);
    }
}
