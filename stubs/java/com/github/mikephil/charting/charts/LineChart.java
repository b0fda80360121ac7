// Stand-in for MPAndroidChart 3.0.x (not served in the registry; a Canvas renderer): called members only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图。每个数据集画一条折线（可带填充、圆点、数值），加上网格、坐标轴标签、图例和描述；
 * 可横向拖动可见区间，点击选中最近的数据点并画出高亮线和标记。
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    /**
     * Only stored: a drag stops as soon as the finger lifts. The library continues the scroll with
     * fling deceleration after a drag when this flag is on.
     */
    private boolean mDragDecelerationEnabled = true;
    /**
     * The two scale flags are only stored: this stub has no pinch or double-tap zoom. In
     * MPAndroidChart these flags allow zooming along each axis.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mVisibleXRangeMinimum = Float.NaN;
    /**
     * x value at the left edge of the visible range; NaN shows the range from the first value.
     */
    private float mLowX = Float.NaN;

    private final float mMinOffset = Utils.convertDpToPixel(15f);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /**
     * The widest x range shown at once; a longer series is scrolled by dragging.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /**
     * The narrowest x range shown at once.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /**
     * Moves the left edge of the visible range to xValue, as far as the data allows.
     */
    public void moveViewToX(float xValue) {
        mLowX = xValue;
        invalidate();
    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
        mLowX = Float.NaN;
    }

    @Override
    public float getYChartMin() {
        calcMinMax();
        return Math.min(mAxisLeft.getAxisMinimum(), mAxisRight.getAxisMinimum());
    }

    public float getYChartMax() {
        calcMinMax();
        return Math.max(mAxisLeft.getAxisMaximum(), mAxisRight.getAxisMaximum());
    }

    /**
     * The x value at the left edge of the visible range.
     */
    public float getLowestVisibleX() {
        calcMinMax();
        return lowX();
    }

    /**
     * The x value at the right edge of the visible range.
     */
    public float getHighestVisibleX() {
        calcMinMax();
        return lowX() + visibleRange();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void calcMinMax() {
        if (!hasData()) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes are scaled from the y range of all data sets, unlike the library, where each
        // axis is scaled from the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float visibleRange() {
        float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float range = full;
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0) {
            range = Math.min(range, mVisibleXRangeMaximum);
        }
        if (!Float.isNaN(mVisibleXRangeMinimum)) {
            range = Math.max(range, Math.min(full, mVisibleXRangeMinimum));
        }
        return range;
    }

    private float lowX() {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum() - visibleRange();
        float low = Float.isNaN(mLowX) ? min : mLowX;
        return Math.max(min, Math.min(max, low));
    }

    private float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - lowX()) / visibleRange() * mViewPortHandler.contentWidth();
    }

    private float pixelY(float y) {
        // Every set is placed on the left axis scale whatever its axis dependency, unlike the
        // library, which maps right-dependent sets with the right axis.
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        return mViewPortHandler.contentBottom() - (y - min) / (max - min) * mViewPortHandler.contentHeight();
    }

    // ---- layout ---------------------------------------------------------------------------------

    private void calculateOffsets() {
        float left = mMinOffset + mExtraLeftOffset;
        float right = mMinOffset;
        float top = mMinOffset + mExtraTopOffset;
        float bottom = mMinOffset + mExtraBottomOffset;

        if (mLegend.isEnabled() && mLegend.getVerticalAlignment() != Legend.LegendVerticalAlignment.CENTER) {
            mTextPaint.setTextSize(mLegend.getTextSize());
            float height = Math.max(mLegend.getFormSize(), textHeight()) + mLegend.getYOffset() * 2;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            float height = textHeight() + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float textHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTypeface(axis.getTypeface());
        float width = 0;
        for (float value : axisValues(axis, axis.getAxisMinimum(), axis.getAxisMaximum())) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width;
    }

    /**
     * Label positions between min and max: about labelCount of them at a rounded step that is
     * never finer than the granularity.
     */
    private static float[] axisValues(AxisBase axis, float min, float max) {
        double range = Math.abs(max - min);
        int labelCount = axis.getLabelCount();
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[0];
        }
        double interval = roundToNextSignificant(range / labelCount);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return new float[0];
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= last + interval * 1e-6; v += interval) {
            values.add((float) (v == 0 ? 0 : v));
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    // ---- drawing --------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calcMinMax();
        calculateOffsets();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mViewPortHandler.getContentRect(), mPaint);
        }
        drawGridAndAxisLines(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mViewPortHandler.getContentRect(), mPaint);
        }

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i));
        }
        drawHighlight(canvas);
        canvas.restoreToCount(clip);

        for (int i = 0; i < sets.size(); i++) {
            drawValues(canvas, sets.get(i), i);
        }
        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void drawGridAndAxisLines(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float x : axisValues(mXAxis, lowX(), lowX() + visibleRange())) {
                canvas.drawLine(pixelX(x), top, pixelX(x), bottom, mPaint);
            }
        }
        // Horizontal grid lines come only from the left axis; the library also draws the right
        // axis's grid lines when they are enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            for (float y : axisValues(mAxisLeft, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum())) {
                canvas.drawLine(left, pixelY(y), right, pixelY(y), mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position != XAxis.XAxisPosition.BOTTOM && position != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(left, top, right, top, mPaint);
            }
            if (position != XAxis.XAxisPosition.TOP && position != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(left, bottom, right, bottom, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(right, top, right, bottom, mPaint);
        }
    }

    /**
     * Number of leading entries drawn while animateX runs.
     */
    private int drawnCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = drawnCount(set);
        if (count == 0) {
            return;
        }
        // Entries are always joined by straight segments; the library also draws a set in its
        // cubic, horizontal-bezier or stepped mode.
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                mPath.moveTo(pixelX(e.getX()), pixelY(e.getY()));
            } else {
                mPath.lineTo(pixelX(e.getX()), pixelY(e.getY()));
            }
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            float fillY = pixelY(set.getFillFormatter().getFillLinePosition(set, this));
            Path fill = new Path(mPath);
            fill.lineTo(pixelX(set.getEntryForIndex(count - 1).getX()), fillY);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                Rect bounds = new Rect();
                mViewPortHandler.getContentRect().roundOut(bounds);
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(mPath, mPaint);

        // Circles are drawn for every set and their hole is always white. The library skips
        // circles when they are turned off for a set and paints the hole in the set's hole color.
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            mPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
            }
        }
    }

    private void drawValues(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(set.getValueTextSize());
        mTextPaint.setTypeface(set.getValueTypeface());
        mTextPaint.setColor(set.getValueTextColor());
        // Every drawn entry in bounds gets a value label. The library shows values only while
        // fewer entries than the chart's maximum visible count are in view.
        int count = drawnCount(set);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY()) - set.getCircleRadius() - Utils.convertDpToPixel(2f);
            if (mViewPortHandler.isInBounds(x, pixelY(e.getY()))) {
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
                canvas.drawText(text, x, y, mTextPaint);
            }
        }
    }

    private Entry highlightedEntry() {
        if (mHighlight == null || mData == null) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX()) {
                return e;
            }
        }
        return null;
    }

    private void drawHighlight(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = pixelX(e.getX());
        float y = pixelY(e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
        }
        // The horizontal line is always drawn, at the fixed 0.5 dp width set above. The library
        // draws it only when the set's horizontal indicator is on, and uses the set's highlight
        // line width.
        canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawAxisLabels(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(mXAxis.getTextSize());
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setColor(mXAxis.getTextColor());
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            for (float x : axisValues(mXAxis, lowX(), lowX() + visibleRange())) {
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                // Labels are drawn only for BOTTOM, TOP and BOTH_SIDED. For TOP_INSIDE and
                // BOTTOM_INSIDE the library draws them inside the content area; this stub draws
                // none.
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, pixelX(x),
                            mViewPortHandler.contentBottom() + mXAxis.getYOffset() - metrics.ascent, mTextPaint);
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, pixelX(x),
                            mViewPortHandler.contentTop() - mXAxis.getYOffset() - metrics.descent, mTextPaint);
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, Paint.Align.RIGHT, mViewPortHandler.contentLeft() - mAxisLeft.getXOffset());
        drawYLabels(canvas, mAxisRight, Paint.Align.LEFT, mViewPortHandler.contentRight() + mAxisRight.getXOffset());
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(align);
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setColor(axis.getTextColor());
        float centre = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        for (float value : axisValues(axis, min, max)) {
            float y = mViewPortHandler.contentBottom() - (value - min) / (max - min) * mViewPortHandler.contentHeight();
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), x, y + centre, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setColor(mLegend.getTextColor());
        float formSize = mLegend.getFormSize();
        List<ILineDataSet> sets = mData.getDataSets();
        float total = 0;
        for (ILineDataSet set : sets) {
            total += formSize + mLegend.getFormToTextSpace() + mTextPaint.measureText(String.valueOf(set.getLabel()))
                    + mLegend.getXEntrySpace();
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - mLegend.getXOffset() - total;
                break;
            default:
                x = mLegend.getXOffset();
                break;
        }
        float lineHeight = Math.max(formSize, textHeight());
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mLegend.getYOffset() + mExtraTopOffset;
                break;
            case CENTER:
                top = (getHeight() - lineHeight) / 2f;
                break;
            default:
                top = getHeight() - mLegend.getYOffset() - lineHeight;
                break;
        }
        float centreY = top + lineHeight / 2f;
        for (ILineDataSet set : sets) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            switch (mLegend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + formSize / 2f, centreY, formSize / 2f, mPaint);
                    break;
                case LINE:
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                    canvas.drawLine(x, centreY, x + formSize, centreY, mPaint);
                    break;
                case EMPTY:
                    break;
                default:
                    canvas.drawRect(x, centreY - formSize / 2f, x + formSize, centreY + formSize / 2f, mPaint);
                    break;
            }
            x += formSize + mLegend.getFormToTextSpace();
            // A null label is drawn as the text "null"; the library leaves the text out for such
            // an entry.
            String label = String.valueOf(set.getLabel());
            canvas.drawText(label, x, centreY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + mLegend.getXEntrySpace();
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setColor(mDescription.getTextColor());
        canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                getHeight() - mDescription.getYOffset(), mTextPaint);
    }

    /**
     * The marker is refreshed for the highlighted entry and drawn at it while the point is inside
     * the drawing area.
     */
    private void drawMarker(Canvas canvas) {
        Entry e = highlightedEntry();
        if (mMarker == null || e == null) {
            return;
        }
        float x = pixelX(e.getX());
        float y = pixelY(e.getY());
        if (!mViewPortHandler.isInBounds(x, y)) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    // ---- touch ----------------------------------------------------------------------------------

    /**
     * Dragging sideways scrolls the visible range; a tap highlights the nearest value, and a tap
     * on the highlighted value clears it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = mDragEnabled;
                }
                if (mDragging && mViewPortHandler.contentWidth() > 0) {
                    calcMinMax();
                    mLowX = lowX() - (event.getX() - mLastX) / mViewPortHandler.contentWidth() * visibleRange();
                    invalidate();
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightAt(event.getX(), event.getY());
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightAt(float touchX, float touchY) {
        if (mViewPortHandler.contentWidth() <= 0) {
            return;
        }
        calcMinMax();
        float xValue = lowX() + (touchX - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * visibleRange();
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - xValue) * 1000f + Math.abs(pixelY(e.getY()) - touchY) / 1000f;
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        mHighlight = nearest != null && nearest.equalTo(mHighlight) ? null : nearest;
        invalidate();
    }
}
