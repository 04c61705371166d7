/*
 * Shows transfer records as swipeable tabs. One TransferRecordFragment is created for each title
 * in the transfer_record_tab string array, using that title's index. Titles and fragments are
 * paired in a VpBaseAdapter on the ViewPager, and the SlidingTabLayout is tied to that pager. The
 * activity has no presenter and loads no data of its own.
 */
package com.fennoria.bianld.mine.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.VpBaseAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.mine.view.fragment.TransferRecordFragment;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTransferRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tl_transfer)
    SlidingTabLayout mTlTransfer;
    @BindView(R.id.vp_transfer)
    ViewPager mVpTransfer;
    private VpBaseAdapter mVpBaseAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter for this screen; createPresenter returns null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_transfer_record;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("转让记录");
        initTab();
    }

    @Override
    protected void initData() { }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        String[] tab = getResources().getStringArray(R.array.transfer_record_tab);
        List<Fragment> fragments = new ArrayList<>();
        // The fragment index equals the tab position, so fragment i is paired with title i in the
        // adapter below.
        for (int i = 0, len = tab.length; i < len; i++) {
            fragments.add(TransferRecordFragment.newInstance(i));
        }
        mVpBaseAdapter = new VpBaseAdapter(getSupportFragmentManager(), Arrays.asList(tab), fragments);
        mVpTransfer.setAdapter(mVpBaseAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        mVpTransfer.setOffscreenPageLimit(1);
        // Called after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        mTlTransfer.setViewPager(mVpTransfer);
    }
}
