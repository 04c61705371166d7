// Stand-in for the SenseTime silent liveness SDK's public entry: starts and ends the package-private service.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;

public final class SilentLivenessApi {
    private static OnlineSilentLivenessService sService;

    public static synchronized void init(Context context, String apiKey, String apiSecret, String licenseFile,
                                         String modelFile, OnLivenessListener listener) {
        cancel();
        sService = new OnlineSilentLivenessService();
        sService.start();
        sService.init(context, apiKey, apiSecret, licenseFile, modelFile, listener);
    }

    public static synchronized void cancel() {
        if (sService != null) {
            sService.cancel();
            sService = null;
        }
    }
}
