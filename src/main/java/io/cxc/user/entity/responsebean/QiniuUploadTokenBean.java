package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the upload-token request: the token that authorises one Qiniu upload.
 */
public class QiniuUploadTokenBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String upload_token;

        public String getUpload_token() {
            return upload_token;
        }
    }
}
