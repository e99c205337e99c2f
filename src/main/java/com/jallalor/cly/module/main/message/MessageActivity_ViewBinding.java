/*
 * Connects MessageActivity's toolbar field to its view and later releases it. The one-argument
 * constructor searches from the window's decor view.
 */
package com.jallalor.cly.module.main.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;
        // Throws if no view with this id is found under source or if it is not a CustomToolBar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
