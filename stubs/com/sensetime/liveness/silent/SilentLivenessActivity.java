// Stand-in for the SenseTime liveness camera screen: drives the SDK's OnlineSilentLivenessService
// (through SilentLivenessApi) with the API key/secret and licence it was given. None is shipped, so
// the SDK refuses; the screen then shows the refusal and finishes with RESULT_CANCELED and the ResultCode name in
// EXTRA_RESULT_CODE. On a passed check it would return RESULT_OK with the liveness id in
// "intent_living_code". No camera: the preview is a plain view.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.io.File;
import java.util.List;

public class SilentLivenessActivity extends Activity {
    public static final String EXTRA_RESULT_CODE = "intent_result_code";
    /** No API key or secret is shipped. */
    private static final String API_KEY = "";
    private static final String API_SECRET = "";

    private TextView mTvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        mTvStatus = new TextView(this);
        mTvStatus.setTextColor(Color.WHITE);
        mTvStatus.setGravity(Gravity.CENTER);
        mTvStatus.setText("正在初始化…");
        root.addView(mTvStatus);
        setContentView(root);

        SilentLivenessApi.init(getApplicationContext(), API_KEY, API_SECRET,
                new File(getFilesDir(), "silent_liveness.lic").getPath(),
                new File(getFilesDir(), "silent_liveness.model").getPath(),
                new OnLivenessListener() {
                    @Override
                    public void onInitialized() {
                        show("请正对屏幕，保持光线充足");
                    }

                    @Override
                    public void onError(ResultCode resultCode, String requestId) {
                        finishWith(resultCode, null);
                    }

                    @Override
                    public void onDetectOver(ResultCode resultCode, String id, List<byte[]> images, Rect faceRect, String requestId) {
                        finishWith(resultCode, id);
                    }

                    @Override
                    public void onOnlineCheckBegin() {
                        show("正在检测…");
                    }

                    @Override
                    public void onStatusUpdate(int status, FaceOcclusion occlusion, int remainingCount) {
                    }
                });
    }

    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvStatus.setText(text);
            }
        });
    }

    /** Called from the SDK's worker thread. */
    private void finishWith(final ResultCode resultCode, final String livingId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                if (resultCode == ResultCode.OK) {
                    data.putExtra("intent_living_code", livingId);
                    setResult(RESULT_OK, data);
                } else {
                    data.putExtra(EXTRA_RESULT_CODE, resultCode.name());
                    setResult(RESULT_CANCELED, data);
                    // As the vendor's screen does, the user is shown the failure; the toast outlives the screen.
                    Toast.makeText(getApplicationContext(), "活体检测失败：" + resultCode.name(), Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        SilentLivenessApi.cancel();
        super.onDestroy();
    }
}
