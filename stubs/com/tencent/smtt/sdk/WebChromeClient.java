// Stand-in for Tencent X5 (com.tencent.smtt.sdk): browser UI callbacks, bridged from android.webkit by WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
