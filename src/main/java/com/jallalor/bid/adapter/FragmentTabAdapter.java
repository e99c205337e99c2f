package com.jallalor.bid.adapter;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Bottom tabs: the n-th radio button of the group shows the n-th fragment in the container, adding it
 * on first use and hiding the others. The first tab shows at once.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private final RadioGroup radioGroup;
    private int currentTab = -1;
    private int shopIndex = -1;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        radioGroup.setOnCheckedChangeListener(this);
        showTab(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                showTab(i);
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.onRgsExtraCheckedChanged(checkedId);
                }
                return;
            }
        }
    }

    private void showTab(int index) {
        if (index < 0 || index >= fragments.size() || index == currentTab) return;
        Fragment fragment = fragments.get(index);
        if (shopIndex >= 0 && !fragment.isAdded()) {
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            args.putInt("shopIndex", shopIndex);
            fragment.setArguments(args);
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) ft.hide(fragments.get(currentTab));
        if (fragment.isAdded()) ft.show(fragment);
        else ft.add(containerId, fragment);
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    /** The page the shops tab opens on when it is first shown (its "shopIndex" argument). */
    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    /** Told of every tab change after the tab's fragment is shown. */
    public static class OnRgsExtraCheckedChangedListener {
        public void onRgsExtraCheckedChanged(int checkedId) {
        }
    }
}
