// Stand-in for Tencent X5 (com.tencent.smtt.sdk): a FrameLayout around the system android.webkit.WebView,
// which does the work; getSettings() gives the system settings.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView mWeb;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeb = new android.webkit.WebView(context);
        addView(mWeb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the system android.webkit.WebSettings, whereas the X5 library returns its own
     * com.tencent.smtt.sdk.WebSettings type.
     */
    public WebSettings getSettings() {
        return mWeb.getSettings();
    }

    public void loadUrl(String url) {
        mWeb.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWeb.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public boolean canGoBack() {
        return mWeb.canGoBack();
    }

    public void goBack() {
        mWeb.goBack();
    }

    public void clearHistory() {
        mWeb.clearHistory();
    }

    public void destroy() {
        mWeb.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        mWeb.addJavascriptInterface(object, name);
    }

    /**
     * Only URL overriding and page finish are forwarded to the client; the X5 client receives many
     * more page callbacks.
     */
    public void setWebViewClient(final WebViewClient client) {
        mWeb.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        mWeb.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }
}
