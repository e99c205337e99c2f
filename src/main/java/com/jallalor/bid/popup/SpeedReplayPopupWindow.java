/*
 * Shows a wrap-sized list of speed labels and reports the chosen label string back to the caller.
 * The constructor adds the given strings to its own list, binds them to a SpeedRepalyAdapter and,
 * on a pick, calls the listener set through setOnItemCityClickListener before dismissing. A
 * release above the content's top also closes the popup, and each dismissal sets the activity
 * window alpha back to 1.
 */
package com.jallalor.bid.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.SpeedRepalyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpeedReplayPopupWindow extends PopupWindow {

    private View viewMenu;
    private ListView lvCityChoose;
    private Activity activity;
    private List<String> datas;
    private SpeedRepalyAdapter filterCityAdapter;
    private SpeedRepalyAdapter.OnItemSpeedClickListener onItemCityClickListener;


    @SuppressLint("ClickableViewAccessibility")
    public SpeedReplayPopupWindow(Activity activity, List<String> list) {
        super();
        this.activity = activity;
        // The field has no initializer, so the list is always created here; the list argument must
        // be non-null for addAll.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        viewMenu = LayoutInflater.from(activity).inflate(R.layout.item_speed, null);
        lvCityChoose = viewMenu.findViewById(R.id.lvSpeedChoose);
        filterCityAdapter = new SpeedRepalyAdapter(activity, datas);
        // Here the outer listener runs before dismiss(), the reverse of the city popup's order;
        // with no listener set, a pick just closes the popup.
        filterCityAdapter.setOnItemSpeedClickListenerN(s -> {
            if (onItemCityClickListener != null) {
                onItemCityClickListener.itemSpeed(s);
            }
            dismiss();
        });
        lvCityChoose.setAdapter(filterCityAdapter);
        setContentView(viewMenu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Elevation needs API 21; older devices use a drawable that paints its own shadow instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(16f);
            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.spinner_drawable));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.drop_down_shadow));
        }
        // Touch y is relative to viewMenu while getTop() is relative to its parent; a release with
        // y below that top value, say y = 5 against a top of 24, dismisses. All touches are
        // consumed.
        viewMenu.setOnTouchListener((view, event) -> {
            int height = viewMenu.getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });

        // Undoes any window dimming on every dismissal, including the one triggered by a pick.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });
    }

    public void setOnItemCityClickListener(SpeedRepalyAdapter.OnItemSpeedClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }
}
