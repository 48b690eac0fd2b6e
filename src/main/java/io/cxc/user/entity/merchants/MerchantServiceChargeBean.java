/*
 * Holds a list of code-and-name options for a picker. Gson fills codeX from the JSON key code, as
 * the annotation states, and DataBean implements IPickerViewData so each option can appear in a
 * picker.
 */
package io.cxc.user.entity.merchants;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class MerchantServiceChargeBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        /**
         * code : 0
         * name : 标准套餐
         */

        @SerializedName("code")
        private String codeX;
        private String name;

        public String getCodeX() {
            return codeX;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the name, not the code, so the picker lists names; read getCodeX for the code of
         * the chosen option.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
