/**
 * Stand-in for the Easemob help-desk UI kit's UIProvider: init records the context and succeeds.
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private Context context;

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        this.context = context;
        return true;
    }
}
