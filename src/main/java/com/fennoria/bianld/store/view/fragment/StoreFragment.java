/*
 * Drives a paged store list through the presenter. A refresh resets the page to 1 and replaces the
 * adapter's rows, and a load-more adds one to the page and appends rows. getAllStoreSucc tells the
 * two cases apart through mIsRefresh. The presenter calls take no arguments; the page and the
 * store id they need are exposed through getPage and getStoreId. Tapping transfer on a row stores
 * its id, shows a loading state and requests the detail, and the detail's success callback opens
 * the transfer screen.
 */
package com.fennoria.bianld.store.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.store.StoreListAdapter;
import com.fennoria.bianld.base.BaseFragment;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.entity.store.StoreListBean;
import com.fennoria.bianld.store.contract.IStoreContract;
import com.fennoria.bianld.store.presenter.StorePresenterImpl;
import com.fennoria.bianld.store.view.activity.TransferActivity;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;

import java.util.ArrayList;

/**
 * Store tab: all stores, 20 a page, pull to refresh; a store's transfer button loads its detail
 * and opens TransferActivity.
 */
public class StoreFragment extends BaseFragment<IStoreContract.IStorePresenter> implements IStoreContract.IStoreView {

    private AutoSwipeRefreshView mSrlRefresh;
    private RecyclerView mRvStore;
    private StoreListAdapter mStoreListAdapter;
    /**
     * The page number starts at 1, goes up by one for each load-more and is reset to 1 by a
     * refresh.
     */
    private int mPage = 1;
    /**
     * This is true for a refresh and false for a load-more. It is read only when a response
     * arrives, so the mode of the latest request decides how that response is merged.
     */
    private boolean mIsRefresh = true;
    /**
     * This is set just before getStoreDetail is called and returned from getStoreId.
     */
    private int mStoreId;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected IStoreContract.IStorePresenter createPresenter() {
        return new StorePresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        mSrlRefresh = view.findViewById(R.id.srl_refresh);
        mRvStore = view.findViewById(R.id.rv_store);
        // The fragment itself is the refresh listener, so onRefresh below runs on each pull.
        mSrlRefresh.setOnRefreshListener(this);
        mStoreListAdapter = new StoreListAdapter(new ArrayList<StoreListBean.DataBean.ListBean>());
        mRvStore.setLayoutManager(new LinearLayoutManager(mContext));
        mRvStore.setAdapter(mStoreListAdapter);
        mStoreListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_transfer) {
                    // The id of the tapped row is captured here, before the request, because the
                    // request reads it back through getStoreId.
                    mStoreId = mStoreListAdapter.getItem(position).getId();
                    showLoading();
                    mPresenter.getStoreDetail();
                }
            }
        });
        mStoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both fields change before the request so that getPage already returns the next
                // page. After the first page, for example, mPage goes from 1 to 2.
                mIsRefresh = false;
                mPage++;
                mPresenter.getAllStore();
            }
        }, mRvStore);
    }

    @Override
    protected void initData() {
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getAllStore();
    }

    @Override
    public void getAllStoreSucc(StoreListBean storeListBean) {
        if (mIsRefresh) {
            // A refresh replaces the rows, so page 1 is never stacked on top of older data. A
            // load-more appends to what is already shown.
            mStoreListAdapter.setNewData(storeListBean.getData().getList());
        } else {
            mStoreListAdapter.addData(storeListBean.getData().getList());
        }
        // A page with fewer than 20 rows ends paging: 20 rows keep load-more open, while 7 rows
        // end it. If the last page holds exactly 20 rows, one more load runs, comes back shorter
        // and then ends paging.
        if (storeListBean.getData().getList().size() < 20) {
            // The flag is true only for a refresh, so a short first page marks the end differently
            // from a short later page.
            mStoreListAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mStoreListAdapter.loadMoreComplete();
        }
        // The pull spinner is stopped in both modes, including when a load-more produced this
        // response.
        mSrlRefresh.setRefreshing(false);
    }

    /**
     * Unused on this screen, which fills its list only from getAllStore.
     */
    @Override
    public void getStoreListSucc(StoreListBean storeListBean) {
    }

    /**
     * Unused on this screen, like getStoreListSucc above.
     */
    @Override
    public void getRecommendSucc(StoreListBean storeListBean) {
    }

    @Override
    public int getPage() {
        return mPage;
    }

    /**
     * This tab lists stores without a region, so both province and city are left null.
     */
    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public int getStoreId() {
        return mStoreId;
    }

    @Override
    public void getStoreDetailSucc(StoreDetailBean storeDetailBean) {
        // Ends the loading state started by the transfer tap, then passes the detail's supplier to
        // the transfer screen.
        dismissLoading();
        TransferActivity.toTransferActivity(mContext, storeDetailBean.getSupplier());
    }

    @Override
    public void requestFail(String error) {
        // The base failure handling runs first. The spinner is then stopped so that a failed
        // refresh does not leave it running.
        super.requestFail(error);
        mSrlRefresh.setRefreshing(false);
    }
}
