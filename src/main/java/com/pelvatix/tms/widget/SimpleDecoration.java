/*
 * Divider decoration for a vertical RecyclerView. getItemOffsets reserves a gap below every item
 * except the last, and onDraw fills a bar of the given colour inside that gap, inset by the
 * margins. A colour of 0 skips drawing and leaves only blank space. Margins set with setLineMargin
 * take effect in the offsets only at the next layout pass.
 */
package com.pelvatix.tms.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分隔线：颜色 color、高度 height，可设左右上下留白；color 为 0 时只留空隙
 */
public class SimpleDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public SimpleDecoration(int color, int height) {
        this.height = height;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 分隔线的留白：左右为线两端缩进，上下为线与上下两项之间的距离
     */
    public void setLineMargin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with NO_POSITION still get the gap. With 5 items, positions 0 to 3 get marginTop +
        // height + marginBottom below them and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, marginTop + height + marginBottom);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so nothing would show anyway.
        if (paint.getColor() == 0) {
            return;
        }
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts marginTop below the child's bottom edge plus its layout bottom
            // margin, and it follows translationY so it moves with an animating item.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY()) + marginTop;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
