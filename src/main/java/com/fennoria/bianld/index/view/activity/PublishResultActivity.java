/*
 * Shows the screen that appears after a publish request, titled as under review. It has no
 * presenter and loads no data. Its buttons either return to MainActivity on a chosen tab or open
 * the user's publish list.
 */
package com.fennoria.bianld.index.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * 发布结果
 */
public class PublishResultActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_my_publish)
    SuperTextView mTvMyPublish;
    @BindView(R.id.tv_to_see)
    SuperTextView mTvToSee;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_result;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, so this screen must not rely on mPresenter.
        return null;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("发布审核中");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_my_publish, R.id.tv_to_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow returns to MainActivity on tab 0 but does not finish this screen
                // itself.
                MainActivity.toMainActivity(mContext, 0);
                break;
            case R.id.tv_my_publish:
                startActivity(new Intent(mContext, MyPublishActivity.class));
                // This screen is finished after opening the publish list, so pressing back from
                // that list does not return here.
                finish();
                break;
            case R.id.tv_to_see:
                MainActivity.toMainActivity(mContext, 2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then MainActivity is opened on tab 0.
        super.onBackPressed();
        MainActivity.toMainActivity(mContext, 0);
    }
}
