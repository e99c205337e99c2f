/*
 * Binds the account-deletion confirmation screen's views into fields of DleteAccountSureActivity
 * and sends three taps to its methods: the title to reBack, the code button to getPhoneCodeClick
 * and the delete button to deleteAccountClick. The constructor looks up each view by id under the
 * given root and stores it in the activity. It also keeps the three clickable views here so that
 * unbind can later remove their listeners. unbind may run only once, after binding.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class DleteAccountSureActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards means the bindings are already cleared.
     */
    private DleteAccountSureActivity target;

    /**
     * Kept only so that unbind can remove the title view's listener; the next two fields do the
     * same for the code button and the delete button.
     */
    private View view2131299440;
    private View view2131297095;
    private View view2131296468;

    public DleteAccountSureActivity_ViewBinding(DleteAccountSureActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise findRequiredView finds no matching id and throws.
        this(target, target.getWindow().getDecorView());
    }

    public DleteAccountSureActivity_ViewBinding(final DleteAccountSureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text only describes the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reBack'");
        target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
        view2131299440 = view;
        // ButterKnife's debouncing listener ignores further taps until the current one has been
        // posted through, so a double tap does not call reBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reBack();
            }
        });
        // These views take no taps, so they are stored only in the activity and not kept here.
        target.tvPhoneDC = Utils.findRequiredViewAsType(source, R.id.tvPhoneDC, "field 'tvPhoneDC'", TextView.class);
        target.etPhoneCodeDC = Utils.findRequiredViewAsType(source, R.id.etPhoneCodeDC, "field 'etPhoneCodeDC'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bnGetPhoneCodeDC, "field 'bnGetPhoneCodeDC' and method 'getPhoneCodeClick'");
        target.bnGetPhoneCodeDC = Utils.castView(view, R.id.bnGetPhoneCodeDC, "field 'bnGetPhoneCodeDC'", TimeCountTextView.class);
        view2131297095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getPhoneCodeClick();
            }
        });
        target.etPhonePassDC = Utils.findRequiredViewAsType(source, R.id.etPhonePassDC, "field 'etPhonePassDC'", EditText.class);
        target.etReasonDC = Utils.findRequiredViewAsType(source, R.id.etReasonDC, "field 'etReasonDC'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bnDeleteAccount, "field 'bnDeleteAccount' and method 'deleteAccountClick'");
        target.bnDeleteAccount = Utils.castView(view, R.id.bnDeleteAccount, "field 'bnDeleteAccount'", Button.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAccountClick();
            }
        });
    }

    @Override
    public void unbind() {
        DleteAccountSureActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the target was released by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleNew = null;
        target.tvPhoneDC = null;
        target.etPhoneCodeDC = null;
        target.bnGetPhoneCodeDC = null;
        target.etPhonePassDC = null;
        target.etReasonDC = null;
        target.bnDeleteAccount = null;

        // The anonymous listeners capture the final target, so detaching them drops the views'
        // last path back to the activity.
        view2131299440.setOnClickListener(null);
        view2131299440 = null;
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
    }
}
