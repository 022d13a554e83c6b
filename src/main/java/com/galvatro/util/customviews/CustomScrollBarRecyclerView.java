package com.galvatro.util.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose vertical scroll bar stays shown, so a short list of sign-in options shows
 * that more can be scrolled to.
 */
public class CustomScrollBarRecyclerView extends RecyclerView {

    public CustomScrollBarRecyclerView(Context context) {
        super(context);
        init();
    }

    public CustomScrollBarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomScrollBarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);
    }
}
