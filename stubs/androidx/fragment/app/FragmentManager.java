package androidx.fragment.app;

import android.app.Fragment;

/**
 * Stand-in for AndroidX's FragmentManager: hands on to the framework's.
 */
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with this id. */
    public Fragment H(int id) {
        return manager.findFragmentById(id);
    }
}
