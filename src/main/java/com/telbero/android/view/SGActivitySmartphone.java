/*
 * Phone variant of the main activity. It inflates the smartphone layout, points the inherited
 * SGActivityMain container fields at its views, and runs the shared init steps. It then either
 * shows the server configuration dialog or applies the stored server URL and app identifier before
 * starting to load.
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

public class SGActivitySmartphone extends SGActivityMain implements ActivityCallbacks {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.smartphone_main_layout);

        // These inherited fields must be filled from the smartphone layout before initContainers,
        // initComponents and initViews run below.
        this.mainContentContainer = (FrameLayout) findViewById(R.id.flMainContentSmartphone);
        this.navigationBarContainer = (FrameLayout) findViewById(R.id.flNavigationBarSmartphone);
        this.menuBarContainer = (FrameLayout) findViewById(R.id.flMenuBarSmartphone);
        this.scannerContainer = (FrameLayout) findViewById(R.id.flScannerSmartphone);
        this.navigationBarAndContentContainer = (ViewGroup) findViewById(R.id.navigationBarAndContentContainerSmartphone);
        this.splashScreenContainer = (SGSplashScreenContainer) findViewById(R.id.sgSplashScreenContainerSmartphone);
        this.pushOverlayContainer = (SGInterjectionOverlay) findViewById(R.id.sgPushOverlayContainerSmartphone);

        super.initContainers();
        initComponents();
        initViews();

        if (SGLibraryInitializer.isServerConfigurable()) {
            // The dialog appears only when the stored flag is 1 (a missing value defaults to 1)
            // and the activity is being created fresh. A stored 0, or a recreation with saved
            // state, takes the else branch instead.
            if (1 == ConfigStore.getInstance().getInt("show_server_config_dialog", 1) && savedInstanceState == null) {
                // Create and show the dialog.
                ServerConfigDialog newFragment = new ServerConfigDialog();
                // On this path, onCreate itself does not call startLoading.
                newFragment.show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // Set the config values.
                ServerConfigDialog.applyServerUrl(this, ConfigStore.getInstance().getString("sg_api_server_url", ""));
                ServerConfigDialog.applyAppIdentifier(ConfigStore.getInstance().getString("sg_app_identifier", ""));

                // Loading starts only after both stored values have been applied.
                startLoading();
            }
        } else {
            startLoading();
        }
    }

}
