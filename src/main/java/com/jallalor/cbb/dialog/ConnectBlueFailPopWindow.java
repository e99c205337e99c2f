/*
 * A full-width, wrap-content popup over a translucent dark background, with a close icon and a
 * connect button. The constructor inflates the layout, sets the size, focus and animation style,
 * and then wires the views in initView. A touch released above the top of pop_layout dismisses it.
 * The connect button calls the listener registered through setOnClickListenerConnect, if there is
 * one, and then dismisses.
 */
package com.jallalor.cbb.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class ConnectBlueFailPopWindow extends PopupWindow {

    private Context mContext;

    private View mView;

    private RTextView btnConnect;
    private ImageView ivClose;

    private Animation rotateAnimation;

    private OnClickListenerConnect mOnClickListenerConnect;

    public interface OnClickListenerConnect {

        void onClickConnect();

    }

    public void setOnClickListenerConnect(OnClickListenerConnect onClickListenerConnect) {
        mOnClickListenerConnect = onClickListenerConnect;
    }

    public ConnectBlueFailPopWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_dialog_connect_blue_fail, null, false);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus and key events while it is shown.
        setFocusable(true);
        setAnimationStyle(com.jallalor.ui.R.style.AnimBottom);
        // ARGB colour: alpha 0xB0 (176 of 255) over black, giving a dimmed backdrop.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);

        initView();

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The release y, in mView coordinates, is compared with pop_layout's top; e.g.
                // with top 400, a release at y 250 dismisses and one at 450 does not.
                int height = mView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch event on the root view, not only the ones
                // that dismiss.
                return true;
            }
        });
    }


    private void initView() {
        ivClose = mView.findViewById(R.id.iv_pop_close);
        btnConnect = mView.findViewById(R.id.btnConnect);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset, since it is only assigned through the setter after
                // construction.
                if (mOnClickListenerConnect != null) {
                    mOnClickListenerConnect.onClickConnect();
                }
                // Dismissal follows the callback, so the callback runs while the popup is still
                // showing.
                dismiss();
            }
        });

    }


}
