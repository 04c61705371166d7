/*
 * Shows a PDF whose URL and title come in as intent extras. A bound DownloadService saves the file
 * under the app's cache directory, and the file is then opened in an X5 web view through the
 * bundled pdf.js viewer page. initData registers the local broadcast receiver and then binds the
 * service; once it connects, the download starts. Failure and progress come back as local
 * broadcasts, and success comes back either as a broadcast or through downloadSucc. onDestroy
 * tears down the web view, unbinds the service and unregisters the receiver.
 */
package com.fennoria.bianld.mine.view.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.mine.contract.PdfContract;
import com.fennoria.bianld.mine.presenter.PdfPresenterImpl;
import com.fennoria.bianld.service.DownloadService;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.X5WebView;

public class PdfActivity extends BaseActivity<PdfContract.IPdfPresenter> implements PdfContract.IPdfView {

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
    private DownloadReceiver mDownloadReceiver;
    private String mPdfUrl;
    private DownloadService.DownloadBinder mBinder;

    /**
     * The download starts as soon as the service connects, so mPdfUrl must already have been read
     * from the intent.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBinder = (DownloadService.DownloadBinder) iBinder;
            // The loading dialog shown here is closed when the download fails or when the viewer
            // page finishes loading.
            showLoading();
            mBinder.startDownload(mPdfUrl, App.getContext().getCacheDir() + "/电子签章.pdf");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected PdfContract.IPdfPresenter createPresenter() {
        return new PdfPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mPdfUrl = intent.getStringExtra("intent_h5_url");
            mTvTitle.setText(intent.getStringExtra("intent_title"));
        }

        initWebView();
    }

    @Override
    protected void initData() {
        initReceiver();
        bindService();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blank content is loaded and the history cleared before the view is detached from its
            // parent and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // A non-null receiver stands for both set-up steps, because initData creates the receiver
        // and binds the service together.
        if (mDownloadReceiver != null) {
            unbindService(mConnection);
            //取消注册广播接收器
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mDownloadReceiver);
        }
        super.onDestroy();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Built in code with the application context and added to mLlWeb, filling it in both
        // directions.
        mWebView = new X5WebView(App.getContext());
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlWeb.addView(mWebView);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The success broadcast does not close the loading dialog itself; it is closed
                // here, once the viewer page finishes.
                dismissLoading();
            }
        };
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * 初始化广播接收器
     */
    private void initReceiver() {
        mDownloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the ones the service broadcasts; onReceive compares
        // against the same literals.
        intentFilter.addAction("com.azbzu.fdbstore.DOWNLOAD_FAIL");
        intentFilter.addAction("com.azbzu.fdbstore.DOWNLOAD_SUCC");
        intentFilter.addAction("com.azbzu.fdbstore.DOWNLOADING");
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mDownloadReceiver, intentFilter);
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        Intent downloadIntent = new Intent(mContext, DownloadService.class);
        bindService(downloadIntent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    public String getUrl() {
        return mPdfUrl;
    }

    @Override
    public void downloadSucc(String path) {
        dismissLoading();
        // The saved path is appended unencoded as the viewer's file parameter; a cache path P
        // becomes viewer.html?file=P.
        mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + path);
    }

    /**
     * 跳转到该页面
     */
    public static void toPdfActivity(Context context, String h5Url, String title) {
        Intent intent = new Intent(context, PdfActivity.class);
        // The extra keys must match the ones initView reads.
        intent.putExtra("intent_h5_url", h5Url);
        intent.putExtra("intent_title", title);
        context.startActivity(intent);
        Log.e("url", h5Url);
    }

    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "com.azbzu.fdbstore.DOWNLOAD_FAIL":
                        dismissLoading();
                        // The failure message comes from the broadcast's intent_error_msg extra.
                        ToastUtils.showShort(intent.getStringExtra("intent_error_msg"));
                        break;
                    case "com.azbzu.fdbstore.DOWNLOADING":
                        // The progress value defaults to 0 when the extra is missing; it is only
                        // logged, not shown.
                        int progress = intent.getIntExtra("intent_download_progress", 0);
                        Log.e("progress", String.valueOf(progress));
                        break;
                    case "com.azbzu.fdbstore.DOWNLOAD_SUCC":
                        String path = intent.getStringExtra("intent_file_path");
                        // Opens the same viewer page as downloadSucc, using the path carried in
                        // the broadcast.
                        mWebView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + path);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
