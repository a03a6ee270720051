/*
 * Dialog button listener that closes the exam screen by finishing the ExamActivity it holds,
 * whichever button triggered it.
 */
package app.ui;

import android.content.DialogInterface;

import com.garvevex.tcmquizch.ExamActivity;

public class ExamExitListener
        implements DialogInterface.OnClickListener
{
  public final ExamActivity activity;

  public ExamExitListener(ExamActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
