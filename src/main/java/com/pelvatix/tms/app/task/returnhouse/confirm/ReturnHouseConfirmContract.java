/*
 * Pairs a view that can show a return list or reload it with a presenter that loads the list by
 * delivery number and demand id and confirms one entry.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DetailForBackPickRes;

import java.util.List;

public class ReturnHouseConfirmContract {
    interface View extends BaseView{
        void showList(List<DetailForBackPickRes> response);

        void reload();
    }

    interface Presenter extends BasePresenter<View>{
        void loadData(String deliveryNo, String demandId);

        void confirmReturn(DetailForBackPickRes item);
    }
}
