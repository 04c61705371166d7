/*
 * Shows home-page products as a mixed list of title rows and product rows, each with its own
 * layout. Each bean's item type picks the layout and the branch in convert, and product rows
 * expose their apply button to the adapter's child-click listener.
 */
package com.fennoria.bianld.adapter.index;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.index.MarketListBean;

import java.util.List;

/**
 * Describe: 首页商品列表
 */
public class IndexGoodsAdapter extends BaseMultiItemQuickAdapter<MarketListBean.DataBean.ListBean, BaseViewHolder> {

    public IndexGoodsAdapter(List<MarketListBean.DataBean.ListBean> data) {
        super(data);
        // 0: title row, 1: product row
        addItemType(0, R.layout.item_goods_type);
        // The type numbers must match the values the beans report, or rows fall to the default
        // branch and stay unbound.
        addItemType(1, R.layout.item_index_market);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListBean.DataBean.ListBean item) {
        // Types other than 0 and 1 bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_goods_type, item.getTitle());
                break;
            case 1:
                Glide.with(mContext)
                        .load(item.getIcon())
                        .into((ImageView) helper.getView(R.id.iv_goods_img));

                // The price range joins the two limits with a tilde, so a minimum of 1000 and a
                // maximum of 5000 shows as "1000~5000元".
                helper.setText(R.id.tv_goods_name, item.getProductName())
                        .setText(R.id.tv_goods_introduce, item.getBusinessIntroduction())
                        .setText(R.id.tv_goods_price, String.format("%s~%s元", item.getMinLoanLimit(), item.getMaxLoanLimit()))
                        .setText(R.id.tv_apply, "查看更多")
                        .addOnClickListener(R.id.tv_apply);
                break;
            default:
                break;
        }
    }
}
