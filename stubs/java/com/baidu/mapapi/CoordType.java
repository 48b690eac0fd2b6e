/**
 * Stand-in for Baidu Map's CoordType: the coordinate system the map SDK is set to.
 */
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
