package t4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

import tasks.Task;
import tasks.TaskCompletionSource;

import x4.a_2;

/**
 * Stand-in for the Play Store's in-app update service. By default the store has no newer version.
 * A try or a test calls offerUpdate(); the flexible flow then reports the update downloaded (11),
 * and completing it reports it installed (4). States reach the listeners on the main thread.
 */
public final class b_2 {
    private static boolean updateAvailable;

    private final ArrayList<a_2> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int installStatus;

    /** Makes the store offer a newer version. */
    public static void offerUpdate() {
        updateAvailable = true;
    }

    /** Registers an install-state listener. */
    public synchronized void d(a_2 listener) {
        listeners.add(listener);
    }

    /** Unregisters an install-state listener. */
    public synchronized void e(a_2 listener) {
        listeners.remove(listener);
    }

    /** The app-update info. */
    public Task c() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.trySetResult(new t4.a_2(updateAvailable ? 2 : 1, installStatus));
        return source.task;
    }

    /** Starts the update flow; the stand-in has nothing to download. */
    public void a(t4.a_2 info, int type, Activity activity, int requestCode) {
        if (info.a == 2) {
            report(11);
        }
    }

    /** Completes a downloaded update. */
    public void b() {
        if (installStatus == 11) {
            updateAvailable = false;
            report(4);
        }
    }

    private synchronized void report(int status) {
        installStatus = status;
        final InstallState state = new InstallState(status);
        for (final a_2 listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(state);
                }
            });
        }
    }
}
