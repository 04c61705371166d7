// Stand-in for the app's backend (the real one cannot be had): a small working server (JDK HttpServer + Gson) on
// 127.0.0.1 that serves every endpoint of the app's http/IApi under /v1/ (POST, JSON or multipart), the image-code
// picture, uploaded images, the H5 pages, the agreement PDF and the update file. State is kept in memory; what an
// operator would enter comes from stubs/server/data.json, read from the working directory (the project's top).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    static final long DAY = 86400000L;
    static final String[] CHECKS = {null, "contacts", "identity", "living", "bankCard", "operator", "privilege"};

    /** A business error answered as {"responseStatus":{"code":code,"message":msg}}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Account {
        int id, userType, supplierId;
        String mobile, realName, idNumber, address, bankName, bankCode, cardCode, bankMobile, contactMobile;
        final int[] status = new int[7];
        final long[] date = new long[7];
        long dueDate;
        double creditLimit;
        Map<String, Object> recognised;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new Gson();
    private final SmsGateway sms = new SmsGateway();
    private final Bank bank = new Bank(sms);
    private final OperatorCrawler crawler = new OperatorCrawler(sms);
    private final Random rnd = new Random();
    private final long started = System.currentTimeMillis();
    private JsonObject data;
    private final Map<String, Account> sessions = new HashMap<>(), accounts = new HashMap<>();
    private final Map<String, Object[]> imageCodes = new HashMap<>(), uploads = new HashMap<>();
    private final List<Map<String, Object>> goods = new ArrayList<>(), records = new ArrayList<>();
    private int seq = 1000;
    private volatile boolean offline;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer(port);
        s.data = new JsonParser().parse(readData().replace("{base}", s.baseUrl())).getAsJsonObject();
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            s.addGoods(0, g, 2, s.started - g.get("daysAgo").getAsLong() * DAY);
        }
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (API: " + s.baseUrl() + "v1/)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to this number (what the user would read on the phone). */
    public String lastSmsCode(String mobile) {
        return sms.last(mobile);
    }

    /** The code shown in the image-code picture of this token (what the user would read on the screen). */
    public synchronized String imageCode(String token) {
        Object[] c = imageCodes.get(token);
        return c == null ? null : (String) c[0];
    }

    /** Publishes an app release as the operator would: the latest version and the lowest one still allowed. */
    public synchronized void release(String latest, String minVersion) {
        data.getAsJsonObject("version").addProperty("latest", latest);
        data.getAsJsonObject("version").addProperty("minVersion", minVersion);
    }

    /** Reviews a published item as the operator would: passed, it is listed ("已发布"); refused, it is not ("审核未通过"). */
    public synchronized void review(int goodsId, boolean passed) {
        goods(goodsId).put("status", passed ? 2 : 3);
    }

    /** Replaces one of the operator's lists in data.json (banners, markets...) as the operator would; answers the one it replaced. */
    public synchronized JsonArray list(String name, JsonArray rows) {
        JsonArray old = data.getAsJsonArray(name);
        data.add(name, rows);
        return old;
    }

    /** While on, every request fails as with the backend out of reach (HTTP 503, no body). */
    public void offline(boolean on) {
        offline = on;
    }

    private static String readData() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            Matcher km = Pattern.compile("Dev999-accountmanage-authkey=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
            String key = km.find() ? km.group(1) : null;
            Object[] r;
            synchronized (this) {
                r = answer(path, q, body, ex.getRequestHeaders().getFirst("Content-Type"), key);
            }
            if (r == null) {
                code = 404;
                out = json(m("responseStatus", m("code", "9999", "message", "not found: " + path)));
            } else {
                type = (String) r[0];
                out = (byte[]) r[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = json(m("responseStatus", m("code", "9999", "message", "系统异常")));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private Object[] answer(String path, Map<String, String> q, byte[] body, String ctype, String key) throws IOException {
        if (path.equals("v1/imagescode/getimage")) {
            Object[] c = imageCodes.get(q.get("Token"));
            return c == null ? null : new Object[]{"image/png", png((String) c[0])};
        }
        if (path.startsWith("v1/")) {
            Map<String, Object> res;
            try {
                boolean multipart = ctype != null && ctype.startsWith("multipart/");
                String text = multipart ? "" : new String(body, StandardCharsets.UTF_8).trim();
                JsonObject b = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
                Map<String, Object> payload = api(path.substring(3), b, multipart ? parts(body, ctype) : null, key);
                if (payload == null) return null;
                res = m("responseStatus", m("code", "0000", "message", "成功"));
                res.putAll(payload);
            } catch (Fail f) {
                res = m("responseStatus", m("code", f.code, "message", f.getMessage()));
            }
            return new Object[]{"application/json;charset=UTF-8", json(res)};
        }
        if (path.startsWith("upload/")) {
            Object[] u = uploads.get(path);
            if (u == null) return null;
            String t = java.net.URLConnection.guessContentTypeFromName((String) u[0]);
            return new Object[]{t == null ? "application/octet-stream" : t, u[1]};
        }
        if (path.startsWith("pic/")) return new Object[]{"image/png", picture(path)};
        if (path.matches("agreement/\\d+\\.pdf")) {
            Account a = null;
            for (Account x : accounts.values()) if (path.equals("agreement/" + x.id + ".pdf")) a = x;
            return a == null || signedAt(a) == 0 ? null : new Object[]{"application/pdf", pdf(a)};
        }
        // Any path under download/ gets the same few bytes of text naming the latest version, sent
        // under the Android package type, so unlike a real release file it cannot be installed,
        // and the file name in the path is never checked.
        if (path.startsWith("download/")) {
            return new Object[]{"application/vnd.android.package-archive",
                    ("stand-in update package " + data.getAsJsonObject("version").get("latest").getAsString()).getBytes(StandardCharsets.UTF_8)};
        }
        if (path.endsWith(".html")) {
            String p = page(path, q);
            return p == null ? null : new Object[]{"text/html;charset=UTF-8", p.getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    // ---------------------------------------------------------------- the API (paths relative to /v1/)

    private Map<String, Object> api(String r, JsonObject b, List<Object[]> parts, String key) {
        long now = System.currentTimeMillis();
        Account a;
        switch (r) {
            case "imagescode/gettokennum": {
                String t = UUID.randomUUID().toString().replace("-", "");
                imageCodes.put(t, new Object[]{String.format("%04d", rnd.nextInt(10000)), now});
                return m("Token", t);
            }
            case "smsController/sendVerifyCode": {
                String t = checkImage(b), mob = s(b, "mobilePhone");
                if (mob == null || !mob.matches("1\\d{10}")) throw new Fail("AC0003", "您输入的手机号码不正确，请重新输入");
                sms.send(mob, "login");
                imageCodes.remove(t);
                return m();
            }
            case "accountController/registerOrLogin": {
                String mob = s(b, "phoneNumber");
                if (mob == null || !sms.check(mob, "login", s(b, "verifyCode"))) throw new Fail("AC0002", "短信验证码错误或已过期");
                a = accounts.get(mob);
                if (a == null) a = newAccount(mob);
                String k = UUID.randomUUID().toString().replace("-", "");
                sessions.put(k, a);
                return m("authKey", k);
            }
            case "accountController/logout":
                acct(key);
                sessions.remove(key);
                return m();
            case "accountController/queryCurrentUserInfo":
                return m("account", accountJson(acct(key)));
            case "accountController/decodeUserInfo":
                a = acct(key);
                return m("realName", a.realName == null ? "" : a.realName, "identityCard", a.idNumber == null ? "" : a.idNumber, "phoneNumber", a.mobile);
            case "appVersion/getLatestVersion": {
                JsonObject v = data.getAsJsonObject("version");
                String latest = v.get("latest").getAsString(), mine = s(b, "appVersion");
                String t = mine == null ? "00" : cmp(mine, v.get("minVersion").getAsString()) < 0 ? "01" : cmp(mine, latest) < 0 ? "02" : "04";
                return m("updateType", t, "entity", t.equals("01") || t.equals("02") ? m("versionName", latest,
                        "appDownUrl", baseUrl() + "download/bianld-" + latest + ".apk", "content", v.get("content").getAsString()) : null);
            }
            case "banner/queryBannerByPlatform":
                return m("data", page(b, rows("banners", b, "platform")));
            case "announcementInfo/queryAnnouncementInfo": {
                List<Object> l = new ArrayList<>();
                boolean fresh = false;
                for (Object o : rows("notices", b, "announcementType", "status", "access")) {
                    JsonObject n = ((JsonObject) o).deepCopy();
                    n.addProperty("createTime", started - n.get("daysAgo").getAsLong() * DAY);
                    fresh |= n.get("daysAgo").getAsInt() < 7;
                    l.add(n);
                }
                return m("isHaveNew", fresh, "data", page(b, l));
            }
            case "loanSuperMarket/QueryLoanSuperMarketList":
                return m("data", page(b, rows("markets", b)));
            case "loanSuperMarket/queryLoanSuperMarketDetail": {
                JsonObject mk = byId("markets", n(b, "id", -1), "产品不存在").deepCopy();
                mk.addProperty("link", baseUrl() + "market.html?id=" + mk.get("id").getAsInt());
                return m("loanSuperMarket", mk);
            }
            case "supplierController/querySupplierList": {
                List<Object> l = new ArrayList<>();
                JsonElement top = b.get("isTop");
                String pr = s(b, "province"), ci = s(b, "city");
                for (JsonElement e : data.getAsJsonArray("stores")) {
                    JsonObject st = store(e.getAsJsonObject());
                    boolean isTop = st.has("stickDate");
                    if ((top == null || top.isJsonNull() || top.getAsBoolean() == isTop) && place(st, pr, ci)) l.add(st);
                }
                return m("data", page(b, l));
            }
            case "supplierController/querySupplierById":
                return m("supplier", store(byId("stores", n(b, "id", -1), "门店不存在")));
            case "bankController/queryBankList":
                return m("bankList", data.getAsJsonArray("banks"));
            case "publish/queryLabelList":
                return m("labelList", rows("labels", b, "type", "status"));
            case "publish/queryPublishInfoList": {
                int st = n(b, "status", -1), label = n(b, "labelId", -1);
                String kw = s(b, "description"), pr = s(b, "province"), ci = s(b, "city");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    if ((st < 0 || g.get("status").equals(st)) && (label < 0 || g.get("labelId").equals(label)) && place(g, pr, ci)
                            && (kw == null || (g.get("title") + " " + g.get("description")).contains(kw))) l.add(g);
                }
                return m("data", page(b, l));
            }
            case "publish/queryUserPublishList": {
                a = acct(key);
                int st = n(b, "status", -1);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : goods) if (g.get("userId").equals(a.id) && (st < 0 || g.get("status").equals(st))) l.add(g);
                return m("data", page(b, l));
            }
            case "publish/queryPublishDetail": {
                Map<String, Object> g = goods(n(b, "id", -1));
                Account me = key == null ? null : sessions.get(key);
                if (g == null || !g.get("status").equals(2) && (me == null || !g.get("userId").equals(me.id))) throw new Fail("PB0001", "信用盘不存在或已下架");
                return m("publishInfo", g);
            }
            case "publish/addPublish": {
                a = acct(key);
                for (Map<String, Object> g : goods) if (g.get("userId").equals(a.id) && g.get("status").equals(1)) throw new Fail("PB0002", "您有信用盘正在审核中");
                byId("labels", n(b, "labelId", -1), "请选择分类");
                addGoods(a.id, b, 1, now);
                return m();
            }
            case "publish/cancelPublish": {
                a = acct(key);
                Map<String, Object> g = goods(n(b, "id", -1));
                if (g == null || !g.get("userId").equals(a.id)) throw new Fail("PB0001", "信用盘不存在");
                if (n(b, "cancelOrDelete", 0) == 2) {
                    goods.remove(g);
                } else {
                    if (!g.get("status").equals(2)) throw new Fail("PB0004", "只有已发布的信用盘可以取消发布");
                    g.put("status", 4);
                }
                return m();
            }
            case "fileupload/imageFileUpload":
            case "fileupload/imagesFileUpload": {
                acct(key);
                List<Object> l = new ArrayList<>();
                for (Object[] p : parts) {
                    if (p[1] == null) continue;
                    String name = ((String) p[1]).replaceAll("[^A-Za-z0-9._-]", "_"), path = "upload/" + (++seq) + "/" + name;
                    uploads.put(path, new Object[]{name, p[2]});
                    l.add(m("url", baseUrl() + path));
                }
                if (l.isEmpty()) throw new Fail("FU0001", "请选择要上传的图片");
                return r.equals("fileupload/imageFileUpload") ? m("url", ((Map<?, ?>) l.get(0)).get("url")) : m("fileUploadList", l);
            }
            case "accordController/getDataAcquisition":
                a = acct(key);
                return m("isAgreement", signedAt(a) > 0, "agreementUrl",
                        signedAt(a) > 0 ? baseUrl() + "agreement/" + a.id + ".pdf" : baseUrl() + "info_protocol.html");
            case "riskController/contactAuthtication": {
                a = acct(key);
                String mob = digits(s(b, "contactMobile"));
                if (mob == null || !mob.matches("1\\d{10}")) throw new Fail("RC0001", "联系人手机号不正确");
                if (n(b, "relation", 0) < 1) throw new Fail("RC0001", "请选择与联系人的关系");
                a.contactMobile = mob;
                pass(a, 1);
                return m();
            }
            case "riskController/identityAuthtication": {
                a = acct(key);
                Object[] f = upload(s(b, "positiveImageUrl")), k = upload(s(b, "reverseImageUrl"));
                a.recognised = IdentityService.recognise((String) f[0], (byte[]) f[1], (byte[]) k[1]);
                return a.recognised;
            }
            case "riskController/identityInfoConfirm": {
                a = acct(key);
                if (a.recognised == null) throw new Fail("RC0003", "请先上传身份证照片");
                String name = s(b, "name"), id = s(b, "idNumber");
                if (name == null) throw new Fail("RC0003", "请输入姓名");
                if (id != null && !id.equalsIgnoreCase((String) a.recognised.get("idNumber"))) throw new Fail("RC0003", "身份证号与识别结果不一致");
                a.realName = name;
                a.idNumber = (String) a.recognised.get("idNumber");
                a.address = s(b, "address");
                pass(a, 2);
                return m();
            }
            case "riskController/livingAuthtication":
                a = acct(key);
                IdentityService.liveness(s(b, "livenessId"));
                pass(a, 3);
                return m();
            case "riskController/sendBindCardVerifyCode": {
                a = acct(key);
                String code = s(b, "bankCode"), name = null;
                for (JsonElement e : data.getAsJsonArray("banks")) {
                    if (e.getAsJsonObject().get("bankCode").getAsString().equals(code)) name = e.getAsJsonObject().get("bankName").getAsString();
                }
                if (name == null) throw new Fail("BK0005", "暂不支持该银行");
                String card = digits(s(b, "bankCardCode")), mob = digits(s(b, "mobile"));
                String no = bank.sendBindCode(card, mob);
                a.bankName = name;
                a.bankCode = code;
                return m("requestNo", no);
            }
            case "riskController/reSendBindCardVerifyCode":
                acct(key);
                return m("requestNo", bank.resend(s(b, "requestNo")));
            case "riskController/bindCardConfirm": {
                a = acct(key);
                if (a.bankCode == null) throw new Fail("BK0003", "请先获取验证码");
                String[] card = bank.confirm(s(b, "requestNo"), s(b, "mobileCode"));
                a.cardCode = card[0];
                a.bankMobile = card[1];
                pass(a, 4);
                return m();
            }
            case "riskController/queryTaskId": {
                a = acct(key);
                OperatorCrawler.Task t = crawler.current(a.id);
                if (t == null || t.state.equals("DONE")) return m("taskStatus", 0);
                return m("taskId", t.taskId, "token", t.token, "openId", t.openId,
                        "taskStatus", t.state.equals("FAILURE") ? 3 : 1);
            }
            case "riskController/operatorPasswordCheck": {
                a = acct(key);
                OperatorCrawler.Task t = crawler.start(a.id, a.mobile);
                return m("taskId", t.taskId, "token", t.token, "openId", t.openId);
            }
            case "riskController/crawlerStatus":
                a = acct(key);
                return crawler.poll(crawler.get(s(b, "taskId"), s(b, "token"), a.id));
            case "riskController/accreditAuthtication":
                a = acct(key);
                if (crawler.accredit(crawler.get(s(b, "taskId"), s(b, "token"), a.id), n(b, "taskStatus", 0),
                        s(b, "verificationCode"), s(b, "captchaPicture"))) pass(a, 5);
                return m();
            case "riskController/privilegeApply": {
                a = acct(key);
                for (int i = 1; i <= 5; i++) if (a.status[i] != 2) throw new Fail("RC0010", "请先完成全部认证");
                JsonObject p = data.getAsJsonObject("privilege");
                pass(a, 6);
                a.dueDate = now + p.get("days").getAsLong() * DAY;
                a.creditLimit = p.get("creditLimit").getAsDouble();
                return m();
            }
            case "buyBackController/applyTransfer":
                return applyTransfer(acct(key), b, now);
            case "buyBackController/confirmTransfer": {
                a = acct(key);
                Map<String, Object> rec = record(a, s(b, "buyBackRecordNo"));
                if (expired(rec, now)) throw new Fail("BB0006", "订单已失效，请重新申请");
                rec.put("confirmed", true);
                rec.put("finishTime", now);
                if (rec.get("transferType").equals(0)) payout(rec, now);
                return m("confirmResult", true, "finishTime", date(now, "yyyy-MM-dd HH:mm"), "productName", rec.get("productName"),
                        "supplierAddress", rec.get("supplierAddress"));
            }
            case "buyBackController/updateTransferDelivery": {
                a = acct(key);
                Map<String, Object> rec = record(a, s(b, "buyBackRecordNo"));
                if (!rec.get("transferType").equals(1) || !Boolean.TRUE.equals(rec.get("confirmed")) || !rec.get("deliveryStatus").equals(0))
                    throw new Fail("BB0008", "该订单无需填写物流信息");
                String c = s(b, "logisticsCompany"), no = s(b, "trackingNumber");
                if (c == null || no == null) throw new Fail("BB0009", "请填写快递公司和快递单号");
                rec.put("logisticsCompany", c);
                rec.put("trackingNumber", no);
                rec.put("deliveryStatus", 1);
                return m();
            }
            case "buyBackController/queryBuyBackDTOList": {
                a = acct(key);
                int tt = n(b, "transferType", -1);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> rec : records) {
                    if (rec.get("userId").equals(a.id) && Boolean.TRUE.equals(rec.get("confirmed")) && (tt < 0 || rec.get("transferType").equals(tt))) l.add(rec);
                }
                return m("data", page(b, l));
            }
            case "buyBackController/queryBuyBackRecordDetails":
                return m("buyBack", record(acct(key), s(b, "buyBackRecordNo")));
            case "buyBackController/querySupplierBill": {
                a = storeUser(key);
                List<Map<String, Object>> bills = bills(a.supplierId);
                double in = 0, out = 0;
                for (Map<String, Object> x : bills) {
                    if (x.get("billType").equals(1)) in += (Double) x.get("billMoney");
                    else out += (Double) x.get("billMoney");
                }
                return m("supplierFunds", m("supplierBalance", money(in - out), "totalRechargeMoney", money(in), "totalTransferMoney", money(out)),
                        "data", page(b, new ArrayList<Object>(bills)));
            }
            case "buyBackController/querySupplierBillDetail": {
                a = storeUser(key);
                String order = s(b, "order");
                for (Map<String, Object> x : bills(a.supplierId)) {
                    if (x.get("billSerialNumber").equals(order) && x.get("billType").equals(n(b, "type", -1))) return x;
                }
                throw new Fail("BB0011", "账单不存在");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> applyTransfer(Account a, JsonObject b, long now) {
        String token = checkImage(b);
        if (privilege(a) != 2) throw new Fail("SP0020", "您还没有特权，申请特权后即可转让");
        for (Map<String, Object> rec : records) {
            if (rec.get("userId").equals(a.id) && !Boolean.TRUE.equals(rec.get("confirmed")) && !expired(rec, now))
                throw new Fail("SP0021", "您有一笔未完成的转让订单，请完成后再申请");
        }
        JsonObject st = store(byId("stores", n(b, "supplierId", -1), "门店不存在"));
        int tt = n(b, "transferType", -1);
        if (!st.getAsJsonArray("transferTypes").contains(new JsonPrimitive(tt)))
            throw new Fail("BB0031", "该门店暂不支持此类转让，请换一家门店");
        String orderNo = s(b, "pickupOrderNo");
        JsonObject o = null;
        for (JsonElement e : data.getAsJsonArray("orders")) if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) o = e.getAsJsonObject();
        if (o == null) throw new Fail("BB0001", "订单不存在");
        if (o.get("kind").getAsInt() != tt) throw new Fail("BB0002", "订单类型与所选转让类型不符");
        if (tt == 0 && !o.get("pickUpCode").getAsString().equals(s(b, "pickUpCode"))) throw new Fail("BB0003", "兑换码错误");
        double price = o.get("productMoney").getAsDouble(), pay = price * o.get("productNum").getAsInt();
        double transfer = Math.round(pay * st.get("discount").getAsDouble() * 100) / 100.0;
        Map<String, Object> rec = m("buyBackRecordNo", "BB" + date(now, "yyyyMMddHHmmss") + (++seq), "userId", a.id, "orderNo", orderNo,
                "supplierId", st.get("id").getAsInt(), "transferType", tt, "buyBackType", n(b, "buyBackType", 0), "transferStatus", 0,
                "deliveryStatus", 0, "createTime", now, "productMoney", price, "payMoney", pay, "transferMoney", transfer,
                "pickUpCode", tt == 0 ? o.get("pickUpCode").getAsString() : null, "payee", a.realName, "bankName", a.bankName,
                "cardCode", mask(a.cardCode, 4, 4), "bindPhone", a.bankMobile, "identityCard", mask(a.idNumber, 3, 4),
                "verifyCodeReceivePhoneNum", st.get("supplierTel").getAsString(), "confirmed", false);
        for (String k : new String[]{"productName", "productIntroduction", "firstProductUrl"}) rec.put(k, o.get(k).getAsString());
        for (String k : new String[]{"supplierName", "supplierAddress", "supplierTel", "bussinessHoursStart", "bussinessHoursEnd"}) rec.put(k, st.get(k).getAsString());
        rec.put("productNum", o.get("productNum").getAsInt());
        records.add(0, rec);
        imageCodes.remove(token);
        Map<String, Object> res = new LinkedHashMap<>(rec);
        res.put("createTime", date(now, "yyyy-MM-dd HH:mm"));
        res.put("payMoney", money(pay));
        res.put("transferMoney", money(transfer));
        return res;
    }

    // ---------------------------------------------------------------- state helpers

    private Account acct(String key) {
        Account a = key == null ? null : sessions.get(key);
        if (a == null) throw new Fail("9995", "登录已过期，请重新登录");
        return a;
    }

    private Account storeUser(String key) {
        Account a = acct(key);
        if (a.userType != 1) throw new Fail("BB0010", "您不是门店用户");
        return a;
    }

    private Account newAccount(String mobile) {
        Account a = new Account();
        a.id = ++seq;
        a.mobile = mobile;
        for (JsonElement e : data.getAsJsonArray("storeUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("mobile").getAsString().equals(mobile)) {
                a.userType = 1;
                a.supplierId = u.get("supplierId").getAsInt();
            }
        }
        accounts.put(mobile, a);
        return a;
    }

    private static void pass(Account a, int check) {
        a.status[check] = 2;
        a.date[check] = System.currentTimeMillis();
    }

    private static int privilege(Account a) {
        return a.status[6] == 2 && System.currentTimeMillis() > a.dueDate ? 3 : a.status[6];
    }

    private static long signedAt(Account a) {
        long t = 0;
        for (int i = 1; i <= 5; i++) if (a.status[i] == 2 && (t == 0 || a.date[i] < t)) t = a.date[i];
        return t;
    }

    private Map<String, Object> accountJson(Account a) {
        Map<String, Object> cm = new LinkedHashMap<>();
        for (int t = 1; t <= 6; t++) {
            cm.put(CHECKS[t], m("type", t, "status", t == 6 ? privilege(a) : a.status[t], "certificationDate", a.date[t],
                    "dueDate", t == 6 && a.status[6] == 2 ? a.dueDate : null));
        }
        return m("user", m("id", a.id, "account", a.mobile, "userType", a.userType, "totalCreditLimit", a.creditLimit), "certificationMap", cm);
    }

    private String checkImage(JsonObject b) {
        String t = s(b, "imageToken"), c = s(b, "imageCode");
        Object[] ic = t == null ? null : imageCodes.get(t);
        if (ic == null || System.currentTimeMillis() - (Long) ic[1] > 300000) throw new Fail("AC0001", "图形验证码已过期，请点击图片刷新");
        if (!ic[0].equals(c)) throw new Fail("AC0001", "图形验证码错误");
        return t;
    }

    private Object[] upload(String url) {
        Object[] u = url == null || !url.startsWith(baseUrl()) ? null : uploads.get(url.substring(baseUrl().length()));
        if (u == null) throw new Fail("RC0002", "请先上传身份证照片");
        return u;
    }

    private void addGoods(int userId, JsonObject b, int status, long time) {
        goods.add(0, m("id", ++seq, "userId", userId, "title", s(b, "title"), "description", s(b, "description"), "price", d(b, "price"),
                "labelId", n(b, "labelId", 0), "exchangeMode", s(b, "exchangeMode"), "contactPhone", s(b, "contactPhone"), "province", s(b, "province"),
                "city", s(b, "city"), "photoUrl", s(b, "photoUrl"), "createDate", time, "status", status));
    }

    private Map<String, Object> goods(int id) {
        for (Map<String, Object> g : goods) if (g.get("id").equals(id)) return g;
        return null;
    }

    private Map<String, Object> record(Account a, String no) {
        for (Map<String, Object> rec : records) if (rec.get("buyBackRecordNo").equals(no) && rec.get("userId").equals(a.id)) return rec;
        throw new Fail("BB0012", "转让记录不存在");
    }

    private static boolean expired(Map<String, Object> rec, long now) {
        return !Boolean.TRUE.equals(rec.get("confirmed")) && now - (Long) rec.get("createTime") > 1800000;
    }

    private void payout(Map<String, Object> rec, long now) {
        for (Account x : accounts.values()) if (rec.get("userId").equals(x.id)) bank.pay(x.cardCode, (Double) rec.get("transferMoney"));
        rec.put("transferStatus", 1);
        rec.put("payTime", now);
    }

    private List<Map<String, Object>> bills(int supplierId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            if (rec.get("supplierId").equals(supplierId) && rec.containsKey("payTime")) {
                Map<String, Object> x = new LinkedHashMap<>(rec);
                x.putAll(m("billType", 0, "billMoney", rec.get("transferMoney"), "billSerialNumber", rec.get("buyBackRecordNo"), "createTime", rec.get("payTime")));
                l.add(x);
            }
        }
        for (JsonElement e : byId("stores", supplierId, "门店不存在").getAsJsonArray("recharges")) {
            JsonObject c = e.getAsJsonObject();
            long t = started - c.get("daysAgo").getAsLong() * DAY;
            double money = c.get("rechargeMoney").getAsDouble();
            String no = c.get("rechargeSerialNumber").getAsString();
            l.add(m("billType", 1, "billMoney", money, "billSerialNumber", no, "createTime", t, "rechargeMoney", money, "rechargeSerialNumber", no, "rechargeCreateTime", t));
        }
        l.sort((x, y) -> Long.compare((Long) y.get("createTime"), (Long) x.get("createTime")));
        return l;
    }

    private JsonObject store(JsonObject st) {
        JsonObject c = st.deepCopy();
        c.remove("recharges");
        return c;
    }

    /** Rows of a data.json list whose given keys equal the request's (keys absent from the request are not filtered). */
    private List<Object> rows(String list, JsonObject b, String... keys) {
        List<Object> l = new ArrayList<>();
        outer:
        for (JsonElement e : data.getAsJsonArray(list)) {
            for (String k : keys) {
                if (b.has(k) && !b.get(k).isJsonNull() && e.getAsJsonObject().has(k) && !b.get(k).getAsString().equals(e.getAsJsonObject().get(k).getAsString())) continue outer;
            }
            l.add(e);
        }
        return l;
    }

    private JsonObject byId(String list, int id, String missing) {
        for (JsonElement e : data.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail("PA0001", missing);
    }

    private static boolean place(Object row, String province, String city) {
        JsonObject o = row instanceof JsonObject ? (JsonObject) row : new Gson().toJsonTree(row).getAsJsonObject();
        return like(o, "province", province) && like(o, "city", city);
    }

    private static boolean like(JsonObject o, String k, String want) {
        if (want == null) return true;
        String v = o.has(k) ? o.get(k).getAsString() : "";
        return !v.isEmpty() && (v.startsWith(want) || want.startsWith(v));
    }

    /** The "data" object of a list answer: rows paged by currentPage (from 1) and limit unless isPaging is false. */
    private static Map<String, Object> page(JsonObject b, List<Object> rows) {
        List<Object> l = rows;
        int limit = n(b, "limit", 0), p = Math.max(1, n(b, "currentPage", 1));
        if (limit > 0 && !(b.has("isPaging") && !b.get("isPaging").isJsonNull() && !b.get("isPaging").getAsBoolean())) {
            int from = Math.min(rows.size(), (p - 1) * limit);
            l = rows.subList(from, Math.min(rows.size(), from + limit));
        }
        return m("currentPage", p, "total", rows.size(), "list", new ArrayList<>(l));
    }

    // ---------------------------------------------------------------- pages, pictures, PDF

    private String page(String name, Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        String title;
        if (name.equals("noticeList.html")) {
            title = "公告";
            for (JsonElement e : data.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                sb.append("<h4>").append(esc(n.get("title").getAsString())).append("</h4><p>")
                        .append(date(started - n.get("daysAgo").getAsLong() * DAY, "yyyy-MM-dd")).append("</p><p>").append(esc(n.get("content").getAsString())).append("</p>");
            }
        } else if (name.equals("info_protocol.html")) {
            JsonObject ag = data.getAsJsonObject("agreement");
            title = ag.get("title").getAsString();
            for (JsonElement e : ag.getAsJsonArray("text")) sb.append("<p>").append(esc(e.getAsString())).append("</p>");
            Account a = sessions.get(q.get("authkey"));
            if (a != null) sb.append("<p>用户：").append(mask(a.mobile, 3, 4)).append("</p>");
        } else if (name.equals("market.html")) {
            JsonObject mk;
            try {
                mk = byId("markets", Integer.parseInt(q.get("id")), "");
            } catch (RuntimeException e) {
                return null;
            }
            title = mk.get("productName").getAsString();
            for (String k : new String[]{"businessIntroduction", "applicationConditions", "applicationMaterials", "productAdvantages"}) {
                sb.append("<p>").append(esc(mk.get(k).getAsString())).append("</p>");
            }
        } else {
            JsonArray p = data.getAsJsonObject("pages").getAsJsonArray(name);
            if (p == null) return null;
            title = p.get(0).getAsString();
            for (int i = 1; i < p.size(); i++) sb.append("<p>").append(esc(p.get(i).getAsString())).append("</p>");
            if (name.equals("safe.html") && q.get("id") != null) sb.append("<p>当前版本：").append(esc(q.get("id"))).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + sb + "</body></html>";
    }

    private byte[] pdf(Account a) {
        JsonObject ag = data.getAsJsonObject("agreement");
        StringBuilder c = new StringBuilder("BT /F1 16 Tf 50 790 Td 22 TL (" + pdfEsc(ag.get("pdfTitle").getAsString()) + ") Tj /F1 11 Tf 16 TL");
        List<String> lines = new ArrayList<>();
        for (JsonElement e : ag.getAsJsonArray("pdfText")) lines.add(e.getAsString());
        lines.addAll(Arrays.asList("", "Signed by account " + mask(a.mobile, 3, 4) + " on " + date(signedAt(a), "yyyy-MM-dd HH:mm")));
        for (String l : lines) c.append(" T* (").append(pdfEsc(l)).append(") Tj");
        c.append(" ET");
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + c.length() + ">>\nstream\n" + c + "\nendstream"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        StringBuilder x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < obj.length; i++) {
            x.append(String.format("%010d 00000 n \n", p.length()));
            p.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int at = p.length();
        p.append(x).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return p.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A PNG showing the digits of text in a built-in 3x5 pixel font (no system fonts needed), with a little noise. */
    static byte[] png(String text) {
        int w = 20 * text.length() + 10, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        Random r = new Random();
        for (int i = 0; i < 5; i++) {
            g.setColor(new java.awt.Color(r.nextInt(0xFFFFFF)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        g.setColor(new java.awt.Color(0x2A4D8F));
        for (int i = 0; i < text.length(); i++) {
            int bits = GLYPHS[text.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) if ((bits >> (14 - k) & 1) == 1) g.fillRect(8 + 20 * i + k % 3 * 5, 7 + k / 3 * 5, 5, 5);
        }
        g.dispose();
        return write(img);
    }

    /** Operator-supplied pictures (banners, stores, products): a plain tile coloured from the name. */
    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(name.hashCode() & 0xFFFFFF | 0x404040));
        g.fillRect(0, 0, 240, 120);
        g.dispose();
        return write(img);
    }

    private static byte[] write(BufferedImage img) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return o.toByteArray();
    }

    // ---------------------------------------------------------------- small utilities

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String s(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) return e.getAsString().trim();
        }
        return null;
    }

    private static int n(JsonObject b, String k, int d) {
        try {
            return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsInt() : d;
        } catch (RuntimeException e) {
            return d;
        }
    }

    private static double d(JsonObject b, String k) {
        try {
            return b.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String digits(String v) {
        if (v == null) return null;
        v = v.replaceAll("\\D", "");
        return v.length() == 13 && v.startsWith("86") ? v.substring(2) : v;
    }

    private static String mask(String v, int head, int tail) {
        return v == null || v.length() <= head + tail ? v : v.substring(0, head) + "****" + v.substring(v.length() - tail);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String date(long t, String f) {
        return new SimpleDateFormat(f).format(new Date(t));
    }

    private static int cmp(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "")) : 0, i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String pdfEsc(String v) {
        return v.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** multipart/form-data parts as {name, filename (null for plain fields), bytes}. */
    private static List<Object[]> parts(byte[] body, String ctype) {
        List<Object[]> out = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) return out;
        byte[] sep = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int i = indexOf(all, sep, 0);
        while (i >= 0 && i + sep.length + 1 < all.length && all[i + sep.length] != '-') {
            int hs = i + sep.length + 2, he = indexOf(all, crlf2, hs), next = he < 0 ? -1 : indexOf(all, sep, he + 4);
            if (next < 0) break;
            String head = new String(all, hs, he - hs, StandardCharsets.UTF_8);
            out.add(new Object[]{attr(head, "name"), attr(head, "filename"), Arrays.copyOfRange(all, he + 4, next)});
            i = next;
        }
        return out;
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = from; i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
}
