/*
 * Shows a blocking notice with a single message and one confirm area that closes it. creatDialog()
 * builds, stores and shows the AlertDialog in one call. The confirm listener reads the stored
 * field when tapped.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 消息通知弹窗
 */
public class ReminderDialog {
    private AlertDialog alertDialog;
    private String message;
    private Context context;


    public ReminderDialog(Context context, String message) {
        this.message = message;
        this.context = context;
    }

    /**
     * Each call replaces alertDialog, so the confirm listener of an older dialog dismisses the
     * newest one.
     */
    public void creatDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, the back key and outside taps do nothing, and only the dialog_yes
        // area closes it.
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
        TextView textViewDialogReminder = (TextView) view.findViewById(R.id.textView_dialog_reminder);
        LinearLayout dialogYes = (LinearLayout) view.findViewById(R.id.dialog_yes);
        textViewDialogReminder.setText(message);
        builder.setView(view);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is assigned before show(), so it is set by the time the user can
                // tap.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();

        alertDialog.show();

    }
}
