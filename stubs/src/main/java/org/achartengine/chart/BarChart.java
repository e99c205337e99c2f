// Stands in for AChartEngine 1.x: draws series as bars (side by side by default, on top of each other when STACKED or HEAPED).
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

public class BarChart {
    public enum Type {
        DEFAULT, STACKED, HEAPED
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
        this.type = type;
    }

    public XYMultipleSeriesDataset getDataset() { return dataset; }
    public XYMultipleSeriesRenderer getRenderer() { return renderer; }
    public Type getType() { return type; }

    public void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(renderer.isAntialiasing());
        if (renderer.isApplyBackgroundColor()) canvas.drawColor(renderer.getBackgroundColor());
        double minX = renderer.getXAxisMin(), maxX = renderer.getXAxisMax(), minY = renderer.getYAxisMin(), maxY = renderer.getYAxisMax();
        double dataMinX = Double.MAX_VALUE, dataMaxX = -Double.MAX_VALUE, dataMaxY = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                dataMinX = Math.min(dataMinX, series.getX(i));
                dataMaxX = Math.max(dataMaxX, series.getX(i));
                dataMaxY = Math.max(dataMaxY, series.getY(i));
            }
        }
        if (Double.isNaN(minX)) minX = dataMinX == Double.MAX_VALUE ? 0 : dataMinX - 1;
        if (Double.isNaN(maxX)) maxX = dataMaxX == -Double.MAX_VALUE ? 1 : dataMaxX + 1;
        if (Double.isNaN(minY)) minY = 0;
        if (Double.isNaN(maxY) || maxY <= minY) maxY = Math.max(dataMaxY, minY + 1);
        float left = 20, right = width - 20, top = 20 + renderer.getLabelsTextSize(), bottom = height - 20 - renderer.getLabelsTextSize() - renderer.getXLabelsPadding();
        double kx = (right - left) / Math.max(1e-9, maxX - minX), ky = (bottom - top) / Math.max(1e-9, maxY - minY);
        float barWidth = renderer.getBarWidth() > 0 ? renderer.getBarWidth() : (float) (kx * (1 - renderer.getBarSpacing()) / Math.max(1, type == Type.DEFAULT ? dataset.getSeriesCount() : 1));
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s).getColor() : 0xFF0000FF);
            for (int i = 0; i < series.getItemCount(); i++) {
                float cx = (float) (left + (series.getX(i) - minX) * kx);
                // STACKED and HEAPED both put all series at one x unsummed; AChartEngine's HEAPED
                // sets each bar on the sum of those before it.
                if (type == Type.DEFAULT) cx += (s - (dataset.getSeriesCount() - 1) / 2f) * barWidth;
                float y = (float) (bottom - (series.getY(i) - minY) * ky);
                canvas.drawRect(cx - barWidth / 2, Math.min(y, bottom), cx + barWidth / 2, bottom, paint);
                // Values use the labels text size here; AChartEngine uses the series renderer's
                // chart values text size.
                if (s < renderer.getSeriesRendererCount() && renderer.getSeriesRendererAt(s).isDisplayChartValues()) {
                    canvas.drawText(String.valueOf(series.getY(i)), cx, y - 4, paint);
                }
            }
        }
        paint.setColor(0xFF666666);
        // Only an x axis line is drawn; AChartEngine also draws the y axis with its labels and, as
        // set, grid and legend.
        canvas.drawLine(left, bottom, right, bottom, paint);
        for (Map.Entry<Double, String> label : renderer.getTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), (float) (left + (label.getKey() - minX) * kx), bottom + renderer.getLabelsTextSize() + renderer.getXLabelsPadding() / 2, paint);
        }
        if (renderer.getChartTitle() != null) canvas.drawText(renderer.getChartTitle(), width / 2f, renderer.getLabelsTextSize(), paint);
    }
}
