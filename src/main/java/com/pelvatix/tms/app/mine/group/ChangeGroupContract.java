/*
 * Defines what the group-switch screen and its presenter expect of each other: the view receives
 * the list and the switch result, and the presenter performs the switch and exposes its cached
 * list.
 */
package com.pelvatix.tms.app.mine.group;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.GroupBean;

import java.util.List;

class ChangeGroupContract {
    interface GroupView extends BaseView {
        void showGroups(List<GroupBean> bean);

        void onSwitchSuccess();
    }

    interface GroupPresenter extends BasePresenter<GroupView> {
        void switchGroup(GroupBean groupBean);

        List<GroupBean> getGroups();
    }
}
