/*
 * Shows the details of one product, chosen by the id passed in the "intent_market_id" extra.
 * initView reads the id and styles a transparent toolbar. initData shows loading and asks the
 * presenter for the details, and the presenter reads the id back through getMarketId.
 * getMarketDetailSucc fills the views and stores the link that the register button later opens in
 * ThirdWebActivity.
 */
package com.fennoria.bianld.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.ThirdWebActivity;
import com.fennoria.bianld.entity.index.MarketDetailBean;
import com.fennoria.bianld.index.contract.IMarketDetailContract;
import com.fennoria.bianld.index.presenter.MarketDetailPresenterImpl;
import com.fennoria.bianld.widget.MyToolbar;

public class MarketDetailActivity extends BaseActivity<IMarketDetailContract.IMarketDetailPresenter> implements IMarketDetailContract.IMarketDetailView {
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_requirements)
    TextView mTvRequirements;
    @BindView(R.id.ll_requirements)
    LinearLayout mLlRequirements;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.tv_product_advantage)
    TextView mTvProductAdvantage;
    @BindView(R.id.ll_product_advantage)
    LinearLayout mLlProductAdvantage;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Defaults to 0 when the starting intent carries no id.
     */
    private int mId;
    /**
     * Null until getMarketDetailSucc runs; the register button passes it to ThirdWebActivity.
     */
    private String mLinkUrl;

    @Override
    protected IMarketDetailContract.IMarketDetailPresenter createPresenter() {
        return new MarketDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_detail;
    }

    @Override
    protected void initView() {
        // White title and back icon over a transparent toolbar background.
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        mIvBack.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite));
        mTlToolbar.setBackgroundColor(Color.TRANSPARENT);
        mId = getIntent().getIntExtra("intent_market_id", 0);
    }

    @Override
    protected void initData() {
        showLoading();
        // The presenter gets the id through getMarketId, so initView must have set mId before this
        // runs.
        mPresenter.getMarketDetail();
    }

    @Override
    public int getMarketId() {
        return mId;
    }

    @Override
    public void getMarketDetailSucc(MarketDetailBean data) {
        // Ends the loading indicator started in initData.
        dismissLoading();
        mLinkUrl = data.getLoanSuperMarket().getLink();
        mTvTitle.setText(data.getLoanSuperMarket().getProductName());//产品名
        // isAllEmpty stays true only if conditions, materials and advantages are all empty. In that case
        // the whole content block is hidden too.
        boolean isAllEmpty = true;
        // Each of the three sections is hidden on its own when its text is empty. Setting
        // isAllEmpty to false in any branch keeps the outer block visible.
        if (TextUtils.isEmpty(data.getLoanSuperMarket().getApplicationConditions())) {
            mLlRequirements.setVisibility(View.GONE);
        } else {
            isAllEmpty = false;
            mTvRequirements.setText(data.getLoanSuperMarket().getApplicationConditions());
        }
        if (TextUtils.isEmpty(data.getLoanSuperMarket().getApplicationMaterials())) {
            mLlData.setVisibility(View.GONE);
        } else {
            mTvData.setText(data.getLoanSuperMarket().getApplicationMaterials());
            isAllEmpty = false;
        }
        if (TextUtils.isEmpty(data.getLoanSuperMarket().getProductAdvantages())) {
            mLlProductAdvantage.setVisibility(View.GONE);
        } else {
            mTvProductAdvantage.setText(data.getLoanSuperMarket().getProductAdvantages());
            isAllEmpty = false;
        }
        if (isAllEmpty){
            mLlContent.setVisibility(View.GONE);
        }
        // Loan range as "min-max"; for example, limits 1000 and 5000 show "1000-5000".
        mTvMoney.setText(data.getLoanSuperMarket().getMinLoanLimit() + "-" + data.getLoanSuperMarket().getMaxLoanLimit());
        // Fills the term in days and the daily rate, with a percent sign appended to the rate. For
        // example, term 30 and rate 0.05 give "30天" and "0.05%".
        mTvContent.setText(String.format("借款期限：%s天  |  日利率：%s", data.getLoanSuperMarket().getTimeLimit(), data.getLoanSuperMarket().getInterestRate()+ "%"));
    }

    /**
     * @param context
     * @param id
     */
    public static void toMarketDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, MarketDetailActivity.class);
        intent.putExtra("intent_market_id", id);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // Opens the product link loaded in getMarketDetailSucc.
                ThirdWebActivity.toWebActivity(mContext, mLinkUrl);
                break;
            default:
                break;
        }
    }
}
