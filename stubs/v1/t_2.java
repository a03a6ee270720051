package v1;

import billing.BillingResponses;

/**
 * Stand-in for Play Billing's acknowledge timeout: reports it to the listener.
 */
public final class t_2 implements Runnable {
    public final b_2 listener;

    public t_2(b_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(BillingResponses.TIMEOUT);
    }
}
