/*
 * Tablet variant of the main activity, mirroring the smartphone one but with tablet layout ids.
 * After the shared init steps, it either shows the server configuration dialog on a fresh start or
 * applies the stored server URL and app identifier and then starts loading.
 */
package com.telbero.android.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.app.ConfigStore;
import com.telbero.android.app11856.R;
import com.telbero.android.lib.controller.callbacks.ActivityCallbacks;
import com.telbero.android.lib.core.SGLibraryInitializer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.dialog.ServerConfigDialog;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * Main Container Activity combining all {@link android.view.View}s in a large tablet layout.
 */
public class SGActivityTablet extends SGActivityMain implements ActivityCallbacks {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tablet_main_layout);

        // The inherited container fields are bound to tablet layout views here and must be set
        // before initContainers runs below.
        this.mainContentContainer = (FrameLayout) findViewById(R.id.flMainContentTablet);
        this.navigationBarContainer = (FrameLayout) findViewById(R.id.flNavigationBarTablet);
        this.menuBarContainer = (FrameLayout) findViewById(R.id.flMenuBarTablet);
        this.scannerContainer = (FrameLayout) findViewById(R.id.flScannerTablet);
        this.navigationBarAndContentContainer = (ViewGroup) findViewById(R.id.navigationBarAndContentContainerTablet);
        this.splashScreenContainer = (SGSplashScreenContainer) findViewById(R.id.sgSplashScreenContainerTablet);
        this.pushOverlayContainer = (SGInterjectionOverlay) findViewById(R.id.sgPushOverlayContainerTablet);

        super.initContainers();
        initComponents();
        initViews();

        if (SGLibraryInitializer.isServerConfigurable()) {
            // The flag defaults to 1, so on a first launch with no stored value the dialog is
            // shown. When savedInstanceState is non-null, as after a rotation, the stored values
            // are applied instead and no second dialog is created.
            if (1 == ConfigStore.getInstance().getInt("show_server_config_dialog", 1) && savedInstanceState == null) {
                // Create and show the dialog.
                ServerConfigDialog newFragment = new ServerConfigDialog();
                // Loading is not started from onCreate on this branch.
                newFragment.show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // Set the config values.
                ServerConfigDialog.applyServerUrl(this, ConfigStore.getInstance().getString("sg_api_server_url", ""));
                ServerConfigDialog.applyAppIdentifier(ConfigStore.getInstance().getString("sg_app_identifier", ""));

                // Called last, after the URL and identifier have been applied.
                startLoading();
            }
        } else {
            startLoading();
        }
    }

}
