/*
 * Holds the response for choosing a product's options. Under data it keeps a list of attribute
 * groups, each with an id, a name and the option strings to pick from, and a list of priced specs.
 * The outer class adds only the data field to what it inherits from BaseRequestBean. The nested
 * DataBean, AttrInfosBean and SpecInfosBean follow the nesting of the sample JSON below, with
 * field names spelled like its snake_case keys.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class UserchooseSpecBean extends BaseRequestBean {


    /**
     * data : {"attr_infos":[{"attr_id":1,"attr_name":"规格","attr_sel":["小","中","大"]},{"attr_id":2,"attr_name":"温度","attr_sel":["冷","热"]},{"attr_id":3,"attr_name":"味道","attr_sel":["甜","淡"]}],"spec_infos":[{"price":0.00,"spec_id":1,"spec_name":"xxx规格1"},{"price":1.99,"spec_id":2,"spec_name":"xxx规格2"}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Attribute groups in the order the server sends them; each group's attr_sel holds that
         * group's choices, three, two and two in the sample.
         */
        private List<AttrInfosBean> attr_infos;
        /**
         * Priced specs kept apart from the attribute groups; nothing in these classes links a spec
         * to an attribute choice.
         */
        private List<SpecInfosBean> spec_infos;

        public List<AttrInfosBean> getAttr_infos() {
            return attr_infos;
        }

        public List<SpecInfosBean> getSpec_infos() {
            return spec_infos;
        }

        public void setAttr_infos(List<AttrInfosBean> attr_infos) {
            this.attr_infos = attr_infos;
        }

        public void setSpec_infos(List<SpecInfosBean> spec_infos) {
            this.spec_infos = spec_infos;
        }

        public static class AttrInfosBean {
            /**
             * attr_id : 1
             * attr_name : 规格
             * attr_sel : ["小","中","大"]
             */

            private int attr_id;
            private String attr_name;
            /**
             * Options have no ids of their own here, only their text.
             */
            private List<String> attr_sel;

            public int getAttr_id() {
                return attr_id;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public List<String> getAttr_sel() {
                return attr_sel;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public void setAttr_sel(List<String> attr_sel) {
                this.attr_sel = attr_sel;
            }
        }

        public static class SpecInfosBean {
            /**
             * price : 0.00
             * spec_id : 1
             * spec_name : xxx规格1
             */

            private Double price;
            /**
             * Primitive int, so a spec without spec_id reads as 0, while a missing price stays
             * null in the boxed Double above.
             */
            private int spec_id;
            private String spec_name;

            public Double getPrice() {
                return price;
            }

            public int getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public void setSpec_id(int spec_id) {
                this.spec_id = spec_id;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }
        }
    }
}
