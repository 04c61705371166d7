/*
 * Runs the online liveness library on SyncTaskService tasks, so init, settings, frames and cancel
 * reach the library in the order they are queued. start must come first, because it creates the
 * library that every other method uses. init wraps the caller's listener and runs init and then
 * prepare on the task thread. Camera frames are copied into one reused buffer, and a new frame is
 * accepted only when the last one has been handled. cancel detaches the listener at once, queues
 * the library's cancel, and shuts the service down when that task finishes.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.SyncTaskService;

import java.nio.ByteBuffer;

/**
 * 在线活体检测的Service
 *
 */
class OnlineSilentLivenessService extends SyncTaskService {
    /**
     * Task ids passed to execute; onPostExecute compares them and shuts down after TASK_ID_CANCEL.
     */
    private static final int TASK_ID_INPUT = 2;
    private static final int TASK_ID_INIT = 1;
    private static final int TASK_ID_SET_PASS_DURATION_AND_FRAMES = 3;
    private static final int TASK_ID_SET_TIMEOUT = 4;
    private static final int TASK_ID_SET_FACE_DISTANCE_RATE = 5;
    private static final int TASK_ID_SET_BROW_OCCLUSILON = 6;
    private static final int TASK_ID_CANCEL = 7;

    /**
     * Created inside the init task; cancel sets its listener to null and drops it.
     */
    private OnLivenessListenerWarp mOnLivenessListenerWarp;
    private OnlineSilentLivenessLibrary mLibrary;
    /**
     * Allocated once, with the length of the first frame passed to inputData.
     */
    private ByteBuffer mFrameBuffer;
    /** True from the moment a frame is queued until the worker has read it. */
    private volatile boolean mInputBusy;

    /**
     * releaseReferences runs on the caller's thread, so the listener is cleared before the queued
     * cancel task runs. A later onPostExecute then shuts the service down.
     */
    void cancel() {
        if (mOnLivenessListenerWarp != null) {
            mOnLivenessListenerWarp.setListener(null);
            mOnLivenessListenerWarp = null;
        }
        mLibrary.releaseReferences();
        execute(TASK_ID_CANCEL, new Runnable() {
            @Override
            public void run() {
                mLibrary.cancel();
            }
        });
    }

    void init(final Context context, final String apiKey, final String apiSecret, final String licenseFile,
              final String modelFile, final OnLivenessListener listener) {
        // A null listener fails at once on the caller's thread; everything else runs in the task.
        if (listener == null) {
            throw new IllegalArgumentException("Listener can not be null, please set valid listener for initialization");
        }
        execute(TASK_ID_INIT, new Runnable() {
            @Override
            public void run() {
                mOnLivenessListenerWarp = new OnLivenessListenerWarp(listener);
                if (mLibrary.init(context, apiKey, apiSecret, licenseFile, modelFile, mOnLivenessListenerWarp)) {

                    // prepare runs only after a successful init, because a failed init has already
                    // reported its own error.
                    final ResultCode errorcode = mLibrary.prepare(1);

                    if (errorcode != ResultCode.OK) {
                        mOnLivenessListenerWarp.onError(errorcode, null);
                    }
                }
            }
        });
    }

    void inputData(final byte[] nv21Frame, final PixelFormat pixelFormat, final Size previewSize,
                   final Rect boundaryRect, final boolean mirror, final int orientation) {
        if (mFrameBuffer == null) {
            mFrameBuffer = ByteBuffer.wrap(new byte[nv21Frame.length]);
        }
        // At most one input task is queued or running at a time; a frame arriving meanwhile is
        // dropped, so the buffer is never overwritten while the worker reads it.
        if (!mInputBusy) {
            mInputBusy = true;
            // The frame is copied into the buffer, so the caller may reuse its array.
            System.arraycopy(nv21Frame, 0, mFrameBuffer.array(), 0, nv21Frame.length);
            execute(TASK_ID_INPUT, new Runnable() {
                @Override
                public void run() {
                    mLibrary.inputData(mFrameBuffer.array(), pixelFormat, previewSize, boundaryRect, mirror, orientation ,null);
                    // Cleared only after the library has processed the frame, so the buffer is
                    // free to be overwritten again.
                    mInputBusy = false;
                }
            });
        }
    }

    @Override
    protected void onPostExecute(int taskId) {
        super.onPostExecute(taskId);
        // Only the cancel task ends the service; other tasks leave it running.
        if (taskId == TASK_ID_CANCEL) {
            shutdown();
        }
    }

    void setBrowOcclusion(final boolean checkOcclusion) {
        // Like the other setters, this one is queued, so it applies after any earlier init or
        // frame tasks.
        execute(TASK_ID_SET_BROW_OCCLUSILON, new Runnable() {
            @Override
            public void run() {
                mLibrary.setBrowOcclusion(checkOcclusion);
            }
        });
    }

    void setDetectTimeout(final long millis) {
        execute(TASK_ID_SET_TIMEOUT, new Runnable() {
            @Override
            public void run() {
                mLibrary.setDetectTimeout(millis);
            }
        });
    }

    /**
     * If the library rejects the rates, it releases itself and reports STID_E_INVALID_ARGUMENTS.
     */
    void setFaceDistanceRate(final float farRate, final float closeRate) {
        execute(TASK_ID_SET_FACE_DISTANCE_RATE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setFaceDistanceRate(farRate, closeRate);
            }
        });
    }

    void setPassDurationAndFrames(final int duration, final int frames) {
        execute(TASK_ID_SET_PASS_DURATION_AND_FRAMES, new Runnable() {
            @Override
            public void run() {
                mLibrary.setPassDurationAndFrames(duration, frames);
            }
        });
    }

    @Override
    public void start() {
        // The library must exist before the base service starts running tasks that use it.
        mLibrary = new OnlineSilentLivenessLibrary();
        super.start();
    }
}
