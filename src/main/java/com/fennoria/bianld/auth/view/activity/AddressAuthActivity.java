/*
 * Lets the user pick a contact from the phone's address book and choose their relation to that
 * contact from a bottom list, then passes both to the presenter for submission. The presenter
 * reads the values back through getContactMobile and getRelation. It answers through dataCheckFail
 * or submitSucc. An optional class passed in the start intent decides where the back icon, the
 * back key and a successful submit lead: with it, that activity is reopened with
 * FLAG_ACTIVITY_CLEAR_TOP; without it, back finishes and success continues to
 * OperatorAuthFirstStepActivity. The contact picker opens only after READ_CONTACTS and
 * READ_PHONE_STATE are both granted.
 */
package com.fennoria.bianld.auth.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.AddressAuthContract;
import com.fennoria.bianld.auth.presenter.AddressAuthPresenterImpl;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.utils.AddressUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.popupwindow.ListPpw;

import java.util.Arrays;

/**
 * 联系人设置
 */
public class AddressAuthActivity extends BaseActivity<AddressAuthContract.IAddressAuthPresenter> implements AddressAuthContract.IAddressAuthView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.ll_address_auth)
    LinearLayout mLlAddressAuth;
    @BindView(R.id.tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    @BindView(R.id.ll_relation)
    LinearLayout mLlRelation;
    /**
     * 当前联系人名字
     */
    private String mContactsName;
    /**
     * 当前联系人手机号
     */
    private String mContactsMobile;
    /**
     * 动态申请权限
     */
    private RxPermissions mRxPermissions;
    /**
     * 需要的权限
     */
    private String[] mNeedPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
    /**
     * mCurrentRelation 当前联系人关系
     */
    private int mCurrentRelation = 0;
    /**
     * Bottom popup listing the relations; it is created once in initPpw and refilled each time the
     * down arrow is tapped.
     */
    private ListPpw mListPpw;
    /**
     * 本地手机号
     */
    private String mLocalMobile = "";
    /**
     * 要返回的Activity
     */
    private Class mBackActivity;

    /**
     * backActivity may be null, which selects the plain finish-on-back path and the
     * OperatorAuthFirstStepActivity success path. The class travels as a Serializable extra that
     * initView reads back.
     */
    public static void toAddressAuthActivity(Context context, Class<?> backActivity) {
        Intent intent = new Intent(context, AddressAuthActivity.class);
        intent.putExtra("intent_back_activity", backActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_auth;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("联系人设置");
        // Null when the launcher passed no class.
        mBackActivity = (Class) getIntent().getSerializableExtra("intent_back_activity");
        initPpw();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected AddressAuthContract.IAddressAuthPresenter createPresenter() {
        return new AddressAuthPresenterImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_address, R.id.iv_down, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mBackActivity == null) {
                    finish();
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance of the target and
                    // finishes the activities above it, this one included, instead of stacking a
                    // new copy.
                    Intent intent = new Intent(mContext, mBackActivity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.iv_address:
                applyPermissions();
                break;
            case R.id.iv_down:
                // Dims the window behind the popup to half opacity before it is shown.
                mListPpw.setBackgroundAlpha(this, 0.5f);
                // The relation list is reloaded from resources on every open.
                mListPpw.setListData(Arrays.asList(getResources().getStringArray(R.array.relation)));
                mListPpw.showAtLocation(mLlAddressAuth, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_submit:
                // The loading indicator stays up until the presenter calls dataCheckFail or
                // submitSucc.
                showLoading();
                mPresenter.submit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by toAddress. A cancelled pick leaves the previous contact
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String[] phoneNumber = AddressUtils.getPhoneContacts(data.getData());
            mContactsName = phoneNumber[0];
            // Strips spaces and hyphens, so "123 4567-8901" is stored as "12345678901".
            mContactsMobile = phoneNumber[1].replace(" ", "").replace("-", "");
            // Only the number is displayed; the name is kept in mContactsName.
            mTvContacts.setText(mContactsMobile);
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as the toolbar back icon.
        if (mBackActivity == null) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(mContext, mBackActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void initPpw() {
        mListPpw = new ListPpw(mContext);
        mListPpw.setOnItemClick(new ListPpw.OnItemClick() {
            @Override
            public void onItemClickListener(int position, String data) {
                // Positions are 0-based, so adding one keeps 0 free for the unchosen state: the
                // third entry (position 2) stores 3.
                mCurrentRelation = position + 1;
                mTvRelation.setText(data);
            }
        });
    }

    private void applyPermissions() {
        // A new RxPermissions is created on every tap of the address icon.
        mRxPermissions = new RxPermissions(this);
        // request emits true only when every permission in mNeedPermissions is granted, and false
        // otherwise.
        mRxPermissions.request(mNeedPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker is launched first, then the local number is read while
                            // the permissions are known to be granted.
                            toAddress();
                            mLocalMobile = AddressUtils.getLocalMobile();
                        } else {
                            ToastUtils.showShort("还未获得权限，无法访问通讯录");
                        }
                    }
                });
    }

    private void toAddress() {
        // Opens the system contact picker; the chosen contact's URI comes back in onActivityResult
        // under request code 100.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 100);
    }

    @Override
    public String getContactMobile() {
        return mContactsMobile;
    }

    @Override
    public int getRelation() {
        return mCurrentRelation;
    }

    @Override
    public void dataCheckFail(String message) {
        dismissLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void submitSucc() {
        dismissLoading();
        // Without a back target, success moves on to the next step, OperatorAuthFirstStepActivity.
        if (mBackActivity == null) {
            startActivity(new Intent(mContext, OperatorAuthFirstStepActivity.class));
        } else {
            Intent intent = new Intent(mContext, mBackActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
