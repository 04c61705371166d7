/*
 * A login screen where the user enters a mobile number, a picture captcha and an SMS code, then
 * logs in through a presenter. On start it asks the presenter for a captcha token and loads the
 * matching image. The field texts and the token are exposed to the presenter through the contract
 * getters. One text watcher, shared by the three fields, enables the send-code and login buttons
 * only when the needed fields are filled. A shared mIsCountDown flag keeps the send-code button
 * locked during a 60-second resend countdown that starts after a code is sent. Presenter callbacks
 * close the loading indicator and then show a toast or open the main screen.
 */
package com.fennoria.bianld.index.view.activity;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.bumptech.glide.Glide;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.index.contract.LoginContract;
import com.fennoria.bianld.index.presenter.LoginPresenterImpl;
import com.fennoria.bianld.utils.SPUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.concurrent.TimeUnit;

/**
 * 登录页面
 *
 */

public class LoginActivity extends BaseActivity<LoginContract.ILoginPresenter> implements LoginContract.ILoginView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_image_code)
    EditText mEtImageCode;
    @BindView(R.id.iv_image_code)
    ImageView mIvImageCode;
    @BindView(R.id.et_mobile_code)
    EditText mEtMobileCode;
    @BindView(R.id.tv_send_mobile_code)
    SuperTextView mTvSendMobileCode;
    @BindView(R.id.tv_login)
    SuperTextView mTvLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;

    /**
     * True from a successful code send until the countdown finishes. While it is true, the text
     * watcher leaves the send-code button alone, so typing cannot re-enable it mid countdown.
     */
    private boolean mIsCountDown = false;
    /**
     * Starts as the empty string and is replaced in getImageCodeSucc. getImageCodeToken returns ""
     * until the first token arrives.
     */
    private String mImageCodeToken = "";
    private long mLastTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Both buttons start disabled because every field starts empty; the shared watcher enables
        // them as text is typed.
        mTvTitle.setText("登录");
        mTvSendMobileCode.setEnabled(false);
        mTvLogin.setEnabled(false);
        listeneEditText();
        rxClick();

        //底部文字
        mTvRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the agreement line from a plain lead-in and two clickable titles, each opening a
        // web page by its html file name.
        mTvRegisterAgreement.setText(
                new SpanUtils()
                        .append("点击登录即表示同意")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorCCCCCC))
                        .append("《注册协议》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebActivity.toWebActivity(mContext, "register_agreement.html");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // super runs first so the default link styling is applied, then
                                // the underline is removed and the colour is replaced.
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                            }
                        })
                        .append("《免责声明》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebActivity.toWebActivity(mContext, "disclaimer.html");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                            }
                        })
                        .create()
        );
    }

    @Override
    protected void initData() {
        // The captcha image is not loaded here; it is loaded in getImageCodeSucc once a token is
        // returned.
        mPresenter.getImageCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update the
        // button after the activity is destroyed. The field is then cleared.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_image_code, R.id.tv_send_mobile_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the captcha image requests a new one; the new token then replaces the old
            // one in getImageCodeSucc.
            case R.id.iv_image_code:
                mPresenter.getImageCode();
                break;
            case R.id.tv_send_mobile_code:
                // The loading indicator shown here is closed in getMobileCodeSucc or
                // dateCheckFail.
                showLoading();
                mPresenter.getMobileCode();
                break;
            default:
        }
    }


    /**
     * 监听edittext是否为空，设置文字颜色
     */
    private void listeneEditText() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
             }

            @Override
            public void afterTextChanged(Editable s) {
                // During a countdown the send-code button keeps its grey, disabled state.
                // Otherwise it needs both the mobile number and the captcha text: for example, a
                // filled mobile number with an empty captcha leaves it disabled.
                if (!mIsCountDown) {
                    if (TextUtils.isEmpty(mEtMobile.getText().toString()) || TextUtils.isEmpty(mEtImageCode.getText().toString())) {
                        mTvSendMobileCode.setEnabled(false);
                        mTvSendMobileCode.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorE6D2B5))
                                .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorE6D2B5))
                                .useShape();
                    } else {
                        mTvSendMobileCode.setEnabled(true);
                        mTvSendMobileCode.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                                .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                                .useShape();
                    }
                }
                // Login needs all three fields to be non-empty, whatever the countdown state. For
                // example, mobile and captcha filled with the SMS code empty keeps login disabled.
                if (TextUtils.isEmpty(mEtMobile.getText().toString()) || TextUtils.isEmpty(mEtImageCode.getText().toString())
                        || TextUtils.isEmpty(mEtMobileCode.getText().toString())) {
                    mTvLogin.setEnabled(false);
                    mTvLogin.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorE6D2B5))
                            .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorE6D2B5))
                            .useShape();
                } else {
                    mTvLogin.setEnabled(true);
                    mTvLogin.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                            .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                            .useShape();
                }
            }
        };
        // The same watcher is added to all three fields, so editing any one of them re-checks both
        // buttons against the current text of all three.
        mEtMobile.addTextChangedListener(watcher);
        mEtImageCode.addTextChangedListener(watcher);
        mEtMobileCode.addTextChangedListener(watcher);
    }


    @SuppressLint("CheckResult")
    public void rxClick() {
        // throttleFirst passes the first click and drops further clicks for the next 1000 ms, so a
        // quick double tap starts only one login and one loading indicator. The returned
        // subscription is not kept, which is why the CheckResult warning is suppressed.
        RxView.clicks(mTvLogin).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        showLoading();
                        mPresenter.login();
                    }
                });
    }

    /**
     * 获取手机号
     */
    @Override
    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    /**
     * 获取图片验证码token
     */
    @Override
    public String getImageCodeToken() {
        // Returns the token from the most recent getImageCodeSucc, or "" if none has arrived yet.
        return mImageCodeToken;
    }

    /**
     * 获取图片验证码
     */
    @Override
    public String getImageCode() {
        return mEtImageCode.getText().toString();
    }

    /**
     * 获取手机验证码
     */
    @Override
    public String getMobileCode() {
        return mEtMobileCode.getText().toString();
    }

    /**
     * 校验失败，提示信息
     */
    @Override
    public void dateCheckFail(String msg) {
        // Closes the loading indicator opened by send-code or login before showing the message.
        dismissLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * 保存图片验证码token并加载验证码图片
     */
    @Override
    public void getImageCodeSucc(String imgToken) {
        // The token is stored before the image loads, so getImageCodeToken matches the captcha on
        // screen. The image URL is the configured prefix with the token appended.
        mImageCodeToken = imgToken;
        Glide.with(mContext).load(HttpConfig.IMAGE_CODE_URL_TOKEN + imgToken).into(mIvImageCode);
    }

    /**
     * 倒计时类
     */
    private CountDownTimer mTimer;

    @Override
    public void getMobileCodeSucc() {
        dismissLoading();
        // The button turns grey and disabled for the length of the countdown.
        mTvSendMobileCode.setEnabled(false);
        mTvSendMobileCode.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorDDDDDD))
                .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorDDDDDD))
                .useShape();
        // The flag is set before the timer starts, so any text change during the countdown cannot
        // re-enable the button.
        mIsCountDown = true;
        // The timer is created on the first successful send and the same instance is started again
        // on later sends.
        if (mTimer == null) {
            // Runs 60 000 ms in total, with a tick every 1000 ms.
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left, truncated by integer division: 59 400 ms
                    // remaining shows "重发59S".
                    mTvSendMobileCode.setCenterString("重发" + millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    // Clears the flag and restores the enabled look and label. The button is
                    // enabled even if the mobile or captcha field is empty now; it is only
                    // re-checked on the next text change.
                    mIsCountDown = false;
                    mTvSendMobileCode.setEnabled(true);
                    mTvSendMobileCode.setShapeStrokeColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                            .setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorCCA46B))
                            .useShape();
                    mTvSendMobileCode.setCenterString("获取验证码");
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void loginSucc() {
        dismissLoading();
        ToastUtils.showShort("登录成功");
        // Opens the main screen with argument 0; this screen is not finished here.
        MainActivity.toMainActivity(mContext, 0);
    }


    /**
     * 切换服务器
     */
    private void serviceChange() {
        mTlToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mLastTime < 1000) {
                    String serviceType = SPUtils.getInstance("service_type").getString("api_service", "dev");
                    if (serviceType.equals("dev")) {
                        SPUtils.getInstance("service_type").put("api_service", "test", true);
                    } else if (serviceType.equals("test")) {
                        SPUtils.getInstance("service_type").put("api_service", "dev", true);
                    }
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    PendingIntent restartIntent = PendingIntent.getActivity(mContext, 123456, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                    AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // 100毫秒后重启应用
                    System.exit(0);
                }
                mLastTime = System.currentTimeMillis();
            }
        });
    }
}
