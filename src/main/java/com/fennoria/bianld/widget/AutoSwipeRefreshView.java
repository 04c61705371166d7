/*
 * A SwipeRefreshLayout that can start a refresh from code, reusing the listener set for pulls.
 */
package com.fennoria.bianld.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class AutoSwipeRefreshView extends SwipeRefreshLayout {
    private OnRefreshListener mListener;

    public AutoSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // A copy is kept here because autoRefresh calls the listener itself; setRefreshing only
        // shows the spinner.
        mListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Shows the spinner and calls the refresh listener, as a pull would.
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }
}
