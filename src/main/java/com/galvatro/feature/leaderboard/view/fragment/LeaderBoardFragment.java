/*
 * Shows a ranked leaderboard that loads in pages and is filtered by one group and one time period,
 * with a pinned bar for the signed-in user. onCreate takes the user and the starting team id from
 * the host activity, and onCreateView binds the views and builds the adapter. onActivityCreated
 * injects the presenter and requests the first page of groups. The presenter answers through the
 * LeaderBoardView callbacks: showTeamsAndIndividuals fills the team list and picks a team,
 * selectTeam starts a leaderboard load, and showLeaderBoard appends each page. Bottom-sheet
 * choices go through refreshData, which resets user paging before loading again; the offsets and
 * more-flags are shared by all of these paths.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.event.SyncLeaderBoardEvent;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.feature.leaderboard.view.LeaderBoardView;
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LeaderBoardFragment extends LoadDataFragment implements LeaderBoardView {

    /**
     * The views below are bound by ButterKnife in onCreateView and released by the unbinder in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.leader_board_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.leader_board_list)
    public RecyclerView mLeaderBoardRecyclerView;

    @BindView(R.id.groups_layout)
    public ConstraintLayout mGroupsLayout;

    @BindView(R.id.time_month)
    public ConstraintLayout mTimeMonthLayout;

    @BindView(R.id.group_name)
    public AppCompatTextView mGroupName;

    @BindView(R.id.time)
    public AppCompatTextView mFilterTimeTitleTV;

    @BindView(R.id.group)
    public AppCompatTextView mFilterGroupTitleTV;

    @BindView(R.id.period)
    public AppCompatTextView mPeriodMonth;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeListLayout;

    /**
     * Pinned bar for the signed-in user, shown while that user's own row is not on screen; the
     * scroll listener and hideCurrentUserIfListed toggle it.
     */
    @BindView(R.id.current_user_layout)
    public RelativeLayout mCurrentUserLayout;

    @BindView(R.id.current_user_bg)
    public ConstraintLayout mCurrentUserBG;

    @BindView(R.id.user_rank_index)
    public AppCompatTextView mIndex;

    @BindView(R.id.user_score_textview)
    public AppCompatTextView mSmartBitesScoreTV;

    @BindView(R.id.profile_image)
    public AppCompatImageView mProfileImage;

    @BindView(R.id.user_name_textview)
    public AppCompatTextView mName;

    /**
     * Injected through LeaderBoardComponent in initPresenter, registered in onStart and
     * unregistered in onDestroyView.
     */
    @Inject
    public EventBus mEventBus;

    @BindString(R.string.na_label)
    public String mStringNaLabel;

    /**
     * Also used as the name of the synthetic "All" team, and compared case-insensitively against
     * team names to recognise that entry.
     */
    @BindString(R.string.screen_label_all)
    public String mViewAll;

    @BindString(R.string.leaderboard_user_no_data)
    public String mNoLeaderBoardDataMessage;

    @BindString(R.string.leaderboard_filtertype_week)
    public String mFilterTypeWeek;

    @BindString(R.string.leaderboard_filtertype_month)
    public String mFilterTypeMonth;

    @BindString(R.string.leaderboard_filtertype_alltime)
    public String mFilterTypeAllTime;

    @BindString(R.string.leaderboard_filter_timestr)
    public String mLeaderBoardTimeStr;

    @BindString(R.string.leaderboard_filter_groupsstr)
    public String mLeaderBoardGroupStr;

    @Inject
    public LeaderBoardPresenter mLeaderBoardPresenter;

    private Context context;
    private Unbinder unbinder;

    private User user;
    /**
     * Period labels in the order all-time, month, week, handed to the bottom sheet.
     */
    private List<String> filterTypes;
    /**
     * Holds a display label, one of the filter-type strings, not an API value; getFilterType,
     * getFilterDate and getFormattedDate translate it into request parameters.
     */
    private String periodFilter;
    /**
     * True while the last group page came back full, so the sheet may ask for another.
     */
    private boolean hasMoreTeams;
    /**
     * Gates onLoadMore; cleared when a page is requested and recomputed in showLeaderBoard.
     */
    private boolean hasMore;
    /**
     * Passed to the presenter with each leaderboard request; set by refreshData and cleared again
     * by hideRefreshing.
     */
    private boolean loading;
    private LeaderBoardBottomSheetFragment bottomSheet;
    private int organizationId;

    private TeamListItem selectedTeam;
    /**
     * Every group loaded so far, plus the synthetic "All" item with id 0.
     */
    private List<TeamListItem> teams = new ArrayList<>();
    /**
     * Team ids sent to the leaderboard request; null stands for all groups, otherwise it holds the
     * single selected id.
     */
    public ArrayList<String> teamIds = new ArrayList<>();

    private LeaderBoardFragmentListener listener;
    private LeaderBoardAdapter adapter;
    private LeaderBoardItem topRankedItem;
    /**
     * Adapter position of the signed-in user's row, or -1 while unknown; see updateCurrentUserRank
     * for how it is shifted.
     */
    private int currentUserRank = -1;
    private int userPageSize = 10;
    private int teamOffset;
    private int userOffset;
    private int groupPageSize = 10;
    /**
     * Static, so the selected id is shared by all instances of this fragment; onCreate overwrites
     * it from the host activity.
     */
    private static int selectedTeamId;

    /**
     * Callbacks from the list adapter. onLoadMore adds a loading row and requests the next page,
     * then clears hasMore so further scroll callbacks send no duplicate request until
     * showLeaderBoard sets the flag again.
     */
    private LeaderBoardAdapter.LeaderBoardAdapterListener adapterListener = new LeaderBoardAdapter.LeaderBoardAdapterListener() {
        @Override
        public void onLoadMore() {
            if (adapter != null && hasMore) {
                adapter.addLoadingItem();
                loadLeaderBoard();
                hasMore = false;
            }
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return listener.getSessionManager();
        }

        @Override
        public User getCurrentUser() {
            return user;
        }
    };

    /**
     * Callbacks from the filter bottom sheet for loading more groups and for choosing a group or a
     * period.
     */
    private LeaderBoardBottomSheetFragment.LeaderBoardBottomSheetFragmentListener bottomSheetListener
            = new LeaderBoardBottomSheetFragment.LeaderBoardBottomSheetFragmentListener() {
        @Override
        public void onLoadMoreTeams() {
            // Loads the next page of groups only while the previous page was full and the sheet's
            // adapter exists to show the progress row.
            if (hasMoreTeams && bottomSheet != null && bottomSheet.adapter != null) {
                bottomSheet.adapter.addProgressItem();
                loadGroupList();
            }
        }

        @Override
        public int getSelectedTeamId() {
            return selectedTeamId;
        }

        @Override
        public void onPeriodSelected(String period) {
            // Choosing the period already in force (ignoring case) does nothing; a null period
            // always passes this test.
            if (period == null || !period.equalsIgnoreCase(periodFilter)) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                mPeriodMonth.setText(period);
                periodFilter = period;
                // Restarts user paging from offset 0, so the list is rebuilt for the new period.
                refreshData(false);
            }
        }

        @Override
        public String getSelectedPeriod() {
            return periodFilter;
        }

        @Override
        public void onTeamSelected(TeamListItem team) {
            // The team is compared by id with the static selectedTeamId, so selecting the current
            // group again is ignored.
            if (selectedTeamId != team.id) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                selectedTeam = team;
                // selectTeam sets teamIds and starts a load; refreshData then unsubscribes pending
                // presenter requests and loads again from offset 0 with the new ids.
                selectTeam(team);
                refreshData(false);
            }
        }
    };

    /**
     * Receives one page of groups. The first page (teamOffset 0) clears the sheet's items. Each
     * call inserts the "All" item again, and duplicates are then dropped. A full page keeps
     * hasMoreTeams true: with a page size of 10, 10 groups move teamOffset to 10 and allow another
     * request, while 7 groups end paging. A null result leaves the flags as they were. Failures
     * are logged only once settings have loaded and are otherwise swallowed.
     */
    @Override
    public void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividualsList) {
        try {
            if (bottomSheet != null && bottomSheet.adapter != null && teamOffset == 0) {
                bottomSheet.adapter.clearTeamItems();
            }

            addAllTeamItem();

            if (teamsAndIndividualsList != null) {
                List<TeamListItem> teamLists = teamsAndIndividualsList.teams;

                if (teamLists != null && teamLists.size() > 0) {
                    teamOffset += teamsAndIndividualsList.teams.size();
                    hasMoreTeams = teamsAndIndividualsList.teams.size() >= groupPageSize;
                    teams.addAll(teamsAndIndividualsList.teams);

                    if (bottomSheet != null && bottomSheet.adapter != null) {
                        bottomSheet.adapter.finishLoading();
                        bottomSheet.adapter.removeProgressItem();
                        bottomSheet.adapter.addTeamItems(teamsAndIndividualsList.teams);
                    }
                } else {
                    hasMoreTeams = false;

                    if (bottomSheet != null && bottomSheet.adapter != null) {
                        bottomSheet.adapter.finishLoading();
                        bottomSheet.adapter.removeProgressItem();
                    }
                }
            }

            // Picks a team only if none is selected yet, so later group pages do not change the
            // current choice.
            ensureSelectedTeam();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while updating UI ==>> " + e.getMessage());
        }
    }

    /**
     * When offline it only stops the spinner and shows a notice. A refresh needs at least one
     * loaded team; without one the spinner is stopped and nothing is loaded.
     */
    private void onSwipeRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            hideRefreshing();
            updateEmptyState();
        } else {
            if (teams.size() > 0) {
                refreshData(true);
            } else {
                hideRefreshing();
            }
        }
    }

    /**
     * The sheet opens only after the group list has produced at least one team.
     */
    private void onGroupsClicked(View v) {
        if (teams.size() > 0) {
            showFilterBottomSheet(TeamListItem.FILTER_TYPE_GROUPS);
        }
    }

    private void onTimeClicked(View v) {
        if (teams.size() > 0) {
            showFilterBottomSheet(TeamListItem.FILTER_TYPE_PERIOD);
        }
    }

    public static LeaderBoardFragment newInstance() {
        return new LeaderBoardFragment();
    }

    /**
     * Requests the page that starts at userOffset; "userOffset < 1" marks the first page. The API
     * version is "v3" when the organisation enables the "isLeaderBoardV3Version" setting,
     * otherwise "v2". A missing user is sent as id 0.
     */
    private void loadLeaderBoard() {
        try {
            int userId = user != null ? user.uid : 0;
            if (mLeaderBoardPresenter != null) {
                mLeaderBoardPresenter.loadLeaderBoard(getFilterType(), getFilterDate(), getFormattedDate(),
                        teamIds, userOffset < 1, TeamListItem.ORDER_ATTR, userPageSize,
                        userOffset, userId, loading, (PresentationUtility.isFeatureEnabledInSettings(context,
                                "isLeaderBoardV3Version", organizationId) ? "v3" : "v2"));
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while get loadLeaderBoard API ==>> " + e.getMessage());
        }
    }

    /**
     * Appends one page of users. At offset 0 the list is cleared, and the top three users are
     * packed into one item of type 3, which the adapter draws as a single row. For example, a
     * first page of 12 users gives item 0 with ranks 1–3, followed by ranks 4–12 at positions 1–9,
     * and userOffset becomes 12.
     */
    @Override
    public void showLeaderBoard(LeaderBoard result) {
        try {
            hideRefreshing();

            if (adapter != null && userOffset == 0) {
                adapter.clearItems();
            }

            if (result != null && adapter != null) {
                // A full page re-arms the adapter's load-more trigger.
                if (result.users != null && result.users.size() >= userPageSize) {
                    adapter.resetLoading();
                }

                adapter.removeLoadingItem();
                List<LeaderBoardItem> leaderBoardItems = new ArrayList<>();

                if (userOffset == 0 && result.users != null && result.users.size() > 0) {
                    updateCurrentUserRank(result);
                    // subList returns a view backed by result.users rather than a copy.
                    List<LeaderBoardItem> topRankedUsers = result.users.subList(0,
                            result.users.size() > 2 ? 3 : result.users.size());
                    topRankedItem = new LeaderBoardItem();
                    topRankedItem.leaderBoardType = 3;
                    topRankedItem.topRankedUsers = topRankedUsers;
                    leaderBoardItems.add(topRankedItem);
                    adapter.appendItems(leaderBoardItems);

                    if (result.users.size() > 3) {
                        List<LeaderBoardItem> remainingUsers = result.users.subList(3, result.users.size());
                        adapter.appendItems(remainingUsers);
                    }

                    hideCurrentUserIfListed(result);
                } else {
                    if (result.users != null && result.users.size() > 0) {
                        adapter.appendItems(result.users);
                    }
                }
            }

            // The pinned user bar and the empty state are refreshed only for the first page.
            if (userOffset < 1 && result != null) {
                bindCurrentUser(result.currentUser);
                updateEmptyState();
            }

            // A page whose user list is null still advances the offset by one page size and leaves
            // hasMore true.
            userOffset += (result != null && result.users != null ? result.users.size() :
                    userPageSize);
            hasMore = !(result != null && result.users != null && result.users.size() < groupPageSize);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while updating UI ==>> " + e.getMessage());
        }
    }

    /**
     * bringToFront keeps the bar drawn above the list. Team membership is checked again only when
     * the bar is currently hidden.
     */
    private void updateCurrentUserBar() {
        mCurrentUserLayout.bringToFront();

        if (mCurrentUserLayout.getVisibility() != View.VISIBLE) {
            updateCurrentUserVisibility();
        }
    }

    /**
     * Also clears loading, so the next request is not sent as a pull-to-refresh.
     */
    private void hideRefreshing() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }

        loading = false;
    }

    /**
     * Resets user paging and cancels pending presenter requests, so late responses
     * from the old filter cannot be added to the new list.
     */
    private void refreshData(boolean loading) {
        // The rank is unknown again until the new first page arrives.
        currentUserRank = -1;
        userOffset = 0;
        this.loading = loading;
        hasMore = true;

        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.unsubscribe();
        }

        // The bar stays hidden until the new first page decides whether it belongs on screen.
        mCurrentUserLayout.setVisibility(View.GONE);
        loadLeaderBoard();
    }

    private void updateCurrentUserVisibility() {
        mCurrentUserLayout.setVisibility(isCurrentUserTeamMember() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies a team choice and loads the leaderboard at the current offsets without resetting
     * them. The team is appended to teams even if it is already listed. "All" sets teamIds to
     * null; any other non-zero id replaces the list with that single id. A null team only resets
     * the label and leaves teamIds unchanged.
     */
    private void selectTeam(TeamListItem team) {
        if (teamIds == null) {
            teamIds = new ArrayList<>();
        }

        if (team != null) {
            selectedTeamId = team.id;
            mGroupName.setText(team.name);
            teams.add(team);
            selectedTeam = team;

            if (team.name != null && team.name.equalsIgnoreCase(mViewAll)) {
                teamIds = null;  /* Set null for All group */
            } else if (team.id != 0 && teamIds != null && !teamIds.contains(String.valueOf(team.id))) {
                teamIds.clear();
                teamIds.add(String.valueOf(team.id));
            }

            updateCurrentUserVisibility();
        } else {
            mGroupName.setText(mViewAll);
        }

        loadLeaderBoard();
    }

    private void setupClickListeners() {
        mGroupsLayout.setOnClickListener(v -> onGroupsClicked(v));
        mTimeMonthLayout.setOnClickListener(v -> onTimeClicked(v));
    }

    /**
     * Keeps the pinned bar in step with the user's real row. If paging has ended with less than
     * one page loaded (userOffset below 10), every row fits and the bar logic is skipped. When the
     * last visible position reaches the rank, the bar is hidden. It is then brought back if the
     * row is the last visible while scrolling up, if the last position is a multiple of
     * userOffset, if the rank is -1, or if the row has scrolled above the first visible one. For
     * example, with rank 15, last position 8 shows the bar; first 12 and last 20 hide it; first 16
     * shows it again.
     */
    private void setupScrollListener() {
        mLeaderBoardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if (!hasMore && userOffset < userPageSize) {
                        return;
                    }

                    if (lastVisibleItemPosition >= currentUserRank) {
                        mCurrentUserLayout.setVisibility(View.GONE);
                        if ((lastVisibleItemPosition == currentUserRank
                                && (dy < 0 || userOffset != 0 && lastVisibleItemPosition % userOffset == 0))
                                || currentUserRank == -1 || currentUserRank < firstVisibleItemPosition) {
                            updateCurrentUserBar();
                        }
                    } else {
                        updateCurrentUserBar();
                    }
                }
            }
        });
    }

    /**
     * Tries three sources in order: the static selectedTeamId, then the user's defaultTeamId, then
     * the loaded list. When an id is not among the loaded teams, the presenter fetches its
     * details, and the team is applied later in showGroupDetails. In the fallback, when index 0
     * holds the "All" item with id 0, that item is picked.
     */
    private void ensureSelectedTeam() {
        if (selectedTeam == null) {
            if (selectedTeamId > 0) {
                selectedTeam = findTeamById(selectedTeamId);
                if (selectedTeam == null && mLeaderBoardPresenter != null) {
                    mLeaderBoardPresenter.loadGroupDetails(selectedTeamId);
                }
            } else if (user != null && user.defaultTeamId > 0) {
                selectedTeam = findTeamById(user.defaultTeamId);

                if (selectedTeam == null && mLeaderBoardPresenter != null) {
                    mLeaderBoardPresenter.loadGroupDetails(user.defaultTeamId);
                }
            } else {
                selectedTeam = (teams.size() > 0 && teams.get(0).id > 0 ? teams.get(1) : teams.get(0));
            }

            if (selectedTeam != null) {
                selectTeam(selectedTeam);
            }
        }
    }

    private void initFilterTypes() {
        filterTypes = new ArrayList<>();
        filterTypes.add(mFilterTypeAllTime);
        filterTypes.add(mFilterTypeMonth);
        filterTypes.add(mFilterTypeWeek);
    }

    /**
     * The background resource must be a shape, because it is cast to GradientDrawable. Its fill
     * and its 1px stroke both take the organisation's primary colour, which must be a string that
     * Color.parseColor accepts. The scroll listener casts the layout manager to
     * LinearLayoutManager, so it is attached after the manager is set.
     */
    private void setupViews() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.leaderboard_current_user_background);
        mCurrentUserBG.setBackground(drawable);

        GradientDrawable shape = (GradientDrawable) mCurrentUserBG.getBackground();
        shape.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        shape.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mCurrentUserLayout.setVisibility(View.GONE);

        mLeaderBoardRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new LeaderBoardAdapter(context, user, mLeaderBoardRecyclerView, adapterListener, organizationId);
        mLeaderBoardRecyclerView.setAdapter(adapter);

        setupScrollListener();
        mFilterGroupTitleTV.setText(mLeaderBoardGroupStr);
        mFilterTimeTitleTV.setText(mLeaderBoardTimeStr);
        mPeriodMonth.setText(periodFilter);
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user != null ? user.organizationId : 0);
    }

    /**
     * Hides the pinned bar when the user's own row is already on screen. It scans result.users up
     * to the last visible position, or the whole page when that position is 0 or less. A match
     * counts only at index 4 or later, because earlier users sit inside the top-three row. For
     * example, with last position 6 and the user at index 4, the bar is hidden. The bar is also
     * hidden when the user is not a member of the selected team.
     */
    private void hideCurrentUserIfListed(LeaderBoard result) {
        if (adapter != null) {
            boolean hasCurrentUserListed = false;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLeaderBoardRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (result.users.size() > 0) {
                    int count = 0;

                    for (LeaderBoardItem item : result.users.subList(0, (lastVisiblePosition > 0 ?
                            Math.min(lastVisiblePosition, result.users.size()) : result.users.size()))) {
                        if (item.user != null && result.currentUser != null && result.currentUser.user != null &&
                                item.user.id == result.currentUser.user.id && count > 3) {
                            hasCurrentUserListed = true;
                            break;
                        }

                        count++;
                    }
                }

                mCurrentUserLayout.setVisibility((hasCurrentUserListed || !isCurrentUserTeamMember()) ?
                        View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Prepends the "All" entry (id 0) on every call and relies on
     * DataUtils.removeDuplicateTeamListItems to drop the repeats.
     */
    private void addAllTeamItem() {
        TeamListItem teamListItem = new TeamListItem();
        teamListItem.id = 0;
        teamListItem.name = mViewAll;
        teams.add(0, teamListItem);
        teams = DataUtils.removeDuplicateTeamListItems(teams);
    }

    /**
     * Turns the server rank into an adapter position. For example, rank 7 becomes position 4, and
     * any rank from 1 to 3 becomes 0. A rank of 0 or less is kept as it is.
     */
    private void updateCurrentUserRank(LeaderBoard result) {
        if (result != null && result.currentUser != null && result.currentUser.user != null) {
            currentUserRank = result.currentUser.user.orderByScore;

            if (currentUserRank > 3) {
                /* The top three users share the first list item */
                currentUserRank -= 3;
            } else if (currentUserRank > 0) {
                currentUserRank = 0;
            }
        }
    }

    /**
     * Builds a new sheet each time and stores it in bottomSheet, which the group-loading callbacks
     * then update.
     */
    private void showFilterBottomSheet(String filterType) {
        bottomSheet = LeaderBoardBottomSheetFragment.newInstance(filterType, teams, filterTypes, user);
        bottomSheet.setListener(bottomSheetListener);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Linear search that returns the first team with the id, or null.
     */
    private TeamListItem findTeamById(int teamId) {
        if (teams != null && teams.size() > 0) {
            for (TeamListItem item : teams) {
                if (item.id == teamId) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * No date for all-time, a date from the previous week for week, and a date from the previous
     * month for any other label.
     */
    private String getFilterDate() {
        String filterDate;

        if (periodFilter.equalsIgnoreCase(mFilterTypeAllTime)) {
            filterDate = null;
        } else if (periodFilter.equalsIgnoreCase(mFilterTypeWeek)) {
            filterDate = DateTimeUtil.previousWeekDateString();
        } else {
            filterDate = DateTimeUtil.previousMonthDate();
        }

        return filterDate;
    }

    /**
     * Only the all-time label maps to "all_time"; the other periods send null and rely on the
     * dates instead.
     */
    private String getFilterType() {
        String filterType;

        if (periodFilter.equalsIgnoreCase(mFilterTypeAllTime)) {
            filterType = "all_time";
        } else {
            filterType = null;
        }

        return filterType;
    }

    /**
     * Today's date as "MM/dd/yyyy" for week and month, and null for all-time.
     */
    private String getFormattedDate() {
        String formattedDate;

        if (periodFilter.equalsIgnoreCase(mFilterTypeAllTime)) {
            formattedDate = null;
        } else {
            formattedDate = DateTimeUtil.formatCurrentWithPattern("MM/dd/yyyy");
        }

        return formattedDate;
    }

    /**
     * Requests the group page that starts at teamOffset, ordered by "team_joined_at".
     */
    private void loadGroupList() {
        try {
            int userId = user != null ? user.uid : 0;
            if (mLeaderBoardPresenter != null) {
                mLeaderBoardPresenter.loadGroupList(userId, groupPageSize, teamOffset, true,
                        "team_joined_at", false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught while get group list API ==>> " + e.getMessage());
        }
    }

    /**
     * Called after a failed request so the screen does not stay blank: the list or the empty
     * state is shown again.
     */
    @Override
    public void showContent() {
        updateEmptyState();
    }

    /**
     * selectTeam appends the chosen team even when it is already listed; the duplicates are
     * dropped here so the group filter lists each team once.
     */
    private void filterTeamsIfNeeded() {
        teams = DataUtils.removeDuplicateTeamListItems(teams);
    }

    /**
     * Also removes duplicate teams. The list is shown when the adapter holds any item, and the
     * empty message is shown when it holds none or has no list.
     */
    private void updateEmptyState() {
        hideRefreshing();
        filterTeamsIfNeeded();

        if (adapter != null && adapter.getItemList() != null && adapter.getItemList().size() > 0) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mLeaderBoardRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewMessage.setText(mNoLeaderBoardDataMessage);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mLeaderBoardRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Injection and setView must come before loadGroupList, because the presenter reports its
     * results through this view.
     */
    private void initPresenter() {
        if (getComponent(LeaderBoardComponent.class) != null) {
            getComponent(LeaderBoardComponent.class).inject(this);
        }

        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.setView(this);
        }

        loadGroupList();
        initFilterTypes();
    }

    /**
     * The "All" entry counts as membership, so with "All" selected the bar can show for any user.
     */
    private boolean isCurrentUserTeamMember() {
        return (selectedTeam != null &&
                (selectedTeam.isMember || selectedTeam.isTeamSubAdmin || selectedTeam.isTeamAdmin
                        || mViewAll.equalsIgnoreCase(selectedTeam.name)));
    }

    /**
     * Fills the pinned bar. A score of 0 or less shows the NA label, the name falls back to
     * firstName, and the rank shown is the raw orderByScore, not the shifted position. Text turns
     * black on a light primary colour and white otherwise.
     */
    public void bindCurrentUser(LeaderBoardItem currentUser) {
        if (currentUser != null && currentUser.user != null) {
            if (currentUser.smartbitesScore > 0) {
                String points = String.valueOf(currentUser.smartbitesScore);
                mSmartBitesScoreTV.setText(points);
            } else {
                mSmartBitesScoreTV.setText(mStringNaLabel);
            }

            ImageUtil.getInstance().loadImage(getActivity(), ImageUtil.getUserAvatarUrl(currentUser.user),
                    mProfileImage, true, user);
            mName.setText(currentUser.user.name != null ? currentUser.user.name : currentUser.user.firstName);

            if (currentUser.user.orderByScore > 0) {
                mIndex.setVisibility(View.VISIBLE);
                mIndex.setText(String.valueOf(currentUser.user.orderByScore));
            } else {
                mIndex.setVisibility(View.VISIBLE);
                mIndex.setText(mStringNaLabel);
            }
        } else {
            mCurrentUserLayout.setVisibility(View.GONE);
        }

        int textColor = ActionBarUtil.isLightColor(Color.parseColor(PresentationUtility
                .getOrgPrimaryColorPref(context, organizationId))) ? Color.BLACK : Color.WHITE;
        mSmartBitesScoreTV.setTextColor(textColor);
        mName.setTextColor(textColor);
        mIndex.setTextColor(textColor);
    }

    /**
     * Removes the loading row and re-arms the adapter so a later scroll can try again.
     */
    @Override
    public void showEmptyState() {
        hideRefreshing();

        try {
            adapter.removeLoadingItem();
            adapter.resetLoading();
            updateEmptyState();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating UI on Failure ==>> " + e.getMessage());
        }
    }

    @Override
    public void showNetworkError() {
        showSnackBar();
    }

    /**
     * Runs after onCreateView, so the bound views exist when the click listeners are attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        setupClickListeners();
    }

    /**
     * Implemented by the host activity, which supplies the session, the signed-in user and the
     * team to start with.
     */
    public interface LeaderBoardFragmentListener {
        SessionManagerService getSessionManager();

        User getCurrentUser();

        int getSelectedTeamId();
    }

    /**
     * Reads the host once; organizationId stays 0 when the host does not implement the listener or
     * has no user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context instanceof LeaderBoardFragmentListener) {
            listener = (LeaderBoardFragmentListener) context;
        }

        if (listener != null) {
            selectedTeamId = listener.getSelectedTeamId();
            user = listener.getCurrentUser();
            organizationId = user != null ? user.organizationId : 0;
        }

        setOrganizationId(user != null ? user.organizationId : 0);
    }

    /**
     * periodFilter must be set to all-time before setupViews writes it into the period label.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leader_board_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        periodFilter = mFilterTypeAllTime;
        setupViews();
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                user != null ? user.organizationId : 0)));
        mSwipeListLayout.setOnRefreshListener(() -> onSwipeRefresh());

        return rootView;
    }

    /**
     * Unsubscribing first stops late presenter responses from reaching views that unbind is about
     * to release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.unsubscribe();
        }

        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * onStart can run many times per view, while the fragment is unregistered only in
     * onDestroyView, so it registers only if not already registered, with priority 10.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * greenrobot EventBus delivers this on the main thread; the adapter's items are replaced as a
     * whole by the synced list.
     */
    public void onEventMainThread(SyncLeaderBoardEvent syncLeaderBoardEvent) {
        try {
            List<LeaderBoardItem> items = syncLeaderBoardEvent.leaderBoardItems;
            if (adapter != null) {
                adapter.replaceItems(items);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating LeaderBoardItems in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Passes an updated user profile to the adapter so rows showing that user can be refreshed.
     */
    public void onEventMainThread(UserUpdateEvent userUpdateEvent) {
        if (userUpdateEvent != null && userUpdateEvent.user != null && adapter != null) {
            adapter.updateUser(userUpdateEvent.user);
        }
    }

    /**
     * Answer to loadGroupDetails from ensureSelectedTeam; selecting the team also starts its
     * leaderboard load.
     */
    @Override
    public void showGroupDetails(TeamListItem team) {
        this.selectedTeam = team;
        selectTeam(team);
    }
}
