/*
 * Builds and shows two list dialogs on a PromptDialog from a list of strings, and reports the
 * choice through OnItemClickListListener. showDialog shows a centered list: tapping a row closes
 * it and reports that row's position at once. showChooseDialog shows a bottom-anchored checkbox
 * list: its confirm button closes it and reports the adapter's checked position, or -1 when none
 * is checked. Both use the strings and listener set through Builder. Both cast the Context to
 * Activity for the width, and both store the inflated root in viewMenu, which each call replaces.
 */
package com.jallalor.bid.dialog.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;

import java.util.List;

public class CommonListDialogHelper {
    private List<String> listValue;
    private OnItemClickListListener mOnItemClickListListener;
    /**
     * Root view of the most recently shown dialog, read by that dialog's touch listener to find
     * the top edge.
     */
    private View viewMenu;
    public CommonListDialogHelper(List<String> listValue, OnItemClickListListener mOnItemClickListListener) {
        this.listValue = listValue;
        this.mOnItemClickListListener = mOnItemClickListListener;
    }
    public static Builder builder() {
        return new CommonListDialogHelper.Builder();
    }

    public Dialog showDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        viewMenu = LayoutInflater.from(context).inflate(R.layout.dialog_common_list, null);
        dialog.setContentView(viewMenu);
        // Back-press cancel is turned off here, while touch-outside cancel is switched on later
        // inside the window check.
        dialog.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) viewMenu.findViewById(R.id.recyclerDialogCommonList);
        CommonListDialogAdapter commonListDialogAdapter = new CommonListDialogAdapter(R.layout.item_dialog_list_common, listValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The row gap comes from CommonUtils.dip2px for 0.5 and is drawn by SpaceItemDecoration.
        int space = CommonUtils.dip2px(context, 0.5f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setAdapter(commonListDialogAdapter);
        commonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first, then reports the clicked adapter position. With no listener,
                // the tap only closes the dialog.
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    mOnItemClickListListener.onItemClick(position);
                }
            }
        });

        // Gravity, padding and width are adjusted only when the window and its attributes exist;
        // otherwise the dialog keeps its style's layout.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            // This writes into the same attribute object that is fetched as lp below, so the
            // gravity takes effect together with the width when setAttributes is called.
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;//设置dialog 在布局中的位置
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            // Needs an Activity context, or the cast throws ClassCastException. The width is 80%
            // of DateNow.px, truncated: a value of 1080 gives 864 pixels.
            lp.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(lp);
        }

        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is the view's offset inside its parent, and event.getY is relative to the
                // view itself. A release with y below that offset dismisses the dialog. Returning
                // true consumes every touch that reaches the root view.
                int height = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Shows the checkbox variant. No row click listener is set here, the selection lives in
     * CommonListChooseDialogAdapter, and only the confirm button reports a result.
     */
    public Dialog showChooseDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        viewMenu = LayoutInflater.from(context).inflate(R.layout.dialog_common_choose_list, null);
        dialog.setContentView(viewMenu);
        dialog.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) viewMenu.findViewById(R.id.recyclerDialogCommonChooseList);
        Button buttonDia=(Button)viewMenu.findViewById(R.id.bnItemCommitSure);
        CommonListChooseDialogAdapter commonListDialogAdapter = new CommonListChooseDialogAdapter(listValue);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int space = CommonUtils.dip2px(context, 0.5f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));

        buttonDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOnItemClickListListener != null) {
                    // getCheckedPosition is -1 when no row is checked, so the listener must handle
                    // -1 as well as valid positions.
                    mOnItemClickListListener.onItemClick(commonListDialogAdapter.getCheckedPosition());
                }
            }
        });

        recyclerView.setAdapter(commonListDialogAdapter);


        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            // Anchored to the bottom at the full DateNow.px width, whereas showDialog is centered
            // at 80%.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;//设置dialog 在布局中的位置
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            lp.width = DateNow.px((Activity) context);
            window.setAttributes(lp);
        }

        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });

        dialog.show();
        return dialog;
    }



    /**
     * Callback shared by both dialogs. It receives an adapter position, or -1 from
     * showChooseDialog when nothing is checked.
     */
    public interface OnItemClickListListener {
        void onItemClick(int position);
    }

    /**
     * Collects the list and listener. build passes them on as they are, so unset fields reach the
     * helper as null, and a null list goes straight to the adapter.
     */
    public static class Builder {
        private List<String> listValue;
        private OnItemClickListListener mOnItemClickListListener;


        public CommonListDialogHelper.Builder withContent(List<String> listValue) {
            this.listValue = listValue;
            return this;
        }


        public CommonListDialogHelper.Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
            this.mOnItemClickListListener = mOnItemClickListListener;
            return this;
        }

        public CommonListDialogHelper build() {
            return new CommonListDialogHelper(listValue, mOnItemClickListListener);
        }
    }
}
