/*
 * Hosts the four bottom tabs as fragments in one container, switching between them by hiding the
 * current fragment and then showing or adding the chosen one. The RadioGroup listener maps each
 * radio button to a position 0–3. That position is an index into mFragmentList and also the tag a
 * fragment gets when changeFragment adds it, so initFragment can find the fragments again after
 * recreation. changeFragment updates the shared state mCurrentFragment and mCurrentPosition, and
 * onSaveInstanceState saves the position. The presenter reports back through checkUpdateSucc,
 * which shows an update dialog, and isCanPublish, which answers the publish button.
 */
package com.fennoria.bianld.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.CheckUpdateResultBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.found.view.fragment.FoundFragment;
import com.fennoria.bianld.index.contract.IMainContract;
import com.fennoria.bianld.index.presenter.MainPresenterImpl;
import com.fennoria.bianld.index.view.fragment.IndexFragment;
import com.fennoria.bianld.mine.view.activity.MyPublishActivity;
import com.fennoria.bianld.mine.view.fragment.MineFragment;
import com.fennoria.bianld.store.view.fragment.StoreFragment;
import com.fennoria.bianld.utils.AppManager;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.widget.dialog.BaseDialogFragment;
import com.fennoria.bianld.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<IMainContract.IMainPresenter> implements
        IMainContract.IMainView {

    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.rb_index)
    RadioButton mRbIndex;
    @BindView(R.id.rb_store)
    RadioButton mRbStore;
    @BindView(R.id.rb_found)
    RadioButton mRbFound;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.rg_bottom)
    RadioGroup mRgBottom;
    @BindView(R.id.cb_issue)
    CheckBox mCbIssue;
    /**
     * Tab fragments created on a fresh start; after recreation the list is filled from the
     * FragmentManager instead, so these fields stay null then.
     */
    private IndexFragment mIndexFragment;
    private StoreFragment mStoreFragment;
    private FoundFragment mFoundFragment;
    private MineFragment mMineFragment;
    /**
     * Order is fixed: index, store, found, mine, matching positions 0–3 and tags "0"–"3".
     * changeFragment indexes into this list directly.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * The fragment currently shown, which changeFragment hides before showing the next one.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    /**
     * Time of the last back press in milliseconds; 0 until the first press.
     */
    private long mFirstTime;
    /**
     * Selected tab position, written by changeFragment and saved under "currentPosition" so a
     * recreated activity can restore it.
     */
    private int mCurrentPosition;

    @Override
    protected IMainContract.IMainPresenter createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initBottom uses mRbIndex and mRgBottom, which must
        // already be bound by then.
        initFragment(savedInstanceState);
        initBottom();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initFragment's restore branch when savedInstanceState is non-null.
        outState.putInt("currentPosition", mCurrentPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The result arrives in checkUpdateSucc.
        mPresenter.checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra defaults to 0, which selects the index tab.
            int position = intent.getIntExtra("intent_main_position",0);
            // Checking a radio button fires the RadioGroup listener set in initBottom, which calls
            // changeFragment. Checking the button that is already checked fires no change, and
            // values outside 0–3 are ignored.
            switch (position){
                case 0:
                    mRbIndex.setChecked(true);
                    break;
                case 1:
                    mRbStore.setChecked(true);
                    break;
                case 2:
                    mRbFound.setChecked(true);
                    break;
                case 3:
                    mRbMine.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick(R.id.cb_issue)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_issue://发布
                // A non-empty cookie is taken as logged in, and the presenter is asked whether
                // publishing is allowed. Its answer comes back in isCanPublish, which also
                // dismisses this loading indicator.
                if (!TextUtils.isEmpty(CookieManager.getCookie())) {
                    // 查看能否发布
                    showLoading();
                    mPresenter.isCanPublish();
                } else {
                    // With no cookie the user is sent to log in instead of being asked about
                    // publishing.
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        // A fresh start creates the fragments and adds only the index fragment. The others are
        // added lazily by changeFragment the first time their tab is chosen.
        if (savedInstanceState == null) {
            if (mIndexFragment == null) {
                mIndexFragment = IndexFragment.newInstance();
            }
            if (mStoreFragment == null) {
                mStoreFragment = StoreFragment.newInstance();
            }
            if (mFoundFragment == null) {
                mFoundFragment = FoundFragment.newInstance();
            }
            if (mMineFragment == null) {
                mMineFragment = MineFragment.newInstance();
            }
            mFragmentList.clear();
            mFragmentList.add(mIndexFragment);
            mFragmentList.add(mStoreFragment);
            mFragmentList.add(mFoundFragment);
            mFragmentList.add(mMineFragment);
            mCurrentFragment = mIndexFragment;
            mCurrentPosition = 0;
            // Tag "0" lets the restore branch find this fragment with findFragmentByTag("0").
            mFragmentManager.beginTransaction().add(R.id.fl_main, mCurrentFragment, "0").commit();
        } else {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // Defaults to 0 if the key is absent.
            mCurrentPosition = savedInstanceState.getInt("currentPosition");
            mFragmentList.removeAll(mFragmentList);
            // Each slot reuses the fragment the FragmentManager restored under that tag, or
            // creates a new one if that tab was never opened. For example, if only tabs 0 and 2
            // had been opened, slots 1 and 3 get new instances.
            mFragmentList.add(mFragmentManager.findFragmentByTag("0") == null ? IndexFragment.newInstance() : mFragmentManager.findFragmentByTag("0"));
            mFragmentList.add(mFragmentManager.findFragmentByTag("1") == null ? StoreFragment.newInstance() : mFragmentManager.findFragmentByTag("1"));
            mFragmentList.add(mFragmentManager.findFragmentByTag("2") == null ? FoundFragment.newInstance() : mFragmentManager.findFragmentByTag("2"));
            mFragmentList.add(mFragmentManager.findFragmentByTag("3") == null ? MineFragment.newInstance() : mFragmentManager.findFragmentByTag("3"));
            // Only the fragment at the saved position is made visible: it is shown if already
            // added, otherwise added. Every other added fragment is hidden, so restored fragments
            // do not overlap in the container.
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (i == mCurrentPosition) {
                    if (mFragmentList.get(i).isAdded()) {
                        transaction.show(mFragmentList.get(i));
                    } else {
                        transaction.add(R.id.fl_main, mFragmentList.get(i));
                    }
                } else {
                    if (mFragmentList.get(i).isAdded()) {
                        transaction.hide(mFragmentList.get(i));
                    }
                }
            }
            transaction.commit();
            mCurrentFragment = mFragmentList.get(mCurrentPosition);
        }
    }

    /**
     * 初始化底部
     */
    private void initBottom() {
        // Called before the listener is registered, so this check does not trigger changeFragment;
        // the index fragment was already added by initFragment.
        mRbIndex.setChecked(true);
        mRgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_index:
                        changeFragment(0);
                        break;
                    case R.id.rb_store:
                        changeFragment(1);
                        break;
                    case R.id.rb_found:
                        changeFragment(2);
                        break;
                    case R.id.rb_mine:
                        changeFragment(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 切换fragment
     *
     * @param position
     */
    public void changeFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Adding with tag String.valueOf(position) is what lets initFragment find this fragment
        // again after recreation. position must be 0–3, or List.get throws.
        if (!mFragmentList.get(position).isAdded()) {
            transaction.hide(mCurrentFragment).add
                    (R.id.fl_main, mFragmentList.get(position), String.valueOf(position));
        } else {
            // If position is the current tab, the same fragment is hidden and then shown in one
            // transaction, leaving it visible.
            transaction.hide(mCurrentFragment).show(mFragmentList.get(position));
        }
        // The state is updated before commit, which only schedules the transaction, so the next
        // switch hides the right fragment.
        mCurrentFragment = mFragmentList.get(position);
        mCurrentPosition = position;
        transaction.commit();
    }

    @Override
    public void getUserInfoSucc(UserInfoBean data) {
        dismissLoading();
    }

    @Override
    public void checkUpdateSucc(CheckUpdateResultBean data) {
        /*01 强制更新
        02 不强制更新*/
        String updateType = data.getUpdateType();
        // "01" is a forced update and "02" a recommended one. Any other code shows nothing.
        if (updateType.equals("01") || updateType.equals("02")) {
            UIData uiData = UIData.create().setDownloadUrl(data.getEntity().getAppDownUrl()).setContent(data.getEntity().getContent());
            if (updateType.equals("01")) {
                uiData.setTitle("强制更新");
            } else {
                uiData.setTitle("推荐更新");
            }
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(uiData);
            // Forces the file to be downloaded again even if an earlier download exists.
            builder.setForceRedownload(true);
            // Only a forced update registers a force-update listener; its callback does nothing.
            if (updateType.equals("01")) {
                builder.setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                        // 暂不做处理
                    }
                });
            }
            // Starts the dialog and download flow using mContext.
            builder.executeMission(mContext);
        }
    }

    @Override
    public void isCanPublish(boolean success) {
        dismissLoading();
        // Allowed: opens the publish screen. Not allowed: shows a dialog whose submit button leads
        // to the user's own publish list.
        if (success) {
            startActivity(new Intent(mContext, PublishGoodsActivity.class));
        } else {
            CommonDialog.newInstance("", getString(R.string.publish_goods_review), "", "我的发布")
                    .setMargins(43, true)
                    .show(getSupportFragmentManager())
                    .setOnViewClickListener(new BaseDialogFragment.OnViewClickListener() {
                        @Override
                        public void onViewClick(int viewId, Map<String, Object> data) {
                            switch (viewId) {
                                // Only the submit button is handled; any other view id does
                                // nothing.
                                case R.id.tv_submit:
                                    startActivity(new Intent(mContext, MyPublishActivity.class));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 打开首页并切换到指定页
     *
     * @param context
     */
    public static void toMainActivity(Context context, @IntRange(from = 0, to = 3) int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_main_position", position);
        // NEW_TASK lets a non-activity context start this screen. onNewIntent reads the position
        // extra when an existing instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous press was under 2000 ms ago. For example, presses at t=10000
        // and t=11500 differ by 1500, so the second press exits. If the second press came at
        // t=12500 (a 2500 ms gap), it would show the toast again.
        if ((System.currentTimeMillis() - mFirstTime) < 2000) {
            AppManager.appExit(mContext);
        } else {
            ToastUtils.showShort("再按一次退出");
        }
        // Updated on every press, so the 2000 ms window is always measured from the most recent
        // press.
        mFirstTime = System.currentTimeMillis();
    }
}
