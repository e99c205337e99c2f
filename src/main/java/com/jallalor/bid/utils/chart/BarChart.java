/*
 * Builds AChartEngine renderer and dataset objects for a single-series bar chart, sizing text and
 * bars from the default display's pixel width and height. The constructor stores the titles, the
 * bar count, the Y maximum and the count that sets the X range. getRenderer creates one series
 * renderer and then applies the axis settings through RendererSet. GetDataset fills one series
 * from the first BarNum values.
 */
package com.jallalor.bid.utils.chart;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 柱状图
 */
public class BarChart {
    public String ChartTitle;
    public String YTitle;
    public int BarNum;
    public Context context;
    public int YValueMax;
    public int count;
    public DisplayMetrics metrics;
    public Display display;
    public WindowManager manager;

    public BarChart(String chartTitle, String yTitle, int barNum, int yValueMax, Context context, int count) {
        ChartTitle = chartTitle;
        YTitle = yTitle;
        BarNum = barNum;
        YValueMax = yValueMax;
        this.context = context;
        this.count = count;
        metrics = new DisplayMetrics();
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
    }

    /**
     * Each loop pass sets a color on the same series renderer, so only color[count - 1] remains;
     * color needs at least count entries.
     */
    public XYMultipleSeriesRenderer getRenderer(int count, int[] color, String[] recode, float[] record) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        SimpleSeriesRenderer r = new SimpleSeriesRenderer();//单个表示符号
        for (int i = 0; i < count; i++) {
            r.setColor(color[i]);
            r.setDisplayChartValues(true);//点上标记点
            r.isShowLegendItem();
        }
        // Text size follows screen width, e.g. 1080 px gives 1080 / 30 = 36.
        r.setChartValuesTextSize(display.getWidth() / 30);
        renderer.addSeriesRenderer(r);
        RendererSet(renderer, recode);
        return renderer;
    }

    public void RendererSet(XYMultipleSeriesRenderer renderer, String[] recode) {
        renderer.setChartTitle(ChartTitle);
        renderer.setLabelsTextSize(display.getWidth() / 33);
        renderer.setYTitle(YTitle);
        renderer.setPanLimits(new double[]{0, BarNum, 0, 0});  //设置滑动范围
        // Zero numeric X labels leaves only the text labels added below, at x = 1 through BarNum;
        // recode needs at least BarNum entries.
        renderer.setXLabels(0);
        for (int i = 0; i < BarNum; i++) {
            renderer.addTextLabel(i + 1, recode[i]);
        }
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(YValueMax);//最大值
        renderer.setYLabels(0);
        renderer.setBarSpacing(0.1);
        renderer.setZoomEnabled(false, false);
        renderer.setPanEnabled(false, false);
        renderer.setShowGrid(false);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);

        renderer.setAntialiasing(true);
        renderer.setApplyBackgroundColor(true);
        renderer.setApplyBackgroundColor(true);
        renderer.setMarginsColor(16777215);
        renderer.setXAxisMin(0);
        renderer.setAxisTitleTextSize(display.getWidth() / 30);
        renderer.setLegendTextSize(display.getWidth() / 40);
        renderer.setXLabelsPadding(display.getHeight() / 40);
        // The X range from 0 to count + 1 leaves a margin on both sides of bars placed at 1
        // through count.
        renderer.setXAxisMax(count + 1);
        // Up to three bars get a fixed sixth of the width; more bars share it, e.g. width 1080 and
        // count 6 gives 1080 / 12 = 90 px.
        if (count <= 3) {
            renderer.setBarWidth(display.getWidth() / 6);
        } else {
            renderer.setBarWidth(display.getWidth() / (count * 2));
        }

        renderer.setBackgroundColor(16777215);
        renderer.setAntialiasing(true);

    }

    /**
     * Takes the first BarNum values of record, ignoring the count argument; toXYSeries numbers
     * them from 1, lining up with the text labels.
     */
    public XYMultipleSeriesDataset GetDataset(int count, String labels, double[] record) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        CategorySeries series = new CategorySeries(labels);
        for (int i = 0; i < BarNum; i++) {
            series.add(record[i]);
        }
        dataset.addSeries(series.toXYSeries());
        return dataset;
    }
}
