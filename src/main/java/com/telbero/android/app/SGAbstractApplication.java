/*
 * Keeps the most recently constructed application in a static field, so code without a Context can
 * still reach the app.
 */
package com.telbero.android.app;

import android.app.Application;

/**
 * Base application. The instance is kept when the application object is made, so getInstance()
 * already answers in a subclass's onCreate() before super.onCreate().
 */
public abstract class SGAbstractApplication extends Application {

    private static SGAbstractApplication instance;

    public SGAbstractApplication() {
        instance = this;
    }

    public static SGAbstractApplication getInstance() {
        // Null until the first application object has been constructed.
        return instance;
    }

}
