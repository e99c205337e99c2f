/*
 * A full-width popup over a dimmed background that shows a spinning image and a "not connect"
 * button. The constructor inflates the layout, sets the size, focus and animation style, then
 * calls initView, which starts the rotation and wires the button. The button notifies the listener
 * set through setOnClickListenerNotConnect, if any, and then dismisses. A touch released above the
 * top of pop_layout also dismisses, without notifying.
 */
package com.jallalor.cbb.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class ConnectBluePopWindow extends PopupWindow {

    private Context mContext;

    private View mView;

    private ImageView ivConnectBlueIng;
    private RTextView mBtnNotConnect;

    private Animation rotateAnimation;


    /**
     * Stays null until the setter is called, so the button's handler checks it before use.
     */
    private OnClickListenerNotConnect mOnClickListenerNotConnect ;



    public interface OnClickListenerNotConnect{

        void onClickNoConnect();

    }

    public void setOnClickListenerNotConnect(OnClickListenerNotConnect onClickListenerNotConnect) {
        mOnClickListenerNotConnect = onClickListenerNotConnect;
    }

    public ConnectBluePopWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_dialog_connect_blue, null, false);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(com.jallalor.ui.R.style.AnimBottom);
        // 0xB0000000 is black at alpha 176 of 255.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);

        initView();

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout marks the tappable outside area; e.g. with top 300, a
                // release at y 120 dismisses and one at y 500 is ignored.
                int height = mView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // All touch events on the root are consumed, whether or not they dismiss.
                return  true;
            }
        });
    }


    private void initView(){
        ivConnectBlueIng = mView.findViewById(R.id.iv_connect_blue_ling);

        // The animation is loaded from R.anim.rotate_anim in the popup's context.
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing in and out.
        rotateAnimation.setInterpolator(lin);
        // Started in the constructor path, so the animation is already running before the popup is
        // shown.
        ivConnectBlueIng.startAnimation(rotateAnimation);

        mBtnNotConnect = mView.findViewById(R.id.btnNotConnect);
        mBtnNotConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An outside-touch dismissal skips this callback; only the button reports the
                // choice.
                if (mOnClickListenerNotConnect != null) {
                    mOnClickListenerNotConnect.onClickNoConnect();
                }
                // The callback runs before dismiss, while the popup is still showing.
                dismiss();
            }
        });




    }


}
