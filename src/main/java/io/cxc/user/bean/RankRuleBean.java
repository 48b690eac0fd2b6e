/*
 * Here data is a list of rule rows, each holding one content string, with no datas wrapper.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The rules of the ranking.
 */
public class RankRuleBean extends ResultBean<List<RankRuleBean.DataBean>> {

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
