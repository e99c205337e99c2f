/*
 * Shows a bottom-anchored dialog with a three-column grid of CheckEnvironment entries and reports
 * the user's choice through OnItemClickListListener. Tapping a cell only marks it as selected in
 * the adapter. The confirm button sends the chosen entry's value as a string. The second button
 * sends onRightClick with an empty string. A Builder gathers the list, the activity and the
 * listener before build(), and showDialog then builds a new Dialog each time it is called, holding
 * the caller's list as given.
 */
package com.jallalor.cly4g.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironment;
import com.jallalor.cly4g.adapter.CheckEnvironmentAdapter;

import java.util.List;

public class CheckTypeDialogHelper {

    private List<CheckEnvironment> data;
    private Activity activity;
    /**
     * Reassigned on every showDialog call and read by that dialog's touch listener.
     */
    private View viewMenu;
    private OnItemClickListListener mOnItemClickListListener;

    public CheckTypeDialogHelper(List<CheckEnvironment> data, final Activity activity, OnItemClickListListener mOnItemClickListListener) {
        this.data = data;
        this.activity = activity;
        this.mOnItemClickListListener = mOnItemClickListListener;
    }


    /**
     * onItemClick gets the selected entry's value as a decimal string, and onRightClick is always
     * called with "".
     */
    public interface OnItemClickListListener {
        void onItemClick(String checkType);

        void onRightClick(String checkType);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The context must be an Activity, because it is cast when the window width is set, and any
     * other Context throws ClassCastException.
     */
    public Dialog showDialog(final Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        viewMenu = LayoutInflater.from(context).inflate(R.layout.item_check_ecvironment, null);
        RecyclerView recyclerView = viewMenu.findViewById(R.id.recyclerViewCheckEnvironment);
        TextView tvSure = viewMenu.findViewById(R.id.tvCheckSure);
        TextView tvElecRecord = viewMenu.findViewById(R.id.tvCheckElecRecord);

        final CheckEnvironmentAdapter mAdapter = new CheckEnvironmentAdapter(data, activity);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Nothing reaches the listener here; the choice stays in the adapter until the
                // confirm button reads it.
                mAdapter.setDefSelect(position);
            }
        });
        GridLayoutManager rvManager = new GridLayoutManager(activity, 3);
        GuiHelper.getInstance().initRecycleView(activity, rvManager, recyclerView, mAdapter, com.jallalor.msc.R.color.white, 12);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the selection is read, and the adapter and list
                // stay reachable through the closure.
                dialog.dismiss();
                int position = mAdapter.getCheckPosition();
                // If nothing has been selected (-1), the first entry is used, so confirming right
                // away returns data.get(0); an empty list throws IndexOutOfBoundsException here.
                if (position == -1) {
                    position = 0;
                }
                // For example, an entry whose getValue() is 3 reaches the listener as "3".
                int item = data.get(position).getValue();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onItemClick(item + "");
                }
            }
        });
        tvElecRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the right button without looking at the grid selection.
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onRightClick("");
                }
            }
        });
        dialog.setContentView(viewMenu);
        dialog.setCancelable(false);

        // The window changes are made only when the window and its attributes exist. The dialog
        // sits at the bottom with no decor padding, and its width is taken from DateNow.px for the
        // activity.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Touching outside the dialog window cancels it even though it was made non-cancelable
            // just above.
            dialog.setCanceledOnTouchOutside(true);
            lp.width = DateNow.px((Activity) context);
            dialogWindow.setAttributes(lp);
        }
        // event.getY() is measured from viewMenu's own top edge, while getTop() is its offset
        // inside its parent, so only a release above that offset dismisses the dialog. Returning
        // true consumes every touch on the content view.
        viewMenu.setOnTouchListener(
                (v, event) -> {
                    final int topP = viewMenu.getTop();
                    int y = (int) event.getY();
                    //MotionEvent.ACTION_UP 就是当用户离开这个View控件时，系统整合为此状态
                    if (event.getAction() == MotionEvent.ACTION_UP && y < topP) {
                        dialog.dismiss();
                    }
                    return true;
                });
        // The shown dialog is returned so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }


    /**
     * Fields that are never set stay null and are passed to the constructor without checks; a null
     * listener makes both buttons only dismiss.
     */
    public static class Builder {
        private List<CheckEnvironment> data;
        private Activity activity;
        private OnItemClickListListener mOnItemClickListListener;

        public Builder withContent(List<CheckEnvironment> data) {
            this.data = data;
            return this;
        }

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
            this.mOnItemClickListListener = mOnItemClickListListener;
            return this;
        }

        public CheckTypeDialogHelper build() {
            return new CheckTypeDialogHelper(data, activity, mOnItemClickListListener);
        }
    }


}
