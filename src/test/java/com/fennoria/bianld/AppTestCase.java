package com.fennoria.bianld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;

/** Shared set-up: the backend stand-in in-process, HttpConfig pointed at it, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    private static final AtomicInteger MOBILES = new AtomicInteger();
    /**
     * The app's Rx work (its backend calls, their answers and its timers) runs on these pools, so a test can see it all
     * land: io on many threads, computation and single on one each, as a delay's items must stay in order.
     */
    private static final ScheduledThreadPoolExecutor[] APP_WORK = {pool(16), pool(1), pool(1)};
    private static final Scheduler IO = Schedulers.from(APP_WORK[0]), COMPUTATION = Schedulers.from(APP_WORK[1]),
            SINGLE = Schedulers.from(APP_WORK[2]);

    @Before
    public void pointAppAtBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            HttpConfig.BASE_URL = server.baseUrl();
            HttpConfig.BASE_API_URL = HttpConfig.BASE_URL + "v1/";
            HttpConfig.IMAGE_CODE_URL_TOKEN = HttpConfig.BASE_API_URL + "imagescode/getimage?Token=";
        }
        CookieManager.setCookie(null);
    }

    private static ScheduledThreadPoolExecutor pool(int threads) {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(threads, r -> {
            Thread thread = new Thread(r, "app-work");
            thread.setDaemon(true);
            return thread;
        });
        pool.setRemoveOnCancelPolicy(true);
        return pool;
    }

    @Before
    public void runAppWorkOnCountedPools() {
        RxJavaPlugins.setIoSchedulerHandler(s -> IO);
        RxJavaPlugins.setComputationSchedulerHandler(s -> COMPUTATION);
        RxJavaPlugins.setSingleSchedulerHandler(s -> SINGLE);
    }

    /** A test ends once the app's calls that it started have landed: late answers would run in the next test's set-up. */
    @After
    public void waitForAppWork() throws Exception {
        int[] quiet = {0};
        waitFor("the app's calls to land", () -> {
            boolean idle = true;
            for (ScheduledThreadPoolExecutor pool : APP_WORK) idle &= pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet[0] = idle && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] == 2;
        });
    }

    /** FileProvider keeps its roots in a static cache, while each test has its own data dir: start afresh. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A mobile number no other test uses, so each test has its own account on the shared backend (data.json uses none of 145). */
    protected static String newMobile() {
        return String.format("145%08d", MOBILES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the Rx threads run until the condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list to its end while the backend is out of reach, then, back in reach, shows that end again: the user's retry. */
    protected static void loadMoreFailsThenRetry(RecyclerView list) throws Exception {
        int last = list.getAdapter().getItemCount() - 1, toasts = ShadowToast.shownToastCount();
        server.offline(true);
        try {
            list.scrollToPosition(last);
            waitFor("the load-more to fail", () -> ShadowToast.shownToastCount() > toasts);
        } finally {
            server.offline(false);
        }
        list.getAdapter().notifyItemChanged(last);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, from any context. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity that the app last asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent intent = nextStarted();
        assertTrue("expected " + cls.getSimpleName() + " to be started, got " + intent,
                intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return launch(cls, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of every shown TextView under the view, a line each. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Calls the backend stand-in as a client would; answers its JSON. */
    protected static JsonObject post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(HttpConfig.BASE_API_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (CookieManager.getCookie() != null) {
            request.header("Cookie", "Dev999-accountmanage-authkey=" + CookieManager.getCookie());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Logs a user in through the backend's own login (image code, SMS code) and stores the session as the app does. */
    protected static String loginAs(String mobile) throws Exception {
        String token = post("imagescode/gettokennum", "{}").get("Token").getAsString();
        post("smsController/sendVerifyCode", "{\"imageCode\":\"" + server.imageCode(token) + "\",\"imageToken\":\""
                + token + "\",\"mobilePhone\":\"" + mobile + "\",\"smsCodeType\":1}");
        String authKey = post("accountController/registerOrLogin", "{\"phoneNumber\":\"" + mobile
                + "\",\"verifyCode\":\"" + server.lastSmsCode(mobile) + "\"}").get("authKey").getAsString();
        CookieManager.setCookie(authKey);
        SPUtils.getInstance().put("cookie", authKey);
        return authKey;
    }

    /** Answers the payload of a backend call, failing on any code but "0000". */
    protected static JsonObject ok(JsonObject r) {
        assertEquals(r.toString(), "0000", r.getAsJsonObject("responseStatus").get("code").getAsString());
        return r;
    }

    protected static String upload(String name, byte[] bytes) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), bytes)).build();
        Request request = new Request.Builder().url(HttpConfig.BASE_API_URL + "fileupload/imageFileUpload").post(body)
                .header("Cookie", "Dev999-accountmanage-authkey=" + CookieManager.getCookie()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return ok(new JsonParser().parse(response.body().string()).getAsJsonObject()).get("url").getAsString();
        }
    }

    /** Passes every check of the logged-in user through the backend's own endpoints, then applies for the privilege. */
    protected static void grantPrivilege(String mobile) throws Exception {
        ok(post("riskController/contactAuthtication", "{\"contactMobile\":\"13700000099\",\"relation\":1}"));
        JsonObject id = ok(post("riskController/identityAuthtication", "{\"positiveImageUrl\":\"" + upload("front.jpg", new byte[]{1, 2, 3})
                + "\",\"reverseImageUrl\":\"" + upload("back.jpg", new byte[]{4, 5, 6, 7}) + "\"}"));
        ok(post("riskController/identityInfoConfirm", "{\"name\":\"" + id.get("name").getAsString() + "\",\"idNumber\":\""
                + id.get("idNumber").getAsString() + "\"}"));
        ok(post("riskController/livingAuthtication", "{\"livenessId\":\"lv-" + mobile + "\"}"));
        String no = ok(post("riskController/sendBindCardVerifyCode", "{\"bankCode\":\"ICBC\",\"bankCardCode\":\"4111111111111111\",\"mobile\":\""
                + mobile + "\"}")).get("requestNo").getAsString();
        ok(post("riskController/bindCardConfirm", "{\"requestNo\":\"" + no + "\",\"mobileCode\":\"" + server.lastSmsCode(mobile) + "\"}"));
        JsonObject task = ok(post("riskController/operatorPasswordCheck", "{\"phoneNo\":\"" + mobile + "\",\"servicePassword\":\"123456\"}"));
        String t = "\"taskId\":\"" + task.get("taskId").getAsString() + "\",\"token\":\"" + task.get("token").getAsString() + "\"";
        ok(post("riskController/accreditAuthtication", "{" + t + ",\"taskStatus\":0,\"verificationCode\":\"" + server.lastSmsCode(mobile) + "\"}"));
        ok(post("riskController/accreditAuthtication", "{" + t + ",\"taskStatus\":1}"));
        ok(post("riskController/privilegeApply", "{}"));
    }
}
