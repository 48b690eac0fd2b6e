package io.cxc.user.bean;

import java.util.List;

/**
 * The branches of a bank in a city, with their interbank numbers.
 */
public class SubBankBean extends ResultBean<SubBankBean.DataBean> {

    public static class DataBean extends Datas<List<SubBankBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private String sub_bank_name;
            private String bank_no;

            public String getSub_bank_name() {
                return sub_bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }
        }
    }
}
