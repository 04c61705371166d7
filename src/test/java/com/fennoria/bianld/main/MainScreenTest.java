/*
 * Drives MainActivity and its four tab fragments under Robolectric against the backend reached
 * through server and post. The job tests walk each screen's visible flow. The rule tests cover the
 * branches those flows depend on: restore after recreate, refresh removing content, login and
 * review gates, failed requests, paging, version checks, and store and user states. Helpers find
 * the single shown tab fragment, click views or the first clickable span, and capture the next
 * started intent. Some tests change server data and put it back in a finally block so later tests
 * see the usual content.
 */
package com.fennoria.bianld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.BuildConfig;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.PublishGoodsAdapter;
import com.fennoria.bianld.auth.view.activity.MinePrivilegeActivity;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.found.view.fragment.FoundFragment;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.index.view.activity.LocalOptimizationActivity;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsDetailActivity;
import com.fennoria.bianld.index.view.activity.RecommendActivity;
import com.fennoria.bianld.index.view.fragment.FbdStoreDetailActivity;
import com.fennoria.bianld.index.view.fragment.IndexFragment;
import com.fennoria.bianld.mine.view.activity.MyBillsActivity;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.mine.view.activity.MyTransferRecordActivity;
import com.fennoria.bianld.mine.view.fragment.MineFragment;
import com.fennoria.bianld.store.view.activity.TransferActivity;
import com.fennoria.bianld.store.view.fragment.StoreFragment;
import com.fennoria.bianld.utils.CookieManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4 to 9: the main screen's tabs, home, update check, Found, Store and Mine, against the backend stand-in. */
public class MainScreenTest extends AppTestCase {

    /** The app's requests go out one after the other (answers come in the order asked), so a stale answer cannot land late. */
    @Before
    public void requestsInOrder() {
        // The handler applies to every scheduler the app asks for through Schedulers.io().
        // updatePromptFollowsTheReleasedVersions replaces it again with trampoline for its own
        // checks.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
    }

    // ------------------------------------------------------------------ one test a job

