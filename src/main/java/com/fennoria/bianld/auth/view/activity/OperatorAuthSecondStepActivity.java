/*
 * Runs the second step of operator authorization, where the user answers whatever verification the
 * remote task is waiting for. Task id, token, open id, mobile and password arrive as intent extras
 * from toOperatorAuthSecondStepActivity, and the presenter reads them back through the getters.
 * servicePollingSucc steers the flow: FAILURE ends the screen, COMPLETE sets mTaskStatus to 1 and
 * requests auth, WAIT shows the mobile and/or picture code inputs, and any other status polls
 * again. authSucc then polls again while mTaskStatus is 0, or shows a final dialog when it is 1. A
 * resend countdown shared across waits is cancelled in onDestroy.
 */
package com.fennoria.bianld.auth.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.OperatorAuthSecondStepContract;
import com.fennoria.bianld.auth.presenter.OperatorAuthSecondStepPresenterImpl;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.ServicePollingResultBean;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import java.util.Map;

/**
 * 运营商授权第二步（输入验证码）
 */

public class OperatorAuthSecondStepActivity extends BaseActivity<OperatorAuthSecondStepContract.IOperatorAuthSecondStepPresenter> implements OperatorAuthSecondStepContract.IOperatorAuthSecondStepView {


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
    @BindView(R.id.et_mobile_code)
    EditText mEtMobileCode;
    @BindView(R.id.tv_send_mobile_code)
    TextView mTvSendMobileCode;
    @BindView(R.id.ll_mobile_code)
    LinearLayout mLlMobileCode;
    @BindView(R.id.et_image_code)
    EditText mEtImageCode;
    @BindView(R.id.iv_image_code)
    ImageView mIvImageCode;
    @BindView(R.id.ll_image_code)
    LinearLayout mLlImageCode;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    /**
     * Task id and token start from the intent and are replaced by servicePwdCheckSucc.
     * mTaskWaitType stays null until a WAIT result arrives.
     */
    private String mMobile, mServicePwd, mTaskId, mToken, mOpenId, mTaskWaitType;
    private CountDownTimer mTimer;
    /**
     * 0 means waiting or failed and 1 means complete. authSucc uses this value to choose between
     * polling again and showing the final dialog.
     */
    private int mTaskStatus = 0;

