/*
 * Builds a bottom popup for picking a start time and an end time. It stacks a header inflated from
 * a layout with two tappable rows (each with a label, a value text and an underline), an optional
 * divider, a center view supplied by the subclass, and a footer with cancel and confirm texts.
 * makeHeaderView and makeFooterView fill the private view fields, so setStartTime, setEndTime, the
 * getters and setStartAndEndState only reach the views after the content has been built. Tapping a
 * row makes it the active one and passes its index and current text to onChangeStartAndEnd. The
 * footer texts dismiss the popup and then call onCancel or onSubmit.
 */
package com.jallalor.ui.wheelpicker.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.util.ConvertUtils;

public abstract class ConfirmPopup3<V extends View> extends BottomPopup<View> {
    /**
     * These are the same appearance settings as in ConfirmPopup2. They are read while the header
     * and footer are built, so later changes do not reach the views already shown.
     */
    protected boolean topLineVisible = true;
    protected int topLineColor = 0xffdddddd;
    protected int topBackgroundColor = 0xffffffff;
    protected boolean cancelVisible = true;
    protected CharSequence cancelText = "";
    protected CharSequence submitText = "";

    protected CharSequence titleText = "";
    protected CharSequence titleText1 = "";
    protected int cancelTextColor = 0xffff7e00;
    protected int submitTextColor = 0xffff7e00;
    protected int titleTextColor = 0xff000000;
    /**
     * These views come from the inflated header and footer layouts and stay null until
     * makeHeaderView and makeFooterView run.
     */
    private RelativeLayout rlStartTime;
    private TextView timeStartKey;
    private TextView timeStartValue;
    private TextView timeEndKey;
    private TextView timeeEndValue;
    private TextView timeSure;
    private TextView timeCancle;
    private View viewStartTimeLine;
    private View vieweEndTimeLine;
    private String startTime;
    private String endTime;
    private RelativeLayout rleEndTime;

