/*
 * The upgrade dialog calls this on premium. It refreshes the activity's options menu, reaching the
 * activity through the click listener's owner chain.
 */
package com.garvevex.tcmquizch;

public class UpgradeCompleteListener implements UpgradeDialog.PremiumListener {
    private final UpgradeClickListener owner;

    public UpgradeCompleteListener(UpgradeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPremium() {
        owner.owner.activity.invalidateOptionsMenu();
    }
}
