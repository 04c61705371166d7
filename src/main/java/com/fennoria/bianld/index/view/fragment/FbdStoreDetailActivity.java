/*
 * A product detail screen with a fixed title and three tap targets: one closes the screen, one
 * opens MainActivity with the value 1, and one launches another installed app by its package name.
 * When that launch throws, it opens a web page instead. It has no presenter and loads no data, and
 * it relies only on the view fields bound by ButterKnife.
 */
package com.fennoria.bianld.index.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.widget.MyToolbar;

public class FbdStoreDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.iv_goods_img)
    ImageView mIvGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_introduce)
    TextView mTvGoodsIntroduce;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_no_interest)
    SuperTextView mTvNoInterest;
    @BindView(R.id.tv_goods_type)
    TextView mTvGoodsType;
    @BindView(R.id.tv_transfer)
    TextView mTvTransfer;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @Override
    protected IBasePresenter createPresenter() {
        // The screen makes no requests of its own, so it has no presenter to create.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fbd_store_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("方便袋商城");
    }

    @OnClick({R.id.iv_back, R.id.tv_transfer, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_transfer:
                // Passes 1, the same value IndexFragment uses for its transfer image, so both taps
                // lead to the same place in MainActivity.
                MainActivity.toMainActivity(mContext, 1);
                break;
            case R.id.tv_submit:
                try {
                    // getLaunchIntentForPackage yields null when no launchable app with that
                    // package name is installed. Any exception thrown while launching sends
                    // control to the web fallback in the catch block.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.azbzu.fbdstore");
                    startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    //下载
                    Uri uri = Uri.parse("https://admin.example/landingpage.html?channelId=1032");
                    // ACTION_VIEW on the http URI lets the system pick an app to show the page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
