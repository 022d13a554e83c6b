/*
 * Spaces RecyclerView items on left, right and bottom, adding top space only above the first item.
 */
package com.galvatro.feature.bigAndMiniCard.itemDecorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public VerticalSpaceItemDecoration(int spacing) {
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // With spacing 16, each row's 16px bottom is the only gap to the next row, so gaps never
        // double.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.top=spacing;
        }
    }
}
