/*
 * Checks rules that need no screen: how font size modes change text sizes, how a Task completes
 * and hands its result to listeners, and that purchase verification refuses a signature here. The
 * font size modes are saved in preferences, so the order of calls within the test matters.
 */
package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.ui.FontSizePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import security.Security;
import tasks.RuntimeExecutionException;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void fontSizeModesShiftTheTextSizeOneStep() {
        Context context = RuntimeEnvironment.getApplication();
        // Worked values: the default mode puts index 3 at 18, mode 1 puts index 3 at 22 and index
        // 5 at 26, mode 2 puts index 3 at 16 and index 0 at 12, and mode 3 puts index 1 at 14.
        assertEquals(18f, FontSizePrefs.getTextSize(context, 3), 0.01f);
        FontSizePrefs.setFontSize(context, 1);
        assertEquals(22f, FontSizePrefs.getTextSize(context, 3), 0.01f);
        assertEquals(26f, FontSizePrefs.getTextSize(context, 5), 0.01f);
        FontSizePrefs.setFontSize(context, 2);
        assertEquals(16f, FontSizePrefs.getTextSize(context, 3), 0.01f);
        assertEquals(12f, FontSizePrefs.getTextSize(context, 0), 0.01f);
        FontSizePrefs.setFontSize(context, 3);
        assertEquals(14f, FontSizePrefs.getTextSize(context, 1), 0.01f);
    }

    @Test
    public void taskCompletesOnceAndHandsOnlySuccessToItsListeners() {
        List<Object> results = new ArrayList<>();
        TaskCompletionSource source = new TaskCompletionSource();
        // The first result wins: trySetResult returns true and then false, and "first" is kept.
        assertTrue(source.trySetResult("first"));
        assertFalse(source.trySetResult("second"));
        // A listener added after completion still runs.
        source.task.addOnSuccessListener(TaskExecutors.directExecutor, results::add);
        assertEquals(List.of("first"), results);
        try {
            // setResult on a task that is already complete throws instead of returning false.
            source.task.setResult("third");
            fail();
        } catch (IllegalStateException expected) {
        }

        Task failed = new Task();
        failed.addOnSuccessListener(TaskExecutors.directExecutor, results::add);
        // A failed task never calls its success listener, so results still holds one entry, and
        // getResult throws RuntimeExecutionException.
        failed.setException(new Exception("no update info"));
        assertEquals(1, results.size());
        try {
            failed.getResult();
            fail();
        } catch (RuntimeExecutionException expected) {
        }
    }

    @Test
    public void purchaseSignaturesAreRefusedWithoutTheAppsKey() {
        // verifyPurchase returns false on a missing key, data or signature, and on a failed check,
        // so no signature is accepted here.
        assertFalse(Security.verifyPurchase("{\"productId\":\"garvevex.premium\"}", "c2lnbmF0dXJl"));
    }
}
