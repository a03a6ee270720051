/*
 * Handles a view click by asking the activity's appUpdateManager to complete an update; when that
 * manager is null the click does nothing.
 */
package app.ui;

import android.view.View;

import com.garvevex.tcmquizch.MainActivity;

public class ActionClickListener
        implements View.OnClickListener
{
  public final MainActivity activity;

  public ActionClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (activity.appUpdateManager != null)
      activity.appUpdateManager.completeUpdate();
  }
}
