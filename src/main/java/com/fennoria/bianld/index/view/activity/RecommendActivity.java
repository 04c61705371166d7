/*
 * Shows a paged list of recommended markets with pull-to-refresh and load-more. The swipe view's
 * refresh and the adapter's load-more both set mPage and mIsRefresh before calling the presenter's
 * getRecommend, and the presenter reads the page back through getPage. Results return through
 * getRecommendSucc. That method creates the adapter on the first response, then replaces or
 * appends rows depending on mIsRefresh. Tapping a row opens its detail screen only when a cookie
 * is stored; otherwise it opens the login screen.
 */
package com.fennoria.bianld.index.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.RecommendMarketAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.index.contract.IRecommendContract;
import com.fennoria.bianld.index.presenter.RecommendPresenterImpl;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.List;

public class RecommendActivity extends BaseActivity<IRecommendContract.IRecommendPresenter> implements SwipeRefreshLayout.OnRefreshListener, IRecommendContract.IRecommendView {

    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;

    /**
     * Page the presenter fetches next, read through getPage; 1 is the first page.
     */
    private int mPage = 1;
    /**
     * True when the pending response should replace the list, false when it should be appended.
     */
    private boolean mIsRefresh = true;

    private RecommendMarketAdapter mRecommendMarketAdapter;

    @Override
    protected IRecommendContract.IRecommendPresenter createPresenter() {
        return new RecommendPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("热门推荐");
        mSrlRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Starting the refresh programmatically goes through onRefresh, so the first page loads
        // the same way as a pull.
        mSrlRefresh.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request because the presenter reads it through getPage.
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getRecommend();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(List<MarketListBean.DataBean.ListBean> data) {
        mRecommendMarketAdapter = new RecommendMarketAdapter(data);

        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRecommend.setAdapter(mRecommendMarketAdapter);

        mRecommendMarketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty cookie is taken as signed in; without one the tap leads to the login
                // screen instead of the detail.
                if(!TextUtils.isEmpty(CookieManager.getCookie())){
                    MarketDetailActivity.toMarketDetailActivity(mContext,mRecommendMarketAdapter.getItem(position).getId());
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        mRecommendMarketAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the presenter reads the next page
                // number; for example, after page 2 it reads 3.
                mIsRefresh = false;
                mPage++;
                mPresenter.getRecommend();
            }
        },mRvRecommend);
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void getRecommendSucc(MarketListBean bean) {
        // The adapter and its load-more listener only exist after the first successful response.
        if(mRecommendMarketAdapter == null){
            initRecyclerView(bean.getData().getList());
        }
        if(mIsRefresh){
            mRecommendMarketAdapter.setNewData(bean.getData().getList());
        }else {
            mRecommendMarketAdapter.addData(bean.getData().getList());
        }

        // Fewer than 20 rows means no further page. On a refresh, loadMoreEnd(true) hides the end
        // footer. On a later page, for example page 3 returning 12 rows, loadMoreEnd(false) shows
        // it.
        if(bean.getData().getList().size()<20){
            mRecommendMarketAdapter.loadMoreEnd(mIsRefresh);
        }else {
            mRecommendMarketAdapter.loadMoreComplete();
        }
        // Stops the spinner whether the request was a pull, an auto refresh or a load-more.
        if(mSrlRefresh.isRefreshing()){
            mSrlRefresh.setRefreshing(false);
        }
    }
}
