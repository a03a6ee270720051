/*
 * Screen for buying add-ons: each buy handler starts a purchase flow through the application's
 * shared IabHelper, using its own product id and request code. The result comes back through
 * onActivityResult, which hands the three purchase codes to the helper; purchaseListener is the
 * listener passed with each flow. On success, the listener sets the application's purchased and
 * adsDisabled flags for the bought product and shows a thank-you dialog. onCreate reads those same
 * flags to disable buttons for add-ons already owned.
 */
package com.garvevex.tcmquizch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garvevex.a.IabHelper;
import com.garvevex.a.IabResult;
import com.garvevex.a.Purchase;

public class InAppPurchaseActivity extends AppCompatActivity {
    // Request codes for the purchase flows
    static final int IN_APP_PURCHASE_ID_PREMIUM_NO_ADS = 1001;
    static final int IN_APP_PURCHASE_ID_PREMIUM = 1002;
    static final int IN_APP_PURCHASE_ID_NO_ADS = 1003;

    /**
     * Set from the application in onCreate, so the buy handlers rely on onCreate having run first.
     */
    private IabHelper billing;
    MyApplication app;

    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A failed result changes no flags, shows no dialog and leaves the screen open; an id
            // matching none of the three branches does the same.
            if (!result.isFailure()) {
                // The combined product sets both flags, which is the state onCreate treats as
                // owning everything.
                if (purchase.sku.equals("garvevex.premium_removeads")) {
                    app.purchased = true;
                    app.adsDisabled = true;
                    new AlertDialog.Builder(InAppPurchaseActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth).setTitle(R.string.text_thank_you).setMessage(getResources().getString(R.string.text_now_premium_no_ads)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            // OK closes the screen, so its buttons are not re-enabled or disabled
                            // in place after a purchase.
                            finish();
                        }
                    }).create().show();
                } else if (purchase.sku.equals("garvevex.premium")) {
                    app.purchased = true;
                    new AlertDialog.Builder(InAppPurchaseActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth).setTitle(R.string.text_thank_you).setMessage(getResources().getString(R.string.text_now_premium)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                } else if (purchase.sku.equals("garvevex.removeads")) {
                    app.adsDisabled = true;
                    new AlertDialog.Builder(InAppPurchaseActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth).setTitle(R.string.text_thank_you).setMessage(getResources().getString(R.string.text_now_no_ads)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                }
            }
        }
    };

    public void buyPremiumRemoveAds(View v) {
        billing.launchPurchaseFlow(this, "garvevex.premium_removeads", IN_APP_PURCHASE_ID_PREMIUM_NO_ADS, this.purchaseListener, "TcmQuizPremiumRemAdsToken");

    }


    public void buyPremium(View v) {
        billing.launchPurchaseFlow(this, "garvevex.premium", IN_APP_PURCHASE_ID_PREMIUM, this.purchaseListener, "TcmQuizPremiumToken");

    }


    public void buyRemoveAds(View v) {
        billing.launchPurchaseFlow(this, "garvevex.removeads", IN_APP_PURCHASE_ID_NO_ADS, this.purchaseListener, "TcmQuizRemAdsToken");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IN_APP_PURCHASE_ID_PREMIUM_NO_ADS /*1001*/:
            case IN_APP_PURCHASE_ID_PREMIUM /*1002*/:
            case IN_APP_PURCHASE_ID_NO_ADS /*1003*/:
                // When the helper does not consume the result, it is passed on to the superclass;
                // request codes other than the three return without reaching the superclass.
                if (!this.billing.handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ons);
        app = (MyApplication) getApplication();
        billing = app.getIabHelper(null);

        Button buyPremiumNoAds = (Button) findViewById(R.id.b_buy_premium_remove_ads);
        Button bPremium = (Button) findViewById(R.id.b_buy_premium);
        Button bNoAds = (Button) findViewById(R.id.b_buy_remove_ads);
        
        // The branches disable whatever a product would duplicate. With only purchased set, the
        // combined and premium buttons are disabled and remove-ads stays usable. With only
        // adsDisabled set, the combined and remove-ads buttons are disabled and premium stays
        // usable.
        if  (app.purchased && app.adsDisabled) {
            buyPremiumNoAds.setEnabled(false);
            bPremium.setEnabled(false);
            bNoAds.setEnabled(false);

        }
        else if (app.purchased)  {
            buyPremiumNoAds.setEnabled(false);
            bPremium.setEnabled(false);
        }
        else if (app.adsDisabled) {
            buyPremiumNoAds.setEnabled(false);
            bNoAds.setEnabled(false);
        }

    }
}
