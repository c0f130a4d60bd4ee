/*
 * Calls onVisible when a fragment is both resumed and marked visible to the user, from whichever
 * of those two events comes last. It can therefore run again on each resume while the page stays
 * selected.
 */
package com.seltatia.ui.home;

import android.support.v4.app.Fragment;

public abstract class VisibilityAwareFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    protected abstract void onVisible();
}
