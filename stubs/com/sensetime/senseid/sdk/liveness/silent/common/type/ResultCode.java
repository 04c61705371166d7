// Stand-in for the SenseTime silent liveness SDK's result codes (only those the app's SDK files and the licence check use).
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum ResultCode {
    OK,
    STID_E_API_KEY_INVALID,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_LICENSE_INVALID,
    STID_E_HACK,
    STID_E_SERVER_ACCESS,
    STID_E_INVALID_ARGUMENTS
}
