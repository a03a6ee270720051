/*
 * Drives the upgrade, restore and purchase-update paths of the billing code and checks the
 * resulting toasts, the purchased and adsDisabled flags, and the upgrade menu item. Each test
 * starts from AppTest's fresh state, with an empty owned set in the test store. Most tests go
 * through the UI: the upgrade menu, the dialog buttons and hand-built broadcasts. Others call
 * PurchaseFlowListener and RestorePurchaseListener directly with made-up responses, which reaches
 * the failure branches. Billing answers arrive from a background thread, so results are polled
 * rather than read at once.
 */
package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import billing.BillingResponses;
import billing.PlayStore;

import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BillingTest extends AppTest {
    /**
     * await polls up to 500 times at 10 ms each, so a client that never connects fails the test
     * after about five seconds.
     */
    private static MainActivity startConnected() throws InterruptedException {
        MainActivity main = startMain();
        await(() -> main.billingClient.isReady());
        return main;
    }

    /**
     * Asserts that the upgrade dialog opened before pressing a button. Across these tests,
     * positive buys, neutral restores and negative cancels.
     */
    private static void upgradeAndPress(MainActivity main, int button) {
        shadowOf(main).clickMenuItem(R.id.action_upgrade);
        AlertDialog upgrade = latestDialog();
        assertEquals("升级", shadowOf(upgrade).getTitle().toString());
        upgrade.getButton(button).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // The toast follows a store answer on another thread, so it is polled for rather than read
        // right after the click.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void continueEndsInPurchaseCancelledAsTheStoreTakesNoPayment() throws Exception {
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_POSITIVE);
        awaitToast("购买已取消");
        assertFalse(MyApplication.getInstance().purchased);
    }

    /**
     * Both products are owned in the store, yet signature checking refuses them, so neither the
     * check at start nor the restore grants anything. The restore reports that no purchase record
     * was found.
     */
    @Test
    public void ownedPurchasesWithoutAValidSignatureGrantNothingAtStartOrOnRestore() throws Exception {
        PlayStore.OWNED.add("garvevex.premium");
        PlayStore.OWNED.add("garvevex.removeads");
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_NEUTRAL);
        awaitToast("未找到购买记录");
        assertFalse(MyApplication.getInstance().purchased);
        assertFalse(MyApplication.getInstance().adsDisabled);
    }

    @Test
    public void upgradeCancelClosesTheDialogAndPremiumOnlyGetsAToast() throws Exception {
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the dialog closed; latestDialog still returns it.
        assertFalse(latestDialog().isShowing());

        // Once purchased is set, the menu item gives only the "already premium" toast and opens no
        // new dialog, so the latest dialog is still the closed one.
        MyApplication.getInstance().purchased = true;
        shadowOf(main).clickMenuItem(R.id.action_upgrade);
        assertEquals("已是高级版", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void purchaseUpdatesWithABadSignatureOrAnErrorGiveNoPremium() throws Exception {
        MainActivity main = startConnected();
        // Response code 0 with one purchase whose signature fails verification gives the
        // invalid-purchase toast. Response code 6 with no data takes the error branch.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST",
                        new ArrayList<>(List.of("{\"productId\":\"garvevex.premium\",\"purchaseState\":0}")))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("c2lnbmF0dXJl")));
        main.sendBroadcast(update);
        idle();
        assertEquals("购买无效", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.getInstance().purchased);

        main.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 6));
        idle();
        assertEquals("购买出错", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.getInstance().purchased);
    }

    @Test
    public void storeFailuresEndTheBuyQuietlyAndTheRestoreWithItsToast() throws Exception {
        // These listeners are called directly, so the client needs no connection here.
        MainActivity main = startMain();
        UpgradeDialog upgrade = new UpgradeDialog(main, main.billingClient, () -> { });
        ProgressDialog progress = new ProgressDialog(main);
        progress.show();
        // An ERROR answer with no details only dismisses the progress dialog, without a toast.
        new PurchaseFlowListener(upgrade, progress).onSkuDetailsResponse(BillingResponses.ERROR, null);
        assertFalse(progress.isShowing());
        // A catalogue without the premium entry launches nothing either.
        progress.show();
        new PurchaseFlowListener(upgrade, progress).onSkuDetailsResponse(BillingResponses.OK,
                List.of(new SkuDetails("{\"productId\":\"garvevex.removeads\",\"type\":\"inapp\"}")));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());

        progress.show();
        // An ERROR history dismisses the progress dialog and shows the restore-failed toast, which
        // is the first toast of this test.
        new RestorePurchaseListener(upgrade, progress).onPurchaseHistoryResponse(BillingResponses.ERROR, null);
        assertFalse(progress.isShowing());
        assertEquals("恢复购买失败", ShadowToast.getTextOfLatestToast());
        // Premium set elsewhere keeps an empty history from saying "not found".
        MyApplication.getInstance().purchased = true;
        // An empty OK history with purchased already true adds no toast, so the count stays at 1.
        new RestorePurchaseListener(upgrade, progress).onPurchaseHistoryResponse(BillingResponses.OK, List.of());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void buyingAnOwnedPremiumMakesTheAppPremium() throws Exception {
        // Premium is already owned in the store, so pressing buy ends in the "already premium"
        // toast, sets purchased and disables the upgrade menu item.
        PlayStore.OWNED.add("garvevex.premium");
        MainActivity main = startConnected();
        upgradeAndPress(main, AlertDialog.BUTTON_POSITIVE);
        awaitToast("已是高级版");
        assertTrue(MyApplication.getInstance().purchased);
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_upgrade).isEnabled());
    }

    @Test
    public void trialExamDialogCancelsOrOffersTheUpgrade() throws Exception {
        MainActivity main = startConnected();
        // Type 0 is the acupuncture exam. Its trial dialog either closes on negative or, through
        // its b_upgrade view, opens the same upgrade dialog as the menu.
        AlertDialog exam = openExamDialog(main, 0);
        exam.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(exam.isShowing());

        openExamDialog(main, 0).findViewById(R.id.b_upgrade).performClick();
        assertEquals("升级", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void withoutThePlayStoreUpgradeOpensNothing() {
        // registerPlayStore is skipped, so the billing service is absent, the client never becomes
        // ready and the upgrade menu opens no dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(main.billingClient.isReady());
        shadowOf(main).clickMenuItem(R.id.action_upgrade);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addOnsScreenGrantsOnlyWhatWasPaid() {
        InAppPurchaseActivity addOns = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        // With the helper's default, the premium buy grants nothing and shows no dialog.
        addOns.buyPremium(null);
        assertFalse(addOns.app.purchased);
        assertNull(ShadowDialog.getLatestDialog());

        // nextPurchaseSucceeds is static, so it also affects later purchases in this process. Here
        // it makes the remove-ads buy succeed and grant only adsDisabled, with a confirmation
        // dialog.
        com.garvevex.a.IabHelper.nextPurchaseSucceeds = true;
        addOns.buyRemoveAds(null);
        assertTrue(addOns.app.adsDisabled);
        assertFalse(addOns.app.purchased);
        assertEquals("广告已移除", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());

        // A new screen reads the stored state: the remove-ads button is disabled and the premium
        // button is still enabled.
        InAppPurchaseActivity again = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.b_buy_remove_ads).isEnabled());
        assertTrue(again.findViewById(R.id.b_buy_premium).isEnabled());
    }
}
