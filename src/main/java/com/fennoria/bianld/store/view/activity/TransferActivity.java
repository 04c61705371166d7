/*
 * Collects what a transfer request needs for one store. It shows the store passed in through the
 * intent, lets the user pick the transfer type with a radio group, and takes a conversion code
 * (typed or scanned), an order number and an image-code answer. The presenter is asked for an
 * image code at start and on each tap of the image. The returned token is kept so it can load the
 * picture and be read back through getImageCodeToken. Tapping next shows loading and calls
 * applyTransfer, which reads this view's getters. The presenter answers with dataCheckFail or
 * applyTransferSucc, and both dismiss the loading.
 */
package com.fennoria.bianld.store.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.mine.ImageCodeBean;
import com.fennoria.bianld.entity.store.ApplyTransferResultBean;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.http.HttpConfig;
import com.fennoria.bianld.store.contract.ITransferContract;
import com.fennoria.bianld.store.presenter.TransferPresenterImpl;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 转赠页面
 */
public class TransferActivity extends BaseActivity<ITransferContract.ITransferPresenter> implements ITransferContract.ITransferView {

    //   最顶部的toolbar部分
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    //    最顶部商家展示
    @BindView(R.id.iv_store_img)
    RoundedImageView mIvStoreImg;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @BindView(R.id.rg_transfer_type)
    RadioGroup mRgTransferType;
    @BindView(R.id.et_conversion_code)
    EditText mEtConversionCode;
    @BindView(R.id.iv_select_coupon)
    ImageView mIvSelectCoupon;
    @BindView(R.id.ll_conversion_code)
    LinearLayout mLlConversionCode;
    @BindView(R.id.et_order_no)
    EditText mEtOrderNo;
    @BindView(R.id.et_image_code)
    EditText mEtImageCode;
    @BindView(R.id.iv_image_code)
    ImageView mIvImageCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    private RxPermissions mRxPermissions;

    @BindView(R.id.rb_gift)
    RadioButton mRbGift;
    @BindView(R.id.rb_entity)
    RadioButton mRbEntity;
    /**
     * 0 means gift transfer, with the conversion-code row visible; 1 means entity transfer, with
     * the row hidden. Only the radio-group listener changes it, and it starts at 0, so a request
     * sent before any selection change goes out as a gift transfer.
     */
    private int mTransferType = 0;

    /**
     * Read once from the intent in initView; its id is copied into mStoreId so getStoreId needs no
     * further lookups.
     */
    private StoreDetailBean.SupplierBean mStoreDetailBean;
    private int mStoreId;
    /**
     * Null until the first getImageCodeSucc arrives; each refresh overwrites it, so only the
     * latest picture's token is ever sent.
     */
    private String mImageCodeToken;


    @Override
    protected ITransferContract.ITransferPresenter createPresenter() {
        return new TransferPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("转让");
        // The lines below dereference this extra straight away, so the activity must be started
        // with a SupplierBean under this key, as toTransferActivity does.
        mStoreDetailBean = getIntent().getParcelableExtra("intent_store_detail");
        mStoreId = mStoreDetailBean.getId();
        mTvStoreName.setText(mStoreDetailBean.getSupplierName());
        // Province, city and detail address are joined with no separator, e.g. "A" + "B" + "C12"
        // shows as "ABC12".
        mTvStoreAddress.setText(mStoreDetailBean.getProvince() + mStoreDetailBean.getCity() + mStoreDetailBean.getDetailAddress());
        Glide.with(mContext).load(mStoreDetailBean.getPicUrl()).into(mIvStoreImg);
        mTvMobile.setText("联系电话：" + mStoreDetailBean.getSupplierTel());
        mRgTransferType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_gift:
                        mTransferType = 0;
                        mLlConversionCode.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_entity:
                        mTransferType = 1;
                        mLlConversionCode.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Created once here and reused by every scan request in applyTakePhotoPermission.
        mRxPermissions = new RxPermissions(this);

    }


