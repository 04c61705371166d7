package com.fennoria.bianld.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Title bar holder of include_toolbar (iv_back, tv_title, tv_right_text).
 */
public class MyToolbar extends LinearLayout {
    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
