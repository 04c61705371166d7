/*
 * Lists goods near the user. It requests fine-location permission, takes a single AMap location
 * fix for province and city, and then asks the presenter for goods; the getters at the end supply
 * the request parameters and results arrive in getGoodsSucc. mPage and mIsRefresh are shared by
 * pull-to-refresh, search on Enter, load-more and the result handler: refresh paths reset the page
 * to 1 and replace the list, and load-more increments it and appends. If permission is denied the
 * user can open the system location settings, and if the fix fails they can pick a city in
 * SelectAddressActivity (request 102). The location client is created before the permission
 * request and is stopped and destroyed in onDestroy.
 */
package com.fennoria.bianld.index.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.PublishGoodsAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.index.contract.ILocalOptimizationContract;
import com.fennoria.bianld.index.presenter.LocalOptimizationPresenterImpl;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.ArrayList;

/**
 * page: 同城优选
 */
public class LocalOptimizationActivity extends BaseActivity<ILocalOptimizationContract.ILocalOptimizationPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ILocalOptimizationContract.ILocalOptimizationView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_open_location)
    TextView mTvOpenLocation;
    @BindView(R.id.ll_location_fail)
    LinearLayout mLlLocationFail;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.ll_location_succ)
    LinearLayout mLlLocationSucc;
    @BindView(R.id.iv_location_img)
    ImageView mIvLocationImg;
    @BindView(R.id.tv_location_message)
    TextView mTvLocationMessage;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;

    /**
     * Built at field initialisation with this activity.
     */
    private RxPermissions mRxPermissions = new RxPermissions(this);
    private String[] mNeedPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by the location callback; together with the next flag it decides what tv_open_location
     * does.
     */
    private boolean mIsLocationFail = false;                   //是否定位失败
    private boolean mIsNoLocationPermission = false;          //是否未设置定位权限
    /**
     * Filled by a successful fix; mCity can also be replaced by the address picker.
     */
    private String mProvince, mCity;
    /**
     * Page numbers start at 1.
     */
    private int mPage = 1;
    private PublishGoodsAdapter mPublishGoodsAdapter;
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private boolean mIsRefresh = true;

    @Override
    protected ILocalOptimizationContract.ILocalOptimizationPresenter createPresenter() {
        return new LocalOptimizationPresenterImpl(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("同城优选");
        mSrlRefresh.setOnRefreshListener(this);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter starts a new search from page 1; returning false leaves the key event to
                // the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mIsRefresh = true;
                    mPage = 1;
                    mPresenter.getGoods();
                }
                return false;
            }
        });
        // Must run before applyPermission, because a granted permission calls startLocation on the
        // client created here.
        initLocation();
        applyPermission();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_optimization;
    }

    @OnClick({R.id.iv_back, R.id.tv_open_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:      //返回
                finish();
                break;
            case R.id.tv_open_location:     //去打开位置
                // Missing permission is checked before a failed fix. If neither flag is set, the
                // tap does nothing.
                if (mIsNoLocationPermission) {  //未设置权限
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else if (mIsLocationFail) {       //定位失败
                    // Request code 102 is matched in onActivityResult.
                    startActivityForResult(new Intent(mContext, SelectAddressActivity.class), 102);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getGoods();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:      //选择地址
                if (resultCode == RESULT_OK) {
                    // Only the city changes here; mProvince keeps whatever the fix set, which is
                    // null if no fix ever succeeded.
                    mCity = data.getStringExtra("intent_city_name");
                    mPresenter.getGoods();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops before destroying; both rely on mLocationClient having been created in initView.
        stopLocation();
        destroyLocation();
    }

    private void applyPermission() {
        mRxPermissions.request(mNeedPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The loading indicator is shown at once and dismissed right away in the denied
                // branch; on grant it stays up until the fix or the goods result.
                showLoading();
                // Recorded so that tapping tv_open_location sends the user to the system location
                // settings.
                mIsNoLocationPermission = !aBoolean;
                if (aBoolean) {
                    mLlLocationSucc.setVisibility(View.VISIBLE);
                    startLocation();
                } else {
                    dismissLoading();
                    mLlLocationFail.setVisibility(View.VISIBLE);
                    mIvLocationImg.setImageResource(R.drawable.icon_location);
                    mTvLocationMessage.setText(getString(R.string.open_location));
                }
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 is success. Success fetches goods with the new province and city;
                // any other code shows the failure layout, and a tap there opens the address
                // picker.
                if (amapLocation.getErrorCode() == 0) {
                    mIsLocationFail = false;
                    mProvince = amapLocation.getProvince();
                    mCity = amapLocation.getCity();
                    showLoading();
                    mPresenter.getGoods();
                } else {
                    dismissLoading();
                    mIsLocationFail = true;
                    mLlLocationFail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Configures a single high-accuracy fix that includes address details, which is where
        // province and city come from. The 2000 ms interval does not apply while once-location is
        // on. setLocationProtocol is static, so it changes the setting for every client in the
        // process, not just this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先
        mOption.setGpsFirst(false);
        //可选，设置网络请求超时时间为30秒
        mOption.setHttpTimeOut(30000L);
        //可选，设置定位间隔为2秒
        mOption.setInterval(2000L);
        //可选，设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位
        mOption.setOnceLocation(true);
        //可选，设置是否等待wifi刷新
        mOption.setOnceLocationLatest(true);
        //可选，设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);
        //可选，设置逆地理信息的语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return mOption;
    }

    private void startLocation() {
        // Re-applies the same options before each start.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        mLocationClient.stopLocation();
    }

    private void destroyLocation() {
        // The null check lets a repeated call do nothing.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClient = null;
        }
    }

    @Override
    public int getPage() {
        // The four getters below supply the presenter's request; province and city may be null
        // before a fix or a pick, and the search text is never null.
        return mPage;
    }

    @Override
    public String getSearchContent() {
        return mEtSearch.getText().toString();
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public void getGoodsSucc(PublishGoodsBean bean) {
        dismissLoading();
        // The adapter and list are built lazily on the first result, so the empty view cannot
        // appear before anything has loaded.
        if (mPublishGoodsAdapter == null) {
            initRecyclerView();
        }
        if (mIsRefresh) {
            mPublishGoodsAdapter.setNewData(bean.getData().getList());
        } else {
            mPublishGoodsAdapter.addData(bean.getData().getList());
        }
        // A page with fewer than 20 items is treated as the last one. A first page of 12 gives
        // setNewData and loadMoreEnd(true), which hides the end footer, while a third page of 5 is
        // appended and gets loadMoreEnd(false), which shows it. Exactly 20 items lead to a further
        // request, which may come back empty.
        if (bean.getData().getList().size() < 20) {
            mPublishGoodsAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mPublishGoodsAdapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh spinner, which only some paths started.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mPublishGoodsAdapter = new PublishGoodsAdapter(new ArrayList<>());
        mRvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mRvGoods.addItemDecoration(new LinearItemDecoration.Builder()
                .setMarginLeft(DensityUtils.dip2px(mContext, 15))
                .setColor(ContextCompat.getColor(mContext, R.color.colorE8E8E8))
                .setWidth(DensityUtils.dip2px(mContext, 1))
                .setIsLastItemHasLine(true)
                .build());
        // Shown by the adapter whenever the list is empty; its button calls
        // MainActivity.toMainActivity with 2 and leaves this screen open.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_local_optimization_goods_empty, null);
        TextView tvToSee = view.findViewById(R.id.tv_to_see);
        tvToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toMainActivity(mContext, 2);
            }
        });
        mPublishGoodsAdapter.setEmptyView(view);
        mRvGoods.setAdapter(mPublishGoodsAdapter);
        // Load-more moves to the next page in append mode; the listener is tied to mRvGoods so the
        // adapter can watch its scrolling.
        mPublishGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                mIsRefresh = false;
                mPresenter.getGoods();
            }
        }, mRvGoods);
        mPublishGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped item's id and the flag true.
                PublishGoodsDetailActivity.toPublishGoodsDetailActivity(mContext,
                        mPublishGoodsAdapter.getItem(position).getId(), true);
            }
        });
    }
}
