// Stand-in for the SenseTime silent liveness SDK's preview size.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
