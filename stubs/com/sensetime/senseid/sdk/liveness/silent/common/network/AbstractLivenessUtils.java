// Stand-in for the SenseTime silent liveness SDK: client of the vendor's liveness cloud.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;

public abstract class AbstractLivenessUtils {
    public abstract void checkLivenessIdSync(HttpListener listener, String apiKey, String apiSecret, int networkType,
                                             String sdkVersion, String json, AbstractContentType data);

    public abstract void checkAntihackSync(HttpListener listener, String apiKey, String apiSecret, int networkType,
                                           String sdkVersion, String json, AbstractContentType data);

    public abstract void cancel();
}
