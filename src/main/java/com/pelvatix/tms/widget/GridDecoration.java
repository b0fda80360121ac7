/*
 * Leaves a gap of size pixels after each cell and paints it: getItemOffsets splits the vertical
 * gaps across the columns and puts a gap under every cell, and onDraw fills those gaps with one
 * paint. The column comes from the adapter position modulo spanCount, which matches the layout
 * when each item takes one span.
 */
package com.pelvatix.tms.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：每格右侧和下方画 size 像素的浅灰线（最右一列不画右线）
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final int spanCount;
    private final Paint paint = new Paint();

    public GridDecoration(int size, int spanCount) {
        this.size = size;
        // Clamped to at least 1 so the modulo below never divides by zero.
        this.spanCount = Math.max(1, spanCount);
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // 每列分摊竖线宽度，使各列宽度一致
        int left = column * size / spanCount;
        // With size 6 and 3 columns, (left, right) is (0, 4), (2, 2), (4, 0): each column gives up
        // 4 px, and each pair of neighbors adds up to the 6 px gap.
        int right = size - (column + 1) * size / spanCount;
        outRect.set(left, 0, right, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int column = position % spanCount;
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            // The bottom strip also reaches across the right gap for every column but the last, so
            // the corner where lines cross is filled too.
            int bottom = child.getBottom();
            // 下方横线
            c.drawRect(left, bottom, right + (column < spanCount - 1 ? size : 0), bottom + size, paint);
            // 右侧竖线
            if (column < spanCount - 1) {
                // The strip starts at the cell's right edge and is size wide, which equals the gap
                // because the two neighbors' offsets add up to size.
                c.drawRect(right, top, right + size, bottom, paint);
            }
        }
    }
}
