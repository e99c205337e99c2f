// Stands in for AChartEngine 1.x: how one series is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    private int color = 0xFF0000FF;
    private boolean displayChartValues, showLegendItem = true;
    private float chartValuesTextSize = 10;

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setDisplayChartValues(boolean display) { displayChartValues = display; }
    public boolean isDisplayChartValues() { return displayChartValues; }
    public void setChartValuesTextSize(float size) { chartValuesTextSize = size; }
    public float getChartValuesTextSize() { return chartValuesTextSize; }
    /**
     * Kept only; no legend is drawn here, unlike AChartEngine.
     */
    public boolean isShowLegendItem() { return showLegendItem; }
    public void setShowLegendItem(boolean show) { showLegendItem = show; }
}
