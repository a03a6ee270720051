/*
 * When the font dialog's button is pressed, saves the mode matching the checked radio button
 * (large 1, medium 0, small 2, device settings 3). It then re-applies text size option 4 to the
 * three test buttons.
 */
package app.ui;

import android.content.DialogInterface;

import com.garvevex.tcmquizch.MainActivity;

public class FontSizeSelectListener
        implements DialogInterface.OnClickListener
{
  public final MainActivity activity;

  public FontSizeSelectListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    int i = activity.fontSizeGroup.getCheckedRadioButtonId();
    if (i == activity.largeFontButton.getId())
    {
      FontSizePrefs.setFontSize(activity.context, 1);
    }
    else if (i == activity.mediumFontButton.getId())
    {
      FontSizePrefs.setFontSize(activity.context, 0);
    }
    else if (i == activity.smallFontButton.getId())
    {
      FontSizePrefs.setFontSize(activity.context, 2);
    }
    else if (i == activity.deviceSettingsFontButton.getId())
    {
      FontSizePrefs.setFontSize(activity.context, 3);
    }

    // If no radio button matches, the stored mode is left as it was, yet the buttons are still
    // refreshed.
    activity.acupunctureTestButton.setCustomTextSize(4);
    activity.formulaTestButton.setCustomTextSize(4);
    activity.generalTestButton.setCustomTextSize(4);
  }
}
