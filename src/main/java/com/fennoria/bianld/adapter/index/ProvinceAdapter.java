/*
 * Lists provinces for the address picker and marks one as current. setCurrentPosition stores the
 * index and redraws every row; convert then gives the current row a white background with its side
 * line shown, and every other row a light grey background with the line hidden.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.mine.Area;

import java.util.List;

/**
 * Describe: 省份Adapter
 */
public class ProvinceAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {

    /**
     * Defaults to 0, so the first province is highlighted before any choice is made.
     */
    private int mCurrentPosition = 0;

    public ProvinceAdapter(@Nullable List<Area> data) {
        super(R.layout.item_select_address_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        if (helper.getLayoutPosition() == mCurrentPosition) {
            helper.setBackgroundColor(R.id.cl_province, ContextCompat.getColor(mContext, R.color.colorWhite))
                    .setVisible(R.id.view_line, true);
        } else {
            helper.setBackgroundColor(R.id.cl_province, ContextCompat.getColor(mContext, R.color.colorF9F9F9))
                    .setVisible(R.id.view_line, false);
        }

        helper.setText(R.id.tv_province, item.getName());
    }

    /**
     * Redraws all rows so the old and new current rows both swap style.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
