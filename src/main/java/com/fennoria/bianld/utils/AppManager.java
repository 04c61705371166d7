/*
 * Keeps a process-wide list of open activities in the order they were added, so the last entry is
 * the one on top and exiting can finish every one of them.
 */
package com.fennoria.bianld.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of live activities; BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    private static final List<FragmentActivity> sActivities = new ArrayList<>();

    public static void addActivity(FragmentActivity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(FragmentActivity activity) {
        sActivities.remove(activity);
    }

    public static FragmentActivity getCurrentActivity() {
        // Returns null when no activity is registered; otherwise the one added most recently.
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static void appExit(Context context) {
        // Iterates over a copy so that removals made while activities finish cannot disturb the
        // loop.
        for (FragmentActivity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
