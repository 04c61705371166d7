// Stand-in for the SenseTime silent liveness SDK: callbacks of a liveness session.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onError(ResultCode resultCode, String requestId);

    void onDetectOver(ResultCode resultCode, String id, List<byte[]> images, Rect faceRect, String requestId);

    void onOnlineCheckBegin();

    void onStatusUpdate(int status, FaceOcclusion occlusion, int remainingCount);
}
