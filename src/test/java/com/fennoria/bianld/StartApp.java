package com.fennoria.bianld;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennoria.bianld.index.view.activity.BannerActivity;
import com.fennoria.bianld.index.view.activity.LoadingActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start (README: mvn -B test -Dtest=StartApp): the backend stand-in, then the launcher activity under
 * Robolectric, followed screen by screen; prints which screens open and what they show.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        show(launch(LoadingActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BannerActivity guide = follow(BannerActivity.class);
        show(guide);
        click(guide, R.id.tv_skip);
        MainActivity main = follow(MainActivity.class);
        waitFor("the home page's market list", () -> texts(main.getWindow().getDecorView()).contains("¥")
                || main.findViewById(R.id.rv_goods) != null);
        Thread.sleep(500);
        idle();
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println(texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
