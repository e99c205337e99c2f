package com.jallalor.bid.adapter.desoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Gaps between the keys of the plate keyboard: the given space (dp) plus 1 dp, on right and bottom. */
public class DividerGridItemPlateDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerGridItemPlateDecoration(Context context, int spaceDp) {
        space = (int) ((spaceDp + 1) * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
