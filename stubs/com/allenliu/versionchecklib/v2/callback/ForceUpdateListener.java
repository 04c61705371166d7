// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2): told when a forced update is refused.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
