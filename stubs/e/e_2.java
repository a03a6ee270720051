package e;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's AppCompatActivity: the framework's Activity, whose action bar, options
 * menu and dialogs the screens use.
 */
public class e_2 extends Activity {
    /** The fragment manager. */
    public FragmentManager o() {
        return new FragmentManager(getFragmentManager());
    }
}
