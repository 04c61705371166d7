/*
 * Runs the online half of silent liveness detection, where a detection result is checked by two
 * server calls and the outcome is reported to an OnLivenessListener. init must run first, because
 * it stores the API key and secret that both requests send and sets the listener that every
 * callback uses. processDetectResult posts a content JSON and reads an "id" from the reply. It
 * then posts an antihack JSON built with that id, and onAntiHack turns the returned hackness score
 * into the final onDetectOver call. releaseReferences clears the listener and cancels HTTP work,
 * so each notify method checks the listener for null first.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.JsonparseUtil;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.util.List;

/**
 * 在线活体的具体算法实现
 *
 */
final class OnlineSilentLivenessLibrary extends AbstractSilentLivenessLibrary {
    /**
     * Set only by a successful credential check in init and cleared by releaseReferences; all
     * callbacks go through it.
     */
    private OnLivenessListener mLivenessListener;
    /**
     * Fetched anew on each processDetectResult call, and cancelled and dropped in
     * releaseReferences.
     */
    private AbstractLivenessUtils mHttpUtils;

    OnlineSilentLivenessLibrary() {
        mHttpUtils = null;
        mLivenessListener = null;
    }

    @Override
    protected final void cancel() {
        release();
    }

    /**
     * A null listener returns false with no callback, and empty credentials report
     * STID_E_API_KEY_INVALID. Otherwise the credentials and listener are stored before the base
     * init runs with the licence and model file and a null third argument. Its ResultCode then
     * selects between onInitialized and onError.
     */
    final boolean init(Context context, String apiKey, String apiSecret, String licenseFile, String modelFile, OnLivenessListener listener) {
        if (listener == null) {
            return false;
        }
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            // STID_E_API_KEY_INVALID 错误码充当了在线参数合法检测的错误码
            listener.onError(ResultCode.STID_E_API_KEY_INVALID, null);
            return false;
        }
        mApiKey = apiKey;
        mApiSecret = apiSecret;
        mLivenessListener = listener;
        final ResultCode rc = init(context, licenseFile, null, modelFile);
        if (rc == ResultCode.OK) {
            listener.onInitialized();
            return true;
        } else {
            listener.onError(rc, null);
            return false;
        }
    }

    protected final void notifyDetectOver(ResultCode resultCode, String id,
                                          List<byte[]> images, Rect faceRect, String requestId) {
        if (mLivenessListener != null) {
            mLivenessListener.onDetectOver(resultCode, id, images, faceRect, requestId);
        }
    }

    @Override
    protected final void notifyError(ResultCode errorcode) {
        notifyError(errorcode, null);
    }

    protected final void notifyError(ResultCode errorcode, String requestId) {
        if (mLivenessListener != null) {
            mLivenessListener.onError(errorcode, requestId);
        }
    }

    @Override
    protected final void notifyNetworkBegin() {
        if (mLivenessListener != null) {
            mLivenessListener.onOnlineCheckBegin();
        }
    }

    protected final void notifyStatusUpdate(int errorCode, FaceOcclusion occlusion, int remainingCount) {
        if (mLivenessListener != null) {
            mLivenessListener.onStatusUpdate(errorCode, occlusion, remainingCount);
        }
    }

    /**
     * data must be a DetectResult, or the cast throws. For example, a score of 0.3 gives OK and
     * 1.0 gives STID_E_HACK, reported with the server id, images, best face box and request id.
     */
    protected final void onAntiHack(String id, double hacknessScore, final AbstractContentType data,
                                    String requestId) {

        DetectResult result = (DetectResult) data;
        Rect bestFaceRect = new Rect(result.left, result.top, result.right, result.bottom);
        // A score below 1.0 yields OK; 1.0 or a missing score reports STID_E_HACK.
        notifyDetectOver(Double.compare(hacknessScore, 1.0) < 0 ? ResultCode.OK :
                ResultCode.STID_E_HACK, id, result.images, bestFaceRect, requestId);
    }


    @Override
    protected final void onNetworkFinished(final HttpResult result, final AbstractContentType data) {
        // A null result is ignored, and an OK result produces no callback. Only a failing code
        // reaches the listener, with a null request id.
        if (result == null) {
            return;
        }
        ResultCode errorCode = result.getResultCode();
        if (!ResultCode.OK.equals(errorCode)) {
            notifyError(errorCode);
        }
    }

    @Override
    protected final void onStatusUpdate(int status, FaceOcclusion occlusion, int remainingCount) {
        notifyStatusUpdate(status, occlusion, remainingCount);
    }

    @Override
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    protected final void processDetectResult(final DetectResult detectResult, final long duration, final Rect faceRect) {
        // The listener hears onOnlineCheckBegin before any request is sent.
        notifyNetworkBegin();
        mHttpUtils = (AbstractLivenessUtils) getHttpUtils();
        // Timeout flag: 2 when a positive timeout is exceeded, otherwise 1 if detection passed and
        // 3 if not. For example, with a timeout of 10000 ms, 12000 ms gives 2 and 8000 ms on a
        // passed result gives 1. A timeout of 0 or less never gives 2.
        int isTimeout = 2;
        if (duration <= mDetectTimeout || mDetectTimeout <= 0) {
            if (detectResult.passed) {
                isTimeout = 1;
            } else {
                isTimeout = 3;
            }
        }
        String content_json = detectResult.generateContentJson(duration, isTimeout, "1.10.0").toString();
        // First request. Only on OK with a non-empty "id" does the second, antihack request start
        // inside its callback, so the two calls always run in sequence.
        mHttpUtils.checkLivenessIdSync(new HttpListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onFinished(final HttpResult result) {
                ResultCode errorCode = result.getResultCode();
                if (!ResultCode.OK.equals(errorCode)) {
                    // A failed first request ends detection with that code, the images and the
                    // face rect, but no id or request id.
                    notifyDetectOver(errorCode, null, detectResult.images, faceRect, null);
                    return;
                }

                final String protobufId = JsonparseUtil.optString(result.getResultData(), "id");

                // An OK reply without an id is reported as STID_E_SERVER_ACCESS.
                if (TextUtils.isEmpty(protobufId)) {
                    notifyDetectOver(ResultCode.STID_E_SERVER_ACCESS, null, detectResult.images,
                            faceRect, null);
                    return;
                }
                String json = detectResult.generateAntihackJson(protobufId, true).toString();
                mHttpUtils.checkAntihackSync(new HttpListener() {
                    @Override
                    public void onFinished(final HttpResult result) {
                        // The request id comes from the antihack reply's x-request-id header and
                        // is passed through to onDetectOver.
                        String requestId = result.getHeaderField("x-request-id");
                        double hacknessScore = JsonparseUtil.optDouble(result.getResultData(), "hackness_score");

                        onAntiHack(protobufId, hacknessScore, detectResult, requestId);

                    }
                }, mApiKey, mApiSecret, getNetworkType(), "1.10.0", json, detectResult);
            }
        }, mApiKey, mApiSecret, getNetworkType(), "1.10.0", content_json, detectResult);
    }


    @Override
    protected final void releaseReferences() {
        // The listener is cleared before the HTTP helper is cancelled, and no callback reaches the
        // old listener after this.
        mLivenessListener = null;
        if (mHttpUtils != null) {
            mHttpUtils.cancel();
            mHttpUtils = null;
        }
    }

    @Override
    protected final void setDetectTimeout(long millis) {
        // A negative value triggers an error callback, but it is still stored.
        if (millis < 0) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
        // A value of 0 or less disables the timeout check in processDetectResult.
        mDetectTimeout = millis;
    }

    @Override
    protected final boolean setFaceDistanceRate(float farRate, float closeRate) {
        // If the base class rejects the rates, the library calls release, and
        // STID_E_INVALID_ARGUMENTS is reported if a listener is still set.
        boolean ret = super.setFaceDistanceRate(farRate, closeRate);
        if (!ret) {
            release();
            if (mLivenessListener != null) {
                mLivenessListener.onError(ResultCode.STID_E_INVALID_ARGUMENTS, null);
            }
        }
        return ret;
    }
}
