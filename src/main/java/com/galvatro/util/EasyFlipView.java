package com.galvatro.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card that shows one of two sides and flips between them. As in the EasyFlipView library the
 * layouts name, the first child is the back side and the second the front side; the front side
 * shows first. A flip turns the view half-way round in half the flip duration, swaps the visible
 * side and turns it back.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    private static final int DEFAULT_FLIP_DURATION = 400;

    private FlipState currentFlipState = FlipState.FRONT_SIDE;
    private int flipDuration = DEFAULT_FLIP_DURATION;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public FlipState getCurrentFlipState() {
        return currentFlipState;
    }

    /** Shows the other side, animated over the flip duration (at once when it is 0). */
    public void flipTheView() {
        currentFlipState = currentFlipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        if (flipDuration <= 0) {
            animate().cancel();
            setRotationY(0f);
            showSide();
            return;
        }
        animate().rotationY(90f).setDuration(flipDuration / 2).withEndAction(() -> {
            showSide();
            setRotationY(-90f);
            animate().rotationY(0f).setDuration(flipDuration / 2).start();
        }).start();
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        View back = getChildAt(0);
        View front = getChildAt(1);
        boolean frontShown = currentFlipState == FlipState.FRONT_SIDE;
        front.setVisibility(frontShown ? VISIBLE : GONE);
        back.setVisibility(frontShown ? GONE : VISIBLE);
    }
}
