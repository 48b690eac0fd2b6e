/*
 * Carries a user's gain records: BaseRequestBean's members plus a DataBean holding a sum_money
 * total and a list of RecordingBean entries, each with an add_time string and a money amount. The
 * total is stored as given and is not computed from the entries, so the two can disagree if they
 * are set separately.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class UserGainRecordingBean extends BaseRequestBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double sum_money;
        private List<RecordingBean> recording;

        public List<RecordingBean> getRecording() {
            return recording;
        }

        public double getSum_money() {
            return sum_money;
        }

        public void setRecording(List<RecordingBean> recording) {
            this.recording = recording;
        }

        public void setSum_money(double sum_money) {
            this.sum_money = sum_money;
        }

        public static class RecordingBean {

            /**
             * Kept as a raw String, with no date parsing or format check done here.
             */
            private String add_time;
            private double money;

            public String getAdd_time() {
                return add_time;
            }

            public double getMoney() {
                return money;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
