/*
 * Maps the fee-rate list: datas is a list of rows, each a picker item whose shown text is its text
 * field and whose code is kept beside it.
 */
package io.cxc.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The fee rates a merchant can choose.
 */
public class RateBean extends ResultBean<RateBean.DataBean> {

    public static class DataBean extends Datas<List<RateBean.DataBean.DatasBean>> {

        public static class DatasBean implements IPickerViewData {

            private String code;
            private String text;

            /**
             * The picker shows text, so code never reaches the screen through this method.
             */
            @Override
            public String getPickerViewText() {
                return text;
            }

            public String getCode() {
                return code;
            }

            public String getText() {
                return text;
            }
        }
    }
}
