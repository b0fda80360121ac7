/*
 * Home screen that first fetches four group parameters, stores them in preferences and then builds
 * its bottom tabs from them. The stored TMS_TRANSACTION_TASK value sets the mode through
 * SessionManager. A value of "1" adds an order tab and uses FunctionFragment; any other value
 * hides that tab and uses TaskFunctionFragment. Tabs are built in both the success and the error
 * callback, so the screen appears even when the request fails. Fragments are added on first
 * selection and hidden when another tab is chosen. A HomeFinishEvent on the bus closes the
 * activity.
 */
package com.pelvatix.tms.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.main.MainFragment;
import com.pelvatix.tms.app.mine.MineFragment;
import com.pelvatix.tms.app.order.OrderFragment;
import com.pelvatix.tms.app.order.function.FunctionFragment;
import com.pelvatix.tms.app.task.function.TaskFunctionFragment;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.event.HomeFinishEvent;
import com.pelvatix.tms.module.request.ParamsReq;
import com.pelvatix.tms.module.request.UpdateXGTokenReq;
import com.pelvatix.tms.module.response.ParamsRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.util.PreferenceUtils;
import com.tencent.android.tpush.XGPushConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：加载集团参数后按模式显示底部标签（"1"：首页/发货单/功能/我的；其他：首页/功能/我的）
 */
public class HomeActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Parameter keys requested in one call; onSuccess saves each answer under the same key name.
     */
    private static final String[] PARAM_KEYS = {"TMS_TRANSACTION_TASK", "TMS_ALLOW_SUPPLY", "TMS_ALLOW_COLLECTION", "TMS_UPLOAD_PHOTO"};

    /**
     * Tab view ids and fragments share indexes: 0 main, 1 order, 2 function, 3 mine. The fragment
     * slots stay empty until initTabs fills them.
     */
    private final int[] tabIds = {R.id.tab_main, R.id.tab_order, R.id.tab_function, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[tabIds.length];

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered here and unregistered in onDestroy, so events reach the activity only while
        // it is alive.
        EventBus.getDefault().register(this);
        // Tabs appear only after this request answers, so the container stays empty until then.
        loadParams();
        uploadPushToken();
    }

    private void loadParams() {
        List<ParamsReq> keys = new ArrayList<>();
        for (String key : PARAM_KEYS) {
            keys.add(new ParamsReq(key));
        }
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .selectParamsByKey(keys)
                .enqueue(new ApiCallback<ParamsRes>() {
                    @Override
                    public void onSuccess(ParamsRes response) {
                        // A null mode is stored as an empty string, which isTransactionTask reads
                        // as task mode.
                        PreferenceUtils.put(SessionManager.KEY_TRANSACTION_TASK, response.getTmsTransactionTask() == null ? "" : response.getTmsTransactionTask());
                        // The flags are stored as booleans: only the exact string "1" counts as
                        // true, so null or "0" give false.
                        PreferenceUtils.put("TMS_ALLOW_SUPPLY", TextUtils.equals(response.getTmsAllowSupply(), "1"));
                        PreferenceUtils.put("TMS_ALLOW_COLLECTION", TextUtils.equals(response.getTmsAllowCollection(), "1"));
                        PreferenceUtils.put("TMS_UPLOAD_PHOTO", TextUtils.equals(response.getTmsUploadPhoto(), "1"));
                        initTabs();
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        // On failure the base class handles the error, and the tabs are still
                        // built from earlier stored values or defaults.
                        handleResult(error);
                        initTabs();
                    }
                });
    }

    /**
     * Sends this device's push token; the callbacks are empty, so the outcome does not affect the
     * screen.
     */
    private void uploadPushToken() {
        UpdateXGTokenReq req = new UpdateXGTokenReq();
        req.setToken(XGPushConfig.getToken(this));
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .updatePushToken(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onApiError(ApiException error) {
                    }
                });
    }

    private void initTabs() {
        // The callback can arrive after the user has left, and committing fragments to a finishing
        // or destroyed activity is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean transactionTask = SessionManager.isTransactionTask();
        fragments[0] = new MainFragment();
        // Only transaction mode has an order fragment; the null slot makes selectTab ignore index
        // 1.
        fragments[1] = transactionTask ? new OrderFragment() : null;
        // FunctionFragment receives "1" or "0" from the stored collection flag. For example,
        // TMS_ALLOW_COLLECTION stored as true gives "1".
        fragments[2] = transactionTask
                ? FunctionFragment.newInstance(PreferenceUtils.get("TMS_ALLOW_COLLECTION", false) ? "1" : "0")
                : new TaskFunctionFragment();
        fragments[3] = new MineFragment();
        findViewById(R.id.tab_order).setVisibility(transactionTask ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes every fragment attached earlier, for example restored after recreation, so the
        // new set replaces them instead of stacking in the container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // Committed immediately so the removals finish before selectTab adds the new fragments.
        // State loss is allowed because this runs from a network callback that may come after
        // state was saved.
        transaction.commitNowAllowingStateLoss();
        selectTab(0);
    }

    /**
     * Selecting a null slot does nothing. Otherwise every tab label is recoloured, the chosen
     * fragment is added on first use and shown, and the other attached fragments are hidden, so
     * each keeps its state between switches.
     */
    private void selectTab(int index) {
        if (fragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            ((TextView) findViewById(tabIds[i])).setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            if (fragment == null) {
                continue;
            }
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            // The visibility hint tells each fragment whether it is the current tab.
            fragment.setUserVisibleHint(i == index);
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view to its tab index. The order tab is GONE in task mode, so it can
        // only be clicked in transaction mode.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * Delivered on the main thread, so finish runs there even if the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
