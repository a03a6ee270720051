package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for AndroidX's AppCompatButton: the framework's Button.
 */
public class g_2 extends Button {
    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
