/*
 * Drives a page where the user passes authentication steps in a set order and then applies for a
 * privilege. initData asks the presenter for the data-agreement info, and onResume asks for user
 * info each time the page comes to the front. The view-contract callbacks store the agreement flag
 * and URL, redraw the status headline and submit button from the step statuses, and fill the step
 * list. Tapping a step opens its auth screen only if it is the current step. The liveness step
 * first requests permissions, and its result feeds livingAuth.
 */
package com.fennoria.bianld.auth.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.mine.MinePrivilegeAuthAdapter;
import com.fennoria.bianld.auth.contract.MinePrivilegeContract;
import com.fennoria.bianld.auth.presenter.MinePrivilegePresenterImpl;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.entity.mine.AgreementResultBean;
import com.fennoria.bianld.entity.mine.PrivilegeDetailBean;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.view.activity.PdfActivity;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.MoneyUtils;
import com.fennoria.bianld.utils.SPUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

//我的特权:依次认证
public class MinePrivilegeActivity extends BaseActivity<MinePrivilegeContract.IMinePrivilegePresenter> implements MinePrivilegeContract.IMinePrivilegeView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_privilege_status)
    TextView mTvPrivilegeStatus;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rv_privilege)
    RecyclerView mRvPrivilege;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private MinePrivilegeAuthAdapter mMinePrivilegeAuthAdapter;
    /**
     * These three flags are recomputed on every initDataSucc call and decide which headline and
     * which submit-button state are shown.
     */
    private boolean mIsAllApply = false;//全部认证
    private boolean mHasOneApply = false;//或其中一个认证
    private boolean mIsAllNotApply = true;//全部未认证
    /**
     * Set in getDataAcquisitionSucc; when the agreement link is tapped, it chooses between the PDF
     * at mAgreementUrl and the cookie-keyed web page.
     */
    private boolean mIsAgreement = false;//数据协议
    private String mAgreementUrl = "";

    /**
     * Index of the step the user may act on now; item clicks at any other position are ignored.
     */
    private int mCurrentAuth; //当前认证
    private RxPermissions mRxPermissions;//权限
    /**
     * Both permissions are needed: RxPermissions' request over this array emits true only when
     * every permission in it is granted.
     */
    private String[] mNeedPermissions = {
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE//SD卡文件读写权限
    };

    @Override
    protected MinePrivilegeContract.IMinePrivilegePresenter createPresenter() {
        return new MinePrivilegePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_privilege;//显示的容器
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的特权");//设置标题

        //超连接(认证即表示同意)
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//textview的超链接实现方式 之 代码写法
        // The agreement sentence is built as styled spans; the link part responds to taps only
        // because of the LinkMovementMethod set on the line above.
        mTvAgreement.setText(new SpanUtils().append("认证即表示同意").setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                //富文本
                .append("《数据获取和使用协议》\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.colorD19B4A))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Until getDataAcquisitionSucc has run, mIsAgreement is false and a tap
                        // goes to the web-page branch.
                        if (mIsAgreement) {
                            PdfActivity.toPdfActivity(mContext, mAgreementUrl , "数据获取和使用协议");//mAgreementUrl = agreementUrl传值过来的

                        } else {
                            //获取cookie,制作链接
                            String cookie = SPUtils.getInstance().getString("cookie");
                            // The stored cookie is placed into the authkey query parameter of the
                            // protocol page path.
                            WebActivity.toWebActivity(mContext, String.format("info_protocol.html?authkey=%s", cookie));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);

                        ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));//超链接颜色
                        // Drawing the link in gold with no underline replaces the default link
                        // style that super applied.
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }).create());
        //请求的权限,先写在这
        mRxPermissions = new RxPermissions(this);//运行时权限请求
    }


    //从v层业务类中 获取数据
    @Override
    protected void initData() {
        // The loading indicator is dismissed in getDataAcquisitionSucc.
        showLoading();//显示加载
        //1.确权协议
        mPresenter.getDataAcquisition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page comes back to the front, so returning from an auth screen
        // reloads the step statuses.
        showLoading();//显示加载
        //用户信息
        mPresenter.getUserInfo();//"用户认证进度..."
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //101 活体
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Saved before livingAuth is requested, so getLivingFileId returns the new code.
            mLivingFileId = data.getStringExtra("intent_living_code");
            showLoading();//显示加载
            mPresenter.livingAuth();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //右上角返回
            case R.id.iv_back:
                finish();
                break;
            //立即申请
            case R.id.tv_submit:

                showLoading();//显示加载
                // initDataSucc enables the submit view only when the entry at index 5 has status 0
                // or 3.
                mPresenter.apply();
                break;
            default:
                break;
        }
    }

    private void applyPermission() {
        //照相机权限
        mRxPermissions.request(mNeedPermissions)//请求权限
                .subscribe(new Consumer<Boolean>() {//Consumer<是否请求权限成功>
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // granted is true only when both camera and storage are allowed; otherwise
                        // a toast asks for camera permission and nothing is launched.
                        if (granted) {
                            startActivityForResult(new Intent(mContext, SilentLivenessActivity.class), 101);//101 活体
                        } else {
                            ToastUtils.showShort("请先获取照相机权限");
                        }
                    }
                });
    }


    private void initRecyclerView() {
        // Starts empty; the data arrives through setNewData at the end of initDataSucc.
        mMinePrivilegeAuthAdapter = new MinePrivilegeAuthAdapter(new ArrayList<>());

        mRvPrivilege.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 10dp spacing between rows and also draws it after the last row.
        mRvPrivilege.addItemDecoration(new LinearItemDecoration.Builder()//画笔
                .setWidth(DensityUtils.dip2px(mContext, 10))//默认高度
                .setIsLastItemHasLine(true)//最后一项有画笔
                .build());
        mRvPrivilege.setAdapter(mMinePrivilegeAuthAdapter);

        //点击条目事件
        mMinePrivilegeAuthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //只有当前项显示时,才响应
                if (position == mCurrentAuth) {
                    switch (mMinePrivilegeAuthAdapter.getItem(position).getType()) {
                        //地址认证
                        case 1:
                            // Status 3 passes this page's class to the auth screen and any other
                            // status passes null; the ID-card and bank-card steps follow the same
                            // pattern.
                            if (mMinePrivilegeAuthAdapter.getItem(position).getStatus() == 3) {//未通过
                                //进入认证
                                AddressAuthActivity.toAddressAuthActivity(mContext, MinePrivilegeActivity.class);

                            } else {
                                AddressAuthActivity.toAddressAuthActivity(mContext, null);
                            }
                            break;
                        //身份证认证
                        case 2:

                            if (mMinePrivilegeAuthAdapter.getItem(position).getStatus() == 3) {//未通过
                                //进入认证
                                IdCardAuthActivity.toIdCardAuthActivity(mContext, MinePrivilegeActivity.class);

                            } else {
                                IdCardAuthActivity.toIdCardAuthActivity(mContext, null);
                            }

                            break;
                        //活体认证
                        case 3:
                            // Liveness has no form screen here; it goes through the permission
                            // request and then the liveness activity, whose result is handled in
                            // onActivityResult.
                            applyPermission();
                            break;
                        //银行卡认证
                        case 4:
                            if (mMinePrivilegeAuthAdapter.getItem(position).getStatus() == 3) {//未通过
                                //进入认证
                                BankCardAuthActivity.toBankCardAuthActivity(mContext, MinePrivilegeActivity.class);
                            } else {
                                BankCardAuthActivity.toBankCardAuthActivity(mContext, null);
                            }
                            break;
                        //运营商认证
                        case 5:
                            // The operator step always opens its first-step page with no extra
                            // arguments.
                            startActivity(new Intent(mContext,OperatorAuthFirstStepActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    private String mLivingFileId;

    //活体认证id
    @Override
    public String getLivingFileId() {
        return mLivingFileId;
    }

    @Override
    public void initDataSucc(List<PrivilegeDetailBean> privilegeDetails) {//权限细节
        // All flags are reset first, so a refresh never keeps values from an earlier call.
        dismissLoading();//关闭加载
        //初始化
        mIsAllApply = false;//全部认证
        mHasOneApply = false;//或其中一个认证
        mIsAllNotApply = true;//全部未认证

        //已通过的认证项数
        int passNum = 0;
        //统计除最后一项外的各项
        for (int i = 0; i < privilegeDetails.size() - 1; i++) {

            // The final entry is left out of this count and out of the list shown; the application
            // status is read from index 5 further down. Status 2 counts as passed, so statuses
            // 2,2,3,0,0 give passNum 2.
            if (privilegeDetails.get(i).getStatus() == 2) {
                passNum ++;
                //已认证
                if (mHasOneApply == false) {
                    mHasOneApply = true;//通过
                }
            }
        }

        //各项都认证完成
        if (passNum == privilegeDetails.size() - 1) {//若所有的认证都已通过
            // Every counted step has passed; with six entries, passNum must reach 5.
            mIsAllApply = true;//更新展示
        } else {
            mIsAllApply = false;//全部认证
        }

        //全部未通过
        if (passNum == 0) {
            // Zero passed steps. With a single entry this is true at the same time as mIsAllApply,
            // and the all-unverified branch is checked first, so it wins.
            mIsAllNotApply = true;//都是未认证的
        } else {
            mIsAllNotApply = false;
        }

        //都是未认证的
        if (mIsAllNotApply) {

            // Nothing has passed yet, so the headline asks for the steps in order and submit stays
            // disabled in the pale color.
            mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                    .append("您还未申请过特权，请按下列顺序依次认证通过后申请").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                    .create());

            mTvSubmit.setEnabled(false);//申请按钮不可点击
            mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorE8CDA5));//默认黄色

        } else if (mIsAllApply) {//全部认证都通过了
            // All steps have passed, so the entry at index 5 sets the text: 0 invites applying, 1
            // is under review, 2 shows the granted credit limit, 3 is expired, 4 is rejected. Only
            // 0 and 3 enable submit.
            switch (privilegeDetails.get(5).getStatus()) {

                case 0:
                    mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("您还未拥有特权，快去完成申请吧！").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                            .create());
                    //立即申请:点击可用
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));//可用时、默认金色 colorD19B4A

                    break;
                case 1:
                    mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("您的申请正在审核中，请耐心等待......").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .create());

                    mTvSubmit.setEnabled(false);//申请按钮不可点击
                    mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorE8CDA5));//默认黄色

                    break;
                case 2:
                    // The credit limit comes from the app-wide user info and is shown with two
                    // decimal places.
                    mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("恭喜您拥有特权，您的授信额度为").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append(MoneyUtils.keepTwoDecimalPlaces(App.getUserInfoBean().getAccount().getUser().getTotalCreditLimit()))
                            .setFontSize(14, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("元").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .create());

                    mTvSubmit.setEnabled(false);//申请按钮不可点击
                    mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorE8CDA5));//默认黄色
                    break;
                //您的特权已失效,重新认证后继续享受您的特权重新申请

                case 3:
                    mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("您的特权已失效，重新认证后继续享受您的特权").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorFF2400))
                            .create());

                    mTvSubmit.setEnabled(true);//申请按钮可点击
                    mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));//金色

                    break;

                case 4: //您的特权申请未通过审核，请于N天后重新申请
                    // Days left in a 90-day wait counted from the certification date; integer
                    // division drops partial days, so 10.5 days since certification gives 90 - 10
                    // = 80. After 90 days the result is zero or below.
                    long spanDay = 90 - (System.currentTimeMillis() - privilegeDetails.get(5).getCertificationDate()) / 1000 / 60 / 60 / 24;


                    mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                            .append("您的特权申请未通过审核，请于" + spanDay + "天后重新申请").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorFF2400))
                            .create());

                    mTvSubmit.setEnabled(false);//申请按钮不可点击
                    mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorE8CDA5));//默认黄色
                    break;

                default:
                    break;
            }
            //依次认证
        } else if (mHasOneApply && !mIsAllApply) {

            // Some but not all steps have passed; status 3 at index 5 switches to a re-verify
            // message, and submit stays disabled in both cases.
            if (privilegeDetails.get(5).getStatus() == 3) {
                mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                        .append("您的特权已失效，请按图示先后顺序重新认证后继续享受您的特权").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                        .create());
            } else {
                mTvPrivilegeStatus.setText(new SpanUtils().append("全部认证\n").setFontSize(19, true)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color333333))
                        .append("您还未拥有特权，快去完成申请吧！").setFontSize(13, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                        .create());
            }

            mTvSubmit.setEnabled(false);//申请按钮不可点击
            mTvSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorE8CDA5));//默认黄色
        }

        // The list is set up on the first result, so later refreshes reuse the same adapter.
        if (mMinePrivilegeAuthAdapter == null) {
            initRecyclerView();
        }

        // Trims a copy, so the caller's list keeps its final entry while the list view shows only
        // the step entries.
        List<PrivilegeDetailBean> privilegeDetailsParam = new ArrayList<>(privilegeDetails);
        privilegeDetailsParam.remove(privilegeDetailsParam.size() - 1);//移除最后一项,列表不显示

        mMinePrivilegeAuthAdapter.setNewData(privilegeDetailsParam);
    }

    //当前认证列表展开的位置
    @Override
    public void currentAuthPosition(int position) {
        // Stored for the click filter and passed to the adapter's setCurrentAuth.
        mCurrentAuth = position;
        mMinePrivilegeAuthAdapter.setCurrentAuth(position);
    }

    //确权获取数据
    @Override
    public void getDataAcquisitionSucc(AgreementResultBean agreementResultBean) {
        dismissLoading();//关闭加载
        // Only the flag and URL are stored; they take effect the next time the agreement link is
        // tapped.
        mIsAgreement = agreementResultBean.isAgreement();
        //协议的地址
        mAgreementUrl = agreementResultBean.getAgreementUrl();

    }

    //活体认证成功
    @Override
    public void livingAuthSucc() {
        //刷认证列表
        mPresenter.getUserInfo();
    }


    //当申请特权接口成功时,切换到认证结果页面
    @Override
    public void applySucc() {
        // Opens the result page on top; this page stays in the back stack.
        startActivity(new Intent(mContext,AuthResultActivity.class));
    }


    //=========================   开放方法 ======================

    //打开我的特权页面
    public static void toMinePrivilegeActivity(Context context, boolean hasParam) {
        Intent intent = new Intent(context, MinePrivilegeActivity.class);
        // With hasParam, CLEAR_TOP together with SINGLE_TOP brings an existing instance forward,
        // finishing the screens above it and delivering the intent to it instead of creating a new
        // instance.
        if (hasParam) {
            //清除栈中本界面之上的界面,复用已有实例
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }
}
