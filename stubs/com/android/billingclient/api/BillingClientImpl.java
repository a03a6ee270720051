package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingResponses;
import billing.PurchaseResponse;
import playbilling.BillingHelper;
import v1.g_2;
import v1.s_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Play Billing's client. Its calls to the store run in the background; the callers
 * give the answers to their listeners on the main thread.
 */
public class BillingClientImpl extends BillingClient {
    /** The state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** The library version. */
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final s_2 d;
    public final Context e;
    public v1.m g;
    /** The features that the connected service supports. */
    public boolean h, j, k, m, n, o, p, q, r;
    private ExecutorService executor;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, g_2 listener) {
        e = context.getApplicationContext();
        d = new s_2(e, listener);
        q = enablePendingPurchases;
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /** The handler that runs the timeouts. */
    public Handler b() {
        return c;
    }

    /** Reports a result to the purchases-updated listener. */
    public void c(PurchaseResponse result) {
        d.j.a.v(result, null);
    }

    /** The result when a call could not be started. */
    public PurchaseResponse d() {
        return a == 0 || a == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.ERROR;
    }

    /** Runs the call in the background; runs onTimeout on the handler if it outlasts the timeout. */
    public Future f(Callable call, long timeoutMs, final Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "PlayBillingLibrary");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        try {
            final Future future = executor.submit(call);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        BillingHelper.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, timeoutMs);
            return future;
        } catch (Exception e) {
            BillingHelper.logException("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
