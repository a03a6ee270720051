package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's initialisation manager. No ad service is reached: initialising
 * completes at once and its listeners get the status on the main thread.
 */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    /** The listeners waiting for initialisation. */
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    /** The lock. */
    public final Object b = new Object();
    public SettingManager settingManager;
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;
    public AdsInitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The status once initialised. */
    public AdsInitializationStatus a() {
        return initializationStatus;
    }

    public String getVersionString() {
        return "stand-in.1";
    }

    /** Creates the settings manager. */
    public void d(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Stand-in for the ads SDK's remote settings manager. */
    public static final class SettingManager {
        private InitializationCallback callback;

        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
            this.callback = callback;
        }

        public void setAdapterListener(AdapterListener listener) throws RemoteException {
        }

        public void initialize() throws RemoteException {
            if (callback != null) {
                callback.run();
            }
        }

        /** Loads the adapters with the wrapped context. */
        public void loadAdapters(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
