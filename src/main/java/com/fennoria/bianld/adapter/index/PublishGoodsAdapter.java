/*
 * Shows published goods as rows with contact phone, place, price, description and a small grid of
 * thumbnails. Each bind builds a new image adapter from the item's comma-separated photo URLs and
 * places it in a five-column grid that does not scroll. A touch listener on the grid clicks the
 * row when a touch is released, so the row can still respond to taps made on its images.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.utils.MoneyUtils;
import com.fennoria.bianld.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 发布商品列表
 */
public class PublishGoodsAdapter extends BaseQuickAdapter<PublishGoodsBean.DataBean.ListBean, BaseViewHolder> {

    public PublishGoodsAdapter(@Nullable List<PublishGoodsBean.DataBean.ListBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishGoodsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_mobile, StringUtils.encryptMobile(item.getContactPhone()))
                .setText(R.id.tv_address, item.getProvince() + item.getCity())
                .setText(R.id.tv_goods_price, "￥" + MoneyUtils.keepTwoDecimalPlaces(item.getPrice()))
                .setText(R.id.tv_goods_introduce, item.getDescription())
                .addOnClickListener(R.id.rv_goods_img);

        GoodsImgAdapter adapter;
        // Splits on commas, so "a.jpg,b.jpg" gives two thumbnails; an empty or null value gives an
        // empty grid rather than one blank entry.
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            adapter = new GoodsImgAdapter(Arrays.asList(item.getPhotoUrl().split(",")));
        } else {
            adapter = new GoodsImgAdapter(new ArrayList<>());
        }

        RecyclerView rvGoodsImg = helper.getView(R.id.rv_goods_img);
        // The grid gets five columns, and vertical scrolling is turned off so it does not scroll
        // on its own inside the outer list.
        rvGoodsImg.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is attached on each bind because recycled rows must show the current
        // item's photos.
        rvGoodsImg.setAdapter(adapter);
        // Forward taps on the image grid to the item view
        rvGoodsImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clicks the whole row view when a touch on the grid is released.
                    helper.getConvertView().performClick();
                }
                // Returning false leaves the event unconsumed, so the grid and its children still
                // handle it.
                return false;
            }
        });
    }

    /**
     * Loads each thumbnail URL for the grid and shares the outer adapter's context.
     */
    private class GoodsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GoodsImgAdapter(@Nullable List<String> data) {
            super(R.layout.item_goods_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // override(100) asks the image loader to size each image to 100 pixels per side.
            Glide.with(mContext)
                    .load(item)
                    .apply(new RequestOptions().override(100))
                    .into((ImageView) helper.getView(R.id.iv_goods_img));
        }
    }
}
