/*
 * Reserves space above every row but the first and draws the divider in that space, so lines
 * appear only between rows. Both callbacks test the adapter position the same way, so views with
 * no position, such as ones being removed, get neither space nor line.
 */
package com.veltelix.lite.parent.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the given drawable, at its intrinsic height, between the rows of a vertical list. */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerDecoration(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn across the list's padded width, ending at the child's top: with a 2 px divider
            // and a child top of 100, the bounds run from 98 to 100.
            if (parent.getChildAdapterPosition(child) > 0) {
                int bottom = child.getTop();
                divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
