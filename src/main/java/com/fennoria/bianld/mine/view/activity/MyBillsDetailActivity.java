/*
 * Shows one bill's details, chosen by the bill type and serial number passed in the starting
 * intent. toMyBillsDetailActivity writes these two extras, initView reads them into fields and
 * reveals the transfer or recharge section, and the presenter can read them back through
 * getBillsType and getOrder. getBillsDetailSucc then fills only the section that matches the type:
 * type 0 is transfer and type 1 is recharge.
 */
package com.fennoria.bianld.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.mine.BillsDetailBean;
import com.fennoria.bianld.mine.contract.MyBillsDetailContract;
import com.fennoria.bianld.mine.presenter.MyBillsDetailPresenterImpl;
import com.fennoria.bianld.utils.DateUtils;
import com.fennoria.bianld.utils.MoneyUtils;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * 页面功能 : 账单详情
 */
public class MyBillsDetailActivity extends BaseActivity<MyBillsDetailContract.IMyBillsDetailPresenter> implements MyBillsDetailContract.IMyBillsDetailView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_trading_time)
    TextView mTvTradingTime;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_trading_money)
    TextView mTvTradingMoney;
    @BindView(R.id.tv_conversion_code)
    TextView mTvConversionCode;
    @BindView(R.id.tv_receive_account)
    TextView mTvReceiveAccount;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.ll_transfer)
    LinearLayout mLlTransfer;
    @BindView(R.id.tv_recharge_time)
    TextView mTvRechargeTime;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;


    /**
     * 获取传过来的账单类型 0：转让 1：充值
     */
    private int mBillsType;

    /**
     * 获取传过来的账单流水号
     */
    private String mOrder;


    @Override
    protected MyBillsDetailContract.IMyBillsDetailPresenter createPresenter() {
        return new MyBillsDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bills_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("账单详情");
        // A missing type extra defaults to 0, so the transfer section is shown. A missing order
        // extra leaves mOrder null.
        mBillsType = getIntent().getIntExtra("intent_bills_type", 0);
        mOrder = getIntent().getStringExtra("intent_bills_order_no");
        // Only one section is made visible. A type other than 0 or 1 reveals neither section.
        if (mBillsType == 0) {
            mLlTransfer.setVisibility(View.VISIBLE);
        } else if (mBillsType == 1) {
            mLlRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The loading indicator is shown before the request and dismissed in getBillsDetailSucc.
        showLoading();
        mPresenter.getBillsDetail();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getBillsType() {
        return mBillsType;
    }

    @Override
    public String getOrder() {
        return mOrder;
    }

    @Override
    public void getBillsDetailSucc(BillsDetailBean billsDetailBean) {
        dismissLoading();
        // Same branching as initView, so only the fields of the visible section get text.
        if (mBillsType == 0) {
            mTvTradingTime.setText(DateUtils.longToStringYMDHM(billsDetailBean.getCreateTime()));
            mTvGoodsName.setText(billsDetailBean.getProductName());
            // The quantity is shown with an "x" prefix, for example 3 becomes "x3".
            mTvGoodsNum.setText("x" + billsDetailBean.getProductNum());
            // The amount is rounded to two decimals and prefixed with the yuan sign.
            mTvTradingMoney.setText("￥" + MoneyUtils.keepTwoDecimalPlaces(billsDetailBean.getTransferMoney()));
            mTvConversionCode.setText(billsDetailBean.getPickUpCode());
            mTvReceiveAccount.setText(billsDetailBean.getCardCode());
            mTvSerialNumber.setText(billsDetailBean.getBuyBackRecordNo());
        } else if (mBillsType == 1) {
            // A recharge only fills the amount and the time. The transfer fields keep their layout
            // defaults.
            mTvRechargeMoney.setText("￥" + MoneyUtils.keepTwoDecimalPlaces(billsDetailBean.getRechargeMoney()));
            mTvRechargeTime.setText(DateUtils.longToStringYMDHM(billsDetailBean.getRechargeCreateTime()));
        }
    }

    /**
     * The extra keys written here must match the ones initView reads. Otherwise the type falls
     * back to 0 and the order to null.
     */
    public static void toMyBillsDetailActivity(Context context, int billsType, String order) {
        Intent intent = new Intent(context, MyBillsDetailActivity.class);
        intent.putExtra("intent_bills_type", billsType);
        intent.putExtra("intent_bills_order_no", order);
        context.startActivity(intent);
    }
}
