/*
 * A Tencent X5 WebView with JavaScript and file access turned on, set up once in the constructor.
 */
package com.fennoria.bianld.widget;

import android.content.Context;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // The pdf.js viewer (file:///android_asset/...) reads the downloaded file:// pdf.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
    }
}
