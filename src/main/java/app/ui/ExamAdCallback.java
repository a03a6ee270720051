package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.garvevex.tcmquizch.ExamActivity;

public class ExamAdCallback extends AdListener
{
  public final AdView adView;

  /**
   * Only the ad view is kept; the activity argument is not stored.
   */
  public ExamAdCallback(ExamActivity activity, AdView adView)
  {
    this.adView = adView;
  }

  // Reveals the ad view when the ad callback fires.
  @Override
  public void onAdLoaded() {
    adView.setVisibility(View.VISIBLE);
  }
}
