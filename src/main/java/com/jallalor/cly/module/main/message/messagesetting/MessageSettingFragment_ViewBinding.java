/*
 * Wires MessageSettingFragment's widget fields and its clear-messages click to views found under a
 * given root, and undoes both on unbind. The clear layout is looked up once and used twice: it is
 * cast into mLayoutClear and given a click listener that calls onClearMessageClick. That view is
 * kept in a field so unbind can remove its listener. Unbind then nulls every field and throws if
 * it is called twice.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment_ViewBinding implements Unbinder {
    private MessageSettingFragment target;

    /**
     * Holds the clear layout view so unbind can detach its click listener; null after unbind.
     */
    private View view2131299632;

    public MessageSettingFragment_ViewBinding(final MessageSettingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view is not of the stated
        // type.
        target.mSwitchNewMessage = Utils.findRequiredViewAsType(source, R.id.switchNewMessage, "field 'mSwitchNewMessage'", JBTSwitch.class);
        target.mSwitchNightPush = Utils.findRequiredViewAsType(source, R.id.switchNightPush, "field 'mSwitchNightPush'", JBTSwitch.class);
        target.mSwitchStart = Utils.findRequiredViewAsType(source, R.id.switchStart, "field 'mSwitchStart'", JBTSwitch.class);
        target.mSwitchStop = Utils.findRequiredViewAsType(source, R.id.switchStop, "field 'mSwitchStop'", JBTSwitch.class);
        target.mSwitchAccident = Utils.findRequiredViewAsType(source, R.id.switchAccident, "field 'mSwitchAccident'", JBTSwitch.class);
        target.mSwitchTrans = Utils.findRequiredViewAsType(source, R.id.switchTrans, "field 'mSwitchTrans'", JBTSwitch.class);
        target.mSwitchShock = Utils.findRequiredViewAsType(source, R.id.switchShock, "field 'mSwitchShock'", JBTSwitch.class);
        target.mRadioGroupShock = Utils.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
        // Found as a plain View, because the same view serves both the field and the click method
        // named in the message.
        view = Utils.findRequiredView(source, R.id.layout_clear, "field 'mLayoutClear' and method 'onClearMessageClick'");
        target.mLayoutClear = Utils.castView(view, R.id.layout_clear, "field 'mLayoutClear'", LinearLayout.class);
        view2131299632 = view;
        // The debouncing listener ignores repeat clicks until the earlier one has passed, so a
        // quick double tap opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor argument rather than this.target, which
                // unbind sets to null.
                target.onClearMessageClick();
            }
        });
    }

    @Override
    public void unbind() {
        MessageSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchNewMessage = null;
        target.mSwitchNightPush = null;
        target.mSwitchStart = null;
        target.mSwitchStop = null;
        target.mSwitchAccident = null;
        target.mSwitchTrans = null;
        target.mSwitchShock = null;
        target.mRadioGroupShock = null;
        target.mLayoutClear = null;

        // Removing the listener stops later clicks from reaching the fragment after it has been
        // unbound.
        view2131299632.setOnClickListener(null);
        view2131299632 = null;
    }
}
