/*
 * Robolectric tests of the privilege screen, its data agreement and its five identity checks, each
 * run against the backend that the tests also call directly through post. logIn runs before each
 * test: it creates a fresh mobile number, logs in with it and grants the camera, storage, contacts
 * and phone-state permissions. Tests drive the screens by taps and by answering what the app asks
 * for: camera photos written to the requested file, a contacts provider, permission and activity
 * results. They then read the account through status, expecting 2 after a completed check and 0
 * after a refused one. recognise, passIdentity and passAll move an account forward as a plain
 * client, so a test can begin at a later step; passAll also asserts that all five statuses reach
 * 2.
 */
package com.fennoria.bianld.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.view.activity.AddressAuthActivity;
import com.fennoria.bianld.auth.view.activity.AuthResultActivity;
import com.fennoria.bianld.auth.view.activity.BankCardAuthActivity;
import com.fennoria.bianld.auth.view.activity.ConfirmIdCardActivity;
import com.fennoria.bianld.auth.view.activity.IdCardAuthActivity;
import com.fennoria.bianld.auth.view.activity.MinePrivilegeActivity;
import com.fennoria.bianld.auth.view.activity.OperatorAuthFirstStepActivity;
import com.fennoria.bianld.auth.view.activity.OperatorAuthSecondStepActivity;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.mine.view.activity.PdfActivity;
import com.fennoria.bianld.service.DownloadService;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Jobs 23 to 29: my privilege, the data agreement and the five identity checks, against the backend stand-in. */
@Config(qualifiers = "w360dp-h800dp")
public class PrivilegeTest extends AppTestCase {
    /**
     * Used by the bank-card tests and by passAll; the refusal test deliberately types a different
     * number.
     */
    private static final String CARD = "6222021234567890128";
    /**
     * Set anew before each test, so backend state is never shared between tests.
     */
    private String mobile;

    @Before
    public void logIn() throws Exception {
        mobile = newMobile();
        loginAs(mobile);
        // These permissions are granted before any screen opens, so no runtime request interrupts
        // the flows.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
    }

