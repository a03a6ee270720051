/*
 * Application object holding app-wide flags (purchased and adsDisabled decide whether ads show)
 * and a lazily built in-app billing helper. onCreate starts the Mobile Ads SDK under the settings
 * manager's lock and then stores itself in the static instance. The native keys library loads when
 * the class is initialized, which getAppLicenceKey needs.
 */
package com.garvevex.tcmquizch;

import android.app.Application;
import android.os.RemoteException;

import ads.AdapterListener;
import ads.AdapterLoader;
import ads.AdsInitializationStatus;
import ads.AdsLog;
import ads.Flag;
import ads.FlagHolder;
import ads.Flags;
import ads.InitializationCallback;
import ads.InitializationCompleteNotifier;
import ads.MainThread;
import ads.MobileAdsSettingManager;

import com.garvevex.a.IabHelper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

public class MyApplication extends Application {
    public static MyApplication instance;
    public boolean purchased;
    public boolean adsDisabled;
    public boolean updateFlowAllowed;

    public MyApplication() {
        this.purchased = false;
        this.adsDisabled = false;
        this.updateFlowAllowed = true;
    }

    public IabHelper billingHelper;

    public native String getAppLicenceKey();

    /**
     * The in-app billing helper is created and set up once; later calls return the same one.
     */
    public IabHelper getIabHelper(IabHelper.OnIabSetupFinishedListener listener) {
        // Only the first call's listener is passed to startSetup; listeners given on later calls
        // are not used.
        if (billingHelper == null) {
            billingHelper = new IabHelper(this);
            billingHelper.startSetup(listener);
        }
        return billingHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        };
        // Mobile ads initialization
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        // Under one lock: with manager.d set the listener is only queued, with manager.e set
        // manager.a() runs, otherwise the full setup below runs.
        synchronized (manager.b) {
            if (manager.d) {
                MobileAdsSettingManager.getInstance().listeners.add(listener);
            } else if (manager.e) {
                manager.a();
            } else {
                // manager.d is set before setup, so calls made while it stays set only queue their
                // listener.
                manager.d = true;
                MobileAdsSettingManager.getInstance().listeners.add(listener);
                try {
                    if (AdapterLoader.instance == null) {
                        AdapterLoader.instance = new AdapterLoader();
                    }
                    AdapterLoader.instance.initialize(this, null);
                    manager.d(this);
                    manager.settingManager.setInitializationCallback(new InitializationCallback(manager));
                    manager.settingManager.setAdapterListener(new AdapterListener());
                    manager.settingManager.initialize();
                    manager.settingManager.loadAdapters(null, new ObjectWrapper<>(null));
                    Flags.load(this);
                    Flag<Boolean> flag = Flags.initializationEnabled;
                    // With the flag off and a version string not ending in "0", status is built
                    // with 1 and the listener is notified through a post to the main thread.
                    if (!FlagHolder.instance.flags.get(flag).booleanValue() && !manager.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.initializationStatus = new AdsInitializationStatus(manager, 1);
                        MainThread.handler.post(new InitializationCompleteNotifier(manager, listener, 0));
                    }
                } catch (RemoteException e) {
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        instance = this;
    }

    /**
     * Before onCreate stores the instance, this builds one with new, carrying the constructor's
     * defaults.
     */
    public static MyApplication getInstance() {
        if (MyApplication.instance == null) {
            MyApplication.instance = new MyApplication();
        }
        return MyApplication.instance;
    }

    static {
        // Loads libkeys at class initialization so getAppLicenceKey has its implementation.
        System.loadLibrary("keys");
    }
}
