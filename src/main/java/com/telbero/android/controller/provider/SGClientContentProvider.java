/*
 * Appends .provider to the running app's package name, so the application object must exist first.
 */
package com.telbero.android.controller.provider;

import com.telbero.android.app.SGAbstractApplication;

public class SGClientContentProvider {

    public static String getAuthority() {
        return SGAbstractApplication.getInstance().getPackageName() + ".provider";
    }

}
