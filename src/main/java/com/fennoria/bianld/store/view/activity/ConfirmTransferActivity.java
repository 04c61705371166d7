/*
 * Shows the details of an accepted transfer application for the user to confirm, then submits the
 * confirmation. toConfirmTransferActivity packs the transfer type and ApplyTransferResultBean into
 * the Intent, initView unpacks them and fills the labels, and the confirm button calls the
 * presenter, which reads the buy-back record number back from the stored bean. On success the
 * activity opens TransferResultActivity with the same transfer type.
 */
package com.fennoria.bianld.store.view.activity;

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
import com.fennoria.bianld.entity.store.ApplyTransferResultBean;
import com.fennoria.bianld.entity.store.ConfirmTransferResultBean;
import com.fennoria.bianld.store.contract.IConfirmTransferContract;
import com.fennoria.bianld.store.presenter.ConfirmTransferPresenterImpl;
import com.fennoria.bianld.widget.MyToolbar;

public class ConfirmTransferActivity extends BaseActivity<IConfirmTransferContract.IConfirmTransferPresenter> implements IConfirmTransferContract.IConfirmTransferView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_transfer_price)
    TextView mTvTransferPrice;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_opening_bank)
    TextView mTvOpeningBank;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_confirm_transfer)
    TextView mTvConfirmTransfer;
    @BindView(R.id.tv_receive_mobile)
    TextView mTvReceiveMobile;
    @BindView(R.id.tv_receive_account)
    TextView mTvReceiveAccount;
    @BindView(R.id.ll_entity)
    LinearLayout mLlEntity;

    /**
     * Set in initView from the Intent and read by getBuyBackRecordNo; initView uses it without a
     * null check, so the activity has to be started with the intent_apply_transfer_result extra
     * present.
     */
    private ApplyTransferResultBean mApplyTransferResultBean;
    /**
     * Defaults to 0 when the extra is missing; the value 1 reveals the entity section with the
     * supplier's phone and address.
     */
    private int mTransferType;

    @Override
    protected void initData() {

    }

    @Override
    protected IConfirmTransferContract.IConfirmTransferPresenter createPresenter() {
        return new ConfirmTransferPresenterImpl(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认信息");
        Intent intent = getIntent();
        mTransferType= intent.getIntExtra("intent_transfer_type",0);
        mApplyTransferResultBean = intent.getParcelableExtra("intent_apply_transfer_result");
        mTvGoodsName.setText(mApplyTransferResultBean.getProductName());
        mTvGoodsPrice.setText(mApplyTransferResultBean.getPayMoney());
        mTvTransferPrice.setText(mApplyTransferResultBean.getTransferMoney());
        mTvReceiver.setText(mApplyTransferResultBean.getPayee());
        mTvBankCard.setText(mApplyTransferResultBean.getCardCode());
        mTvOpeningBank.setText(mApplyTransferResultBean.getBankName());
        mTvMobile.setText(mApplyTransferResultBean.getBindPhone());
        // Only type 1 changes ll_entity's visibility; for any other type it keeps whatever
        // visibility the layout gives it.
        if(mTransferType == 1){
            mLlEntity.setVisibility(View.VISIBLE);
            mTvReceiveMobile.setText(mApplyTransferResultBean.getSupplierTel());
            mTvReceiveAccount.setText(mApplyTransferResultBean.getSupplierAddress());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_transfer:
                // The loading state shown here is dismissed in confirmTransferSucc.
                showLoading();
                mPresenter.confirmTransfer();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_transfer;
    }

    @Override
    public String getBuyBackRecordNo() {
        // The number that ConfirmTransferPresenterImpl sends comes from the bean handed over by
        // the previous screen, not from user input.
        return mApplyTransferResultBean.getBuyBackRecordNo();
    }

    @Override
    public void confirmTransferSucc(ConfirmTransferResultBean resultBean) {
        dismissLoading();
        // Passes the transfer type on unchanged, so the result screen sees the same value this
        // screen received.
        TransferResultActivity.toTransferResultActivity(mContext,mTransferType,resultBean);
    }

    /**
     * The extra keys written here must match the ones initView reads.
     */
    public static void toConfirmTransferActivity(Context context,int transferType, ApplyTransferResultBean applyTransferResultBean){
        Intent intent = new Intent(context, ConfirmTransferActivity.class);
        intent.putExtra("intent_transfer_type",transferType);
        intent.putExtra("intent_apply_transfer_result",applyTransferResultBean);
        context.startActivity(intent);
    }

}
