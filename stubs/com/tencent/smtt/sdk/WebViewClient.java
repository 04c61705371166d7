// Stand-in for Tencent X5 (com.tencent.smtt.sdk): page callbacks, bridged from android.webkit by WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
