package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galvatro.R;

/**
 * A ScrollView whose parent height spec is replaced by an AT_MOST cap when maxHeight is set.
 * Content up to maxHeight sizes the view, and anything taller scrolls.
 */
public class MaxHeightScrollView extends ScrollView {
    /**
     * In pixels, because getDimensionPixelSize returns pixels. Only used when an attribute set
     * exists but lacks this attribute.
     */
    private final int defaultMaxHeight = 200;
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are not read in the layout editor preview, so maxHeight stays 0 there.
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = attributes.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight);
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthSpecs, int heightSpecs) {
        // When maxHeight is set, the incoming heightSpecs is discarded, so the parent's own limit
        // never applies here.
        if (maxHeight > 0) {
            heightSpecs = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpecs, heightSpecs);
    }

}
