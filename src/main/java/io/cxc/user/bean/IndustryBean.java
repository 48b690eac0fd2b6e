/*
 * Maps the industry-list answer: data wraps, under datas, a list of industries, and each industry
 * can be handed straight to a picker because it supplies its own display text.
 */
package io.cxc.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The industries a merchant can be filed under.
 */
public class IndustryBean extends ResultBean<IndustryBean.DataBean> {

    public static class DataBean extends Datas<List<IndustryBean.DataBean.DatasBean>> {

        public static class DatasBean implements IPickerViewData {

            private String trade_id;
            private String name;

            /**
             * The picker shows name, so an industry whose name is missing appears blank while its
             * trade_id is still set.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }

            public String getTrade_id() {
                return trade_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
