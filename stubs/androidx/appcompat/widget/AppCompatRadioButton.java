package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Stand-in for AndroidX's AppCompatRadioButton: the framework's RadioButton.
 */
public class AppCompatRadioButton extends RadioButton {
    /**
     * This stub applies no AppCompat tint or theme wrapping, unlike AndroidX's class.
     */
    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
