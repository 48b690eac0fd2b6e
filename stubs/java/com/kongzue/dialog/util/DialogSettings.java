/**
 * Stand-in for DialogV3's DialogSettings: the look a dialog is drawn in.
 */
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_IOS
    }
}
