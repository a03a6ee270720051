package e3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's initialisation manager. No ad service is reached: initialising
 * completes at once and its listeners get the status on the main thread.
 */
public final class cr {
    private static cr instance;

    /** The listeners waiting for initialisation. */
    public final ArrayList<e2.b_2> a = new ArrayList<>();
    /** The lock. */
    public final Object b = new Object();
    /** The settings manager. */
    public SettingManager c;
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;
    /** The status. */
    public t7 g;

    /** The one manager. */
    public static synchronized cr b() {
        if (instance == null) {
            instance = new cr();
        }
        return instance;
    }

    /** The status once initialised. */
    public t7 a() {
        return g;
    }

    /** The version. */
    public String c() {
        return "stand-in.1";
    }

    /** Creates the settings manager. */
    public void d(Context context) {
        if (c == null) {
            c = new SettingManager();
        }
    }

    /** Stand-in for the ads SDK's remote settings manager. */
    public static final class SettingManager {
        private br callback;

        /** Sets the initialisation callback. */
        public void e4(br callback) throws RemoteException {
            this.callback = callback;
        }

        /** Sets the adapter listener. */
        public void z2(o10 listener) throws RemoteException {
        }

        /** Initialises. */
        public void i() throws RemoteException {
            if (callback != null) {
                callback.run();
            }
        }

        /** Loads the adapters with the wrapped context. */
        public void N0(String appId, c3.b_2<?> context) throws RemoteException {
        }
    }
}
