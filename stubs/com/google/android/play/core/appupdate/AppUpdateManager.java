package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;

import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Stand-in for the Play Store's in-app update service. By default the store has no newer version.
 * A try or a test calls offerUpdate(); the flexible flow then reports the update downloaded (11),
 * and completing it reports it installed (4). States reach the listeners on the main thread.
 */
public final class AppUpdateManager {
    private static boolean updateAvailable;

    private final ArrayList<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int installStatus;

    /** Makes the store offer a newer version. */
    public static void offerUpdate() {
        updateAvailable = true;
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task getAppUpdateInfo() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.trySetResult(new AppUpdateInfo(updateAvailable ? 2 : 1, installStatus));
        return source.task;
    }

    /** Starts the update flow; the stand-in has nothing to download. */
    public void startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        if (info.updateAvailability() == 2) {
            report(11);
        }
    }

    /** Completes a downloaded update. */
    public void completeUpdate() {
        if (installStatus == 11) {
            updateAvailable = false;
            report(4);
        }
    }

    private synchronized void report(int status) {
        installStatus = status;
        final InstallState state = new InstallState(status);
        for (final InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateUpdate(state);
                }
            });
        }
    }
}
