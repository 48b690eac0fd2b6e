package io.cxc.user.eventbus;

/**
 * The community feeds changed; they load again.
 */
public class GroupDataChangeEvent {
}
