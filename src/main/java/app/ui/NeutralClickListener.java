/*
 * Dialog button listener with no effect: its constructor drops the activity and onClick is empty.
 */
package app.ui;

import android.content.DialogInterface;

import com.garvevex.tcmquizch.MainActivity;

public class NeutralClickListener
        implements DialogInterface.OnClickListener
{
  public NeutralClickListener(MainActivity activity)
  {
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
