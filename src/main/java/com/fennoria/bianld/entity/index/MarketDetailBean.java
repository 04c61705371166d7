/*
 * Detail result for one loan-market product. It holds the name, application link, conditions,
 * materials and advantages, the minimum and maximum credit limits, the term in days and a daily
 * interest rate given in percent.
 */
package com.fennoria.bianld.entity.index;

import com.fennoria.bianld.entity.BaseResult;

/**超市产品详情>>返回结果*/
public class MarketDetailBean extends BaseResult {

    private LoanSuperMarketBean loanSuperMarket;

    public LoanSuperMarketBean getLoanSuperMarket() {
        return loanSuperMarket;
    }

    public static class LoanSuperMarketBean {
        private String link; // 申请链接
        private String productName; // 产品名
        private String applicationConditions; // 申请条件
        private String applicationMaterials; // 申请资料
        private String productAdvantages; // 产品优势
        /**
         * Both limits are plain ints. The class does not check that the minimum is at most the
         * maximum; it just returns what it holds.
         */
        private int minLoanLimit; // 最低额度
        private int maxLoanLimit; // 最高额度
        private int timeLimit; // 借款期限(天)
        /**
         * The rate is a percent per day, so 0.05 means 0.05% a day. With simple interest over a
         * 30-day term, that comes to 1.5% of the principal.
         */
        private double interestRate; // 日利率(%)

        public String getLink() {
            return link;
        }

        public String getProductName() {
            return productName;
        }

        public String getApplicationConditions() {
            return applicationConditions;
        }

        public String getApplicationMaterials() {
            return applicationMaterials;
        }

        public String getProductAdvantages() {
            return productAdvantages;
        }

        public int getMinLoanLimit() {
            return minLoanLimit;
        }

        public int getMaxLoanLimit() {
            return maxLoanLimit;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public double getInterestRate() {
            return interestRate;
        }
    }
}
