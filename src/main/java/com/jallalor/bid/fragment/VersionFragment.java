package com.jallalor.bid.fragment;

/**
 * The version page of the about screen: the app's version and its update check, as AboutFragment shows them.
 */
public class VersionFragment extends AboutFragment {
}
