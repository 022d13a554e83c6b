/*
 * Holds the panel's settings in fields until initializeView turns them into two child
 * FrameLayouts. After that it switches between the two layouts by swapping the top container's
 * layout params and the bottom container's visibility. The fragment manager and both fragments
 * must be given before initializeView. Height and margins set later apply at the next maximize or
 * minimize, while new fragments or tags take effect only after another initializeView.
 */
package com.galvatro.draggablePanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's copy of the DraggablePanel view (com.github.pedrovgs): a top fragment (the video)
 * over a bottom fragment (its details). Maximized, the top fragment spans the width with the
 * bottom fragment under it; minimized, the top fragment floats at half size in the bottom right
 * corner, kept off the edges by the configured margins, and the bottom fragment is hidden.
 * Dragging is not implemented; a click on the minimized top fragment maximizes it when enabled.
 */
public class DraggablePanel extends FrameLayout {

    /**
     * Used directly as a layout height, so it is in pixels; minimized, the top container gets half
     * of it, 100.
     */
    private static final int DEFAULT_TOP_FRAGMENT_HEIGHT = 200;

    private FragmentManager fragmentManager;
    private Fragment topFragment;
    private String topFragmentTag;
    private Fragment bottomFragment;
    private String bottomFragmentTag;
    private int topFragmentHeight = DEFAULT_TOP_FRAGMENT_HEIGHT;
    private int topFragmentMarginRight;
    private int topFragmentMarginBottom;
    /**
     * False by default, so a minimized panel ignores clicks until this is enabled.
     */
    private boolean clickToMaximizeEnabled;

    /**
     * Null until initializeView; maximize, minimize and the state queries check topContainer so
     * they act only once the containers exist.
     */
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    /**
     * Meaningful only once topContainer exists; initializeView leaves it false by ending in
     * maximize.
     */
    private boolean minimized;

    public DraggablePanel(Context context) {
        super(context);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setTopFragment(Fragment topFragment, String tag) {
        this.topFragment = topFragment;
        this.topFragmentTag = tag;
    }

    public void setBottomFragment(Fragment bottomFragment, String tag) {
        this.bottomFragment = bottomFragment;
        this.bottomFragmentTag = tag;
    }

    /**
     * Read again by every maximize, and halved by minimize, so a new value applies at the next
     * state change.
     */
    public void setTopViewHeight(int topFragmentHeight) {
        this.topFragmentHeight = topFragmentHeight;
    }

    /**
     * Used only by minimize, as the right and bottom margins that keep the small top container off
     * the panel's edges.
     */
    public void setTopFragmentMarginRight(int topFragmentMarginRight) {
        this.topFragmentMarginRight = topFragmentMarginRight;
    }

    public void setTopFragmentMarginBottom(int topFragmentMarginBottom) {
        this.topFragmentMarginBottom = topFragmentMarginBottom;
    }

    public void setClickToMaximizeEnabled(boolean clickToMaximizeEnabled) {
        this.clickToMaximizeEnabled = clickToMaximizeEnabled;
    }

    /**
     * Builds the two containers and attaches the fragments. The fragment manager and both
     * fragments must be set first.
     */
    public void initializeView() {
        if (fragmentManager == null) {
            throw new IllegalStateException("You have to set the support FragmentManager before initialize DraggablePanel");
        }
        if (topFragment == null || bottomFragment == null) {
            throw new IllegalStateException("You have to set top and bottom fragment before initialize DraggablePanel");
        }
        // Drops containers from an earlier call, so calling initializeView again does not stack a
        // second pair.
        removeAllViews();
        // Added before the top container, so FrameLayout draws the top container over it.
        bottomContainer = new FrameLayout(getContext());
        // The fragment transaction finds each container by its id, so each one needs a unique id.
        bottomContainer.setId(View.generateViewId());
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new FrameLayout(getContext());
        topContainer.setId(View.generateViewId());
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, topFragmentHeight, Gravity.TOP));
        topContainer.setOnClickListener(v -> {
            if (minimized && clickToMaximizeEnabled) {
                maximize();
            }
        });
        // commitAllowingStateLoss does not throw if the activity has already saved its state; the
        // fragments attach when the transaction runs, not at this line.
        fragmentManager.beginTransaction()
                .replace(topContainer.getId(), topFragment, topFragmentTag)
                .replace(bottomContainer.getId(), bottomFragment, bottomFragmentTag)
                .commitAllowingStateLoss();
        // Every initialized panel starts maximized, with the bottom container visible.
        maximize();
    }

    public void maximize() {
        if (topContainer == null) {
            return;
        }
        minimized = false;
        topContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, topFragmentHeight, Gravity.TOP));
        // Top padding equal to the top height pushes the bottom fragment's content below the top
        // container that overlaps it.
        bottomContainer.setPadding(0, topFragmentHeight, 0, 0);
        bottomContainer.setVisibility(View.VISIBLE);
    }

    public void minimize() {
        if (topContainer == null) {
            return;
        }
        minimized = true;
        // Before layout getWidth is 0, so the width falls back to wrap content. A 1080 px panel
        // with the default height gives a 540 by 100 px top container; integer division rounds
        // down, so a height of 201 also gives 100.
        LayoutParams params = new LayoutParams(getWidth() > 0 ? getWidth() / 2 : LayoutParams.WRAP_CONTENT,
                topFragmentHeight / 2, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, topFragmentMarginRight, topFragmentMarginBottom);
        topContainer.setLayoutParams(params);
        // GONE rather than INVISIBLE, so the bottom container is neither measured nor drawn while
        // minimized.
        bottomContainer.setVisibility(View.GONE);
    }

    public boolean isMaximized() {
        // Both queries return false before initializeView, so an uninitialized panel reports
        // neither state.
        return topContainer != null && !minimized;
    }

    public boolean isMinimized() {
        return topContainer != null && minimized;
    }
}
