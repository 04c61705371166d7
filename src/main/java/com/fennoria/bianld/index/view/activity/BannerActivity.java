/*
 * Shows a three-page image guide in a ViewPager and leaves for MainActivity when the user taps
 * skip, or taps the button that replaces skip on the last page. initView builds the image list and
 * adapter and registers a page listener, and the listener switches which of the two buttons is
 * visible. Both buttons call MainActivity.toMainActivity(mContext, 0) and then finish this screen.
 * No presenter is used.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * page: 引导页
 */
public class BannerActivity extends BaseActivity {

    @BindView(R.id.vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.tv_to_main)
    SuperTextView mTvToMain;
    @BindView(R.id.tv_skip)
    SuperTextView mTvSkip;

    /**
     * Drawable resource ids in page order; the adapter keeps this same list reference, so its size
     * is the page count.
     */
    private List<Integer> mImageList;

    @Override
    protected void initView() {
        initBanner();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner;
    }

    /**
     * Both buttons act the same way, and finish() removes the guide from the back stack so Back
     * from the main screen does not return here.
     */
    @OnClick({R.id.tv_skip, R.id.tv_to_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:      //跳过
                MainActivity.toMainActivity(mContext, 0);
                finish();
                break;
            case R.id.tv_to_main:   //去主页
                MainActivity.toMainActivity(mContext, 0);
                finish();
                break;
            default:
                break;
        }
    }

    private void initBanner() {
        // Three pages, indexes 0 to 2; onPageSelected below treats index 2 as the last page.
        mImageList = new ArrayList<>();
        mImageList.add(R.drawable.ic_banner1);
        mImageList.add(R.drawable.ic_banner2);
        mImageList.add(R.drawable.ic_banner3);
        BannerAdapter adapter = new BannerAdapter(mImageList);
        mVpBanner.setAdapter(adapter);
        // Only page selection matters here; the scroll callbacks are left empty.
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last page only while the list holds three images; there the
                // go-to-main button is shown, and swiping back to page 0 or 1 restores skip.
                if (position == 2) {    //第三页
                    mTvToMain.setVisibility(View.VISIBLE);
                    mTvSkip.setVisibility(View.GONE);
                } else {
                    mTvToMain.setVisibility(View.GONE);
                    mTvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each page is a freshly inflated item_banner view that shows one drawable from the list.
     */
    private class BannerAdapter extends PagerAdapter {
        private List<Integer> mImageList;

        public BannerAdapter(List<Integer> list) {
            mImageList = list;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a NullPointerException.
            return (mImageList == null) ? 0 : mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and then added to the container by hand; the returned view
            // also serves as the key checked by isViewFromObject.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
            ImageView ivContent = view.findViewById(R.id.iv_content);
            ivContent.setImageResource(mImageList.get(position));
            container.addView(view);
            return view;
        }
    }
}
