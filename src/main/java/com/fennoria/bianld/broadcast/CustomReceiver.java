/*
 * Handles push-notification broadcasts. Of the four matched actions, only "notification opened"
 * does anything: it parses the notification's JSON extra into a map, then opens a web page if the
 * map holds a url, or the main screen otherwise.
 */
package com.fennoria.bianld.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;

import java.util.Map;

/**
 * 自定义接收器
 */
public class CustomReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Registration, message-received and notification-received actions are matched but do
        // nothing, and any other action falls through with no effect.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            open(context, bundle);
        }
    }

    private void open(Context context, Bundle bundle) {
        String data = bundle.getString("cn.jpush.android.EXTRA");

        // Gson returns null for a null string, and the null check below sends that case to the
        // main screen.
        Map<String, Object> map = new Gson().fromJson(data, new TypeToken<Map<String, Object>>() {
        }.getType());

        if (map != null && map.get("url") != null) {
            // String.valueOf turns a non-string url value into its text form.
            WebActivity.toWebActivity(context, String.valueOf(map.get("url")));
        } else {
            MainActivity.toMainActivity(context, 0);
        }
    }
}
