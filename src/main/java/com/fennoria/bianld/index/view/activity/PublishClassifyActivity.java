/*
 * Shows the category labels passed in under the "intent_publish_classify" extra as a divided
 * vertical list and returns the tapped label to the caller. The label goes back under that same
 * extra key with RESULT_OK, and the screen then finishes. PublishGoodsActivity opens this screen
 * for a result with request code 103 and reads the label back from the returned intent. There is
 * no presenter and no loading step, because all data arrives with the launching intent.
 */
package com.fennoria.bianld.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennoria.bianld.R;
import com.fennoria.bianld.adapter.index.PublishClassifyAdapter;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.itemdecoration.LinearItemDecoration;
import com.fennoria.bianld.utils.DensityUtils;
import com.fennoria.bianld.widget.MyToolbar;

import java.util.ArrayList;

public class PublishClassifyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;

    private PublishClassifyAdapter mPublishClassifyAdapter;
    /**
     * Holds the labels exactly as received from the launching intent; this screen never changes
     * the list.
     */
    private ArrayList<FoundLabelListBean.LabelListBean> mClassifyList;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, since nothing is fetched or submitted here.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_classify;
    }

    /**
     * Left empty because the list is already available from the intent when initView runs.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        // The key must match the one the launcher writes and the one the caller reads the result
        // from.
        mClassifyList = getIntent().getParcelableArrayListExtra("intent_publish_classify");
        mPublishClassifyAdapter = new PublishClassifyAdapter(mClassifyList);
        mRvClassify.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 1dp divider inset 15dp on each side, including one under the last row.
        mRvClassify.addItemDecoration(new LinearItemDecoration
                .Builder()
                //线条宽度
                .setWidth(DensityUtils.dip2px(mContext, 1))
                //设置左边的距离
                .setMarginLeft(DensityUtils.dip2px(mContext, 15))
                //设置右边的距离
                .setMarginRight(DensityUtils.dip2px(mContext, 15))
                //颜色
                .setColor(ContextCompat.getColor(mContext, R.color.colorF0F0F0))
                //是否需要最后一项添加线条
                .setIsLastItemHasLine(true)
                .build());
        mRvClassify.setAdapter(mPublishClassifyAdapter);

        mPublishClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Sends back the single bean at the tapped position under the same key the list
                // arrived on, so the caller can read it with getParcelableExtra.
                intent.putExtra("intent_publish_classify", mPublishClassifyAdapter.getItem(position));
                // RESULT_OK lets the caller tell a real pick apart from the back icon, which
                // finishes without setting a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Launches with plain startActivity, so any label picked there is not delivered to an
     * onActivityResult. Callers that need the choice start this screen for a result themselves, as
     * PublishGoodsActivity does with code 103.
     */
    public static void toPublishClassifyActivity(Context context, ArrayList<FoundLabelListBean.LabelListBean> list) {
        Intent intent = new Intent(context, PublishClassifyActivity.class);
        intent.putExtra("intent_publish_classify", list);
        context.startActivity(intent);
    }

}
