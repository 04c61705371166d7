/*
 * Shows one web page in a web view that is created at runtime and added to the mLlWeb container.
 * The page title is copied into the toolbar title, every link opens in the same view, and after
 * each page load a script hides the page's first element with class header. The toolbar back
 * button and the system back key both step back through web history before leaving. onDestroy
 * tears the view down.
 */
package com.fennoria.bianld.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fennoria.bianld.R;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.X5WebView;

public class ThirdWebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;

    private X5WebView mWebView;
    private String mUrl = "";

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // Null if the extra is missing; toWebActivity stores the url exactly as it was given.
        mUrl = getIntent().getStringExtra("intent_h5_url");
        initWebView();
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void initWebView() {
        // Built with the application context, not this activity, then sized to fill mLlWeb.
        mWebView = new X5WebView(App.getContext());
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLlWeb.addView(mWebView);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                mTvTitle.setText(title);
            }
        };
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // First defines hideHeader, then calls it; this runs after every finished page and
                // hides only the first element with class header.
                webView.loadUrl("javascript:function hideHeader(){document.getElementsByClassName" +
                        "('header')[0].style" +
                        ".display='none';}");
                webView.loadUrl("javascript:hideHeader();");
            }
        };
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // JSInterface has no methods, so the "control" object exposes nothing that page scripts
        // can call.
        mWebView.addJavascriptInterface(new JSInterface(), "control");
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page, clears history and detaches the view from its parent before
            // destroying it, then drops the reference.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    class JSInterface {

    }

    /**
     * Logs BASE_URL plus url, but the intent carries url unchanged. No FLAG_ACTIVITY_NEW_TASK is
     * added, so context should be an Activity.
     */
    public static void toWebActivity(Context context, String url) {
        Intent intent = new Intent(context, ThirdWebActivity.class);
        Log.e("url", HttpConfig.BASE_URL+url);
        intent.putExtra("intent_h5_url", url);
        context.startActivity(intent);
    }
}
