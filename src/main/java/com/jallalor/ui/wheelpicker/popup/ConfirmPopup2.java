/*
 * Builds the content of a bottom popup as a vertical stack. The stack holds a header bar with a
 * cancel button, two title texts meeting at the middle and a confirm button, then an optional
 * divider line, a center view supplied by the subclass, and an optional footer, which is none by
 * default. The protected fields hold the look of the bar and are read only while makeContentView
 * builds the views, so setters must be called before the content is built to have any effect. Both
 * buttons dismiss the popup and then call the onCancel or onSubmit hook, which subclasses override
 * to act on the choice.
 */
package com.jallalor.ui.wheelpicker.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.util.ConvertUtils;

/**
 * Popup with top bar.
 * The layout of top bar like this.
 *
 * /-----------------------------------------------------------\
 * | [ Cancel ]         [Title Line1] - [Title Line2]    [ OK ] |
 * \-----------------------------------------------------------/
 *
 */
public abstract class ConfirmPopup2<V extends View> extends BottomPopup<View> {
    /**
     * Controls whether a one-pixel divider is added between the header and the center view. The
     * colors here and below are ARGB ints with the alpha in the top byte.
     */
    protected boolean topLineVisible = true;
    protected int topLineColor = 0xffdddddd;
    protected int topBackgroundColor = 0xffffffff;
    protected boolean cancelVisible = true;
    /**
     * Both button texts start empty, but the constructor always replaces them with the platform's
     * localized cancel and OK strings.
     */
    protected CharSequence cancelText = "";
    protected CharSequence submitText = "";

    /**
     * titleText is shown to the left of the center spacer in the header and titleText1 to its
     * right, so together they read as two halves of one centered title.
     */
    protected CharSequence titleText = "";
    protected CharSequence titleText1 = "";
    protected int cancelTextColor = 0xffff7e00;
    protected int submitTextColor = 0xffff7e00;
    protected int titleTextColor = 0xff000000;

