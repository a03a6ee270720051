/*
 * Stores the user's font-size mode in default shared preferences and turns it into a text size in
 * dp for a size option from 0 (tiny) to 5 (huge). getTextSize reads the mode through getFontSize,
 * picks a dimension resource shifted by that mode, and converts it from pixels back to dp by
 * dividing by the display density.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvevex.tcmquizch.R;

public class FontSizePrefs
{
  public static int getFontSize(Context context)
  {
    // Mode 0 is returned when nothing has been stored yet, which getTextSize treats as no shift.
    return PreferenceManager.getDefaultSharedPreferences(context).getInt("__FONT_SIZE__", 0);
  }

  public static boolean isSimplifiedChinese(Context context) {
    // Defaults to true when the key has never been written; nothing in this class writes it.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("__SIMPLIFIED_CHINESE__", true);
  }

  public static void setFontSize(Context context, int fontSize) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt("__FONT_SIZE__", fontSize);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following getFontSize already sees the new mode.
    editor.apply();
  }

  // Mode 3 uses the plain dimensions; modes 1 and 2 shift the dp dimension one step up or down.
  public static float getTextSize(Context context, int option) {
    int fontSize = getFontSize(context);
    switch (fontSize) {
      case 3:
        switch (option) {
          case 0:
            // getDimension returns pixels, so dividing by density yields dp; for example 24 px at
            // density 2.0 gives 12.
            return context.getResources().getDimension(R.dimen.text_size_tiny) / context.getResources().getDisplayMetrics().density;
          case 1:
            return context.getResources().getDimension(R.dimen.text_size_small) / context.getResources().getDisplayMetrics().density;
          case 2:
            return context.getResources().getDimension(R.dimen.text_size_small_plus) / context.getResources().getDisplayMetrics().density;
          case 3:
            return context.getResources().getDimension(R.dimen.text_size_medium) / context.getResources().getDisplayMetrics().density;
          case 4:
            return context.getResources().getDimension(R.dimen.text_size_large) / context.getResources().getDisplayMetrics().density;
          case 5:
            return context.getResources().getDimension(R.dimen.text_size_huge) / context.getResources().getDisplayMetrics().density;
        }
        break;
      case 1:
        int i = option;
        // The shift is capped at the top: option 2 becomes 3 and reads the medium dp size, while
        // option 5 stays 5 because there is nothing larger.
        if (option < 5) {
          i = option + 1;
        }
        switch (i) {
          case 0:
            return context.getResources().getDimension(R.dimen.text_size_tiny_dp) / context.getResources().getDisplayMetrics().density;
          case 1:
            return context.getResources().getDimension(R.dimen.text_size_small_dp) / context.getResources().getDisplayMetrics().density;
          case 2:
            return context.getResources().getDimension(R.dimen.text_size_small_plus_dp) / context.getResources().getDisplayMetrics().density;
          case 3:
            return context.getResources().getDimension(R.dimen.text_size_medium_dp) / context.getResources().getDisplayMetrics().density;
          case 4:
            return context.getResources().getDimension(R.dimen.text_size_large_dp) / context.getResources().getDisplayMetrics().density;
          case 5:
            return context.getResources().getDimension(R.dimen.text_size_huge_dp) / context.getResources().getDisplayMetrics().density;
        }
        break;
      default:
        int j = option;
        // Mode 0 and any unknown stored value use the option unchanged; mode 2 steps down except
        // at 0, so option 3 reads the small-plus size and option 0 stays tiny.
        if (fontSize == 2 && option > 0) {
          j = option - 1;
        }
        switch (j) {
          case 0:
            return context.getResources().getDimension(R.dimen.text_size_tiny_dp) / context.getResources().getDisplayMetrics().density;
          case 1:
            return context.getResources().getDimension(R.dimen.text_size_small_dp) / context.getResources().getDisplayMetrics().density;
          case 2:
            return context.getResources().getDimension(R.dimen.text_size_small_plus_dp) / context.getResources().getDisplayMetrics().density;
          case 3:
            return context.getResources().getDimension(R.dimen.text_size_medium_dp) / context.getResources().getDisplayMetrics().density;
          case 4:
            return context.getResources().getDimension(R.dimen.text_size_large_dp) / context.getResources().getDisplayMetrics().density;
          case 5:
            return context.getResources().getDimension(R.dimen.text_size_huge_dp) / context.getResources().getDisplayMetrics().density;
        }
        break;
    }
    // Reached for an option outside 0 to 5 in any mode.
    return 0.0F;
  }
}
