package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo.
 */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** 1 none, 2 available. */
    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** Non-null when an update of these options' type is allowed. */
    public Object updateIntent(AppUpdateOptions options) {
        return updateAvailability == 2 ? options : null;
    }
}
