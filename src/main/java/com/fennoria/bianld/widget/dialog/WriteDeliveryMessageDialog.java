/*
 * Dialog for entering a delivery company name and a tracking number. Submit closes it and hands
 * both texts, keyed in a map, to the listener inherited from BaseDialogFragment, while cancel only
 * closes it.
 */
package com.fennoria.bianld.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoria.bianld.R;

import java.util.HashMap;
import java.util.Map;

public class WriteDeliveryMessageDialog extends BaseDialogFragment {


    @BindView(R.id.et_delivery_company_name)
    EditText mEtDeliveryCompanyName;
    @BindView(R.id.et_delivery_no)
    EditText mEtDeliveryNo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;


    /**
     * Nothing is set up here; the four views are filled in by the binding class.
     */
    @Override
    public void initView() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_write_delivery_message;
    }


    public static WriteDeliveryMessageDialog newInstance() {
        return new WriteDeliveryMessageDialog();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_submit:
                // The dialog is dismissed before the listener runs, and also when no listener is
                // set. The texts are passed as typed, so an empty field arrives as an empty string
                // with no check here.
                dismissDialog();
                if (mOnViewClickListener != null) {

                    Map<String, Object> params = new HashMap<>();
                    params.put("deliveryCompanyName", mEtDeliveryCompanyName.getText().toString());
                    params.put("deliveryNo", mEtDeliveryNo.getText().toString());

                    // tv_submit is passed as the first argument so a receiver can see which
                    // control produced the map.
                    mOnViewClickListener.onViewClick(R.id.tv_submit, params);
                }
                break;
        }
    }
}
