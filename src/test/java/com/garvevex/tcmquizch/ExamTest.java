/*
 * Runs exams end to end on the exam screen: drawing questions from the database tables, picking
 * options, Show answer and Next, the running correct rate, and the result dialog with its restart
 * and close buttons. Other tests cover the question counts offered to premium users and whether
 * the ad banner shows. Options are reached by letter as children of the options group, and Next is
 * found by its position after Show answer. Question sets read straight from the database are
 * compared with what the exam drew.
 */
package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.SavedState;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ExamTest extends AppTest {
    private static RadioButton option(ExamActivity exam, String letter) {
        // The letter maps to a child index: "A" is 0 and "C" is 2. The options must be laid out in
        // letter order.
        return (RadioButton) exam.examFragment.optionsGroup.getChildAt(letter.charAt(0) - 'A');
    }

    private static String wrong(String answer) {
        // The result always differs from the answer: "A" gives "B", and anything else gives "A".
        return answer.equals("A") ? "B" : "A";
    }

    /** Presses Next, the button after Show answer. */
    private static void next(ExamActivity exam) {
        // Next has no field here, so it is taken as the sibling right after showAnswerButton in
        // the same parent. Reordering the layout breaks this lookup.
        ViewGroup parent = (ViewGroup) exam.showAnswerButton.getParent();
        parent.getChildAt(parent.indexOfChild(exam.showAnswerButton) + 1).performClick();
    }

    private static Set<String> questions(MainActivity main, String sql) {
        // A set, so repeated question texts collapse to one entry.
        Set<String> questions = new HashSet<>();
        Cursor cursor = main.dbHelper.database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            questions.add(cursor.getString(0));
        }
        cursor.close();
        return questions;
    }

    /** Answers every question, the first one wrongly, and returns the result dialog. */
    private static AlertDialog answerAll(ExamActivity exam) {
        // With 10 questions, only the first is wrong, which gives 9/10. Pressing Next after the
        // last question brings up the result dialog.
        for (int i = 0; i < exam.examList.size(); i++) {
            String answer = exam.examList.get(i).answer;
            option(exam, i == 0 ? wrong(answer) : answer).performClick();
            next(exam);
        }
        return latestDialog();
    }

    @Test
    public void trialExamDrawsTrialQuestionsAndEndsInTheResult() {
        MainActivity main = startMain();
        // Type 1 is the formula exam. In trial it draws 10 questions, each from a row with Trial =
        // 1. The question view shows the text with a full-width colon appended.
        ExamActivity exam = startExam(main, 1);

        assertEquals("方剂测验", exam.getTitle().toString());
        assertEquals("问题 1/10", exam.questionNumText.getText().toString());
        SavedState first = exam.examList.get(0);
        assertEquals(first.question + "：", exam.examFragment.questionView.getText().toString());
        assertEquals(first.options.split("\n")[0], option(exam, "A").getText().toString());
        Set<String> trial = questions(main, "SELECT Question FROM FormulaTest WHERE Trial = 1");
        assertEquals(10, exam.examList.size());
        for (SavedState question : exam.examList) {
            assertTrue(trial.contains(question.question));
        }

        AlertDialog result = answerAll(exam);
        assertEquals("9/10", ((TextView) result.findViewById(R.id.tv_correct_num)).getText().toString());
        assertEquals("90%", ((TextView) result.findViewById(R.id.tv_correct_rate)).getText().toString());

        // Positive restarts the same exam at index 0 with the options enabled again; negative,
        // after a second run, finishes the screen.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("问题 1/10", exam.questionNumText.getText().toString());
        assertEquals(0, exam.currentIndex);
        assertTrue(option(exam, "A").isEnabled());

        answerAll(exam).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(exam.isFinishing());

        // A table with no trial questions draws nothing, so no exam starts.
        main.dbHelper.database.database.delete("FormulaTest", "Trial = ?", new String[] {"1"});
        openExamDialog(main, 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void showAnswerJudgesThePickMarksTheRightOptionAndLocksTheChoice() {
        ExamActivity exam = startExam(startMain(), 0);
        // A wrong pick: "incorrect", the pick in red, the right option marked, the choice locked.
        String answer = exam.examList.get(0).answer;
        option(exam, wrong(answer)).performClick();
        exam.showAnswerButton.performClick();

        assertEquals("错误", exam.answerText.getText().toString());
        assertEquals(0xFFFF0000, option(exam, wrong(answer)).getCurrentTextColor());
        assertTrue(option(exam, answer).getText().toString().endsWith(" "));
        assertFalse(option(exam, answer).isEnabled());
        assertFalse(exam.showAnswerButton.isEnabled());

        next(exam);
        assertEquals("正确率: 0%", exam.correctRateText.getText().toString());
        assertEquals("问题 2/10", exam.questionNumText.getText().toString());
        assertTrue(option(exam, answer).isEnabled());
        assertTrue(exam.showAnswerButton.isEnabled());

        option(exam, exam.examList.get(1).answer).performClick();
        exam.showAnswerButton.performClick();
        assertEquals("正确", exam.answerText.getText().toString());
        next(exam);
        // One right answer out of two gives 50%.
        assertEquals("正确率: 50%", exam.correctRateText.getText().toString());

        // No pick: no verdict, the right option still marked, and it counts as wrong.
        exam.showAnswerButton.performClick();
        assertEquals("", exam.answerText.getText().toString());
        assertTrue(option(exam, exam.examList.get(2).answer).getText().toString().endsWith(" "));
        next(exam);
        assertEquals("正确率: 33%", exam.correctRateText.getText().toString());
    }

    @Test
    public void premiumExamDrawsFromTheWholeTableUpToTheChosenNumberWithoutAds() {
        MainActivity main = startMain();
        MyApplication.getInstance().purchased = true;
        AlertDialog dialog = openExamDialog(main, 2);
        RadioGroup numbers = dialog.findViewById(R.id.rg_exam_num_sel);
        assertEquals("20 题", ((RadioButton) numbers.getChildAt(0)).getText().toString());
        assertEquals("30 题", ((RadioButton) numbers.getChildAt(1)).getText().toString());
        assertEquals("40 题", ((RadioButton) numbers.getChildAt(2)).getText().toString());
        // rb_enum3 is the third choice, 40. GeneralTest holds 40 rows, so a draw of 40 covers the
        // whole table, and the drawn set equals the table's question set.
        numbers.check(R.id.rb_enum3);
        ExamActivity exam = pressStart(main);

        assertEquals(40, exam.examNum);
        Set<String> drawn = new HashSet<>();
        for (SavedState question : exam.examList) {
            drawn.add(question.question);
        }
        assertEquals(questions(main, "SELECT Question FROM GeneralTest"), drawn);
        assertEquals(View.GONE, exam.findViewById(R.id.ads_banner).getVisibility());

        // With no count checked, 20 are drawn.
        ((RadioGroup) openExamDialog(main, 2).findViewById(R.id.rg_exam_num_sel)).clearCheck();
        assertEquals(20, pressStart(main).examList.size());
    }

    @Test
    public void bannerShowsInTrialButNotOnceAdsAreRemoved() {
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, startExam(main, 2).findViewById(R.id.ads_banner).getVisibility());

        // adsDisabled alone hides the banner, even though purchased is false.
        MyApplication.getInstance().adsDisabled = true;
        assertEquals(View.GONE, startExam(main, 2).findViewById(R.id.ads_banner).getVisibility());
    }
}
