/*
 * Feeds one card of a vehicle-condition list into a multi-type RecyclerView adapter. getItemType
 * returns filedType, so filedType picks the chart layout (bar by default), while type tells which
 * measure the card shows. The two constant groups share numbers: TYPE_HUNDRED_OIL and
 * TYPE_LINE_CHART are both 2. A constant must only be compared against its own field.
 */
package com.jallalor.cly4g.bean.carcondition;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jallalor.cly4g.bean.TravelCycleStatisticsChild;

import java.util.List;

public class CarConditionRecord implements MultiItemEntity {
    // 里程
    public static final int TYPE_MILES = 1;
    // 最高/均车速
    public static final int TYPE_SPEED = 4;
    // 油耗
    public static final int TYPE_OIL = 5;
    public static final int TYPE_OIL_MONEY = 3;
    // 百公里油耗
    public static final int TYPE_HUNDRED_OIL = 2;
    // 折线图
    public static final int TYPE_LINE_CHART = 2;
    /**
     * Measure codes that continue after TYPE_OIL (5).
     */
    public static final int MAX_SPEED = 6;
    public static final int AVG_SPEED = 7;
    // 柱状图
    public static final int TYPE_BAR_CHART = 1;
    public static final int TYPE_LINES_CHART = 3;

    /**
     * Starts as TYPE_BAR_CHART, so a record whose filedType is never set uses the bar layout.
     */
    private int filedType = TYPE_BAR_CHART;
    private String title;
    private int type;
    private List<TravelCycleStatisticsChild> chartData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TravelCycleStatisticsChild> getChartData() {
        return chartData;
    }

    public void setChartData(List<TravelCycleStatisticsChild> chartData) {
        this.chartData = chartData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFiledType() {
        return filedType;
    }

    public void setFiledType(int filedType) {
        this.filedType = filedType;
    }

    /**
     * Returns the layout kind the adapter uses to pick a view type, not the measure held in type.
     */
    @Override
    public int getItemType() {
        return filedType;
    }
}
