/*
 * Owns a WebView that shows the server's page for the app identifier, with a splash container
 * above it. initComponents creates the WebView and its client. initViews puts the WebView into the
 * main content container. startLoading shows the splash and loads the page, and the client hides
 * the splash when a page finishes. The container fields must be assigned before these methods run,
 * or they throw NullPointerException.
 */
package com.telbero.android.view;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.callbacks.ActivityCallbacks;
import com.telbero.android.lib.core.SGLibraryInitializer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * Base of the smartphone and tablet main activities. Subclasses assign the containers from their
 * layout, then call initContainers(), initComponents() and initViews().
 */
public abstract class SGActivityMain extends FragmentActivity implements ActivityCallbacks {

    protected FrameLayout mainContentContainer;
    protected FrameLayout navigationBarContainer;
    protected FrameLayout menuBarContainer;
    protected FrameLayout scannerContainer;
    protected ViewGroup navigationBarAndContentContainer;
    protected SGSplashScreenContainer splashScreenContainer;
    protected SGInterjectionOverlay pushOverlayContainer;

    protected WebView contentView;

    protected void initContainers() {
        pushOverlayContainer.setVisibility(View.GONE);
    }

    protected void initComponents() {
        // Must run before initViews and startLoading, since both use contentView.
        contentView = new WebView(this);
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for every finished page, not only the first load.
                splashScreenContainer.setVisibility(View.GONE);
            }
        });
    }

    protected void initViews() {
        mainContentContainer.addView(contentView);
    }

    /**
     * Loads the content for the configured app identifier from the configured server; the splash
     * shows until the page has finished.
     */
    @Override
    public void startLoading() {
        splashScreenContainer.setVisibility(View.VISIBLE);
        contentView.loadUrl(Uri.withAppendedPath(Uri.parse(SGLibraryInitializer.getServerUrl()), SGLibraryInitializer.getAppIdentifier()).toString());
    }

}
