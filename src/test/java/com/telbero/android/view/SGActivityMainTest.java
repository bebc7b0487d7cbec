/*
 * Runs the server dialog and the loading steps on the real activities. The first test is a debug
 * start: the dialog appears before anything loads, the test fills its fields by child index and
 * confirms, then checks the stored keys and the loaded URL. The second test shows that a recreated
 * activity, or a stored 0 flag, skips the dialog and loads from stored or default values. The
 * third test re-initializes the library as a release tablet build and follows the splash until the
 * page finishes.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telbero.android.app.ConfigStore;
import com.telbero.android.app11856.R;
import com.telbero.android.lib.core.SGLibraryInitializer;
import com.telbero.android.lib.view.custom.dialog.ServerConfigDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SGActivityMainTest {

    private static String loadedUrl(SGActivityMain activity) {
        // The last URL passed to loadUrl, or null if nothing has been loaded yet.
        return shadowOf(activity.contentView).getLastLoadedUrl();
    }

    private static ServerConfigDialog dialog(SGActivityMain activity) {
        // The activity is expected to add the dialog under this tag, so null means no dialog was
        // shown.
        return (ServerConfigDialog) activity.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog");
    }

    @Test
    public void debugStartAsksForServerThenStoresAppliesAndLoads() {
        SGActivitySmartphone activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        // In a debug start, loading waits for the dialog.
        assertNull(loadedUrl(activity));

        AlertDialog alert = (AlertDialog) dialog(activity).getDialog();
        // The child order follows the layout in ServerConfigDialog: server URL, app identifier,
        // checkbox. Reordering that layout breaks these casts.
        ViewGroup fields = (ViewGroup) shadowOf(alert).getView();
        ((EditText) fields.getChildAt(0)).setText("http://localhost:8080/");
        ((EditText) fields.getChildAt(1)).setText("shop");
        ((CheckBox) fields.getChildAt(2)).setChecked(true);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the click and any work it posted finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://localhost:8080/", ConfigStore.getInstance().getString("sg_api_server_url", null));
        assertEquals("shop", ConfigStore.getInstance().getString("sg_app_identifier", null));
        assertEquals(0, ConfigStore.getInstance().getInt("show_server_config_dialog", 1));
        assertEquals("http://localhost:8080/shop", loadedUrl(activity));
    }

    @Test
    public void storedFlagOrRecreationAppliesStoredValuesWithoutDialog() {
        // Passing a saved-state bundle simulates recreation. The dialog is skipped and the
        // resource defaults load: the server URL plus 11856.
        SGActivitySmartphone recreated = Robolectric.buildActivity(SGActivitySmartphone.class).setup(new Bundle()).get();
        assertNull(dialog(recreated));
        assertEquals("https://api.shop-platform.example/11856", loadedUrl(recreated));

        ConfigStore.getInstance().putInt("show_server_config_dialog", 0);
        // The stored identifier shop replaces 11856. The server URL has nothing stored, so it
        // stays the resource one.
        ConfigStore.getInstance().putString("sg_app_identifier", "shop");
        SGActivitySmartphone activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        assertNull(dialog(activity));
        assertEquals("https://api.shop-platform.example/shop", loadedUrl(activity));
    }

    @Test
    @Config(qualifiers = "large")
    public void releaseStartLoadsAtOnceAndSplashGoesWhenLoaded() {
        SGLibraryInitializer.initialize("", "", "", false, true, "shop", "http://localhost:8080/", null);
        SGActivityTablet activity = Robolectric.buildActivity(SGActivityTablet.class).setup().get();
        assertNull(dialog(activity));
        // The WebView's parent must be the tablet layout's main content container.
        assertEquals(R.id.flMainContentTablet, ((View) activity.contentView.getParent()).getId());
        assertEquals("http://localhost:8080/shop", loadedUrl(activity));
        assertEquals(View.VISIBLE, activity.splashScreenContainer.getVisibility());

        // Calls onPageFinished directly, since Robolectric's WebView loads nothing and never fires
        // it.
        shadowOf(activity.contentView).getWebViewClient().onPageFinished(activity.contentView, loadedUrl(activity));
        assertEquals(View.GONE, activity.splashScreenContainer.getVisibility());
    }

}
