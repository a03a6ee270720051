package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for Material's SnackbarManager: shows one snackbar at a time and times it out.
 */
public class SnackbarManager {
    private static SnackbarManager instance;

    /** The lock. */
    public final Object a = new Object();
    /** Runs the timeouts on the main thread. */
    public final Handler b = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            SnackbarRecord record = (SnackbarRecord) message.obj;
            synchronized (a) {
                if (record == c || record == d) {
                    a(record, 2);
                }
            }
            return true;
        }
    });
    /** The current record. */
    public SnackbarRecord c;
    /** The next record. */
    public SnackbarRecord d;

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        public final Callback a;
        /** The duration. */
        public int b;

        public SnackbarRecord(int duration, Callback callback) {
            b = duration;
            a = callback;
        }
    }

    /** The one manager. */
    public static synchronized SnackbarManager b() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether the callback's record is the current one. */
    public boolean c(Callback callback) {
        return c != null && c.a == callback;
    }

    /** Whether the callback's record is the next one. */
    public boolean d(Callback callback) {
        return d != null && d.a == callback;
    }

    /** Schedules the record's timeout; an indefinite one has none. */
    public void g(SnackbarRecord record) {
        b.removeCallbacksAndMessages(record);
        if (record.b == -2) {
            return;
        }
        int delay = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.sendMessageDelayed(Message.obtain(b, 0, record), delay);
    }

    /** Shows the next record. */
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            c.a.show();
            g(c);
        }
    }

    /** Asks the record's callback to dismiss with the event; false when it has none. */
    public boolean a(SnackbarRecord record, int event) {
        if (record.a == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        record.a.dismiss(event);
        return true;
    }

    /** The callback's snackbar has been dismissed. */
    public void e(Callback callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                h();
            }
        }
    }

    /** Dismisses the callback's snackbar with the event. */
    public void f(Callback callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            } else if (d(callback)) {
                a(d, event);
            }
        }
    }
}
