/*
 * Shows the identity data read from an ID card photo so the user can check it and submit it. It
 * receives an IdCardAuthResultBean through the "intent_id_card_data" extra that
 * toConfirmIdCardActivity puts in. initData fills the name field and two text blocks for the
 * card's front and back, and keeps the bean for the presenter. Submitting shows a loading state
 * and asks the presenter to confirm; the presenter can read the edited name, the address and the
 * bean through the view getters. It answers with dataCheckFail or ConfirmSucc, and both dismiss
 * the loading state.
 */
package com.fennoria.bianld.auth.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.ConfirmIdCardContract;
import com.fennoria.bianld.auth.presenter.ConfirmIdCardPresenterImpl;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;
import com.fennoria.bianld.utils.DateUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

public class ConfirmIdCardActivity extends BaseActivity<ConfirmIdCardContract.IConfirmIdCardPresenter>
        implements ConfirmIdCardContract.IConfirmIdCardView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_sfz_zm_retry)
    TextView mTvSfzZmRetry;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_sex_and_nation)
    TextView mTvSexAndNation;
    @BindView(R.id.tv_sfz_zm_detail_message)
    TextView mTvSfzZmDetailMessage;
    @BindView(R.id.tv_sfz_fm_retry)
    TextView mTvSfzFmRetry;
    @BindView(R.id.tv_sfz_fm_detail_message)
    TextView mTvSfzFmDetailMessage;
    @BindView(R.id.et_now_address)
    EditText mEtNowAddress;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;

    /**
     * Set once in initData from the launching intent; getIdCardData hands this same instance back
     * to the presenter.
     */
    private IdCardAuthResultBean mIdCardAuthResultBean;




    @Override
    protected ConfirmIdCardContract.IConfirmIdCardPresenter createPresenter() {
        return new ConfirmIdCardPresenterImpl(this);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("身份信息确认");

    }

    @Override
    protected void initData() {
        // The key must match the one written by toConfirmIdCardActivity, so this screen expects to
        // be opened through that launcher or with the same extra.
        mIdCardAuthResultBean = getIntent().getParcelableExtra("intent_id_card_data");
        // The name goes into an editable field so the user can correct it; getName later reads the
        // field, not the bean.
        mEtName.setText(mIdCardAuthResultBean.getName());
        mTvSexAndNation.setText("性别："+mIdCardAuthResultBean.getGender()+"\n民族："+
                mIdCardAuthResultBean.getNation());
        // Age and date of birth both come from the bean's birthday value; DateUtils turns the
        // first into an age and the second into a year-month-day string.
        mTvSfzZmDetailMessage.setText(new SpanUtils()
                .append("年龄：" + DateUtils.getAgeByBirth(mIdCardAuthResultBean.getBirthday()))
                .append("\n出生日期：" + DateUtils.longToStringYMD(mIdCardAuthResultBean.getBirthday()))
                .append("\n身份证号：" + mIdCardAuthResultBean.getIdNumber())
                .append("\n住址：" + mIdCardAuthResultBean.getAddress())
                .create());
        mTvSfzFmDetailMessage.setText(new SpanUtils()
                .append("签发机关：" + mIdCardAuthResultBean.getAgency())
                .append("\n有效期限：" + mIdCardAuthResultBean.getValidDateBegin() + "至" + mIdCardAuthResultBean.getValidDateEnd())
                .create());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_id_card;
    }

    /**
     * Back and both retry links just finish. Because toConfirmIdCardActivity leaves its caller
     * running, this returns to the launching screen, for example the ID card photo screen when
     * opened from its authSucc, so a side can be photographed again.
     */
    @OnClick({R.id.iv_back, R.id.tv_sfz_zm_retry, R.id.tv_sfz_fm_retry, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sfz_zm_retry:
                finish();
                break;
            case R.id.tv_sfz_fm_retry:
                finish();
                break;
            case R.id.tv_submit:
                showLoading();
                mPresenter.confirmIdCardData();
                break;
            default:
                break;
        }
    }

    @Override
    public void dataCheckFail(String msg) {
        // Dismissing before the toast ends the loading state that the submit click started.
        dismissLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getAddress() {
        return mEtNowAddress.getText().toString();
    }

    @Override
    public IdCardAuthResultBean getIdCardData() {
        return mIdCardAuthResultBean;
    }

    @Override
    public void ConfirmSucc() {
        dismissLoading();
        Intent intent = new  Intent(mContext, MinePrivilegeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MinePrivilegeActivity in the task is brought
        // forward and every activity above it is finished, including this one; with no existing
        // instance, a new one is started on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * 跳转
     *
     * @param context
     */
    public static void toConfirmIdCardActivity(Context context,IdCardAuthResultBean resultBean) {
        Intent intent = new Intent(context, ConfirmIdCardActivity.class);
        intent.putExtra("intent_id_card_data",resultBean);
        context.startActivity(intent);
    }
}
