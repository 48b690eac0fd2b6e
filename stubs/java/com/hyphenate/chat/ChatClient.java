/**
 * Stand-in for the Easemob help-desk SDK's ChatClient: init records the app key and tenant id and
 * succeeds; no connection to a help desk is made.
 */
package com.hyphenate.chat;

import android.content.Context;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private Options options;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        this.options = options;
        return true;
    }

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
