/*
 * Loads each image URL of a published item's detail view into one full image row per entry.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;

import java.util.List;

/**
 * Describe: 发布商品详情图片
 */
public class PublishGoodsDetailImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PublishGoodsDetailImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_goods_detail_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Loads the URL at its default size, unlike the 100-pixel thumbnails in the publish list.
        Glide.with(mContext)
                .load(item)
                .into((ImageView) helper.getView(R.id.iv_goods_img));
    }
}
