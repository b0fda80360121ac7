/*
 * Shows a titled web page: callers use start, which packs the title and address into the intent,
 * and onCreate reads them back, sets the header and loads the page. The back button steps back
 * through the page history before it closes the screen.
 */
package com.pelvatix.tms.app.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;

public class WebViewActivity extends BaseLoadActivity {

    /**
     * WebView加载的链接的标题
     */
    private String title;
    /**
     * WebView加载的链接
     */
    private String url;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }

        // If the activity was started without these extras, title is null and the header shows no
        // text.
        mTxtTitle.setText(title);

        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // For example, after one link has been followed from the loaded page, the first tap
        // returns to that page and the second tap closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
