/*
 * Worker-thread service that starts the X5 web engine setup through QbSdk whenever it handles an
 * intent, and logs whether view initialisation finished.
 */
package com.fennoria.bianld.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5Service extends IntentService {
    /**
     * The no-argument form names the worker thread "x5"; the system needs this form to create the
     * service.
     */
    public X5Service() {
        super("x5");
    }

    public X5Service(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //初始化内核
        initX5WebView();
    }

    private void initX5WebView() {
        QbSdk.initX5Environment(this,  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                Log.e("app", " onViewInitFinished is " + finished);
            }

            @Override
            public void onCoreInitFinished() {}
        });
    }
}
