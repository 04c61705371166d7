// Stand-in for the bank behind the backend (the real one cannot be had): card binding checks the card number
// (16-19 digits) and the reserved mobile, texts a code through the SMS stand-in and confirms it; payouts are
// only printed to stdout and always succeed.
package server;

import java.util.HashMap;
import java.util.Map;

class Bank {
    private final SmsGateway sms;
    private final Map<String, String[]> pending = new HashMap<>();
    private int seq = 1;

    Bank(SmsGateway sms) {
        this.sms = sms;
    }

    String sendBindCode(String card, String mobile) {
        if (card == null || !card.matches("\\d{16,19}")) throw new BackendServer.Fail("BK0001", "银行卡号不正确");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendServer.Fail("BK0002", "预留手机号不正确");
        String no = "BR" + System.currentTimeMillis() + (seq++);
        pending.put(no, new String[]{card, mobile});
        sms.send(mobile, "bank");
        return no;
    }

    String resend(String requestNo) {
        String[] p = pending.get(requestNo);
        if (p == null) throw new BackendServer.Fail("BK0003", "请先获取验证码");
        sms.send(p[1], "bank");
        return requestNo;
    }

    String[] confirm(String requestNo, String code) {
        String[] p = requestNo == null ? null : pending.get(requestNo);
        if (p == null) throw new BackendServer.Fail("BK0003", "请先获取验证码");
        if (!sms.check(p[1], "bank", code)) throw new BackendServer.Fail("BK0004", "验证码错误或已过期");
        pending.remove(requestNo);
        return p;
    }

    void pay(String card, double money) {
        System.out.println("[bank] paid " + String.format("%.2f", money) + " to card ****" + card.substring(card.length() - 4));
    }
}
