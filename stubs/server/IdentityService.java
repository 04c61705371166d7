// Stand-in for the ID card recognition (OCR) and liveness verification services behind the backend (the real ones
// cannot be had): recognition derives a well-formed identity (valid ID number checksum, adult birthday) from the
// uploaded front photo's name and size and the back photo's size; liveness accepts any non-empty liveness id.
package server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;

class IdentityService {
    private static final String[] SN = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
    private static final String[] GN = {"伟", "芳", "娜", "敏", "静", "磊", "强", "洋", "艳", "杰", "军", "丽"};

    static Map<String, Object> recognise(String frontName, byte[] front, byte[] back) {
        if (front.length == 0 || back.length == 0) throw new BackendServer.Fail("RC0002", "身份证照片无法识别");
        if (Arrays.equals(front, back)) throw new BackendServer.Fail("RC0002", "请分别上传身份证正面和反面照片");
        long seed = Math.abs((long) (frontName + front.length + "/" + back.length).hashCode());
        String name = SN[(int) (seed % 10)] + GN[(int) (seed / 10 % 12)] + (seed % 3 == 0 ? "" : GN[(int) (seed / 120 % 12)]);
        LocalDate birth = LocalDate.of(1965, 1, 1).plusDays(seed % 12700);
        String body = "330106" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", seed / 7 % 1000);
        int s = 0;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        for (int i = 0; i < 17; i++) s += (body.charAt(i) - '0') * w[i];
        LocalDate begin = LocalDate.of(2012, 1, 1).plusDays(seed % 3000);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return BackendServer.m("name", name, "gender", (body.charAt(16) - '0') % 2 == 1 ? "男" : "女", "nation", "汉",
                "birthday", birth.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli(),
                "idNumber", body + "10X98765432".charAt(s % 11), "address", "浙江省杭州市西湖区文三路" + (seed % 300 + 1) + "号",
                "agency", "杭州市公安局西湖分局", "validDateBegin", begin.format(f), "validDateEnd", begin.plusYears(20).format(f));
    }

    static void liveness(String livenessId) {
        if (livenessId == null || livenessId.trim().isEmpty()) throw new BackendServer.Fail("RC0005", "活体检测未通过");
    }
}
