/*
 * Shows a list of published goods that the user can filter by tapping a label or typing search
 * text, and page by scrolling. A swipe, a label tap, Enter in the search box, clearing the box or
 * onResume's reset each go through mSrlRefresh, whose listener is onRefresh, which reloads the
 * labels and page 1. The presenter reads mPage, mLabel and the search text through the view
 * getters, so every trigger sets them before calling it. mIsRefresh tells getPublishListSucc
 * whether to replace or append. A tap on the empty view's link checks login and then asks the
 * presenter whether publishing is allowed.
 */
package com.fennoria.bianld.found.view.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.found.FoundLabelAdapter;
import com.fennoria.bianld.adapter.index.PublishGoodsAdapter;
import com.fennoria.bianld.base.BaseFragment;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.found.contract.IFoundContract;
import com.fennoria.bianld.found.presenter.FoundPresenterImpl;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsActivity;
import com.fennoria.bianld.index.view.activity.PublishGoodsDetailActivity;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.utils.SpanUtils;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;
import com.fennoria.bianld.widget.layoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Map;

public class FoundFragment extends BaseFragment<IFoundContract.IFoundPresenter> implements IFoundContract.IFoundView {

    @BindView(R.id.rv_label)
    RecyclerView mRvLabel;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshView mSrlRefresh;
    private FoundLabelAdapter mFoundLabelAdapter;
    private PublishGoodsAdapter mPublishGoodsAdapter;
    /**
     * 1-based page number sent as currentPage; a load-more adds one, and a failed load-more takes
     * it back.
     */
    private int mPage = 1;
    /**
     * true makes the next response replace the goods list, false makes it append.
     */
    private boolean mIsRefresh = true;
    /**
     * Selected label id, or null for no label filter; Integer so that null can be sent as labelId.
     */
    private Integer mLabel;
    /**
     * Adapter position of the selected label, -1 when none is selected.
     */
    private int mCurrentSelectLabelPosition = -1;

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected IFoundContract.IFoundPresenter createPresenter() {
        return new FoundPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mSrlRefresh.setOnRefreshListener(this);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the box runs a full refresh, which also resets to page 1.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mSrlRefresh.autoRefresh();
                }
                // false leaves the key event unconsumed, so the EditText still handles it.
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box reloads the unfiltered list without needing Enter or the
                // search icon.
                if (TextUtils.isEmpty(s.toString())) {
                    mSrlRefresh.autoRefresh();
                }
            }
        });
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Page 1 in replace mode; the labels are reloaded along with the goods.
        mPage = 1;
        mIsRefresh = true;
        mPresenter.getLabelList();

        mPresenter.getPublishList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen clears the label and search filters and reloads, e.g. after
        // coming back from a goods detail screen.
        reset();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // An empty box does nothing here; a search starts again from page 1 and replaces the list.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mPage = 1;
            mIsRefresh = true;
            mPresenter.getPublishList();
        }
    }

    private void initRecyclerView() {
        mFoundLabelAdapter = new FoundLabelAdapter(new ArrayList<>());
        // canScrollVertically returns false, so the label list never scrolls on its own inside the
        // page.
        mRvLabel.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvLabel.setAdapter(mFoundLabelAdapter);
        mFoundLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected label again clears the filter
                if (mCurrentSelectLabelPosition != position) {
                    mCurrentSelectLabelPosition = position;
                    mFoundLabelAdapter.setSelectPosition(mCurrentSelectLabelPosition);
                    // The tapped label's id becomes the labelId filter for the next request.
                    mLabel = mFoundLabelAdapter.getItem(position).getId();
                } else {
                    mCurrentSelectLabelPosition = -1;
                    mFoundLabelAdapter.setSelectPosition(mCurrentSelectLabelPosition);
                    mLabel = null;
                }
                // Both branches reload from page 1 with the new filter.
                mSrlRefresh.autoRefresh();
            }
        });

        mPublishGoodsAdapter = new PublishGoodsAdapter(new ArrayList<>());
        mRvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // A 1dp divider in colorE8E8E8, inset 15dp on each side, is drawn under the last item too.
        mRvGoods.addItemDecoration(new LinearItemDecoration.Builder()
                .setWidth(DensityUtils.dip2px(mContext, 1))
                .setColor(ContextCompat.getColor(mContext, R.color.colorE8E8E8))
                .setMarginLeft(DensityUtils.dip2px(mContext, 15))
                .setMarginRight(DensityUtils.dip2px(mContext, 15))
                .setIsLastItemHasLine(true)
                .build());
        // The adapter shows this view when the goods list is empty; its text ends in a clickable
        // link.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_found_goods_empty, null);
        TextView tvTip = emptyView.findViewById(R.id.tv_tip);
        // Without LinkMovementMethod, the ClickableSpan below would not receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(new SpanUtils()
                .append("当前搜索条件还没有宝贝发布，")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color999999))
                .append("去发布")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // An empty cookie counts as logged out: send the user to login and skip
                        // the publish check.
                        if (TextUtils.isEmpty(CookieManager.getCookie())) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // The spinner is closed in isCanPublish, or in requestFail when the check
                        // fails.
                        showLoading();
                        mPresenter.isCanPublish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link is drawn in the colorD19B4A resource without the default
                        // underline.
                        ds.setColor(ContextCompat.getColor(mContext, R.color.colorD19B4A));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        mPublishGoodsAdapter.setEmptyView(emptyView);
        mRvGoods.setAdapter(mPublishGoodsAdapter);
        mPublishGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped item's id.
                PublishGoodsDetailActivity.toPublishGoodsDetailActivity(mContext, mPublishGoodsAdapter.getItem(position).getId(), true);
            }
        });
        // The listener is bound to mRvGoods; each call asks for the next page in append mode.
        mPublishGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage += 1;
                mIsRefresh = false;
                mPresenter.getPublishList();
            }
        }, mRvGoods);
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public Integer getLabel() {
        return mLabel;
    }

    @Override
    public String getArea() {
        // getArea, getCity and getProvince all return null; FoundPresenterImpl never reads them.
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getSearchContent() {
        // The whole box text, possibly empty, is sent as the description filter.
        return mEtSearch.getText().toString();
    }

    @Override
    public void getLabelListSucc(FoundLabelListBean bean) {
        mFoundLabelAdapter.setNewData(bean.getLabelList());
    }

    @Override
    public void getPublishListSucc(PublishGoodsBean bean) {
        // Builds the lists first if the adapter is still null, so the calls below have an adapter
        // to use.
        if (mPublishGoodsAdapter == null) {
            initRecyclerView();
        }
        if (mIsRefresh) {
            mPublishGoodsAdapter.setNewData(bean.getData().getList());
        } else {
            mPublishGoodsAdapter.addData(bean.getData().getList());
        }
        // A short page ends paging: with limit 20, a page of 20 items calls loadMoreComplete so
        // scrolling can fetch the next page, while 7 items call loadMoreEnd. Passing mIsRefresh as
        // loadMoreEnd's gone flag hides the end footer when the short page is the first one.
        if (bean.getData().getList().size() < 20) {
            mPublishGoodsAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mPublishGoodsAdapter.loadMoreComplete();
        }
        // Only acts when the swipe spinner is showing, so a load-more result leaves it alone.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void isCanPublish(boolean isCanPublish) {
        // Closes the spinner shown by the empty view's link before either branch runs.
        dismissLoading();
        if (isCanPublish) {
            // The user's own list has no entries, so publishing opens directly.
            startActivity(new Intent(mContext, PublishGoodsActivity.class));
        } else {
            // Otherwise a dialog shows the publish_goods_review text; its submit button opens
            // MyPublishActivity, and no other view id is handled here.
            CommonDialog.newInstance("", getString(R.string.publish_goods_review), "", "我的发布")
                    .setMargins(43, true)
                    .show(getChildFragmentManager())
                    .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                        @Override
                        public void onViewClick(int viewId, Map<String, Object> extra) {
                            if (viewId == R.id.tv_submit) {
                                startActivity(new Intent(mContext, MyPublishActivity.class));
                            }
                        }
                    });
        }
    }

    @Override
    public void requestFail(String message) {
        super.requestFail(message);
        // A failed load-more gives its page back and lets the list ask for it again; a failed
        // publish check leaves paging alone.
        if (mPublishGoodsAdapter.isLoading()) {
            // E.g. page 3 fails: mPage goes back to 2, and the next load-more asks for 3 again.
            mPage -= 1;
            mPublishGoodsAdapter.loadMoreFail();
        }
        // Also stops the swipe spinner when a refresh's request failed.
        if (mSrlRefresh.isRefreshing()) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    private void reset() {
        // Clears both filters and the highlighted label, then reloads from page 1 through the
        // refresh listener.
        mCurrentSelectLabelPosition = -1;
        mFoundLabelAdapter.setSelectPosition(-1);
        mEtSearch.setText("");
        mLabel = null;
        mSrlRefresh.autoRefresh();
    }
}
