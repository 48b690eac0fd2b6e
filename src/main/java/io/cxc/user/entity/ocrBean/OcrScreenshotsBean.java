/*
 * Represents a response that extends BaseRequestBean, whose data holds payment details as strings:
 * marked words, pay gains, pay number, pay time, and a type code with its type name. Both the
 * outer and inner classes are Serializable, so a whole result can be passed on as one object.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

public class OcrScreenshotsBean extends BaseRequestBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must be Serializable as well, because serializing the outer bean also writes this
     * nested object.
     */
    public static class DataBean implements Serializable{
        private String marked_words;
        private String pay_gains;
        private String pay_num;
        private String pay_time;
        /**
         * pay_type is kept next to its name pay_type_name; each setter changes one without the
         * other.
         */
        private String pay_type;
        private String pay_type_name;

        public String getMarked_words() {
            return marked_words;
        }

        public String getPay_gains() {
            return pay_gains;
        }

        public String getPay_num() {
            return pay_num;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setMarked_words(String marked_words) {
            this.marked_words = marked_words;
        }

        public void setPay_gains(String pay_gains) {
            this.pay_gains = pay_gains;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }
    }
}
