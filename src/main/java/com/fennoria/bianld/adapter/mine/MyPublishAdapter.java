/*
 * Binds the user's published goods to item_my_publish rows. convert fills the title, description,
 * two-decimal price and formatted creation date. It shows the first picture from a comma-separated
 * URL list through Glide, then sets a status label, its colour and which action buttons appear.
 * Clicks on the cancel and delete buttons are registered with the adapter, so a child-click
 * listener set on it receives them along with the row position.
 */
package com.fennoria.bianld.adapter.mine;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.utils.DateUtils;
import com.fennoria.bianld.utils.MoneyUtils;

import java.util.List;

/**
 * 我的发布
 */
public class MyPublishAdapter extends BaseQuickAdapter<PublishGoodsBean.DataBean.ListBean, BaseViewHolder> {

    public MyPublishAdapter(@Nullable List<PublishGoodsBean.DataBean.ListBean> data) {
        super(R.layout.item_my_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishGoodsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_introduce, item.getDescription())
                .setText(R.id.tv_goods_price, MoneyUtils.keepTwoDecimalPlaces(item.getPrice()))
                .setText(R.id.tv_time, DateUtils.longToString(item.getCreateDate()))
                .addOnClickListener(R.id.tv_cancel)//取消回调
                .addOnClickListener(R.id.tv_delete);//删除回调
        // getPhotoUrl holds one or more URLs joined by commas; for example "a.jpg,b.jpg" loads
        // only "a.jpg".
        String photoUrl = item.getPhotoUrl();
        // The row's last image is cleared first; an empty or null value then loads nothing.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_goods_img));
        if (!TextUtils.isEmpty(photoUrl)) {
            String[] photoList = photoUrl.split(",");
            // split drops trailing empty strings, so a value of just "," yields a zero-length
            // array and no image is loaded.
            if (photoList.length > 0) {
                Glide.with(mContext).load(photoList[0]).into((ImageView) helper.getView(R.id.iv_goods_img));
            }
        }
        // Delete is shown in all four known statuses; cancel appears only for status 2, published.
        // Other status values leave the label, colour and buttons unchanged.
        switch (item.getStatus()) {
            case 1://审核中
                helper.setText(R.id.tv_status, "审核中")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color666666))
                        .setVisible(R.id.tv_delete, true)
                        .setVisible(R.id.tv_cancel, false);
                break;
            case 2://已发布
                helper.setText(R.id.tv_status, "已发布")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color333333))
                        .setVisible(R.id.tv_delete, true)
                        .setVisible(R.id.tv_cancel, true);
                break;
            // A failed review is the only status drawn in red.
            case 3://审核失败
                helper.setText(R.id.tv_status, "审核未通过")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorFF2400))
                        .setVisible(R.id.tv_delete, true)
                        .setVisible(R.id.tv_cancel, false);
                break;
            case 4://已取消发布
                helper.setText(R.id.tv_status, "已取消发布")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color333333))
                        .setVisible(R.id.tv_delete, true)
                        .setVisible(R.id.tv_cancel, false);
                break;
        }
    }
}
