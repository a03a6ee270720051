/*
 * Checks the main screen: the exam button labels, the database copy made at the first start and
 * reused later, the font size dialog, the switch to Traditional Chinese with a restart, the About
 * dialog, and the links to other apps. Each test starts through AppTest.startMain, and a later
 * start is simulated by clearing DBHelper.instance before building a new activity. Texts are
 * compared as shown in the app's Simplified or Traditional resources.
 */
package com.garvevex.tcmquizch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.FontSizePrefs;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {
    private static int count(DBHelper helper, String table) {
        // Table names are concatenated into the SQL, so only fixed names should be passed.
        // moveToFirst must come before getInt, because COUNT returns one row.
        Cursor cursor = helper.database.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void startShowsTheExamsInTrialAndCopiesTheDatabaseOnlyOnce() throws InterruptedException {
        MainActivity main = startMain();
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        assertEquals("针灸测验", main.acupunctureTestButton.getText().toString());
        assertEquals("方剂测验", main.formulaTestButton.getText().toString());
        assertEquals("中医综合测验", main.generalTestButton.getText().toString());
        // The first start reports databaseFailed true, and the fresh copy holds 40 acupuncture
        // questions.
        assertTrue(main.dbHelper.databaseFailed);
        assertEquals(40, count(main.dbHelper, "AcupunctureTest"));
        await(() -> main.billingClient.isReady());
        assertFalse(MyApplication.getInstance().purchased);
        // No update component exists after the reset, so no update snackbar is shown.
        assertNull(snackbar(main.findViewById(android.R.id.content)));

        // A later start opens the copy as it is.
        main.dbHelper.database.database.delete("GeneralTest", "ID = ?", new String[] {"1"});
        DBHelper.instance = null;
        MainActivity later = startMain();
        assertFalse(later.dbHelper.databaseFailed);
        assertEquals(39, count(later.dbHelper, "GeneralTest"));
    }

    @Test
    public void fontSizeChoiceIsSavedAndResizesTheButtons() {
        MainActivity main = startMain();
        float medium = main.generalTestButton.getTextSize();
        shadowOf(main).clickMenuItem(R.id.action_select_font_size);
        AlertDialog dialog = latestDialog();
        // Medium is preselected while no size has been saved. Choosing large saves mode 1 and
        // enlarges the exam buttons' text.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_medium_font)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.rb_large_font)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, FontSizePrefs.getFontSize(main));
        assertTrue(main.generalTestButton.getTextSize() > medium);
    }

    @Test
    public void scriptSwitchRestartsInTraditionalChineseAndConvertsTheQuestions() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_select_simplified_tranditional_chinese);
        // The switch saves Traditional Chinese and finishes the screen. The restart intent then
        // builds a new main screen with Traditional titles and menu text.
        assertTrue(main.isFinishing());
        assertFalse(FontSizePrefs.isSimplifiedChinese(main));

        Intent restart = shadowOf(main).getNextStartedActivity();
        MainActivity traditional = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("中醫測驗", traditional.getTitle().toString());
        assertEquals("升級", shadowOf(traditional).getOptionsMenu().findItem(R.id.action_upgrade).getTitle().toString());
        ExamActivity exam = startExam(traditional, 0);
        // Exam text is converted with the same ZhConverterUtil call that TextResolver makes, so
        // the expected value is computed rather than written out.
        assertEquals(ZhConverterUtil.toTraditional(exam.examList.get(0).question + "："),
                exam.examFragment.questionView.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndTrialOrPremium() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_about);
        AlertDialog about = latestDialog();
        // The add-on line shows the trial label until purchased is set, then the premium label.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("- 试用版 -", ((TextView) about.findViewById(R.id.tv_add_on)).getText().toString());

        MyApplication.getInstance().purchased = true;
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals("- 高级版 -", ((TextView) latestDialog().findViewById(R.id.tv_add_on)).getText().toString());
    }

    @Test
    public void eachOtherAppOpensItsOwnStorePage() {
        MainActivity main = startMain();
        int[] buttons = {R.id.imgb_acupuncture, R.id.imgb_medicine, R.id.imgb_formula, R.id.imgb_quiz, R.id.imgb_clinic};
        String[] apps = {"acupuncture", "medicine", "formula", "quiz", "clinic"};
        // The menu is opened again on each pass, because a click closes the dialog. Each of the
        // five buttons must start an ACTION_VIEW for the store page whose id ends in the matching
        // app name.
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(main).clickMenuItem(R.id.action_other_apps);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + apps[i], view.getDataString());
        }
    }
}
