/*
 * Checks the launcher screen under Robolectric, on a virtual main-looper clock. With storage
 * access granted up front, LoadingActivity must start nothing for 1.9 s and must be finishing by
 * 2.1 s. On the first launch it leads to the guide pager, whose enter button shows only on its
 * third page and opens MainActivity on tab 0. A second launch in the same test goes straight to
 * MainActivity.
 */
package com.fennoria.bianld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennoria.bianld.index.view.activity.BannerActivity;
import com.fennoria.bianld.index.view.activity.LoadingActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the launcher asks for storage, waits 2 s, then shows the guide on the first launch only. */
public class LaunchTest extends AppTestCase {

    private LoadingActivity launchAndWait() {
        // Both permissions are granted before the launch, so the timing checks below run with
        // storage already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoadingActivity loading = launch(LoadingActivity.class);
        // The two idle steps add up on the looper clock. 1900 ms is just short of the 2 s delay,
        // and the further 200 ms passes it, so the wait is pinned between 1.9 s and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("nothing opens before 2 s", shadowOf(loading).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(loading.isFinishing());
        return loading;
    }

    @Test
    public void firstLaunchShowsTheGuideThenLaterLaunchesOpenTheMainScreen() throws Exception {
        launchAndWait();
        BannerActivity guide = follow(BannerActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_banner);
        assertEquals(View.GONE, guide.findViewById(R.id.tv_to_main).getVisibility());
        // Index 2 is the third page. Only there must tv_to_main be shown and tv_skip be hidden.
        pages.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_to_main).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_skip).getVisibility());
        click(guide, R.id.tv_to_main);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing extra fail here instead of passing as tab 0.
        assertEquals(0, main.getIntExtra("intent_main_position", -1));

        // This launch comes after the guide has been passed in the same test, so it must open
        // MainActivity and not the guide.
        launchAndWait();
        follow(MainActivity.class);
    }
}
