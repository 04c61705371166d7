/*
 * Binds transfer records to item_transfer_record rows, choosing one status label from the transfer
 * type and, for type 1, the delivery status. Type 0 reads the transfer status directly. Type 1
 * first passes through delivery steps and only reaches the transfer status at delivery status 2.
 * The write-delivery button is set to gone in every labelled state except pending shipment, where
 * its click is also registered with the adapter.
 */
package com.fennoria.bianld.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.mine.TransferRecordBean;
import com.fennoria.bianld.utils.DateUtils;

import java.util.List;

/**
 * 转让记录
 */
public class TransferRecordAdapter extends BaseQuickAdapter<TransferRecordBean.DataBean.ListBean, BaseViewHolder> {

    public TransferRecordAdapter(@Nullable List<TransferRecordBean.DataBean.ListBean> data) {
        super(R.layout.item_transfer_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferRecordBean.DataBean.ListBean item) {
        // The time is formatted down to the minute.
        helper.setText(R.id.tv_time, DateUtils.longToStringYMDHM(item.getCreateTime()));
        // Type 0 maps transfer status 0, 1 and 2 to bank processing, received and failed; other
        // values set no label.
        if (item.getTransferType() == 0) {
            if (item.getTransferStatus() == 0) {//处理中
                helper.setText(R.id.tv_transfer_status, "银行处理中")
                        .setGone(R.id.tv_write_delivery_message, false);
            } else if (item.getTransferStatus() == 1) {//已到账
                helper.setText(R.id.tv_transfer_status, "已到账")
                        .setGone(R.id.tv_write_delivery_message, false);
            } else if (item.getTransferStatus() == 2) {//转让失败
                helper.setText(R.id.tv_transfer_status, "转让失败")
                        .setGone(R.id.tv_write_delivery_message, false);
            }
        } else if (item.getTransferType() == 1) {
            // Only this state shows the write-delivery button.
            if (item.getDeliveryStatus() == 0) {//待填写快递单
                helper.setText(R.id.tv_transfer_status, "待发货")
                        .setGone(R.id.tv_write_delivery_message, true)
                        .addOnClickListener(R.id.tv_write_delivery_message);//写物流单回调
            } else if (item.getDeliveryStatus() == 1) {//等待店铺确认
                helper.setText(R.id.tv_transfer_status, "等待店铺确认")
                        .setGone(R.id.tv_write_delivery_message, false);
            } else if (item.getDeliveryStatus() == 2) {
                if (item.getTransferStatus() == 0) {//处理中
                    helper.setText(R.id.tv_transfer_status, "银行处理中")
                            .setGone(R.id.tv_write_delivery_message, false);
                } else if (item.getTransferStatus() == 1) {//已到账
                    helper.setText(R.id.tv_transfer_status, "已到账")
                            .setGone(R.id.tv_write_delivery_message, false);
                } else if (item.getTransferStatus() == 2) {//转让失败
                    helper.setText(R.id.tv_transfer_status, "转让失败")
                            .setGone(R.id.tv_write_delivery_message, false);
                }
            } else if (item.getDeliveryStatus() == 3) {
                helper.setText(R.id.tv_transfer_status, "已到账")
                        .setGone(R.id.tv_write_delivery_message, false);
            }
        }
    }
}
