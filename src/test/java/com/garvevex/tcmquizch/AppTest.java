package com.garvevex.tcmquizch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Starts each test as a new process would: no open database, no update component, an unpaid store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void newProcess() {
        DBHelper.instance = null;
        com.google.android.play.core.appupdate.AppUpdateComponentHolder.component = null;
        billing.PlayStore.OWNED.clear();
    }

    static MainActivity startMain() {
        StartApp.registerPlayStore();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Billing answers come from a background thread: idles the main looper until they are in. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the exam button of that type (0 acupuncture, 1 formula, 2 general). */
    static AlertDialog openExamDialog(MainActivity main, int examType) {
        DynamicButton[] buttons = {main.acupunctureTestButton, main.formulaTestButton, main.generalTestButton};
        buttons[examType].performClick();
        idle();
        return latestDialog();
    }

    /** Presses Start in the open exam dialog and starts the exam screen it asks for. */
    static ExamActivity pressStart(MainActivity main) {
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        idle();
        return exam;
    }

    static ExamActivity startExam(MainActivity main, int examType) {
        openExamDialog(main, examType);
        return pressStart(main);
    }

    /** The update snackbar's content under the view, or null. */
    static SnackbarContentLayout snackbar(View view) {
        if (view instanceof SnackbarContentLayout) {
            return (SnackbarContentLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SnackbarContentLayout found = snackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
