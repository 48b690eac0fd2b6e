/*
 * Maps the ticker answer: data wraps, under datas, a list whose rows carry only the line of text
 * to show.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The home page's news ticker lines.
 */
public class KbBean extends ResultBean<KbBean.DataBean> {

    public static class DataBean extends Datas<List<KbBean.DataBean.DatasBean>> {

        public static class DatasBean {

            /**
             * Ticker text; it stays null if a row lacks this key.
             */
            private String cdt_content;

            public String getCdt_content() {
                return cdt_content;
            }
        }
    }
}
