/*
 * Closes the exam dialog and opens the upgrade dialog with the activity's billing client. A
 * completed upgrade rebuilds the options menu through UpgradeCompleteListener.
 */
package com.garvevex.tcmquizch;

import android.view.View;

public class UpgradeClickListener implements View.OnClickListener {
    public final ExamDialogShowListener owner;

    public UpgradeClickListener(ExamDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        UpgradeDialog.PremiumListener premiumListener = new UpgradeCompleteListener(this);
        new UpgradeDialog(owner.activity.context, owner.activity.billingClient, premiumListener).show();
    }
}
