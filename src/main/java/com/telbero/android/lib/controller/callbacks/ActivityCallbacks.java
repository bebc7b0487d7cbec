/*
 * Lets a library dialog start loading without knowing the concrete activity class.
 */
package com.telbero.android.lib.controller.callbacks;

/**
 * What the library's dialogs call back on their activity.
 */
public interface ActivityCallbacks {

    void startLoading();

}
