/*
 * Closes the exam selection dialog that the owning show listener holds when the cancel button is
 * clicked, and starts nothing.
 */
package com.garvevex.tcmquizch;

import android.view.View;

public class CancelExamClickListener implements View.OnClickListener {
    private final ExamDialogShowListener owner;

    public CancelExamClickListener(ExamDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
