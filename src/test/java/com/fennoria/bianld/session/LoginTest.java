/*
 * Drives the login screen under Robolectric against the test backend. open launches it and waits
 * for the image code's token. The success test reads the matching image code and the sent SMS code
 * back from server, logs in, then checks the main screen is started, the cookie is stored and an
 * authenticated backend call succeeds. The refusal test covers an empty or malformed mobile and a
 * wrong image code.
 */
package com.fennoria.bianld.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: log in with the image code and the SMS code. */
public class LoginTest extends AppTestCase {

    private static LoginActivity open() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The token arrives after the screen starts, so the screen is usable only once it is
        // non-empty.
        waitFor("the image code's token", () -> !login.getImageCodeToken().isEmpty());
        return login;
    }

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        LoginActivity login = open();
        String mobile = newMobile();
        type(login, R.id.et_mobile, mobile);
        // server maps the screen's token to the image code it shows, so the test types the right
        // one.
        type(login, R.id.et_image_code, server.imageCode(login.getImageCodeToken()));
        // Sending is enabled once a mobile and an image code are filled.
        assertTrue(login.findViewById(R.id.tv_send_mobile_code).isEnabled());
        click(login, R.id.tv_send_mobile_code);
        // Waits both for the backend to record the SMS code and for the button to be disabled by
        // the countdown.
        waitFor("the SMS code and the countdown", () -> server.lastSmsCode(mobile) != null
                && !login.findViewById(R.id.tv_send_mobile_code).isEnabled());
        type(login, R.id.et_mobile_code, server.lastSmsCode(mobile));
        click(login, R.id.tv_login);
        waitFor("the main screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String cookie = CookieManager.getCookie();
        // The session cookie is also saved to SPUtils under "cookie".
        assertEquals(cookie, SPUtils.getInstance().getString("cookie"));
        // A "0000" code shows the backend accepts the session cookie.
        assertEquals("0000", post("accountController/queryCurrentUserInfo", "{}")
                .getAsJsonObject("responseStatus").get("code").getAsString());
    }

    @Test
    public void refusesEmptyOrWrongFields() throws Exception {
        LoginActivity login = open();
        // Empty mobile: the send button stays off, and the tap is refused without a request.
        type(login, R.id.et_image_code, "1234");
        assertFalse(login.findViewById(R.id.tv_send_mobile_code).isEnabled());
        click(login, R.id.tv_send_mobile_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "1390000");
        click(login, R.id.tv_send_mobile_code);
        assertEquals("您输入的手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong image code: the backend refuses, no SMS is sent, the message is shown.
        String mobile = newMobile();
        String code = server.imageCode(login.getImageCodeToken());
        type(login, R.id.et_mobile, mobile);
        // Types a code that surely differs from the real one: "1111" if the real one is "0000",
        // else "0000".
        type(login, R.id.et_image_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.tv_send_mobile_code);
        waitForToast("图形验证码错误");
        assertNull(server.lastSmsCode(mobile));
        // After the refusal the button is enabled again, with no countdown started.
        assertTrue(login.findViewById(R.id.tv_send_mobile_code).isEnabled());
    }
}
