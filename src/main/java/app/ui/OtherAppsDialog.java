/*
 * Shows a dialog of image buttons, each linking to one store listing. Every button's handler
 * follows the same steps: dismiss the dialog, read a package name from a string resource, and open
 * the store details page for it with a VIEW intent. If no app can handle that intent, the error is
 * only logged.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.garvevex.tcmquizch.R;

public class OtherAppsDialog extends Dialog
{
  public final Context context;

  public OtherAppsDialog(Context context)
  {
    // Uses the platform light dialog theme with a minimum width, the same theme
    // PremiumPurchaseListener gives its alert.
    super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    this.context = context;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below, otherwise they return null and
    // setting the listeners fails.
    setContentView(R.layout.other_apps);
    setTitle(R.string.action_other_apps);

    ((ImageButton) findViewById(R.id.imgb_acupuncture)).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // Dismissing first means the dialog is gone even when the launch fails.
        dismiss();
        try {
          String packageName = context.getResources().getString(R.string.text_acupuncture_package);
          // The package ID is appended as the id query parameter of the store URL.
          context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
    ((ImageButton) findViewById(R.id.imgb_medicine)).setOnClickListener(new View.OnClickListener() {
      // Same steps as the acupuncture button, using the medicine package string.
      public void onClick(View view) {
        dismiss();
        try {
          String packageName = context.getResources().getString(R.string.text_medicine_package);
          context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
    ((ImageButton) findViewById(R.id.imgb_formula)).setOnClickListener(new View.OnClickListener() {
      // Same steps, with the formula package string.
      public void onClick(View view) {
        dismiss();
        try {
          String packageName = context.getResources().getString(R.string.text_formula_package);
          context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
    ((ImageButton) findViewById(R.id.imgb_quiz)).setOnClickListener(new View.OnClickListener() {
      // Same steps, with the quiz package string.
      public void onClick(View view) {
        dismiss();
        try {
          String packageName = context.getResources().getString(R.string.text_quiz_package);
          context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
    ((ImageButton) findViewById(R.id.imgb_clinic)).setOnClickListener(new View.OnClickListener() {
      // Same steps, with the clinic package string.
      public void onClick(View view) {
        dismiss();
        try {
          String packageName = context.getResources().getString(R.string.text_clinic_package);
          context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
  }
}
