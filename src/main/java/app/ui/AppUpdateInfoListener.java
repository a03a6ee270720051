/*
 * Handles the result of a Play update check for MainActivity. When the reported availability and a
 * non-null update intent for the default options both match, it starts the update flow through the
 * activity's appUpdateManager, guarded by the application's updateFlowAllowed flag. Otherwise,
 * when the install status matches the other checked value, it asks MainActivity to show its update
 * snackbar.
 */
package app.ui;

import com.garvevex.tcmquizch.MainActivity;
import com.garvevex.tcmquizch.MyApplication;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import tasks.OnSuccessListener;

public class AppUpdateInfoListener
        implements OnSuccessListener<AppUpdateInfo>
{
  public final MainActivity activity;

  public AppUpdateInfoListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AppUpdateInfo updateInfo)
  {
    if ((updateInfo.updateAvailability() == 2) && (updateInfo.updateIntent(AppUpdateOptions.defaultOptions(0)) != null))
    {
      // The flag lets this flow run only once.
      if (MyApplication.getInstance().updateFlowAllowed)
      {
        // The flag is cleared before the attempt, so a start that throws is only logged and is
        // never retried.
        MyApplication.getInstance().updateFlowAllowed = false;
        try
        {
          // Request code 100 is the value any result handler must match.
          activity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, activity, 100);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    else if (updateInfo.installStatus() == 11)
    {
      MainActivity.showUpdateSnackbar(activity);
    }
  }
}
