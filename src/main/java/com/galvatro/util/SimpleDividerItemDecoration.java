/*
 * Draws one drawable line under each attached child of a RecyclerView, spanning the parent's width
 * inside its horizontal padding. The lines are drawn in onDrawOver, after the items, so they sit
 * on top of them. getItemOffsets is not overridden, so no room is reserved for the line.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * Sets up a simple divider decorator that draws a divider below each item.
     */
    public SimpleDividerItemDecoration(Context context) {

        //initializes the divider drawable
        divider = ContextCompat.getDrawable(context, R.drawable.user_role_line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0 ; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
