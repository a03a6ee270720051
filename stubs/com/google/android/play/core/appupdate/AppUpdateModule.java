package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Stand-in for Play Core's app-update module: gives the one manager.
 */
public final class AppUpdateModule {
    private AppUpdateManager manager;

    public AppUpdateModule(Context context) {
    }

    public synchronized AppUpdateManager appUpdateManager() {
        if (manager == null) {
            manager = new AppUpdateManager();
        }
        return manager;
    }
}
