/*
 * A text view that counts down seconds on an RxJava interval, showing "Ns" on each tick and
 * staying disabled while it runs. The single subscription field holds the running timer. countdown
 * always cancels any earlier timer first. Completion or error clears the field, makes the view
 * clickable and enabled again and shows the retry text.
 */
package com.jallalor.bid.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class TimeCountTextView extends AppCompatTextView {

    public TimeCountTextView(Context context) {
        super(context);
    }

    public TimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Subscription subscription;

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Only an active subscription is cancelled. Unsubscribing does not call onCompleted, so
        // the view keeps its disabled state and last text until countdown runs again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param countTime 倒计时时长，单位：秒
     */
    public void countdown(final int countTime) {
        stopCountdown();
        // interval emits 0, 1, 2 ... starting at once. The map turns tick n into countTime - n -
        // 1, and take keeps countTime + 1 items. For countTime 3 the text shows 2s, 1s, 0s, -1s,
        // and onCompleted replaces it with the retry text right after the last item.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.transformer1())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return countTime - aLong.intValue() - 1;
                    }
                })
                .take(countTime + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setClickable(false);
                        setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        setClickable(true);
                        setText("重新获取");
                        subscription = null;
                        setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setClickable(true);
                        setText("重新获取");
                        subscription = null;
                        setEnabled(true);
                    }

                    @Override
                    public void onNext(Integer time) {
                        setText(time + "s");
                    }
                })
        ;
    }

}
