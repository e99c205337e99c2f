/*
 * Shows a popup marker over a highlighted chart point. The top line is a time prefix plus the
 * entry's X value with a day or month suffix. The second line is the Y value, formatted by a type
 * code from 1 to 5. Type 4 needs the chart passed to the longer constructor: it reads the
 * average-speed and maximum-speed series from the chart's LineData and shows both values at the
 * same index. getOffset centres the marker above the point.
 */
package com.jallalor.bid.utils.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.common.utils.TextUtils;

public class XYMarkerView extends MarkerView {

    private final TextView tvMarkTime;
    private final TextView tvMarkContent;
    /**
     * Default prefix, replaced only when the constructor receives a value that TextUtils.isEmpty
     * does not reject.
     */
    private String time1 = "";
    private int type;
    private int dayOrMonth;
    private BarLineChartBase lineChart;//如果表类型是4，折线图的mark，则必须将lineChart传入。

    public XYMarkerView(Context context, String time1, int type, int dayOrMonth, BarLineChartBase lineChart) {
        super(context, R.layout.custom_marker_view);
        tvMarkTime = findViewById(R.id.tvMarkTime);
        tvMarkContent = findViewById(R.id.tvMarkContent);
        this.type = type;
        this.dayOrMonth = dayOrMonth;
        this.lineChart = lineChart;
        if (!TextUtils.isEmpty(time1)) {
            this.time1 = time1;
        }
    }


    /**
     * Leaves lineChart null, so a type 4 marker built this way never updates its content line.
     */
    public XYMarkerView(Context context, String time1, int type, int dayOrMonth) {
        super(context, R.layout.custom_marker_view);
        tvMarkTime = findViewById(R.id.tvMarkTime);
        tvMarkContent = findViewById(R.id.tvMarkContent);
        this.type = type;
        this.dayOrMonth = dayOrMonth;
        if (!TextUtils.isEmpty(time1)) {
            this.time1 = time1;
        }
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if(dayOrMonth==0)
        {
            // The cast truncates X, e.g. 12.7 shows as 12 followed by the day suffix.
            tvMarkTime.setText(time1 + (int) e.getX() + "日");
        }else{
            tvMarkTime.setText(time1 + (int) e.getX() + "月");
        }

        // A type outside 1 to 5 leaves the content line showing whatever it held before.
        if (type == 1) {
            tvMarkContent.setText("总计： " + NumberUtils.sacleNumber(e.getY(), 2) + "km");
        } else if (type == 2) {
            tvMarkContent.setText("油耗： " + NumberUtils.sacleNumber(e.getY(), 2) + "升/百公里");
        } else if (type == 3) {
            tvMarkContent.setText("累积油费： " + NumberUtils.sacleNumber(e.getY(), 2) + "元");
        } else if (type == 4) {
            //平均车速mark,

            //需要用平均车速的line来索引点所对应的最高车速的数据
            try {
                if (lineChart != null && lineChart instanceof LineChart) {
                    LineData lineData = ((LineChart) lineChart).getLineData();

                    if (lineData != null) {
                        LineDataSet averageSpeedLineData = (LineDataSet) lineData.getDataSetByIndex(0);//平均车速
                        LineDataSet maxSpeedLineData = (LineDataSet) lineData.getDataSetByIndex(1);//最高车速
                        //查询该点在averagesLineData中的索引，用于在maxSpeedLineData
                        int index;
                        // The index is looked up in whichever data set was highlighted and then
                        // used in both, so both series must hold matching entries at the same
                        // indices.
                        if (highlight.getDataSetIndex() == 0) {
                            index = averageSpeedLineData.getEntryIndex(e);
                        } else {
                            index = maxSpeedLineData.getEntryIndex(e);
                        }

                        Entry averageEntry = averageSpeedLineData.getEntryForIndex(index);
                        Entry maxEntry = maxSpeedLineData.getEntryForIndex(index);
                        // If either lookup yields null, the previous text stays.
                        if (averageEntry != null && maxEntry != null) {
                            tvMarkContent.setText("平均车速： " + NumberUtils.sacleNumber(averageEntry.getY(), 2) + "km/h"
                                    +"\n"+"最高车速： " + NumberUtils.sacleNumber(maxEntry.getY(), 2) + "km/h");
                        }
                    }
                }
            }catch(Exception exception)
            {
                // Any failure, such as a cast error or a missing second data set, is only logged
                // and leaves the content line unchanged.
                exception.printStackTrace();
            }
        }else if (type == 5) {
            tvMarkContent.setText("累积油耗： " + NumberUtils.sacleNumber(e.getY(), 2) + "L");
        }
        // Called after the text is set, so MarkerView lays the view out with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point; e.g. a 200 by 80 marker gets offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
