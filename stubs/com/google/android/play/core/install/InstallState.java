package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState.
 */
public final class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    /** 11 downloaded, 4 installed. */
    public int installStatus() {
        return status;
    }
}
