package io.cxc.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A page of the community's red-packet posts. A post with two or more pictures (red_img holds
 * them comma-separated) is item type 2, others type 1.
 */
public class GroupItemBean extends ResultBean<GroupItemBean.DataBean> {

    public static class DataBean extends PageDatas<GroupItemBean.DataBean.DatasBean> {

        public static class DatasBean extends RedPacketPostBean implements MultiItemEntity {

            private String add_time;

            @Override
            public int getItemType() {
                return getRed_img() != null && getRed_img().contains(",") ? 2 : 1;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
