/*
 * Builds the single application-wide dependency component when the application object is
 * constructed. Through AppComponentProvider, it gives that same instance to every caller.
 */
package com.norrorel.flampphotostest;

import android.app.Application;

import com.norrorel.flampphotostest.di.AppComponent;
import com.norrorel.flampphotostest.di.AppComponentProvider;
import com.norrorel.flampphotostest.di.DaggerAppComponent;

public class MainApplication extends Application implements AppComponentProvider {

    private final AppComponent appComponent;

    public MainApplication() {
        super();
        appComponent = DaggerAppComponent.create();
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
