/*
 * Binds the header views of MainFragment.HeaderViewHolder to a view tree and releases them again,
 * as a butterknife Unbinder. The constructor looks up each id under the source view, checks its
 * type and stores it in the matching holder field, so the holder's fields are usable as soon as
 * construction returns. unbind reverses this by nulling the same fields. It may be called only
 * once, and the holder must not use those fields afterwards.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.UPMarqueeView;
import com.jallalor.bid.widget.image.RoundImageView;
import com.ruffian.library.widget.RTextView;

public class MainFragment$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private MainFragment.HeaderViewHolder target;

    public MainFragment$HeaderViewHolder_ViewBinding(MainFragment.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view: if the id is not found under source, or the view is not
        // of the given class, butterknife's Utils throws rather than leaving the field null. The
        // quoted text names the field in that error message.
        target.rlMainHeadCar = Utils.findRequiredViewAsType(source, R.id.rlMainHeadCar, "field 'rlMainHeadCar'", LinearLayout.class);
        target.tvMainHeadCarName = Utils.findRequiredViewAsType(source, R.id.tvMainHeadCarName, "field 'tvMainHeadCarName'", TextView.class);
        target.ivCarVip = Utils.findRequiredViewAsType(source, R.id.ivCarVip, "field 'ivCarVip'", ImageView.class);
        target.linearMainCarNum = Utils.findRequiredViewAsType(source, R.id.linearMainCarNum, "field 'linearMainCarNum'", LinearLayout.class);
        target.tvMainCarNum = Utils.findRequiredViewAsType(source, R.id.tvMainCarNum, "field 'tvMainCarNum'", TextView.class);
        target.ivMainCar = Utils.findRequiredViewAsType(source, R.id.ivMainCar, "field 'ivMainCar'", ImageView.class);
        target.linearMainHeadNoCar = Utils.findRequiredViewAsType(source, R.id.linearMainHeadNoCar, "field 'linearMainHeadNoCar'", LinearLayout.class);
        target.tvMainHeadNoCarName = Utils.findRequiredViewAsType(source, R.id.tvMainHeadNoCarName, "field 'tvMainHeadNoCarName'", TextView.class);
        target.tvMainHeadNoCarAdd = Utils.findRequiredViewAsType(source, R.id.tvMainHeadNoCarAdd, "field 'tvMainHeadNoCarAdd'", TextView.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
        target.loginLogo = Utils.findRequiredViewAsType(source, R.id.loginLogo, "field 'loginLogo'", RoundImageView.class);
        target.tvMainHeadManager = Utils.findRequiredViewAsType(source, R.id.tvMainHeadManager, "field 'tvMainHeadManager'", TextView.class);
        target.tvMainHeadBidRecord = Utils.findRequiredViewAsType(source, R.id.tvMainHeadBidRecord, "field 'tvMainHeadBidRecord'", TextView.class);
        target.tvMainHeadCheckRecord = Utils.findRequiredViewAsType(source, R.id.tvMainHeadCheckRecord, "field 'tvMainHeadCheckRecord'", TextView.class);
        target.tvMainHeadReport = Utils.findRequiredViewAsType(source, R.id.tvMainHeadReport, "field 'tvMainHeadReport'", TextView.class);
        target.cardMainBid = Utils.findRequiredViewAsType(source, R.id.cardMainBid, "field 'cardMainBid'", CardView.class);
        target.upViewMineHome = Utils.findRequiredViewAsType(source, R.id.upViewMineHome, "field 'upViewMineHome'", UPMarqueeView.class);
        target.ivMainJxz = Utils.findRequiredViewAsType(source, R.id.ivMainJxz, "field 'ivMainJxz'", ImageView.class);
        target.linearCLYService = Utils.findRequiredViewAsType(source, R.id.linearCLYService, "field 'linearCLYService'", LinearLayout.class);
        // Here the field name and the layout id differ; the description carries the field name,
        // the id picks the view.
        target.mCly4GMarkTv = Utils.findRequiredViewAsType(source, R.id.cly_4g_mark_tv, "field 'mCly4GMarkTv'", RTextView.class);
        target.tvMainCarLocation = Utils.findRequiredViewAsType(source, R.id.tvMainCarLocation, "field 'tvMainCarLocation'", TextView.class);
        target.tvMainUpSpeed = Utils.findRequiredViewAsType(source, R.id.tvMainUpSpeed, "field 'tvMainUpSpeed'", TextView.class);
        target.tvMainCarRecord = Utils.findRequiredViewAsType(source, R.id.tvMainCarRecord, "field 'tvMainCarRecord'", TextView.class);
        target.tvMainCarManager = Utils.findRequiredViewAsType(source, R.id.tvMainCarManager, "field 'tvMainCarManager'", TextView.class);
        target.tvMainCheckSafe = Utils.findRequiredViewAsType(source, R.id.tvMainCheckSafe, "field 'tvMainCheckSafe'", TextView.class);
        target.linearMainDevice = Utils.findRequiredViewAsType(source, R.id.linearMainDevice, "field 'linearMainDevice'", LinearLayout.class);
        target.lineaMainDevice1 = Utils.findRequiredViewAsType(source, R.id.lineaMainDevice1, "field 'lineaMainDevice1'", LinearLayout.class);
        // The last of the lookups; a field added to the holder for a new header view needs a line
        // here and a matching line in unbind.
        target.lineaMainDevice2 = Utils.findRequiredViewAsType(source, R.id.lineaMainDevice2, "field 'lineaMainDevice2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the shared field be cleared first while the holder's views are still
        // reached through it.
        MainFragment.HeaderViewHolder target = this.target;
        // A second unbind fails here instead of quietly doing nothing, which exposes
        // double-release in the caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound view drops the holder's references to them even if the holder
        // outlives its layout; this list must match the constructor's one for one, or a view would
        // stay referenced.
        target.rlMainHeadCar = null;
        target.tvMainHeadCarName = null;
        target.ivCarVip = null;
        target.linearMainCarNum = null;
        target.tvMainCarNum = null;
        target.ivMainCar = null;
        target.linearMainHeadNoCar = null;
        target.tvMainHeadNoCarName = null;
        target.tvMainHeadNoCarAdd = null;
        target.layoutLogin = null;
        target.loginLogo = null;
        target.tvMainHeadManager = null;
        target.tvMainHeadBidRecord = null;
        target.tvMainHeadCheckRecord = null;
        target.tvMainHeadReport = null;
        target.cardMainBid = null;
        target.upViewMineHome = null;
        target.ivMainJxz = null;
        target.linearCLYService = null;
        target.mCly4GMarkTv = null;
        target.tvMainCarLocation = null;
        target.tvMainUpSpeed = null;
        target.tvMainCarRecord = null;
        target.tvMainCarManager = null;
        target.tvMainCheckSafe = null;
        target.linearMainDevice = null;
        target.lineaMainDevice1 = null;
        target.lineaMainDevice2 = null;
    }
}
