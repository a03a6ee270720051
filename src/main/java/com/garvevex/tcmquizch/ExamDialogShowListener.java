/*
 * Wires the buttons of an exam selection dialog once the dialog is shown, when its buttons and
 * views can be looked up. The start and cancel buttons get view click listeners, which replace the
 * handling the dialog gave them. The upgrade button is wired only while nothing is purchased and
 * billing is ready. The public fields carry the activity, the dialog and the exam type to those
 * listeners.
 */
package com.garvevex.tcmquizch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class ExamDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int examType;

    public ExamDialogShowListener(MainActivity activity, AlertDialog dialog, int examType) {
        this.activity = activity;
        this.dialog = dialog;
        this.examType = examType;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button startExamButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelExamButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        Button upgradeButton;

        startExamButton.setOnClickListener(new StartExamClickListener(this));
        cancelExamButton.setOnClickListener(new CancelExamClickListener(this));

        if (!MyApplication.getInstance().purchased) {
            if (activity.billingClient.isReady()) {
                // b_upgrade is looked up only in this branch; showExamDialog uses the trial layout
                // whenever purchased is false.
                upgradeButton = (Button) dialog.findViewById(R.id.b_upgrade);

                upgradeButton.setOnClickListener(new UpgradeClickListener(this));
            }
        }
    }
}
