/*
 * A ViewFlipper whose children are single-line text notices, one per string. Each notice reports
 * its index and text to a click listener. Flipping between them follows ViewFlipper's own
 * settings.
 */
package com.fennoria.bianld.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class NoticeView extends ViewFlipper {
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown notices with these.
     */
    public void addNotice(List<String> notices) {
        // Clears the previous notices first, so a second call replaces them rather than appending;
        // an empty list leaves no children.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Final copies let each click listener report its own index and text.
            final int position = i;
            final String text = notices.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // notices are added.
                    if (mOnNoticeClickListener != null) {
                        mOnNoticeClickListener.onNoticeClick(position, text);
                    }
                }
            });
            // Each notice fills the whole flipper, which shows one child at a time; long text is
            // cut with an ellipsis at the end.
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        mOnNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String text);
    }
}
