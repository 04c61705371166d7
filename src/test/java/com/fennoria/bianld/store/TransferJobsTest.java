/*
 * Runs the transfer flows against the test backend `server`. Each test first makes backend state
 * with direct post calls (a login, a privilege grant, applied and confirmed transfers). It then
 * launches screens to check what they render and what they start. The page, records and
 * deliveryForm helpers find the per-type records fragment, its list and its delivery dialog.
 * Paging tests check that a failed load is retried for the same page, by comparing against the
 * backend's own second page. Requests carry the cookie set by loginAs, so each test logs in before
 * opening any screen.
 */
package com.fennoria.bianld.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.mine.BillsRecordAdapter;
import com.fennoria.bianld.adapter.mine.TransferRecordAdapter;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.fragment.FbdStoreDetailActivity;
import com.fennoria.bianld.mine.view.activity.MyBillsActivity;
import com.fennoria.bianld.mine.view.activity.MyBillsDetailActivity;
import com.fennoria.bianld.mine.view.activity.MyTransferRecordActivity;
import com.fennoria.bianld.mine.view.activity.TransferRecordDetailActivity;
import com.fennoria.bianld.store.view.activity.ConfirmTransferActivity;
import com.fennoria.bianld.store.view.activity.TransferActivity;
import com.fennoria.bianld.store.view.activity.TransferResultActivity;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class TransferJobsTest extends AppTestCase {

    /**
     * Every call makes a fresh mobile, so records from one test do not show up in another; the
     * session stays logged in as that user.
     */
    private static void privilegedUser() throws Exception {
        String mobile = newMobile();
        loginAs(mobile);
        grantPrivilege(mobile);
    }

    /** Applies (and confirms if asked) a transfer as a client of the backend; answers the record number. */
    private static String transfer(int store, int type, String order, String code, boolean confirm) throws Exception {
        // The image-code token comes first, because server.imageCode turns it into the code the
        // apply request must repeat.
        String token = post("imagescode/gettokennum", "{}").get("Token").getAsString();
        // The JSON is joined from strings without escaping, so arguments must contain no quote.
        // type 0 is sent with a conversion code and type 1 with an empty one in these tests.
        String no = ok(post("buyBackController/applyTransfer", "{\"imageToken\":\"" + token + "\",\"imageCode\":\"" + server.imageCode(token)
                + "\",\"supplierId\":" + store + ",\"transferType\":" + type + ",\"pickupOrderNo\":\"" + order + "\",\"pickUpCode\":\""
                + code + "\",\"buyBackType\":0}")).get("buyBackRecordNo").getAsString();
        // Confirmation is a separate backend call; every caller here passes true.
        if (confirm) ok(post("buyBackController/confirmTransfer", "{\"buyBackRecordNo\":\"" + no + "\"}"));
        return no;
    }

    /** TransferActivity for a store, started with the intent toTransferActivity builds from the backend's store detail. */
    private static TransferActivity openTransfer(int storeId) throws Exception {
        // Parsing the backend's store detail into StoreDetailBean hands toTransferActivity a
        // supplier object shaped like the app's own data.
        StoreDetailBean bean = new Gson().fromJson(ok(post("supplierController/querySupplierById", "{\"id\":" + storeId + "}")), StoreDetailBean.class);
        // A plain Activity serves as the starting context, and follow builds TransferActivity from
        // the intent it started.
        TransferActivity.toTransferActivity(Robolectric.setupActivity(Activity.class), bean.getSupplier());
        TransferActivity a = follow(TransferActivity.class);
        // The screen fetches its image-code token on open, and tests need the token before they
        // can type the code.
        waitFor("image code", () -> a.getImageCodeToken() != null);
        return a;
    }

    @Test
    public void job17_transferGiftCardScannedAndConfirmed() throws Exception {
        privilegedUser();
        // The permissions are granted up front, so tapping the coupon icon starts the scanner
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TransferActivity a = openTransfer(1);
        assertEquals("西湖旗舰店", text(a, R.id.tv_store_name));
        click(a, R.id.iv_select_coupon);
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // This returns the scanner's result as if CaptureActivity had finished with
        // "codedContent".
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "886605"));
        assertEquals("886605", text(a, R.id.et_conversion_code));
        type(a, R.id.et_order_no, "FB20240005");
        type(a, R.id.et_image_code, server.imageCode(a.getImageCodeToken()));
        click(a, R.id.tv_next);
        // The confirm page starts only after the backend answers, so this polls the
        // started-activity queue.
        waitFor("confirm page", () -> shadowOf(a).peekNextStartedActivity() != null);
        ConfirmTransferActivity c = follow(ConfirmTransferActivity.class);
        assertEquals("加油卡200元", text(c, R.id.tv_goods_name));
        assertEquals("180.00", text(c, R.id.tv_transfer_price));
        click(c, R.id.tv_confirm_transfer);
        waitFor("result page", () -> shadowOf(c).peekNextStartedActivity() != null);
        TransferResultActivity r = follow(TransferResultActivity.class);
        assertEquals("恭喜您，转让成功！", text(r, R.id.tv_status));
        click(r, R.id.tv_my_transfer);
        follow(MyTransferRecordActivity.class);
    }

    @Test
    public void job18_storeProductPage() throws Exception {
        FbdStoreDetailActivity a = launch(FbdStoreDetailActivity.class);
        click(a, R.id.tv_transfer);
        // tv_transfer leads to MainActivity at position 1 instead of opening a form here.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("intent_main_position", -1));
        click(a, R.id.tv_submit);
        // The store app is not installed yet, so tv_submit falls back to a VIEW intent for the
        // landing page.
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://admin.example/landingpage.html?channelId=1032", web.getDataString());
        // Registering an activity with a launcher filter for the store package lets the package
        // manager resolve it. The second click then launches the app directly.
        ComponentName store = new ComponentName("com.azbzu.fbdstore", "com.azbzu.fbdstore.MainActivity");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(store, launcher);
        click(a, R.id.tv_submit);
        assertEquals(store, nextStarted().getComponent());
    }

    /** The records page of one transfer type inside MyTransferRecordActivity. */
    private static Fragment page(MyTransferRecordActivity a, int type) {
        // Each records page is a fragment whose "intent_transfer_type" argument picks the type;
        // the error names a type with no page.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("intent_transfer_type") == type) return f;
        }
        throw new AssertionError("no page for type " + type);
    }

    private static RecyclerView records(MyTransferRecordActivity a, int type) {
        // This reads the page's view, so it only works once the fragment has created it.
        return page(a, type).getView().findViewById(R.id.rv_list);
    }

    /** Opens the delivery form of the first row of the entity page. */
    private static View deliveryForm(MyTransferRecordActivity a) {
        // The first row's button opens the dialog, and idle lets the fragment attach in the page's
        // child manager before it is read.
        records(a, 1).getChildAt(0).findViewById(R.id.tv_write_delivery_message).performClick();
        idle();
        return page(a, 1).getChildFragmentManager().findFragmentByTag("WriteDeliveryMessageDialog").getView();
    }

    private static String rowStatus(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_transfer_status)).getText().toString();
    }

    @Test
    public void job19_transferRecordsWriteDelivery() throws Exception {
        privilegedUser();
        // One confirmed entity (type 1) transfer without a code, so only the entity page has a
        // record.
        transfer(1, 1, "FB20240007", "", true);
        MyTransferRecordActivity a = launch(MyTransferRecordActivity.class);
        ViewGroup tabs = a.findViewById(R.id.tl_transfer);
        // The tab layout holds exactly two tabs, gift (0) and entity (1).
        assertEquals(2, tabs.getChildCount());
        // An empty gift list still shows one row, the one holding tv_tip.
        waitFor("empty gift page", () -> records(a, 0).getChildCount() == 1);
        assertTrue(records(a, 0).getChildAt(0).findViewById(R.id.tv_tip) != null);
        // The entity page has no adapter until its tab is selected, so its list loads only on
        // demand.
        assertEquals(null, records(a, 1).getAdapter());
        tabs.getChildAt(1).performClick();
        RecyclerView[] rv = new RecyclerView[1];
        // The list is kept in an array so the lambda can hand it to the later steps.
        waitFor("entity record", () -> (rv[0] = records(a, 1)).getChildCount() == 1);
        assertEquals(View.VISIBLE, rv[0].getChildAt(0).findViewById(R.id.tv_write_delivery_message).getVisibility());
        View d = deliveryForm(a);
        ((EditText) d.findViewById(R.id.et_delivery_company_name)).setText("顺丰速运");
        ((EditText) d.findViewById(R.id.et_delivery_no)).setText("SF1234567890");
        d.findViewById(R.id.tv_submit).performClick();
        // After the submit, the list reloads to a single row whose status has changed and whose
        // delivery button is hidden.
        waitFor("delivery sent", () -> rv[0].getChildCount() == 1 && "等待店铺确认".equals(rowStatus(rv[0])));
        assertEquals(View.GONE, rv[0].getChildAt(0).findViewById(R.id.tv_write_delivery_message).getVisibility());
        rv[0].getChildAt(0).performClick();
        TransferRecordDetailActivity detail = follow(TransferRecordDetailActivity.class);
        // The detail loads asynchronously, so this waits for the courier number.
        waitFor("detail", () -> "SF1234567890".equals(text(detail, R.id.tv_courier_number)));
        assertEquals("待店铺确认", text(detail, R.id.tv_order_status));
        // Entity records hide the conversion code row.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_conversion_code).getVisibility());
    }

    @Test
    public void job20_transferRecordDetail() throws Exception {
        privilegedUser();
        // A gift (type 0) transfer at store 2 with a code.
        String no = transfer(2, 0, "FB20240006", "886606", true);
        MyTransferRecordActivity a = launch(MyTransferRecordActivity.class);
        waitFor("gift record", () -> records(a, 0).getChildCount() == 1);
        assertEquals("已到账", rowStatus(records(a, 0)));
        records(a, 0).getChildAt(0).performClick();
        TransferRecordDetailActivity d = follow(TransferRecordDetailActivity.class);
        waitFor("detail", () -> no.equals(text(d, R.id.tv_order_no)));
        assertEquals("电影兑换券", text(d, R.id.tv_goods_name));
        assertEquals("￥85.00", text(d, R.id.tv_transfer_money));
        assertEquals("886606", text(d, R.id.tv_conversion_code));
        assertEquals("已到账", text(d, R.id.tv_order_status));
        // Gift records hide the courier company row.
        assertEquals(View.GONE, d.findViewById(R.id.ll_courier_company).getVisibility());
    }

    /** A record awaiting its delivery note, shown in the row that held a sent one, says so: the row keeps no old state. */
    @Test
    public void recordAwaitingDeliveryShowsItsOwnState() throws Exception {
        privilegedUser();
        String sent = transfer(1, 1, "FB20240008", "", true);
        // The delivery note for the first record is sent straight to the backend, so the list
        // opens with a record already sent.
        ok(post("buyBackController/updateTransferDelivery", "{\"buyBackRecordNo\":\"" + sent + "\",\"logisticsCompany\":\"顺丰速运\",\"trackingNumber\":\"SF1\"}"));
        MyTransferRecordActivity a = launch(MyTransferRecordActivity.class);
        ((ViewGroup) a.findViewById(R.id.tl_transfer)).getChildAt(1).performClick();
        waitFor("the sent record", () -> records(a, 1).getChildCount() == 1 && "等待店铺确认".equals(rowStatus(records(a, 1))));
        // The second record is created while the page is shown, and autoRefresh reloads the list.
        transfer(1, 1, "FB20240004", "", true);
        ((AutoSwipeRefreshView) page(a, 1).getView().findViewById(R.id.srl_refresh)).autoRefresh();
        waitFor("both records", () -> records(a, 1).getChildCount() == 2);
        // The new record is in row 0, the row that had been bound to the sent one. Its own status
        // and visible button show the adapter resets both on rebinding.
        assertEquals("待发货", rowStatus(records(a, 1)));
        assertEquals(View.VISIBLE, records(a, 1).getChildAt(0).findViewById(R.id.tv_write_delivery_message).getVisibility());
    }

    /** A records page that failed to load is asked for again, not skipped. */
    @Test
    public void failedRecordsPageIsAskedForAgain() throws Exception {
        privilegedUser();
        // With 21 records and pages of 20, the second page holds exactly one.
        for (int i = 0; i < 21; i++) transfer(2, 0, "FB20240006", "886606", true);
        MyTransferRecordActivity a = launch(MyTransferRecordActivity.class);
        waitFor("the first page", () -> records(a, 0).getAdapter() != null && records(a, 0).getAdapter().getItemCount() == 20);
        TransferRecordAdapter adapter = (TransferRecordAdapter) records(a, 0).getAdapter();
        // After this, the list must grow to 21, and item 20 must match the backend's second page.
        // That shows the failed page was requested again instead of a later one.
        loadMoreFailsThenRetry(records(a, 0));
        waitFor("the second page", () -> adapter.getData().size() == 21);
        // The same paging parameters the list uses fetch page 2 directly as the expected value.
        assertEquals(ok(post("buyBackController/queryBuyBackDTOList", "{\"currentPage\":2,\"limit\":20,\"isPaging\":true,\"transferType\":0}"))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("buyBackRecordNo").getAsString(),
                adapter.getItem(20).getBuyBackRecordNo());
    }

    @Test
    public void job21_storeUserBills() throws Exception {
        // A fixed account used by the bill tests.
        loginAs("13900000001");
        MyBillsActivity a = launch(MyBillsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_bills);
        waitFor("bills", () -> rv.getChildCount() >= 2);
        // The actual text is the failure message; endsWith allows any prefix before the amount.
        assertTrue(text(a, R.id.tv_recharge_money), text(a, R.id.tv_recharge_money).endsWith("25000.00"));
        BillsRecordAdapter adapter = (BillsRecordAdapter) rv.getAdapter();
        rv.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MyBillsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row's serial number and bill type.
        assertEquals(adapter.getItem(0).getBillSerialNumber(), detail.getStringExtra("intent_bills_order_no"));
        assertEquals(adapter.getItem(0).getBillType(), detail.getIntExtra("intent_bills_type", -1));
    }

    /** A failed bills refresh stops its spinner; a bills page that failed to load is asked for again, not skipped. */
    @Test
    public void failedBillsRefreshStopsAndFailedPageIsAskedForAgain() throws Exception {
        privilegedUser();
        // Twenty transfers at store 1 are made as the privileged user, then the login switches to
        // the bills account to see them.
        for (int i = 0; i < 20; i++) transfer(1, 0, "FB20240001", "886601", true);
        loginAs("13900000001");
        MyBillsActivity a = launch(MyBillsActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_bills);
        waitFor("the first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        AutoSwipeRefreshView refresh = a.findViewById(R.id.srl_refresh);
        // The backend goes offline inside try/finally, so it comes back even if the wait times
        // out; otherwise later steps would fail.
        server.offline(true);
        try {
            refresh.autoRefresh();
            // A failed refresh must still stop the spinner.
            waitFor("the failed refresh to stop", () -> !refresh.isRefreshing());
        } finally {
            server.offline(false);
        }
        BillsRecordAdapter adapter = (BillsRecordAdapter) rv.getAdapter();
        loadMoreFailsThenRetry(rv);
        // The test waits for more than 20 bills rather than an exact count, because the account
        // may already hold other bills.
        waitFor("the second page", () -> adapter.getData().size() > 20);
        assertEquals(ok(post("buyBackController/querySupplierBill", "{\"currentPage\":2,\"limit\":20,\"isPaging\":true}"))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("billSerialNumber").getAsString(),
                adapter.getItem(20).getBillSerialNumber());
    }

    @Test
    public void job22_billDetail() throws Exception {
        privilegedUser();
        String no = transfer(1, 0, "FB20240009", "886609", true);
        loginAs("13900000001");
        // Opens the bill detail with type 0 and the transfer's record number, which the screen
        // shows as the serial number.
        MyBillsDetailActivity.toMyBillsDetailActivity(Robolectric.setupActivity(Activity.class), 0, no);
        MyBillsDetailActivity d = follow(MyBillsDetailActivity.class);
        waitFor("bill detail", () -> no.equals(text(d, R.id.tv_serial_number)));
        assertEquals("超市购物卡300元", text(d, R.id.tv_goods_name));
        assertEquals("x1", text(d, R.id.tv_goods_num));
        assertEquals("￥270.00", text(d, R.id.tv_trading_money));
        assertEquals("886609", text(d, R.id.tv_conversion_code));
        assertEquals(View.GONE, d.findViewById(R.id.ll_recharge).getVisibility());
    }

    /** The transfer form's own refusals, a new image code on a tap, and the goods branch without a conversion code. */
    @Test
    public void transferRefusals() throws Exception {
        // A new user without privilege is enough here, since every refusal comes before any apply
        // call.
        loginAs(newMobile());
        TransferActivity a = openTransfer(2);
        // Checks follow the form's order: order number, then image code, then conversion code.
        click(a, R.id.tv_next);
        waitForToast("请输入订单编号");
        type(a, R.id.et_order_no, "FB20240002");
        click(a, R.id.tv_next);
        waitForToast("请输入图形验证码");
        String first = a.getImageCodeToken();
        // Tapping the image asks for a new token, so the code is typed only after the token has
        // changed.
        click(a, R.id.iv_image_code);
        waitFor("new image code", () -> !first.equals(a.getImageCodeToken()));
        type(a, R.id.et_image_code, server.imageCode(a.getImageCodeToken()));
        click(a, R.id.tv_next);
        waitForToast("请输入兑换码");
        // Picking the entity branch hides the conversion code row, the field that refused above.
        click(a, R.id.rb_entity);
        assertEquals(View.GONE, a.findViewById(R.id.ll_conversion_code).getVisibility());
    }

    /** The entity branch: the store's phone and address to send the goods to, the result tip, then the delivery form's refusals. */
    @Test
    public void entityTransferAndDeliveryRefusals() throws Exception {
        privilegedUser();
        TransferActivity a = openTransfer(1);
        // The entity branch needs no conversion code, so only the order number and image code are
        // filled in.
        click(a, R.id.rb_entity);
        type(a, R.id.et_order_no, "FB20240010");
        type(a, R.id.et_image_code, server.imageCode(a.getImageCodeToken()));
        click(a, R.id.tv_next);
        waitFor("confirm page", () -> shadowOf(a).peekNextStartedActivity() != null);
        ConfirmTransferActivity c = follow(ConfirmTransferActivity.class);
        // The confirm page shows the entity block with the store's phone for sending the goods.
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_entity).getVisibility());
        assertEquals("0571-88000001", text(c, R.id.tv_receive_mobile));
        click(c, R.id.tv_confirm_transfer);
        waitFor("result page", () -> shadowOf(c).peekNextStartedActivity() != null);
        TransferResultActivity r = follow(TransferResultActivity.class);
        assertEquals("恭喜您，申请成功！", text(r, R.id.tv_status));
        assertEquals("请将商品“空气净化器”送至门店：浙江省杭州市西湖区文三路100号，门店确认收货后转让款将转入您的银行卡", text(r, R.id.tv_tip));
        click(r, R.id.tv_my_transfer);
        MyTransferRecordActivity m = follow(MyTransferRecordActivity.class);
        ((ViewGroup) m.findViewById(R.id.tl_transfer)).getChildAt(1).performClick();
        waitFor("entity record", () -> records(m, 1).getChildCount() == 1);
        // Each case holds a company, a tracking number and the expected toast; the form is opened
        // afresh for each one.
        String[][] cases = {{"", "", "请填写物流公司"}, {"顺丰速运", "", "请填写快递单号"}};
        for (String[] k : cases) {
            View d = deliveryForm(m);
            ((EditText) d.findViewById(R.id.et_delivery_company_name)).setText(k[0]);
            ((EditText) d.findViewById(R.id.et_delivery_no)).setText(k[1]);
            d.findViewById(R.id.tv_submit).performClick();
            waitForToast(k[2]);
        }
    }
}
