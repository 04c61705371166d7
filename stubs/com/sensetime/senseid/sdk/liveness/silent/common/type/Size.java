// Stand-in for the SenseTime silent liveness SDK's preview size.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public class Size {
}
