/*
 * Dialog button listener that restarts the exam in place. It zeroes the activity's index and
 * score, then redraws the counter, clears the rate and answer texts, shows the first question and
 * re-enables its options and the show-answer button.
 */
package app.ui;

import android.content.DialogInterface;

import com.garvevex.tcmquizch.ExamActivity;
import com.garvevex.tcmquizch.R;

public class ExamRestartListener
        implements DialogInterface.OnClickListener
{
  public final ExamActivity activity;

  public ExamRestartListener(ExamActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.currentIndex = 0;
    activity.correctCount = 0;
    // With the index just reset, examNum 20 gives the question label followed by 1/20.
    String questionNum = activity.getString(R.string.text_question) + " " + (activity.currentIndex + 1) + "/" + activity.examNum;
    activity.questionNumText.setText(questionNum);
    activity.correctRateText.setText("");
    activity.examFragment.showQuestion(activity.examList.get(activity.currentIndex));
    activity.examFragment.setOptionsEnabled(true);
    activity.answerText.setText("");
    activity.showAnswerButton.setEnabled(true);
  }
}
