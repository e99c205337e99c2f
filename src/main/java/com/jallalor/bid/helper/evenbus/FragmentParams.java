/*
 * Mutable event object that carries one Fragment reference, posted as a sticky event through
 * EvenBusManager.
 */
package com.jallalor.bid.helper.evenbus;

import androidx.fragment.app.Fragment;

public class FragmentParams {
    private Fragment fragment;
    public FragmentParams(Fragment fragment){
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
