/*
 * View contract that adds starting and stopping the loader and ApiException handling to
 * BaseView2's liveness checks.
 */
package com.pelvatix.tms.app.base;

import com.pelvatix.tms.net.ApiException;

public interface BaseView extends BaseView2 {

    void showLoading();

    void stopRefresh();

    void handleResult(ApiException exception);
}
