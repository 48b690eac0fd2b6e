/*
 * Each bank is a picker row: the wheel shows its name, and bank_id stays with the chosen row.
 */
package io.cxc.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The head banks to pick from.
 */
public class BankBean extends ResultBean<BankBean.DataBean> {

    public static class DataBean extends Datas<List<BankBean.DataBean.DatasBean>> {

        public static class DatasBean implements IPickerViewData {

            private String bank_id;
            private String bank_name;

            /**
             * The wheel label is bank_name, so this returns null for a bank without a name.
             */
            @Override
            public String getPickerViewText() {
                return bank_name;
            }

            public String getBank_id() {
                return bank_id;
            }

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