    // ---- job 24
    @Test
    public void myPrivilegeListsTheChecksInOrderAndApplies() throws Exception {
        MinePrivilegeActivity a = launch(MinePrivilegeActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_privilege);
        // The check counts laid-out child views rather than adapter items, because the loop below
        // reads those child views.
        waitFor("the checks", () -> list.getChildCount() == 5);
        String[] names = {"身份认证", "活体认证", "银行卡认证", "通讯录认证", "运营商认证"};
        int[] icons = {R.drawable.icon_identity_auth, R.drawable.icon_living_auth, R.drawable.icon_bank_card_auth,
                R.drawable.icon_contacts_auth, R.drawable.icon_operator_auth};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.tv_auth_name));
            assertEquals("去认证", text(list.getChildAt(i), R.id.tv_auth_status));
            ImageView logo = list.getChildAt(i).findViewById(R.id.iv_auth_logo);
            // The check's name is the assertion message, so a failing row is named; the drawable
            // is compared by the resource id it was created from.
            assertEquals(names[i], icons[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        assertTrue(text(a, R.id.tv_privilege_status).contains("您还未申请过特权"));
        assertFalse(a.findViewById(R.id.tv_submit).isEnabled());
        // Before the first check has passed, tapping the second check starts nothing.
        list.getChildAt(1).performClick();
        assertNull("only the current check opens", nextStarted());
        list.getChildAt(0).performClick();
        assertEquals(IdCardAuthActivity.class.getName(), nextStarted().getComponent().getClassName());

        // State is advanced through the backend, so a new screen is launched to read it instead of
        // reusing the first one.
        passAll();
        MinePrivilegeActivity b = launch(MinePrivilegeActivity.class);
        waitFor("all passed", () -> text(b, R.id.tv_privilege_status).contains("快去完成申请"));
        assertTrue(b.findViewById(R.id.tv_submit).isEnabled());
        click(b, R.id.tv_submit);
        awaitStart(AuthResultActivity.class);
        MinePrivilegeActivity c = launch(MinePrivilegeActivity.class);
        // A third launch shows the granted privilege together with its credit amount.
        waitFor("the privilege", () -> text(c, R.id.tv_privilege_status).contains("恭喜您拥有特权，您的授信额度为5000.00元"));
    }

    // ---- job 23
    @Test
    public void dataAgreementOpensThePageThenTheSignedPdf() throws Exception {
        MinePrivilegeActivity a = launch(MinePrivilegeActivity.class);
        TextView agreement = a.findViewById(R.id.tv_agreement);
        // The first ClickableSpan in the agreement text is taken; if the text has none, indexing
        // throws.
        ClickableSpan link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0];
        link.onClick(agreement);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL carries the current cookie as authkey.
        assertEquals(HttpConfig.BASE_URL + "info_protocol.html?authkey=" + CookieManager.getCookie(),
                web.getStringExtra("intent_h5_url"));

        // After the contacts check, the same link opens the signed PDF instead of the web page.
        post("riskController/contactAuthtication", "{\"contactMobile\":\"13800138000\",\"relation\":1}");
        MinePrivilegeActivity b = launch(MinePrivilegeActivity.class);
        TextView signed = b.findViewById(R.id.tv_agreement);
        Intent[] pdf = new Intent[1];
        // The link is clicked on every poll because its target changes only after the screen has
        // loaded its data; each poll consumes one started intent.
        waitFor("the signed agreement", () -> {
            ((Spanned) signed.getText()).getSpans(0, signed.length(), ClickableSpan.class)[0].onClick(signed);
            pdf[0] = nextStarted();
            return pdf[0].getComponent().getClassName().equals(PdfActivity.class.getName());
        });
        // Robolectric does not create services on bindService, so the service is built by hand and
        // its binder is registered for DownloadService.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class), service.onBind(null));
        PdfActivity p = launch(PdfActivity.class, pdf[0]);
        assertEquals("数据获取和使用协议", text(p, R.id.tv_title));
        // The viewer is the first child of the first child of ll_web.
        WebView viewer = (WebView) ((ViewGroup) ((ViewGroup) p.findViewById(R.id.ll_web)).getChildAt(0)).getChildAt(0);
        File file = new File(app().getCacheDir(), "电子签章.pdf");
        // The wait ends when the viewer has loaded the asset page with the downloaded file's path
        // as its file parameter.
        waitFor("the viewer page", () -> ("file:///android_asset/pdfjs/web/viewer.html?file=" + file.getPath())
                .equals(shadowOf(viewer).getLastLoadedUrl()));
        // The downloaded file must start with the PDF header bytes.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertNotNull(app().getAssets().open("pdfjs/web/viewer.html"));
    }

    // ---- job 25
    @Test
    public void contactsCheckPicksAContactAndARelation() throws Exception {
        // The provider below is registered under the contacts authority, so the app's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddressAuthActivity a = launch(AddressAuthActivity.class);
        click(a, R.id.iv_address);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The returned contact Uri ends in 7, the only contact that has a number.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The provider gives "138 0013-8000", so the screen shows the number with its spaces and
        // dash removed.
        assertEquals("13800138000", text(a, R.id.tv_contacts));
        click(a, R.id.iv_down);
        ListView relations = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        // The second item of the relation popup is picked.
        relations.performItemClick(null, 1, 1);
        assertEquals("配偶", text(a, R.id.tv_relation));
        click(a, R.id.tv_submit);
        awaitStart(OperatorAuthFirstStepActivity.class);
        assertEquals(2, status("contacts"));
    }

    // ---- job 26
    @Test
    public void idCardCheckTakesTwoPhotosAndConfirms() throws Exception {
        IdCardAuthActivity a = launch(IdCardAuthActivity.class);
        // A tap before the photos fails its upload; the next good tap still goes through.
        click(a, R.id.tv_submit);
        // The toast is matched by this ending, which the upload of not-yet-taken photos produces.
        waitForToast(" (No such file or directory)");
        // The photos are 400 by 250 and 420 by 262 pixels, since each height is width*5/8 in
        // integer arithmetic.
        photo(a, R.id.iv_sfz_zm, 400, 0x3366AA);
        photo(a, R.id.iv_sfz_fm, 420, 0xAA6633);
        click(a, R.id.tv_submit);
        // The confirm screen is launched with the exact intent the app tried to start, so it gets
        // the recognition data.
        ConfirmIdCardActivity c = launch(ConfirmIdCardActivity.class, awaitStart(ConfirmIdCardActivity.class));
        assertFalse(((EditText) c.findViewById(R.id.et_name)).getText().toString().isEmpty());
        // The regex keeps the word after the ID label; (?s) lets the match cross line breaks. If
        // the label is absent, replaceAll returns the whole text and the next check fails.
        String id = text(c, R.id.tv_sfz_zm_detail_message).replaceAll("(?s).*身份证号：(\\w+).*", "$1");
        assertTrue(id.startsWith("330106"));
        // The birth date shown must be the ID's characters 7–10, 11–12 and 13–14 joined by dashes.
        assertTrue(text(c, R.id.tv_sfz_zm_detail_message).contains("出生日期：" + id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14)));
        assertTrue(text(c, R.id.tv_sfz_fm_detail_message).contains("签发机关：杭州市公安局西湖分局"));
        ((EditText) c.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) c.findViewById(R.id.et_now_address)).setText("杭州市文一路1号");
        click(c, R.id.tv_submit);
        awaitStart(MinePrivilegeActivity.class);
        assertEquals(2, status("identity"));
        // The name typed on the confirm screen is what the backend stores as realName.
        assertEquals("李雷", post("accountController/decodeUserInfo", "{}").get("realName").getAsString());
    }

    // ---- job 27
    @Test
    public void livenessSdkRefusesAndTheAppSendsAReturnedLivenessId() throws Exception {
        // The liveness row opens only after the identity check has passed, so identity is passed
        // through the backend first.
        passIdentity();
        MinePrivilegeActivity a = launch(MinePrivilegeActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_privilege);
        waitFor("the checks", () -> list.getChildCount() == 5 && "已认证".equals(text(list.getChildAt(0), R.id.tv_auth_status)));
        list.getChildAt(1).performClick();
        idle();
        ShadowActivity.IntentForResult live = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SilentLivenessActivity.class.getName(), live.intent.getComponent().getClassName());
        assertEquals(101, live.requestCode);
        // The SDK screen is launched with the app's own request intent; it finishes by itself and
        // returns an error code.
        SilentLivenessActivity sdk = launch(SilentLivenessActivity.class, live.intent);
        waitFor("the SDK's answer", sdk::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk).getResultCode());
        assertEquals("STID_E_API_KEY_INVALID", shadowOf(sdk).getResultIntent().getStringExtra(SilentLivenessActivity.EXTRA_RESULT_CODE));
        assertEquals("活体检测失败：STID_E_API_KEY_INVALID", ShadowToast.getTextOfLatestToast());

        // A passing result is handed back by hand, carrying a liveness id in the same
        // LV-plus-mobile form that passAll sends.
        shadowOf(a).receiveResult(live.intent, Activity.RESULT_OK, new Intent().putExtra("intent_living_code", "LV-" + mobile));
        waitFor("liveness passed", () -> "已认证".equals(text(list.getChildAt(1), R.id.tv_auth_status)));
        assertEquals(2, status("living"));
    }

    // ---- job 28
    @Test
    public void bankCardCheckSendsResendsAndBinds() throws Exception {
        passIdentity();
        BankCardAuthActivity a = launch(BankCardAuthActivity.class);
        waitFor("the identity", () -> text(a, R.id.tv_bank_card_identity_information).contains("身份证"));
        assertTrue(text(a, R.id.tv_bank_card_identity_information).contains("330106"));
        assertEquals(mobile, text(a, R.id.et_mobile));
        // Picking index 1 of the four banks sets the deposit bank text.
        shadowOf(banks(a)).clickOnItem(1);
        assertEquals("中国建设银行", text(a, R.id.tv_bank_of_deposit));
        ((EditText) a.findViewById(R.id.et_bank_card_code)).setText(CARD);
        click(a, R.id.tv_send_mobile_code);
        TextView send = a.findViewById(R.id.tv_send_mobile_code);
        // After a send, the button is disabled and shows a countdown.
        waitFor("the countdown", () -> !send.isEnabled() && send.getText().toString().startsWith("重发"));
        // Advancing the main looper 61 seconds runs the countdown out, after which the button is
        // enabled again with its re-get text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        click(a, R.id.tv_send_mobile_code);
        waitFor("the second countdown", () -> !send.isEnabled());
        ((EditText) a.findViewById(R.id.et_mobile_code)).setText(server.lastSmsCode(mobile));
        click(a, R.id.tv_submit);
        awaitStart(AddressAuthActivity.class);
        assertEquals(2, status("bankCard"));
    }

    @Test
    public void bankCardCountdownEndsWithTheScreen() throws Exception {
        passIdentity();
        // An ActivityController is used so the test can drive the screen's lifecycle by hand.
        ActivityController<BankCardAuthActivity> c = Robolectric.buildActivity(BankCardAuthActivity.class).setup();
        BankCardAuthActivity a = c.get();
        waitFor("the identity", () -> text(a, R.id.tv_bank_card_identity_information).contains("身份证"));
        shadowOf(banks(a)).clickOnItem(0);
        ((EditText) a.findViewById(R.id.et_bank_card_code)).setText(CARD);
        click(a, R.id.tv_send_mobile_code);
        waitFor("the countdown", () -> !a.findViewById(R.id.tv_send_mobile_code).isEnabled());
        // The screen is destroyed mid-countdown; the test passes as long as the remaining 61
        // seconds of ticks then run without throwing.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    // ---- job 29
    @Test
    public void operatorCheckPollsAsksForTheSmsCodeAndCompletes() throws Exception {
        OperatorAuthFirstStepActivity a = launch(OperatorAuthFirstStepActivity.class);
        waitFor("the mobile", () -> mobile.equals(text(a, R.id.tv_mobile)));
        ((EditText) a.findViewById(R.id.et_service_pwd)).setText("123456");
        click(a, R.id.tv_submit);
        OperatorAuthSecondStepActivity b = launch(OperatorAuthSecondStepActivity.class, awaitStart(OperatorAuthSecondStepActivity.class));
        waitFor("the SMS code asked", () -> b.findViewById(R.id.ll_mobile_code).getVisibility() == View.VISIBLE);
        // The first request asks only for the SMS code, not the picture code.
        assertEquals(View.GONE, b.findViewById(R.id.ll_image_code).getVisibility());
        ((EditText) b.findViewById(R.id.et_mobile_code)).setText(server.lastSmsCode(mobile));
        click(b, R.id.tv_submit);
        waitFor("the result", () -> dialogText(b).contains("您的特权申请已提交"));
        assertEquals(2, status("operator"));
    }

    // ---- refusals: missing fields stop a step before the backend is asked
    @Test
    public void missingOrWrongFieldsAreRefused() throws Exception {
        AddressAuthActivity contacts = launch(AddressAuthActivity.class);
        click(contacts, R.id.tv_submit);
        waitForToast("请选择联系人");

        ConfirmIdCardActivity confirm = launch(ConfirmIdCardActivity.class, new Intent(app(), ConfirmIdCardActivity.class)
                .putExtra("intent_id_card_data", new Gson().fromJson(recognise(), IdCardAuthResultBean.class)));
        click(confirm, R.id.tv_submit);
        waitForToast("请输入现居住地址");
        // The refusal happens before any request is sent, so the identity status stays 0.
        assertEquals(0, status("identity"));

        passIdentity();
        BankCardAuthActivity bank = launch(BankCardAuthActivity.class);
        waitFor("the identity", () -> text(bank, R.id.tv_bank_card_identity_information).contains("身份证"));
        click(bank, R.id.tv_send_mobile_code);
        waitForToast("请选择开户银行");
        shadowOf(banks(bank)).clickOnItem(0);
        click(bank, R.id.tv_send_mobile_code);
        waitForToast("请输入银行卡号");
        ((EditText) bank.findViewById(R.id.et_bank_card_code)).setText("6222021234567890123");
        click(bank, R.id.tv_submit);
        waitForToast("请先获取验证码");

        OperatorAuthFirstStepActivity operator = launch(OperatorAuthFirstStepActivity.class);
        click(operator, R.id.tv_submit);
        waitForToast("请输入服务密码");
    }

    // ---- the operator task: resumed from the first step, wrong codes, the picture code, failure, and a passed check
    @Test
    public void operatorPollingBranches() throws Exception {
        // The password check is posted before the screen opens, so a task already exists and the
        // first step moves straight on to the second.
        post("riskController/operatorPasswordCheck", "{\"phoneNo\":\"" + mobile + "\",\"servicePassword\":\"123456\"}");
        launch(OperatorAuthFirstStepActivity.class);
        OperatorAuthSecondStepActivity b = launch(OperatorAuthSecondStepActivity.class, awaitStart(OperatorAuthSecondStepActivity.class));
        View sms = b.findViewById(R.id.ll_mobile_code), pic = b.findViewById(R.id.ll_image_code);
        EditText smsCode = b.findViewById(R.id.et_mobile_code), picCode = b.findViewById(R.id.et_image_code);
        waitFor("the SMS code asked", () -> sms.getVisibility() == View.VISIBLE);
        click(b, R.id.tv_submit);
        waitForToast("请输入短信验证码");
        smsCode.setText("000000");
        click(b, R.id.tv_submit);
        // A wrong SMS code brings up the picture code and clears the SMS field, while the SMS row
        // stays visible.
        waitFor("the picture code asked", () -> pic.getVisibility() == View.VISIBLE && smsCode.length() == 0);
        assertEquals(View.VISIBLE, sms.getVisibility());
        assertNotNull(((ImageView) b.findViewById(R.id.iv_image_code)).getDrawable());
        smsCode.setText(server.lastSmsCode(mobile));
        click(b, R.id.tv_submit);
        // A correct SMS code without a picture code is refused on the device.
        waitForToast("请输入图形验证码验证码");
        // Two more wrong tries follow. Only the first is awaited, because after the second the
        // screen shows the too-many-errors toast and finishes.
        for (int i = 0; i < 2; i++) {
            smsCode.setText("000000");
            picCode.setText("x");
            click(b, R.id.tv_submit);
            if (i == 0) waitFor("asked again", () -> smsCode.length() == 0);
        }
        waitForToast("验证码错误次数过多，请重新认证");
        assertTrue(b.isFinishing());
        assertEquals(0, status("operator"));

        passAll();
        // Once all checks have passed, the subclass below is opened; it toasts that the check is
        // done and closes itself.
        FirstStep again = launch(FirstStep.class);
        waitForToast("已认证");
        waitFor("the step closed", again::isFinishing);
        // The presenter's callback must reach the screen on the main looper.
        assertEquals("told on the main thread", Looper.getMainLooper(), again.toldOn);
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until the app asks to start cls (other starts passed over); that intent. */
    private static Intent awaitStart(Class<?> cls) throws Exception {
        // A one-element array lets the lambda record the match.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            // Each poll drains every started intent; non-matching ones are dropped, and the last
            // match is kept.
            for (Intent i; (i = nextStarted()) != null; ) {
                // Intents without a component, such as implicit ones, are skipped.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String dialogText(FragmentActivity a) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only BaseDialogFragment instances whose view exists are read; their titles are
            // joined in fragment order.
            if (f instanceof BaseDialogFragment && f.getView() != null) sb.append(text(f.getView(), R.id.tv_title));
        }
        return sb.toString();
    }

    private static int status(String check) throws Exception {
        // The status is read from account.certificationMap.<check>.status of the current user's
        // info.
        return post("accountController/queryCurrentUserInfo", "{}").getAsJsonObject("account")
                .getAsJsonObject("certificationMap").getAsJsonObject(check).get("status").getAsInt();
    }

    private static byte[] png(int width, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(width, width * 5 / 8, BufferedImage.TYPE_INT_RGB);
        // Each pixel adds x%7 (0 to 6) to rgb, so neighbouring columns differ slightly.
        for (int x = 0; x < width; x++) for (int y = 0; y < width * 5 / 8; y++) img.setRGB(x, y, rgb + x % 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The bank picker, once the bank list (asked for beside the identity) has come: the backend's four banks. */
    private static AlertDialog banks(BankCardAuthActivity a) throws Exception {
        // The picker is clicked on every poll until the latest dialog lists four banks, since the
        // bank list arrives asynchronously.
        waitFor("the four banks", () -> {
            click(a, R.id.tv_bank_of_deposit);
            return ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount() == 4;
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a photo frame and answers the camera request as the camera would: the photo in the file the Uri names. */
    private static void photo(IdCardAuthActivity a, int frame, int width, int rgb) throws Exception {
        click(a, frame);
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera Uri must map to /external_cache/<name>, which is where the photo is then
        // written inside the external cache directory.
        assertEquals("/external_cache/" + out.getLastPathSegment(), out.getPath());
        Files.write(new File(a.getExternalCacheDir(), out.getLastPathSegment()).toPath(), png(width, rgb));
        // The result carries no data, because the photo is already in the file named by
        // EXTRA_OUTPUT.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView view = a.findViewById(frame);
        waitFor("the photo shown", () -> view.getDrawable() != null);
    }

    /** The ID card photos uploaded and recognised, as a client of the backend. */
    private static JsonObject recognise() throws Exception {
        // The two uploads use the same sizes and colours as the on-screen photos; the reply
        // carries the recognised name and idNumber.
        return post("riskController/identityAuthtication", "{\"positiveImageUrl\":\"" + upload("f.png", png(400, 0x3366AA))
                + "\",\"reverseImageUrl\":\"" + upload("b.png", png(420, 0xAA6633)) + "\"}");
    }

    private static void passIdentity() throws Exception {
        JsonObject id = recognise();
        // Identity is confirmed with the recognised name and number and a fixed address.
        post("riskController/identityInfoConfirm", "{\"name\":\"" + id.get("name").getAsString() + "\",\"address\":\"杭州\",\"idNumber\":\""
                + id.get("idNumber").getAsString() + "\"}");
    }

    /** All five checks done as a client of the backend (the liveness id as the vendor's screen would return it). */
    private void passAll() throws Exception {
        passIdentity();
        post("riskController/livingAuthtication", "{\"livenessId\":\"LV-" + mobile + "\"}");
        // Binding takes two calls: the send returns a requestNo, which is confirmed with the last
        // SMS code sent to this mobile.
        String no = post("riskController/sendBindCardVerifyCode", "{\"bankCode\":\"ICBC\",\"bankCardCode\":\"" + CARD + "\",\"mobile\":\""
                + mobile + "\"}").get("requestNo").getAsString();
        post("riskController/bindCardConfirm", "{\"requestNo\":\"" + no + "\",\"mobileCode\":\"" + server.lastSmsCode(mobile) + "\"}");
        post("riskController/contactAuthtication", "{\"contactMobile\":\"13800138000\",\"relation\":1}");
        // The password check returns a taskId and token. The task is then answered with the SMS
        // code (taskStatus 0) and closed (taskStatus 1).
        JsonObject t = post("riskController/operatorPasswordCheck", "{\"phoneNo\":\"" + mobile + "\",\"servicePassword\":\"123456\"}");
        String task = "\"taskId\":\"" + t.get("taskId").getAsString() + "\",\"token\":\"" + t.get("token").getAsString() + "\"";
        post("riskController/accreditAuthtication", "{" + task + ",\"taskStatus\":0,\"verificationCode\":\"" + server.lastSmsCode(mobile) + "\"}");
        post("riskController/accreditAuthtication", "{" + task + ",\"taskStatus\":1}");
        // Each assertion is labelled with its check's name.
        for (String c : new String[]{"contacts", "identity", "living", "bankCard", "operator"}) assertEquals(c, 2, status(c));
    }

    /** The operator's first step, noting the thread the presenter tells it the check's state on. */
    public static class FirstStep extends OperatorAuthFirstStepActivity {
        Looper toldOn;

        @Override
        public void getUserInfoSucc(boolean needAuth) {
            // The looper is recorded at the time of the call; it is null if the calling thread has
            // none.
            toldOn = Looper.myLooper();
            super.getUserInfoSucc(needAuth);
        }
    }

    /** The phone's contacts (ContactsContract's authority): contact 7 with one formatted number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A contact query, recognised by a path starting with /contacts/, returns the id from
            // the Uri and a fixed name.
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                c.addRow(new Object[]{uri.getLastPathSegment(), "韩梅梅"});
                return c;
            }
            // Any other query is treated as a phone query; only selection argument "7" gets a
            // number, and every other argument gets an empty cursor.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(args[0])) c.addRow(new Object[]{"138 0013-8000"});
            return c;
        }

        /**
         * Only queries do anything; type, insert, delete and update return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
