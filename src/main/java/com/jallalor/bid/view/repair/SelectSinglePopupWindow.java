/*
 * Shows a full-width popup that lists selection items in a four-column grid and reports the user's
 * choice through a callback. The constructor builds the whole window: it inflates the layout,
 * sends item clicks to getSelectType and the close icon to dismissSelectType, and dims the host
 * activity to 0.7 alpha straight away. The dismiss listener restores full opacity, so dimming is
 * tied to construction and undimming to dismissal, not to showing.
 */
package com.jallalor.bid.view.repair;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;

import java.util.List;

public class SelectSinglePopupWindow extends PopupWindow {
    private RecyclerView rvPopupSelectSingle;
    private ImageView ivPopupDeleteSeleteOne;
    private View viewMenu;
    private Activity activity;
    private List<SelectTypeBean> selectTypeBeans;//数据

    /**
     * Optional receiver of clicks; both handlers check it for null, so the popup still responds
     * without one.
     */
    private IGetSelectType iGetSelectType;

    /**
     * @param context  上下文
     * @param selectTypeBeans 数据
     * @param iGetSelectType 点击/删除回调接口
     * @param activity 当前activity
     */
    public SelectSinglePopupWindow(Context context, Activity activity, List<SelectTypeBean> selectTypeBeans, IGetSelectType iGetSelectType) {
        this.activity = activity;
        this.selectTypeBeans = selectTypeBeans;
        this.iGetSelectType = iGetSelectType;
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // popup's size comes from the setWidth and setHeight calls below.
        viewMenu = LayoutInflater.from(context).inflate(R.layout.popup_window_select_one, null);
        rvPopupSelectSingle = viewMenu.findViewById(R.id.rvPopupSelectSingle);//RecyelerView
        ivPopupDeleteSeleteOne = viewMenu.findViewById(R.id.ivPopupDeleteSeleteOne);//关闭的Icon

        SelectSinglePopupAdapter selectSinglePopupAdapter = new SelectSinglePopupAdapter(R.layout.item_adapter_select_single_popup, selectTypeBeans);

        rvPopupSelectSingle.setLayoutManager(new GridLayoutManager(this.activity, 4));
        rvPopupSelectSingle.setItemAnimator(new DefaultItemAnimator());

        selectSinglePopupAdapter.setOnItemClickListener(new OnItemClickListener() {//点击回调接口
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes on the tapped bean from the adapter's data; the popup itself is not
                // dismissed here.
                if( null != iGetSelectType)
                    iGetSelectType.getSelectType((SelectTypeBean) adapter.getItem(position));
            }
        });

        ivPopupDeleteSeleteOne.setOnClickListener(new View.OnClickListener() {//点击X删除回调接口
            @Override
            public void onClick(View v) {
                // The close icon only notifies the callback and does not call dismiss, so the
                // receiver decides whether the window closes.
                if (null != iGetSelectType)
                    iGetSelectType.dismissSelectType();
            }
        });

        rvPopupSelectSingle.setAdapter(selectSinglePopupAdapter);

        this.setContentView(viewMenu);          //设置Popup的View
        // -1 equals MATCH_PARENT, so the popup spans the full width.
        this.setWidth(-1);                      //设置弹出窗体的宽度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//设置弹出窗体的高度
        this.setFocusable(true);                //设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());//设置弹出窗体的背景
        this.setTouchable(true);                //设置弹出窗体可触摸

        // Dimming happens as soon as the popup is built, before any show call; the dismiss
        // listener below sets alpha back to 1.
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();//设置透明度
        params.alpha = 0.7f;
        this.activity.getWindow().setAttributes(params);

        viewMenu.setOnTouchListener(new View.OnTouchListener()//Window的触摸体验
        {
            public boolean onTouch(View v, MotionEvent event)
            {

                // An ACTION_UP whose y, measured in the content view's own coordinates, is less
                // than the view's top offset closes the popup; with a top of 0, y = -5 dismisses
                // and y = 10 does not. Returning true consumes every touch, including down and
                // move events.
                int height = viewMenu.getTop();             //编写方法：如果触摸点在高度之外，则要关闭弹出窗体
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener()//Window隐藏的时候
        {
            public void onDismiss()
            {
                WindowManager.LayoutParams params = SelectSinglePopupWindow.this.activity.getWindow().getAttributes();
                params.alpha = 1f;
                SelectSinglePopupWindow.this.activity.getWindow().setAttributes(params);
            }
        });
    }
}
