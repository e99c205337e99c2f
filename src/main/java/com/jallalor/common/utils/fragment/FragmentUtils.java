package com.jallalor.common.utils.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the fragment shown in a container: the one shown before is hidden, a fragment is
 * added on first show and only unhidden later.
 */
public class FragmentUtils {
    private Fragment current;

    public void showFragment(FragmentManager manager, Fragment fragment, int containerId) {
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }
}
