/*
 * Binds the bottom sheet fragment's views, drawables and peek-height dimension from the inflated
 * layout, and wires the handle's click to onBottomSheetArrowClick. The constructor runs when the
 * fragment calls ButterKnife.bind, and unbind runs through the Unbinder that call returns.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardBottomSheetFragment_ViewBinding implements Unbinder {
    private LeaderBoardBottomSheetFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View behaviorBarView;

    @UiThread
    public LeaderBoardBottomSheetFragment_ViewBinding(final LeaderBoardBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the message names both the field and the click method that
        // need it.
        view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
        target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
        behaviorBarView = view;
        // The debouncing listener ignores taps arriving in quick succession, so one tap collapses
        // the sheet once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomSheetArrowClick();
            }
        });
        target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_recycler_view, "field 'mGroupsRecyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Dimension converted to whole pixels for setPeekHeight.
        target.mBottomSheetPeakHeight = resources.getDimensionPixelSize(R.dimen.dimen_250dp);
        target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaderBoardBottomSheetFragment target = this.target;
        // A second unbind throws, which is why the fragment nulls its Unbinder after the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views and the click listener are cleared; drawables and the dimension keep their
        // values.
        target.mIvBottomSheetBehaviorBar = null;
        target.mGroupsRecyclerView = null;

        behaviorBarView.setOnClickListener(null);
        behaviorBarView = null;
    }
}
