/*
 * Binds one bill record per list row from item_bills_record. The creation time is formatted to
 * year-month-day-hour-minute, and the bill type picks both the label and the sign placed before a
 * two-decimal amount.
 */
package com.fennoria.bianld.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.mine.MyBillsRecordBean;
import com.fennoria.bianld.utils.DateUtils;
import com.fennoria.bianld.utils.MoneyUtils;

import java.util.List;

/**
 * 账单记录
 */
public class BillsRecordAdapter extends BaseQuickAdapter<MyBillsRecordBean.DataBean.ListBean, BaseViewHolder> {

    public BillsRecordAdapter(@Nullable List<MyBillsRecordBean.DataBean.ListBean> data) {
        super(R.layout.item_bills_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillsRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_time, DateUtils.longToStringYMDHM(item.getCreateTime()));
        // Type 0 is shown as an outgoing amount with a minus sign and type 1 as an incoming one
        // with a plus sign. Any other type leaves the type and amount text as they were.
        switch (item.getBillType()) {
            case 0://转让
                helper.setText(R.id.tv_type, "转让")
                        .setText(R.id.tv_money, "-" + MoneyUtils.keepTwoDecimalPlaces(item.getBillMoney()));
                break;
            case 1://充值
                helper.setText(R.id.tv_type, "充值")
                        .setText(R.id.tv_money, "+" + MoneyUtils.keepTwoDecimalPlaces(item.getBillMoney()));
                break;
        }
    }
}
