/*
 * Empty marker interface that declares no members.
 */
package io.cxc.user.widget;

public interface Marker2 {
}
