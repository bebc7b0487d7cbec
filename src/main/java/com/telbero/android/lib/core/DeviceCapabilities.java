/*
 * Answers whether the running Android version, Honeycomb or later, allows the tablet layout.
 */
package com.telbero.android.lib.core;

import android.os.Build;

public class DeviceCapabilities {

    // The device part of the tablet rule, the same as SGStartupPage and GcmIntentService test.
    public static boolean supportsTabletMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

}
