/*
 * Binds PdfLookActivity's tvTitle, tvRight and mSuperFileView fields from a root view and wires
 * two click handlers: tv_right calls tvRightClick and ivMaintainBack calls reback. The constructor
 * must run before the activity reads those fields, and unbind reverses all of it exactly once.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.linxz.readlib.SuperFileView;

public class PdfLookActivity_ViewBinding implements Unbinder {
  private PdfLookActivity target;

  private View view2131296473;

  private View view2131296855;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public PdfLookActivity_ViewBinding(PdfLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfLookActivity_ViewBinding(final PdfLookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once and then cast, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRightClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightClick();
      }
    });
    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mSuperFileView'", SuperFileView.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    PdfLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, and dropping the listeners lets go of the
    // handlers that hold target.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.mSuperFileView = null;

    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
