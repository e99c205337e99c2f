/*
 * Shows a popup listing text entries through ExplainInfoAdapter, with an OK button that closes it.
 * The constructor inflates and measures the layout, caches the anchor's screen coordinates and
 * sets the width from DateNow.px(activity). It also dims the host window to alpha 0.9 straight
 * away, and the dismiss listener sets it back to 1. show places the popup above the anchor at a
 * fixed left inset. The other show methods are alternative placements built on the cached
 * coordinates and measured size, except showAtBottom, which drops below the anchor directly.
 */
package com.jallalor.bid.view.explain;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.explain.ExplainInfoAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.share.DateNow;

import java.util.List;

public class ExplainWindow extends PopupWindow {


    private Activity activity;
    private View baseView, viewMenu;
    private int[] baseViewLocation;
    /**
     * Only passed on to ExplainInfoAdapter; the window itself does not read it again.
     */
    private boolean isShowImage;
    private RecyclerView explainInfoRecycler;
    private Button bnOkExplain;
    ExplainInfoAdapter selectSinglePopupAdapter;
    /**
     * Natural size from the measure call below, taken after the adapter is attached. showAtTop
     * centers on popupWidth, and the above-anchor placements subtract popupHeight from the
     * anchor's y.
     */
    int popupWidth;
    int popupHeight;



    public ExplainWindow(Activity activity, List<String> contentList , View baseView, boolean isShowImage ) {
        this.activity = activity;
        this.baseView = baseView;
        this.isShowImage = isShowImage;
        viewMenu = LayoutInflater.from(activity).inflate(R.layout.explain_info, null);
        /*必须手动测量 viewMenu，不能用下面的 viewMenu.getLayoutParams().width 等来获取 PopupWindow 的宽高、AnimationStyle、outsideTouchable
         ** 因为，viewMenu 的 LayoutParams 取决于 PopupWindow 而非相反，这些属性在 PopupWindow 显示前一直处于无效值
         */
        setBaseViewLocation(baseView);
        explainInfoRecycler = (RecyclerView) viewMenu.findViewById(R.id.explainInfoRecycler);
        bnOkExplain = (Button) viewMenu.findViewById(R.id.bnOkExplain);
       // The OK button's only job is to dismiss, which also runs the alpha-restoring dismiss
       // listener.
       bnOkExplain.setOnClickListener((view)->{
           dismiss();
       });
        selectSinglePopupAdapter = new ExplainInfoAdapter(contentList,isShowImage);

        GuiHelper.getInstance().initRecycleView(this.activity, explainInfoRecycler, selectSinglePopupAdapter, 0);
        setContentView(viewMenu);
        // popupWidth can differ from the window width set on the next lines, so showAtTop centers
        // on the measured width rather than the real one.
        viewMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = viewMenu.getMeasuredWidth();
        popupHeight = viewMenu.getMeasuredHeight();
        // For example, if DateNow.px returns 1080, the width is 864 and the height follows the
        // content.
        setWidth((int)(DateNow.px(activity)*0.8));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        //设置背景透明度
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 0.9f;
        this.activity.getWindow().setAttributes(lp);
        // Fires only for touches the content's children leave unhandled, and consumes them. A
        // release whose y, in viewMenu's own coordinates, is above viewMenu's top offset dismisses
        // the popup.
        viewMenu.setOnTouchListener((view, motionEvent)->{
                int height = viewMenu.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
        });
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = this.activity.getWindow().getAttributes();
            lp1.alpha = 1f;
            this.activity.getWindow().setAttributes(lp1);
            //点击其他位置消失时处理的内容
        });
    }

    public void show() {
        // This always uses the fixed-inset placement above the anchor; showViewCenter is the
        // method that picks a side.
        showAtTop2();
    }
    /**
     * 以 baseView 的中心点为 anchor 点，展示 Menu
     * 如果空间足够，在 baseView 下方显示
     * 否则，在 baseView 上方显示
     */
    public void showViewCenter() {
        if (isPlaced()) {
            showAtBottom();
        } else {
            showAtTop();
        }
    }

    /**
     * 判断 baseView 的下方是否有足够空间展示 viewMenu
     */
    private boolean isPlaced() {
        WindowManager manager = activity.getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // The space below the anchor is the display height minus the anchor's bottom: height 1920,
        // top 1500 and anchor height 100 leave 320, so a 600 px content view returns false.
        int recycle = size.y - (baseViewLocation[1] + baseView.getMeasuredHeight());
        return recycle > getContentView().getMeasuredHeight();
    }

    /**
     * showAtLocation 锚点的正上方
     */
    public void showAtTop() {
        // Anchor x 100, width 200 and popupWidth 300 give x 50; anchor y 800 and popupHeight 400
        // give y 400, so the popup's bottom meets the anchor's top.
        showAtLocation(baseView, Gravity.NO_GRAVITY, baseViewLocation[0] + baseView.getWidth() / 2 - popupWidth / 2, baseViewLocation[1] - popupHeight);
    }

    /**
     * showAtLocation 锚点的上方，距屏幕左侧十分之一屏宽
     */
    public void showAtTop2() {
        // With px at 1080, x is 108, leaving 108 on each side of the 864 width. With anchor y
        // 1500, popupHeight 600 and dip2px returning 60, y is 840.
        showAtLocation(baseView, Gravity.NO_GRAVITY, DateNow.px(activity)/10, baseViewLocation[1] - popupHeight-DateNow.dip2px(activity,20));
    }

    /**
     * showAsDropDown 锚点的正下方
     */
    public void showAtBottom() {
        // Reads the anchor's live position instead of baseViewLocation.
        showAsDropDown(baseView, 0, 0);
    }

    /**
     * showAtLocation 以屏幕中心为基准显示
     */
    public void showAtBottomCenter() {
        // Centered horizontally; the y offset counts from the screen top.
        showAtLocation(baseView, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, baseViewLocation[1] - popupHeight);
    }

    /**
     * Replaces the cached coordinates. Call it again if baseView has moved since construction,
     * because every placement except showAtBottom reads this array.
     */
    public void setBaseViewLocation(View view) {
        baseViewLocation = new int[2];
        view.getLocationOnScreen(baseViewLocation);
    }


}
