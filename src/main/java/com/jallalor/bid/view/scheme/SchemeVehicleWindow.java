/*
 * Shows a full-width popup with a refreshable vehicle list anchored to a base view, placing it
 * below the view when there is room and above it otherwise. The constructor measures the content,
 * records the base view's screen position, and wires pull-to-refresh and load-more to the
 * IGetRefreshData callback. The caller supplies the data: it updates the page with setPage,
 * redraws the list through upDataView, and reaches the refresh layout via getRefresh.
 */
package com.jallalor.bid.view.scheme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.scheme.SchemeVehicleAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

public class SchemeVehicleWindow extends PopupWindow {
    private RecyclerView schemeVehicleRecycler;

    private View viewMenu;
    private Activity activity;

    SchemeVehicleAdapter selectSinglePopupAdapter;
    /**
     * Page sent on load-more; it starts at 1 and this class changes it only through setPage, so
     * the caller advances it after each load.
     */
    private int page = 1;
    private IGetRefreshData iGetRefreshData;
    int popupWidth;
    int popupHeight;

    private JbtRefreshLayout refreshLayout;

    private int[] baseViewLocation;
    private View baseView;

    /**
     * Refresh always asks for page 1 with isFresh true, and load-more asks for the current page
     * with isFresh false; nothing here resets page on refresh.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            if (iGetRefreshData != null) {
                iGetRefreshData.getVechileData(true, 1);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            if (iGetRefreshData != null) {
                iGetRefreshData.getVechileData(false, page);
            }
        }
    };

    /**
     * @param context  上下文
     * @param dataList 数据
     * @param activity 当前activity
     */
    public SchemeVehicleWindow(Context context, Activity activity, List<QuerySchemeVehicleListResponse.DataBean> dataList, IGetRefreshData iGetRefreshData, View baseView) {
        this.activity = activity;
        this.baseView = baseView;
        this.iGetRefreshData = iGetRefreshData;

        viewMenu = LayoutInflater.from(context).inflate(R.layout.scheme_vehicle, null);
        //测量View的宽高
        viewMenu.measure(0, 0);
        popupWidth = viewMenu.getMeasuredWidth();
        popupHeight = viewMenu.getMeasuredHeight();

        // The screen position is captured once, here; if the base view moves later,
        // setBaseViewLocation has to be called again before show.
        setBaseViewLocation(baseView);
        schemeVehicleRecycler = viewMenu.findViewById(R.id.schemeVehicleRecycler);
        refreshLayout = viewMenu.findViewById(com.jallalor.ui.R.id.refreshLayout);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        selectSinglePopupAdapter = new SchemeVehicleAdapter(dataList);
        GuiHelper.getInstance().initRecycleView(this.activity, schemeVehicleRecycler, selectSinglePopupAdapter, 0);

        this.setContentView(viewMenu);          //设置Popup的View
        this.setWidth(-1);                      //设置弹出窗体的宽度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//设置弹出窗体的高度
        this.setFocusable(true);                //设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());//设置弹出窗体的背景
        this.setTouchable(true);                //设置弹出窗体可触摸



        viewMenu.setOnTouchListener(new View.OnTouchListener()//Window的触摸体验
        {
            public boolean onTouch(View v, MotionEvent event) {

                int height = viewMenu.getTop();             //编写方法：如果触摸点在高度之外，则要关闭弹出窗体
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Sets the activity window back to full opacity on dismiss, although this class never
        // lowers the alpha.
        this.setOnDismissListener(new PopupWindow.OnDismissListener()//Window隐藏的时候
        {
            public void onDismiss() {
                WindowManager.LayoutParams params = SchemeVehicleWindow.this.activity.getWindow().getAttributes();
                params.alpha = 1f;
                SchemeVehicleWindow.this.activity.getWindow().setAttributes(params);
            }
        });
    }

    public void show() {
        if (isPlaced()) {
            showAtBottom();
        } else {
            showAtTop();
        }
    }


    private boolean isPlaced() {
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        int height = point.y;
        boolean isPlacedBottom = true;
        // Space left below the base view: on a 1920 px screen, a base view at y 1500 that is 100
        // px tall leaves a bottomMargin of 320, so content measured at 400 px goes above.
        int bottomMargin = height - (baseViewLocation[1] + baseView.getMeasuredHeight());
        if (bottomMargin <= getContentView().getMeasuredHeight()) //底部空间不足，在上方显示
        {
            isPlacedBottom = false;
        }
        return isPlacedBottom;
    }


    public void showAtTop() {
        // x centres the popup on the base view: base x 100, width 200 and popupWidth 400 give 100
        // + 100 - 200 = 0; y puts the popup's bottom edge at the base view's top.
        showAtLocation(baseView, Gravity.NO_GRAVITY, baseViewLocation[0] + baseView.getWidth() / 2 - popupWidth / 2, baseViewLocation[1] - popupHeight);

    }


    public void showAtBottom() {
        // Drops down from the base view's bottom-left corner with no offset.
        showAsDropDown(baseView, 0, 0);

    }

    public void setBaseViewLocation(View baseView) {
        baseViewLocation = new int[2];
        // Fills the array with the view's x and y on screen at the time of the call.
        baseView.getLocationOnScreen(baseViewLocation);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage(){
        return page;
    }

    public JbtRefreshLayout getRefresh() {
        return refreshLayout;
    }



    /**
     * Redraws the list after the caller changes the adapter's data, and does nothing if the
     * adapter is absent.
     */
    public void upDataView(){
        if(selectSinglePopupAdapter != null){
            selectSinglePopupAdapter.notifyDataSetChanged();
        }
    }

}
