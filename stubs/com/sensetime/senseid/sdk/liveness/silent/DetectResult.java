// Stand-in for the SenseTime silent liveness SDK: one detection's result and its cloud request bodies.
package com.sensetime.senseid.sdk.liveness.silent;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class DetectResult extends AbstractContentType {
    public int left, top, right, bottom;
    public List<byte[]> images;
    public boolean passed;

    JSONObject generateContentJson(long duration, int isTimeout, String sdkVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration).put("is_timeout", isTimeout).put("sdk_version", sdkVersion);
        } catch (JSONException ignored) {
        }
        return json;
    }

    JSONObject generateAntihackJson(String protobufId, boolean returnImage) {
        JSONObject json = new JSONObject();
        try {
            json.put("liveness_id", protobufId).put("return_image", returnImage);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
