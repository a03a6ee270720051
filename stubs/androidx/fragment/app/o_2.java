package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment: the framework's Fragment, whose view is inflated from the layout
 * id X.
 */
public class o_2 extends Fragment {
    /** The layout that the view is inflated from. */
    public int X;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return X != 0 ? inflater.inflate(X, container, false) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        O(view, savedInstanceState);
    }

    /** Called once the view is created. */
    public void O(View view, Bundle savedInstanceState) {
    }

    /** The context. */
    public Context i() {
        return getContext();
    }

    /** The resources. */
    public Resources w() {
        return getResources();
    }
}
