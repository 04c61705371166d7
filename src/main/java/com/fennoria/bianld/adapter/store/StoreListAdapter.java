/*
 * Binds store entries to item_store_list rows: name, a full address, business hours, a picture
 * loaded with Glide, and a transfer button whose click is passed to the adapter's child-click
 * listener. Whether the store is open decides the text colours, the visibility of the stopped
 * marker and the button colour.
 */
package com.fennoria.bianld.adapter.store;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.store.StoreListBean;
import com.fennoria.bianld.utils.SpanUtils;

import java.util.List;

/**
 * 门店列表
 */
public class StoreListAdapter extends BaseQuickAdapter<StoreListBean.DataBean.ListBean, BaseViewHolder> {

    public StoreListAdapter(@Nullable List<StoreListBean.DataBean.ListBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_store_name, item.getSupplierName())
                .setText(R.id.tv_store_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getDetailAddress())
                .setText(R.id.tv_time, new SpanUtils().append("营业时间：")
                        .setFontSize(11, true)
                        .append(item.getBussinessHoursStart() + "-" + item.getBussinessHoursEnd())
                        .create())
                .addOnClickListener(R.id.tv_transfer);
        Glide.with(mContext).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.iv_store_img));
        // The transfer button is fetched as a SuperTextView because its shape colours are set
        // through that class.
        SuperTextView tv_transfer = helper.getView(R.id.tv_transfer);
        // Both branches set the same views: stopped-marker visibility, three text colours and the
        // button shape. A reused row therefore keeps nothing from the state it showed before.
        if (!item.isOpen()) {//门店已停用
            helper.setVisible(R.id.tv_stop, true)
                    .setTextColor(R.id.tv_store_name, ContextCompat.getColor(mContext, R.color.color999999))
                    .setTextColor(R.id.tv_store_address, ContextCompat.getColor(mContext, R.color.color999999))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color999999));
            // Both colours are applied to the transfer button before useShape() is called; closed stores
            // grey it, but its click listener is still attached above.
            tv_transfer.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorCCCCCC))
                    .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorCCCCCC))
                    .useShape();
        } else {//门店营业中
            helper.setVisible(R.id.tv_stop, false)
                    .setTextColor(R.id.tv_store_name, ContextCompat.getColor(mContext, R.color.color333333))
                    .setTextColor(R.id.tv_store_address, ContextCompat.getColor(mContext, R.color.color999999))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.colorD19B4A));
            tv_transfer.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorD19B4A))
                    .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorD19B4A))
                    .useShape();
        }
    }
}