    public ConfirmPopup3(Activity activity) {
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

    public void setTitleText(CharSequence titleText, CharSequence titleText1) {
        this.titleText = titleText;
        this.titleText1 = titleText1;
    }

    public void setTitleText(int titleResId) {
        this.titleText = activity.getString(titleResId);
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }
    /**
     * This does nothing while the header is not yet built, because timeStartValue is still null
     * then. The text is written straight into the view.
     */
    public void setStartTime(String startTime) {
          if (timeStartValue!=null){
              timeStartValue.setText(startTime);
          }
    }

    /**
     * The text is read back from the view, so the header must already be built; before that
     * timeStartValue is null and the call throws NullPointerException.
     */
    public String getStartTime() {
        return timeStartValue.getText().toString();
    }

    public String getEndTime() {
        return timeeEndValue.getText().toString();
    }

    public void setEndTime(String endTime) {
        if (timeeEndValue!=null){
            timeeEndValue.setText(endTime);
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * This is final like in ConfirmPopup2, but here the content height wraps its children instead
     * of filling the popup.
     */
    @Override
    protected final View makeContentView() {
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setBackgroundColor(0xffffffff);
        contentView. setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);

        contentView.setPadding(0, 0, 0, 0);
        contentView.setClipToPadding(false);

        View headerView = makeHeaderView();
        if (headerView != null) {
            contentView.addView(headerView);
        }
        if (topLineVisible) {
            View lineView = new View(activity);
            lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lineView.setBackgroundColor(topLineColor);
            contentView.addView(lineView);
        }
        View centerView = makeCenterView();
        contentView.addView(centerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // makeFooterView in this class always returns a bar, so a footer is added unless a
        // subclass overrides it to return null.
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
        // The bar height of 57 is passed through ConvertUtils.toPx, making it taller than the 44
        // used by ConfirmPopup2.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 57)));
        headerView.setBackgroundColor(topBackgroundColor);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater from = LayoutInflater.from(activity);
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // applied, and headerView gives it default RelativeLayout parameters when it is added.
        View view = from.inflate(R.layout.item_wheel_headview, null);
        rlStartTime = (RelativeLayout) view.findViewById(R.id.rlStartTime);
        timeStartKey = (TextView) view.findViewById(R.id.timeStartKey);
        timeStartValue = (TextView) view.findViewById(R.id.timeStartValue);
        timeEndKey = (TextView) view.findViewById(R.id.timeEndKey);
        timeeEndValue = (TextView) view.findViewById(R.id.timeeEndValue);
        viewStartTimeLine = view.findViewById(R.id.viewStartTimeLine);
        vieweEndTimeLine = view.findViewById(R.id.vieweEndTimeLine);

        rleEndTime = (RelativeLayout) view.findViewById(R.id.rleEndTime);
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tap on the start row first marks that row active, then the hook
                // gets index 0 and the start value shown at that moment. The end row passes index
                // 1 instead.
                setStartAndEndState(true);
                onChangeStartAndEnd(0,timeStartValue.getText().toString());
            }
        });
        rleEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartAndEndState(false);
                onChangeStartAndEnd(1,timeeEndValue.getText().toString());
            }
        });
        // The start row is active when the header first appears, so its underline shows and the
        // end row is the one that responds to taps.
        setStartAndEndState(true);
        headerView.addView(view);
        return headerView;
    }

    protected View makeFooterView(){
        // Unlike the null-returning footer in ConfirmPopup2, this bar is always built, with the
        // same background color as the header.
        RelativeLayout footerView = new RelativeLayout(activity);
        footerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 50)));
        footerView.setBackgroundColor(topBackgroundColor);
        footerView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater from = LayoutInflater.from(activity);
        View view = from.inflate(R.layout.item_wheel_footview, null);
        timeCancle = (TextView) view.findViewById(R.id.timeCancle);
        // The text is set without an emptiness check, so whatever cancelText holds replaces any
        // text from the layout.
        timeCancle.setText(cancelText);
        timeCancle.setTextColor(cancelTextColor);
        // GONE hides the cancel text and frees its space in the footer.
        timeCancle.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        timeCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        timeSure = (TextView) view.findViewById(R.id.timeSure);
        timeSure.setText(submitText);
        timeSure.setTextColor(submitTextColor);
        timeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before onSubmit runs, so a subclass reading getStartTime
                // or getEndTime there still gets the texts held by the views.
                dismiss();
                onSubmit();
            }
        });
        footerView.addView(view);
        return footerView;
    }

    /**
     * The header must be built first, since every field used here is assigned in makeHeaderView.
     * For example, with isStart false the start underline becomes INVISIBLE and the end underline
     * VISIBLE, the start row and its texts are enabled, and the end row and its texts are
     * disabled.
     */
    public void setStartAndEndState(boolean isStart) {
        if (isStart) {
            viewStartTimeLine.setVisibility(View.VISIBLE);
            vieweEndTimeLine.setVisibility(View.INVISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps each underline's space, so the rows do not shift
            // when the active row changes.
            viewStartTimeLine.setVisibility(View.INVISIBLE);
            vieweEndTimeLine.setVisibility(View.VISIBLE);
        }
        // The active row is disabled and the other is enabled. A disabled view does not run its
        // click listener, so tapping the row that is already active does not call
        // onChangeStartAndEnd again.
        rlStartTime.setEnabled(!isStart);
        timeStartKey.setEnabled(!isStart);
        timeStartValue.setEnabled(!isStart);
        rleEndTime.setEnabled(isStart);
        timeEndKey.setEnabled(isStart);
        timeeEndValue.setEnabled(isStart);
    }

    /**
     * Called when user click on start or end time layout
     */
    protected void onChangeStartAndEnd(int pos,String time) {}

    /**
     * Called when cancel button clicked.
     */
    protected void onCancel() {}

    /**
     * Called when submit button clicked.
     */
    protected void onSubmit() {}

}
