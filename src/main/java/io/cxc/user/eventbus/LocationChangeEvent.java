package io.cxc.user.eventbus;

/**
 * The user's location changed; lists near the user load again.
 */
public class LocationChangeEvent {
}
