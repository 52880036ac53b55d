/*
 * Lets code reach the shared AppComponent without knowing the concrete Application class.
 */
package com.norrorel.flampphotostest.di;

public interface AppComponentProvider {

    AppComponent getAppComponent();
}
