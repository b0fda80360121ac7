/*
 * Loads the groups available to the driver and switches the logged-in session to a chosen group
 * over the network. Both requests build a GroupReq from session data and the stored phone number,
 * show loading, enqueue an asynchronous call and act on the outcome only while the view is alive.
 * The last successfully loaded list is cached in groups, and the activity reads it back for local
 * search. attachView must come before loadData or switchGroup, because both use view immediately.
 */
package com.pelvatix.tms.app.mine.group;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.GroupBean;
import com.pelvatix.tms.module.GroupReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.event.HomeFinishEvent;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChangeGroupPresenter implements ChangeGroupContract.GroupPresenter {

    private ChangeGroupContract.GroupView view;
    /**
     * Null until the first successful load; each later success replaces it as a whole.
     */
    private List<GroupBean> groups;

    public static ChangeGroupPresenter create() {
        return new ChangeGroupPresenter();
    }

    @Override
    public void loadData() {
        requestGroups();
    }

    @Override
    public void attachView(ChangeGroupContract.GroupView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    /**
     * 获取集团列表
     */
    public void requestGroups() {
        GroupReq req = new GroupReq();
        req.setGroupID(SessionManager.getGroupId());
        req.setMobilePhone(PreferenceUtils.get("phone_num", ""));
        Call<HttpResult<HttpRecords<GroupBean>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listGroupsForDriver(req);
        view.showLoading();
        call.enqueue(new ApiCallback<HttpRecords<GroupBean>>() {
            @Override
            public void onSuccess(HttpRecords<GroupBean> response) {
                // The isAlive check stops a result from touching a screen that closed while the
                // request was pending.
                if (view.isAlive()) {
                    view.stopRefresh();
                    groups = response.getRecords();
                    view.showGroups(groups);
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(ex);
                }
            }
        });
    }

    /**
     * 切换集团
     */
    @Override
    public void switchGroup(GroupBean group) {
        GroupReq req = new GroupReq();
        req.setGroupID(group.getGroupId());
        req.setId(group.getId());
        req.setDistributionId(group.getDistributionId());
        req.setMobilePhone(PreferenceUtils.get("phone_num", ""));
        // The switch request carries the current access token along with the target group's id, id
        // and distribution id.
        req.setAccessToken(SessionManager.getAccessToken());
        Call<HttpResult<UserBean>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .changeLogin(req);
        view.showLoading();
        call.enqueue(new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    // The old session is cleared before the new token and user are saved, so no
                    // values from the previous group remain.
                    SessionManager.clearSession();
                    ApiFacade.getInstance().clearSession();
                    PreferenceUtils.put("ACCESS_TOKEN", response.getAccessToken());
                    ApiFacade.getInstance().saveUser(response);
                    // Posted before the view reopens the home screen.
                    EventBus.getDefault().post(new HomeFinishEvent());
                    view.onSwitchSuccess();
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(ex);
                }
            }
        });
    }

    @Override
    public List<GroupBean> getGroups() {
        return groups;
    }
}
