/*
 * A full-width popup holding a ListView backed by an ArrayAdapter of strings. setListData replaces
 * the adapter's contents, and a tap passes the position and string to the listener before
 * dismissing. setBackgroundAlpha dims the host activity until the popup closes. Being focusable
 * and outside-touchable lets a touch outside the popup close it.
 */
package com.fennoria.bianld.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of strings; a tap reports the item and closes it.
 */
public class ListPpw extends PopupWindow {
    private final ArrayAdapter<String> mAdapter;
    private OnItemClick mOnItemClick;

    public ListPpw(Context context) {
        super(context);
        // Starts from an empty ArrayList, a mutable list, so the adapter's clear and addAll can
        // change it later.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClick != null) {
                    // getItem(position) maps the tapped row back to its string, and this happens
                    // before dismiss.
                    mOnItemClick.onItemClickListener(position, mAdapter.getItem(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setListData(List<String> data) {
        mAdapter.clear();
        // clear and addAll each notify the ListView, so the shown rows update at once.
        mAdapter.addAll(data);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * Dims the activity's window now and restores it when the popup closes.
     */
    public void setBackgroundAlpha(final Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
        // Replaces any earlier dismiss listener; alpha returns to 1, fully opaque, when the popup
        // closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha applies to the whole activity window, from 0 (invisible) to 1 (opaque); 0.5 shows
        // it half faded under the popup.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnItemClick {
        void onItemClickListener(int position, String data);
    }
}
