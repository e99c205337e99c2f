/*
 * Binds the ten text views of the service-shortcut header row into a CarTypeViewHolder and gives
 * each a debounced click listener. Every listener forwards the clicked view to the holder's single
 * ivVehicleDelClick(View), which tells the entries apart by view id. Each view is kept twice: on
 * the holder field for the holder's own use, and in a private field here. unbind uses the private
 * fields to detach every listener after nulling the holder fields, and it can run only once.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class GoldStoreHomeListFragment$CarTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; null after unbind.
   */
  private GoldStoreHomeListFragment.CarTypeViewHolder target;

  private View tvMainFirstView;

  private View tvServiceDisView;

  private View tvServiceMaintainView;

  private View tvServiceSparryView;

  private View tvServiceLocationView;

  private View tvServiceTyreView;

  private View tvServiceRefitView;

  private View tvServiceNavView;

  private View tvServiceBidView;

  private View tvServiceStartBidView;

  /**
   * source is the inflated header view; each block finds a view by id, casts it to TextView,
   * remembers it and sets a listener.
   */
  public GoldStoreHomeListFragment$CarTypeViewHolder_ViewBinding(
      final GoldStoreHomeListFragment.CarTypeViewHolder target, View source) {
    this.target = target;

    View view;
    // The clicked view is passed through because the handler switches on its id; that is what lets
    // all ten listeners share one method.
    view = Utils.findRequiredView(source, R.id.tvMainFirst, "field 'tvMainFirst' and method 'ivVehicleDelClick'");
    target.tvMainFirst = Utils.castView(view, R.id.tvMainFirst, "field 'tvMainFirst'", TextView.class);
    tvMainFirstView = view;
    // The library's DebouncingOnClickListener suppresses repeat clicks in quick succession, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceDis, "field 'tvServiceDis' and method 'ivVehicleDelClick'");
    target.tvServiceDis = Utils.castView(view, R.id.tvServiceDis, "field 'tvServiceDis'", TextView.class);
    tvServiceDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceMaintain, "field 'tvServiceMaintain' and method 'ivVehicleDelClick'");
    target.tvServiceMaintain = Utils.castView(view, R.id.tvServiceMaintain, "field 'tvServiceMaintain'", TextView.class);
    tvServiceMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceSparry, "field 'tvServiceSparry' and method 'ivVehicleDelClick'");
    target.tvServiceSparry = Utils.castView(view, R.id.tvServiceSparry, "field 'tvServiceSparry'", TextView.class);
    tvServiceSparryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceLocation, "field 'tvServiceLocation' and method 'ivVehicleDelClick'");
    target.tvServiceLocation = Utils.castView(view, R.id.tvServiceLocation, "field 'tvServiceLocation'", TextView.class);
    tvServiceLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceTyre, "field 'tvServiceTyre' and method 'ivVehicleDelClick'");
    target.tvServiceTyre = Utils.castView(view, R.id.tvServiceTyre, "field 'tvServiceTyre'", TextView.class);
    tvServiceTyreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceRefit, "field 'tvServiceRefit' and method 'ivVehicleDelClick'");
    target.tvServiceRefit = Utils.castView(view, R.id.tvServiceRefit, "field 'tvServiceRefit'", TextView.class);
    tvServiceRefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceNav, "field 'tvServiceNav' and method 'ivVehicleDelClick'");
    target.tvServiceNav = Utils.castView(view, R.id.tvServiceNav, "field 'tvServiceNav'", TextView.class);
    tvServiceNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceBid, "field 'tvServiceBid' and method 'ivVehicleDelClick'");
    target.tvServiceBid = Utils.castView(view, R.id.tvServiceBid, "field 'tvServiceBid'", TextView.class);
    tvServiceBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
    // Last of the ten; in the handler tvServiceBid and tvServiceStartBid fall into the same
    // branch.
    view = Utils.findRequiredView(source, R.id.tvServiceStartBid, "field 'tvServiceStartBid' and method 'ivVehicleDelClick'");
    target.tvServiceStartBid = Utils.castView(view, R.id.tvServiceStartBid, "field 'tvServiceStartBid'", TextView.class);
    tvServiceStartBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVehicleDelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldStoreHomeListFragment.CarTypeViewHolder target = this.target;
    // Calling unbind twice throws here rather than failing on already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are nulled first so the holder no longer holds the views.
    target.tvMainFirst = null;
    target.tvServiceDis = null;
    target.tvServiceMaintain = null;
    target.tvServiceSparry = null;
    target.tvServiceLocation = null;
    target.tvServiceTyre = null;
    target.tvServiceRefit = null;
    target.tvServiceNav = null;
    target.tvServiceBid = null;
    target.tvServiceStartBid = null;

    // Listeners are detached through the fields kept in this class, since the holder's fields have
    // just been cleared.
    tvMainFirstView.setOnClickListener(null);
    tvMainFirstView = null;
    tvServiceDisView.setOnClickListener(null);
    tvServiceDisView = null;
    tvServiceMaintainView.setOnClickListener(null);
    tvServiceMaintainView = null;
    tvServiceSparryView.setOnClickListener(null);
    tvServiceSparryView = null;
    tvServiceLocationView.setOnClickListener(null);
    tvServiceLocationView = null;
    tvServiceTyreView.setOnClickListener(null);
    tvServiceTyreView = null;
    tvServiceRefitView.setOnClickListener(null);
    tvServiceRefitView = null;
    tvServiceNavView.setOnClickListener(null);
    tvServiceNavView = null;
    tvServiceBidView.setOnClickListener(null);
    tvServiceBidView = null;
    tvServiceStartBidView.setOnClickListener(null);
    tvServiceStartBidView = null;
  }
}
