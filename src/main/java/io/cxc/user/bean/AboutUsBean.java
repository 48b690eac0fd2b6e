package io.cxc.user.bean;

import java.util.List;

/**
 * Answer of the about-us request: the page text (HTML) in data.datas[0].content.
 */
public class AboutUsBean extends ResultBean<AboutUsBean.DataBean> {

    public static class DataBean extends Datas<List<AboutUsBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
