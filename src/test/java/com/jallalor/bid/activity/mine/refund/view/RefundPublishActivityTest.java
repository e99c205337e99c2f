/*
 * Robolectric tests of the refund screens, each against its own local server with shop 7 and a
 * Full wash at 88.00 seeded. The first test asks a refund through the publish screen with a reason
 * picked in a dialog. It then reads the refund detail and withdraws it. The other two tests share
 * preview, which builds an order refunded with given photos and returns the intent the detail
 * starts for the first photo. One checks that intent's photo list, and the other deletes a photo
 * inside the preview.
 */
package com.jallalor.bid.activity.mine.refund.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.ui.imagepreview.PhotoPreviewActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/**
 * Refund job: a refund asked for a paid order, with a chosen reason, is what the refund detail then shows from the server, waiting for
 * the shop's check; the owner's withdrawal shows as such.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefundPublishActivityTest {

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void askedRefundShowsInTheDetail() throws Exception {
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7"));
        AppServer.seed("washCard", Map.of("id", 71, "businessId", 7, "name", "Full wash", "price", "88.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "sam");
        // The Full wash order is created and then settled, so the order is paid before the refund
        // is asked.
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "sam", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "7", "items", "71").get("data").getAsString();
        AppServer.settle(order);

        RefundPublishActivity publish = Host.open(RefundPublishActivity.class, new Intent(app, RefundPublishActivity.class)
                .putExtra("orderNum", order).putExtra("price", "88.00").putExtra("modifyPublish", false));
        publish.findViewById(R.id.linearRefundReason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        View list = reasons.findViewById(R.id.recyclerDialogCommonChooseList);
        Screens.tap(list, "计划有变，不需要服务了"); // the user taps the reason's words: it is ticked
        assertTrue(((CheckBox) Screens.row(list, "计划有变，不需要服务了").findViewById(R.id.checkBoxChooseCommon)).isChecked());
        // Confirming the dialog hands the ticked reason to the publish screen, and the commit
        // below sends it along with the 88.00 passed in the intent.
        reasons.findViewById(R.id.bnItemCommitSure).performClick();
        ShadowLooper.idleMainLooper(); // the debounced clicks of the screen take taps again
        publish.findViewById(R.id.bnCommitRefund).performClick();
        Host.until(publish::isFinishing);

        RefundDetailActivity detail = Host.open(RefundDetailActivity.class, new Intent(app, RefundDetailActivity.class).putExtra("orderNum", order));
        View content = detail.getWindow().getDecorView();
        Host.until(() -> Host.texts(content).contains("[计划有变，不需要服务了]"));
        // Texts come back bracketed, so "88.00]" matches the amount at the end of a text, and
        // "[已申请退款[待商家审核]]" matches the state text with its nested sub-state.
        assertTrue(Host.texts(content), Host.texts(content).contains("88.00]") && Host.texts(content).contains("[已申请退款[待商家审核]]"));

        detail.findViewById(R.id.tvMiddleRefundController).performClick(); // withdraw the refund
        // tvReSignIn confirms the dialog the withdraw control opens; once the screen finishes, a
        // fresh detail must read 车主撤销退款 from the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn).performClick();
        Host.until(detail::isFinishing);
        RefundDetailActivity again = Host.open(RefundDetailActivity.class, new Intent(app, RefundDetailActivity.class).putExtra("orderNum", order));
        TextView state = again.findViewById(R.id.tvRefundState);
        Host.until(() -> "车主撤销退款".contentEquals(state.getText()));
        assertEquals("车主撤销退款", state.getText().toString());
    }

    @Test
    public void aRefundsPhotoOpensInThePreview() throws Exception {
        String photo = "http://obs.carcloud.example/image/1.jpg";
        // With one photo asked, the imagePaths list of the preview intent must hold exactly that
        // one URL.
        List<ThumbViewInfo> previewed = preview(photo).getParcelableArrayListExtra("imagePaths"); // a refund asked with one photo
        assertEquals(1, previewed.size());
        assertEquals(photo, previewed.get(0).getUrl());
    }

    @Test
    public void aPhotoDeletedInThePreviewGivesWayToTheNext() throws Exception {
        String first = "http://obs.carcloud.example/image/1.jpg", second = "http://obs.carcloud.example/image/2.jpg";
        // Two comma-separated URLs give the refund two photos, and the preview opens on the first.
        PhotoPreviewActivity preview = Host.open(PhotoPreviewActivity.class, preview(first + "," + second));
        preview.findViewById(com.jallalor.ui.R.id.ivDeletePre).performClick(); // the user deletes the first photo
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment shown = null;
        // The shown page is the PhotoFragment that is added and has the user-visible hint; if none
        // matches, shown stays null and the next line fails with a NullPointerException.
        for (androidx.fragment.app.Fragment f : preview.getSupportFragmentManager().getFragments()) if (f instanceof com.jallalor.ui.imagepreview.PhotoFragment && f.isAdded() && f.getUserVisibleHint()) shown = f;
        assertEquals(second, shown.getArguments().getSerializable("key_path"));
        // After the delete, the preview's result intent must carry the one photo left, the second
        // URL.
        List<ThumbViewInfo> left = org.robolectric.Shadows.shadowOf(preview).getResultIntent().getParcelableArrayListExtra("imagePaths");
        assertEquals(1, left.size());
        assertEquals(second, left.get(0).getUrl());
    }

    /** The preview the refund detail starts when the user taps the first of the refund's photos ({@code images}, comma-separated). */
    private Intent preview(String images) throws Exception {
        // Each caller gets a fresh server and sign-in; the order is created, settled, then
        // cancelled with the reason and the comma-separated images, so the detail shows a refund
        // with those photos.
        String server = Host.serve();
        AppServer.seed("business", Map.of("id", 7, "abbreviation", "Shop 7"));
        AppServer.seed("washCard", Map.of("id", 71, "businessId", 7, "name", "Full wash", "price", "88.00"));
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String token = Host.signedIn(app, server, "sam");
        String order = Host.call(server, "method", "ims.bid.order.user.create", "username", "sam", "ACCESSTOKEN", token,
                "serviceModule", "3008", "businessId", "7", "items", "71").get("data").getAsString();
        AppServer.settle(order);
        Host.call(server, "method", "ims.bid.order.user.cancel", "username", "sam", "ACCESSTOKEN", token, "orderNum", order,
                "reason", "计划有变，不需要服务了", "images", images);

        RefundDetailActivity detail = Host.open(RefundDetailActivity.class, new Intent(app, RefundDetailActivity.class).putExtra("orderNum", order));
        GridView photos = detail.findViewById(R.id.noScrollgridview);
        // The grid stays empty until the detail's data arrives, so the click waits for at least
        // one item; position 0 is the first photo.
        Host.until(() -> photos.getAdapter().getCount() > 0);
        photos.performItemClick(null, 0, 0); // the user taps the photo
        return Screens.started(detail, PhotoPreviewActivity.class);
    }
}
