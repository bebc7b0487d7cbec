/*
 * Collects build-time settings from app resources, plus the installed version name, and passes
 * them to SGLibraryInitializer before the base application's own onCreate runs. Tablet mode
 * requires all three of the following: a large or bigger screen, device support for tablet mode,
 * and the isTabletApp resource.
 */
package com.telbero.android.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.app11856.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.core.DeviceCapabilities;
import com.telbero.android.lib.core.SGLibraryInitializer;

public class SGApplication extends SGAbstractApplication {

    private void configureLibrary() {
        // All three conditions must hold. For example, an xlarge screen on a device that supports
        // tablet mode still gives false if isTabletApp is false.
        boolean tablet = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) && DeviceCapabilities.supportsTabletMode() && getResources().getBoolean(R.bool.isTabletApp);
        boolean debug = getResources().getBoolean(R.bool.debug);
        String codeBase = getResources().getString(R.string.codeBase);
        String gcmSenderId = getResources().getString(R.string.serverApiKey);
        String appIdentifier = getResources().getString(R.string.appIdentifier);
        String defaultUrl = getResources().getString(R.string.apiUrl);
        // An unset or empty apiUrl resource falls back to the fixed URL below.
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = "https://api.shop-platform.example/";
        }
        PackageInfo info = null;
        try {
            // If the package lookup fails, info stays null and null is passed as the version name.
            info = getPackageManager().getPackageInfo(SGAbstractApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SGLibraryInitializer.initialize(gcmSenderId, SGClientContentProvider.getAuthority(), codeBase, debug, tablet, appIdentifier, defaultUrl, info != null ? info.versionName : null);
    }

    @Override
    public void onCreate() {
        // The library is configured before the base class's onCreate runs.
        configureLibrary();
        super.onCreate();
    }

}
