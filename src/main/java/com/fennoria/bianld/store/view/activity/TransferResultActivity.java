/*
 * Shows the outcome of a confirmed transfer. Type 0 shows the gift success text; type 1 shows the
 * application success text, filled with the product name and supplier address from the
 * ConfirmTransferResultBean extra. It has no presenter and loads no data. Its buttons go back,
 * open the transfer record list (closing this screen), or open the main screen.
 */
package com.fennoria.bianld.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.entity.store.ConfirmTransferResultBean;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.mine.view.activity.MyTransferRecordActivity;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * 转赠结果页
 */
public class TransferResultActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_to_main)
    SuperTextView mTvToMain;
    @BindView(R.id.tv_my_transfer)
    SuperTextView mTvMyTransfer;

    private int mTransferType;
    private ConfirmTransferResultBean mConfirmTransferResultBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_result;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("转让结果");
        Intent intent = getIntent();
        // A missing type extra defaults to 0, so the gift text is shown.
        mTransferType = intent.getIntExtra("intent_transfer_type", 0);
        mConfirmTransferResultBean = intent.getParcelableExtra("intent_confirm_transfer_result");
        // Any type other than 0 or 1 leaves the status and tip as the layout defines them.
        if (mTransferType == 0) {
            mTvStatus.setText("恭喜您，转让成功！");
            mTvTip.setText(getString(R.string.gift_transfer_tip));
        } else if (mTransferType == 1) {
            mTvStatus.setText("恭喜您，申请成功！");
            // The format arguments go in this order: product name, then supplier address. Type 1
            // therefore needs the result bean in the intent.
            mTvTip.setText(String.format(getString(R.string.entity_transfer_tip), mConfirmTransferResultBean.getProductName(),
                    mConfirmTransferResultBean.getSupplierAddress()));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, which fits the empty initData.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_my_transfer, R.id.tv_to_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_transfer:
                // The record list is started before this screen finishes, so pressing back there
                // skips the result screen.
                startActivity(new Intent(mContext, MyTransferRecordActivity.class));
                finish();
                break;
            case R.id.tv_to_main:
                // Opens the main screen with argument 0; unlike the record button, this branch
                // does not call finish here.
                MainActivity.toMainActivity(mContext, 0);
                break;
        }
    }

    /**
     * Entry point; it writes both extras under the keys initView reads.
     */
    public static void toTransferResultActivity(Context context, int transferType, ConfirmTransferResultBean confirmTransferResultBean) {
        Intent intent = new Intent(context, TransferResultActivity.class);
        intent.putExtra("intent_transfer_type", transferType);
        intent.putExtra("intent_confirm_transfer_result", confirmTransferResultBean);
        context.startActivity(intent);
    }
}
