/*
 * Text view whose text size tracks the user's font-size preference, taken from FontSizePrefs for
 * the option given.
 */
package com.garvevex.tcmquizch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.FontSizePrefs;

public class DynamicTextView extends AppCompatTextView {
    public final Context context;

    public DynamicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCustomTextSize(int option) {
        // Preference 3 uses the default scaled-pixel unit; any other preference uses unit 1,
        // TypedValue.COMPLEX_UNIT_DIP.
        if (FontSizePrefs.getFontSize(this.context) == 3) {
            setTextSize(FontSizePrefs.getTextSize(this.context, option));
        } else {
            setTextSize(1, FontSizePrefs.getTextSize(this.context, option));
        }
    }
}
