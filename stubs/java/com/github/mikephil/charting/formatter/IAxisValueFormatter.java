// Stand-in for MPAndroidChart 3.0.x (not served in the registry; a Canvas renderer): called members only.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 坐标轴标签的格式化。
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
