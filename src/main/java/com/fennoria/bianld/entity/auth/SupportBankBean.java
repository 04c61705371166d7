/*
 * Result listing the supported banks. Each entry has a name and a code and implements
 * IPickerViewData, so a picker widget can list the entries directly.
 */
package com.fennoria.bianld.entity.auth;

import com.contrarywind.interfaces.IPickerViewData;
import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**支持的银行列表>>返回结果*/
public class SupportBankBean extends BaseResult {

    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public static class BankListBean implements IPickerViewData {
        private String bankName; // 银行名称
        private String bankCode; // 银行编码

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        /**
         * The picker shows only the bank name. The bank code stays on the same object, so it can
         * be read from whichever entry is picked.
         */
        @Override
        public String getPickerViewText() {
            return bankName;
        }
    }
}
