/*
 * Binds the password-entry screen's title, two password fields and notice text into
 * PwdUpdateActivity. It sends taps on the back icon and the confirm button to reback and
 * btnConfirmClick. Those two views are kept only here, because the activity has no fields for
 * them. unbind nulls the four activity fields, then removes the two listeners.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class PwdUpdateActivity_ViewBinding implements Unbinder {
    private PwdUpdateActivity target;

    private View view2131299359;
    private View view2131297766;

    public PwdUpdateActivity_ViewBinding(PwdUpdateActivity target) {
        // Uses the decor view as the root, so the activity must have set its layout first.
        this(target, target.getWindow().getDecorView());
    }

    public PwdUpdateActivity_ViewBinding(final PwdUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtPwdVal = Utils.findRequiredViewAsType(source, R.id.edtPwdVal, "field 'edtPwdVal'", EditText.class);
        target.edtPwdTwoVal = Utils.findRequiredViewAsType(source, R.id.edtPwdTwoVal, "field 'edtPwdTwoVal'", EditText.class);
        // None of these four views takes taps, so none is kept here for unbind.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
        view2131299359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
        // The confirm button is bound only as a tap target; validation and sending happen in
        // btnConfirmClick.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'btnConfirmClick'");
        view2131297766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        PwdUpdateActivity target = this.target;
        // Throws on a second call, because the first call has already released the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edtPwdVal = null;
        target.edtPwdTwoVal = null;
        target.tvNotice = null;

        view2131299359.setOnClickListener(null);
        view2131299359 = null;
        view2131297766.setOnClickListener(null);
        view2131297766 = null;
    }
}
