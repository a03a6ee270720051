/*
 * Dialog button listener that ignores the activity it is given and does nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

import com.garvevex.tcmquizch.MainActivity;

public class EmptyClickListener
        implements DialogInterface.OnClickListener
{
  public EmptyClickListener(MainActivity activity)
  {
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
