// Stand-in for MPAndroidChart 3.0.x (not served in the registry; a Canvas renderer): called members only.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * x 轴。
 */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
