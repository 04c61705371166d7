/*
 * Shows the user's published goods in a paged, pull-to-refresh list, and lets each item be
 * cancelled or deleted after a confirmation dialog. The presenter made in createPresenter reads
 * the page number and the chosen goods id back from this view through getPage and getGoodsId, and
 * each loaded page arrives in getMyPublishGoodsSucc. mPage and mIsRefresh are shared state.
 * Pull-to-refresh and both dialog buttons set them to 1 and true. The load-more listener sets them
 * to the next page and false. The success callback reads mIsRefresh to decide whether to replace
 * the list or append to it.
 */
package com.fennoria.bianld.mine.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.mine.MyPublishAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.index.view.activity.PublishGoodsActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsDetailActivity;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.contract.IMyPublishContract;
import com.fennoria.bianld.mine.presenter.MyPublishPresenterImpl;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Map;

public class MyPublishActivity extends BaseActivity<IMyPublishContract.IMyPublishPresenter> implements SwipeRefreshLayout.OnRefreshListener, IMyPublishContract.IMyPublishView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.rv_my_publishh)
    RecyclerView mRvMyPublishh;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;
    private MyPublishAdapter mMyPublishAdapter;
    /**
     * Id of the item whose cancel or delete button was tapped last; the presenter reads it through
     * getGoodsId, so it has to be set before deleteOrCancelGoods is called.
     */
    private int mGoodsId;
    /**
     * 1-based page index: reset to 1 on a refresh, raised by one for each further page.
     */
    private int mPage = 1;
    /**
     * True means the next page received replaces the whole list; false means it is appended. Only
     * the load-more listener sets it to false.
     */
    private boolean mIsRefresh = true;

    @Override
    protected IMyPublishContract.IMyPublishPresenter createPresenter() {
        return new MyPublishPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的发布");
        mSrlRefresh.setOnRefreshListener(this);
        initRecyclerView();
    }

    /**
     * 初始化recycleview
     */
    private void initRecyclerView() {
        // Starts with an empty list, so the empty view below shows until the first page arrives.
        mMyPublishAdapter = new MyPublishAdapter(new ArrayList<>());
        mRvMyPublishh.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyPublishh.addItemDecoration(new LinearItemDecoration.Builder()
                .setWidth(DensityUtils.dip2px(mContext, 10))
                .setIsLastItemHasLine(true)
                .build());
        // The empty view's tip joins a grey prompt with a coloured "go publish" link that opens
        // PublishGoodsActivity.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_record_empty, null);
        TextView tvTip = emptyView.findViewById(R.id.tv_tip);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(new SpanUtils()
                .append("您还没有发布宝贝哦，")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                .append("去发布")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorD19B4A))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(mContext, PublishGoodsActivity.class));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // super.updateDrawState applies the default link colour and underline, so
                        // the colour is set again here afterwards to keep the link in the same
                        // colour as its text.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                        //去除下划线
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        mMyPublishAdapter.setEmptyView(emptyView);
        mRvMyPublishh.setAdapter(mMyPublishAdapter);
        // Switches to append mode and raises the page before the request, because the presenter
        // reads the page through getPage; after the first page of 20, this asks for page 2 and
        // adds it to the end.
        mMyPublishAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mIsRefresh = false;
                mPage++;
                mPresenter.getMyPublishGoods();
            }
        }, mRvMyPublishh);

        mMyPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情，详细信息
                PublishGoodsDetailActivity.toPublishGoodsDetailActivity(mContext, mMyPublishAdapter.getItem(position).getId(), false);
            }
        });

        mMyPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured for any child click, before checking which button was hit, so
                // getGoodsId already returns this item when the dialog is confirmed.
                mGoodsId = mMyPublishAdapter.getItem(position).getId();
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        //弹dialog，取消发布
                        mIsRefresh = true;
                        mPage = 1;
                        CommonDialog.newInstance("", "确认取消发布吗？", "", "确认")
                                .setMargins(43, true)
                                .show(getSupportFragmentManager())
                                .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                                    @Override
                                    public void onViewClick(int viewId, Map<String, Object> params) {
                                        // Only the submit button acts; any other view id sent by
                                        // the dialog is ignored.
                                        switch (viewId) {
                                            case R.id.tv_submit:
                                                showLoading();
                                                // false asks the presenter to cancel the item; the
                                                // delete branch below passes true.
                                                mPresenter.deleteOrCancelGoods(false);
                                                break;
                                        }
                                    }
                                });
                        break;
                    case R.id.tv_delete:
                        //弹dialog，删除
                        mIsRefresh = true;
                        mPage = 1;
                        CommonDialog.newInstance("", "确认删除宝贝吗？", "再想想", "确认")
                                .setMargins(43, true)
                                .show(getSupportFragmentManager())
                                .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                                    @Override
                                    public void onViewClick(int viewId, Map<String, Object> params) {
                                        switch (viewId) {
                                            case R.id.tv_submit:
                                                showLoading();
                                                mPresenter.deleteOrCancelGoods(true);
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

    @Override
    protected void initData() {
        //开始刷新
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts over: page 1, and the result replaces the list.
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getMyPublishGoods();
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public int getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void getMyPublishGoodsSucc(PublishGoodsBean publishGoodsBean) {
        // Rebuilds the list and its listeners if a result comes in before the adapter exists.
        if (mMyPublishAdapter == null) {
            initRecyclerView();
        }

        if (mIsRefresh) {
            mMyPublishAdapter.setNewData(publishGoodsBean.getData().getList());
        } else {
            mMyPublishAdapter.addData(publishGoodsBean.getData().getList());
        }

        // A page with fewer than 20 items counts as the last one, and loadMoreEnd stops further
        // load-more requests. The mIsRefresh argument hides the end footer after a refresh, so 7
        // items on a refresh show no footer, while 7 items from load-more do. A full page of 20
        // calls loadMoreComplete, so scrolling to the bottom asks for the next page.
        if (publishGoodsBean.getData().getList().size() < 20) {
            mMyPublishAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mMyPublishAdapter.loadMoreComplete();
        }

        dismissLoading();
        // Load-more results also arrive here, so the spinner is stopped only if it is actually
        // showing.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
