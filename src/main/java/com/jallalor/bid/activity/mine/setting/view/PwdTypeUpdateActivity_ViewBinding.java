/*
 * Binds the title and the three option rows of the password-option screen into
 * PwdTypeUpdateActivity. It sends taps on those rows and on the back icon to tvTokenPwdClick,
 * tvOlPwdClick, tvDeleteAccount and reback. Each clickable view is also kept here so that unbind
 * can remove its listener; the back icon has no field in the activity and is held only here. The
 * constructor binds everything, and unbind clears it once.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class PwdTypeUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which refuses to run twice.
     */
    private PwdTypeUpdateActivity target;

    /**
     * These four fields exist only so that unbind can detach listeners from the tapped views.
     */
    private View view2131303629;
    private View view2131303275;
    private View view2131302765;
    private View view2131299359;

    public PwdTypeUpdateActivity_ViewBinding(PwdTypeUpdateActivity target) {
        // The decor view works as the root only after setContentView, which the activity calls
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public PwdTypeUpdateActivity_ViewBinding(final PwdTypeUpdateActivity target, View source) {
        this.target = target;

        View view;
        // The title takes no taps, so no listener is attached and no view is kept here for it.
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTokenPwd, "field 'tvTokenPwd' and method 'tvTokenPwdClick'");
        target.tvTokenPwd = Utils.castView(view, R.id.tvTokenPwd, "field 'tvTokenPwd'", TextView.class);
        view2131303629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvTokenPwdClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOlPwd, "field 'tvOlPwd' and method 'tvOlPwdClick'");
        target.tvOlPwd = Utils.castView(view, R.id.tvOlPwd, "field 'tvOlPwd'", TextView.class);
        view2131303275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvOlPwdClick();
            }
        });
        // The field and the tap handler share the name tvDeleteAccount; the listener calls the
        // method, not the field.
        view = Utils.findRequiredView(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount' and method 'tvDeleteAccount'");
        target.tvDeleteAccount = Utils.castView(view, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
        view2131302765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDeleteAccount();
            }
        });
        // Only a method is bound here, so the view is cast nowhere and lives only in this class.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
        view2131299359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback();
            }
        });
    }

    @Override
    public void unbind() {
        PwdTypeUpdateActivity target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTittle = null;
        target.tvTokenPwd = null;
        target.tvOlPwd = null;
        target.tvDeleteAccount = null;

        // Listeners are removed after the activity fields are nulled, which releases the views'
        // references to the activity held by the anonymous listeners.
        view2131303629.setOnClickListener(null);
        view2131303629 = null;
        view2131303275.setOnClickListener(null);
        view2131303275 = null;
        view2131302765.setOnClickListener(null);
        view2131302765 = null;
        view2131299359.setOnClickListener(null);
        view2131299359 = null;
    }
}
