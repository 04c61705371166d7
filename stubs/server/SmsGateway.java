// Stand-in for the SMS gateway behind the backend (the real one cannot be had): it "sends" a 6-digit code by printing
// it to stdout and keeps it (per purpose and number, valid 5 minutes, used once) so the backend can check it.
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class SmsGateway {
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, String> last = new HashMap<>();
    private final Random rnd = new SecureRandom();

    synchronized String send(String mobile, String purpose) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new Object[]{c, System.currentTimeMillis()});
        last.put(mobile, c);
        System.out.println("[sms] to " + mobile + " (" + purpose + "): code " + c);
        return c;
    }

    synchronized boolean check(String mobile, String purpose, String code) {
        Object[] c = codes.get(purpose + ":" + mobile);
        if (c == null || code == null || System.currentTimeMillis() - (Long) c[1] > 300000 || !c[0].equals(code.trim())) return false;
        codes.remove(purpose + ":" + mobile);
        return true;
    }

    synchronized String last(String mobile) {
        return last.get(mobile);
    }
}
