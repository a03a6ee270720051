package com.garvevex.tcmquizch;

import android.app.Application;
import android.os.RemoteException;

import e3.ar;
import e3.br;
import e3.cr;
import e3.cs;
import e3.js;
import e3.l10;
import e3.o10;
import e3.oo;
import e3.s90;
import e3.t7;

import h2.e1_2;

/**
 * Holds the ad and purchase flags and starts the mobile ads SDK at launch.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public boolean purchased;
    public boolean adsDisabled;
    public boolean adsEnabled;

    public MyApplication() {
        this.purchased = false;
        this.adsDisabled = false;
        this.adsEnabled = true;
    }

    public com.garvevex.a.d billingHelper;

    public native String getAppLicenceKey();

    /**
     * The in-app billing helper is created and set up once; later calls return the same one.
     */
    public com.garvevex.a.d a(com.garvevex.a.d.c listener) {
        if (billingHelper == null) {
            billingHelper = new com.garvevex.a.d(this);
            billingHelper.a(listener);
        }
        return billingHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The initialization status passed to this listener is ignored.
        e2.b_2 listener = new e2.b_2() {
            @Override
            public void a(e2.a_2 status) {}
        };
        // Mobile ads initialization
        cr manager = cr.b();
        // The whole branch runs under the manager's lock, so concurrent callers see one consistent
        // state.
        synchronized (manager.b) {
            if (manager.d) {
                cr.b().a.add(listener);
            } else if (manager.e) {
                manager.a();
            } else {
                manager.d = true;
                cr.b().a.add(listener);
                try {
                    if (l10.b == null) {
                        l10.b = new l10();
                    }
                    l10.b.a(this, null);
                    manager.d(this);
                    manager.c.e4(new br(manager));
                    manager.c.z2(new o10());
                    manager.c.i();
                    manager.c.N0(null, new c3.b_2<>(null));
                    js.c(this);
                    cs<Boolean> flag = js.n3;
                    if (!oo.d.c.a(flag).booleanValue() && !manager.c().endsWith("0")) {
                        e1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new t7(manager, 1);
                        s90.b.post(new ar(manager, listener, 0));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged, and startup continues.
                    e1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Set only after onCreate. Calling getInstance earlier builds a separate object with
        // default flags.
        instance = this;
    }

    public static MyApplication getInstance() {
        if (MyApplication.instance == null) {
            MyApplication.instance = new MyApplication();
        }
        return MyApplication.instance;
    }

    static {
        // Loaded when the class initializes, before any native method here can be called.
        System.loadLibrary("keys");
    }
}
