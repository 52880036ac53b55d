/*
 * Finds the AppComponent through an activity's Application object.
 */
package com.norrorel.flampphotostest.di;

import android.app.Activity;

public class DIHelper {

    public static AppComponent getAppComponent(Activity activity) {
        // The cast throws ClassCastException unless the Application implements
        // AppComponentProvider, as MainApplication does.
        AppComponentProvider componentProvider = (AppComponentProvider) activity.getApplication();
        return componentProvider.getAppComponent();
    }
}
