package io.cxc.user.entity.bean;

import java.util.List;

/**
 * One row of the goods spec popup: a group title ("规格" or an attribute name) and its choices.
 */
public class AttrBean {

    private String title;
    private List<attrInfosBean> attr_infos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<attrInfosBean> getAttr_infos() {
        return attr_infos;
    }

    public void setAttr_infos(List<attrInfosBean> attr_infos) {
        this.attr_infos = attr_infos;
    }

    /**
     * One choice of a group. A spec choice (attr false) carries the spec id and its price; an
     * attribute choice (attr true) only names the option.
     */
    public static class attrInfosBean {

        private int spec_id;
        private String spec_name;
        private Double price;
        private boolean attr;
        private String title;

        public attrInfosBean() {
        }

        public attrInfosBean(int spec_id, String spec_name, Double price, boolean attr, String title) {
            this.spec_id = spec_id;
            this.spec_name = spec_name;
            this.price = price;
            this.attr = attr;
            this.title = title;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public boolean isAttr() {
            return attr;
        }

        public void setAttr(boolean attr) {
            this.attr = attr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