    public ConfirmPopup2(Activity activity) {
        super(activity);
        cancelText = activity.getString(android.R.string.cancel);
        submitText = activity.getString(android.R.string.ok);
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * The resource overloads resolve the string once, when called, and store the resulting text.
     */
    public void setCancelText(int cancelResId) {
        this.cancelText = activity.getString(cancelResId);
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitText(int submitResId) {
        this.submitText = activity.getString(submitResId);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    /**
     * Sets both halves of the split title, while the single-argument overloads leave titleText1
     * unchanged.
     */
    public void setTitleText(CharSequence titleText, CharSequence titleText1) {
        this.titleText = titleText;
        this.titleText1 = titleText1;
    }

    /**
     * Only the first half of the title can be set from a resource, since no resource overload
     * exists for titleText1.
     */
    public void setTitleText(int titleResId) {
        this.titleText = activity.getString(titleResId);
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Declared final so every subclass gets the same stack, and subclasses customize it through
     * makeCenterView, makeHeaderView and makeFooterView instead.
     */
    @Override
    protected final View makeContentView() {
        LinearLayout contentView = new LinearLayout(activity);
        // The content fills the popup in both directions. The white background here is fixed and
        // separate from topBackgroundColor, which paints only the header.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(0xffffffff);
        contentView. setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);

        contentView.setPadding(0, 0, 0, 0);
        contentView.setClipToPadding(false);

        // A subclass may override makeHeaderView to return null. The bar is then skipped, but the
        // divider line is still added when topLineVisible is true.
        View headerView = makeHeaderView();
        if (headerView != null) {
            contentView.addView(headerView);
        }
        if (topLineVisible) {
            View lineView = new View(activity);
            // The height is a literal 1 pixel, not a converted size, so the line is one device
            // pixel thick at any density.
            lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lineView.setBackgroundColor(topLineColor);
            contentView.addView(lineView);
        }
        View centerView = makeCenterView();
        // A height of 0 with weight 1 lets the center view take all the height left after the
        // header, line and footer are measured.
        contentView.addView(centerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // This is null by default, and subclasses override makeFooterView to add a bar at the
        // bottom.
        View bottomView = makeFooterView();
        if (bottomView != null) {
            contentView.addView(bottomView);
        }
        return contentView;
    }

    protected abstract V makeCenterView();

    /**
     * Init top bar view.
     * @return head view
     */
    protected View makeHeaderView() {
        RelativeLayout headerView = new RelativeLayout(activity);
        // The bar height of 44 is passed through ConvertUtils.toPx before use, as are the button
        // margins, but not the spacer width below.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 44)));
        headerView.setBackgroundColor(topBackgroundColor);
        headerView.setGravity(Gravity.CENTER_VERTICAL);

         //Cancel button
        Button cancelButton = new Button(activity);
        // GONE is used rather than INVISIBLE, so a hidden cancel button takes no space. The titles
        // are anchored to the spacer rather than to this button, so they do not move.
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);

        RelativeLayout.LayoutParams left_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        left_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        left_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        left_layoutParams.leftMargin = ConvertUtils.toPx(activity, 10);
        cancelButton.setLayoutParams(left_layoutParams);

        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setGravity(Gravity.CENTER);
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.data_header_text_size));
        cancelButton.setId(R.id.cancelBtn);
        // TextUtils.isEmpty is true for both null and empty text, and in either case the button is
        // left without a label set here.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first and the hook runs after that.
                dismiss();
                onCancel();
            }
        });
        headerView.addView(cancelButton);
        //////////////////////////  中心 /////////////////////////////

        TextView view = new TextView(activity);
        // This is an empty spacer 50 raw pixels wide, centered horizontally. The two title halves
        // attach to its left and right sides, leaving a fixed gap between them at the middle of
        // the bar.
        RelativeLayout.LayoutParams rel_layoutParams = new RelativeLayout.LayoutParams(50,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        view.setLayoutParams(rel_layoutParams);
        // The id must be set before the title rules below call view.getId(). Otherwise getId
        // returns View.NO_ID and the LEFT_OF and RIGHT_OF rules have no anchor.
        view.setId(R.id.view);
        headerView.addView(view);

        //Title1
        TextView title1 = new TextView(activity);
        RelativeLayout.LayoutParams title1_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right edge of the first title meets the left edge of the spacer, so longer text
        // grows leftward toward the cancel button.
        title1_layoutParams.addRule(RelativeLayout.LEFT_OF, view.getId());
        title1_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        title1.setLayoutParams(title1_layoutParams);
        title1.setGravity(Gravity.CENTER);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.data_header_text_size));
        title1.setId(R.id.title1);
        if (!TextUtils.isEmpty(titleText)) {
            title1.setText(titleText);
        }
        title1.setTextColor(titleTextColor);
        headerView.addView(title1);

        //Confirm button
        Button confirmButton = new Button(activity);
        RelativeLayout.LayoutParams right_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        right_layoutParams.rightMargin = ConvertUtils.toPx(activity, 10);
        right_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        right_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        confirmButton.setLayoutParams(right_layoutParams);
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.data_header_text_size));
        confirmButton.setId(R.id.submitBtn);
        if (!TextUtils.isEmpty(submitText)) {
            confirmButton.setText(submitText);
        }
        confirmButton.setTextColor(submitTextColor);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        headerView.addView(confirmButton);
        //Title2
        TextView title2 = new TextView(activity);
        RelativeLayout.LayoutParams title2_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title2_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // This mirrors title1: the left edge meets the right edge of the spacer, so text grows
        // rightward toward the confirm button.
        title2_layoutParams.addRule(RelativeLayout.RIGHT_OF, view.getId());
        title2.setLayoutParams(title2_layoutParams);
        title2.setGravity(Gravity.CENTER);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.data_header_text_size));
        title2.setId(R.id.title2);
        if (!TextUtils.isEmpty(titleText1)) {
            title2.setText(titleText1);
        }
        // Both halves share titleTextColor, since the second half has no color of its own.
        title2.setTextColor(titleTextColor);
        headerView.addView(title2);
        return headerView;
    }

    protected View makeFooterView(){
        // Returning null tells makeContentView to add no footer.
        return null;
    }

    /**
     * Called when cancel button clicked.
     */
    protected void onCancel() {}

    /**
     * Called when submit button clicked.
     */
    protected void onSubmit() {}

}
