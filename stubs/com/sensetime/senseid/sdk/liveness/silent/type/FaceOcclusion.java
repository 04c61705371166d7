// Stand-in for the SenseTime silent liveness SDK's face occlusion state (only passed through).
package com.sensetime.senseid.sdk.liveness.silent.type;

public class FaceOcclusion {
}
