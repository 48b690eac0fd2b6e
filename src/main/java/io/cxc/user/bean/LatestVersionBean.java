/*
 * Maps the version answer: data wraps, under datas, a list, so the version is read from a row of
 * that list, not from data itself.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The newest app version, as dot-separated numbers.
 */
public class LatestVersionBean extends ResultBean<LatestVersionBean.DataBean> {

    public static class DataBean extends Datas<List<LatestVersionBean.DataBean.DatasBean>> {

        public static class DatasBean {

            /**
             * Kept as text, so 1.10 against 1.9 must be split on the dots and compared as numbers;
             * compared as strings it would rank lower.
             */
            private String version;

            public String getVersion() {
                return version;
            }
        }
    }
}
