// Stand-in for Android-PickerView 4.x view.OptionsPickerView (obfuscated names as the caller uses them):
// a(list) = setPicker, d() = show; a dialog listing the items, the chosen index goes to the listener.
package com.bigkoo.pickerview.f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.d.e;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class b_2<T> {
    private final Context mContext;
    private final String mTitle;
    private final e mListener;
    private List<T> mItems = new ArrayList<>();

    public b_2(Context context, String title, e listener) {
        mContext = context;
        mTitle = title;
        mListener = listener;
    }

    public void a(List<T> items) {
        mItems = items;
    }

    public void d() {
        CharSequence[] texts = new CharSequence[mItems.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = mItems.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(mContext).setTitle(mTitle).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onOptionsSelect(which, 0, 0, null);
            }
        }).show();
    }
}
