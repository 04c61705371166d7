/*
 * Lists goods categories for publishing, showing each label's name as a single text row.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.found.FoundLabelListBean;

import java.util.List;

/**
 * Describe: 发布商品分类
 */
public class PublishClassifyAdapter extends BaseQuickAdapter<FoundLabelListBean.LabelListBean, BaseViewHolder> {

    public PublishClassifyAdapter(@Nullable List<FoundLabelListBean.LabelListBean> data) {
        super(R.layout.item_publish_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundLabelListBean.LabelListBean item) {
        // Only the label name is bound, so two labels with the same name look identical.
        helper.setText(R.id.tv_goods_classify, item.getLabelName());
    }
}
