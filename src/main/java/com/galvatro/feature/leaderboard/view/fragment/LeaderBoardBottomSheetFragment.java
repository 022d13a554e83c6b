/*
 * Shows a bottom sheet dialog whose list offers either teams or periods, and passes the user's
 * pick on to a host listener. newInstance stores the data in static fields. setupDialog then
 * inflates and binds the layout, styles the sheet, and sets its peek height and full display
 * height. Last, it builds the adapter from those static fields. The adapter reaches the host only
 * through adapterListener, which relays to whatever listener setListener stored. The sheet's state
 * callback swaps the handle icon between bar and arrow and keeps isExpanded, which the handle
 * click reads.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardFilterAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class LeaderBoardBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Shared by all instances and written only by newInstance, then read in initRecyclerView, so
     * the latest newInstance call decides what any sheet set up afterwards shows.
     */
    private static List<TeamListItem> teams;
    private static List<String> groupNames;
    private static User user;
    private static String filterType;
    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    public AppCompatImageView mIvBottomSheetBehaviorBar;
    @BindView(R.id.groups_recycler_view)
    public RecyclerView mGroupsRecyclerView;
    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    public Drawable mBottomSheetHorizontalBarDrawable;
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    public Drawable mBottomSheetDownArrowDrawable;
    /**
     * Filled in whole pixels by the binding and used as the collapsed peek height.
     */
    @BindDimen(R.dimen.dimen_250dp)
    public int mBottomSheetPeakHeight;
    /**
     * Replaced by a new adapter each time initRecyclerView runs.
     */
    public LeaderBoardFilterAdapter adapter;
    /**
     * Adapter callbacks are passed on to the fragment listener. With no listener, calls are
     * dropped and queries return 0 or null.
     */
    private LeaderBoardFilterAdapter.LeaderBoardFilterAdapterListener adapterListener = new LeaderBoardFilterAdapter.LeaderBoardFilterAdapterListener() {

        @Override
        public void onLoadMore() {
            if (listener != null)
                listener.onLoadMoreTeams();
        }

        @Override
        public int getSelectedId() {
            if (listener != null) return listener.getSelectedTeamId();
            return 0;
        }

        @Override
        public void onPeriodSelected(String period) {
            if (listener != null)
                listener.onPeriodSelected(period);
        }

        @Override
        public String getSelectedPeriod() {
            if (listener != null)
                return listener.getSelectedPeriod();
            return null;
        }

        @Override
        public void onGroupSelected(TeamListItem teamListItem) {
            if (listener != null)
                listener.onTeamSelected(teamListItem);
        }
    };
    /**
     * Taken from the sheet container in setupDialog and null before that, so the handle click only
     * works once the dialog is set up.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private Unbinder unbinder;
    /**
     * Set true at setup and then kept by the state callback; the handle click collapses the sheet
     * only while this is true.
     */
    private boolean isExpanded;
    /**
     * May stay null, in which case adapterListener drops events and answers 0 or null.
     */
    private LeaderBoardBottomSheetFragmentListener listener;
    /**
     * Captured in setupDialog and handed to the layout manager, the adapter and the display
     * lookup.
     */
    private Context context;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                isExpanded = true;
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
                isExpanded = false;
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
                isExpanded = true;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    // The arguments are kept in static fields and read when the dialog is set up.
    public static LeaderBoardBottomSheetFragment newInstance(String filterType, List<TeamListItem> teams, List<String> groupNames, User user) {
        LeaderBoardBottomSheetFragment leaderBoardBottomSheetFragment = new LeaderBoardBottomSheetFragment();
        LeaderBoardBottomSheetFragment.teams = teams;
        LeaderBoardBottomSheetFragment.groupNames = groupNames;
        LeaderBoardBottomSheetFragment.filterType = filterType;
        LeaderBoardBottomSheetFragment.user = user;
        return leaderBoardBottomSheetFragment;
    }

    /**
     * Picks the list content by filterType, ignoring case. FILTER_TYPE_GROUPS loads teams, and any
     * other value, null included, loads groupNames as periods. The other list is cleared first so
     * the adapter holds only one kind of item.
     */
    private void initRecyclerView() {
        mGroupsRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new LeaderBoardFilterAdapter(context, mGroupsRecyclerView, adapterListener, filterType, user);
        if (TeamListItem.FILTER_TYPE_GROUPS.equalsIgnoreCase(filterType)) {
            adapter.clearPeriods();
            adapter.addTeamItems(teams);
        } else {
            adapter.clearTeamItems();
            adapter.addPeriods(groupNames);
        }
        mGroupsRecyclerView.setAdapter(adapter);
    }

    /**
     * Can be called before or after the dialog is shown, since adapterListener reads this field on
     * each callback.
     */
    public void setListener(LeaderBoardBottomSheetFragmentListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    public void onBottomSheetArrowClick() {
        // The handle only collapses an expanded sheet; expanding is left to dragging.
        if (isExpanded) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The super call creates the dialog state that setContentView and the Material sheet
        // container below rely on.
        super.setupDialog(dialog, style);

        context = getContext();
        View contentView = View.inflate(context, R.layout.leader_board_bottom_sheet_layout, null);
        // Binding must precede every use of the bound fields below, including
        // mBottomSheetPeakHeight, the drawables and the recycler view.
        unbinder = ButterKnife.bind(this, contentView);
        isExpanded = true;
        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        if (window != null) {
            // design_bottom_sheet is the Material dialog's sheet container; its background is
            // swapped for the rounded-corner drawable.
            FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
        }

        // The content view's parent is that sheet container, a CoordinatorLayout child, so its
        // layout params carry the BottomSheetBehavior that receives the state callback.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        View contentViewParent = ((View) contentView.getParent());
        contentViewParent.setFitsSystemWindows(true);
        // BottomSheetBehavior.from throws IllegalArgumentException if the view is not a
        // CoordinatorLayout child with a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(contentViewParent);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Precondition: the context must be an Activity, or the cast throws ClassCastException.
        // The sheet is made as tall as the display: for example, a 1920-pixel display gives a
        // 1920-pixel sheet, which still opens at the peek height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            (((BottomSheetBehavior) layoutParams.getBehavior())).setBottomSheetCallback(bottomSheetCallback);
        }
        // layoutParams belongs to contentViewParent, so reassigning it applies the new height and
        // requests a layout.
        layoutParams.height = height;
        contentViewParent.setLayoutParams(layoutParams);

        // Runs last, once context and the bound views are ready.
        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the unbinder is nulled after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Implemented by the host to take picks and report current selections; the adapter talks to it
     * only through adapterListener.
     */
    public interface LeaderBoardBottomSheetFragmentListener {
        void onLoadMoreTeams();

        int getSelectedTeamId();

        void onPeriodSelected(String period);

        String getSelectedPeriod();

        void onTeamSelected(TeamListItem teamListItem);
    }

}
