/*
 * Shows each city name from an area's sub-list as one plain text row in the address picker, with
 * no selection state.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.mine.Area;

import java.util.List;

/**
 * Describe: 城市Adapter
 */
public class CityAdapter extends BaseQuickAdapter<Area.SubBeanX, BaseViewHolder> {

    public CityAdapter(@Nullable List<Area.SubBeanX> data) {
        super(R.layout.item_select_address_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area.SubBeanX item) {
        // Only the name is bound; any other fields of the entry are not shown.
        helper.setText(R.id.tv_city, item.getName());
    }
}
