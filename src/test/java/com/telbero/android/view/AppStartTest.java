/*
 * Checks app start-up. The test application must be SGApplication and must have filled
 * SGLibraryInitializer from resources. When package info is missing, the version name must come
 * out null after onCreate. The startup page must launch the main activity that fits the screen
 * size, disable the other one and finish itself.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.telbero.android.app.SGApplication;
import com.telbero.android.lib.core.SGLibraryInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationConfiguresLibraryFromResources() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SGApplication);
        assertEquals("123456789012", SGLibraryInitializer.getGcmSenderId());
        assertEquals("com.telbero.android.app11856.provider", SGLibraryInitializer.getAuthority());
        assertEquals("android", SGLibraryInitializer.getCodeBase());
        // True here means the resources set the debug flag.
        assertTrue(SGLibraryInitializer.isServerConfigurable());
        assertFalse(SGLibraryInitializer.isTablet());
        assertEquals("11856", SGLibraryInitializer.getAppIdentifier());
        assertEquals("https://api.shop-platform.example/", SGLibraryInitializer.getServerUrl());
        assertEquals("1.0", SGLibraryInitializer.getVersionName());

        // Removing the package makes the package lookup fail. Running onCreate again then checks
        // that the version name falls back to null and that onCreate does not throw.
        shadowOf(application.getPackageManager()).removePackage(application.getPackageName());
        application.onCreate();
        assertNull(SGLibraryInitializer.getVersionName());
    }

    @Test
    public void launcherStartsSmartphoneActivityOnNormalScreen() {
        assertLaunches(SGActivitySmartphone.class, SGActivityTablet.class);
    }

    @Test
    @Config(qualifiers = "large")
    public void launcherStartsTabletActivityOnLargeScreen() {
        // The application has already set the tablet flag from the large screen before any
        // activity starts.
        assertTrue(SGLibraryInitializer.isTablet());
        assertLaunches(SGActivityTablet.class, SGActivitySmartphone.class);
    }

    private static void assertLaunches(Class<?> started, Class<?> disabled) {
        // setup() runs create through resume, so the redirect, the component change and finish()
        // must all happen during start.
        SGStartupPage page = Robolectric.buildActivity(SGStartupPage.class).setup().get();
        assertEquals(started.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, page.getPackageManager().getComponentEnabledSetting(new ComponentName(page, disabled)));
        assertTrue(page.isFinishing());
    }

}
