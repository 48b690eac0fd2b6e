package io.cxc.user.bean;

/**
 * The order of a payment to a merchant (osn) and its WeChat pay parameters.
 */
public class XiaoChengPayBean extends ResultBean<XiaoChengPayBean.DataBean> {

    public static class DataBean extends Datas<XiaoChengPayBean.DataBean.DatasBean> {

        private String osn;

        public String getOsn() {
            return osn;
        }

        public static class DatasBean extends RedPacketModeBean.DataBean {
        }
    }
}
