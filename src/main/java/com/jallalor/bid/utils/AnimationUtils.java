/*
 * Static helpers for view animations: rotating an icon between two angles, showing or hiding a
 * view with translate animations, and growing or shrinking a view by animating its layout height.
 * An instance method also gives a short horizontal shake. Height changes all go through
 * createDropAnimator, which rewrites LayoutParams.height on each frame. openAnim grows a view from
 * 0 to a given height, and closeAnimate shrinks it from its current height and then hides it.
 */
package com.jallalor.bid.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    public static void rotationExpandIcon(float from, float to, final View view) {
        // Property animators need API 11. Below that the call does nothing and the rotation stays
        // as it was.
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);// 旋转
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // from and to are degrees, e.g. 0 to 180 turns an arrow upside down over 500
                    // ms.
                    view.setRotation((float) animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    public static void expandItem(View v) {
        // All four offsets are 0, so the view plays a 500 ms animation without moving.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        translateAnimation.setDuration(500);
        v.startAnimation(translateAnimation);
        v.setVisibility(View.VISIBLE);
    }

    public static void hideExpandIcon(View v) {
        // The Y offset goes from 0 to -1 of the view's own height, sliding it up by its full
        // height over 1000 ms.
        TranslateAnimation ta1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        ta1.setDuration(1000);
        v.startAnimation(ta1);
        v.setVisibility(View.GONE);
    }

    /**
     * Both offsets are 0, so applying this animation does not move the view. The caller starts it.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation ta1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta1.setDuration(500);
        return ta1;
    }


    /**
     * Same as moveToViewBottom: a 500 ms animation with zero offsets.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * 创建高度从 start 变化到 end 的动画
     *
     * @param view
     * @param start
     * @param end
     * @return
     */
    public static ValueAnimator createDropAnimator(final View view, int start, int end) {
        // With no duration or interpolator set, the ValueAnimator defaults apply.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // The view must already have LayoutParams, i.e. it must have been added to a
                // parent, or this dereference fails.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // setLayoutParams asks for a new layout on each frame, so parents resize along
                // with the view.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public static void openAnim(View v, int mDate) {
        // The view is made visible first so its growth can be seen. mDate is the target height in
        // pixels, e.g. 300 grows the view from 0 to 300.
        v.setVisibility(View.VISIBLE);
        final ValueAnimator openAnim = createDropAnimator(v, 0, mDate);
        openAnim.start();

    }

    public static void closeAnimate(final View view) {
        // getHeight is 0 before the first layout. The animation then runs from 0 to 0, and the
        // view only becomes GONE.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The height is left at 0, so showing the view again needs openAnim with an
                // explicit height.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    public void setAnimationUpDownWaggle(View v) {
        // Moves from 0 to -5 pixels in absolute units. With 3 repeats in REVERSE mode it plays 4
        // passes of 100 ms, about 400 ms, and ends back at 0. Unlike the other helpers, this needs
        // an AnimationUtils instance.
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        v.startAnimation(shake);
    }

}
