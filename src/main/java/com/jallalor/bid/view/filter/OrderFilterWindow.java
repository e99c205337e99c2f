/*
 * Shows a full-width popup that lists ServiceOrderFilter items and hands the tapped item to an
 * IGetOrderType listener. The constructor does all the setup, and callers show the popup through
 * the inherited PopupWindow methods. Every dismissal calls the listener's dismissSelectType and
 * resets the host window's alpha to 1.
 */
package com.jallalor.bid.view.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.ServiceOrderFilter;
import com.jallalor.bid.adapter.order.OrderFilterAdapter;
import com.jallalor.bid.helper.GuiHelper;

import java.util.List;

public class OrderFilterWindow extends PopupWindow {

    private Activity activity;
    private View viewMenu;

    private RecyclerView rvPopupSelectSingle;
    /**
     * Optional. Each use is guarded by a null check, so passing null only turns off reporting.
     */
    private IGetOrderType iGetSelectType1;

    public OrderFilterWindow(Context context, Activity activity, List<ServiceOrderFilter> selectTypeBeans, String title, IGetOrderType iGetSelectType1) {
        this.activity = activity;
        this.iGetSelectType1 = iGetSelectType1;
        viewMenu = LayoutInflater.from(context).inflate(R.layout.popup_window_order_filter, null);
        rvPopupSelectSingle = (RecyclerView) viewMenu.findViewById(R.id.rvPopupOrder);

        OrderFilterAdapter selectSinglePopupAdapter = new OrderFilterAdapter(selectTypeBeans, title);

        GuiHelper.getInstance().initRecycleView(this.activity, rvPopupSelectSingle, selectSinglePopupAdapter, 0);
        // Picking an item does not dismiss the popup; the listener receives the adapter's item at
        // that position, and the window stays open.
        selectSinglePopupAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (iGetSelectType1 != null) {
                iGetSelectType1.getSelectType(selectSinglePopupAdapter.getItem(position));
            }

        });

        setContentView(viewMenu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // setElevation needs API 21, so older devices fall back to a drawable that draws its own
        // shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(16);
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.spinner_drawable));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.drop_down_shadow));
        }
        // Handles touches the list leaves unhandled and consumes them. A release above viewMenu's
        // top offset, compared in viewMenu's coordinates, dismisses the popup.
        viewMenu.setOnTouchListener((view, motionEvent) -> {
                int height = viewMenu.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
        });
        // The listener is notified before alpha is reset. The reset sets alpha to 1 whatever value
        // it had before.
        setOnDismissListener(() -> {
            //点击其他位置消失时处理的内容
            if (this.iGetSelectType1 != null) {
                this.iGetSelectType1.dismissSelectType();
            }
            //恢复背景透明度
            WindowManager.LayoutParams lp1 = this.activity.getWindow().getAttributes();
            lp1.alpha = 1f;
            this.activity.getWindow().setAttributes(lp1);
        });

    }


}
