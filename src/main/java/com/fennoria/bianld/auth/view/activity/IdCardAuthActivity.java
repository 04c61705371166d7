/*
 * Takes photos of both sides of an ID card and submits them for recognition. Tapping either image
 * sets mIsSelectSfzZm and opens the camera through TakePhoto. takeSuccess then uses that flag to
 * store the compressed file path and show it in the tapped image. Submit shows a loading state and
 * calls the presenter, which can read the two paths through the getters and reports back through
 * getAuthResultSucc and authSucc. After authSucc, or on back, the screen goes to the class passed
 * as "intent_back_activity" with CLEAR_TOP. When no class was passed, authSucc opens the confirm
 * screen and back leaves normally.
 */
package com.fennoria.bianld.auth.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.IdCardAuthContract;
import com.fennoria.bianld.auth.presenter.IdCardAuthPresenterImpl;
import com.fennoria.bianld.base.BaseTakePhotoActivity;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.MyToolbar;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public class IdCardAuthActivity extends BaseTakePhotoActivity<IdCardAuthContract.IIdCardAuthPresenter>
    implements IdCardAuthContract.IIdCardAuthView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.iv_sfz_zm)
    ImageView mIvSfzZm;
    @BindView(R.id.iv_sfz_fm)
    ImageView mIvSfzFm;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    // 是否是点击的身份证正面
    private boolean mIsSelectSfzZm = true;
    // 身份证正面图片路径
    private String mSfzZmPath = "";
    // 身份证反面图片路径
    private String mSfzFmPath = "";
    /**
     * Created in initData; openCamera uses it together with mCompressConfig, so the camera can
     * only open once initData has run.
     */
    private TakePhoto mTakePhoto;
    private CompressConfig mCompressConfig;
    // 返回后跳转的view
    private Class mBackActivity;
    // 身份证识别后的数据
    private IdCardAuthResultBean mIdCardAuthResultBean;


    @Override
    protected IdCardAuthContract.IIdCardAuthPresenter createPresenter() {
        return new IdCardAuthPresenterImpl(this);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("身份证拍照");

        // The launcher stores a Class as a Serializable extra; when no class was passed, this
        // stays null, and that null picks finish or the confirm screen in the handlers below.
        mBackActivity = (Class) getIntent().getSerializableExtra("intent_back_activity");

    }

    @Override
    protected void initData() {

        mTakePhoto = getTakePhoto();
        // 1024*1000 is 1,024,000, the maximum size handed to TakePhoto's compressor for every
        // capture.
        mCompressConfig = new CompressConfig.Builder()
                .setMaxSize(1024*1000)
                .create();


    }


    @Override
    public void takeSuccess(TResult result) {

        // Only the first image of the result is read, and it is the compressed copy's path that is
        // kept, because openCamera turns compression on before each capture.
        String path = result.getImages().get(0).getCompressPath();

        // The flag still holds the side chosen by the last tap, so retaking one side replaces only
        // that side's path and preview.
        if( mIsSelectSfzZm ) {

            mSfzZmPath = path;
            Glide.with(mContext).load(path).into(mIvSfzZm);
        } else {

            mSfzFmPath = path;
            Glide.with(mContext).load(path).into(mIvSfzFm);
        }

    }

    /**
     * takeFail and takeCancel leave both stored paths untouched, so an earlier photo of that side
     * stays in use.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("hwg",msg);
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_auth;
    }

    @OnClick({R.id.iv_back, R.id.iv_sfz_zm, R.id.iv_sfz_fm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                // 如果Activity为null，则finish,否则跳转前面的activity
                if( mBackActivity == null ) {
                    finish();
                    return;
                }

                // CLEAR_TOP brings an existing instance of the back class forward and finishes
                // everything above it, including this screen; if no instance exists, a new one is
                // started on top and this screen stays below it.
                Intent intent = new Intent(mContext,mBackActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;


            case R.id.iv_sfz_zm:

                mIsSelectSfzZm = true;
                openCamera();

                break;
            case R.id.iv_sfz_fm:

                mIsSelectSfzZm = false;
                openCamera();

                break;
            case R.id.tv_submit:

                // 拍照成功，sdk解析数据
                showLoading();
                // The loading state shown above is dismissed in authSucc.
                mPresenter.idCardAuth();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Mirrors the back icon's case, so the system back key and the toolbar arrow lead to the
        // same place.
        if(mBackActivity == null){

            super.onBackPressed();
            return;
        }

        Intent intent = new  Intent(mContext,mBackActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 打开相机
     */
    private void openCamera() {


        // Each capture gets a new file under the app's external cache directory, named by the
        // current time in milliseconds, so photos of the two sides don't overwrite each other; the
        // parent directory is created if it is missing.
        File file=new File(getExternalCacheDir(), System.currentTimeMillis()+".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        mTakePhoto.onEnableCompress(mCompressConfig,true);
        mTakePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public String getSfzZmPath() {
        // Returns an empty string until a photo of the front has been taken successfully.
        return mSfzZmPath;
    }

    @Override
    public String getSfzFmPath() {
        return mSfzFmPath;
    }

    @Override
    public void getAuthResultSucc(IdCardAuthResultBean result) {

        // Only stores the parsed data; authSucc later passes this stored bean to the confirm
        // screen, so this callback has to arrive first for that screen to get data.
        mIdCardAuthResultBean = result;
    }

    @Override
    public void authSucc() {
        dismissLoading();

        // 如果Activity为null，则跳转确认页面
        if( mBackActivity == null ) {
            // The confirm screen opens on top of this one, so its retry links come back here to
            // retake the photos.
            ConfirmIdCardActivity.toConfirmIdCardActivity(mContext,mIdCardAuthResultBean);
            return;
        }

        Intent intent = new  Intent(mContext,mBackActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 跳转
     * @param context
     * @param backActivity 认证成功后，返回的activity(返回某个Activity) 如果为null，则回退
     */
    public static void toIdCardAuthActivity(Context context, Class<?> backActivity) {
        Intent intent = new Intent(context, IdCardAuthActivity.class);
        // A null backActivity is stored as a null extra, which initView reads back as null.
        intent.putExtra("intent_back_activity",backActivity);
        context.startActivity(intent);
    }
}
