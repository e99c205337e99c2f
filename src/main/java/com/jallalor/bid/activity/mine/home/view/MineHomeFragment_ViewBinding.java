/*
 * Binds the views of the "mine home" fragment's layout to fields on a MineHomeFragment and wires
 * click listeners to its handlers, then reverses all of that in unbind. The constructor looks up
 * every id under the given root view, assigns typed references to the fragment's fields, and keeps
 * its own untyped reference to each clickable view. Clicks on those views go through ButterKnife's
 * DebouncingOnClickListener to either userClick or itemClick on the fragment. After the
 * constructor has run, unbind may be called exactly once; it nulls the fragment's fields, detaches
 * every listener and drops the kept views.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.UPMarqueeView;

public class MineHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so a null value here marks the binding as
     * already released and makes a second unbind call throw.
     */
    private MineHomeFragment target;

    /**
     * Clickable views kept here only so unbind can remove their listeners later. View is enough
     * for that, so no cast is done.
     */
    private View tvPhoneUserView;
    private View tvNickNameUserView;
    private View ivAutoBiddingSetView;
    private View ivMineSetView;
    private View ivItemIconSetView;
    private View tvUserNoLoginView;
    private View tvVipMemberView;
    private View ivAutoBiddingQueView;
    private View tvMineMaintainManagerView;


    /**
     * Views that are bound for a click only. The fragment has no field for them, so these
     * references are the only handle unbind has to detach their listeners.
     */
    private View tvMineAllOrderView;
    private View tvMineOrderUnPayView;
    private View tvMineOrderServiceView;
    private View tvMineOrderEvaView;
    private View tvMineOrderRefundView;

    private View tvMineReportView;
    private View tvMineVehicleView;
    private View tvMineAddressView;
    private View tvMineAppointView;
    private View tvMineFollowView;
    private View tvBidRecordView;
    private View riWwzView;
    private View tvMineCouponView;
    private View rlBuyCouponView;

    /**
     * Every lookup below uses ButterKnife's required-view helpers, which throw rather than return
     * null when an id is absent under source. The layout must therefore contain every id listed
     * here, or construction fails part way with some fields already assigned.
     */
    public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler method, so an error message
        // for a missing id points at both.
        view = Utils.findRequiredView(source, R.id.tvPhoneUser, "field 'tvPhoneUser' and method 'userClick'");
        // castView checks the found view against TextView and throws on a mismatch. The same view
        // instance is then kept below for listener removal.
        target.tvPhoneUser = Utils.castView(view, R.id.tvPhoneUser, "field 'tvPhoneUser'", TextView.class);
        tvPhoneUserView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. Two taps
        // landing before the main thread has run the queued re-enable step therefore call doClick
        // only once, even if they hit different views bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The phone text, nickname, settings icon and not-logged-in text all go to
                // userClick. Most other clickable views here go to itemClick, so each handler has
                // to tell its callers apart by the passed view, for example by its id.
                target.userClick(v);
            }
        });
        // Display-only views get no listener and no kept reference. For these, unbind only has to
        // null the fragment's field.
        target.tvVipHome = Utils.findRequiredViewAsType(source, R.id.tvVipHome, "field 'tvVipHome'", TextView.class);
        target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tvVipInfo, "field 'tvVipInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNickNameUser, "field 'tvNickNameUser' and method 'userClick'");
        target.tvNickNameUser = Utils.castView(view, R.id.tvNickNameUser, "field 'tvNickNameUser'", TextView.class);
        tvNickNameUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userClick(v);
            }
        });
        // The auto-bidding settings icon, the settings icon, the VIP member text, the auto-bidding
        // question icon and the maintenance manager text route to itemClick rather than userClick.
        view = Utils.findRequiredView(source, R.id.ivAutoBiddingSet, "field 'ivAutoBiddingSet' and method 'itemClick'");
        target.ivAutoBiddingSet = Utils.castView(view, R.id.ivAutoBiddingSet, "field 'ivAutoBiddingSet'", ImageView.class);
        ivAutoBiddingSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMineSet, "field 'ivMineSet' and method 'itemClick'");
        target.ivMineSet = Utils.castView(view, R.id.ivMineSet, "field 'ivMineSet'", ImageView.class);
        ivMineSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        target.ivVipVehicle = Utils.findRequiredViewAsType(source, R.id.ivVipVehicle, "field 'ivVipVehicle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivItemIconSet, "field 'ivItemIconSet' and method 'userClick'");
        target.ivItemIconSet = Utils.castView(view, R.id.ivItemIconSet, "field 'ivItemIconSet'", ImageView.class);
        ivItemIconSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserNoLogin, "field 'tvUserNoLogin' and method 'userClick'");
        target.tvUserNoLogin = Utils.castView(view, R.id.tvUserNoLogin, "field 'tvUserNoLogin'", TextView.class);
        tvUserNoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVipMember, "field 'tvVipMember' and method 'itemClick'");
        target.tvVipMember = Utils.castView(view, R.id.tvVipMember, "field 'tvVipMember'", TextView.class);
        tvVipMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // The auto-bid container and the count text views that follow are only looked up and
        // type-checked. The fragment fills and shows them itself.
        target.riAutoBid = Utils.findRequiredViewAsType(source, R.id.riAutoBid, "field 'riAutoBid'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAutoBiddingQue, "field 'ivAutoBiddingQue' and method 'itemClick'");
        target.ivAutoBiddingQue = Utils.castView(view, R.id.ivAutoBiddingQue, "field 'ivAutoBiddingQue'", ImageView.class);
        ivAutoBiddingQueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        target.tvMBidCount = Utils.findRequiredViewAsType(source, R.id.tvMBidCount, "field 'tvMBidCount'", TextView.class);
        target.tvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.tvWaitPayCount, "field 'tvWaitPayCount'", TextView.class);
        target.tvWaitServiceCount = Utils.findRequiredViewAsType(source, R.id.tvWaitServiceCount, "field 'tvWaitServiceCount'", TextView.class);
        target.tveOrderEvaCount = Utils.findRequiredViewAsType(source, R.id.tveOrderEvaCount, "field 'tveOrderEvaCount'", TextView.class);
        target.tveOrderRefundCount = Utils.findRequiredViewAsType(source, R.id.tveOrderRefundCount, "field 'tveOrderRefundCount'", TextView.class);
        target.tvWWZ = Utils.findRequiredViewAsType(source, R.id.tvWWZ, "field 'tvWWZ'", TextView.class);
        target.tvWWZInfo = Utils.findRequiredViewAsType(source, R.id.tvWWZInfo, "field 'tvWWZInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMineMaintainManager, "field 'tvMineMaintainManager' and method 'itemClick'");
        target.tvMineMaintainManager = Utils.castView(view, R.id.tvMineMaintainManager, "field 'tvMineMaintainManager'", TextView.class);
        tvMineMaintainManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // The refresh layout and the marquee use types defined in this project. The type check
        // therefore needs the layout to declare exactly those classes, or a subclass of them, at
        // these ids.
        target.refreshLayoutMineHome = Utils.findRequiredViewAsType(source, R.id.refreshLayoutMineHome, "field 'refreshLayoutMineHome'", JbtRefreshLayout.class);
        target.upViewMineHome = Utils.findRequiredViewAsType(source, R.id.upViewMineHome, "field 'upViewMineHome'", UPMarqueeView.class);
        target.cardMainBid = Utils.findRequiredViewAsType(source, R.id.cardMainBid, "field 'cardMainBid'", CardView.class);

        // From here on, each view is looked up by id only for its click. The description mentions
        // just the method because there is no target field to name.
        view = Utils.findRequiredView(source, R.id.tvMineAllOrder, "method 'itemClick'");
        tvMineAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineOrderUnPay, "method 'itemClick'");
        tvMineOrderUnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineOrderService, "method 'itemClick'");
        tvMineOrderServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineOrderEva, "method 'itemClick'");
        tvMineOrderEvaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineOrderRefund, "method 'itemClick'");
        tvMineOrderRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineReport, "method 'itemClick'");
        tvMineReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineVehicle, "method 'itemClick'");
        tvMineVehicleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineAddress, "method 'itemClick'");
        tvMineAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineAppoint, "method 'itemClick'");
        tvMineAppointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMineFollow, "method 'itemClick'");
        tvMineFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvBidRecord, "method 'itemClick'");
        tvBidRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });

        // Unlike the text views around it, riWwz is bound without a type, so whatever view the
        // layout has at that id is accepted.
        view = Utils.findRequiredView(source, R.id.riWwz, "method 'itemClick'");
        riWwzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvMineCoupon, "method 'itemClick'");
        tvMineCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });

        // rlBuyCoupon is the last click binding. Every clickable view bound in this constructor
        // has a matching setOnClickListener(null) in unbind.
        view = Utils.findRequiredView(source, R.id.rlBuyCoupon, "method 'itemClick'");
        rlBuyCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
    }

    /**
     * Tears down the bindings in a fixed order: first the release mark, then the fragment's
     * fields, then the listeners and the kept view references. A second call throws
     * IllegalStateException instead of failing on the already-null views.
     */
    @Override
    public void unbind() {
        MineHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other step, so the binding counts as released from the
        // start of teardown.
        this.target = null;

        // Nulling the fragment's fields lets the old view hierarchy be collected while the
        // fragment object lives on. Every fragment field assigned in the constructor is cleared
        // here.
        target.tvPhoneUser = null;
        target.tvVipHome = null;
        target.tvVipInfo = null;
        target.tvNickNameUser = null;
        target.ivAutoBiddingSet = null;
        target.ivMineSet = null;
        target.ivVipVehicle = null;
        target.ivItemIconSet = null;
        target.tvUserNoLogin = null;
        target.tvVipMember = null;
        target.riAutoBid = null;
        target.ivAutoBiddingQue = null;
        target.tvMBidCount = null;
        target.tvWaitPayCount = null;
        target.tvWaitServiceCount = null;
        target.tveOrderEvaCount = null;
        target.tveOrderRefundCount = null;
        target.tvWWZ = null;
        target.tvWWZInfo = null;
        target.tvMineMaintainManager = null;
        target.refreshLayoutMineHome = null;
        target.upViewMineHome = null;
        target.cardMainBid = null;

        // Each anonymous listener captures the final target parameter. Removing the listener drops
        // the view's hold on the fragment, and nulling the field drops this binding's hold on the
        // view.
        tvPhoneUserView.setOnClickListener(null);
        tvPhoneUserView = null;
        tvNickNameUserView.setOnClickListener(null);
        tvNickNameUserView = null;
        ivAutoBiddingSetView.setOnClickListener(null);
        ivAutoBiddingSetView = null;
        ivMineSetView.setOnClickListener(null);
        ivMineSetView = null;
        ivItemIconSetView.setOnClickListener(null);
        ivItemIconSetView = null;
        tvUserNoLoginView.setOnClickListener(null);
        tvUserNoLoginView = null;
        tvVipMemberView.setOnClickListener(null);
        tvVipMemberView = null;
        ivAutoBiddingQueView.setOnClickListener(null);
        ivAutoBiddingQueView = null;
        tvMineMaintainManagerView.setOnClickListener(null);
        tvMineMaintainManagerView = null;

        // These views have no fragment field, so clearing the listener and the kept reference here
        // is the only cleanup they need.
        tvMineAllOrderView.setOnClickListener(null);
        tvMineAllOrderView = null;
        tvMineOrderUnPayView.setOnClickListener(null);
        tvMineOrderUnPayView = null;
        tvMineOrderServiceView.setOnClickListener(null);
        tvMineOrderServiceView = null;
        tvMineOrderEvaView.setOnClickListener(null);
        tvMineOrderEvaView = null;
        tvMineOrderRefundView.setOnClickListener(null);
        tvMineOrderRefundView = null;
        tvMineReportView.setOnClickListener(null);
        tvMineReportView = null;
        tvMineVehicleView.setOnClickListener(null);
        tvMineVehicleView = null;
        tvMineAddressView.setOnClickListener(null);
        tvMineAddressView = null;
        tvMineAppointView.setOnClickListener(null);
        tvMineAppointView = null;
        tvMineFollowView.setOnClickListener(null);
        tvMineFollowView = null;
        tvBidRecordView.setOnClickListener(null);
        tvBidRecordView = null;
        riWwzView.setOnClickListener(null);
        riWwzView = null;
        tvMineCouponView.setOnClickListener(null);
        tvMineCouponView = null;
        rlBuyCouponView.setOnClickListener(null);
        rlBuyCouponView = null;

    }
}
