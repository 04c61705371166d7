/*
 * The texts come in through fragment arguments, which the framework keeps when it recreates a
 * fragment. initView reads them back into the layout's views and attaches the shared click handler
 * to both buttons. That handler dismisses the dialog first, then passes the tapped id on.
 */
package com.fennoria.bianld.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennoria.bianld.R;

/**
 * Title, message, cancel and confirm; an empty title or message is hidden, an empty button text
 * keeps the default. Both buttons close the dialog and are reported by id.
 */
public class CommonDialog extends BaseDialogFragment implements View.OnClickListener {

    public static CommonDialog newInstance(String title, String message, String cancelText, String confirmText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        // Title and message are hidden when empty; the buttons keep their layout text, so a null
        // confirmText leaves the layout's own label.
        setText(R.id.tv_title, args.getString("title"), true);
        setText(R.id.tv_message, args.getString("message"), true);
        setText(R.id.tv_cancel, args.getString("cancelText"), false);
        setText(R.id.tv_submit, args.getString("confirmText"), false);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mView.findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    private void setText(int id, String text, boolean hideIfEmpty) {
        TextView textView = mView.findViewById(id);
        // TextUtils.isEmpty treats null and "" alike, so a missing argument follows the same path
        // as an empty one.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else if (hideIfEmpty) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        dismissDialog();
        if (mOnViewClickListener != null) {
            // params is always null because this dialog collects no input.
            mOnViewClickListener.onViewClick(view.getId(), null);
        }
    }
}
