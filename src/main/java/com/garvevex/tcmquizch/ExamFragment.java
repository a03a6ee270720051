/*
 * Shows one multiple-choice question with up to five radio options and reports the checked one as
 * a letter A to E. After binding its views in onViewCreated it calls onFragmentReady on the host,
 * which then drives it through showQuestion, setOptionsEnabled, getSelectedAnswer and
 * highlightOption. Question and option text pass through TextResolver and follow the user's font
 * size.
 */
package com.garvevex.tcmquizch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.ui.SavedState;

import text.TextResolver;

public class ExamFragment extends Fragment {
    public static final String TAG = ExamFragment.class.getName();
    public Context context;
    public RadioGroup optionsGroup;
    public DynamicTextView questionView;
    public DynamicRadioButton optionA;
    public DynamicRadioButton optionB;
    public DynamicRadioButton optionC;
    public DynamicRadioButton optionD;
    public DynamicRadioButton optionE;

    public interface ExamFragmentListener {
        void onFragmentReady();
    }

    public ExamFragment() {
        mContentLayoutId = R.layout.fragment_exam;
    }

    /**
     * Readies the group for a new question: clears the check and, for each shown option, replaces
     * the text and background, undoing highlightOption.
     */
    public void showQuestion(app.ui.SavedState questionData) {
        String questionName = questionData.question + "：";
        questionView.setText(TextResolver.resolve(context, questionName));
        questionView.setCustomTextSize(3);
        String optionsString = questionData.options;
        // Options are stored one per line: "a\nb\nc" shows three options and hides
        // D and E.
        String[] optionsArray = optionsString.split("\n");
        optionsGroup.clearFocus();
        optionsGroup.clearCheck();
        for (int i = 0; i < optionsGroup.getChildCount(); ++i) {
            DynamicRadioButton radioButton = (DynamicRadioButton) optionsGroup.getChildAt(i);
            // Child i shows line i and the rest are hidden; split drops trailing empty strings, so
            // "a\nb\n" shows two options.
            if (optionsArray.length <= i || optionsArray[i] == null) {
                radioButton.setVisibility(View.GONE);
            } else {
                radioButton.setText(TextResolver.resolve(context, optionsArray[i]));
                radioButton.setCustomTextSize(3);
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setBackgroundColor(getResources().getColor(R.color.examBackgroundColor));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Context is kept for TextResolver in showQuestion and for reaching the host below.
        context = getContext();
        questionView = view.findViewById(R.id.tv_question);
        optionsGroup = view.findViewById(R.id.rg_options);
        optionA = view.findViewById(R.id.rb_optionA);
        optionB = view.findViewById(R.id.rb_optionB);
        optionC = view.findViewById(R.id.rb_optionC);
        optionD = view.findViewById(R.id.rb_optionD);
        optionE = view.findViewById(R.id.rb_optionE);
        // The host is reached by casting the context; a host without the listener, or any
        // exception from onFragmentReady, is only logged, leaving no question shown.
        try {
            ((ExamFragmentListener) context).onFragmentReady();
        } catch (Exception e) {
            Log.d(TAG, "No listener implemented. Ignored");
        }
    }

    /**
     * Enabling also turns each option's text black, clearing a wrong-answer red; disabling leaves
     * colors alone.
     */
    public void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < optionsGroup.getChildCount(); ++i) {
            optionsGroup.getChildAt(i).setEnabled(enabled);
            if (enabled) {
                ((RadioButton) optionsGroup.getChildAt(i)).setTextColor(0xFF000000);
            }
        }
    }

    /**
     * Returns null when nothing is checked or the checked id matches no option.
     */
    public String getSelectedAnswer() {
        int selectedId = optionsGroup.getCheckedRadioButtonId();
        String answer;
        if (selectedId == optionA.getId()) {
            answer = "A";
        } else if (selectedId == optionB.getId()) {
            answer = "B";
        } else if (selectedId == optionC.getId()) {
            answer = "C";
        } else if (selectedId == optionD.getId()) {
            answer = "D";
        } else if (selectedId == optionE.getId()) {
            answer = "E";
        } else {
            answer = null;
        }
        return answer;
    }

    /**
     * Borders the option and appends a space to its text; both last until showQuestion rewrites
     * them.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void highlightOption(RadioButton option) {
        option.setText(option.getText().toString() + " ");
        option.setBackground(getResources().getDrawable(R.drawable.text_border));
    }
}