    @Override
    protected void initData() {
        // Fetches the first image code as soon as the screen's data stage runs, so a token exists
        // before the user can submit.
        mPresenter.getImageCode();
    }

    @OnClick({R.id.iv_back, R.id.iv_select_coupon, R.id.iv_image_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_coupon:
                // The scan icon goes through the permission request first; the scanner opens only
                // from its granted branch.
                applyTakePhotoPermission();
                break;
            case R.id.iv_image_code:
                // Tapping the picture fetches a new code, and the new token replaces the old one
                // in getImageCodeSucc.
                mPresenter.getImageCode();
                break;
            case R.id.tv_next:
                // Loading is shown before the request; dataCheckFail and applyTransferSucc each
                // dismiss it.
                showLoading();
                mPresenter.applyTransfer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code scan() passes to startActivityForResult. A result is used only
        // when it matches, was RESULT_OK and carries data, and the scanned text then replaces
        // whatever was in the conversion-code field.
        if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            mEtConversionCode.setText(content);
        }
    }


    /**
     * 扫码相关
     */
    private String[] mTakePhotoNeedPermission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * RxPermissions emits one combined Boolean for the whole array, true only when camera, write
     * and read storage are all granted; otherwise a toast asks for them.
     */
    private void applyTakePhotoPermission() {
        mRxPermissions.request(mTakePhotoNeedPermission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            scan();
                        } else {
                            ToastUtils.showShort("请先获取相机和读写权限");
                        }
                    }
                });
    }

    /**
     * Opens the scanner with the style config under the "zxingConfig" extra and request code 104,
     * which onActivityResult checks to pick up the scanned content.
     */
    private void scan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        /**
         * 风格配置
         */
        ZxingConfig config = new ZxingConfig();
        //播放提示音
        config.setPlayBeep(true);
        //震动
        config.setShake(false);
        //是否需要解码条形码
        config.setDecodeBarCode(true);
        //扫描框颜色
        config.setReactColor(R.color.colorAccent);
        //扫描框边框颜色
        config.setFrameLineColor(R.color.colorAccent);
        //扫描线颜色
        config.setScanLineColor(R.color.colorAccent);
        //全屏
        config.setFullScreenScan(true);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 104);
    }

    /**
     * Presenter callback for rejected input or a failed request: it clears the loading shown on
     * next and shows the message.
     */
    @Override
    public void dataCheckFail(String message) {
        dismissLoading();
        ToastUtils.showShort(message);
    }


    @Override
    public String getImageCodeToken() {
        return mImageCodeToken;
    }

    @Override
    public int getTransferType() {
        return mTransferType;
    }

    @Override
    public String getConversionCode() {
        return mEtConversionCode.getText().toString();
    }

    @Override
    public String getOrderNo() {
        return mEtOrderNo.getText().toString();
    }

    @Override
    public String getImageCode() {
        return mEtImageCode.getText().toString();
    }

    @Override
    public int getStoreId() {
        return mStoreId;
    }


    @Override
    public void getImageCodeSucc(ImageCodeBean imageCodeBean) {
        // The token is stored before the picture loads so that getImageCodeToken always matches
        // the image on screen. The image URL is the configured base plus the token.
        mImageCodeToken = imageCodeBean.getToken();
        Glide.with(mContext).load(HttpConfig.IMAGE_CODE_URL_TOKEN + mImageCodeToken).into(mIvImageCode);
    }

    @Override
    public void applyTransferSucc(ApplyTransferResultBean resultBean) {
        dismissLoading();
        // The current transfer type is passed on so the confirm screen follows the same gift or
        // entity flow.
        ConfirmTransferActivity.toConfirmTransferActivity(mContext, mTransferType, resultBean);
    }

    /**
     * Entry point; it puts the store under the same key initView reads.
     */
    public static void toTransferActivity(Context context, StoreDetailBean.SupplierBean storeDetailBean) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("intent_store_detail", storeDetailBean);
        context.startActivity(intent);
    }
}
