// Stands in for AChartEngine 1.x: how a chart of several series is drawn (axes, labels, bars, colours).
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    final Map<Double, String> textLabels = new LinkedHashMap<>();
    String chartTitle = "", yTitle = "";
    /**
     * The axis title and legend text sizes are only stored; no axis titles or legend are drawn
     * here, unlike AChartEngine.
     */
    float labelsTextSize = 10, axisTitleTextSize = 12, legendTextSize = 12, xLabelsPadding, barWidth = -1;
    double barSpacing, xAxisMin = Double.NaN, xAxisMax = Double.NaN, yAxisMin = Double.NaN, yAxisMax = Double.NaN;
    double[] panLimits;
    int xLabels = 5, yLabels = 5, marginsColor, backgroundColor;
    boolean zoomX = true, zoomY = true, panX = true, panY = true, showGrid, antialiasing = true, applyBackgroundColor;
    Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.CENTER;

    public void addSeriesRenderer(SimpleSeriesRenderer r) { renderers.add(r); }
    public SimpleSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
    public int getSeriesRendererCount() { return renderers.size(); }
    public void addTextLabel(double x, String text) { textLabels.put(x, text); }
    public Map<Double, String> getTextLabels() { return textLabels; }
    public void setChartTitle(String title) { chartTitle = title; }
    public String getChartTitle() { return chartTitle; }
    public void setYTitle(String title) { yTitle = title; }
    public String getYTitle() { return yTitle; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setXLabelsPadding(float padding) { xLabelsPadding = padding; }
    public float getXLabelsPadding() { return xLabelsPadding; }
    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }
    public void setBarSpacing(double spacing) { barSpacing = spacing; }
    public double getBarSpacing() { return barSpacing; }
    public void setXAxisMin(double min) { xAxisMin = min; }
    public double getXAxisMin() { return xAxisMin; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public double getXAxisMax() { return xAxisMax; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public double getYAxisMin() { return yAxisMin; }
    public void setYAxisMax(double max) { yAxisMax = max; }
    public double getYAxisMax() { return yAxisMax; }
    /**
     * Pan limits, zoom and pan flags, label counts and alignments, margins colour and grid are
     * only stored; AChartEngine acts on each.
     */
    public void setPanLimits(double[] limits) { panLimits = limits; }
    public void setXLabels(int count) { xLabels = count; }
    public int getXLabels() { return xLabels; }
    public void setYLabels(int count) { yLabels = count; }
    public int getYLabels() { return yLabels; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public int getMarginsColor() { return marginsColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setZoomEnabled(boolean x, boolean y) { zoomX = x; zoomY = y; }
    public void setPanEnabled(boolean x, boolean y) { panX = x; panY = y; }
    public void setShowGrid(boolean show) { showGrid = show; }
    public boolean isShowGrid() { return showGrid; }
    public void setAntialiasing(boolean enabled) { antialiasing = enabled; }
    public boolean isAntialiasing() { return antialiasing; }
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
}
