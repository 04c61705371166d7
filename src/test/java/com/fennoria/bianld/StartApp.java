/*
 * Walks through the app's start and prints what it finds, with almost no assertions. It launches
 * LoadingActivity, answers its permission request as granted and lets 2 s of looper time pass. It
 * then skips the guide and waits until the main screen has filled its market list, notices and
 * banner and shows a dialog other than a progress one. Each screen's window text is printed, then
 * the dialog's.
 */
package com.fennoria.bianld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fennoria.bianld.index.view.activity.BannerActivity;
import com.fennoria.bianld.index.view.activity.LoadingActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start (README: mvn -B test -Dtest=StartApp): the backend stand-in, then the launcher activity under
 * Robolectric, followed screen by screen; prints which screens open and what they show.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.baseUrl());
        LoadingActivity loading = launch(LoadingActivity.class);
        show(loading);
        // The user allows the storage permissions the screen asks for.
        ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
        System.out.println("asks for " + Arrays.toString(asked.requestedPermissions) + ": allowed");
        // The application is granted the permissions as well, so any later permission check agrees
        // with the answer sent to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result array has one entry per requested permission, all PERMISSION_GRANTED. For
        // example, two permissions asked give {GRANTED, GRANTED}.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The activity's callback is called by hand, because the test does not show a real
        // permission dialog to answer.
        loading.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Two seconds of looper time lets the launcher's delayed hand-off run before the next
        // screen is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BannerActivity guide = follow(BannerActivity.class);
        show(guide);
        click(guide, R.id.tv_skip);
        MainActivity main = follow(MainActivity.class);
        RecyclerView markets = main.findViewById(R.id.rv_index_goods);
        ViewGroup notices = main.findViewById(R.id.nv_notice);
        // All four parts load on their own, so the wait polls until every one has appeared,
        // including a non-progress dialog.
        waitFor("the home page's content", () -> markets.getChildCount() > 0 && notices.getChildCount() > 0
                && ((ViewGroup) main.findViewById(R.id.index_banner)).getChildCount() > 0 && updatePrompt() != null);
        show(main);
        System.out.println("== dialog over MainActivity");
        System.out.print(texts(updatePrompt().getWindow().getDecorView()));
    }

    private static Dialog updatePrompt() {
        // ProgressDialog instances are passed over as loading dialogs. The first other dialog
        // still showing is returned, and null is returned when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (!(d instanceof ProgressDialog) && d.isShowing()) return d;
        return null;
    }

    /**
     * Prints a header with the activity's simple class name, then the text found in its whole
     * window.
     */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(texts(activity.getWindow().getDecorView()));
    }
}
