package io.cxc.user.bean;

import java.util.List;

/**
 * The user's coupons with their shop and status (0 is drawn in gold, others grey).
 */
public class CardPackageBean extends ResultBean<CardPackageBean.DataBean> {

    public static class DataBean extends Datas<List<CardPackageBean.DataBean.DatasBean>> {

        public static class DatasBean extends VoucherBean {

            private String shop_name;
            private int status;

            public String getShop_name() {
                return shop_name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
