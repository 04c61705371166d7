/*
 * Binds privilege authentication entries to item_privilege_setting rows. Each row shows the
 * entry's type name, its logo drawable from getBackgroundImage, and a status label whose colour
 * marks whether the user still has an action to take. A selected position can be stored through
 * setCurrentAuth, which then redraws the list.
 */
package com.fennoria.bianld.adapter.mine;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoria.bianld.R;
import com.fennoria.bianld.entity.mine.PrivilegeDetailBean;

import java.util.List;

public class MinePrivilegeAuthAdapter extends BaseQuickAdapter<PrivilegeDetailBean, BaseViewHolder> {

    private int mCurrentAuth = -1;

    public MinePrivilegeAuthAdapter(@Nullable List<PrivilegeDetailBean> data) {
        super(R.layout.item_privilege_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeDetailBean item) {
        helper.setText(R.id.tv_auth_name, item.getTypeName())
                .setImageResource(R.id.iv_auth_logo, item.getBackgroundImage());

        // Statuses 0, 3 and 4 invite action and use the orange colour, while 1 (under review) and
        // 2 (verified) use dark grey. Values outside 0 to 4 leave the status text and colour
        // unchanged.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_auth_status, "去认证")
                        .setTextColor(R.id.tv_auth_status, ContextCompat.getColor(mContext, R.color.colorFF7C00));
                break;
            case 1:
                helper.setText(R.id.tv_auth_status, "审核中")
                        .setTextColor(R.id.tv_auth_status, ContextCompat.getColor(mContext, R.color.color333333));
                break;
            case 2:
                helper.setText(R.id.tv_auth_status, "已认证")
                        .setTextColor(R.id.tv_auth_status, ContextCompat.getColor(mContext, R.color.color333333));
                break;
            case 3:
                helper.setText(R.id.tv_auth_status, "重新认证")
                        .setTextColor(R.id.tv_auth_status, ContextCompat.getColor(mContext, R.color.colorFF7C00));
                break;
            case 4:
                helper.setText(R.id.tv_auth_status, "未认证")
                        .setTextColor(R.id.tv_auth_status, ContextCompat.getColor(mContext, R.color.colorFF7C00));
                break;
        }
    }

    /**
     * Stores the given position and calls notifyDataSetChanged, so every bound row is rebound.
     */
    public void setCurrentAuth(int position) {
        mCurrentAuth = position;
        notifyDataSetChanged();
    }
}
