// Stand-in for Android-PickerView 4.x builder.OptionsPickerBuilder (obfuscated names as the caller uses them):
// c = setTitleText, a() = build.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;

public class a_2 {
    private final Context mContext;
    private final e mListener;
    private String mTitle;

    public a_2(Context context, e listener) {
        mContext = context;
        mListener = listener;
    }

    public a_2 c(String title) {
        mTitle = title;
        return this;
    }

    public <T> b_2<T> a() {
        return new b_2<>(mContext, mTitle, mListener);
    }
}
