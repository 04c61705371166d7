// Stand-in for Android-PickerView 4.x listener.OnOptionsSelectListener (obfuscated name as the caller uses it).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
