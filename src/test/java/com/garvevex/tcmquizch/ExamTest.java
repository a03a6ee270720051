package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.SavedState;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ExamTest extends AppTest {
    private static RadioButton option(ExamActivity exam, String letter) {
        return (RadioButton) exam.examFragment.optionsGroup.getChildAt(letter.charAt(0) - 'A');
    }

    @Test
    public void trialExamDrawsTrialQuestionsAndEndsInTheResult() {
        MainActivity main = startMain();
        ExamActivity exam = startExam(main, 1);

        assertEquals("方剂测验", exam.getTitle().toString());
        assertEquals("问题 1/10", exam.questionNumText.getText().toString());
        SavedState first = exam.examList.get(0);
        assertEquals(first.name + "：", exam.examFragment.questionView.getText().toString());
        assertEquals(first.date.split("\n")[0], option(exam, "A").getText().toString());
        Set<String> trial = new HashSet<>();
        Cursor cursor = main.dbHelper.database.rawQuery("SELECT Question FROM FormulaTest WHERE Trial = 1", null);
        while (cursor.moveToNext()) {
            trial.add(cursor.getString(0));
        }
        cursor.close();
        assertEquals(10, exam.examList.size());
        for (SavedState question : exam.examList) {
            assertTrue(trial.contains(question.name));
        }

        for (int i = 0; i < 10; i++) {
            // The first question is answered wrongly, the rest rightly.
            String answer = exam.examList.get(i).note;
            option(exam, i == 0 ? (answer.equals("A") ? "B" : "A") : answer).setChecked(true);
            exam.moveToNext(null);
        }
        AlertDialog result = latestDialog();
        assertEquals("9/10", ((TextView) result.findViewById(R.id.tv_correct_num)).getText().toString());
        assertEquals("90%", ((TextView) result.findViewById(R.id.tv_correct_rate)).getText().toString());

        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("问题 1/10", exam.questionNumText.getText().toString());
        assertEquals(0, exam.currentIndex);
        assertTrue(option(exam, "A").isEnabled());
    }

    @Test
    public void showAnswerMarksTheRightOptionAndLocksTheChoice() {
        ExamActivity exam = startExam(startMain(), 0);
        String answer = exam.examList.get(0).note;
        String wrong = answer.equals("A") ? "B" : "A";
        option(exam, wrong).setChecked(true);

        exam.showAnswer(null);

        assertEquals("错误", exam.answerText.getText().toString());
        assertEquals(0xFFFF0000, option(exam, wrong).getCurrentTextColor());
        assertTrue(option(exam, answer).getText().toString().endsWith(" "));
        assertFalse(option(exam, answer).isEnabled());
        assertFalse(exam.showAnswerButton.isEnabled());

        exam.moveToNext(null);
        assertEquals("正确率: 0%", exam.correctRateText.getText().toString());
        assertEquals("问题 2/10", exam.questionNumText.getText().toString());
        assertTrue(option(exam, answer).isEnabled());
        assertTrue(exam.showAnswerButton.isEnabled());
    }

    @Test
    public void premiumExamTakesTheChosenNumberWithoutAds() {
        MainActivity main = startMain();
        MyApplication.getInstance().purchased = true;
        main.showExamDialog(2);
        idle();
        AlertDialog dialog = latestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_exam_num_sel)).check(R.id.rb_enum2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ExamActivity exam = org.robolectric.Robolectric.buildActivity(ExamActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        assertEquals(30, exam.examNum);
        assertEquals(30, exam.examList.size());
        assertEquals(View.GONE, exam.findViewById(R.id.ads_banner).getVisibility());
    }

    @Test
    public void trialExamShowsTheBannerOnceItsAdLoads() {
        ExamActivity exam = startExam(startMain(), 2);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ads_banner).getVisibility());
    }
}
