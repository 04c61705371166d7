/*
 * Shows picked images plus an add-image entry, at most four rows, each with a delete button that
 * the host handles as a child click. Items with type 1 show the add icon with the delete button
 * hidden; all other items load their path and show delete.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.index.SelectImgDataBean;

import java.util.List;

/**
 * Describe: 选择图片
 */
public class SelectImgAdapter extends BaseQuickAdapter<SelectImgDataBean, BaseViewHolder> {

    public SelectImgAdapter(@Nullable List<SelectImgDataBean> data) {
        super(R.layout.item_evaluate_img, data);
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, so six items show the first four, while two items show both.
        return getData().size() < 4 ? getData().size() : 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImgDataBean item) {
        // Type 1 marks the add-image entry: it shows a fixed icon and hides the delete button,
        // using GONE so it takes no space.
        if (item.getImgType() == 1) {
            Glide.with(mContext)
                    .load(R.drawable.icon_select_img)
                    .into((ImageView) helper.getView(R.id.iv_evaluate_img));
            helper.setGone(R.id.iv_del, false);
        } else {
            Glide.with(mContext)
                    .load(item.getPath())
                    .into((ImageView) helper.getView(R.id.iv_evaluate_img));
            helper.setGone(R.id.iv_del, true);
        }

        // Registered on every row, including the add entry, where the button is hidden.
        helper.addOnClickListener(R.id.iv_del);
    }
}
