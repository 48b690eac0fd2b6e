package io.cxc.user.entity.event;

/**
 * Asks the login screen to show the fragment at index.
 */
public class LoginFragmentChangeEvent {
    private final int index;

    public LoginFragmentChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
