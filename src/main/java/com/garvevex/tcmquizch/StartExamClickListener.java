/*
 * Starts an exam from the selection dialog. It reads the question count from the dialog's radio
 * buttons, draws that many random rows from the exam type's table, and launches ExamActivity with
 * the rows, the type and the count. Purchased users pick 20, 30 or 40 questions from any row.
 * Trial users get 10, drawn only from rows where Trial = 1.
 */
package com.garvevex.tcmquizch;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.SavedState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StartExamClickListener implements View.OnClickListener {
    private final ExamDialogShowListener owner;

    public StartExamClickListener(ExamDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();

        MainActivity activity = owner.activity;
        AlertDialog dialog = owner.dialog;
        int examType = owner.examType;

        RadioGroup examNumGroup;
        RadioButton examNumButton1;
        RadioButton examNumButton2;
        RadioButton examNumButton3;

        // examNum starts at 10 and stays 10 for trial users.
        int examNum = 10;

        // If user purchased the app, then select the number of questions
        if (MyApplication.getInstance().purchased) {
            examNumGroup = (RadioGroup) dialog.findViewById(R.id.rg_exam_num_sel);
            examNumButton1 = (RadioButton) dialog.findViewById(R.id.rb_enum1);
            examNumButton2 = (RadioButton) dialog.findViewById(R.id.rb_enum2);
            examNumButton3 = (RadioButton) dialog.findViewById(R.id.rb_enum3);

            // Example: with rb_enum2 checked the count is 30. With none of the three checked it
            // falls back to 20.
            if (examNumGroup.getCheckedRadioButtonId() == examNumButton1.getId()) {
                examNum = 20;
            } else if (examNumGroup.getCheckedRadioButtonId() == examNumButton2.getId()) {
                examNum = 30;
            } else if (examNumGroup.getCheckedRadioButtonId() == examNumButton3.getId()) {
                examNum = 40;
            } else {
                examNum = 20;
            }
        } else {
            examNum = 10;
        }

        List<SavedState> examList = new ArrayList<SavedState>();

        boolean purchased = MyApplication.getInstance().purchased;

        String tableName;
        switch (examType) {
            case 0:
                tableName = "AcupunctureTest";
                break;
            case 1:
                tableName = "FormulaTest";
                break;
            case 2:
                tableName = "GeneralTest";
                break;
            default:
                tableName = "";
                break;
        }

        // Trial users only get questions marked as trial questions
        String query;
        // RANDOM() with LIMIT gives a new draw each time. A table with fewer matching rows returns
        // fewer questions than examNum.
        if (purchased) {
            query = "SELECT * FROM " + tableName + " ORDER BY RANDOM() LIMIT " + examNum;
        } else {
            query = "SELECT * FROM " + tableName + " WHERE " + "Trial" + " = 1 ORDER BY RANDOM() LIMIT " + examNum;
        }

        // The query runs on the shared database opened in MainActivity.onCreate, so it depends on
        // that setup having finished.
        Cursor cursor = activity.dbHelper.database.rawQuery(query, null);
        examList.clear();

        if (cursor.moveToFirst()) {
            do {
                SavedState item = new SavedState();
                // Columns 0–3 go in table order into id, question, options and answer, so every
                // test table needs this column order.
                item.id = cursor.getInt(0);
                item.question = cursor.getString(1);
                item.options = cursor.getString(2);
                item.answer = cursor.getString(3);

                examList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // No rows drawn leaves no question to show, so no exam starts.
        if (examList.isEmpty()) {
            return;
        }

        Intent examIntent = new Intent(activity, ExamActivity.class);
        // ArrayList is Serializable, so the cast holds for the list built above.
        examIntent.putExtra("exam_list", (Serializable) examList);

        examIntent.putExtra("db_type", examType);
        // exam_num is the requested count, and it can be larger than exam_list when the table
        // holds fewer rows.
        examIntent.putExtra("exam_num", examNum);

        activity.startActivity(examIntent);
    }
}
