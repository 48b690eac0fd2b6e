/**
 * Stand-in for Baidu Map's LogoPosition: where MapView places the map logo.
 */
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightTop
}
