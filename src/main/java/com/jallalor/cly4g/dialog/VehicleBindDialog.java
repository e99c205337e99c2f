/*
 * Shows a centered, non-cancelable dialog that lists vehicles in a RecyclerView through
 * VehicleBindListAdapter. It has an add button wired to the caller's listener and a close icon
 * that dismisses it. The dialog is held in a static field that dismissDialog reads.
 * ClyFirstLoadingDialog also builds instances through the themed constructor.
 */
package com.jallalor.cly4g.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.vehicle.view.IOnClickHomeListLinstener;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleBindListAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class VehicleBindDialog extends Dialog {
    /**
     * Holds only the latest dialog shown by this class; each showBindDialog call replaces it.
     */
    private static Dialog dialog;

    public VehicleBindDialog(Context context) {
        super(context);
    }

    /**
     * Themed constructor, used here and by ClyFirstLoadingDialog with the promptDialog style.
     */
    public VehicleBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Dialog showBindDialog(Context mContext, List<VehicleListBean> list,
                                        View.OnClickListener onClicks, IOnClickHomeListLinstener linstener) {
        dialog = new VehicleBindDialog(mContext, R.style.promptDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vehicle_bind, null);
        dialog.setContentView(view);
        // Back presses and outside touches will not close the dialog; only the close icon or a
        // dismissDialog call does.
        dialog.setCancelable(false);
        RTextView add_tv = view.findViewById(R.id.add_bind_textview);
        // The caller's listener runs as is and does not dismiss the dialog, so the caller must
        // call dismissDialog itself if it should close.
        add_tv.setOnClickListener(onClicks);
        ImageView dialog_close_imageview = view.findViewById(R.id.dialog_close_imageview);
        dialog_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        RecyclerView vehicle_bind_rv = view.findViewById(R.id.vehicle_bind_rv);
        // The list and row listener are passed to the adapter unchanged, together with the item
        // layout and an empty string.
        VehicleBindListAdapter adapter = new VehicleBindListAdapter(R.layout.item_vehicle_bind_list, list, linstener, "");
        vehicle_bind_rv.setItemAnimator(new DefaultItemAnimator());
        // The layout manager gets the dialog's own context rather than mContext.
        vehicle_bind_rv.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        vehicle_bind_rv.setAdapter(adapter);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // As in the loading dialog, mContext must be an Activity, and the width becomes 0.9 times
        // DateNow.px, truncated to int.
        lp.width = (int) (DateNow.px((Activity) mContext) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        // Guards against calls made before any dialog has been shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
