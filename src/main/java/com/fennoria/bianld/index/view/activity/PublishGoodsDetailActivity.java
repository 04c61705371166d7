/*
 * Shows the details of one published item and lets the viewer call the seller. The static starter
 * passes the item id and a show-phone-button flag as extras. initView reads them, and initData
 * shows a loading indicator and asks the presenter for the details. The contract's getGoodsId
 * exposes the id, and getGoodsDetailSucc fills in the screen. mMobile is shared between that
 * callback and the click handler. The phone-button path checks the login cookie, shows a
 * confirmation dialog, then requests the call permission before starting the call.
 */
package com.fennoria.bianld.index.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.PublishGoodsDetailImgAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.found.PublishGoodsDetailBean;
import com.fennoria.bianld.index.contract.IPublishGoodsDetailContract;
import com.fennoria.bianld.index.presenter.PublishGoodsDetailPresenterImpl;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.MoneyUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.StringUtils;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 发布的物品
 */
public class PublishGoodsDetailActivity extends BaseActivity<IPublishGoodsDetailContract.IPublishGoodsDetailPresenter>
        implements IPublishGoodsDetailContract.IPublishGoodsDetailView {

    /**
     * The same keys are used by the static starter when it writes the extras and by initView when
     * it reads them.
     */
    private static final String INTENT_GOODS_ID = "intent_goods_id";
    private static final String INTENT_IS_HAS_LOOK_MOBILE_BUTTON = "intent_is_has_look_mobile_button";

    private int mGoodsId;
    /**
     * initView overwrites this value, and it also defaults to true when the extra is absent.
     */
    private boolean mIsHasLookMobileButton = true;

    /**
     * Stays empty until the details arrive; a tap before then opens the dialog and would dial an
     * empty number.
     */
    private String mMobile = "";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_introduce)
    TextView mTvGoodsIntroduce;
    @BindView(R.id.rv_goods_img)
    RecyclerView mRvGoodsImg;
    @BindView(R.id.tv_see_mobile)
    TextView mTvSeeMobile;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_since_the_lift)
    ImageView mIvSinceTheLift;
    @BindView(R.id.iv_mail_to_pay)
    ImageView mIvMailToPay;
    @BindView(R.id.iv_personally)
    ImageView mIvPersonally;

    /**
     * Created only when the item has at least one photo URL.
     */
    private PublishGoodsDetailImgAdapter mPublishGoodsDetailImgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods_detail;
    }

    @Override
    protected IPublishGoodsDetailContract.IPublishGoodsDetailPresenter createPresenter() {
        return new PublishGoodsDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("详情");

        Intent intent = getIntent();
        // A missing extra gives id 0, and that value is still sent through getGoodsId.
        mGoodsId = intent.getIntExtra(INTENT_GOODS_ID, 0);
        mIsHasLookMobileButton = intent.getBooleanExtra(INTENT_IS_HAS_LOOK_MOBILE_BUTTON, true);

        if (mIsHasLookMobileButton) {
            mTvSeeMobile.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes up no layout space.
            mTvSeeMobile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The loading indicator shown here is dismissed at the start of getGoodsDetailSucc.
        showLoading();
        mPresenter.getGoodsDetail();
    }

    @OnClick({R.id.iv_back, R.id.tv_see_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_see_mobile:
                // An empty cookie is treated as logged out, and the user is sent to the login
                // screen instead of seeing the number.
                if (TextUtils.isEmpty(CookieManager.getCookie())) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The dialog shows the full number, unlike the masked text on the page.
                    CommonDialog.newInstance(mMobile, "", "", "拨打")
                            .setMargins(43, true)
                            .show(getSupportFragmentManager())
                            .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                                @Override
                                public void onViewClick(int viewId, Map<String, Object> extras) {
                                    // Only the dialog's submit button starts a call; any other
                                    // view id reported by the dialog is ignored.
                                    if (viewId == R.id.tv_submit) {
                                        // mMobile is read when the button is tapped, so it holds
                                        // the number from the latest details.
                                        callPhone(mMobile);
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public int getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void getGoodsDetailSucc(PublishGoodsDetailBean bean) {
        dismissLoading();

        // The full number is kept for dialling, and only the displayed copy is passed through
        // encryptMobile.
        mMobile = bean.getPublishInfo().getContactPhone();
        mTvMobile.setText(StringUtils.encryptMobile(mMobile));
        // Province and city are joined with no separator after the fixed prefix.
        mTvAddress.setText("发布于" + bean.getPublishInfo().getProvince() + bean.getPublishInfo().getCity());
        mTvGoodsIntroduce.setText(bean.getPublishInfo().getDescription());
        // The currency sign and the amount are separate segments with different font sizes; the
        // amount is formatted by keepTwoDecimalPlaces.
        mTvGoodsPrice.setText(new SpanUtils()
                .append("￥")
                .setFontSize(15, true)
                .append(MoneyUtils.keepTwoDecimalPlaces(bean.getPublishInfo().getPrice()))
                .setFontSize(18, true)
                .create());

        // The exchange mode is a comma-separated list, and each exact label found shows its icon.
        // For example, "自提,同城面交" shows two of the three icons. split does not trim, so a label
        // with a leading space would not match. Icons are only ever made visible here, so a mode
        // that is absent keeps the visibility set by the layout.
        if (!TextUtils.isEmpty(bean.getPublishInfo().getExchangeMode())) {
            List<String> mode = Arrays.asList(bean.getPublishInfo().getExchangeMode().split(","));

            if (mode.contains("自提")) {
                mIvSinceTheLift.setVisibility(View.VISIBLE);
            }

            if (mode.contains("邮寄到付")) {
                mIvMailToPay.setVisibility(View.VISIBLE);
            }

            if (mode.contains("同城面交")) {
                mIvPersonally.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(bean.getPublishInfo().getPhotoUrl())) {
            // Photo URLs are comma-separated too; "a.jpg,b.jpg" gives a two-item list for the
            // adapter.
            List<String> urlList = Arrays.asList(bean.getPublishInfo().getPhotoUrl().split(","));

            mPublishGoodsDetailImgAdapter = new PublishGoodsDetailImgAdapter(urlList);
            // The list never handles vertical scrolling itself, because this layout manager
            // reports that it cannot scroll vertically.
            mRvGoodsImg.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The 10 dp spacing is converted to pixels first, and a divider is drawn after the
            // last item as well.
            mRvGoodsImg.addItemDecoration(new LinearItemDecoration.Builder()
                    .setWidth(DensityUtils.dip2px(mContext, 10))
                    .setIsLastItemHasLine(true)
                    .build());
            mRvGoodsImg.setAdapter(mPublishGoodsDetailImgAdapter);
        }
    }

    /**
     * 调起打电话
     *
     * @param phone 电话号码
     */
    private void callPhone(String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The permission result is delivered on the main thread because startActivity is called
        // from the consumer.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        Intent intent;
                        // When the permission is granted, ACTION_CALL places the call directly.
                        // When it is denied, ACTION_DIAL only opens the dialer with the number
                        // filled in, and that action needs no permission.
                        if (granted) {
                            //用户已授权
                            intent = new Intent(Intent.ACTION_CALL);
                        } else {
                            //用户拒绝授权
                            intent = new Intent(Intent.ACTION_DIAL);
                        }
                        // The number goes into a tel: URI as it is, with no reformatting.
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                });
    }

    /**
     * Starts the detail screen for item id; pass false for isHasLookMobileButton to hide the
     * show-phone button.
     */
    public static void toPublishGoodsDetailActivity(Context context, int id, boolean isHasLookMobileButton) {
        Intent intent = new Intent(context, PublishGoodsDetailActivity.class);
        intent.putExtra(INTENT_GOODS_ID, id);
        intent.putExtra(INTENT_IS_HAS_LOOK_MOBILE_BUTTON, isHasLookMobileButton);
        context.startActivity(intent);
    }
}
