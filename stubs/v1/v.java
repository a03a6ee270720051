package v1;

import billing.BillingResponses;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's acknowledge call: the store takes it and it answers OK on the main
 * thread.
 */
public final class v implements Callable<Object> {
    public final BillingClientImpl client;
    public final a_2 params;
    public final b_2 listener;

    public v(BillingClientImpl client, a_2 params, b_2 listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.a(BillingResponses.OK);
            }
        });
        return null;
    }
}
