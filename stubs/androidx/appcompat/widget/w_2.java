package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Stand-in for AndroidX's AppCompatRadioButton: the framework's RadioButton.
 */
public class w_2 extends RadioButton {
    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
