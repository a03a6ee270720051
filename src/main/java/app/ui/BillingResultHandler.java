package app.ui;

import com.garvevex.tcmquizch.MainActivity;
import com.garvevex.tcmquizch.MyApplication;

import tasks.OnSuccessListener;

public class BillingResultHandler
        implements OnSuccessListener
{
  public final MainActivity activity;

  public BillingResultHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object object)
  {
    t4.a_2 updateInfo = (t4.a_2)object;
    if ((updateInfo.a == 2) && (updateInfo.a(t4.c_2.c(0)) != null))
    {
      // The flag lets this flow run only once.
      if (MyApplication.getInstance().adsEnabled)
      {
        MyApplication.getInstance().adsEnabled = false;
        try
        {
          // Request code 100 is the value any result handler must match.
          activity.appUpdateManager.a(updateInfo, 0, activity, 100);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    else if (updateInfo.b == 11)
    {
      MainActivity.showUpdateSnackbar(activity);
    }
  }
}
