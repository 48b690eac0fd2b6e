/*
 * Unlike most beans here, datas is one object, not a list, so the four names come without
 * indexing. Its keys match the code fields of AddMerchantBean.DataBean.DatasBean.
 */
package io.cxc.user.bean;

/**
 * Display names for a merchant's stored codes: industry, business scope, bank and branch.
 */
public class ChBean extends ResultBean<ChBean.DataBean> {

    public static class DataBean extends Datas<ChBean.DataBean.DatasBean> {

        public static class DatasBean {

            /**
             * Each holds the name as text, null when the server sends none.
             */
            private String shop_type;
            private String business;
            private String bank_type;
            private String inter_bank_no;

            public String getShop_type() {
                return shop_type;
            }

            public String getBusiness() {
                return business;
            }

            public String getBank_type() {
                return bank_type;
            }

            public String getInter_bank_no() {
                return inter_bank_no;
            }
        }
    }
}
