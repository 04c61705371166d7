// Stand-in for the SenseTime silent liveness SDK's engine base. The licence check stays in force:
// with no licence file init returns STID_E_LICENSE_FILE_NOT_FOUND, and since this stand-in holds no
// vendor verifier any other licence file gives STID_E_LICENSE_INVALID, so init never succeeds.
// The face engine and the vendor's cloud are plain stand-ins (no face found, cloud unreachable).
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.io.File;

abstract class AbstractSilentLivenessLibrary {
    protected String mApiKey;
    protected String mApiSecret;
    protected long mDetectTimeout;

    protected ResultCode init(Context context, String licenseFile, String licenseContent, String modelFile) {
        if (TextUtils.isEmpty(licenseFile) || !new File(licenseFile).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        return ResultCode.STID_E_LICENSE_INVALID;
    }

    protected ResultCode prepare(int mode) {
        return ResultCode.OK;
    }

    /** Stand-in face engine: finds no face, so no detection ends. */
    protected <T> void inputData(byte[] frame, PixelFormat format, Size size, Rect boundary, boolean mirror,
                                 int orientation, T extra) {
    }

    protected void setBrowOcclusion(boolean checkOcclusion) {
    }

    protected void setPassDurationAndFrames(int duration, int frames) {
    }

    protected boolean setFaceDistanceRate(float farRate, float closeRate) {
        return farRate > 0 && farRate < closeRate && closeRate <= 1;
    }

    protected void release() {
    }

    /** Stand-in for the vendor's cloud: unreachable, every check reports STID_E_SERVER_ACCESS. */
    protected Object getHttpUtils() {
        return new AbstractLivenessUtils() {
            @Override
            public void checkLivenessIdSync(HttpListener listener, String apiKey, String apiSecret, int networkType,
                                            String sdkVersion, String json, AbstractContentType data) {
                listener.onFinished(new HttpResult(ResultCode.STID_E_SERVER_ACCESS, null));
            }

            @Override
            public void checkAntihackSync(HttpListener listener, String apiKey, String apiSecret, int networkType,
                                          String sdkVersion, String json, AbstractContentType data) {
                listener.onFinished(new HttpResult(ResultCode.STID_E_SERVER_ACCESS, null));
            }

            @Override
            public void cancel() {
            }
        };
    }

    protected int getNetworkType() {
        return 0;
    }

    protected abstract void cancel();

    protected abstract void notifyError(ResultCode errorcode);

    protected abstract void notifyNetworkBegin();

    protected abstract void onNetworkFinished(HttpResult result, AbstractContentType data);

    protected abstract void onStatusUpdate(int status, FaceOcclusion occlusion, int remainingCount);

    protected abstract void processDetectResult(DetectResult detectResult, long duration, Rect faceRect);

    protected abstract void releaseReferences();

    protected abstract void setDetectTimeout(long millis);
}
