/*
 * Form screen for publishing an item: it gathers price, category, handover methods, phone,
 * location, title, description and photos. The presenter pulls each value through the getters when
 * submit is tapped, then calls back dataCheckFail or publishSucc. initView sets up compression,
 * the word counter, the price filter, the location client, the permission request and the photo
 * grid. initData loads the categories that the category picker receives. Location comes from a
 * one-shot AMap fix or from SelectAddressActivity (code 102), and the category comes from
 * PublishClassifyActivity (code 103). mMaxImgsCount tracks remaining photo slots between the
 * picker and the grid.
 */
package com.fennoria.bianld.index.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.SelectImgAdapter;
import com.fennoria.bianld.base.BaseTakePhotoActivity;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.index.SelectImgDataBean;
import com.fennoria.bianld.index.contract.IPublishGoodsContract;
import com.fennoria.bianld.index.presenter.PublishPresenterImpl;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.EditFilter;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.SelectImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * 功能描述：发布闲置物品
 */
public class PublishGoodsActivity extends BaseTakePhotoActivity<IPublishGoodsContract.IPublishGoodsPresenter> implements IPublishGoodsContract.IPublishGoodsView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.et_goods_price)
    EditText mEtGoodsPrice;
    @BindView(R.id.ll_goods_classify)
    LinearLayout mLlGoodsClassify;
    @BindView(R.id.cb_since_the_lift)
    CheckBox mCbSinceTheLift;
    @BindView(R.id.cb_personally)
    CheckBox mCbPersonally;
    @BindView(R.id.cb_mail_to_pay)
    CheckBox mCbMailToPay;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.tv_describe_num_of_words)
    TextView mTvDescribeNumOfWords;
    @BindView(R.id.tv_max_imgs_tip)
    TextView mTvMaxImgsTip;
    @BindView(R.id.rv_goods_img)
    RecyclerView mRvGoodsImg;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;
    @BindView(R.id.tv_goods_classify)
    TextView mTvGoodsClassify;

    //最大选择图片数量
    private int mMaxImgsCount = 4;
    private TakePhoto mTakePhoto;
    private CompressConfig mCompressConfig;
    /**
     * Shares mUploadImgs as its data, so changes to that list show up after a notify call. The
     * list starts with a single type-1 add tile.
     */
    private SelectImgAdapter mSelectImgAdapter;
    //选择上传的图片集合
    private List<SelectImgDataBean> mUploadImgs = new ArrayList<>();
    /**
     * Stays null until a category is picked, and is handed to the presenter unchanged.
     */
    private Integer mClassifyId;
    private RxPermissions mRxPermissions = new RxPermissions(this);
    /**
     * Only fine location is requested; it gates the automatic location fix.
     */
    private String[] mNeedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Province and city can be set by the location fix or by the address screen, and whichever
     * arrives last wins. Both stay null if neither arrives.
     */
    private String mProvince;
    private String mCity;
    /**
     * Stays null until getClassifySucc runs, so opening the picker before categories load passes a
     * null extra.
     */
    private ArrayList<FoundLabelListBean.LabelListBean> mClassifyList;

    @Override
    protected IPublishGoodsContract.IPublishGoodsPresenter createPresenter() {
        return new PublishPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("发布");
        mTakePhoto = getTakePhoto();
        // Photos are compressed to at most 200 * 1024 = 204800 bytes and 800 pixels. The config is
        // re-applied before every album pick or capture.
        mCompressConfig = new CompressConfig.Builder()
                //最大图片大小
                .setMaxSize(200 * 1024)
                //图片最大像素
                .setMaxPixel(800)
                .create();
        //字数统计
        mEtDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the current length against 100; this watcher does not cap the
                // input.
                mTvDescribeNumOfWords.setText(String.format("%s/100", editable.length()));
            }
        });
        // setFilters replaces any filters declared in the layout, so the price field's input rules
        // come only from EditFilter.
        EditFilter mEditFilter = new EditFilter();
        InputFilter[] filter = {mEditFilter};
        mEtGoodsPrice.setFilters(filter);

        // Must run before applyPermission, because the grant callback calls startLocation, which
        // uses the client created here.
        initLocation();
        applyPermission();

        initRecyclerView();
    }

    /**
     * 功能描述：初始化界面数据
     */
    @Override
    protected void initData() {
        // The loading indicator shown here is dismissed in getClassifySucc.
        showLoading();
        mPresenter.getClassify();
    }

    @OnClick({R.id.iv_back, R.id.ll_goods_classify, R.id.tv_location, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_goods_classify:
                // Passes the loaded category list under the key PublishClassifyActivity reads
                // from.
                Intent intent = new Intent(mContext, PublishClassifyActivity.class);
                intent.putExtra("intent_publish_classify", mClassifyList);
                // Code 103 is matched in onActivityResult to read the chosen label.
                startActivityForResult(intent, 103);
                break;
            case R.id.tv_location:
                // Code 102 expects the province and city names back as string extras.
                startActivityForResult(new Intent(mContext, SelectAddressActivity.class), 102);
                break;
            case R.id.tv_submit:
                // The presenter reads the form through the getters below. Both shown callbacks,
                // dataCheckFail and publishSucc, dismiss this indicator.
                showLoading();
                mPresenter.submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving the earlier category or location in
        // place.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                FoundLabelListBean.LabelListBean label = data.getParcelableExtra("intent_publish_classify");
                // The name is for display only; the id is what getClassifyId hands to the
                // presenter.
                mTvGoodsClassify.setText(label.getLabelName());
                mClassifyId = label.getId();
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                mProvince = data.getStringExtra("intent_province_name");
                mCity = data.getStringExtra("intent_city_name");
                // A manual choice overwrites any province and city from the location fix.
                mTvLocation.setText(mProvince + " " + mCity);
            }
        }
    }
    //------------------------------------------------上传动态图相关--------------------------------------------------------

    @Override
    protected void onDestroy() {
        // Stops, then destroys, the location client created in initLocation.
        super.onDestroy();
        stopLocation();
        destroyLocation();
    }

    /**
     * Takes the returned count off the remaining slots; for example 4 slots and 3 picked leaves 1.
     * Each new photo is inserted at index 0, so the add tile stays at the end of the grid.
     */
    @Override
    public void takeSuccess(TResult result) {
        //循环显示拍完的照片
        mMaxImgsCount -= result.getImages().size();
        for (int i = 0; i < result.getImages().size(); i++) {
            // Type 2 marks a photo entry holding its compressed file path; type 1 is the add tile.
            SelectImgDataBean img = new SelectImgDataBean(2, result.getImages().get(i).getCompressPath());
            mUploadImgs.add(0, img);
            mSelectImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed pick leaves the list and the slot count unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Cancelling leaves the list and the slot count unchanged.
     */
    @Override
    public void takeCancel() {

    }


    /**
     * If the permission is granted, one location fix starts. If it is denied, the location field
     * shows the prompt text, so the user picks a place manually.
     */
    private void applyPermission() {
        //动态申请定位权限
        mRxPermissions
                .request(mNeedPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //定位开启
                            startLocation();
                        } else {
                            mTvLocation.setText("选取位置");
                        }
                    }
                });
    }

    /**
     * 功能描述：高德定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The client is configured here and configured again in startLocation with the same option
        // object.
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 is a successful fix. Any other code shows the prompt and
                // leaves mProvince and mCity as they were.
                if (location.getErrorCode() == 0) {
                    mProvince = location.getProvince();
                    mCity = location.getCity();
                    mTvLocation.setText(location.getProvince() + " " + location.getCity());
                } else {
                    mTvLocation.setText("选取位置");
                }
            }
        });
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // setOnceLocation makes each start deliver a single fix. setLocationProtocol is static, so
        // it applies to every client in the process, not only this one.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000L);//可选，设置定位请求超时时间，默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000L);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新，默认为false
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置定位请求的时候是否请求设备运动传感器信息，一般室外场景，GPS信号比较弱的情况下会帮助GPS定位。默认不开启
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * 开始定位。设置定位参数->开始定位
     */
    private void startLocation() {
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }


    /**
     * 停止定位。
     */
    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位。调用此方法后，定位客户端对象便不能再使用了。
     */
    private void destroyLocation() {
        // The null check lets this run more than once without error; once destroyed, the client
        // cannot be started again.
        if (null != mLocationClient) {
            /*
             * 定位客户端是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要销毁
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClient = null;
        }
    }

    /**
     * 功能描述：初始化选择图片的recyclerview
     */
    private void initRecyclerView() {
        // The add tile goes in first, and later photos are inserted ahead of it.
        mUploadImgs.add(new SelectImgDataBean(1, "add"));
        mSelectImgAdapter = new SelectImgAdapter(mUploadImgs);
        // Five columns, with vertical scrolling turned off so the grid does not scroll on its own.
        mRvGoodsImg.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                //禁用GirdView滑动
                return false;
            }
        });
        mRvGoodsImg.setAdapter(mSelectImgAdapter);
        //条目内子控件点击
        mSelectImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        mSelectImgAdapter.remove(position);
                        // Recounts the free slots from the adapter rather than adjusting by one,
                        // treating one item as the add tile. For example, 3 photos plus the tile
                        // is 4 items; deleting one leaves 3 items, and 4 - 2 = 2 slots.
                        mMaxImgsCount = 4 - (mSelectImgAdapter.getItemCount() - 1);//始终会有一个添加图标
                        break;
                    default:
                        break;
                }
            }
        });
        //条目点击，显示选择图片方式dialog
        mSelectImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectImgDataBean imgDataBean = mSelectImgAdapter.getItem(position);
                // Only the type-1 add tile opens the source dialog; taps on photos do nothing.
                switch (imgDataBean.getImgType()) {
                    case 1:
                        SelectImageDialog.newInstance()
                                .setAnimStyle(R.style.dialog_down_to_top)
                                .setGravity(Gravity.BOTTOM)
                                .show(getSupportFragmentManager()).setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                            @Override
                            public void onViewClick(int viewId, Map<String, Object> data) {
                                switch (viewId) {
                                    // The album pick is capped at the current free slots and
                                    // compresses the images before takeSuccess runs.
                                    case R.id.tv_album:
                                        //相册选择
                                        mTakePhoto.onEnableCompress(mCompressConfig, true);
                                        //一次最多选择张图片
                                        mTakePhoto.onPickMultiple(mMaxImgsCount);
                                        break;
                                    // A capture is written to a file in the external cache dir
                                    // named by the current millisecond time. The parent folder is
                                    // created if it is missing.
                                    case R.id.tv_camera:
                                        //拍照
                                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
                                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                        Uri imageUri = Uri.fromFile(file);
                                        //设置拍照图片保存路径
                                        mTakePhoto.onEnableCompress(mCompressConfig, true);
                                        mTakePhoto.onPickFromCapture(imageUri);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //-----------------------------------------------上传信息等校验相关------------------------------------------------------

    @Override
    public void dataCheckFail(String failMessage) {
        // Dismisses the submit indicator and shows the presenter's failure message.
        dismissLoading();
        ToastUtils.showShort(failMessage);
    }

    @Override
    public String getGoodsPrice() {
        return mEtGoodsPrice.getText().toString();
    }

    @Override
    public Integer getClassifyId() {
        return mClassifyId;
    }

    @Override
    public String getBuyMethod() {
        // Joins the labels of the checked boxes with commas and drops the trailing comma. For
        // example, the first and third boxes give "label1,label3"; with no box checked the result
        // is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (mCbSinceTheLift.isChecked()) {
            stringBuilder.append(mCbSinceTheLift.getText().toString() + ",");
        }
        if (mCbPersonally.isChecked()) {
            stringBuilder.append(mCbPersonally.getText().toString() + ",");
        }
        if (mCbMailToPay.isChecked()) {
            stringBuilder.append(mCbMailToPay.getText().toString() + ",");
        }
        if (stringBuilder.length() != 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        return stringBuilder.toString();
    }

    @Override
    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    @Override
    public String getGoodsTitle() {
        return mEtTitle.getText().toString();
    }

    @Override
    public String getDescribe() {
        return mEtDescribe.getText().toString();
    }

    /**
     * Null until a location fix or an address pick supplies it.
     */
    @Override
    public String getProvince() {
        return mProvince;
    }

    /**
     * Null until a location fix or an address pick supplies it.
     */
    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public List<SelectImgDataBean> getUploadImgs() {
        // Returns the live list shared with the adapter, including the type-1 add tile.
        return mUploadImgs;
    }

    @Override
    public void getClassifySucc(FoundLabelListBean foundLabelListBean) {
        dismissLoading();
        // Copies into an ArrayList, the type the category picker's intent extra is written as.
        mClassifyList = new ArrayList<>(foundLabelListBean.getLabelList());
    }

    @Override
    public void publishSucc() {
        dismissLoading();
        ToastUtils.showShort("发布成功");
        // Opens the result screen and finishes, so going back does not return to the filled form.
        startActivity(new Intent(mContext, PublishResultActivity.class));
        finish();
    }
}
