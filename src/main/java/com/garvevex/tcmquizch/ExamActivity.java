/*
 * Runs one exam over a list of questions passed serialized in the launching Intent. onCreate reads
 * the list, the question count and a type that picks the title, and the hosted ExamFragment calls
 * onFragmentReady to show the first question. showAnswer grades the current selection without
 * advancing; moveToNext scores it, advances currentIndex, updates the running rate and, after the
 * last question, shows a result dialog. Banner ads load in onStart unless disabled or purchased.
 */
package com.garvevex.tcmquizch;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ExamAdCallback;
import app.ui.ExamExitListener;
import app.ui.ExamRestartListener;
import app.ui.SavedState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ExamActivity extends AppCompatActivity implements ExamFragment.ExamFragmentListener {
    public int correctCount;
    public TextView correctRateText;
    public ArrayList<SavedState> examList;
    /**
     * Question total from the "exam_num" extra, used for labels and the final rate; the exam ends
     * when examList runs out.
     */
    public int examNum;
    public ExamFragment examFragment;
    /**
     * Position in examList of the question on screen; starts at 0 and goes up by one per
     * moveToNext.
     */
    public int currentIndex;
    public TextView questionNumText;
    public TextView answerText;
    public Button showAnswerButton;

    /**
     * Click handler: an unselected question gives a null answer and counts as wrong.
     */
    public void moveToNext(View view) {
        boolean isCorrect = false;
        // The correct option letter, A to E, is stored in the item's answer field.
        String correctAnswer = examList.get(currentIndex).answer;
        String answer = examFragment.getSelectedAnswer();
        if (answer != null && answer.equals(correctAnswer)) {
            isCorrect = true;
        }
        if (isCorrect) {
            correctCount++;
        }
        // Incrementing first makes currentIndex the number answered, never 0 here; e.g. 3 correct
        // of 4 gives 300/4 = 75%, and integer division truncates 2 of 3 to 66%.
        currentIndex++;
        int correctRate = correctCount * 100 / currentIndex;
        String correctRateTextString = getString(R.string.text_correct_rate) + " " + correctRate + "%";
        correctRateText.setText(correctRateTextString);
        if (currentIndex < examList.size()) {
            // Clear the last verdict and re-enable answering for the next question.
            answerText.setText("");
            showAnswerButton.setEnabled(true);
            // Labels are one-based: index 1 shows "2/" followed by the total.
            String questionNum = getString(R.string.text_question) + " " + (currentIndex + 1) + "/" + examNum;
            questionNumText.setText(questionNum);
            examFragment.showQuestion(examList.get(currentIndex));
            examFragment.setOptionsEnabled(true);
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialogBuilder.setView(R.layout.dialog_exam_result);
            dialogBuilder.setTitle(R.string.title_exam_result);
            dialogBuilder.setPositiveButton(getString(R.string.button_retest), new ExamRestartListener(this));
            dialogBuilder.setNegativeButton(getString(R.string.button_back), new ExamExitListener(this));
            // Views from dialog_exam_result are looked up after show(), once the dialog's content
            // is in place.
            AlertDialog dialog = dialogBuilder.show();
            // Back presses and outside taps are blocked, leaving only the retest and back buttons
            // to act on the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView correctNumText = dialog.findViewById(R.id.tv_correct_num);
            TextView resultRateText = dialog.findViewById(R.id.tv_correct_rate);
            correctNumText.setText(correctCount + "/" + examNum);
            // The final rate divides by examNum; e.g. 7 of 10 shows 70%.
            resultRateText.setText(correctCount * 100 / examNum + "%");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MyApplication myApp = MyApplication.getInstance();
        // Ads are skipped when turned off app-wide or after a purchase; otherwise the banner gets
        // an ExamAdCallback listener before its request loads.
        boolean hideAd = myApp.adsDisabled || myApp.purchased;
        if (!hideAd) {
            AdView bannerAds = findViewById(R.id.ads_banner);
            bannerAds.setAdListener(new ExamAdCallback(this, bannerAds));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            bannerAds.loadAd(new AdRequest(adRequestBuilder));
        }
    }

    /**
     * Shows the verdict without moving on or changing correctCount; the verdict needs a checked
     * option, but the correct option is marked regardless.
     */
    public void showAnswer(View view) {
        String correctAnswer = examList.get(currentIndex).answer;
        String answer = examFragment.getSelectedAnswer();
        if (answer != null) {
            if (answer.equals(correctAnswer)) {
                answerText.setText(getString(R.string.text_correct));
                answerText.setTextColor(getResources().getColor(R.color.correctAnswerColor));
            } else {
                answerText.setText(getString(R.string.text_incorrect));
                answerText.setTextColor(0xFFFF0000);
            }
            answerText.setTypeface(null, Typeface.BOLD);
        }
        // Locking the button and options keeps the verdict tied to this selection until moveToNext
        // re-enables them.
        showAnswerButton.setEnabled(false);
        examFragment.setOptionsEnabled(false);
        examFragment.getResources().getColor(R.color.correctAnswerColor);
        // Mark the correct option
        switch (correctAnswer) {
            case "A":
                examFragment.highlightOption(examFragment.optionA);
                break;
            case "B":
                examFragment.highlightOption(examFragment.optionB);
                break;
            case "C":
                examFragment.highlightOption(examFragment.optionC);
                break;
            case "D":
                examFragment.highlightOption(examFragment.optionD);
                break;
            case "E":
                examFragment.highlightOption(examFragment.optionE);
                break;
            // A stored answer outside A to E marks no option.
            default:
                break;
        }
        // Color a wrongly selected option red
        String selectedAnswer = examFragment.getSelectedAnswer();
        // With no selection or a right one, only the correct option is marked.
        if (selectedAnswer != null && !selectedAnswer.equals(correctAnswer)) {
            RadioButton wrongOption;
            switch (selectedAnswer) {
                case "A":
                    wrongOption = examFragment.optionA;
                    break;
                case "B":
                    wrongOption = examFragment.optionB;
                    break;
                case "C":
                    wrongOption = examFragment.optionC;
                    break;
                case "D":
                    wrongOption = examFragment.optionD;
                    break;
                case "E":
                    wrongOption = examFragment.optionE;
                    break;
                default:
                    return;
            }
            // The red stays until setOptionsEnabled(true) in moveToNext turns every option's text
            // black again.
            wrongOption.setTextColor(0xFFFF0000);
        }
    }

    /**
     * Called by the fragment from onViewCreated; binds it by its layout id and shows the question
     * at currentIndex.
     */
    @Override
    public void onFragmentReady() {
        examFragment = (ExamFragment) getSupportFragmentManager().findFragmentById(R.id.frag_exam);
        examFragment.showQuestion(examList.get(currentIndex));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // examList is read before setContentView, so it is set when the layout and its fragment
        // are built.
        this.examList = (ArrayList<SavedState>) intent.getSerializableExtra("exam_list");
        // Values 0, 1 and 2 select the acupuncture, formula and general titles; other values keep
        // the default, and a missing extra reads as 0.
        int pageType = intent.getIntExtra("db_type", 0);
        this.examNum = intent.getIntExtra("exam_num", 0);
        setContentView(R.layout.activity_exam);
        switch (pageType) {
            case 0:
                ExamActivity.this.setTitle(R.string.title_acupuncture_exam);
                break;
            case 1:
                ExamActivity.this.setTitle(R.string.title_formula_exam);
                break;
            case 2:
                ExamActivity.this.setTitle(R.string.title_general_exam);
                break;
            default:
                break;
        }
        questionNumText = findViewById(R.id.tv_question_num_of);
        answerText = findViewById(R.id.tv_answer);
        showAnswerButton = findViewById(R.id.b_show_answer);
        correctRateText = findViewById(R.id.tv_current_correct_rate);
        currentIndex = 0;
        correctCount = 0;
        String questionNum = getString(R.string.text_question) + " " + (currentIndex + 1) + "/" + examNum;
        questionNumText.setText(questionNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
