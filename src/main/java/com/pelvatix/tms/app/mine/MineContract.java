/*
 * Declares the single callback through which the profile presenter delivers the loaded driver
 * record.
 */
package com.pelvatix.tms.app.mine;

import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DriverInfoRes;

class MineContract {

    interface MineView extends BaseView {

        void showDriverInfo(DriverInfoRes driverInfo);
    }

}
