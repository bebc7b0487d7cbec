/*
 * Entry activity that picks the tablet or smartphone main activity and then gets out of the way.
 * onCreate applies three checks (a large or bigger screen, Honeycomb or newer, and the isTabletApp
 * resource). The chosen launch method disables the other activity's component, starts the chosen
 * one and finishes itself.
 */
package com.telbero.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app11856.R;

public class SGStartupPage extends Activity {

    private void disableComponent(final Context context, final Class<? extends Activity> componentClass) {
        // Null arguments are silently ignored.
        if (context == null || componentClass == null)
            return;

        final PackageManager packageManager = context.getPackageManager();
        final ComponentName componentName = new ComponentName(context, componentClass);
        // The disabled state persists beyond this launch, so the other activity can no longer be
        // started. DONT_KILL_APP keeps the running process alive while the change is applied.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    private static boolean isSdkAtLeast(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }

    private boolean isScreenSizeAtLeast(int sizeCategory) {
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= sizeCategory;
    }

    private static boolean isHoneycombOrNewer() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    private boolean isLargeScreen() {
        return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, an xlarge screen on API 11 or higher with isTabletApp true launches the
        // tablet activity, while failing any one of the three checks falls back to the smartphone
        // activity.
        if (isLargeScreen() && isHoneycombOrNewer() && getResources().getBoolean(R.bool.isTabletApp)) {
            launchTabletActivity();
        } else {
            launchSmartphoneActivity();
        }
    }

    public void launchSmartphoneActivity() {
        disableComponent(this, SGActivityTablet.class);
        Intent smartphoneIntent = new Intent(getBaseContext(), SGActivitySmartphone.class);
        startIntentAndFinish(smartphoneIntent, null);
    }

    public void launchTabletActivity() {
        disableComponent(this, SGActivitySmartphone.class);
        Intent tabletIntent = new Intent(getBaseContext(), SGActivityTablet.class);
        startIntentAndFinish(tabletIntent, null);
    }

    protected void startIntentAndFinish(Intent targetIntent, Bundle bundle) {
        // A null intent does nothing, and this activity is left running.
        if (targetIntent != null) {
            if (bundle != null) {
                targetIntent.putExtras(bundle);
            }
            // finish follows immediately, so the startup page does not stay in the back stack
            // behind the launched activity.
            startActivityForResult(targetIntent, 0);
            finish();
        }
    }

}
