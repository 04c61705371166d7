/*
 * Lists recommended products with icon, name, introduction, a styled price range and a fixed apply
 * label. Unlike the home-page list it has a single row type and sets no child click listener.
 */
package com.fennoria.bianld.adapter.index;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.utils.SpanUtils;

import java.util.List;

/**
 * Describe: 推荐产品列表
 */
public class RecommendMarketAdapter extends BaseQuickAdapter<MarketListBean.DataBean.ListBean, BaseViewHolder> {

    public RecommendMarketAdapter(@Nullable List<MarketListBean.DataBean.ListBean> data) {
        super(R.layout.item_reomend_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListBean.DataBean.ListBean item) {
        Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_goods_img));

        // Builds a styled price text in which the numbers and the tilde use size 14 and each unit
        // uses size 10; minimum 1000 and maximum 5000 give "1000元~5000元", unlike the home list's
        // "1000~5000元".
        helper.setText(R.id.tv_goods_name, item.getProductName())
                .setText(R.id.tv_goods_introduce, item.getBusinessIntroduction())
                .setText(R.id.tv_goods_price, new SpanUtils().append(String.valueOf(item.getMinLoanLimit())).setFontSize(14, true).append("元").setFontSize(10, true)
                        .append("~").setFontSize(14, true)
                        .append(String.valueOf(item.getMaxLoanLimit())).setFontSize(14, true).append("元").setFontSize(10, true)
                        .create())
                .setText(R.id.tv_apply, "立即申请");
    }
}
