package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import billing.PlayStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTest {
    private static MainActivity startConnected() throws InterruptedException {
        MainActivity main = startMain();
        await(() -> main.billingClient.a());
        return main;
    }

    private static void upgradeAndPress(MainActivity main, int button) {
        shadowOf(main).clickMenuItem(R.id.action_upgrade);
        AlertDialog upgrade = latestDialog();
        assertEquals("升级", shadowOf(upgrade).getTitle().toString());
        upgrade.getButton(button).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void continueEndsInPurchaseCancelledAsTheStoreTakesNoPayment() throws Exception {
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_POSITIVE);
        awaitToast("购买已取消");
        assertFalse(MyApplication.getInstance().purchased);
    }

    @Test
    public void restoreFindsNoPurchaseWithoutAValidSignature() throws Exception {
        PlayStore.OWNED.add("garvevex.premium");
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_NEUTRAL);
        awaitToast("未找到购买记录");
        assertFalse(MyApplication.getInstance().purchased);
    }

    @Test
    public void buyingAnOwnedPremiumMakesTheAppPremium() throws Exception {
        PlayStore.OWNED.add("garvevex.premium");
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_POSITIVE);
        awaitToast("已是高级版");
        assertTrue(MyApplication.getInstance().purchased);
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_upgrade).isEnabled());
    }

    @Test
    public void trialExamDialogOffersTheUpgrade() throws Exception {
        MainActivity main = startConnected();
        main.showExamDialog(0);
        idle();
        latestDialog().findViewById(R.id.b_upgrade).performClick();
        assertEquals("升级", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void withoutThePlayStoreUpgradeOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(main.billingClient.a());
        shadowOf(main).clickMenuItem(R.id.action_upgrade);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addOnsScreenGrantsOnlyWhatWasPaid() {
        InAppPurchaseActivity addOns = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        addOns.buyPremium(null);
        assertFalse(addOns.app.purchased);
        assertNull(ShadowDialog.getLatestDialog());

        com.garvevex.a.d.nextPurchaseSucceeds = true;
        addOns.buyRemoveAds(null);
        assertTrue(addOns.app.adsDisabled);
        assertFalse(addOns.app.purchased);
        assertEquals("广告已移除", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());

        InAppPurchaseActivity again = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.b_buy_remove_ads).isEnabled());
        assertTrue(again.findViewById(R.id.b_buy_premium).isEnabled());
    }
}
