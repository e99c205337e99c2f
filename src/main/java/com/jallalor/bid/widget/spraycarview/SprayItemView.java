/*
 * Builds one block per catalogue area from the current SprayItemData value: a title plus one
 * tappable row per part. Each row observes the data and shows its part's name with the chosen
 * job's name. Tapping a row opens a dialog, and choosing an entry goes through
 * SprayItemData.select, which republishes the data. All views observing that data, including this
 * one, then refresh.
 */
package com.jallalor.bid.widget.spraycarview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts to pick, one block per area (child i is area i); tapping a part offers its jobs and "none".
 */
public class SprayItemView extends LinearLayout {
    /**
     * Holds one remover per row observer so that a later bindData can detach them.
     */
    private final List<Runnable> unbinds = new ArrayList<>();
    public SprayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(LifecycleOwner owner, SprayItemData data, SprayPaintCarView carView) {
        // Removes the previous binding's observers first. Without this, observers for rows that
        // have been thrown away would stay attached and keep running.
        for (Runnable r : unbinds) r.run();
        unbinds.clear();
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The blocks are built once from the value at bind time. After that, only the row texts
        // follow changes.
        for (SprayItem1 area : data.getValue()) {
            LinearLayout block = new LinearLayout(getContext());
            block.setOrientation(VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(area.getTitle());
            title.setPadding(pad, pad, pad, pad / 2);
            block.addView(title);
            for (SprayItem2 part : area.getList()) {
                TextView row = new TextView(getContext());
                row.setPadding(pad * 2, pad / 2, pad, pad / 2);
                row.setOnClickListener(v -> choose(data, part));
                block.addView(row);
                // Each row observes the whole list but only re-reads its own part. The observer
                // fires once on attach if the owner is started, which fills the first text.
                unbinds.add(observe(data, owner, areas -> row.setText(part.getName() + "  " + part.getSelectedName())));
            }
            addView(block);
        }
    }

    private <T> Runnable observe(LiveData<T> data, LifecycleOwner owner, Observer<T> observer) {
        data.observe(owner, observer);
        // The returned runnable removes exactly this observer instance.
        return () -> data.removeObserver(observer);
    }

    private void choose(SprayItemData data, SprayItem2 part) {
        String[] names = new String[part.getOptionNames().length + 1];
        System.arraycopy(part.getOptionNames(), 0, names, 0, part.getOptionNames().length);
        // The extra last entry stands for no job. Its index equals the number of options, so the
        // click handler below maps it to null, which clears the selection. For example, with two
        // jobs, which = 2 gives null.
        names[names.length - 1] = "不选";
        new AlertDialog.Builder(getContext()).setTitle(part.getName()).setItems(names, (d, which) ->
                data.select(part, which < part.getOptionIds().length ? part.getOptionIds()[which] : null)).show();
    }
}
