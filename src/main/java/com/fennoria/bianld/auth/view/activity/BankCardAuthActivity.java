/*
 * Binds a bank card to the user's account. The screen shows the user's name and ID number, lets
 * them choose the bank of deposit from a wheel picker, takes the card and phone numbers, and
 * confirms with an SMS code. initData asks the presenter for user info and the supported bank
 * list. The presenter reads the form back through the getters and answers through the Succ
 * callbacks or dateCheckFail. The request number returned by each code send is kept for
 * getRequestNo. An optional class from the start intent redirects back and success; without one,
 * success continues to AddressAuthActivity.
 */
package com.fennoria.bianld.auth.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.BankCardAuthContract;
import com.fennoria.bianld.auth.presenter.BankCardAuthPresenterImpl;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.auth.BindBankMobileCodeResultBean;
import com.fennoria.bianld.entity.auth.SupportBankBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.List;

/**
 * 银行卡绑定
 */
public class BankCardAuthActivity extends BaseActivity<BankCardAuthContract.IBankCardAuthPresenter> implements BankCardAuthContract.IBankCardAuthView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_bank_card_identity_information)
    TextView mTvBankCardIdentityInformation;
    @BindView(R.id.tv_bank_of_deposit)
    TextView mTvBankOfDeposit;
    @BindView(R.id.et_bank_card_code)
    EditText mEtBankCardCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_mobile_code)
    EditText mEtMobileCode;
    @BindView(R.id.tv_send_mobile_code)
    TextView mTvSendMobileCode;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    @BindView(R.id.ll_bank_auth)
    LinearLayout mLlBankAuth;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * 请求ID
     */
    private String mRequestNo;
    /**
     * 重发验证码倒计时
     */
    private CountDownTimer mTimer;
    /**
     * Becomes true after the first successful send and is never reset, so every later tap calls
     * againSendMobileCode instead of sendMobileCode.
     */
    private boolean mIsAgainSendMobileCode = false;
    /**
     * Built in initView with no data; the bank list is attached in getBankListSucc.
     */
    private OptionsPickerView mPickerView;
    /**
     * Null until getBankListSucc runs; onOptionsSelect looks the chosen row up in it.
     */
    private List<SupportBankBean.BankListBean> mBankList;
    /**
     * 当前选择的开户行
     */
    private String mBankName;
    /**
     * 当前选择的banCode
     */
    private String mBankNo;
    /**
     * 要返回的Activity
     */
    private Class mBackActivity;

    /**
     * backActivity may be null; it travels as a Serializable extra that initView reads back.
     */
    public static void toBankCardAuthActivity(Context context, Class<?> backActivity) {
        Intent intent = new Intent(context, BankCardAuthActivity.class);
        intent.putExtra("intent_back_activity", backActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_auth;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("银行卡绑定");
        mBackActivity = (Class) getIntent().getSerializableExtra("intent_back_activity");
        initDepositSelect();
    }

    @Override
    protected void initData() {
        // Two requests share one loading indicator, and each success callback dismisses it, so it
        // closes when the first reply arrives.
        showLoading();
        mPresenter.getUnencryptedUserInfo();
        mPresenter.getBankList();
    }

    @Override
    protected BankCardAuthContract.IBankCardAuthPresenter createPresenter() {
        return new BankCardAuthPresenterImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_bank_of_deposit, R.id.tv_send_mobile_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mBackActivity == null) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, mBackActivity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance of the target and
                    // finishes the activities above it instead of stacking a copy.
                    startActivity(intent);
                }
                break;
            case R.id.tv_bank_of_deposit:
                // Shows whatever list setPicker last received.
                mPickerView.show();
                break;
            case R.id.tv_send_mobile_code:
                showLoading();
                if (mIsAgainSendMobileCode) {
                    mPresenter.againSendMobileCode();
                } else {
                    mPresenter.sendMobileCode();
                }
                break;
            case R.id.tv_submit:
                showLoading();
                mPresenter.bindBankCard();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mBackActivity == null) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(mContext, mBackActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void initDepositSelect() {
        mPickerView =
                new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the row in the single-column picker; the name and code come
                        // from the same entry so they stay paired.
                        mBankName = mBankList.get(options1).getBankName();
                        mBankNo = mBankList.get(options1).getBankCode();
                        mTvBankOfDeposit.setText(mBankName);
                    }
                })
                        .setTitleText("请选择开户行")
                        .build();
    }

    @Override
    public void dateCheckFail(String message) {
        dismissLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public String getBankOfDeposit() {
        return mBankName;
    }

    @Override
    public String getBankOfDepositNo() {
        return mBankNo;
    }

    @Override
    public String getBankCardCode() {
        return mEtBankCardCode.getText().toString();
    }

    @Override
    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    @Override
    public String getMobileCode() {
        return mEtMobileCode.getText().toString();
    }

    @Override
    public String getRequestNo() {
        return mRequestNo;
    }

    @Override
    public void getUnencryptedUserInfoSucc(UnencryptedUserInfoBean bean) {
        dismissLoading();
        // Builds three lines: the real name, a fixed ID card label, then the ID number.
        mTvBankCardIdentityInformation.setText(new SpanUtils()
                .append(bean.getRealName()).append("\n身份证\n").append(bean.getIdentityCard())
                .create());
        // Pre-fills the phone field, which the user can still edit before getMobile reads it.
        mEtMobile.setText(bean.getPhoneNumber());
    }

    @Override
    public void getBankListSucc(List<SupportBankBean.BankListBean> bankList) {
        dismissLoading();
        mBankList = bankList;
        // The list kept here lets onOptionsSelect map the chosen row back to its bean.
        mPickerView.setPicker(mBankList);
    }

    @Override
    public void sendMobileSucc(BindBankMobileCodeResultBean bean) {
        dismissLoading();
        mIsAgainSendMobileCode = true;
        // Replaced on every send, so bindBankCard gets the number belonging to the latest code.
        mRequestNo = bean.getRequestNo();
        // The send button is greyed out and disabled until the countdown finishes.
        mTvSendMobileCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorDDDDDD));
        mTvSendMobileCode.setEnabled(false);
        // The timer is built once and restarted on each later send.
        if (mTimer == null) {
            mTimer =
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvSendMobileCode.setText("重发" + millisUntilFinished / 1000 + "S");
                        }

                        @Override
                        public void onFinish() {
                            // Restores the active color and label so a new code can be requested.
                            mTvSendMobileCode.setTextColor(
                                    ContextCompat.getColor(mContext, R.color.colorD19B4A));
                            mTvSendMobileCode.setEnabled(true);
                            mTvSendMobileCode.setText("重新获取验证码");
                        }
                    };
        }
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void bindBankCardSucc() {
        dismissLoading();
        // Without a back target, success moves on to the contact step, AddressAuthActivity.
        if (mBackActivity == null) {
            startActivity(new Intent(mContext, AddressAuthActivity.class));
        } else {
            Intent intent = new Intent(mContext, mBackActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
