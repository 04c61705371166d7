/*
 * Shows the user's bill list under a header of balance, recharge total and transfer total, loaded
 * one page at a time through the presenter. initData and onRefresh request page 1 and replace the
 * list, while the adapter's load-more callback requests the next page and appends to it. The
 * shared fields mPage and mIsRefresh carry the request state: mPage is exposed through getPage,
 * and mIsRefresh tells getBillsSucc and requestFail whether to replace or append. Tapping a row
 * opens MyBillsDetailActivity for that bill.
 */
package com.fennoria.bianld.mine.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.mine.BillsRecordAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.mine.MyBillsRecordBean;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.contract.IMyBillsContract;
import com.fennoria.bianld.mine.presenter.MyBillsPresenterImpl;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.ArrayList;

/**
 * 页面功能 : 我的账单
 */
public class MyBillsActivity extends BaseActivity<IMyBillsContract.IMyBillsPresenter> implements SwipeRefreshLayout.OnRefreshListener, IMyBillsContract.IMyBillsView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @BindView(R.id.tv_transfer_money)
    TextView mTvTransferMoney;
    @BindView(R.id.rv_bills)
    RecyclerView mRvBills;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;

    /**
     * Stays null until the first successful response, because initRecyclerView is only called from
     * getBillsSucc.
     */
    private BillsRecordAdapter mBillsRecordAdapter;
    /**
     * 页数
     */
    private int mPage = 1;

    /**
     * 是否是刷新 或是第一次
     */
    private boolean mIsRefresh = true;

    @Override
    protected IMyBillsContract.IMyBillsPresenter createPresenter() {
        return new MyBillsPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bills;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的账单");
        mSrlRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The field defaults (page 1, refresh true) make this first request replace the
        // still-empty list.
        showLoading();
        mPresenter.getBills();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1 and marks the result as a replacement, not an
        // append.
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getBills();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The list starts empty and is only filled through setNewData or addData in getBillsSucc.
        mBillsRecordAdapter = new BillsRecordAdapter(new ArrayList<>());
        mRvBills.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a divider one unit wide in colorE8E8E8, including one under the last row.
        mRvBills.addItemDecoration(new LinearItemDecoration.Builder().setColor(ContextCompat.getColor(mContext, R.color.colorE8E8E8)).setWidth(1).setIsLastItemHasLine(true).build());
        mRvBills.setAdapter(mBillsRecordAdapter);
        mBillsRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's bill type and serial number, which become the intent
                // extras that MyBillsDetailActivity reads.
                MyBillsDetailActivity.toMyBillsDetailActivity(mContext, mBillsRecordAdapter.getItem(position).getBillType(), mBillsRecordAdapter.getItem(position).getBillSerialNumber());
            }
        });

        mBillsRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request so getPage already reports the wanted page:
                // after pages 1 and 2 are shown, scrolling to the end asks for page 3. A failure
                // undoes this in requestFail.
                mPage++;
                mIsRefresh = false;
                mPresenter.getBills();
            }
        }, mRvBills);

    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void getBillsSucc(MyBillsRecordBean myBillsRecordBean) {
        dismissLoading();
        // Each header text is one span: a small label at size 13 in color50White, then the amount
        // in colorWhite at size 36 for the balance and 19 for the two totals.
        mTvBalance.setText(new SpanUtils().append("账户余额(元)\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.color50White)).setFontSize(13, true).append(myBillsRecordBean.getSupplierFunds().getSupplierBalance()).setFontSize(36, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorWhite)).create());
        mTvRechargeMoney.setText(new SpanUtils().append("充值(元)\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.color50White)).setFontSize(13, true).append(myBillsRecordBean.getSupplierFunds().getTotalRechargeMoney()).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorWhite)).create());
        mTvTransferMoney.setText(new SpanUtils().append("转让(元)\n").setForegroundColor(ContextCompat.getColor(mContext, R.color.color50White)).setFontSize(13, true).append(myBillsRecordBean.getSupplierFunds().getTotalTransferMoney()).setFontSize(19, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorWhite)).create());
        // Builds the list on the first successful response only, so later pages reuse the same
        // adapter and listeners.
        if (mBillsRecordAdapter == null) {
            initRecyclerView();
        }

        // A refresh or first load replaces every row, and a load-more result is added after the
        // rows already shown.
        if (mIsRefresh) {
            mBillsRecordAdapter.setNewData(myBillsRecordBean.getData().getList());
        } else {
            mBillsRecordAdapter.addData(myBillsRecordBean.getData().getList());
        }

        // A page of fewer than 20 rows is the last one. For example, page 1 with 20 rows keeps
        // paging on, and page 2 with 7 rows is appended and then ends paging. After a refresh,
        // true is passed, which in BaseQuickAdapter hides the footer instead of showing its end
        // view.
        if (myBillsRecordBean.getData().getList().size() < 20) {
            mBillsRecordAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mBillsRecordAdapter.loadMoreComplete();
        }

        // Stops the pull-to-refresh spinner if this response came from a swipe.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void requestFail(String error) {
        super.requestFail(error);
        // A failed load-more gives its page back and lets the list ask for it again.
        if (!mIsRefresh) {
            mPage--;
            mBillsRecordAdapter.loadMoreFail();
        }
        // The spinner is also stopped on failure, so the user can swipe again.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }
}
