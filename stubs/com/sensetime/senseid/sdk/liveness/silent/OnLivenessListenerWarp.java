// Stand-in for the SenseTime silent liveness SDK: forwards to a listener that can be detached (set to null).
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.util.List;

class OnLivenessListenerWarp implements OnLivenessListener {
    private volatile OnLivenessListener mListener;

    OnLivenessListenerWarp(OnLivenessListener listener) {
        mListener = listener;
    }

    void setListener(OnLivenessListener listener) {
        mListener = listener;
    }

    @Override
    public void onInitialized() {
        OnLivenessListener l = mListener;
        if (l != null) l.onInitialized();
    }

    @Override
    public void onError(ResultCode resultCode, String requestId) {
        OnLivenessListener l = mListener;
        if (l != null) l.onError(resultCode, requestId);
    }

    @Override
    public void onDetectOver(ResultCode resultCode, String id, List<byte[]> images, Rect faceRect, String requestId) {
        OnLivenessListener l = mListener;
        if (l != null) l.onDetectOver(resultCode, id, images, faceRect, requestId);
    }

    @Override
    public void onOnlineCheckBegin() {
        OnLivenessListener l = mListener;
        if (l != null) l.onOnlineCheckBegin();
    }

    @Override
    public void onStatusUpdate(int status, FaceOcclusion occlusion, int remainingCount) {
        OnLivenessListener l = mListener;
        if (l != null) l.onStatusUpdate(status, occlusion, remainingCount);
    }
}
