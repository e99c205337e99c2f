/*
 * Builds every search-result row from scratch and ignores convertView. Each row is the base
 * class's padded text, numbered from 1, next to a button that passes the row's position to the
 * listener. Because each click reads the listener when it happens, setOnChooseListener can be
 * called before or after the rows are built. Clicks made while no listener is set do nothing.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.cly.bean.JBTAddress;

import java.util.List;

/**
 * The numbered search results under the map, each with a button choosing it: "选择" (mode 1,
 * picking a place) or "到这去" (mode 2, navigating there).
 */
public class PlaceMapListAdapter extends TextRowAdapter<JBTAddress> {
    /**
     * Only 2 gives the navigation label; every other value, 1 included, shows the picking label.
     */
    private final int mMode;
    private OnChooseListener mOnChooseListener;

    public interface OnChooseListener {
        void onChoose(View v, int position);
    }

    public PlaceMapListAdapter(Context context, List<JBTAddress> addresses, int mode) {
        super(context, addresses);
        mMode = mode;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    @Override
    protected CharSequence getText(JBTAddress item) {
        return item.getName() + "\n" + item.getAddress();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(mContext);
        // Passing null makes the base class create a fresh padded TextView. Its text is replaced
        // on the next line with the numbered one.
        TextView text = (TextView) super.getView(position, null, row);
        // Position 0 shows as "1. " followed by the name and, on a second line, the address.
        text.setText((position + 1) + ". " + getText(mData.get(position)));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button choose = new Button(mContext);
        choose.setText(mMode == 2 ? "到这去" : "选择");
        // The button is made unfocusable so the list row can still take focus and item clicks.
        choose.setFocusable(false);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChoose(v, position);
                }
            }
        });
        row.addView(choose);
        return row;
    }
}
