/*
 * Extends BaseRequestBean with one nested DataBean that splits RedPackBean items into two lists,
 * getover and getting.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class NearlyRedBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists are null until set, and nothing here stops one item from appearing in both.
     */
    public static class DataBean {
        private List<RedPackBean> getover;
        private List<RedPackBean> getting;

        public List<RedPackBean> getGetover() {
            return getover;
        }

        public List<RedPackBean> getGetting() {
            return getting;
        }

        public void setGetover(List<RedPackBean> getover) {
            this.getover = getover;
        }

        public void setGetting(List<RedPackBean> getting) {
            this.getting = getting;
        }
    }
}
