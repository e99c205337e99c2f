/*
 * Shows a popup menu of strings anchored to baseView. Tapping a row sends its index and text to an
 * IGetPositionData callback and then closes the menu. The constructor measures the inflated layout
 * once, records baseView's screen position, and wires the adapter and touch handling. show then
 * chooses between dropping below the anchor and placing above it using those cached values. Every
 * dismissal resets the activity window's alpha to 1.
 */
package com.jallalor.bid.view.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.menu.MenuAdapter;
import com.jallalor.bid.helper.GuiHelper;

import java.util.List;

public class MenuWindow extends PopupWindow {

    private Activity activity;
    private View baseView, viewMenu;
    private int[] baseViewLocation;
    private LinearLayout linearMenu;
    private RecyclerView recyItemMenu;
    private IGetPositionData iGetPositionData;
    MenuAdapter menuAdapter;
    /**
     * Measured before the adapter is attached, so the size comes from the layout without list
     * rows. showAtTop uses it for centering and vertical offset.
     */
    int popupWidth;
    int popupHeight;


    public MenuWindow(Context context, Activity activity, List<String> selectTypeBeans, View baseView, IGetPositionData iGetPositionData) {
        this.activity = activity;
        this.baseView = baseView;
        this.iGetPositionData = iGetPositionData;
        viewMenu = LayoutInflater.from(context).inflate(R.layout.menu_dialog, null);
        /*必须手动测量 viewMenu，不能用下面的 viewMenu.getLayoutParams().width 等来获取 PopupWindow 的宽高、AnimationStyle、outsideTouchable
         ** 因为，viewMenu 的 LayoutParams 取决于 PopupWindow 而非相反，这些属性在 PopupWindow 显示前一直处于无效值
         */
        viewMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = viewMenu.getMeasuredWidth();
        popupHeight = viewMenu.getMeasuredHeight();
        // Captured once here. isPlaced and showAtTop read this cached array, so refresh it with
        // setBaseViewLocation if the anchor moves before show.
        setBaseViewLocation(baseView);
        recyItemMenu = (RecyclerView) viewMenu.findViewById(R.id.recyItemMenu);
        linearMenu = (LinearLayout) viewMenu.findViewById(R.id.linearMenu);

        menuAdapter = new MenuAdapter(selectTypeBeans);

        // The dismiss and the callback happen only when a listener was supplied; with null, taps
        // do nothing. The text comes from the constructor's list by position, so that list must
        // match the adapter's rows.
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (iGetPositionData != null) {
                    String mTypeBean = selectTypeBeans.get(position);
                    iGetPositionData.getVechileData(position, mTypeBean);
                    MenuWindow.this.dismiss();
                }
            }

        });
        GuiHelper.getInstance().initRecycleView(this.activity, recyItemMenu, menuAdapter, 0);
        setContentView(viewMenu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Compares the event's x and y, which are relative to viewMenu, with linearMenu's
                // top and right edges. With top 200 and right 900, a release at y 150 or at x 950
                // dismisses the popup.
                int height = linearMenu.getTop();
                int width = linearMenu.getRight();
                int y = (int) motionEvent.getY();
                int x = (int) motionEvent.getX();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || x > width) {
                        dismiss();
                    }
                }
                // Consumes every touch that reaches this listener, whether or not it dismissed.
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //点击其他位置消失时处理的内容
                //恢复背景透明度
                WindowManager.LayoutParams lp = MenuWindow.this.activity.getWindow().getAttributes();
                lp.alpha = 1f;
                MenuWindow.this.activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示弹窗列表界面
     */
    public void show() {
        // When isPlaced reports enough room, the menu drops below the anchor; otherwise it sits
        // centered above it.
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
        // Example: display height 1920 and anchor top 1500 with height 100 leave 320 px. Content
        // measured at 600 then returns false, and the menu goes above.
        int recycle = size.y - (baseViewLocation[1] + baseView.getMeasuredHeight());
        return recycle > getContentView().getMeasuredHeight();
    }

    /**
     * showAtLocation 锚点的正上方
     */
    public void showAtTop() {
        // Anchor x 100, width 200 and popupWidth 300 give x 50; anchor y 800 and popupHeight 400
        // give y 400.
        showAtLocation(baseView, Gravity.NO_GRAVITY, baseViewLocation[0] + baseView.getWidth() / 2 - popupWidth / 2, baseViewLocation[1] - popupHeight);
    }

    /**
     * showAsDropDown 锚点的正下方
     */
    public void showAtBottom() {
        // Uses the anchor's live position, not baseViewLocation.
        showAsDropDown(baseView, 0, 0);
    }

    /**
     * Overwrites the cached array with the view's on-screen top-left corner in pixels.
     */
    public void setBaseViewLocation(View view) {
        baseViewLocation = new int[2];
        view.getLocationOnScreen(baseViewLocation);
    }


}
