// Stand-in for MPAndroidChart 3.0.x (not served in the registry; a Canvas renderer): called members only.
package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * 折线图向格式化器提供的信息。
 */
public interface LineDataProvider {
    /**
     * The lowest y value the chart shows (the bottom of the y axis).
     */
    float getYChartMin();
}
