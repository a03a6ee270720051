package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's app-update component.
 */
public final class AppUpdateComponent {
    public final AppUpdateModule module;

    public AppUpdateComponent(AppUpdateModule module) {
        this.module = module;
    }
}
