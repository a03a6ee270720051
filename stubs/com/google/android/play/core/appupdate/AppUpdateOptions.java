package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateOptions.
 */
public final class AppUpdateOptions {
    /** The update type: 0 flexible, 1 immediate. */
    public final int type;

    private AppUpdateOptions(int type) {
        this.type = type;
    }

    public static AppUpdateOptions defaultOptions(int type) {
        return new AppUpdateOptions(type);
    }
}
