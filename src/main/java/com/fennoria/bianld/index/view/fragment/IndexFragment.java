/*
 * Home screen fragment with a banner carousel, a flipping notice strip, a login header and a paged
 * market list, all filled from IndexPresenterImpl callbacks. Both initData and pull-to-refresh
 * call getIndexData, which requests banners, the market list and notices. Load-more raises mPage
 * and requests only the market list. mIsRefresh tells getMarketListSucc whether to replace or
 * append rows, and requestFail uses it with the adapter's loading state to undo a failed page.
 * onResume reads the login cookie again each time, switches the header and requests user info and
 * notices; several tap handlers depend on that login state.
 */
package com.fennoria.bianld.index.view.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.IndexGoodsAdapter;
import com.fennoria.bianld.base.BaseFragment;
import com.fennoria.bianld.base.WebActivity;
import com.fennoria.bianld.entity.index.BannerBean;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.entity.index.NoticeListBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.index.contract.IIndexContract;
import com.fennoria.bianld.index.presenter.IndexPresenterImpl;
import com.fennoria.bianld.index.view.activity.LocalOptimizationActivity;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsActivity;
import com.fennoria.bianld.index.view.activity.RecommendActivity;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.GlideImageLoader;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.NoticeView;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseFragment<IIndexContract.IIndexPresenter>
        implements IIndexContract.IIndexView {

    @BindView(R.id.index_banner)
    Banner mIndexBanner;
    @BindView(R.id.iv_new_notice_tip)
    ImageView mIvNewNoticeTip;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_head_img)
    CircleImageView mIvHeadImg;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.rv_index_goods)
    RecyclerView mRvIndexGoods;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;
    @BindView(R.id.ll_market)
    LinearLayout mLlMarket;
    @BindView(R.id.ll_no_login)
    LinearLayout mLlNoLogin;
    @BindView(R.id.iv_release_idle)
    ImageView mIvReleaseIdle;
    @BindView(R.id.nv_notice)
    NoticeView mNvNotice;
    @BindView(R.id.iv_gift_card_goods_img)
    CircleImageView mIvGiftCardGoodsImg;
    @BindView(R.id.tv_gift_card_goods_name)
    TextView mTvGiftCardGoodsName;
    @BindView(R.id.tv_gift_card_goods_price)
    TextView mTvGiftCardGoodsPrice;
    @BindView(R.id.tv_gift_card_goods_introduce)
    TextView mTvGiftCardGoodsIntroduce;
    @BindView(R.id.tv_gift_card_apply)
    TextView mTvGiftCardApply;
    @BindView(R.id.iv_entity_goods_img)
    CircleImageView mIvEntityGoodsImg;
    @BindView(R.id.tv_entity_goods_name)
    TextView mTvEntityGoodsName;
    @BindView(R.id.tv_entity_goods_price)
    TextView mTvEntityGoodsPrice;
    @BindView(R.id.tv_entity_goods_introduce)
    TextView mTvEntityGoodsIntroduce;
    @BindView(R.id.tv_entity_apply)
    TextView mTvEntityApply;
    @BindView(R.id.iv_transfer)
    ImageView mIvTransfer;
    @BindView(R.id.iv_local_optimization)
    ImageView mIvLocalOptimization;
    @BindView(R.id.ll_transfer)
    LinearLayout mLlTransfer;

    /**
     * Created in initRecyclerView and filled by getMarketListSucc; the load-more and failure paths
     * also act on its loading state.
     */
    private IndexGoodsAdapter mIndexGoodsAdapter;

    /**
     * This list and mBannerH5UrlList are filled together in one loop in getBannerSucc, so index i
     * in both belongs to the same banner. Both stay null until the first banner response arrives.
     */
    private List<String> mBannerImgPathList;
    private List<String> mBannerH5UrlList;

    /**
     * Set in onResume from whether the cookie is non-empty, so tap handlers see the login state
     * from the last resume.
     */
    private boolean mIsLogin = false;
    /**
     * Page number, starting at 1, exposed through getPage. onRefresh resets it to 1 and load-more
     * raises it; a failed load-more lowers it again. For example, after page 3 has loaded,
     * load-more makes it 4, and if that request fails, requestFail returns it to 3.
     */
    private int mPage = 1;
    /**
     * When true, the next market response replaces the list and stops the refresh spinner. When
     * false, the response is appended as a later page.
     */
    private boolean mIsRefresh = true;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected IIndexContract.IIndexPresenter createPresenter() {
        return new IndexPresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        // The fragment itself handles pull-to-refresh through onRefresh below.
        mSrlRefresh.setOnRefreshListener(this);
        initBanner();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The loading indicator shown here is dismissed by the banner or market-list success
        // callbacks.
        showLoading();

        getIndexData();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 in replace mode before requesting, so the response replaces the old
        // rows instead of being appended.
        mPage = 1;
        mIsRefresh = true;
        getIndexData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty cookie counts as logged out.
        mIsLogin = !TextUtils.isEmpty(CookieManager.getCookie());
        if (mIsLogin) {
            mIvHeadImg.setImageResource(R.drawable.icon_default_login_head_img);
            mLlNoLogin.setVisibility(View.GONE);
            mTvMobile.setVisibility(View.VISIBLE);

            // The mobile text shown here is filled later by getUserInfoSucc.
            mPresenter.getUserInfo();
        } else {
            mIvHeadImg.setImageResource(R.drawable.icon_default_no_login_head_img);
            mLlNoLogin.setVisibility(View.VISIBLE);
            mTvMobile.setVisibility(View.GONE);
        }

        // Notices are requested on every resume, whether or not the user is logged in.
        mPresenter.getNotice();
    }

    @OnClick({R.id.iv_head_img, R.id.iv_local_optimization, R.id.iv_release_idle, R.id.iv_transfer,
            R.id.ll_no_login, R.id.ll_notice, R.id.tv_entity_apply, R.id.tv_gift_card_apply, 2131296443})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                WebActivity.toWebActivity(mContext, "noticeList.html");
                break;
            case R.id.iv_head_img:
                // A tap on the head image does nothing while the user is logged in.
                if (!mIsLogin) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.iv_release_idle:
                // 发布闲置物品
                if (mIsLogin) {
                    // The presenter answers through isCanPublish, which dismisses this loading
                    // indicator and decides where to go next.
                    showLoading();
                    mPresenter.isCanPublish();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_no_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.iv_transfer:
                MainActivity.toMainActivity(mContext, 1);
                break;
            case R.id.tv_gift_card_apply:
                // Both apply buttons open the same detail screen.
                startActivity(new Intent(mContext, FbdStoreDetailActivity.class));
                break;
            case R.id.tv_entity_apply:
                startActivity(new Intent(mContext, FbdStoreDetailActivity.class));
                break;
            case R.id.iv_local_optimization:
                startActivity(new Intent(mContext, LocalOptimizationActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Three independent requests. The banner response always stops the refresh spinner, the market
     * response stops it only in refresh mode, and the notice response stops neither.
     */
    private void getIndexData() {
        mPresenter.getBanner();
        mPresenter.getMarketList();
        mPresenter.getNotice();
    }

    private void initBanner() {
        // 设置图片加载器
        mIndexBanner.setImageLoader(new GlideImageLoader());
        // Starts the banner with an empty list and its image loader set; getBannerSucc later
        // supplies the images and starts it again.
        mIndexBanner.setImages(new ArrayList<String>());
        mIndexBanner.start();

        mIndexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // 打开对应的h5页面
                if (!TextUtils.isEmpty(mBannerH5UrlList.get(position))) {
                    // The position indexes the URL list, which lines up with the images because
                    // both are filled in the same loop. A banner with an empty jump URL opens
                    // nothing.
                    WebActivity.toWebActivity(mContext, mBannerH5UrlList.get(position));
                }
            }
        });
    }

    private void initRecyclerView() {
        // 闲置市场
        mIndexGoodsAdapter = new IndexGoodsAdapter(new ArrayList<MarketListBean.DataBean.ListBean>());
        // With canScrollVertically returning false, the RecyclerView never scrolls vertically on
        // its own.
        mRvIndexGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Draws a divider 1dp thick, inset 73dp on the left and 18dp on the right, each converted
        // to pixels with dip2px.
        mRvIndexGoods.addItemDecoration(new LinearItemDecoration.Builder()
                .setWidth(DensityUtils.dip2px(mContext, 1))
                .setMarginLeft(DensityUtils.dip2px(mContext, 73))
                .setMarginRight(DensityUtils.dip2px(mContext, 18))
                .setColor(ContextCompat.getColor(mContext, R.color.colorE8E8E8))
                .build());
        mRvIndexGoods.setAdapter(mIndexGoodsAdapter);
        mIndexGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the tv_apply child view reacts, and the position is ignored, so every row's
                // button opens the same RecommendActivity.
                if (viewId == R.id.tv_apply) {
                    startActivity(new Intent(mContext, RecommendActivity.class));
                }
            }
        });
        // 上拉加载
        mIndexGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised and append mode set before the request, so getPage already
                // returns the new page when the list is requested.
                mPage++;
                mIsRefresh = false;
                mPresenter.getMarketList();
            }
        }, mRvIndexGoods);
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void getUserInfoSucc(UserInfoBean bean) {
        mTvMobile.setText(bean.getAccount().getUser().getAccount());
    }

    @Override
    public void getNoticeSucc(NoticeListBean bean) {
        // The new-notice tip is shown only while the response reports something new.
        if (bean.isHaveNew()) {
            mIvNewNoticeTip.setVisibility(View.VISIBLE);
        } else {
            mIvNewNoticeTip.setVisibility(View.GONE);
        }
        List<String> titleList = new ArrayList<>();
        for (NoticeListBean.DataBean.ListBean item : bean.getData().getList()) {
            titleList.add(item.getTitle());
        }
        // The strip gets the titles in response order and starts flipping. Tapping any title opens
        // the same notice list page, whatever its position.
        mNvNotice.addNotice(titleList);
        mNvNotice.startFlipping();
        mNvNotice.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, String text) {
                WebActivity.toWebActivity(mContext, "noticeList.html");
            }
        });
    }

    @Override
    public void getBannerSucc(BannerBean bean) {
        // The lists are created on the first response and cleared on later ones, so the images and
        // the URLs the click handler reads stay the same length.
        if (mBannerImgPathList == null) {
            this.mBannerImgPathList = new ArrayList<>();
        } else {
            mBannerImgPathList.clear();
        }

        if (mBannerH5UrlList == null) {
            mBannerH5UrlList = new ArrayList<>();
        } else {
            mBannerH5UrlList.clear();
        }

        // If the response has no items, both lists stay empty and the previous banner images go
        // off the screen with them.
        if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            for (BannerBean.DataBean.ListBean item : bean.getData().getList()) {
                mBannerImgPathList.add(item.getPicUrl());
                mBannerH5UrlList.add(item.getJumpUrl());
            }
        }
        // Hands the rebuilt list to the banner and starts it again so the new images are shown.
        mIndexBanner.setImages(mBannerImgPathList);
        mIndexBanner.start();
        // 取消显示loading和刷新状态
        dismissLoading();
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    public void getMarketListSucc(List<MarketListBean.DataBean.ListBean> list) {
        dismissLoading();
        if (list != null && list.size() > 0) {
            mRvIndexGoods.setVisibility(View.VISIBLE);
            mLlMarket.setVisibility(View.VISIBLE);
            if (mIsRefresh) {
                mIndexGoodsAdapter.setNewData(list);
            } else {
                mIndexGoodsAdapter.addData(list);
            }
            // A page shorter than 20 items is taken as the last one. For example, 20 items call
            // loadMoreComplete and allow another page, while 12 items call loadMoreEnd. Passing
            // mIsRefresh hides the end footer when the first page is already the last.
            if (list.size() < 20) {
                mIndexGoodsAdapter.loadMoreEnd(mIsRefresh);
            } else {
                mIndexGoodsAdapter.loadMoreComplete();
            }
        } else if (mIsRefresh) {
            // An empty first page hides the whole market section instead of showing an empty list.
            mLlMarket.setVisibility(View.GONE);
        } else {
            // An empty later page is the end of the list; the items already shown stay.
            mIndexGoodsAdapter.loadMoreEnd(false);
        }

        // Only a refresh turns the spinner on, so only a refresh response needs to stop it.
        if (mIsRefresh) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void isCanPublish(boolean canPublish) {
        dismissLoading();
        // When publishing is refused, a dialog shows the review message. Its tv_submit view leads
        // to MyPublishActivity, and no other view does anything here.
        if (canPublish) {
            startActivity(new Intent(mContext, PublishGoodsActivity.class));
        } else {
            // 弹出禁止发布弹框提示
            CommonDialog.newInstance("",
                    getString(R.string.publish_goods_review),
                    "", "我的发布")
                    .setMargins(43, true)
                    .show(getChildFragmentManager())
                    .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                        @Override
                        public void onViewClick(int viewId, Map<String, Object> params) {
                            if (viewId == R.id.tv_submit) {
                                startActivity(new Intent(mContext, MyPublishActivity.class));
                            }
                        }
                    });
        }
    }

    @Override
    public void requestFail(String msg) {
        // The base class handles the failure message first; the lines below only undo list and
        // spinner state.
        super.requestFail(msg);
        // A failed load-more gives its page back and lets the list ask for it again.
        if (mIndexGoodsAdapter.isLoading()) {
            mPage--;
            mIndexGoodsAdapter.loadMoreFail();
        }
        // On failure, the refresh spinner is stopped so it does not keep spinning.
        if (mIsRefresh) {
            mSrlRefresh.setRefreshing(false);
        }
    }

}
