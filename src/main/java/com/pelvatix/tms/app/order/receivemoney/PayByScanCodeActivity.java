/*
 * Hosts a scan-code payment page in a WebView that is built in code and placed in a bound
 * container, with JavaScript and DOM storage turned on. Page load progress drives a progress bar,
 * and JavaScript alerts become native dialogs that the page waits on. Every link the page
 * navigates to stays inside the same view, and any request whose URL contains the
 * "supplychain-tms" marker closes the screen. The back key walks back through the page's history
 * first. Destroying the activity detaches, stops and destroys the view.
 */
package com.pelvatix.tms.app.order.receivemoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;

public class PayByScanCodeActivity extends BaseLoadActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.web_content)
    FrameLayout mWebContent;

    /**
     * Created in initWebView rather than bound from the layout. releaseWebView sets it back to
     * null, so any later release returns early.
     */
    private WebView webView;

    /**
     * ButterKnife must bind before initTitle and initWebView run, because both write to bound
     * views.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_scan_code);
        ButterKnife.bind(this);
        initView();
        initTitle();
        initWebView();
    }

    private void initTitle() {
        mTxtTitle.setText("扫码支付");
    }

    @SuppressWarnings("ConstantConditions")
    private void initWebView() {
        webView = new WebView(this);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(false);
        // DOM storage and JavaScript are on for the page, while form data saving and zoom are off.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 shows the bar at that value, so 40 fills it to 40. A value
                // of 100 means the load has finished and hides the bar.
                if (newProgress != 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            // Returning true tells the WebView the alert is handled here, so the page stays paused
            // until result.confirm() runs. The dialog cannot be cancelled, so OK is the only way
            // to resume the page.
            @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(PayByScanCodeActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every link inside the
                // page, instead of letting the system pick a handler.
                view.loadUrl(url);
                return true;
            }

            @Nullable @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any resource request with the marker in its URL finishes the activity. The
                // request itself still goes on through the default handling below.
                if (url.contains("supplychain-tms")) {
                    closeActivity();
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        mWebContent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void closeActivity() {
        finish();
    }

    @Override protected void onDestroy() {
        // The web view is detached from its container, then stopped and destroyed, and all of this
        // happens before super.onDestroy().
        mWebContent.removeAllViews();
        mWebContent = null;
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        // Returns early when the view is already released, so a second call does nothing.
        if (webView == null)
            return;
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history while it has any. Only when no history is left
        // does the default key handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }
}