    @Override
    protected OperatorAuthSecondStepContract.IOperatorAuthSecondStepPresenter createPresenter() {
        return new OperatorAuthSecondStepPresenterImpl(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_auth_second_step;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("运营商授权");
        // These keys must match those written by toOperatorAuthSecondStepActivity; an absent extra
        // reads as null.
        Intent intent = getIntent();
        mMobile = intent.getStringExtra("intent_mobile");
        mServicePwd = intent.getStringExtra("intent_service_pwd");
        mTaskId = intent.getStringExtra("intent_operator_auth_task_id");
        mToken = intent.getStringExtra("intent_operator_auth_token");
        mOpenId = intent.getStringExtra("intent_operator_auth_open_id");
        mTvMobile.setText(mMobile);
    }

    @Override
    protected void initData() {

        // Loading stays up across repeated polls. It is dismissed on a FAILURE or WAIT result, or
        // by dataCheckFail.
        showLoading();
        mPresenter.servicePolling();

    }


    @OnClick({R.id.iv_back, R.id.tv_send_mobile_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
                break;
            case R.id.tv_send_mobile_code:
                //发送验证码
                showLoading();
                mPresenter.sendMobileCode();
                break;
            case R.id.tv_submit:
                //提交
                showLoading();
                // While mTaskStatus is 0, a successful submit leads authSucc to poll again for the
                // task's next state.
                mPresenter.serviceAuth();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not only finish the screen; it opens
        // MinePrivilegeActivity like the back icon.
        MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
    }

    @Override
    public void dataCheckFail(String result) {
        dismissLoading();
        ToastUtils.showShort(result);
    }

    @Override
    public String getMobileCode() {
        return mEtMobileCode.getText().toString();
    }

    @Override
    public String getImageCode() {
        return mEtImageCode.getText().toString();
    }

    @Override
    public String getTaskWaitType() {
        return mTaskWaitType;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public String getServicePwd() {
        return mServicePwd;
    }

    @Override
    public String getOpenId() {
        return mOpenId;
    }

    @Override
    public String getAuthTaskId() {
        return mTaskId;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public int getTaskStatus() {
        return mTaskStatus;
    }

    @Override
    public void servicePwdCheckSucc(ServiceCodeAuthResultBean serviceCodeAuthResultBean) {

        // Only the task id and token are replaced, and the open id keeps its intent value. Polling
        // then restarts against the new task.
        mTaskId = serviceCodeAuthResultBean.getTaskId();
        mToken = serviceCodeAuthResultBean.getToken();
        mPresenter.servicePolling();

    }

    @Override
    public void servicePollingSucc(ServicePollingResultBean servicePollingResultBean) {

        // Each branch sets mTaskStatus before acting, so the presenter and authSucc see the latest
        // state.
        if (servicePollingResultBean.getTask_info().getStatus().equals("FAILURE")) {
            //失败
            mTaskStatus = 0;

            dismissLoading();
            ToastUtils.showShort(servicePollingResultBean.getTask_info().getError_message());
            // The toast shows the task's own error message before the screen closes, and the
            // return skips the rest.
            finish();

            return;

        } else if (servicePollingResultBean.getTask_info().getStatus().equals("COMPLETE")) {
            //成功
            mTaskStatus = 1;
            // Loading is left showing. This serviceAuth ends in authSucc with status 1, which
            // opens the dialog.
            mPresenter.serviceAuth();
            return;
        } else if (servicePollingResultBean.getTask_info().getStatus().equals("WAIT")) {
            //等待用户输入验证码
            dismissLoading();
            //0等待，1成功
            mTaskStatus = 0;
            judgeTaskWaitType(servicePollingResultBean);

        } else {
            // Any other status polls again at once with loading still shown, and no delay is added
            // here.
            mTaskStatus = 0;
            mPresenter.servicePolling();
        }

    }

    private void judgeTaskWaitType(ServicePollingResultBean servicePollingResultBean) {
        // Stored before the switch so getTaskWaitType reports it. A type other than the three
        // cases leaves the views unchanged.
        mTaskWaitType = servicePollingResultBean.getTask_info().getTask_wait().getType();
        //判断等待类型
        switch (servicePollingResultBean.getTask_info().getTask_wait().getType()) {
            case "MOBILE":
                // Mobile only: the picture row is hidden, and the resend label is greyed and
                // disabled until the countdown ends.
                mLlMobileCode.setVisibility(View.VISIBLE);
                mLlImageCode.setVisibility(View.GONE);
                mTvSendMobileCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorDDDDDD));
                mTvSendMobileCode.setEnabled(false);
                // Both inputs are cleared so that codes typed for an earlier wait are not
                // submitted again.
                mEtMobileCode.setText("");
                mEtImageCode.setText("");
                // Expiry is in seconds. For example, 60 gives a 60000 ms timer ticking every 1000
                // ms, and the label counts down to 0. A countdown still running from an earlier wait
                // is cancelled first.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new CountDownTimer(servicePollingResultBean.getTask_info().getTask_wait().getExpiry() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 45300 ms left shows 45.
                        mTvSendMobileCode.setText("重发" + (millisUntilFinished / 1000) + "S");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the label turns to the accent colour and is
                        // enabled again so a new code can be requested.
                        mTvSendMobileCode.setText("重新获取验证码");
                        mTvSendMobileCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                        mTvSendMobileCode.setEnabled(true);
                    }
                };
                mTimer.start();

                break;
            //图片
            case "PICTURE":
                // Picture only: the mobile row is hidden and the captcha is decoded from the
                // base64 text in task_wait.
                mLlMobileCode.setVisibility(View.GONE);
                mLlImageCode.setVisibility(View.VISIBLE);
                mEtMobileCode.setText("");
                mEtImageCode.setText("");
                mIvImageCode.setImageBitmap(base64ToBitmap(servicePollingResultBean.getTask_info().getTask_wait().getPicture()));
                break;
            //手机验证码和图片结合
            case "MOBILE_PICTURE":
                // Both rows are shown, and old input is cleared and resend disabled the same way
                // as for MOBILE.
                mLlMobileCode.setVisibility(View.VISIBLE);
                mLlImageCode.setVisibility(View.VISIBLE);
                mEtMobileCode.setText("");
                mEtImageCode.setText("");
                mTvSendMobileCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorDDDDDD));
                mTvSendMobileCode.setEnabled(false);
                // Unlike MOBILE, an existing timer is kept, so it runs for the expiry it was first
                // built with. start restarts it from that full length.
                if (mTimer == null) {
                    mTimer = new CountDownTimer(servicePollingResultBean.getTask_info().getTask_wait().getExpiry() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvSendMobileCode.setText("重发" + (millisUntilFinished / 1000) + "S");
                        }

                        @Override
                        public void onFinish() {
                            mTvSendMobileCode.setText("重新获取验证码");
                            mTvSendMobileCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                            mTvSendMobileCode.setEnabled(true);
                        }
                    };
                }
                mTimer.start();
                mIvImageCode.setImageBitmap(base64ToBitmap(servicePollingResultBean.getTask_info().getTask_wait().getPicture()));

                break;

        }


    }

    /**
     * base64转为bitmap
     */
    private Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed text. decodeByteArray returns
        // null when the bytes are not an image, and setImageBitmap(null) leaves the view empty.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void authSucc() {

        // Status 0 means the task was waiting when the codes were submitted, so polling resumes to
        // learn its next state. Status 1 means the task is complete, so the final dialog is shown.
        if (mTaskStatus == 0) {
            mPresenter.servicePolling();
        } else if (mTaskStatus == 1) {
            // initSucc hides the cancel button and its divider, leaving submit, and either button
            // id opens MinePrivilegeActivity.
            CommonDialog.newInstance("您的特权申请已提交", "", "", "")
                    .setMargins(42, true)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager())
                    .setOnViewInitListener(new BaseDialogFragment.OnViewInitListener() {
                        @Override
                        public void initSucc(View view) {

                            view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                            view.findViewById(R.id.view_line).setVisibility(View.GONE);
                        }
                    })
                    .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                        @Override
                        public void onViewClick(int viewId, Map<String, Object> bundle) {

                            switch (viewId) {

                                case R.id.tv_submit:
                                    MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
                                    break;
                                case R.id.tv_cancel:
                                    MinePrivilegeActivity.toMinePrivilegeActivity(mContext, true);
                                    break;

                            }
                        }
                    });

        }

    }

    @Override
    public void applyPrivilegeSucc() {
        // This screen stays in the back stack, because it is not finished here.
        dismissLoading();
        startActivity(new Intent(mContext, AuthResultActivity.class));
    }


    public static void toOperatorAuthSecondStepActivity(Context activity,
                                                        String taskId, String token, String openId, String mobile, String servicePwd) {

        // The five extras are read back by key in initView, so the keys here and there must stay
        // identical.
        Intent intent = new Intent(activity, OperatorAuthSecondStepActivity.class);
        intent.putExtra("intent_operator_auth_task_id", taskId);
        intent.putExtra("intent_operator_auth_token", token);
        intent.putExtra("intent_operator_auth_open_id", openId);
        intent.putExtra("intent_mobile", mobile);
        intent.putExtra("intent_service_pwd", servicePwd);
        activity.startActivity(intent);
    }

}
