/*
 * Binds LeaderBoardFragment's views and string resources from its inflated layout, on top of the
 * bindings made by the LoadDataFragment base binding class. The constructor runs the base bindings
 * first, then looks up each view by id and reads the strings. unbind clears this class's view
 * fields and then calls the base unbind, reversing the order of binding.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LeaderBoardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, and used to detect a second unbind.
     */
    private LeaderBoardFragment target;

    @UiThread
    public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
        // Base bindings run first so inherited fields are ready before this class's own.
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, naming the field in the message.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.leader_board_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
        target.mGroupsLayout = Utils.findRequiredViewAsType(source, R.id.groups_layout, "field 'mGroupsLayout'", ConstraintLayout.class);
        target.mTimeMonthLayout = Utils.findRequiredViewAsType(source, R.id.time_month, "field 'mTimeMonthLayout'", ConstraintLayout.class);
        target.mCurrentUserLayout = Utils.findRequiredViewAsType(source, R.id.current_user_layout, "field 'mCurrentUserLayout'", RelativeLayout.class);
        target.mLeaderBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.leader_board_list, "field 'mLeaderBoardRecyclerView'", RecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mFilterGroupTitleTV = Utils.findRequiredViewAsType(source, R.id.group, "field 'mFilterGroupTitleTV'", AppCompatTextView.class);
        target.mFilterTimeTitleTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'mFilterTimeTitleTV'", AppCompatTextView.class);
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class);
        target.mPeriodMonth = Utils.findRequiredViewAsType(source, R.id.period, "field 'mPeriodMonth'", AppCompatTextView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
        target.mSmartBitesScoreTV = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mSmartBitesScoreTV'", AppCompatTextView.class);
        target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
        target.mCurrentUserBG = Utils.findRequiredViewAsType(source, R.id.current_user_bg, "field 'mCurrentUserBG'", ConstraintLayout.class);
        // Strings are read once, at bind time, from the source view's context, so they follow that
        // context's configuration when binding happens.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mNoLeaderBoardDataMessage = resources.getString(R.string.leaderboard_user_no_data);
        target.mFilterTypeWeek = resources.getString(R.string.leaderboard_filtertype_week);
        target.mFilterTypeMonth = resources.getString(R.string.leaderboard_filtertype_month);
        target.mFilterTypeAllTime = resources.getString(R.string.leaderboard_filtertype_alltime);
        target.mLeaderBoardTimeStr = resources.getString(R.string.leaderboard_filter_timestr);
        target.mLeaderBoardGroupStr = resources.getString(R.string.leaderboard_filter_groupsstr);
        target.mViewAll = resources.getString(R.string.screen_label_all);
        target.mStringNaLabel = resources.getString(R.string.na_label);

    }

    @Override
    public void unbind() {
        LeaderBoardFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        // Only views are nulled; the string fields keep their values because they do not hold the
        // view tree.
        target.mCoordinatorLayout = null;
        target.mSwipeListLayout = null;
        target.mGroupsLayout = null;
        target.mTimeMonthLayout = null;
        target.mCurrentUserLayout = null;
        target.mLeaderBoardRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mEmptyViewMessage = null;
        target.mFilterGroupTitleTV = null;
        target.mFilterTimeTitleTV = null;
        target.mGroupName = null;
        target.mPeriodMonth = null;
        target.mProfileImage = null;
        target.mName = null;
        target.mSmartBitesScoreTV = null;
        target.mIndex = null;
        target.mCurrentUserBG = null;

        // Base unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
