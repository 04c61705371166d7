/*
 * Drives the goods-publishing screens end to end under Robolectric, against the backend reached
 * through post and server. Small helpers do the waiting and answering a user or another app would
 * do. row scrolls a list and waits for a bound holder, and dialogView waits for a tagged dialog to
 * exist. answer replies to the screen's pending request for a result, and addPhoto combines these
 * to add one picture through the camera or the album. Each test starts from a fresh login or none,
 * then checks both what the screens show and what the backend lists for that user.
 */
package com.fennoria.bianld.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.SelectImgAdapter;
import com.fennoria.bianld.entity.index.SelectImgDataBean;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.activity.PublishClassifyActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsDetailActivity;
import com.fennoria.bianld.index.view.activity.PublishResultActivity;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PublishTest extends AppTestCase {
    /** A real 1x1 PNG, what a camera or the album hands back here. */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

    /**
     * Scrolls before looking because a RecyclerView binds holders only for rows it has laid out,
     * so findViewHolderForAdapterPosition stays null until the scroll is processed, which waitFor
     * polls for.
     */
    private static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialogView(FragmentActivity activity, String tag, int id) throws Exception {
        // Checks both the fragment and its Dialog, since getDialog stays null until the fragment's
        // dialog has been created, some time after the fragment is found by its tag.
        waitFor("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    private static void typeKeys(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Appends one character at a time so input filters and text watchers run on each keystroke
        // as in real typing; in the publish test "12.345" ends as "12.34" because the last digit
        // is refused.
        for (char c : text.toCharArray()) edit.getText().append(c);
    }

    /** Answers the app's last request for a result as the other app would. */
    private static void answer(Activity activity, Intent result) {
        // Takes the request off the queue, so each answer consumes exactly one
        // startActivityForResult, and it fails if the screen asked for nothing.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /** Picks a photo: the add tile, the dialog, then the camera (writing through its Uri) or the album. */
    private static void addPhoto(PublishGoodsActivity activity, boolean camera) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv_goods_img);
        // The add tile sits at the last position, so before - 1 is its position and a successful
        // pick makes the count before + 1.
        int before = grid.getAdapter().getItemCount();
        row(activity, R.id.rv_goods_img, before - 1).performClick();
        dialogView(activity, "SelectImageDialog", camera ? R.id.tv_camera : R.id.tv_album).performClick();
        // Lets the dialog's click run through to the startActivityForResult before the request is
        // inspected.
        idle();
        // Peeks rather than takes, so answer can still consume the same request below.
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            // The camera path writes the picture into the Uri the app passed as EXTRA_OUTPUT and
            // returns an empty Intent, as a camera app does.
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Shared through the app's FileProvider, from its external cache.
            assertEquals("content", out.getScheme());
            // The path starts with the name the FileProvider gives to the external cache
            // directory.
            assertTrue(out.getPath().startsWith("/external_cache/"));
            try (OutputStream o = activity.getContentResolver().openOutputStream(out)) {
                o.write(PNG);
            }
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
            File file = new File(activity.getCacheDir(), "album.png");
            try (OutputStream o = new FileOutputStream(file)) {
                o.write(PNG);
            }
            // The album path instead returns a content Uri in the result's data, built with the
            // authority of the package name plus ".fileprovider".
            result.setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        }
        answer(activity, result);
        waitFor("photo shown", () -> grid.getAdapter().getItemCount() == before + 1);
    }

    private static void assertNotStarted(Class<?> cls) {
        // Drains every started Intent until nextStarted returns null; implicit intents with no
        // component pass, and any that targets cls fails.
        for (Intent i; (i = nextStarted()) != null; ) assertTrue(i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName()));
    }

    /** Job 14: from the main screen's publish button to the publish result and My publish. */
    @Test
    public void publishGoods() throws Exception {
        // A fresh mobile gives a user with no goods yet, which is why the backend list below holds
        // exactly one entry.
        loginAs(newMobile());
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.cb_issue);
        waitFor("publish screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PublishGoodsActivity activity = follow(PublishGoodsActivity.class);

        // The category, from the labels the backend gave.
        waitFor("labels", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.ll_goods_classify);
        Intent classifyIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The classify screen is launched by hand with the very Intent the publish screen asked
        // with, then its result code and data are fed back to the publish screen.
        PublishClassifyActivity classify = launch(PublishClassifyActivity.class, classifyIntent);
        row(classify, R.id.rv_classify, 1).performClick();
        assertTrue(classify.isFinishing());
        shadowOf(activity).receiveResult(classifyIntent, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        // The label of the second row, which the click on position 1 chose.
        assertEquals("购物卡券", text(activity, R.id.tv_goods_classify));

        addPhoto(activity, true);
        addPhoto(activity, false);
        addPhoto(activity, true);
        RecyclerView grid = activity.findViewById(R.id.rv_goods_img);
        row(activity, R.id.rv_goods_img, 0).findViewById(R.id.iv_del).performClick();
        idle();
        // Three photos plus the add tile made four tiles; deleting the first leaves two photos and
        // the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        addPhoto(activity, false);
        StringBuilder shown = new StringBuilder();
        for (SelectImgDataBean img : ((SelectImgAdapter) grid.getAdapter()).getData()) {
            // Only tiles of type 2 are counted, joined by commas in grid order, for example
            // "a.png,b.png,c.png".
            if (img.getImgType() == 2) shown.append(shown.length() > 0 ? "," : "").append(new File(img.getPath()).getName());
        }

        // The place, as SelectAddressActivity answers.
        click(activity, R.id.tv_location);
        answer(activity, new Intent().putExtra("intent_province_name", "浙江省").putExtra("intent_city_name", "杭州市"));
        // Province and city come back as extras and are shown joined by a space.
        assertEquals("浙江省 杭州市", text(activity, R.id.tv_location));

        typeKeys(activity, R.id.et_goods_price, "12.345");
        // The price field keeps at most two decimals.
        assertEquals("12.34", text(activity, R.id.et_goods_price));
        ((CheckBox) activity.findViewById(R.id.cb_since_the_lift)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cb_mail_to_pay)).setChecked(true);
        typeKeys(activity, R.id.et_mobile, "13711112222");
        typeKeys(activity, R.id.et_title, "购物卡");
        typeKeys(activity, R.id.et_describe, "面值一百元的购物卡");
        // The counter shows the description's nine characters against a limit of 100.
        assertEquals("9/100", text(activity, R.id.tv_describe_num_of_words));
        click(activity, R.id.tv_submit);
        waitForToast("发布成功");

        PublishResultActivity result = follow(PublishResultActivity.class);
        JsonArray mine = post("publish/queryUserPublishList", "{\"currentPage\":1,\"limit\":20,\"isPaging\":true}")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, mine.size());
        // Ticking both boxes gives both modes, joined by a comma in this order.
        assertEquals("自提,邮寄到付", mine.get(0).getAsJsonObject().get("exchangeMode").getAsString());
        assertEquals(12.34, mine.get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        // The compressed copies were uploaded, in the grid's order.
        assertEquals(shown.toString(), mine.get(0).getAsJsonObject().get("photoUrl").getAsString().replaceAll("[^,]*/", ""));
        click(result, R.id.tv_my_publish);
        MyPublishActivity myPublish = follow(MyPublishActivity.class);
        // The new goods shows as under review.
        assertEquals("审核中", ((TextView) row(myPublish, R.id.rv_my_publishh, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    /** Job 15: from the Found tab to a goods' details; contacting the seller needs a login, then dials. */
    @Test
    public void goodsDetail() throws Exception {
        // Runs with no login, so the seller's number stays masked and contacting needs a login.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_found);
        row(main, R.id.rv_goods, 0).performClick();
        PublishGoodsDetailActivity detail = follow(PublishGoodsDetailActivity.class);
        // The detail is read from the backend by the screen's goods id so each shown field can be
        // checked against it.
        JsonObject goods = post("publish/queryPublishDetail", "{\"id\":" + detail.getGoodsId() + "}").getAsJsonObject("publishInfo");
        waitFor("details", () -> !text(detail, R.id.tv_mobile).isEmpty());
        String mobile = goods.get("contactPhone").getAsString();
        // Masks the middle four digits, e.g. 13711112222 shows as 137****2222.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(detail, R.id.tv_mobile));
        assertEquals("发布于" + goods.get("province").getAsString() + goods.get("city").getAsString(), text(detail, R.id.tv_address));
        // The price is shown with two decimals, e.g. 99 becomes "￥99.00".
        assertEquals("￥" + String.format("%.2f", goods.get("price").getAsDouble()), text(detail, R.id.tv_goods_price));
        String modes = goods.get("exchangeMode").getAsString();
        // Each mode icon is visible exactly when the exchangeMode string contains that mode.
        assertEquals(modes.contains("自提"), detail.findViewById(R.id.iv_since_the_lift).getVisibility() == View.VISIBLE);
        assertEquals(modes.contains("邮寄到付"), detail.findViewById(R.id.iv_mail_to_pay).getVisibility() == View.VISIBLE);
        assertEquals(modes.contains("同城面交"), detail.findViewById(R.id.iv_personally).getVisibility() == View.VISIBLE);
        RecyclerView photos = detail.findViewById(R.id.rv_goods_img);
        // One photo is shown per comma-separated URL.
        assertEquals(goods.get("photoUrl").getAsString().split(",").length, photos.getAdapter().getItemCount());

        click(detail, R.id.tv_see_mobile);
        // follow consumes the login screen's Intent; after loginAs the same tap opens the confirm
        // dialog instead.
        follow(LoginActivity.class);
        loginAs(newMobile());
        click(detail, R.id.tv_see_mobile);
        // The dialog's title carries the full, unmasked number.
        assertEquals(mobile, ((TextView) dialogView(detail, "CommonDialog", R.id.tv_title)).getText().toString());
        dialogView(detail, "CommonDialog", R.id.tv_submit).performClick();
        // The call permission is refused, so the number is dialled instead.
        waitFor("call permission asked", () -> shadowOf(detail).getLastRequestedPermission() != null);
        // Calls the screen's own callback with the request code it asked with and a denial, as the
        // system would after a refusal.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor("dialler", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialler Intent carries the full number as a tel: Uri.
        assertEquals("tel:" + mobile, dial.getDataString());
    }

    /** Publishes goods for the logged-in user through the backend, as the publish screen does (a label and city no other test lists). */
    private static int publishThroughBackend(String title) throws Exception {
        // The labelId, exchangeMode and contactPhone here are fixed; only the title changes
        // between calls.
        post("publish/addPublish", "{\"title\":\"" + title + "\",\"description\":\"九成新，配件齐全\",\"price\":99,\"labelId\":4,"
                + "\"exchangeMode\":\"自提\",\"contactPhone\":\"13711112222\",\"province\":\"江苏省\",\"city\":\"南京市\",\"photoUrl\":\"x.png\"}");
        // Returns the id of the list's first entry, taken as the goods just added.
        return post("publish/queryUserPublishList", "{\"currentPage\":1,\"limit\":20,\"isPaging\":true}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static MyPublishActivity openMyPublishFromMine() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        // Opens the Mine tab first, then its My publish entry.
        click(main, R.id.tv_my_publish);
        return follow(MyPublishActivity.class);
    }

    /** Job 16: My publish from the Mine tab: empty view's link, refresh, item to detail, delete after a confirm. */
    @Test
    public void myPublish() throws Exception {
        loginAs(newMobile());
        MyPublishActivity activity = openMyPublishFromMine();
        // Waits for the refresh spinner of the first load to stop before reading the list.
        waitFor("the first load", () -> !((SwipeRefreshLayout) activity.findViewById(R.id.srl_refresh)).isRefreshing());
        // With nothing published, the list's single row is the empty view holding the tip text.
        TextView tip = row(activity, R.id.rv_my_publishh, 0).findViewById(R.id.tv_tip);
        Spanned link = (Spanned) tip.getText();
        // Calls the tip's ClickableSpan directly, as a tap on the linked words would.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tip);
        assertEquals(PublishGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());

        int id = publishThroughBackend("旧手机");
        // Calls onRefresh directly, as a swipe would, to load the goods added through the backend.
        activity.onRefresh();
        waitFor("goods listed", () -> activity.findViewById(R.id.tv_goods_name) != null);
        View item = row(activity, R.id.rv_my_publishh, 0);
        assertEquals("旧手机", ((TextView) item.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("审核中", ((TextView) item.findViewById(R.id.tv_status)).getText().toString());
        // Cancel is hidden while the goods is under review.
        assertFalse(item.findViewById(R.id.tv_cancel).isShown());

        item.performClick();
        PublishGoodsDetailActivity detail = follow(PublishGoodsDetailActivity.class);
        assertEquals(id, detail.getGoodsId());
        // The owner's own goods shows no button for seeing the number, and the number is shown
        // masked without a login step.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_see_mobile).getVisibility());
        waitFor("own goods under review shown", () -> text(detail, R.id.tv_mobile).equals("137****2222"));

        // The list row is still held from before opening the detail, so delete is tapped on the
        // list screen.
        item.findViewById(R.id.tv_delete).performClick();
        assertEquals("确认删除宝贝吗？", ((TextView) dialogView(activity, "CommonDialog", R.id.tv_message)).getText().toString());
        dialogView(activity, "CommonDialog", R.id.tv_submit).performClick();
        // The reload is done once no goods row remains and the empty view's tip is back.
        waitFor("list reloaded empty", () -> activity.findViewById(R.id.tv_goods_name) == null && activity.findViewById(R.id.tv_tip) != null);
        // The backend confirms the goods is gone.
        assertEquals(0, post("publish/queryUserPublishList", "{\"currentPage\":1,\"limit\":20,\"isPaging\":true}")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    /** Missing or short fields are refused, each with its message, before any upload. */
    @Test
    public void publishRefusals() throws Exception {
        loginAs(newMobile());
        PublishGoodsActivity activity = launch(PublishGoodsActivity.class);
        waitFor("labels", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Each step fills the field the previous refusal named, so before submit number i the
        // first i steps have run and refusal i is the first check still failing.
        Runnable[] fill = {
                () -> typeKeys(activity, R.id.et_goods_price, "5"),
                () -> {
                    click(activity, R.id.ll_goods_classify);
                    // Answers with the first entry of the category list the screen itself sent in
                    // the request.
                    Intent asked = shadowOf(activity).peekNextStartedActivityForResult().intent;
                    answer(activity, new Intent().putExtra("intent_publish_classify",
                            asked.<Parcelable>getParcelableArrayListExtra("intent_publish_classify").get(0)));
                },
                () -> ((CheckBox) activity.findViewById(R.id.cb_personally)).setChecked(true),
                () -> typeKeys(activity, R.id.et_mobile, "13711112222"),
                () -> typeKeys(activity, R.id.et_title, "灯"),
                () -> typeKeys(activity, R.id.et_title, "具"),
                () -> typeKeys(activity, R.id.et_describe, "好用"),
                () -> typeKeys(activity, R.id.et_describe, "的台灯"),
                () -> {
                    click(activity, R.id.tv_location);
                    answer(activity, new Intent().putExtra("intent_province_name", "上海市").putExtra("intent_city_name", "上海市"));
                },
        };
        // Ten refusals and nine fills: the last refusal, for photos, needs no fill before it.
        String[] refusals = {"请输入价格", "请选择一个分类标签", "请至少选择一个交易方式", "请输入您的联系电话", "请输入标题",
                "标题最少2个字哦", "描述未输入", "描述最少5个字哦", "请选取您的位置", "请最少上传一张照片"};
        for (int i = 0; i < refusals.length; i++) {
            // Step i - 1 runs just before submit i, e.g. at i = 5 only the one-character title is
            // still wrong.
            if (i > 0) fill[i - 1].run();
            click(activity, R.id.tv_submit);
            // Refused at once, with no request made.
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // No loading dialog means no request was made.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // A price that is only a point is no number.
        addPhoto(activity, false);
        type(activity, R.id.et_goods_price, ".");
        click(activity, R.id.tv_submit);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No result screen was started by any of the submits.
        assertNotStarted(PublishResultActivity.class);
    }

    /** My publish pages by 20 and shows the operator's review; cancel on passed goods takes them off. */
    @Test
    public void myPublishPagesReviewsAndCancels() throws Exception {
        loginAs(newMobile());
        // The oldest goods is refused on review; the twenty after it pass.
        server.review(publishThroughBackend("台灯"), false);
        for (int i = 1; i <= 20; i++) server.review(publishThroughBackend("闲置" + i), true);
        MyPublishActivity activity = openMyPublishFromMine();
        RecyclerView list = activity.findViewById(R.id.rv_my_publishh);
        // The first page holds twenty goods.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        // Scrolling to the last row of the page makes the list load the next page.
        row(activity, R.id.rv_my_publishh, 19);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 21);
        // The refused goods, added first, is the only one on the second page.
        View refused = row(activity, R.id.rv_my_publishh, 20);
        assertEquals("台灯", ((TextView) refused.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("审核未通过", ((TextView) refused.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(refused.findViewById(R.id.tv_cancel).isShown());

        // Row 0 holds one of the passed goods, which offers cancel.
        View passed = row(activity, R.id.rv_my_publishh, 0);
        assertEquals("已发布", ((TextView) passed.findViewById(R.id.tv_status)).getText().toString());
        passed.findViewById(R.id.tv_cancel).performClick();
        assertEquals("确认取消发布吗？", ((TextView) dialogView(activity, "CommonDialog", R.id.tv_message)).getText().toString());
        dialogView(activity, "CommonDialog", R.id.tv_submit).performClick();
        // After the reload the list is back to one page of twenty, and row 0 now shows as
        // cancelled.
        waitFor("the list reloaded", () -> list.getAdapter().getItemCount() == 20
                && "已取消发布".equals(((TextView) row(activity, R.id.rv_my_publishh, 0).findViewById(R.id.tv_status)).getText().toString()));
        // Cancel is hidden again once the goods has been taken off.
        assertFalse(row(activity, R.id.rv_my_publishh, 0).findViewById(R.id.tv_cancel).isShown());
    }
}
