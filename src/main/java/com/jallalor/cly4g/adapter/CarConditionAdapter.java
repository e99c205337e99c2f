/*
 * Renders each CarConditionRecord as a chart whose layout is chosen by the item's view type: 1
 * gives a bar chart, 2 a single line, and 3 a chart with average and maximum speed lines. For
 * every row, convert sets the title, then initChartAll applies the shared chart behaviour,
 * initXYChart configures axes, marker and legend, and one of three data methods builds and sets
 * the data. The record's own type value, separate from the view type, picks which metric is
 * plotted and its colours. The time and dayOrMonth fields, given in the constructor or
 * setTimeShow, feed the x-axis formatter and the marker of every chart bound afterwards.
 */
package com.jallalor.cly4g.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.MyAxisValueFormatter;
import com.jallalor.bid.utils.chart.XYMarkerView;
import com.jallalor.cly4g.bean.TravelCycleStatisticsChild;
import com.jallalor.cly4g.bean.carcondition.CarConditionRecord;

import java.util.ArrayList;
import java.util.List;

public class CarConditionAdapter extends BaseMultiItemQuickAdapter<CarConditionRecord, BaseViewHolder> {
    /**
     * Passed to the x-axis formatter and the marker when a row is bound.
     */
    private int dayOrMonth;
    private String time;
    /**
     * Overwritten on each bind, so it only holds the axis of the last bound chart.
     */
    private XAxis xAxis;

    public CarConditionAdapter(List<CarConditionRecord> result, String time, int dayOrMonth) {
        super(result);
        this.time = time;
        this.dayOrMonth = dayOrMonth;
        // View types 2 and 3 share one line-chart layout; convert tells them apart and fills it
        // differently.
        addItemType(1, R.layout.adapter_carcondition_type_bar_chart);
        addItemType(2, R.layout.adapter_carcondition_type_line_chart);
        addItemType(3, R.layout.adapter_carcondition_type_line_chart);
    }

    /**
     * Only stores the values; charts already on screen keep their old formatter and marker until
     * they are bound again.
     */
    public void setTimeShow(String time, int dayOrMonth) {
        this.time = time;
        this.dayOrMonth = dayOrMonth;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarConditionRecord item) {
        // The holder's view type, not item.getType(), selects the branch; an unknown view type
        // leaves the row untouched, title included.
        switch (helper.getItemViewType()) {
            case 1:
                BarChart barChart = helper.getView(R.id.barChartCarCondition);
                TextView tvBarTitle = helper.getView(R.id.tvCarConditionBarTitle);
                tvBarTitle.setText(item.getTitle());
                initChartAll(barChart);
                initXYChart(barChart, item.getChartData(), item.getType());
                getBarChartData(item.getChartData(), item.getTitle(), barChart, item.getType());
                break;
            case 2:
                LineChart oilConsume100 = helper.getView(R.id.lineChartCarCondition);
                TextView tvTitle = helper.getView(R.id.tvCarConditionBarTitle);
                tvTitle.setText(item.getTitle());
                initChartAll(oilConsume100);
                initXYChart(oilConsume100, item.getChartData(), item.getType());
                getSingleLineChartData(item.getChartData(), item.getTitle(), oilConsume100, item.getType());
                break;
            case 3:
                LineChart mileChart = helper.getView(R.id.lineChartCarCondition);
                TextView tvCarConditionBarTitle = helper.getView(R.id.tvCarConditionBarTitle);
                tvCarConditionBarTitle.setText(item.getTitle());
                initChartAll(mileChart);
                initXYChart(mileChart, item.getChartData(), item.getType());
                // The double-line branch plots max and average speed whatever the record's type,
                // but that type still reaches the marker and the legend.
                getLinesChartData(item.getChartData(), item.getTitle(), mileChart, item.getType());
                break;
            default:
                break;
        }
    }

