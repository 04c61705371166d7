/*
 * Runs the account screen. On every resume it decides whether the user is logged in from the
 * stored "cookie" preference and switches between the logged-in and logged-out layouts. For a
 * logged-in user it also shows a loading indicator and asks the presenter for user info. The
 * presenter answers through getUserInfoSucc, logoutSucc or requestFail, and these end the loading
 * or refresh state and fill in the account number, the bill entry and the privilege row. Taps on
 * the bound views all go to onViewClicked, which sends logged-out users to LoginActivity for the
 * protected entries. The privilege row is a span-built text with a clickable apply link, so its
 * TextView needs a link movement method from initView onward.
 */
package com.fennoria.bianld.mine.view.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.BuildConfig;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.view.activity.MinePrivilegeActivity;
import com.fennoria.bianld.base.BaseFragment;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.index.contract.IMineContract;
import com.fennoria.bianld.index.presenter.MinePresenterImpl;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.mine.view.activity.MyBillsActivity;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.mine.view.activity.MyTransferRecordActivity;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.SPUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import java.util.Map;

/**
 * Acts as the view side of the mine contract. mPresenter is not declared here, so it comes from
 * BaseFragment, which is typed by the presenter interface that createPresenter returns.
 */
public class MineFragment extends BaseFragment<IMineContract.IMinePresenter> implements IMineContract.IMineView {

    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.ll_no_login)
    LinearLayout mLlNoLogin;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_transfer_record)
    TextView mTvTransferRecord;
    @BindView(R.id.tv_my_publish)
    TextView mTvMyPublish;
    @BindView(R.id.tv_my_bill)
    TextView mTvMyBill;
    @BindView(R.id.tv_join_us)
    TextView mTvJoinUs;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;
    @BindView(R.id.tv_logout)
    SuperTextView mTvLogout;
    @BindView(R.id.tv_mine_privilege)
    TextView mTvMinePrivilege;
    @BindView(R.id.tv_apply_privilege)
    TextView mTvApplyPrivilege;
    @BindView(R.id.tv_memeber)
    TextView mTvMemeber;
    @BindView(R.id.tv_surplus_time)
    SuperTextView mTvSurplusTime;
    @BindView(R.id.cl_login)
    ConstraintLayout mClLogin;
    /**
     * Starts as true and is recomputed from the stored cookie on every onResume. Only the transfer
     * record, publish and privilege click cases read it. onRefresh does not update it.
     */
    private boolean mIsLogin = true;

    /**
     * Passes no arguments, so the fragment reads all its state from preferences and the presenter
     * when it resumes.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected IMineContract.IMinePresenter createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // The fragment itself is the refresh listener, so a pull-to-refresh gesture lands in
        // onRefresh below.
        mSrlRefresh.setOnRefreshListener(this);
        // ClickableSpan taps are delivered only while a LinkMovementMethod is set. Without this
        // line the apply link built in getUserInfoSucc and setPrivilegeStatus would show but not
        // respond.
        mTvMemeber.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing preference and a
        // cleared one both mean logged out.
        mIsLogin = !TextUtils.isEmpty(SPUtils.getInstance().getString("cookie"));
        if (mIsLogin) {
            mLlNoLogin.setVisibility(View.GONE);
            mClLogin.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.VISIBLE);
            mIvHeadImg.setImageResource(R.drawable.icon_default_login_head_img);
            // The loading indicator shown here is dismissed by getUserInfoSucc, or is left to the
            // base class through requestFail on failure.
            showLoading();
            mPresenter.getUserInfo();
        } else {
            mLlNoLogin.setVisibility(View.VISIBLE);
            mClLogin.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.GONE);
            // The bill entry is hidden whenever the user is logged out. When the user is logged
            // in, this branch leaves it alone and getUserInfoSucc sets it from the user type.
            mTvMyBill.setVisibility(View.GONE);
            mIvHeadImg.setImageResource(R.drawable.icon_default_no_login_head_img);
        }
    }

    @Override
    public void onRefresh() {
        // This reads the cookie from CookieManager rather than from the preference used in
        // onResume. It changes only the no-login and mobile views and leaves mIsLogin unchanged.
        if (!TextUtils.isEmpty(CookieManager.getCookie())) {
            mPresenter.getUserInfo();
            mLlNoLogin.setVisibility(View.GONE);
            mTvMobile.setVisibility(View.VISIBLE);
        } else {
            // No request is made without a cookie, so no callback would ever stop the spinner. It
            // has to be stopped here or it would keep spinning.
            mSrlRefresh.setRefreshing(false);
            mLlNoLogin.setVisibility(View.VISIBLE);
            mTvMobile.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_head_img, R.id.ll_no_login, R.id.tv_transfer_record, R.id.tv_my_bill, R.id.tv_my_publish, R.id.tv_join_us, R.id.tv_about_us, R.id.tv_logout, R.id.tv_mine_privilege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_img:
                // The head image opens login only when there is no cookie. A tap while logged in
                // does nothing.
                if (TextUtils.isEmpty(CookieManager.getCookie())) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_transfer_record:
                if (!mIsLogin) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyTransferRecordActivity.class));
                }
                break;
            case R.id.tv_join_us:
                // WebActivity receives only a relative page name, with no host in it.
                WebActivity.toWebActivity(mContext, "addBusiness.html");
                break;
            case R.id.ll_no_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.tv_my_publish:
                if (!mIsLogin) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyPublishActivity.class));
                }
                break;
            case R.id.tv_about_us:
                // The "about" page URL carries the value from BuildConfig.VERSION_NAME as its id query parameter.
                WebActivity.toWebActivity(mContext, "safe.html?id=" + BuildConfig.VERSION_NAME);
                break;
            case R.id.tv_my_bill:
                // Unlike the neighbouring entries, this case does no login check. The entry is
                // hidden while logged out and is shown only when getUserInfoSucc sees user type 1.
                startActivity(new Intent(mContext, MyBillsActivity.class));
                break;
            case R.id.tv_mine_privilege:
                if (!mIsLogin) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MinePrivilegeActivity.class));
                }
                break;
            case R.id.tv_logout:
                // The dialog asks the user to confirm logging out, and setOutCancel(false) is
                // passed along with it. Only a click on tv_submit reaches the presenter. Any other
                // view id reported by the dialog falls through the inner switch and does nothing.
                CommonDialog.newInstance("确认退出登录吗？", "", "", "")
                        .setMargins(43, true)
                        .setOutCancel(false)
                        .show(getChildFragmentManager())
                        .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                            @Override
                            public void onViewClick(int viewId, Map<String, Object> map) {
                                switch (viewId) {
                                    case R.id.tv_submit:
                                        // The loading indicator is shown before the logout
                                        // request, and logoutSucc dismisses it.
                                        showLoading();
                                        mPresenter.logout();
                                        break;
                                }
                            }
                        });

                break;
        }
    }

    @Override
    public void getUserInfoSucc(UserInfoBean bean) {
        // Dismissing the loading indicator and stopping the spinner first means both end even if
        // the fields read below are absent.
        dismissLoading();
        mSrlRefresh.setRefreshing(false);
        // This line expects both bean.getAccount() and getUser() to be non-null, and it throws a
        // NullPointerException otherwise.
        mTvMobile.setText(bean.getAccount().getUser().getAccount());
        // User type 0 hides the bill entry and 1 shows it. Any other value leaves the entry's
        // visibility as it was before.
        if (bean.getAccount().getUser().getUserType() == 0) {
            mTvMyBill.setVisibility(View.GONE);
        } else if (bean.getAccount().getUser().getUserType() == 1) {
            mTvMyBill.setVisibility(View.VISIBLE);
        }
        // With no certification map or no privilege object, this shows the same "not yet
        // privileged, apply now" state as status 0. That keeps setPrivilegeStatus from ever
        // dereferencing a null privilege.
        if (bean.getAccount().getCertificationMap() == null || bean.getAccount().getCertificationMap().getPrivilege() == null) {
            mTvSurplusTime.setVisibility(View.GONE);
            mTvApplyPrivilege.setVisibility(View.VISIBLE);
            mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_no_privileged_member), null, null, null);
            String mineStatusStr = "您还未获得特权，";
            mTvMemeber.setText(new SpanUtils().append(mineStatusStr)
                    .append("立即申请")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Tapping the apply link opens the same screen as the
                            // tv_mine_privilege entry, but without that entry's login check.
                            startActivity(new Intent(mContext, MinePrivilegeActivity.class));

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Turning the underline off and using colorA46600 makes the link look
                            // like styled text rather than a default hyperlink.
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(mContext, R.color.colorA46600));
                        }
                    }).create());
        } else {
            setPrivilegeStatus(bean);
        }
    }


    //设置特权状态
    private void setPrivilegeStatus(UserInfoBean bean) {
        // Statuses 0, 1 and 4 all show the not-privileged state with an apply link. Status 2 shows
        // an active member with the days left, and status 3 shows an expired privilege with a
        // reapply link. Any other value leaves the privilege views as they were.
        switch (bean.getAccount().getCertificationMap().getPrivilege().getStatus()) {
            case 0:
                mTvSurplusTime.setVisibility(View.GONE);
                mTvApplyPrivilege.setVisibility(View.VISIBLE);
                mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_no_privileged_member), null, null, null);
                String mineStatusStr = "您还未获得特权，";
                mTvMemeber.setText(new SpanUtils().append(mineStatusStr)
                        .append("立即申请")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                startActivity(new Intent(mContext, MinePrivilegeActivity.class));

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorA46600));
                            }
                        }).create());
                break;
            case 1:
                mTvSurplusTime.setVisibility(View.GONE);
                mTvApplyPrivilege.setVisibility(View.VISIBLE);
                mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_no_privileged_member), null, null, null);
                mTvMemeber.setText(new SpanUtils().append("您还未获得特权，")
                        .append("立即申请")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                startActivity(new Intent(mContext, MinePrivilegeActivity.class));

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorA46600));
                            }
                        }).create());
                break;
            case 2:
                mTvSurplusTime.setVisibility(View.VISIBLE);
                mTvApplyPrivilege.setVisibility(View.GONE);
                mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_privileged_member), null, null, null);
                mTvMemeber.setText("特权会员");
                // The due date minus the current time gives the milliseconds left, and integer
                // division truncates that to whole days. For example, 3.5 days left is 302,400,000
                // ms, and 302400000/1000/60/60/24 gives 3, so the text reads "3 days remaining".
                long endTime = bean.getAccount().getCertificationMap().getPrivilege().getDueDate() - System.currentTimeMillis();
                mTvSurplusTime.setCenterString("特权剩余" + endTime / 1000 / 60 / 60 / 24 + "天");
                break;
            case 3:
                mTvSurplusTime.setVisibility(View.VISIBLE);
                mTvApplyPrivilege.setVisibility(View.GONE);
                mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_no_privileged_member), null, null, null);
                // An expired privilege always shows a fixed zero-day count instead of computing it
                // from the due date.
                mTvSurplusTime.setCenterString("特权剩余0天");
                mTvMemeber.setText(new SpanUtils().append("您的特权已失效，")
                        .append("重新申请")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                startActivity(new Intent(mContext, MinePrivilegeActivity.class));

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorA46600));
                            }
                        }).create());
                break;
            case 4:
                mTvSurplusTime.setVisibility(View.GONE);
                mTvApplyPrivilege.setVisibility(View.VISIBLE);
                mTvMemeber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_no_privileged_member), null, null, null);
                mTvMemeber.setText(new SpanUtils().append("您还未获得特权，")
                        .append("立即申请")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                startActivity(new Intent(mContext, MinePrivilegeActivity.class));

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.colorA46600));
                            }
                        }).create());
                break;
        }
    }

    @Override
    public void logoutSucc() {
        dismissLoading();
        // The cookie is cleared in CookieManager and the preference is removed. As a result, the
        // next onResume and onRefresh both see a logged-out user.
        CookieManager.setCookie("");
        ToastUtils.showShort("退出登录成功");
        SPUtils.getInstance().remove("cookie");
        // After logout this navigates to MainActivity, passing 0 as its argument, instead of only
        // refreshing this fragment.
        MainActivity.toMainActivity(mContext, 0);
    }

    @Override
    public void requestFail(String errorCode) {
        super.requestFail(errorCode);
        // The spinner is stopped on any failed request, and loading and error display are left to
        // the base class's requestFail.
        mSrlRefresh.setRefreshing(false);
    }
}
