/*
 * Accepts an edit only if the whole resulting text still matches digits, an optional dot, and up
 * to two decimals.
 */
package com.fennoria.bianld.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Price input: digits with at most two decimals.
 */
public class EditFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the would-be text: "12.3" plus a typed "4" gives "12.34", which is kept (null);
        // one more digit gives "12.345", which the "" replacement blocks.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