    /**
     * 初始化影藏图表的基本信息
     *
     * @param chart 图表
     */
    private void initChartAll(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false);
        //是否可拖动
        chart.setDragEnabled(false);
        //是否可缩放
        chart.setScaleEnabled(false);
        chart.setDrawBorders(false); //是否绘制边框
        chart.setDrawGridBackground(false); //设置网格背景
        // Runs on every bind, so a row scrolled back into view animates its values again over 1.5
        // seconds.
        chart.animateY(1500);
    }

    /**
     * 初始化图表的x轴y轴网格显示
     *
     * @param chart 图表
     */
    private void initXYChart(BarLineChartBase chart, List<TravelCycleStatisticsChild> chartData, int type) {
        // chartData must be non-empty, because its first and last entries set the x range; an
        // empty list throws IndexOutOfBoundsException, and the entries are expected in ascending x
        // order. For example, x values 1 to 31 give an axis from 0.5 to 31.5, leaving half a step
        // on each side so the end bars and points are not cut off.
        xAxis = chart.getXAxis();
        //值轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //网格线不显示
        xAxis.setDrawGridLines(false);
        //x轴间隔
        xAxis.setGranularity(1F);
        //值轴颜色
        xAxis.setTextColor(Color.parseColor("#666666"));
        //字体大小
        xAxis.setTextSize(10f);
        //格式化值
        MyAxisValueFormatter myAxisValueFormatter = new MyAxisValueFormatter(dayOrMonth);
        // Rebuilt on every bind so the labels always follow the current dayOrMonth.
        xAxis.setValueFormatter(myAxisValueFormatter);

        //最大显示数量
        if (chartData.size() > 11){
            // With more than 11 points, exactly 11 labels are forced evenly across the range. With
            // 11 or fewer, 11 is only an upper limit and the labels stay on the whole steps set by
            // the granularity of 1.
            xAxis.setLabelCount(11, true);
        }else {
            xAxis.setLabelCount(11, false);
        }
        //x轴最小值
        xAxis.setAxisMinimum(chartData.get(0).getxData() - 0.5f);
        //x轴最大值
        xAxis.setAxisMaximum(chartData.get(chartData.size() -1).getxData() + 0.5f);

        //设置距离轴的位置
        xAxis.setYOffset(5f);
        // 只有true的时候才能设置ValueFormatter的setValueFormatter才能生效
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLinesBehindData(true);

        // Only the left axis is shown, and every data set built in this adapter is attached to it.
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        //不显示右y轴
        rightAxis.setEnabled(false);
        //左y轴显示数量
        leftAxis.setLabelCount(6, false);
        //左y轴值位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //不显示轴
        leftAxis.setDrawAxisLine(false);
        //Y轴底部不留空白
        leftAxis.setSpaceBottom(0);
        //显示被绘制成零的线
        leftAxis.setDrawZeroLine(true);

        //虚线，
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Fixes the bottom of the value axis at zero, so negative values fall below the visible
        // area.
        leftAxis.setAxisMinimum(0.0f);

        // A new marker is built on each bind from the current time, metric type and dayOrMonth;
        // setChartView links it to this chart.
        XYMarkerView xyMarkerView = new XYMarkerView(getContext(), time, type, dayOrMonth, chart);
        xyMarkerView.setChartView(chart);
        // 设置mark标签
        chart.setMarker(xyMarkerView);

        //折线标签显示
        Legend l = chart.getLegend();
        //位于图表底部
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //居中对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //水平方向排列标签
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        //设置图例字体颜色
        l.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_little_66666));
        //设置图例图标大小
        l.setFormSize(8f);
        //设置字体大小
        l.setTextSize(11f);
        l.setXEntrySpace(16f);
        //是否展示标示图
        if (type == 4) {
            // The legend appears only for type 4; every other type hides it, including the
            // double-line chart unless its record has type 4.
            l.setEnabled(true);
        } else {
            l.setEnabled(false);
        }
    }

    /**
     * 设置柱形图数据
     *
     * @param result    数据源
     * @param barTitle  标题
     * @param barChart  条形图
     */
    private void getBarChartData(List<TravelCycleStatisticsChild> result, String barTitle, BarChart barChart, int type) {
        // Type 1 plots getMileage and type 3 plots getFuelCost, each cast to float; any other type
        // adds no entries and leaves an empty bar set.
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (type == 1) {
                barEntries.add(new BarEntry(result.get(i).getxData(), (float) result.get(i).getMileage()));
            } else if (type == 3) {
                barEntries.add(new BarEntry(result.get(i).getxData(), (float) result.get(i).getFuelCost()));
            }
        }

        BarData barData = new BarData();
        BarDataSet barDataSet = new BarDataSet(barEntries, barTitle);
        // Values are not printed on the bars, so the value text colour and size below only matter
        // if value drawing is turned on.
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);//选中点
        //设置柱形图上的数字文字颜色
        barDataSet.setValueTextColor(getContext().getResources().getColor(R.color.color_text_FF9F50));
        barDataSet.setValueTextSize(10);
        // Other types keep the data set's default colour.
        if (type == 1) {
            barDataSet.setColor(getContext().getResources().getColor(R.color.color_text_FF9F50));
        } else if (type == 3) {
            barDataSet.setColor(getContext().getResources().getColor(R.color.color_text_54A9EF));
        }
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        //设置柱形图宽度
        barData.setBarWidth(0.4f);
        barData.addDataSet(barDataSet);
        // With x steps of 1, the bar width of 0.4 set above fills 40% of each step and leaves a
        // gap between neighbouring bars.
        barChart.setData(barData);
    }

    /**
     * 设置单条折线图
     *
     * @param result       数据源
     * @param lineTitle    标题
     * @param lineChart    折线图
     */
    private void getSingleLineChartData(List<TravelCycleStatisticsChild> result, String lineTitle, LineChart lineChart, int type) {
        ArrayList<Entry> singleLineEntries = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // Type 2 plots getFuelConsume100, type 4 getMaxSpeed and type 5 getFuelConsume; any
            // other type leaves the set empty.
            if (type == 2) {
                singleLineEntries.add(new Entry(result.get(i).getxData(), (float) result.get(i).getFuelConsume100()));
            } else if (type == 4) {
                singleLineEntries.add(new Entry(result.get(i).getxData(), (float) result.get(i).getMaxSpeed()));
            } else if (type == 5) {
                singleLineEntries.add(new Entry(result.get(i).getxData(), (float) result.get(i).getFuelConsume()));
            }
        }

        LineData singleLineData = new LineData();
        // The record title becomes the data set's label, which is shown only when the legend is
        // enabled.
        LineDataSet singleLineDataSet = new LineDataSet(singleLineEntries, lineTitle);
        singleLineDataSet.setDrawValues(false);
        singleLineDataSet.setHighlightEnabled(true);//选中点
        //设置折线图上的数字文字颜色
        singleLineDataSet.setValueTextColor(getContext().getResources().getColor(R.color.color_text_FF9F50));
        singleLineDataSet.setValueTextSize(10);

        //设置折线图左还是右
        singleLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置模式为直线
        singleLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置折线的宽度
        singleLineDataSet.setLineWidth(2f);
        //设置圆球内部空心
        singleLineDataSet.setDrawCircleHole(true);
        //设置圆球半径
        singleLineDataSet.setCircleRadius(4.5f);
        //设置圆球内部空心颜色
        singleLineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.white_1));

        //设置圆球内部空心半径
        singleLineDataSet.setCircleHoleRadius(2.5f);
        // Types 2 and 5 fill the area under the line with their own gradient drawable, while type
        // 4 draws the line alone.
        if (type == 2) {
            singleLineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_text_00C974));
            singleLineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.color_text_00C974));
            //设置折线图填充
            singleLineDataSet.setDrawFilled(true);
            singleLineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradient_cly_oil_hundred));
        } else if (type == 4) {
            singleLineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_text_FF9F50));
            singleLineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.color_text_FF9F50));
            singleLineDataSet.setDrawFilled(false);
        } else if (type == 5) {
            singleLineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_text_54A9EF));
            singleLineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.color_text_54A9EF));
            singleLineDataSet.setDrawFilled(true);
            singleLineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradient_cly_oil_total));
        }

        singleLineData.addDataSet(singleLineDataSet);
        lineChart.setData(singleLineData);
    }

    /**
     * 设置双条折线图
     *
     * @param result       数据源
     * @param lineTitle    标题
     * @param mileageChart    折线图
     */
    private void getLinesChartData(List<TravelCycleStatisticsChild> result, String lineTitle, LineChart mileageChart, int type) {
        // Both lists take each record's x value, so the two lines line up point for point.
        ArrayList<Entry> maxSpeedEntries = new ArrayList<>();
        ArrayList<Entry> avgSpeedEntries = new ArrayList<>();
        //设置数据源
        for (int i = 0; i < result.size(); i++) {
            maxSpeedEntries.add(new Entry(result.get(i).getxData(), (float) result.get(i).getMaxSpeed()));
            avgSpeedEntries.add(new Entry(result.get(i).getxData(), (float) result.get(i).getAvgSpeed()));
        }

        LineData mileageLineData = new LineData();
        // The two sets have fixed labels and identical styling, and differ only in their colour
        // resources.
        LineDataSet maxSpeedLineDataSet = new LineDataSet(maxSpeedEntries, "最高车速");
        maxSpeedLineDataSet.setDrawValues(false);
        maxSpeedLineDataSet.setHighlightEnabled(true);
        //设置折线图上的数字文字颜色
        maxSpeedLineDataSet.setValueTextColor(getContext().getResources().getColor(R.color.color_text_FF9F50));
        maxSpeedLineDataSet.setValueTextSize(10);
        //设置折线图左还是右
        maxSpeedLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置模式为直线
        maxSpeedLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置折线的宽度
        maxSpeedLineDataSet.setLineWidth(2f);
        //设置圆球内部空心
        maxSpeedLineDataSet.setDrawCircleHole(true);
        //设置圆球半径
        maxSpeedLineDataSet.setCircleRadius(4.5f);
        //设置圆球内部空心颜色
        maxSpeedLineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.white_1));
        //设置圆球内部空心半径
        maxSpeedLineDataSet.setCircleHoleRadius(2.5f);
        maxSpeedLineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_text_FF9F50));
        maxSpeedLineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.color_text_FF9F50));
        maxSpeedLineDataSet.setDrawFilled(false);


        LineDataSet avgSpeedLineDataSet = new LineDataSet(avgSpeedEntries, "平均车速");
        avgSpeedLineDataSet.setDrawValues(false);
        avgSpeedLineDataSet.setHighlightEnabled(true);//选中点
        //设置折线图上的数字文字颜色
        avgSpeedLineDataSet.setValueTextColor(getContext().getResources().getColor(R.color.color_text_FF9F50));
        avgSpeedLineDataSet.setValueTextSize(10);
        //设置折线图左还是右
        avgSpeedLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置模式为直线
        avgSpeedLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置折线的宽度
        avgSpeedLineDataSet.setLineWidth(2f);
        //设置圆球内部空心
        avgSpeedLineDataSet.setDrawCircleHole(true);
        //设置圆球半径
        avgSpeedLineDataSet.setCircleRadius(4.5f);
        //设置圆球内部空心颜色
        avgSpeedLineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.white_1));
        //设置圆球内部空心半径
        avgSpeedLineDataSet.setCircleHoleRadius(2.5f);
        avgSpeedLineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_text_00C974));
        avgSpeedLineDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.color_text_00C974));
        avgSpeedLineDataSet.setDrawFilled(false);

        // The average set is added first, so it is listed first in the legend and the maximum line
        // is drawn over it where they cross.
        mileageLineData.addDataSet(avgSpeedLineDataSet);
        mileageLineData.addDataSet(maxSpeedLineDataSet);
        mileageChart.setData(mileageLineData);
    }
}
