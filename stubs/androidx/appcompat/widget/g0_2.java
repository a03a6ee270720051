package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for AndroidX's AppCompatTextView: the framework's TextView.
 */
public class g0_2 extends TextView {
    public g0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
