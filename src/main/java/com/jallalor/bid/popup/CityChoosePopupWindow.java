/*
 * Shows a full-width drop-down list of cities and hands the tapped city back to the caller. The
 * constructor adds the given cities to its own list, binds that list to a FilterCityAdapter and
 * wires the adapter's item and switch callbacks. Each of those callbacks first dismisses the popup
 * and then forwards to the listener set through setOnItemCityClickListener, if any. fillData later
 * refreshes the same list, and every dismissal returns the host activity's window alpha to 1.
 */
package com.jallalor.bid.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.adapter.FilterCityAdapter;
import com.jallalor.common.db.dao.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityChoosePopupWindow extends PopupWindow {

    private View viewMenu;
    private ListView lvCityChoose;
    private Activity activity;
    private List<CityInfo> datas;
    private FilterCityAdapter filterCityAdapter;
    private OnItemCityClickListener onItemCityClickListener;


    /**
     * 填充城市数据
     */
    public void fillData(List<CityInfo> list){

        if(list!=null){
            datas.clear();
            datas.addAll(list);
            filterCityAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public CityChoosePopupWindow(Context context, Activity activity, List<CityInfo> list) {
        super();
        this.activity=activity;
        // The field has no initializer, so it is still null when the constructor starts and the
        // list is created here.
        if(datas==null){
            datas=new ArrayList<>();
        }
        // The list passed in must be non-null, since ArrayList.addAll throws NullPointerException
        // on null.
        datas.addAll(list);
        viewMenu = LayoutInflater.from(context).inflate(R.layout.item_city_choose, null);
        lvCityChoose= viewMenu.findViewById(R.id.lvCityChoose);
        filterCityAdapter=new FilterCityAdapter(this.activity,datas);
        filterCityAdapter.setOnItemCityClickListenerN(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo cityInfo, int position) {
                // Dismissal happens before forwarding, so the popup closes even when no outer
                // listener has been set.
                dismiss();
                if(onItemCityClickListener!=null){
                    onItemCityClickListener.onItemCityClick(cityInfo,position);
                }
            }

            @Override
            public void onItemCitySwitchClick(CityInfo cityInfo, int position) {
                dismiss();
                if(onItemCityClickListener!=null){
                    onItemCityClickListener.onItemCitySwitchClick(cityInfo,position);
                }
            }
        });
        lvCityChoose.setAdapter(filterCityAdapter);
        setContentView(viewMenu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Elevation exists only from API 21, so newer devices get a raised spinner background
        // while older ones fall back to a drawable that draws its own shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(16f);
            setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.spinner_drawable));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.drop_down_shadow));
        }
        // On finger release, a y above the content view's top closes the popup; for example with
        // getTop() at 40, lifting at y = 10 dismisses it. Returning true consumes every touch on
        // this view.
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

        // Restores full opacity on every dismissal, whichever path closed the popup, undoing any
        // dimming applied to the activity window while it was shown.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
            lp.alpha = 1f;
            this.activity.getWindow().setAttributes(lp);
        });
    }


    public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }
}
