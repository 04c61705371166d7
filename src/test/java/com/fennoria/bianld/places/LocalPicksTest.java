/*
 * Robolectric tests of the local-picks screen and the city picker. Each test sets the device's
 * last GPS location and the geocoder's answer through fixAt, opens the screen from MainActivity's
 * home tab with openLocalPicks, then checks what the RecyclerView adapters hold. The CityGeocoder
 * shadow keeps one static address list that every Geocoder returns, so fixAt must run before the
 * app geocodes. That answer also stays in place until fixAt replaces it. goods turns adapter data
 * into sorted "city title" strings, so assertions do not depend on list order, and search and
 * tapRow drive the search box and list rows.
 */
package com.fennoria.bianld.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.index.view.activity.LocalOptimizationActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.activity.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Jobs 12 and 13: local picks from the home tab by the located city, and the city picker. */
@Config(shadows = LocalPicksTest.CityGeocoder.class)
public class LocalPicksTest extends AppTestCase {

    /**
     * Robolectric's ShadowGeocoder answers per Geocoder object, and the location stand-in makes a new one for each
     * fix; this shadow gives every Geocoder the address a test sets.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so it is shared by every Geocoder instance and outlives a single call. It starts
         * empty, so a lookup made before any fixAt gets no address; each fixAt replaces it with a
         * one-element list.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and the requested maximum are ignored: any location and any count
            // get the same list.
            return answer;
        }
    }

    /** The device's last fix, and the address the geocoder names for it. */
    private static void fixAt(double lat, double lon, String province, String city) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // The location is registered only under GPS_PROVIDER; other providers keep no last known
        // location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        // A fresh singleton list replaces the previous answer rather than adding to it.
        CityGeocoder.answer = Collections.singletonList(address);
    }

    private static LocalOptimizationActivity openLocalPicks(boolean permission) throws Exception {
        // Passing false grants nothing and revokes nothing, so the result depends on the
        // permission state the application already has.
        if (permission) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.iv_local_optimization);
        return follow(LocalOptimizationActivity.class);
    }

    /** The goods listed, as "city title", sorted. */
    @SuppressWarnings("unchecked")
    private static List<String> goods(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_goods);
        List<String> titles = new ArrayList<>();
        // An adapter that is not yet set gives an empty list instead of throwing, so a size check
        // inside waitFor can keep polling.
        if (rv.getAdapter() == null) return titles;
        // The cast assumes the list's adapter is a BaseQuickAdapter of ListBean; any other adapter
        // type throws ClassCastException here.
        for (PublishGoodsBean.DataBean.ListBean g : ((BaseQuickAdapter<PublishGoodsBean.DataBean.ListBean, ?>) rv.getAdapter()).getData()) {
            titles.add(g.getCity() + " " + g.getTitle());
        }
        // Sorting makes the string form stable whatever order the screen lists the goods in.
        Collections.sort(titles);
        return titles;
    }

    private static void search(EditText box, String text) {
        box.setText(text);
        // Only a key-down Enter event is dispatched; no key-up follows.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void tapRow(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // Scrolling first, then idling, lets the RecyclerView lay out the row, so the view holder
        // at that position exists when it is looked up.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click lets whatever the click posted run on the main looper before the
        // caller checks the outcome.
        idle();
    }

    @Test
    public void localPicksListTheLocatedCitysGoods() throws Exception {
        fixAt(30.27, 120.15, "浙江省", "杭州市");
        LocalOptimizationActivity local = openLocalPicks(true);
        // The list loads asynchronously, so the test waits for the two goods before comparing the
        // exact strings.
        waitFor("Hangzhou's goods", () -> goods(local).size() == 2);
        assertEquals("[杭州市 九成新平板电脑, 杭州市 商场购物卡转让]", goods(local).toString());
        // The query matches only one of the two titles, so the list narrows to that item.
        search(local.findViewById(R.id.et_search), "购物卡");
        waitFor("the search result", () -> goods(local).size() == 1);
        assertEquals("[杭州市 商场购物卡转让]", goods(local).toString());
    }

    @Test
    public void pickedCityGoesBackAndItsGoodsAreListed() throws Exception {
        // No location has been set before the screen opens, so it shows its no-location panel.
        LocalOptimizationActivity local = openLocalPicks(true);
        waitFor("the no-fix panel", () -> local.findViewById(R.id.ll_location_fail).getVisibility() == View.VISIBLE);
        // The location is set only after the panel appears, so the picker opened next can name the
        // located city.
        fixAt(31.23, 121.47, "上海市", "上海市");
        click(local, R.id.tv_open_location);
        SelectAddressActivity select = follow(SelectAddressActivity.class);
        RecyclerView provinces = select.findViewById(R.id.rv_province), cities = select.findViewById(R.id.rv_city);
        waitFor("the provinces", () -> provinces.getAdapter().getItemCount() == 34 && cities.getAdapter().getItemCount() == 1);
        waitFor("the located city", () -> "上海市".equals(text(select, R.id.tv_location_message)));
        // Tapping the province at row 10 refills the city list, which then holds 11 rows.
        tapRow(select, R.id.rv_province, 10);
        assertEquals(11, cities.getAdapter().getItemCount());
        ((EditText) select.findViewById(R.id.et_search)).setText("杭州");
        RecyclerView found = select.findViewById(R.id.rv_search_city);
        waitFor("the search result", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The answer is given on the main thread: none before the main looper runs.
        Thread.sleep(300);
        assertFalse(select.isFinishing());
        // The shadow is kept so the result code and result intent can still be read once the
        // picker has finished.
        ShadowActivity picked = shadowOf(select);
        waitFor("the answer", select::isFinishing);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        assertEquals("浙江省", picked.getResultIntent().getStringExtra("intent_province_name"));
        assertEquals("杭州市", picked.getResultIntent().getStringExtra("intent_city_name"));
        // The picker's result is handed to the local-picks screen by hand, because Robolectric
        // does not pass results between activities that were launched separately.
        shadowOf(local).receiveResult(select.getIntent(), picked.getResultCode(), picked.getResultIntent());
        // The city returned by the picker drives a new load, and the same two goods as the first
        // test appear.
        waitFor("Hangzhou's goods", () -> goods(local).size() == 2);
    }

    @Test
    public void deniedLocationAndSearchesWithoutMatch() throws Exception {
        // With no permission granted, the screen requests it, and the test reads that request
        // back.
        LocalOptimizationActivity local = openLocalPicks(false);
        ShadowActivity.PermissionsRequest ask = shadowOf(local).getLastRequestedPermission();
        // The request is answered as denied, with its own request code and permission list.
        local.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(local.getString(R.string.open_location), text(local, R.id.tv_location_message));
        click(local, R.id.tv_open_location);
        // After a denial, the open-location button starts the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        fixAt(31.23, 121.47, "上海市", "上海市");
        // A second screen, opened with permission and the new location, lists that city's two
        // goods.
        LocalOptimizationActivity located = openLocalPicks(true);
        waitFor("Shanghai's goods", () -> goods(located).size() == 2);
        search(located.findViewById(R.id.et_search), "购物卡");
        // The test waits for the empty view, which holds tv_to_see, to exist; the search then
        // matches nothing in this city.
        waitFor("the empty view", () -> located.findViewById(R.id.tv_to_see) != null);
        assertTrue(goods(located).isEmpty());
        located.findViewById(R.id.tv_to_see).performClick();
        // The -1 default makes a missing extra fail the check instead of passing by chance.
        assertEquals(2, nextStarted().getIntExtra("intent_main_position", -1));

        // The denial set here applies to the picker launched next.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectAddressActivity select = launch(SelectAddressActivity.class);
        RecyclerView found = select.findViewById(R.id.rv_search_city);
        waitFor("the provinces", () -> ((RecyclerView) select.findViewById(R.id.rv_province)).getAdapter().getItemCount() == 34);
        // Location refused after the list loaded: the screen is not left behind its loading dialog.
        ask = shadowOf(select).getLastRequestedPermission();
        select.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("定位失败", text(select, R.id.tv_location_message));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) select.findViewById(R.id.et_search)).setText("杭");
        // A one-character query matches, so the search list is shown.
        waitFor("a match", () -> found.getVisibility() == View.VISIBLE);
        ((EditText) select.findViewById(R.id.et_search)).setText("杭x");
        // An extra character leaves no match: the list is both hidden and emptied.
        waitFor("no match", () -> found.getVisibility() == View.GONE && found.getAdapter().getItemCount() == 0);
    }
}
