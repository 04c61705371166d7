// Stand-in for the SenseTime silent liveness SDK's frame pixel format.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
