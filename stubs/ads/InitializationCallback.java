package ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK's initialisation callback: marks the manager initialised and gives each
 * waiting listener the status on the main thread.
 */
public final class InitializationCallback implements Runnable {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            manager.initializationStatus = new AdsInitializationStatus(manager, 0);
            listeners = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            MainThread.handler.post(new InitializationCompleteNotifier(manager, listener, 0));
        }
    }
}
