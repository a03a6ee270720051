package app.ui;

import android.app.AlertDialog;

import billing.PurchaseResponse;

import com.garvevex.tcmquizch.MainActivity;
import com.garvevex.tcmquizch.R;

public class PremiumPurchaseListener
        implements v1.b_2
{
  public final MainActivity activity;

  public PremiumPurchaseListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(PurchaseResponse response)
  {
    // Only code 0 shows the dialog; any other code is ignored with no message.
    if (response.responseCode == 0)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
      // A null listener on OK means the button only dismisses the dialog.
      builder.setTitle(R.string.text_thank_you).setMessage(activity.context.getResources().getText(R.string.text_now_premium)).setPositiveButton("OK", null);
      builder.create().show();
    }
  }
}
