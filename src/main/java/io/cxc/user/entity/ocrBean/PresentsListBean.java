/*
 * Models a response that extends BaseRequestBean, whose data is a list of DataBean records. Each
 * record holds an add time, a welfare value, an image URL and an order amount, all as strings.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class PresentsListBean extends BaseRequestBean {

    /**
     * Null when no list was set; getData() hands out this same list, so edits made by callers
     * change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Times and amounts are unparsed strings, so formatting and sorting are left to callers.
         */
        private String add_time;
        private String get_welfare;
        private String img_url;
        private String order_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getGet_welfare() {
            return get_welfare;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setGet_welfare(String get_welfare) {
            this.get_welfare = get_welfare;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }
    }
}
