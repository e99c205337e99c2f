/*
 * Base dialog fragment that stores the host context on attach, opens the "shared_file" preferences
 * on create, and, once the activity exists, makes the dialog window transparent and full-screen.
 * It lets a caller register one dismiss listener, shows itself through a transaction that
 * tolerates saved state, and offers helpers for a progress dialog.
 */
package com.jallalor.cbb.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.widget.CustomProgress;

public class BaseDialogFragment extends DialogFragment{
    protected SharedFileUtils mSharedFileUtils;
    protected Context mContext;
    protected DialogInterface.OnDismissListener mOnDismissListener;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A zero ARGB color is fully transparent, so only the fragment's own layout is visible,
        // stretched to the full screen by the next line.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity(), "shared_file");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mOnDismissListener != null){
            // The listener receives the fragment's dialog rather than the interface passed into
            // this method.
            mOnDismissListener.onDismiss(getDialog());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        // Allowing state loss avoids an IllegalStateException when show is called after the host
        // saved its state, at the cost that the add can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    protected void showProgressDlg(String msg) {
        // Skipped when the fragment is detached, since there is then no activity to host the
        // progress dialog.
        if (isAdded() && getActivity() != null) {
            CustomProgress.show(getActivity(), msg, true, false, false, null);
        }
    }

    protected void dismissProgressDlg() {
        CustomProgress.dismissDialog();
    }
}
