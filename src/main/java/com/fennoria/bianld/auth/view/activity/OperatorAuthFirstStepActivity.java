/*
 * Drives the first screen of operator authorization, where the user enters a mobile number and a
 * service password. On start it shows loading and asks the presenter for the user's plain info,
 * which fills the mobile field, and for an existing task id. A task in status 0 or 1 skips
 * straight to the second step. Submit asks the presenter to authenticate the service code, and
 * success also opens the second step with the entered mobile and password. The presenter reads
 * inputs through getMobile and getServiceCode, reports rejections through dataCheckFail, and back
 * always goes to MinePrivilegeActivity.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.OperatorAuthFirstStepContract;
import com.fennoria.bianld.auth.presenter.OperatorAuthFirstStepPresenterImpl;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.TaskIdResultBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * 运营商授权第一步
 */
public class OperatorAuthFirstStepActivity extends BaseActivity<OperatorAuthFirstStepContract.IOperatorAuthFirstStepPresenter> implements OperatorAuthFirstStepContract.IOperatorAuthFirstStepView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_mobile)
    EditText mTvMobile;
    @BindView(R.id.et_service_pwd)
    EditText mEtServicePwd;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @Override
    protected OperatorAuthFirstStepContract.IOperatorAuthFirstStepPresenter createPresenter() {
        return new OperatorAuthFirstStepPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_auth_first_step;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("运营商授权");


        mTvTip.setText(new SpanUtils()
                .append("1.如果您不知道服务密码，建议拨打以下通讯运营商客服电话咨询：")
                .append("移动10086 / 联通10010 / 电信10000\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                .append("2.运营商授权服务由富数科技提供\n")
                .append("3.仅支持中国大陆的电信、移动、联通运营商。")
                .create());
    }

    @Override
    protected void initData() {

        // Both requests start together under one loading indicator. getTaskIdSucc or dataCheckFail
        // dismisses it, while getUnencryptedUserInfoSucc leaves it shown.
        showLoading();
        mPresenter.getUnencryptedUserInfo();
        mPresenter.getTaskId();

    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
                break;
            case R.id.tv_submit:
                //运营商授权
                showLoading();
                mPresenter.serviceCodeAuth();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so system back opens MinePrivilegeActivity with the
        // same flag as the back icon instead of only finishing.
        MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
    }

    @Override
    public void dataCheckFail(String result) {
        dismissLoading();
        ToastUtils.showShort(result);
    }

    @Override
    public String getMobile() {
        return mTvMobile.getText().toString();
    }

    @Override
    public String getServiceCode() {
        return mEtServicePwd.getText().toString();
    }

    @Override
    public void getUnencryptedUserInfoSucc(UnencryptedUserInfoBean unencryptedUserInfoBean) {
        mTvMobile.setText(unencryptedUserInfoBean.getPhoneNumber());
    }

    @Override
    public void getUserInfoSucc(boolean needAuth) {
        // When needAuth is true nothing happens, and the user stays on this form.
        if (!needAuth) {
            ToastUtils.showShort("已认证");
            finish();
        }
    }


    @Override
    public void getTaskIdSucc(TaskIdResultBean taskIdResultBean) {
        dismissLoading();
        // Forwards only for a non-null bean with a task id and a status of 0 or 1. For example,
        // status 2 only dismisses loading and keeps this form open. The mobile and password passed
        // on are whatever the fields hold at this moment.
        if (taskIdResultBean != null && taskIdResultBean.getTaskId() != null && (taskIdResultBean.getTaskStatus() == 0 || taskIdResultBean.getTaskStatus() == 1)) {
            OperatorAuthSecondStepActivity.toOperatorAuthSecondStepActivity(mContext,
                    taskIdResultBean.getTaskId(),
                    taskIdResultBean.getToken(),
                    taskIdResultBean.getOpenId(),
                    getMobile(),
                    getServiceCode());
        }
    }

    @Override
    public void authSucc(ServiceCodeAuthResultBean serviceCodeAuthResultBean) {
        dismissLoading();
        // Always forwards, using the task id, token and open id from the auth result together with
        // the current field values.
        OperatorAuthSecondStepActivity.toOperatorAuthSecondStepActivity(mContext,
                serviceCodeAuthResultBean.getTaskId(),
                serviceCodeAuthResultBean.getToken(),
                serviceCodeAuthResultBean.getOpenId(),
                getMobile(),
                getServiceCode());
    }
}
