/*
 * Counts down a one-shot latch on success or failure alike, so a thread awaiting latch wakes when
 * the task finishes either way.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingCallbacks implements OnSuccessListener, OnFailureListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }
}
