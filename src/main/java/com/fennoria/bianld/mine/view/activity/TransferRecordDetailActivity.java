/*
 * Shows one transfer record: goods, store, payee and bank details, the order number and a derived
 * status label. The toTransferRecordDetailActivity method starts the screen with a record number
 * in an intent extra, and initView reads that extra back. initData shows a loading indicator and
 * asks the presenter for the record. The presenter gets the number through getRecordNo and
 * delivers the result to getTransferRecordDetailSucc. That callback hides the loader, fills the
 * text views, picks the status text and, for type 1 records, shows the courier rows.
 */
package com.fennoria.bianld.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.entity.mine.BackRecordDetailBean;
import com.fennoria.bianld.mine.contract.ITransferRecordDetailContract;
import com.fennoria.bianld.mine.presenter.TransferDetailPresenterImpl;
import com.fennoria.bianld.utils.DateUtils;
import com.fennoria.bianld.utils.MoneyUtils;
import com.fennoria.bianld.widget.MyToolbar;

public class TransferRecordDetailActivity extends BaseActivity<ITransferRecordDetailContract.ITransferRecordDetailPresenter>
        implements ITransferRecordDetailContract.ITransferRecordDetailView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tl_toolbar)
    MyToolbar mTlToolbar;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_goods_info)
    LinearLayout mLlGoodsInfo;
    @BindView(R.id.tv_transfer_money)
    TextView mTvTransferMoney;
    @BindView(R.id.tv_conversion_code)
    TextView mTvConversionCode;
    @BindView(R.id.tv_transfer_time)
    TextView mTvTransferTime;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_opening_bank)
    TextView mTvOpeningBank;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;

    @BindView(R.id.ll_transfer_info)
    LinearLayout mLlTransferInfo;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_courier_company)
    TextView mTvCourierCompany;
    @BindView(R.id.tv_courier_number)
    TextView mTvCourierNumber;
    @BindView(R.id.ll_courier_company)
    LinearLayout mLlCourierCompany;
    @BindView(R.id.ll_courier_number)
    LinearLayout mLlCourierNumber;
    @BindView(R.id.ll_conversion_code)
    LinearLayout mLlConversionCode;

    /**
     * Null when the launching intent carries no record number, and also before initView runs.
     */
    private String mRecordNo;


    @Override
    protected ITransferRecordDetailContract.ITransferRecordDetailPresenter createPresenter() {
        // The presenter gets this activity as its view, so it can call back getRecordNo and
        // getTransferRecordDetailSucc.
        return new TransferDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_record_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("转让详情页");
        // This key must match the one written by toTransferRecordDetailActivity.
        mRecordNo = getIntent().getStringExtra("intent_record_no");
    }

    @Override
    protected void initData() {
        // The loader is hidden in getTransferRecordDetailSucc once data arrives.
        showLoading();
        // No argument is passed here; the presenter pulls the number through getRecordNo, so
        // mRecordNo must already be set.
        mPresenter.getTransferRecordDetail();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Also reached from the back icon through the view binding's debouncing listener.
        finish();
    }

    @Override
    public String getRecordNo() {
        // Read by the presenter when it builds the detail request.
        return mRecordNo;
    }

    @Override
    public void getTransferRecordDetailSucc(BackRecordDetailBean.BuyBackBean data) {
        dismissLoading();
        mTvGoodsName.setText(data.getProductName());
        // MoneyUtils formats the amount to two decimals, and the yen/yuan sign is prepended here.
        mTvGoodsPrice.setText("￥" + MoneyUtils.keepTwoDecimalPlaces(data.getProductMoney()));
        mTvGoodsNum.setText(String.valueOf(data.getProductNum()));
        mTvStoreName.setText(data.getSupplierName());
        mTvStoreAddress.setText(data.getSupplierAddress());
        mTvPhone.setText(data.getSupplierTel());
        mTvOrderNo.setText(data.getBuyBackRecordNo());
        mTvTransferMoney.setText("￥" + MoneyUtils.keepTwoDecimalPlaces(data.getTransferMoney()));
        mTvConversionCode.setText(data.getPickUpCode());
        // The finish time arrives as a long, and DateUtils turns it into a year-month-day
        // hour-minute string.
        mTvTransferTime.setText(DateUtils.longToStringYMDHM(data.getFinishTime()));
        mTvReceiver.setText(data.getPayee());
        mTvOpeningBank.setText(data.getBankName());
        mTvMobile.setText(data.getBindPhone());
        mTvIdCard.setText(data.getIdentityCard());

        // Type 0 maps transferStatus alone: 0 is bank processing, 1 is received and 2 is failed.
        // Any other value leaves the status text as it was.
        if(data.getTransferType() == 0){
            if(data.getTransferStatus() == 0){
                mTvOrderStatus.setText("银行处理中");
            }else if(data.getTransferStatus() == 1
                    ){
                mTvOrderStatus.setText("已到账");
            }else if(data.getTransferStatus()==2){
                mTvOrderStatus.setText("转让失败");
            }
        }else if(data.getTransferType() == 1){
                // Type 1 checks deliveryStatus first: 0 is awaiting shipment and 1 is awaiting
                // store confirmation. Only 2 falls through to the transferStatus mapping, and 3
                // shows received whatever the transfer status is. For example, type 1 with
                // delivery 2 and transfer 2 shows failed, while delivery 3 with transfer 2 shows
                // received.
                if(data.getDeliveryStatus() == 0){
                    mTvOrderStatus.setText("待发货");
                }else if(data.getDeliveryStatus() == 1){
                    //待店铺确认
                    mTvOrderStatus.setText("待店铺确认");
                }else if(data.getDeliveryStatus() == 2){
                    if(data.getTransferStatus() == 0){
                        mTvOrderStatus.setText("银行处理中");
                    }else if(data.getTransferStatus() == 1
                            ){
                        mTvOrderStatus.setText("已到账");
                    }else if(data.getTransferStatus()==2){
                        mTvOrderStatus.setText("转让失败");
                    }
                }else if(data.getDeliveryStatus() == 3){
                    mTvOrderStatus.setText("已到账");
                }
        }
        // Type 1 records show the courier company and tracking number rows and hide the pick-up
        // code row. Type 0 leaves these rows as the layout defines them.
        if(data.getTransferType() == 1){
            //邮寄订单
            mLlCourierCompany.setVisibility(View.VISIBLE);
            mLlCourierNumber.setVisibility(View.VISIBLE);
            mLlConversionCode.setVisibility(View.GONE);

            mTvCourierCompany.setText(data.getLogisticsCompany());
            mTvCourierNumber.setText(data.getTrackingNumber());

        }else if(data.getTransferType() == 0){
            //门店订单
        }
    }

    /**
     * Static entry point; recordNo goes under the same extra key that initView reads.
     */
    public static void toTransferRecordDetailActivity(Context context, String recordNo) {
        Intent intent = new Intent(context,TransferRecordDetailActivity.class);
        intent.putExtra("intent_record_no",recordNo);
        context.startActivity(intent);
    }
}
