// Stand-in for the SenseTime silent liveness SDK: result of a cloud check (code, JSON body; no headers).
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public class HttpResult {
    private final ResultCode mResultCode;
    private final String mResultData;

    public HttpResult(ResultCode resultCode, String resultData) {
        mResultCode = resultCode;
        mResultData = resultData;
    }

    public ResultCode getResultCode() {
        return mResultCode;
    }

    public String getResultData() {
        return mResultData;
    }

    public String getHeaderField(String name) {
        return null;
    }
}