    @Test
    public void job4TabsKeepTheirStateAndTwoBackPressesExit() throws Exception {
        // A controller is built here instead of using launch, because newIntent and recreate need
        // it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The home fragment is the one shown at start.
        Fragment index = shown(main);
        View indexView = index.getView();
        assertTrue(index instanceof IndexFragment);
        assertTrue(tab(main, R.id.rb_store) instanceof StoreFragment);
        assertTrue(tab(main, R.id.rb_found) instanceof FoundFragment);
        assertTrue(tab(main, R.id.rb_mine) instanceof MineFragment);
        // Switching back must return the same fragment instance and the same view, which is how
        // the tab keeps its state.
        assertSame(index, tab(main, R.id.rb_index));
        assertSame(indexView, index.getView());
        // toMainActivity(main, 2) starts MainActivity again. The started intent is handed to the
        // existing instance through newIntent, and position 2 must bring up the Found tab.
        c.newIntent(opens(MainActivity.class, () -> MainActivity.toMainActivity(main, 2)));
        idle();
        assertTrue(shown(main) instanceof FoundFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_found)).isChecked());
        // The first back press only shows the toast and must not finish. A second press straight
        // after it must finish.
        main.onBackPressed();
        waitForToast("再按一次退出");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void job5HomeShowsTheBackendsContentAndOpensItsEntries() throws Exception {
        // A fresh number is logged in before the screen is built, so tv_mobile can be matched
        // against it.
        String mobile = newMobile();
        loginAs(mobile);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View home = shown(main).getView();
        RecyclerView markets = home.findViewById(R.id.rv_index_goods);
        // The banner container's first child is the ViewPager that holds the pages.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.index_banner)).getChildAt(0);
        ViewGroup notices = home.findViewById(R.id.nv_notice);
        // The wait ends only when all four are true: the number is shown, at least one market row
        // exists, there are two banner pages and there are three notices.
        waitFor("the home page's content", () -> mobile.equals(text(home, R.id.tv_mobile)) && markets.getChildCount() > 0
                && banners.getAdapter().getCount() == 2 && notices.getChildCount() == 3);
        String shown = texts(home);
        assertTrue(shown, shown.contains("极速贷") && shown.contains("新版本2.1.0上线啦"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_notice_tip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_login).getVisibility());
        View firstBanner = null;
        // ViewPager children are not kept in page order. The child whose left edge equals the
        // pager's scroll offset is the page on screen.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) firstBanner = banners.getChildAt(i);
        }
        // page reads intent_h5_url, so each check compares the exact web address the entry opens.
        assertEquals(HttpConfig.BASE_URL + "activity1.html", page(opens(WebActivity.class, firstBanner::performClick)));
        assertEquals(HttpConfig.BASE_URL + "noticeList.html", page(opens(WebActivity.class, notices.getChildAt(0)::performClick)));
        assertEquals(HttpConfig.BASE_URL + "noticeList.html", page(opens(WebActivity.class, () -> clickIn(home, R.id.ll_notice))));
        opens(LocalOptimizationActivity.class, () -> clickIn(home, R.id.iv_local_optimization));
        opens(FbdStoreDetailActivity.class, () -> clickIn(home, R.id.tv_gift_card_apply));
        opens(RecommendActivity.class, () -> clickIn(markets.getChildAt(0), R.id.tv_apply));
        // The transfer icon restarts MainActivity. Its intent is passed back in, and the Store tab
        // must then be shown.
        c.newIntent(opens(MainActivity.class, () -> clickIn(home, R.id.iv_transfer)));
        idle();
        assertTrue(shown(main) instanceof StoreFragment);
    }

    @Test
    public void job6UpdatePromptShowsTheBackendsTextAndDownloads() throws Exception {
        MainActivity main = launch(MainActivity.class);
        waitFor("the update prompt", () -> updatePrompt() != null);
        AlertDialog prompt = updatePrompt();
        assertEquals("推荐更新", shadowOf(prompt).getTitle());
        assertEquals("1. 优化转让流程\n2. 修复已知问题", shadowOf(prompt).getMessage());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download is expected in the cache directory under a name that carries version 2.1.0.
        // It is polled until non-empty, because it is written off the main thread.
        File apk = new File(main.getCacheDir(), "bianld-2.1.0.apk");
        waitFor("the new version downloaded", () -> apk.length() > 0);
        // The whole file body is compared as UTF-8 text, so a partial write would fail.
        assertEquals("stand-in update package 2.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void job7FoundFiltersByLabelAndSearchAndOpensTheGoods() throws Exception {
        View found = tab(launch(MainActivity.class), R.id.rb_found).getView();
        RecyclerView labels = found.findViewById(R.id.rv_label), list = found.findViewById(R.id.rv_goods);
        PublishGoodsAdapter goods = (PublishGoodsAdapter) list.getAdapter();
        // Four label rows and at least four goods must be present before the filter is tried. The
        // full count is kept to check the reset.
        waitFor("labels and goods", () -> labels.getChildCount() == 4 && goods.getData().size() >= 4);
        int all = goods.getData().size();
        // A first click on a label filters to its goods. Clicking the same label again clears the
        // filter and brings back the full count.
        labels.getChildAt(0).performClick();
        waitFor("the label's goods", () -> descriptions(goods).equals(Arrays.asList("无线手柄，支持多平台", "屏幕无划痕，配件齐全")));
        labels.getChildAt(0).performClick();
        waitFor("all goods again", () -> goods.getData().size() == all);
        search(found, "洗衣机");
        waitFor("the search result", () -> descriptions(goods).equals(Arrays.asList("搬家出售，使用一年")));
        int id = goods.getItem(0).getId();
        // The detail screen must receive the id of the one result, read from the adapter's first
        // item. The default of 0 fails on a missing extra.
        assertEquals(id, opens(PublishGoodsDetailActivity.class, list.getChildAt(0)::performClick).getIntExtra("intent_goods_id", 0));
        search(found, "没有这种宝贝");
        // A term with no match must empty the data and show the empty view's text inside the list.
        waitFor("the empty view", () -> goods.getData().isEmpty() && texts(list).contains("当前搜索条件还没有宝贝发布，去发布"));
    }

    @Test
    public void job8StoreTransferButtonOpensTransferWithThatStore() throws Exception {
        RecyclerView stores = tab(launch(MainActivity.class), R.id.rb_store).getView().findViewById(R.id.rv_store);
        waitFor("the stores", () -> stores.getChildCount() == 3);
        assertTrue(texts(stores), texts(stores).contains("西湖旗舰店") && texts(stores).contains("营业时间：09:00:00-21:00:00"));
        Intent transfer = opens(TransferActivity.class, () -> clickIn(stores.getChildAt(0), R.id.tv_transfer));
        // The whole store row travels as a Parcelable. Its id, name and phone must match the first
        // row shown.
        StoreDetailBean.SupplierBean store = transfer.getParcelableExtra("intent_store_detail");
        assertEquals(1, store.getId());
        assertEquals("西湖旗舰店", store.getSupplierName());
        assertEquals("0571-88000001", store.getSupplierTel());
    }

    @Test
    public void job9MineShowsTheUserAndOpensItsEntries() throws Exception {
        String mobile = newMobile();
        loginAs(mobile);
        View mine = tab(launch(MainActivity.class), R.id.rb_mine).getView();
        waitFor("the user's number", () -> mobile.equals(text(mine, R.id.tv_mobile)));
        assertEquals("您还未获得特权，立即申请", text(mine, R.id.tv_memeber));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_my_bill).getVisibility());
        // tv_memeber is opened through its first clickable span, not a view click, so clickSpan is
        // used.
        opens(MinePrivilegeActivity.class, () -> clickSpan(mine.findViewById(R.id.tv_memeber)));
        opens(MinePrivilegeActivity.class, () -> clickIn(mine, R.id.tv_mine_privilege));
        opens(MyTransferRecordActivity.class, () -> clickIn(mine, R.id.tv_transfer_record));
        opens(MyPublishActivity.class, () -> clickIn(mine, R.id.tv_my_publish));
        assertEquals(HttpConfig.BASE_URL + "addBusiness.html", page(opens(WebActivity.class, () -> clickIn(mine, R.id.tv_join_us))));
        // The About page address ends with the app's own version name.
        assertEquals(HttpConfig.BASE_URL + "safe.html?id=" + BuildConfig.VERSION_NAME,
                page(opens(WebActivity.class, () -> clickIn(mine, R.id.tv_about_us))));
    }

    // ------------------------------------------------------------------ the rules and branches they rest on

    /** MainActivity must come back on the tab it was on (it saves "currentPosition" and keeps it on every change). */
    @Test
    public void recreatedMainShowsTheTabItWasOn() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tab(c.get(), R.id.rb_mine);
        // recreate destroys and rebuilds the activity with its saved state. After it, c.get()
        // returns the new instance.
        c.recreate();
        idle();
        assertTrue(shown(c.get()) instanceof MineFragment);
        // A further switch checks that tabs still work after the restore.
        assertTrue(tab(c.get(), R.id.rb_store) instanceof StoreFragment);
    }

    /** A refresh follows the backend: banners and markets it no longer lists leave the home page, and come back with it. */
    @Test
    public void homeRefreshTakesOffAndPutsBackBannersAndMarkets() throws Exception {
        IndexFragment index = (IndexFragment) shown(launch(MainActivity.class));
        View home = index.getView(), market = home.findViewById(R.id.ll_market);
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.index_banner)).getChildAt(0);
        waitFor("the home page's content", () -> banners.getAdapter().getCount() == 2 && home.findViewById(R.id.rv_index_goods).isShown());
        // Each list call puts in the given rows and hands back the previous ones, which the
        // finally block puts back even if the wait fails.
        JsonArray bannerRows = server.list("banners", new JsonArray()), marketRows = server.list("markets", new JsonArray());
        try {
            index.onRefresh();
            // No old banner is left to tap, as its page is gone.
            waitFor("banners and markets taken off", () -> banners.getAdapter().getCount() == 0 && market.getVisibility() == View.GONE);
        } finally {
            server.list("banners", bannerRows);
            server.list("markets", marketRows);
        }
        // This second refresh runs after the rows are back, so banners and markets must return.
        index.onRefresh();
        waitFor("banners and markets back", () -> banners.getAdapter().getCount() == 2 && home.findViewById(R.id.rv_index_goods).isShown());
    }

    /** Publish from the tab bar, the home page and Found's empty view: login first; one goods under review refuses. */
    @Test
    public void publishNeedsLoginAndNoGoodsUnderReview() throws Exception {
        MainActivity out = launch(MainActivity.class);
        View home = shown(out).getView();
        // Logged out, the home page shows the login prompt in place of the number.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_mobile).getVisibility());
        View found = tab(out, R.id.rb_found).getView();
        // Each of the three publish entries must open LoginActivity while logged out.
        for (Runnable publish : publishButtons(out, home, found)) opens(LoginActivity.class, publish);

        String mobile = newMobile();
        loginAs(mobile);
        MainActivity in = launch(MainActivity.class);
        home = shown(in).getView();
        found = tab(in, R.id.rb_found).getView();
        // Logged in with no goods pending, each entry must open the publish screen.
        for (Runnable publish : publishButtons(in, home, found)) opens(PublishGoodsActivity.class, publish);

        // The goods is added straight through the backend. It then sits under review, which the
        // buttons below must refuse.
        JsonObject added = post("publish/addPublish", "{\"title\":\"旧手机\",\"description\":\"能开机\",\"price\":99,\"labelId\":1,"
                + "\"contactPhone\":\"" + mobile + "\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"photoUrl\":\"" + HttpConfig.BASE_URL + "pic/p.png\"}");
        assertEquals("0000", added.getAsJsonObject("responseStatus").get("code").getAsString());
        for (Runnable publish : publishButtons(in, home, found)) {
            // Dialogs are cleared before each button, so the latest dialog is the one that button
            // raised.
            ShadowDialog.reset();
            publish.run();
            waitFor("the under-review dialog", () -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(in.getString(R.string.publish_goods_review)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's submit button must lead to the user's publish list.
            opens(MyPublishActivity.class, () -> dialog.findViewById(R.id.tv_submit).performClick());
        }
    }

    /** A publish check from Found's empty view that fails (an expired session) closes the loading dialog. */
    @Test
    public void failedPublishCheckClosesTheLoading() throws Exception {
        View found = tab(launch(MainActivity.class), R.id.rb_found).getView();
        search(found, "没有这种宝贝");
        waitFor("Found's empty view", () -> found.findViewById(R.id.tv_tip) != null && found.findViewById(R.id.tv_tip).isShown());
        // The home page's loading and the update prompt come and go first, so the next dialog is the check's own.
        waitForAppWork();
        // Setting the cookie to "expired" makes the next request fail as an expired session.
        CookieManager.setCookie("expired");
        clickSpan(found.findViewById(R.id.tv_tip));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The check must show a loading dialog first. That dialog must be closed once the
        // expired-session toast appears.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        waitForToast("登录过期，请重新登录");
        assertFalse(loading.isShowing());
    }

    /** A search after a load-more asks for the first page and shows only what it finds. */
    @Test
    public void searchAfterLoadMoreStartsFromPageOne() throws Exception {
        View found = foundWithAFullPage();
        RecyclerView list = found.findViewById(R.id.rv_goods);
        PublishGoodsAdapter goods = (PublishGoodsAdapter) list.getAdapter();
        // Index 19 is the last of the first 20 rows, so scrolling there reaches the end of the
        // list and more than 20 rows must follow.
        list.scrollToPosition(19);
        waitFor("the second page", () -> goods.getData().size() > 20);
        search(found, "洗衣机");
        // The result must be only the single match, not added after the 20 or more rows already
        // loaded.
        waitFor("the search result alone", () -> descriptions(goods).equals(Arrays.asList("搬家出售，使用一年")));
    }

    /** A goods page that failed to load is asked for again, not skipped. */
    @Test
    public void failedGoodsPageIsAskedForAgain() throws Exception {
        RecyclerView list = foundWithAFullPage().findViewById(R.id.rv_goods);
        PublishGoodsAdapter goods = (PublishGoodsAdapter) list.getAdapter();
        loadMoreFailsThenRetry(list);
        waitFor("the second page", () -> goods.getData().size() > 20);
        // Row 20 is the first of the second page. It must match the first id the backend returns
        // for page 2, so the retried request asked for page 2 and not page 3.
        assertEquals(post("publish/queryPublishInfoList", "{\"currentPage\":2,\"limit\":20,\"status\":2}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt(), goods.getItem(20).getId());
    }

    /** The backend answers "02" below the latest version, "01" below the lowest allowed one, "04" when up to date. */
    @Test
    public void updatePromptFollowsTheReleasedVersions() throws Exception {
        // Requests run at once on the main thread here, so "no prompt" is known when the looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // The title checked is the forced one, so this release pair must leave the app's
            // version below the lowest one allowed.
            server.release("2.2.0", "2.1.0");
            launch(MainActivity.class);
            idle();
            assertEquals("强制更新", shadowOf(updatePrompt()).getTitle());
            // Dialogs from the first launch are cleared, so updatePrompt sees only what the second
            // launch shows.
            ShadowDialog.reset();
            // With the app's own version named as the latest, no prompt may appear.
            server.release(BuildConfig.VERSION_NAME, "2.0.0");
            launch(MainActivity.class);
            idle();
            assertNull(updatePrompt());
        } finally {
            // The release pair job6 relies on is put back even if an assertion fails.
            server.release("2.1.0", "2.0.0");
        }
    }

    /** An open store is drawn in colour; a closed one is greyed and marked as resting. */
    @Test
    public void storeRowsShowOpenAndClosedStores() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView stores = tab(main, R.id.rb_store).getView().findViewById(R.id.rv_store);
        waitFor("the stores", () -> stores.getChildCount() == 3);
        // Row 0 is an open store and row 2 a closed one. The name check confirms which row is the
        // closed one.
        View open = stores.getChildAt(0), closed = stores.getChildAt(2);
        assertEquals("徐汇数码店", text(closed, R.id.tv_store_name));
        assertEquals(View.INVISIBLE, open.findViewById(R.id.tv_stop).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.tv_stop).getVisibility());
        assertEquals(ContextCompat.getColor(main, R.color.color333333), ((TextView) open.findViewById(R.id.tv_store_name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.color999999), ((TextView) closed.findViewById(R.id.tv_store_name)).getCurrentTextColor());
        // solid reads the fill colour of the transfer button's background. It must be the accent
        // colour when open and grey when closed.
        assertEquals(ContextCompat.getColor(main, R.color.colorD19B4A), solid(open.findViewById(R.id.tv_transfer)));
        assertEquals(ContextCompat.getColor(main, R.color.colorCCCCCC), solid(closed.findViewById(R.id.tv_transfer)));
    }

    /** Mine: logged out every entry asks to log in; the bill entry is for store users; a privilege shows its days left. */
    @Test
    public void mineFollowsLoginUserTypeAndPrivilege() throws Exception {
        View out = tab(launch(MainActivity.class), R.id.rb_mine).getView();
        // Logged out, the user block and the bill entry are both hidden.
        assertEquals(View.GONE, out.findViewById(R.id.cl_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.tv_my_bill).getVisibility());
        // Each of these four entries must send a logged-out user to LoginActivity.
        for (int id : new int[]{R.id.ll_no_login, R.id.tv_mine_privilege, R.id.tv_transfer_record, R.id.tv_my_publish}) {
            opens(LoginActivity.class, () -> clickIn(out, id));
        }

        // The fixed number belongs to an account for which the bill entry must appear, unlike the
        // fresh numbers.
        loginAs("13900000001");
        View store = tab(launch(MainActivity.class), R.id.rb_mine).getView();
        waitFor("the bill entry", () -> store.findViewById(R.id.tv_my_bill).getVisibility() == View.VISIBLE);
        opens(MyBillsActivity.class, () -> clickIn(store, R.id.tv_my_bill));

        String mobile = newMobile();
        loginAs(mobile);
        grantPrivilege(mobile);
        View vip = tab(launch(MainActivity.class), R.id.rb_mine).getView();
        waitFor("the privilege", () -> "特权会员".equals(text(vip, R.id.tv_memeber)));
        assertEquals(View.GONE, vip.findViewById(R.id.tv_apply_privilege).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_my_bill).getVisibility());
        // Both 29 and 30 are accepted, so the check does not depend on how the remaining time
        // rounds. The trailing newline comes from texts.
        assertTrue(texts(vip.findViewById(R.id.tv_surplus_time)), texts(vip.findViewById(R.id.tv_surplus_time)).matches("特权剩余(29|30)天\n"));
    }

    // ------------------------------------------------------------------ helpers

    /** The update prompt shown (an AlertDialog other than the loading one), or null. */
    private static AlertDialog updatePrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, so it has to be excluded by name to leave
            // only the prompt.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    /** The tab fragment shown in fl_main (exactly one). */
    private static Fragment shown(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments stay in the manager, so only visible ones inside fl_main are
            // counted.
            if (f.getId() == R.id.fl_main && f.isVisible()) shown.add(f);
        }
        // The list is printed when the count is not exactly one.
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }

    private static Fragment tab(MainActivity main, int id) {
        // A click on a tab's radio button switches the tab. The fragment then shown is returned.
        click(main, id);
        return shown(main);
    }

    private static void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first ClickableSpan is clicked. A text that is not Spanned, or that has no
        // span, throws here.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** Runs the action and answers the intent of the screen it opened, checking that it is cls. */
    private static Intent opens(Class<?> cls, Runnable action) throws Exception {
        // Earlier started activities are cleared first, so a leftover start cannot pass as the one
        // this action causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        // A one-slot array holds the result, because the lambda can only capture effectively final
        // locals.
        Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName() + " opened", () -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String page(Intent web) {
        return web.getStringExtra("intent_h5_url");
    }

    private static List<Runnable> publishButtons(MainActivity main, View home, View found) throws Exception {
        // Found is put in its empty state first, because the third entry is the span in tv_tip,
        // which is only reached through that view.
        search(found, "没有这种宝贝");
        waitFor("Found's empty view", () -> found.findViewById(R.id.tv_tip) != null && found.findViewById(R.id.tv_tip).isShown());
        TextView tip = found.findViewById(R.id.tv_tip);
        // The three entries are the tab bar's publish button, the home page's release icon and the
        // empty view's link, in that order.
        return Arrays.asList(() -> click(main, R.id.cb_issue), () -> clickIn(home, R.id.iv_release_idle), () -> clickSpan(tip));
    }

    private static void search(View found, String what) {
        ((EditText) found.findViewById(R.id.et_search)).setText(what);
        clickIn(found, R.id.iv_search);
    }

    /** Found with its first page of 20 shown and settled; goods (published and passed) are added until there is a second page. */
    private View foundWithAFullPage() throws Exception {
        loginAs(newMobile());
        // An empty page 2 means 20 or fewer goods are published and passed. Each round adds one
        // goods and passes it.
        while (post("publish/queryPublishInfoList", "{\"currentPage\":2,\"limit\":20,\"status\":2}").getAsJsonObject("data").getAsJsonArray("list").size() == 0) {
            post("publish/addPublish", "{\"title\":\"闲置\",\"description\":\"九成新，配件齐全\",\"price\":99,\"labelId\":4,"
                    + "\"contactPhone\":\"13711112222\",\"province\":\"江苏省\",\"city\":\"南京市\",\"photoUrl\":\"x.png\"}");
            // The goods just added is taken as the first row of the user's list with status 1, and
            // review(id, true) passes it.
            server.review(post("publish/queryUserPublishList", "{\"currentPage\":1,\"limit\":20,\"isPaging\":true,\"status\":1}")
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt(), true);
        }
        View found = tab(launch(MainActivity.class), R.id.rb_found).getView();
        RecyclerView list = found.findViewById(R.id.rv_goods);
        // The list is waited on until it holds exactly one full page of 20, and then until the
        // app's remaining work has settled.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        waitForAppWork();
        return found;
    }

    private static List<String> descriptions(PublishGoodsAdapter adapter) {
        List<String> l = new ArrayList<>();
        // Descriptions are kept in adapter order, so the equals checks above test both order and
        // count.
        for (PublishGoodsBean.DataBean.ListBean g : adapter.getData()) l.add(g.getDescription());
        return l;
    }

    private static int solid(View superTextView) {
        // The background must be a GradientDrawable. Its ColorStateList's default colour is the
        // fill that was set.
        return ((GradientDrawable) superTextView.getBackground()).getColor().getDefaultColor();
    }
}
