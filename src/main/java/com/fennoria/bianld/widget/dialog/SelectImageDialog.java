/*
 * A picker dialog whose three rows are bound through ButterKnife and handled by one click method;
 * initView is empty because the base class has already done the binding.
 */
package com.fennoria.bianld.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoria.bianld.R;

/**
 * Camera / album / cancel; camera and album are reported by id.
 */
public class SelectImageDialog extends BaseDialogFragment {

    @BindView(R.id.tv_camera)
    TextView mTvCamera;
    @BindView(R.id.tv_album)
    TextView mTvAlbum;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    public static SelectImageDialog newInstance() {
        return new SelectImageDialog();
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_select_image;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        dismissDialog();
        // Every tap dismisses the dialog; cancel stops there, while camera and album pass their
        // view id with null params.
        if (view.getId() != R.id.tv_cancel && mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view.getId(), null);
        }
    }
}
