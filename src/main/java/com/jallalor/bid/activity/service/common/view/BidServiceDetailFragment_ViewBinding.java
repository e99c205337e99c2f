/*
 * Wires the views of BidServiceDetailFragment's layout into the fragment's fields, connects three
 * click handlers, and undoes it all on unbind. The constructor looks up each view by resource id
 * under the given source view. It casts each view to its field's type and writes it straight into
 * the fragment, so those fields must be non-private and visible from this package. The three
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * their listeners after it has nulled the fragment fields. Build one instance per inflated layout
 * and call unbind once when that layout goes away.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.widget.CountDownView;

public class BidServiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private BidServiceDetailFragment target;

    /**
     * The views that carry the click listeners set in the constructor, kept so unbind can remove
     * those listeners after the fragment's own references to the same views are cleared.
     */
    private View viewSeeOrder;
    private View viewLicenseFont;
    private View viewLicenseReverse;

    /**
     * Every lookup is required: ButterKnife's Utils throws an IllegalStateException quoting the
     * field description when an id is absent under source, and castView throws when the view has
     * another type, so the layout must contain every id used here.
     */
    public BidServiceDetailFragment_ViewBinding(final BidServiceDetailFragment target, View source) {
        this.target = target;

        target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
        // Looked up as a plain View first so the same instance can be cast into the field and also
        // registered for clicks; the description names itemClick because both uses share this one
        // lookup.
        View view = Utils.findRequiredView(source, R.id.tvBidDetailSeeOrder, "field 'tvBidDetailSeeOrder' and method 'itemClick'");
        target.tvBidDetailSeeOrder = Utils.castView(view, R.id.tvBidDetailSeeOrder, "field 'tvBidDetailSeeOrder'", TextView.class);
        viewSeeOrder = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
        // a quick double tap reaches itemClick once; the clicked view is handed on so the fragment
        // can tell which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        target.tvBidDetailInfo = Utils.findRequiredViewAsType(source, R.id.tvBidDetailInfo, "field 'tvBidDetailInfo'", TextView.class);
        target.tvBidDetailTitleName = Utils.findRequiredViewAsType(source, R.id.tvBidDetailTitleName, "field 'tvBidDetailTitleName'", TextView.class);
        target.tvBidAgreePrice = Utils.findRequiredViewAsType(source, R.id.tvBidAgreePrice, "field 'tvBidAgreePrice'", TextView.class);
        target.ivBidAgreePrice = Utils.findRequiredViewAsType(source, R.id.ivBidAgreePrice, "field 'ivBidAgreePrice'", ImageView.class);
        // viewBidAgreePrice, viewBidService, viewBidPublish and viewBidPrice are bound as plain
        // View, so no cast is done and any view type under their ids is accepted.
        target.viewBidAgreePrice = Utils.findRequiredView(source, R.id.viewBidAgreePrice, "field 'viewBidAgreePrice'");
        target.ivBidService = Utils.findRequiredViewAsType(source, R.id.ivBidService, "field 'ivBidService'", ImageView.class);
        target.tvBidService = Utils.findRequiredViewAsType(source, R.id.tvBidService, "field 'tvBidService'", TextView.class);
        target.viewBidService = Utils.findRequiredView(source, R.id.viewBidService, "field 'viewBidService'");
        target.ivIdBidPublish = Utils.findRequiredViewAsType(source, R.id.ivIdBidPublish, "field 'ivIdBidPublish'", ImageView.class);
        target.tvBidPublish = Utils.findRequiredViewAsType(source, R.id.tvBidPublish, "field 'tvBidPublish'", TextView.class);
        target.viewBidPublish = Utils.findRequiredView(source, R.id.viewBidPublish, "field 'viewBidPublish'");
        target.ivBidPrice = Utils.findRequiredViewAsType(source, R.id.ivBidPrice, "field 'ivBidPrice'", ImageView.class);
        target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tvBidPrice, "field 'tvBidPrice'", TextView.class);
        target.viewBidPrice = Utils.findRequiredView(source, R.id.viewBidPrice, "field 'viewBidPrice'");
        target.ivBidFinish = Utils.findRequiredViewAsType(source, R.id.ivBidFinish, "field 'ivBidFinish'", ImageView.class);
        target.tvBidFinish = Utils.findRequiredViewAsType(source, R.id.tvBidFinish, "field 'tvBidFinish'", TextView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountDownView.class);
        target.linearTime = Utils.findRequiredViewAsType(source, R.id.linearTime, "field 'linearTime'", LinearLayout.class);
        target.linearBidInsurance = Utils.findRequiredViewAsType(source, R.id.linearBidInsurance, "field 'linearBidInsurance'", LinearLayout.class);
        target.linearBidMT = Utils.findRequiredViewAsType(source, R.id.linearBidMT, "field 'linearBidMT'", LinearLayout.class);
        // The field is named gridview but the layout id is noScrollgridview; renaming either side
        // means changing this lookup.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
        target.layoutInsuranceItems = Utils.findRequiredViewAsType(source, R.id.layoutInsuranceItems, "field 'layoutInsuranceItems'", LinearLayout.class);
        target.layoutInsLicenseReNew = Utils.findRequiredViewAsType(source, R.id.layoutInsLicenseReNew, "field 'layoutInsLicenseReNew'", RelativeLayout.class);
        // The local view variable is reused for each clickable lookup and is saved into its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.imgLicenseFont, "field 'mImgLicenseFont' and method 'imgLicenseFontClick'");
        target.mImgLicenseFont = Utils.castView(view, R.id.imgLicenseFont, "field 'mImgLicenseFont'", ImageView.class);
        viewLicenseFont = view;
        // Unlike itemClick, the two license image handlers take no argument, so the clicked view
        // is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgLicenseFontClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgLicenseReverse, "field 'mImgLicenseReverse' and method 'imgLicenseReverseClick'");
        target.mImgLicenseReverse = Utils.castView(view, R.id.imgLicenseReverse, "field 'mImgLicenseReverse'", ImageView.class);
        viewLicenseReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgLicenseReverseClick();
            }
        });
        target.tvInsCarNoKeyVal = Utils.findRequiredViewAsType(source, R.id.tvInsCarNoKeyVal, "field 'tvInsCarNoKeyVal'", TextView.class);
        target.tvInsCarOwnerNameVal = Utils.findRequiredViewAsType(source, R.id.tvInsCarOwnerNameVal, "field 'tvInsCarOwnerNameVal'", TextView.class);
        target.tvInsCarRegisterVal = Utils.findRequiredViewAsType(source, R.id.tvInsCarRegisterVal, "field 'tvInsCarRegisterVal'", TextView.class);
        target.layoutInsuranceTypeNew = Utils.findRequiredViewAsType(source, R.id.layoutInsuranceTypeNew, "field 'layoutInsuranceTypeNew'", RelativeLayout.class);
        target.mTvCarGetTimeKeyVal = Utils.findRequiredViewAsType(source, R.id.tvCarGetTimeKeyVal, "field 'mTvCarGetTimeKeyVal'", TextView.class);
        target.mTvCarPriceVal = Utils.findRequiredViewAsType(source, R.id.tvCarPriceVal, "field 'mTvCarPriceVal'", TextView.class);
        target.mTvCarVinVal = Utils.findRequiredViewAsType(source, R.id.tvCarVinVal, "field 'mTvCarVinVal'", TextView.class);
        target.mTvInsuranceTypVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTypVal, "field 'mTvInsuranceTypVal'", TextView.class);
        target.mTvCityKeyVal = Utils.findRequiredViewAsType(source, R.id.tvCityKeyVal, "field 'mTvCityKeyVal'", TextView.class);
        target.mTvInsuranceCompanyVal = Utils.findRequiredViewAsType(source, R.id.tvInsuranceCompanyVal, "field 'mTvInsuranceCompanyVal'", TextView.class);
        target.mTvBidOrderNoVal = Utils.findRequiredViewAsType(source, R.id.tvBidOrderNoVal, "field 'mTvBidOrderNoVal'", TextView.class);
        target.mTvBidOrderTimeVal = Utils.findRequiredViewAsType(source, R.id.tvBidOrderTimeVal, "field 'mTvBidOrderTimeVal'", TextView.class);
        target.mTvBidTypeVal = Utils.findRequiredViewAsType(source, R.id.tvBidTypeVal, "field 'mTvBidTypeVal'", TextView.class);
    }

    @Override
    public void unbind() {
        // Keeps the fragment in a local before clearing the field, so the fields below can still
        // be reached while this binding already counts as unbound.
        BidServiceDetailFragment target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSmartC = null;
        target.tvBidDetailSeeOrder = null;
        target.tvBidDetailInfo = null;
        target.tvBidDetailTitleName = null;
        target.tvBidAgreePrice = null;
        target.ivBidAgreePrice = null;
        target.viewBidAgreePrice = null;
        target.ivBidService = null;
        target.tvBidService = null;
        target.viewBidService = null;
        target.ivIdBidPublish = null;
        target.tvBidPublish = null;
        target.viewBidPublish = null;
        target.ivBidPrice = null;
        target.tvBidPrice = null;
        target.viewBidPrice = null;
        target.ivBidFinish = null;
        target.tvBidFinish = null;
        target.countDownView = null;
        target.linearTime = null;
        target.linearBidInsurance = null;
        target.linearBidMT = null;
        target.gridview = null;
        target.layoutInsuranceItems = null;
        target.layoutInsLicenseReNew = null;
        target.mImgLicenseFont = null;
        target.mImgLicenseReverse = null;
        target.tvInsCarNoKeyVal = null;
        target.tvInsCarOwnerNameVal = null;
        target.tvInsCarRegisterVal = null;
        target.layoutInsuranceTypeNew = null;
        target.mTvCarGetTimeKeyVal = null;
        target.mTvCarPriceVal = null;
        target.mTvCarVinVal = null;
        target.mTvInsuranceTypVal = null;
        target.mTvCityKeyVal = null;
        target.mTvInsuranceCompanyVal = null;
        target.mTvBidOrderNoVal = null;
        target.mTvBidOrderTimeVal = null;
        target.mTvBidTypeVal = null;

        // Each anonymous listener captures the fragment, so a view that outlives the fragment
        // would keep it reachable unless the listener is removed; the held views are then dropped
        // as well.
        viewSeeOrder.setOnClickListener(null);
        viewSeeOrder = null;
        viewLicenseFont.setOnClickListener(null);
        viewLicenseFont = null;
        viewLicenseReverse.setOnClickListener(null);
        viewLicenseReverse = null;
    }

}
