/*
 * Leaves height pixels under every item except the last in getItemOffsets and fills those strips
 * in onDraw, spanning the list's width inside its horizontal padding.
 */
package com.pelvatix.tms.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分隔：每项下方留出 height 像素并涂上浅灰色，最后一项不留
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One pixel, not dp, so the line gets physically thinner on denser screens.
     */
    private static final int DEFAULT_HEIGHT = 1;

    private final int height;
    private final Paint paint = new Paint();

    public LineItemDecoration() {
        this(DEFAULT_HEIGHT);
    }

    public LineItemDecoration(int height) {
        this.height = height;
        paint.setColor(Color.parseColor("#F2F2F2"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view without an adapter position still gets the gap; only the item at count - 1 gets
        // none, e.g. 5 items leave gaps under positions 0 to 3.
        if (position == RecyclerView.NO_POSITION || position < count - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Unlike the offsets, views without a position are not painted, so their gap stays
            // blank.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin and follows translationY, so the line moves with its
            // item during animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
