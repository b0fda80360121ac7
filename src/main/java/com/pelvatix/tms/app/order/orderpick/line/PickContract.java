/*
 * Couples the pickup screen with its presenter. The view shows loaded rows and reacts to pick or
 * cancel success, while the presenter loads, picks and cancels lines.
 */
package com.pelvatix.tms.app.order.orderpick.line;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.line.LinePickDataBean;

import java.util.List;

class PickContract {
    interface PickView extends BaseView {
        void showPickData(WmsOpenRes wmsOpenRes, List<MultiItemEntity> data, int position);

        void onPickSuccess();

        void onCancelPickSuccess();
    }

    interface PickPresenter extends BasePresenter<PickView> {
        /**
         * Callers pass -1 to reload without a target, or a row position to pick.
         */
        void loadPickList(int pickIndex);

        void confirmPickLine(LinePickDataBean lineBean);

        void cancelPickLine(LinePickDataBean lineBean);
    }
}
