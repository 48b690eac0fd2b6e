package io.cxc.user.entity.event;

/**
 * Posted when an Alipay payment returns, whatever its outcome. The object is the result map of
 * PayTask.payV2; receivers check its "resultStatus" ("9000" = paid).
 */
public class ALIPaySuccessEvent {
    private final Object object;

    public ALIPaySuccessEvent(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
