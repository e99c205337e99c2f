package com.jallalor.core.mvp;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallalor.core.mvp.base.AbsMVPActivity;
import com.jallalor.core.mvp.base.AbsMVPFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.core.mvp.base.INavigation;

import java.util.Map;
import java.util.Stack;

/**
 * Activity that stacks fragment views in one container: pushView adds a view on top (hiding the
 * one below), finishView removes it and shows the one below again. Back goes to the top
 * fragment first, then pops one view, and finishes the activity when only one is left.
 */
public abstract class NavigationActivity<P extends IBasePresenter> extends AbsMVPActivity<P> implements INavigation {
    private final Stack<IBaseView> stack = new Stack<>();
    private int layoutId;
    private int enter, exit, popEnter, popExit;

    public void setNavigationLayout(@IdRes int layoutId) {
        this.layoutId = layoutId;
    }

    public void setNavigationCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public Stack<IBaseView> getStack() {
        return stack;
    }

    /** A fragment that is no IBaseView (FragmentCommonActivity shows such ones) is added to the container outside the view stack. */
    public void pushFragment(Fragment fragment, Map<String, Object> args) {
        if (fragment instanceof IBaseView) {
            pushView((IBaseView) fragment, args);
            return;
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit)
                .add(layoutId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void pushView(IBaseView view, Map<String, Object> args) {
        view.setNavigation(this);
        view.setArgs(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        if (!stack.isEmpty()) {
            transaction.hide((Fragment) stack.peek());
        }
        transaction.add(layoutId, (Fragment) view);
        transaction.commitAllowingStateLoss();
        stack.push(view);
    }

    @Override
    public void finishView(IBaseView view) {
        if (!stack.remove(view)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(popEnter, popExit);
        transaction.remove((Fragment) view);
        if (!stack.isEmpty()) {
            transaction.show((Fragment) stack.peek());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the top view when more than one is stacked.
     *
     * @return false when nothing was closed
     */
    public boolean popFragment() {
        if (stack.size() > 1) {
            finishView(stack.peek());
            return true;
        }
        return false;
    }

    /**
     * Back without a fragment that handled it; true means handled.
     */
    protected boolean onBack() {
        return popFragment();
    }

    @Override
    public void onBackPressed() {
        if (!stack.isEmpty() && stack.peek() instanceof AbsMVPFragment && ((AbsMVPFragment) stack.peek()).onBackPressed()) {
            return;
        }
        if (!onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public INavigation getNavigation() {
        return this;
    }

    @Override
    public void setNavigation(INavigation navigation) {
    }
}
