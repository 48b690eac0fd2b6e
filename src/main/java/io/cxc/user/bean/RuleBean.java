/*
 * data holds one content string with the rule text, not a list or a datas wrapper.
 */
package io.cxc.user.bean;

/**
 * A rules text.
 */
public class RuleBean extends ResultBean<RuleBean.DataBean> {

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
