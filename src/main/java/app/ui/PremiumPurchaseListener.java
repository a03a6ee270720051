/*
 * Receives Play Billing's acknowledgement result for a purchase and, on success, shows a thank-you
 * dialog telling the user they are now premium.
 */
package app.ui;

import android.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.garvevex.tcmquizch.MainActivity;
import com.garvevex.tcmquizch.R;

public class PremiumPurchaseListener
        implements AcknowledgePurchaseResponseListener
{
  public final MainActivity activity;

  public PremiumPurchaseListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAcknowledgePurchaseResponse(BillingResult response)
  {
    // 0 is the billing library's OK response code; any other code is ignored without telling the
    // user.
    if (response.responseCode == 0)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
      // A null listener on the OK button leaves the dialog to close itself on tap.
      builder.setTitle(R.string.text_thank_you).setMessage(activity.context.getResources().getText(R.string.text_now_premium)).setPositiveButton("OK", null);
      builder.create().show();
    }
  }
}
