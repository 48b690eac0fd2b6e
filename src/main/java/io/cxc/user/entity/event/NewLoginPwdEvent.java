/*
 * Marker event with no fields; only its type carries meaning.
 */
package io.cxc.user.entity.event;

public class NewLoginPwdEvent {
    public NewLoginPwdEvent() {
    }
}
