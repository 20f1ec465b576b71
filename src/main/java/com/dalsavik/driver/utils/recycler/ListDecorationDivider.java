/*
 * getItemOffsets reserves the divider's intrinsic height below each row that is not last, and
 * onDraw paints the divider into that gap for each attached child, across the parent's width
 * inside its left and right padding; both go through isLast, so the reserved space and the drawing
 * match.
 */
package com.dalsavik.driver.utils.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider below every row but the last. A null divider draws nothing.
 */
public class ListDecorationDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ListDecorationDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider != null && !isLast(view, parent)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Placed below the child's bottom margin, so the divider fills the offset gap instead
            // of covering the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter each row counts as last, so nothing is reserved or drawn.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
