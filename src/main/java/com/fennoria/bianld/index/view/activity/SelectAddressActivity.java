/*
 * Lets the user choose a province and city and returns them to the caller as the
 * "intent_province_name" and "intent_city_name" extras with RESULT_OK. Three lists share the
 * screen: provinces, the cities of the selected province, and city search results that appear
 * while the search box has text. An AMap location client, started once the fine-location
 * permission is granted or when refresh is tapped, fills in the current city. Province taps,
 * location fixes and the initial data all write the shared mProvince and mCity. Picking a city
 * from either list sends its name to the presenter, and searchProvinceByCitySucc then finishes the
 * screen.
 */
package com.fennoria.bianld.index.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fennoria.bianld.adapter.index.CityAdapter;
import com.fennoria.bianld.adapter.index.ProvinceAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.mine.Area;
import com.fennoria.bianld.index.contract.ISelectAddressContract;
import com.fennoria.bianld.index.presenter.SelectAddressPresenterImpl;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity<ISelectAddressContract.ISelectAddressPresenter> implements ISelectAddressContract.ISelectAddressView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_location_message)
    TextView mTvLocationMessage;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.cl_location)
    ConstraintLayout mClLocation;
    @BindView(R.id.rv_search_city)
    RecyclerView mRvSearchCity;

    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private CityAdapter mSearchCityAdapter;
    /**
     * Current selection, overwritten by the initial data, province taps, location fixes and the
     * presenter's lookup.
     */
    private String mProvince;
    private String mCity;

    /**
     * Created with this activity at construction so it can issue the permission request from
     * initView.
     */
    private RxPermissions mRxPermissions = new RxPermissions(this);
    private String[] mNeedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    public AMapLocationClient mLocationClient = null;
    //定位参数
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected ISelectAddressContract.ISelectAddressPresenter createPresenter() {
        return new SelectAddressPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        // The client must exist before the permission callback, since a grant calls startLocation
        // on it.
        initLocation();
        applyPermission();
        // The adapters must exist before the watcher below runs, because clearing the text uses
        // mSearchCityAdapter.
        initRecyclerView();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit triggers a search. Clearing the box hides and empties the
                // result list instead of searching for an empty string.
                if (!TextUtils.isEmpty(s.toString())) {
                    mPresenter.searchAddress(s.toString());
                } else {
                    mRvSearchCity.setVisibility(View.GONE);
                    mSearchCityAdapter.setNewData(new ArrayList<>());
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        mPresenter.getAddress();
    }

    @Override
    public void getAddressSucc(List<Area> address) {
        dismissLoading();
        // Defaults the selection to the first province and its first city, so the list needs at
        // least one area with one sub-area.
        mProvince = address.get(0).getName();
        mCity = address.get(0).getSub().get(0).getName();
        mProvinceAdapter.setNewData(address);
        mCityAdapter.setNewData(address.get(0).getSub());
    }

    @Override
    public void searchSucc(List<Area.SubBeanX> data) {
        // A null or empty result hides the search list just as an empty query does.
        if (data != null && data.size() > 0) {
            mRvSearchCity.setVisibility(View.VISIBLE);
            mSearchCityAdapter.setNewData(data);
        } else {
            mRvSearchCity.setVisibility(View.GONE);
            mSearchCityAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void searchProvinceByCitySucc(String province, String city) {
        mProvince = province;
        mCity = city;

        // The caller reads the chosen names from these two extras.
        Intent intent = new Intent();

        intent.putExtra("intent_province_name", mProvince);
        intent.putExtra("intent_city_name", mCity);

        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refresh:
                startLocation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and then destroyed; destroyLocation also clears the field.
        stopLocation();
        destroyLocation();
    }


    private void initRecyclerView() {
        mProvinceAdapter = new ProvinceAdapter(new ArrayList<>());

        mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProvince.setAdapter(mProvinceAdapter);

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mProvince = mProvinceAdapter.getItem(position).getName();
                // Marks the tapped row as current in the province adapter, and the city list
                // switches to that province's sub-areas.
                mProvinceAdapter.setCurrentPosition(position);
                mCityAdapter.setNewData(mProvinceAdapter.getItem(position).getSub());
            }
        });

        mCityAdapter = new CityAdapter(new ArrayList<>());
        mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the city name is passed on; the presenter works out the province from it.
                mPresenter.searchProvinceByCity(mCityAdapter.getItem(position).getName());
            }
        });

        mSearchCityAdapter = new CityAdapter(new ArrayList<>());
        mRvSearchCity.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a divider 1 dp wide, converted to pixels for this screen's density.
        mRvSearchCity.addItemDecoration(new LinearItemDecoration.Builder()
                .setWidth(DensityUtils.dip2px(mContext, 1))
                .setColor(ContextCompat.getColor(mContext, R.color.colorF0F0F0)).build());
        mRvSearchCity.setAdapter(mSearchCityAdapter);
        mSearchCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.searchProvinceByCity(mSearchCityAdapter.getItem(position).getName());
            }
        });
    }

    /* <---------------------定位---------------------> */

    private void applyPermission() {
        mRxPermissions.request(mNeedPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // The loading dialog stays up until the first location callback dismisses it, or
                // is dropped at once when permission is refused.
                showLoading();
                if (granted) {
                    startLocation();
                } else {
                    dismissLoading();
                    mTvLocationMessage.setText("定位失败");
                }
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //获取定位参数
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                dismissLoading();
                // An error code of 0 marks a successful fix. Any other code only shows the failure
                // text and leaves the current selection unchanged.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    mProvince = amapLocation.getProvince();
                    mCity = amapLocation.getCity();
                    mTvLocationMessage.setText(amapLocation.getCity());
                } else {
                    mTvLocationMessage.setText("定位失败");
                }
            }
        });
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Asks for continuous fixes every 2000 ms in high-accuracy mode, with address lookup and a
        // 30000 ms network timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为持续定位
        mOption.setOnceLocation(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置定位间隔
        mOption.setInterval(2000);
        //设置返回逆地理地址信息
        mOption.setNeedAddress(true);
        //设置等待wifi刷新
        mOption.setOnceLocationLatest(true);
        mOption.setLocationCacheEnable(true);
        //设置网络请求协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置不使用传感器
        mOption.setSensorEnable(false);
        mOption.setGpsFirst(true);
        mOption.setWifiScan(true);
        //设置逆地理信息的语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * 开始定位
     *
     */
    private void startLocation() {
        // Re-applies the stored option so a restart from the refresh button uses the same
        // settings.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation() {
        // The null check lets this run more than once without failing.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClient = null;
        }
    }
}
