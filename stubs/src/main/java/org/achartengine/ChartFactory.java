// Stands in for AChartEngine 1.x: makes chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {
    private ChartFactory() {
    }

    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        // No dataset/renderer series-count check; AChartEngine throws IllegalArgumentException on
        // mismatch.
        return new GraphicalView(context, new BarChart(dataset, renderer, type));
    }
}
