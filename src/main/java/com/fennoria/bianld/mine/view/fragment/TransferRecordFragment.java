/*
 * Shows one type of transfer record as a paged, pull-to-refresh list and lets the user submit
 * delivery details for a record. The fragment is the view half of a presenter contract: it stores
 * page, type and delivery values, calls the presenter, and the presenter reads them back through
 * the getters. Answers come back through getRecordSucc, submitDeliveryMessageSucc, requestFail or
 * dataCheckFail. A refresh sets page 1 and replace mode, while reaching the list end raises the
 * page and switches to append mode. The adapter and list are built lazily on the first answer,
 * whether it succeeds or fails.
 */
package com.fennoria.bianld.mine.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.mine.TransferRecordAdapter;
import com.fennoria.bianld.base.LazyLoadFragment;
import com.fennoria.bianld.entity.mine.TransferRecordBean;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.contract.ITransferRecordContract;
import com.fennoria.bianld.mine.presenter.TransferRecordPresenterImpl;
import com.fennoria.bianld.mine.view.activity.TransferRecordDetailActivity;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.WriteDeliveryMessageDialog;

import java.util.ArrayList;
import java.util.Map;

public class TransferRecordFragment extends LazyLoadFragment<ITransferRecordContract.ITransferRecordPresenter> implements ITransferRecordContract.ITransferRecordView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;

    /**
     * Record type taken from the arguments and handed to the presenter through getTransferType.
     */
    private int mTransferType;

    /**
     * Page the presenter will request next. It starts at 1, is reset by a refresh, raised by
     * load-more and lowered again when a load-more fails.
     */
    private int mPage = 1;

    /**
     * Tells getRecordSucc whether to replace the list (true) or append to it (false). It is set
     * just before each request.
     */
    private boolean mIsRefresh;

    private TransferRecordAdapter mTransferRecordAdapter;

    /**
     * Delivery inputs are kept here so the presenter can read them through the getters when
     * submitDeliveryMessage runs. They keep their last values between submits.
     */
    private String mBuyBackRecordNo;
    private String mDeliveryCompanyName;
    private String mDeliveryNo;

    /**
     * This is the only place the type argument is set; initView reads it, so an instance built
     * without newInstance has no arguments to read.
     */
    public static TransferRecordFragment newInstance(int transferType) {
        TransferRecordFragment transferRecordFragment = new TransferRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_transfer_type", transferType);
        transferRecordFragment.setArguments(bundle);

        return transferRecordFragment;
    }

    @Override
    protected ITransferRecordContract.ITransferRecordPresenter createPresenter() {
        return new TransferRecordPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh_list;
    }

    @Override
    protected void initView(View view) {
        mSrlRefresh.setOnRefreshListener(this);

        mTransferType = getArguments().getInt("intent_transfer_type");
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh view, whose listener, set in initView, is
        // onRefresh.
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;

        mIsRefresh = true;

        mPresenter.getRecord();
    }

    /**
     * Runs once, from whichever response arrives first, so the adapter, divider, empty view and
     * listeners exist before data or a load-more failure is applied.
     */
    private void initRecyclerView() {
        mTransferRecordAdapter = new TransferRecordAdapter(new ArrayList<>());

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new LinearItemDecoration.Builder().setWidth(DensityUtils.dip2px(mContext, 1)).setColor(ContextCompat.getColor(mContext, R.color.colorE8E8E8)).setMarginLeft(DensityUtils.dip2px(mContext, 15)).setMarginRight(DensityUtils.dip2px(mContext, 15)).setIsLastItemHasLine(true).build());

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_record_empty, null);

        TextView tvTip = emptyView.findViewById(R.id.tv_tip);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty-list tip made of grey lead-in text followed by a highlighted clickable span. The
        // LinkMovementMethod set above is what lets the span receive taps.
        tvTip.setText(new SpanUtils().append("\u60a8\u8fd8\u6ca1\u6709\u8f6c\u8ba9\u8ba2\u5355\u54e6\uff0c").setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999)).append("\u53bb\u8f6c\u8ba9").setForegroundColor(ContextCompat.getColor(mContext, R.color.colorD19B4A)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MainActivity.toMainActivity(mContext, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link in the highlight colour and drops the default underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                ds.setUnderlineText(false);
            }
        }).create());

        mTransferRecordAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mTransferRecordAdapter);

        mTransferRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records with buy-back type 0 open a detail screen; taps on other types do
                // nothing.
                if (mTransferRecordAdapter.getItem(position).getBuyBackType() == 0) {
                    TransferRecordDetailActivity.toTransferRecordDetailActivity(mContext, mTransferRecordAdapter.getItem(position).getBuyBackRecordNo());
                }
            }
        });

        mTransferRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_write_delivery_message) {
                    // The record number is captured when the dialog opens, so a submit uses the
                    // record whose button was tapped last.
                    mBuyBackRecordNo = mTransferRecordAdapter.getItem(position).getBuyBackRecordNo();

                    WriteDeliveryMessageDialog.newInstance().setMargins(43, true).show(getChildFragmentManager()).setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                        @Override
                        public void onViewClick(int viewId, Map<String, Object> params) {
                            if (viewId == R.id.tv_submit) {
                                // These must be set before submitDeliveryMessage, because the
                                // presenter reads them back through the getters.
                                mDeliveryCompanyName = (String) params.get("deliveryCompanyName");
                                mDeliveryNo = (String) params.get("deliveryNo");

                                showLoading();

                                mPresenter.submitDeliveryMessage();
                            }
                        }
                    });
                }
            }
        });

        mTransferRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page in append mode. For example, after page 1 the presenter
                // is asked for page 2, and requestFail steps it back to 1 if that request fails.
                ++mPage;

                mIsRefresh = false;

                mPresenter.getRecord();
            }
        }, mRvList);
    }

    @Override
    public void dataCheckFail(String errorMsg) {
        dismissLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public int getTransferType() {
        return mTransferType;
    }

    @Override
    public String getBuyBackRecordNo() {
        return mBuyBackRecordNo;
    }

    @Override
    public String getDeliveryCompanyName() {
        return mDeliveryCompanyName;
    }

    @Override
    public String getDeliveryNo() {
        return mDeliveryNo;
    }

    /**
     * Puts a page into the list and decides whether more pages can be loaded.
     */
    @Override
    public void getRecordSucc(TransferRecordBean.DataBean data) {
        dismissLoading();

        if (mTransferRecordAdapter == null) {
            initRecyclerView();
        }

        if (mIsRefresh) {
            //更新数据
            mTransferRecordAdapter.setNewData(data.getList());
        } else {
            mTransferRecordAdapter.addData(data.getList());
        }

        // A page shorter than 20 rows is taken as the last one. For example, 12 rows ends paging,
        // while 20 keeps load-more active. On a refresh loadMoreEnd gets true, which hides the end
        // footer when everything fits on one page.
        if (data.getList().size() < 20) {
            mTransferRecordAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mTransferRecordAdapter.loadMoreComplete();
        }

        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void submitDeliveryMessageSucc() {
        dismissLoading();
        // Reloads from page 1 so the submitted delivery details show in the list.
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void requestFail(String errorMsg) {
        super.requestFail(errorMsg);

        // The list is built even on failure so the empty view appears after a failed first load.
        if (mTransferRecordAdapter == null) {
            initRecyclerView();
        }

        // A failed load-more gives its page back and lets the list ask for it again; a failed
        // delivery submit leaves paging alone.
        if (mTransferRecordAdapter.isLoading()) {
            --mPage;
            mTransferRecordAdapter.loadMoreFail();
        }

        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }
}
