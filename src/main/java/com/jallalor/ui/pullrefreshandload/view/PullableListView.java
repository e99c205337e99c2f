package com.jallalor.ui.pullrefreshandload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jallalor.ui.pullrefreshandload.Pullable;

/**
 * A list that can be pulled down at its first row and up at its last, while allowed.
 */
public class PullableListView extends ListView implements Pullable {
    private boolean pullDownAble = true;
    private boolean pullUpAble = true;
    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return pullDownAble && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return pullUpAble && getCount() > 0 && !canScrollVertically(1);
    }

    public void setPullDownAble(boolean pullDownAble) {
        this.pullDownAble = pullDownAble;
    }

    public void setPullUpAable(boolean pullUpAble) {
        this.pullUpAble = pullUpAble;
    }
}
