/*
 * Result page shown after an authentication request is sent; it has no presenter and loads no
 * data. The back icon opens MinePrivilegeActivity with true, and the button opens MainActivity at
 * index 0. Neither branch finishes this screen itself.
 */
package com.fennoria.bianld.auth.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * 认证申请结果
 */
public class AuthResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_to_see)
    SuperTextView mTvToSee;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("认证申请");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter, since the page neither loads nor submits anything.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_to_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MinePrivilegeActivity.toMinePrivilegeActivity(mContext,true);
                break;
            case R.id.tv_to_see:
                MainActivity.toMainActivity(mContext, 0);
                break;
        }
    }
}
