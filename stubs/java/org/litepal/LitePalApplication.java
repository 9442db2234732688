// Stand-in for LitePal's LitePalApplication (not served by any registry here): the application
// class the manifest names, which hands its context to LitePal.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
