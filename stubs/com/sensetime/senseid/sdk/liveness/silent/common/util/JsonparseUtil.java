// Stand-in for the SenseTime silent liveness SDK: reads one value from a JSON reply.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import org.json.JSONObject;

public final class JsonparseUtil {
    public static String optString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static double optDouble(String json, String key) {
        try {
            return new JSONObject(json).optDouble(key);
        } catch (Exception e) {
            return Double.NaN;
        }
    }
}
