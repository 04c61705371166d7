// Stand-in for the SenseTime silent liveness SDK: callback of a cloud check.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

public interface HttpListener {
    void onFinished(HttpResult result);
}
