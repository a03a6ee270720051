package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's holder of the shared app-update component.
 */
public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;
}
