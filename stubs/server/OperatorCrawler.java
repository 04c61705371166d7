// Stand-in for the mobile operator's data crawler behind the backend (the real one cannot be had): a task starts
// with the number and asks for the SMS code it texts (through the SMS stand-in);
// a wrong code makes it ask for a new SMS code plus a picture code; three wrong tries fail the task; after the right
// code(s) it reports COMPLETE and the backend accredits it.
package server;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class OperatorCrawler {
    static class Task {
        String taskId, token, openId, phone, state, wait, pic, error;
        int userId, tries;
    }

    private final SmsGateway sms;
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<Integer, Task> byUser = new HashMap<>();
    private final Random rnd = new Random();

    OperatorCrawler(SmsGateway sms) {
        this.sms = sms;
    }

    Task start(int userId, String phone) {
        Task t = new Task();
        t.taskId = UUID.randomUUID().toString().replace("-", "");
        t.token = UUID.randomUUID().toString().replace("-", "");
        t.openId = "op" + userId;
        t.userId = userId;
        t.phone = phone;
        ask(t, "MOBILE");
        tasks.put(t.taskId, t);
        byUser.put(userId, t);
        return t;
    }

    Task current(int userId) {
        return byUser.get(userId);
    }

    Task get(String taskId, String token, int userId) {
        Task t = taskId == null ? null : tasks.get(taskId);
        if (t == null || t.userId != userId || !t.token.equals(token)) throw new BackendServer.Fail("RC0021", "认证任务不存在");
        return t;
    }

    Map<String, Object> poll(Task t) {
        Object wait = "WAIT".equals(t.state) ? BackendServer.m("type", t.wait, "expiry", 60,
                "picture", t.pic == null ? null : Base64.getEncoder().encodeToString(BackendServer.png(t.pic))) : null;
        return BackendServer.m("task_info", BackendServer.m("status", "DONE".equals(t.state) ? "COMPLETE" : t.state,
                "error_message", t.error, "task_wait", wait));
    }

    /** Returns true when the task is accredited (its data collected and handed over). */
    boolean accredit(Task t, int taskStatus, String smsCode, String picCode) {
        if (taskStatus == 1) {
            if (!"COMPLETE".equals(t.state)) throw new BackendServer.Fail("RC0022", "运营商数据尚未采集完成");
            t.state = "DONE";
            return true;
        }
        if (!"WAIT".equals(t.state)) throw new BackendServer.Fail("RC0023", "当前无需输入验证码");
        boolean ok = sms.check(t.phone, "operator", smsCode) && (t.pic == null || t.pic.equalsIgnoreCase(picCode == null ? "" : picCode.trim()));
        if (ok) {
            t.state = "COMPLETE";
        } else if (++t.tries >= 3) {
            t.state = "FAILURE";
            t.error = "验证码错误次数过多，请重新认证";
        } else {
            ask(t, "MOBILE_PICTURE");
        }
        return false;
    }

    private void ask(Task t, String type) {
        t.state = "WAIT";
        t.wait = type;
        t.pic = type.contains("PICTURE") ? String.format("%04d", rnd.nextInt(10000)) : null;
        sms.send(t.phone, "operator");
    }
}
