/*
 * Defines the view callback and presenter request for one day's arrangements, keyed by a `DateTime`
 * value.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DriverArrangeParentRes;

import org.joda.time.DateTime;

public class DriverArrangeDayContract {
    interface View2 extends BaseView {
        void showDayArranges(DriverArrangeParentRes day);
    }

    interface Presenter extends BasePresenter<View2> {
        void loadDayArranges(DateTime day);
    }
}
