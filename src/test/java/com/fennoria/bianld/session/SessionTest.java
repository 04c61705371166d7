/*
 * Drives the app's session handling under Robolectric through the AppTestCase helpers. A login
 * cookie kept in preferences is reloaded by App.onCreate, and the Mine tab's logout dialog clears
 * it both in memory and in storage. An unknown cookie sends the user to LoginActivity, and error
 * codes pushed through MySubscribe.onError end in a toast, a dialog or a new screen. Work finishes
 * asynchronously, so each check polls with waitFor instead of reading state right after a click.
 */
package com.fennoria.bianld.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.view.activity.MinePrivilegeActivity;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.http.ApiException;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.http.InterceptorUtils;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 3: log out from the Mine tab; the answers' error codes as ErrorBroadcastReceiver shows them. */
public class SessionTest extends AppTestCase {

    /** Takes the started activities until one of cls (the update check may start others). */
    private static Intent started(Class<?> cls) throws Exception {
        // A one-element array lets the lambda store the match, because locals captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            // Each poll drains nextStarted until a match or an empty queue. Intents of other
            // classes are consumed and dropped, so a later call cannot find them. Polling again
            // still catches an activity that starts late.
            for (Intent i; found[0] == null && (i = nextStarted()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * setup takes MainActivity through create, start and resume. The click on the Mine button is
     * followed by idle so the tab's fragment is attached before callers look up its views.
     */
    private static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_mine).performClick();
        idle();
        return main;
    }

    /**
     * The dialog is shown asynchronously, so this waits until the fragment tagged CommonDialog
     * exists and has built its Dialog. Only then is its view read.
     */
    private static View shown(FragmentManager fm) throws Exception {
        waitFor("the dialog", () -> fm.findFragmentByTag("CommonDialog") != null
                && ((DialogFragment) fm.findFragmentByTag("CommonDialog")).getDialog() != null);
        return ((DialogFragment) fm.findFragmentByTag("CommonDialog")).getView();
    }

    @Test
    public void logsOutFromTheMineTab() throws Exception {
        String mobile = newMobile();
        // loginAs answers the session cookie; the check below shows onCreate restores exactly this
        // value from storage.
        String key = loginAs(mobile);
        // After a restart only the stored cookie is left: the app takes it on start.
        CookieManager.setCookie(null);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(key, CookieManager.getCookie());
        ActivityController<MainActivity> main = mineTab();
        View mine = main.get().findViewById(R.id.tv_logout).getRootView();
        // The mobile appears only after the user info request returns, so this polls for it.
        waitFor("the user's mobile", () -> mobile.equals(text(mine, R.id.tv_mobile)));
        main.get().findViewById(R.id.tv_logout).performClick();
        // The logout dialog is added to the child manager of the fragment tagged "3", the Mine
        // tab. The activity's own manager would not find it.
        FragmentManager fm = main.get().getSupportFragmentManager().findFragmentByTag("3").getChildFragmentManager();
        assertEquals("确认退出登录吗？", text(shown(fm), R.id.tv_title));
        shown(fm).findViewById(R.id.tv_submit).performClick();
        waitForToast("退出登录成功");
        // Logout leaves an empty string, not null, both in CookieManager and under the "cookie"
        // preference.
        assertEquals("", CookieManager.getCookie());
        assertEquals("", SPUtils.getInstance().getString("cookie"));
        // Logout starts MainActivity again, and Robolectric does not deliver that intent by
        // itself. Pausing, handing it to newIntent and resuming lets the screen redraw logged out.
        main.pause().newIntent(started(MainActivity.class)).resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_logout).getVisibility());
        // The old key is sent again to see how the backend treats it; it answers with code 9995
        // instead of user data.
        CookieManager.setCookie(key);
        assertEquals("9995", post("accountController/queryCurrentUserInfo", "{}")
                .getAsJsonObject("responseStatus").get("code").getAsString());
    }

    @Test
    public void expiredSessionGoesToLogin() throws Exception {
        // Both the in-memory and the stored cookie get a value the backend does not know, so the
        // Mine tab's first request fails.
        CookieManager.setCookie("expired");
        SPUtils.getInstance().put("cookie", "expired");
        mineTab();
        Intent login = started(LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because Android demands it when an activity is started
        // from a non-Activity context.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The expiry path wipes both copies of the cookie, just as logout does.
        assertEquals("", CookieManager.getCookie());
        assertEquals("", SPUtils.getInstance().getString("cookie"));
    }

    /** An answer with this code, as MySubscribe gets it from RxHelper. */
    private static void answer(String code, String msg) {
        // The callbacks are empty because only the shared error path matters here. Calling onError
        // directly with an ApiException runs that path without a network call.
        new MySubscribe<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFailed(String errorMessage) {
            }
        }.onError(new ApiException(code, msg));
        // idle runs the toast, dialog or activity start that the error path posts to the main
        // looper.
        idle();
    }

    @Test
    public void otherCodesShowTheirMessageOrDialog() throws Exception {
        // LoginActivity gives a foreground FragmentActivity to host the dialogs; fm is where
        // CommonDialog is looked for.
        FragmentActivity current = launch(LoginActivity.class);
        FragmentManager fm = current.getSupportFragmentManager();
        // For code 9999 the toast shows a fixed text, and the answer's message "x" is ignored.
        answer("9999", "x");
        assertEquals("系统开小差，请稍后再试", ShadowToast.getTextOfLatestToast());
        // For AC0001 the toast repeats the answer's own message.
        answer("AC0001", "图形验证码错误");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        // SP0021 opens a dialog with the message and a hidden submit button, so only cancel closes
        // it.
        answer("SP0021", "您有一笔未完成的转让订单");
        View dialog = shown(fm);
        assertEquals("您有一笔未完成的转让订单", text(dialog, R.id.tv_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_submit).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Closing counts as done once the fragment is removed from the manager.
        waitFor("the dialog closed", () -> fm.findFragmentByTag("CommonDialog") == null);

        // BB0031's dialog labels its submit button with its own text, and tapping it just closes
        // the dialog.
        answer("BB0031", "该门店暂不支持此类转让");
        dialog = shown(fm);
        assertEquals("换一家", text(dialog, R.id.tv_submit));
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor("the dialog closed", () -> fm.findFragmentByTag("CommonDialog") == null);

        // SP0020's submit button starts MinePrivilegeActivity, flagged as a new task.
        answer("SP0020", "您还没有特权");
        dialog = shown(fm);
        assertEquals("去申请", text(dialog, R.id.tv_submit));
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue((started(MinePrivilegeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void loggedCallWithoutABodyGetsItsAnswer() throws Exception {
        // A GET carries no request body, so the logging interceptor must cope with that and still
        // leave the response body readable.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtils.loggingInterceptor()).build();
        // try-with-resources closes the Response and releases its connection even if the assertion
        // fails.
        try (Response page = client.newCall(new Request.Builder().url(HttpConfig.BASE_URL + "noticeList.html").build()).execute()) {
            assertTrue(page.body().string().length() > 0);
        }
    }
}
