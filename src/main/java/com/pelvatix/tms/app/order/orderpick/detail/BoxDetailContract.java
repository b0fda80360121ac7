/*
 * Contract for the box detail screen. The presenter needs nothing beyond BasePresenter, while the
 * view supplies the three ids the request is built from and receives the rows and the box count.
 */
package com.pelvatix.tms.app.order.orderpick.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;

import java.util.List;

interface BoxDetailContract {

    interface BoxDetailPresenter extends BasePresenter {

    }

    interface BoxDetailView extends BaseView {
        void showRecords(List<MultiItemEntity> records);
        void showBoxCount(String boxCount);
        String getDeliveryNo();
        String getDistributionId();
        String getDemandId();
    }
}
