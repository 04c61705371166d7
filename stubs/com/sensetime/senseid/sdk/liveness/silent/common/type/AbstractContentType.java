// Stand-in for the SenseTime silent liveness SDK: base type of the data sent with a cloud check.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public abstract class AbstractContentType {
}
