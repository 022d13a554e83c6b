/*
 * Caps the RecyclerView's measured height at maxHeight. maxHeight comes from the layout attribute
 * or from setMaxHeight. While it is positive, the parent's height spec is swapped for an AT_MOST
 * spec of that size; otherwise the parent's spec passes through unchanged.
 */
package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MaxHeightControlRecyclerView extends RecyclerView {
    private int maxHeight;

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightControlRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which come back as
        // negative values, so they leave the cap off. Without the attribute, maxHeight keeps its
        // field default of 0.
        maxHeight = attrs.getLayoutDimension(R.styleable.MaxHeightControlRecyclerView_maxHeight, maxHeight);
        attrs.recycle();
    }

    public MaxHeightControlRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public MaxHeightControlRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets short lists wrap their content and stops taller ones at maxHeight. For
        // example, maxHeight 600 gives AT_MOST 600.
        int measureSpecMode = maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) :
                heightSpec;
        super.onMeasure(widthSpec, measureSpecMode);
    }

    /**
     * No layout is requested here, so the new cap applies the next time the view is measured.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
