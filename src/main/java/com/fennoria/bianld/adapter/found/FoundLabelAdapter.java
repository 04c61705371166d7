/*
 * Binds found-page labels to a list of text chips and highlights one selected chip. The caller
 * picks the chip with setSelectPosition, which stores the position and redraws every row, so
 * convert then gives the matching row white text on the selected background and all others grey
 * text on the unselected background.
 */
package com.fennoria.bianld.adapter.found;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.found.FoundLabelListBean;

import java.util.List;

/**
 * Describe: 发现标签Adapter
 */
public class FoundLabelAdapter extends BaseQuickAdapter<FoundLabelListBean.LabelListBean, BaseViewHolder> {

    /**
     * Starts at -1, which matches no layout position, so no chip is highlighted until a position
     * is set.
     */
    private int mSelectPosition = -1;

    public FoundLabelAdapter(@Nullable List<FoundLabelListBean.LabelListBean> data) {
        super(R.layout.item_found_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundLabelListBean.LabelListBean item) {
        helper.setText(R.id.tv_label, item.getLabelName());

        // Compares against the layout position, so the selection follows the row's place on screen
        // rather than the label object.
        if (helper.getLayoutPosition() == mSelectPosition) {
            helper.setTextColor(R.id.tv_label, ContextCompat.getColor(mContext, R.color.colorWhite))
                    .setBackgroundRes(R.id.tv_label, R.drawable.shape_found_label_selected_bg);
        } else {
            helper.setTextColor(R.id.tv_label, ContextCompat.getColor(mContext, R.color.color999999))
                    .setBackgroundRes(R.id.tv_label, R.drawable.shape_found_label_unselected_bg);
        }
    }

    /**
     * Redraws all rows because both the newly selected and the previously selected chip must
     * change style.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
