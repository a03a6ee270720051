package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingBroadcastManager;
import billing.BillingResponses;
import billing.BillingServiceConnection;
import playbilling.BillingHelper;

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
    public final BillingBroadcastManager d;
    public final Context e;
    public BillingServiceConnection g;
    /**
     * What the connected service supports: h subscriptions, j extra buy-intent params, k API 9
     * (acknowledge, pending purchases), m offer tokens, n API 15, o multi-item purchases, p product
     * details (API 17); and what the client enables: q pending purchases, r alternative billing.
     */
    public boolean h, j, k, m, n, o, p, q, r;
    private ExecutorService executor;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d = new BillingBroadcastManager(e, listener);
        q = enablePendingPurchases;
    }

    @Override
    public boolean isReady() {
        return a == 2;
    }

    /** The handler that runs the timeouts. */
    public Handler b() {
        return c;
    }

    /** Reports a result to the purchases-updated listener. */
    public void c(BillingResult result) {
        d.receiver.listener.onPurchasesUpdated(result, null);
    }

    /** The result when a call could not be started. */
    public BillingResult d() {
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
