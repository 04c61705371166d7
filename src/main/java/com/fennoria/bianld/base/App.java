package com.fennoria.bianld.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fennoria.bianld.broadcast.ErrorBroadcastReceiver;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.service.X5Service;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;

public class App extends Application {
    private static Context sContext;
    private static UserInfoBean sUserInfoBean;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // The login cookie is kept in SP "cookie" and in CookieManager; after a restart only SP has it.
        CookieManager.setCookie(SPUtils.getInstance().getString("cookie"));
        // MySubscribe sends this app's own broadcast, which a not-exported receiver still gets.
        IntentFilter filter = new IntentFilter("com.azbzu.fdbstore.NETWORK_ERROR");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ErrorBroadcastReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new ErrorBroadcastReceiver(), filter);
        }
        startService(new Intent(this, X5Service.class));
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setUserInfo(UserInfoBean userInfoBean) {
        sUserInfoBean = userInfoBean;
    }

    public static UserInfoBean getUserInfoBean() {
        return sUserInfoBean;
    }
}
