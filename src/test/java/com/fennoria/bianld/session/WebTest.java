/*
 * Checks the web screens, the handling of a tapped push notification, and the start of the X5
 * engine. Robolectric's WebView loads nothing, so engineLoads fetches the last requested URL with
 * OkHttp. It then replays the history entry, title and load-finished callbacks that the screen
 * registered, which lets titles and back navigation be checked. A push tap is mimicked by sending
 * the JPush notification-opened broadcast. The engine test reads the application's queue of
 * started services.
 */
package com.fennoria.bianld.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.ThirdWebActivity;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.service.X5Service;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 30 to 32: web pages, a push opened, the web engine's set-up. */
public class WebTest extends AppTestCase {

    /** The system WebView inside the X5 stand-in of this screen. */
    private static WebView web(Activity activity) {
        // The casts assume ll_web holds a container whose first child holds the WebView as its
        // first child.
        return (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_web)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Robolectric's WebView loads nothing: this plays the engine for the URL the screen asked for (fetch it from the
     * backend, enter it in the history, report its title and the end of the load).
     */
    private static void engineLoads(WebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        // Only the last loaded URL is played. Calling this twice without a new load fetches the
        // same page again and pushes a duplicate history entry.
        String url = shadow.getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The URL is the assertion message, so a failing status names the page.
            assertEquals(url, 200, page.code());
            // The pattern takes the first title element on one line, since dot does not match a
            // line break.
            Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page.body().string());
            assertTrue(title.find());
            // The history entry is added before the callbacks, so the page is in the history when
            // onPageFinished runs, as in a real load.
            shadow.pushEntryToHistory(url);
            shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
            shadow.getWebViewClient().onPageFinished(web, url);
        }
        // idle lets the screen's posted UI updates, such as the title text, take effect before the
        // caller reads them.
        idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void webPagesShowTitleFollowLinksAndWalkBack() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        TextView links = login.findViewById(R.id.tv_register_agreement);
        // The spans are used by position: index 1 opens the disclaimer and index 0 the
        // registration agreement, as the asserted URLs show.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        // Only the intent's extra is checked, and nextStarted consumes it so that follow gets the
        // second screen.
        assertEquals(HttpConfig.BASE_URL + "disclaimer.html", nextStarted().getStringExtra("intent_h5_url"));
        spans[0].onClick(links);
        WebActivity page = follow(WebActivity.class);
        WebView web = web(page);
        assertEquals(HttpConfig.BASE_URL + "register_agreement.html", shadowOf(web).getLastLoadedUrl());
        engineLoads(web);
        assertEquals("用户注册协议", title(page));
        // A link on the page opens in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpConfig.BASE_URL + "disclaimer.html"));
        engineLoads(web);
        assertEquals("免责声明", title(page));
        // Following the link started no activity, which confirms it stayed in the current screen.
        assertTrue(nextStarted() == null);
        // The back button walks back, then the back key closes the screen at its first page.
        click(page, R.id.iv_back);
        // With two history entries, the back button calls goBack once instead of finishing.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // ThirdWebActivity loads a full URL as given (a market's product page).
        ThirdWebActivity.toWebActivity(login, HttpConfig.BASE_URL + "market.html?id=1");
        ThirdWebActivity third = follow(ThirdWebActivity.class);
        assertEquals(HttpConfig.BASE_URL + "market.html?id=1", shadowOf(web(third)).getLastLoadedUrl());
        engineLoads(web(third));
        // Only a non-empty title is required here, not a specific text.
        assertFalse(title(third).isEmpty());
    }

    private static void pushOpened(String extra) {
        // This builds the broadcast that JPush sends when a notification is tapped. The category
        // and package confine delivery to this app's receiver.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // ALERT carries the notification text and EXTRA a JSON object whose url key the app reads.
        intent.putExtra("cn.jpush.android.ALERT", "新公告").putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void pushOpenedOpensItsPageOrTheMainScreen() throws Exception {
        // A relative url is loaded against HttpConfig.BASE_URL.
        pushOpened("{\"url\":\"noticeList.html\"}");
        WebActivity page = follow(WebActivity.class);
        assertEquals(HttpConfig.BASE_URL + "noticeList.html", shadowOf(web(page)).getLastLoadedUrl());
        engineLoads(web(page));
        assertEquals("公告", title(page));
        // An EXTRA without url opens MainActivity at position 0.
        pushOpened("{}");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("intent_main_position", -1));
    }

    @Test
    public void appStartsX5ServiceWhichInitialisesTheEngine() throws Exception {
        // App start has queued exactly one service, X5Service, and the second read proves there is
        // no other.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(X5Service.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
        // Robolectric does not run started services, so the service is built from the recorded
        // intent and sent onCreate and onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(X5Service.class, started).create().startCommand(0, 1);
        // Engine set-up ends asynchronously, so this polls the "app" log tag for the init callback
        // reporting true.
        waitFor("the X5 set-up", () -> ShadowLog.getLogsForTag("app").stream()
                .anyMatch(l -> l.msg.equals(" onViewInitFinished is true")));
    }
}
