/*
 * Handles reset-setting as a no-op: the empty render posts nothing, unlike BaseAction's render.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

public class ActionResetSetting extends BaseAction {

    public ActionResetSetting(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
    }

}
