/*
 * Submits a red packet publish request through the base presenter's subscribe helper, and
 * PublishSubscriber hands the created order number back to the view. The constructor sets the
 * static context shared by all BasePresenter instances, which initService then reads to build the
 * UserApi client.
 */
package io.cxc.user.redpacket.publish.presenter;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;
import io.cxc.user.redpacket.publish.view.PublishView;

import java.util.Map;

public class PublishPresenter extends BasePresenter {
    UserApi apiService;

    public PublishPresenter(Context context) {
        // This must run before initService, which reads this static field.
        BasePresenter.context = context;
        this.initService();
    }

    public void submitPublish(Map<String, String> params, PublishView callback) {
        this.subscribe(
            callback,
            this.apiService.publishRedPacket(params),
            new PublishSubscriber(this, callback, callback)
        );
    }

    @Override
    protected void initService() {
        this.apiService = this.getService(UserApi.class, BasePresenter.context);
    }
}
