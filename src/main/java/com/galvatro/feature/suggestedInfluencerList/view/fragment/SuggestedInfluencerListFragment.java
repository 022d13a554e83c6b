/*
 * Shows a paged list of users in a RecyclerView, with pull-to-refresh and load-more, filled from
 * one of three presenter sources: group members (joined or pending), a custom carousel, or
 * suggested users. The static screen and carousel type set in newInstance chooses the source. The
 * presenter answers through the SuggestedInfluencerListView callbacks, which update the adapter
 * and the paging state held in loadedCount, hasMore and refreshing. The host activity must
 * implement SuggestedInfluencerListener: onCreate reads the user and organization from it,
 * onCreateView builds the list, and onActivityCreated injects the presenter and starts the first
 * load. On group screens, admins get menu actions to invite people through a bottom sheet or to
 * select and remove members, and each result is broadcast as a GroupDetailUpdateEvent.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView;
import com.galvatro.feature.suggestedInfluencerList.view.adapter.SuggestedInfluencerListAdapter;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class SuggestedInfluencerListFragment extends LoadDataFragment implements SuggestedInfluencerListView {

    public static final String SUGGESTED_HEADER_TYPE = "suggested_influencer_header";
    /**
     * Marker stored in User.type for the placeholder row that onLoadMore appends; onRefresh and
     * showUsers use it to find and strip that row.
     */
    public static final String PROGRESS_TYPE = "progress";

    /**
     * Set only by newInstance and shared by every instance of the class, so a later newInstance
     * call changes what an existing instance loads and reports.
     */
    private static String screenType;
    private static int groupId;
    private static String carouselType;
    private static String contextId;

    @Inject
    public SuggestedInfluencerListPresenter mSuggestedInfluencerListPresenter;

    @Inject
    public EventBus mEventBus;

    /**
     * Text view that acts as the Remove action; it is created in onCreateOptionsMenu only for
     * group admins and stays hidden until edit mode.
     */
    public TextView removeUserView;

    @BindView(R.id.discover_see_more_recycler_view)
    public RecyclerView mSuggestedInfluencerListRV;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.discover_see_more_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;

    @BindDrawable(R.drawable.ic_user_invite)
    public Drawable mIcUserInvite;

    @BindDrawable(R.drawable.ic_edit)
    public Drawable mIcUserEdit;

    @BindString(R.string.group_pending_member_remove)
    public String mPendingMemberRemoveMessage;

    @BindString(R.string.group_joined_member_remove)
    public String mJoinedMemberRemoveMessage;

    @BindString(R.string.remove)
    public String mRemoveStr;

    @BindString(R.string.assign_confirm_text)
    public String mAlertTitle;

    @BindString(R.string.group_confirm_remove_message)
    public String mAlertMessage;

    @BindString(R.string.edit_smartbite_button_cancel)
    public String mCancelString;

    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualLabel;

    @BindString(R.string.invite_success_msg)
    public String mInviteSuccessMsg;

    @BindString(R.string.group_member_role_text)
    public String mGroupMemberRoleStr;
    /**
     * Static list of invitee names; setupRecyclerView resets it to empty, and onSelectionDone
     * replaces it with the bottom sheet's selection.
     */
    public static List<String> selectedEmails;

    @BindString(R.string.something_went_wrong)
    public String mSomethingWentWrong;

    private Context context;
    private SuggestedInfluencerListAdapter adapter;
    /**
     * True while the current result is a first page; it is passed to adapter.updateUsers and
     * cleared once a later page arrives.
     */
    private boolean refreshing = false;
    /**
     * Gates onLoadMore; showUsers sets it false when a page comes back empty, and refresh and the
     * sync event set it back to true.
     */
    private boolean hasMore = true;
    /**
     * Page size for group members and the custom carousel; suggested users use carouselPageSize
     * instead.
     */
    private int pageSize = 10;
    private int carouselPageSize = 20;
    /**
     * Offset of the next request, advanced by the number of items received; zero means the next
     * result replaces the list.
     */
    private int loadedCount = 0;
    private Unbinder unbinder;
    private SuggestedInfluencerListener listener;
    private User user;
    private TeamListItem teamListItem;
    private Organization organization;
    public MenuItem removeMenuItem;
    public MenuItem inviteMenuItem;
    public MenuItem editMenuItem;
    public ShareAssignBottomSheetFragment shareAssignFragment;
    public SessionManagerService sessionManagerService;
    /**
     * Org config flag computed in onCreateView and passed to loadSuggestedUsers only.
     */
    private boolean onlyTeamOnPeopleCarousel;

    /**
     * Adapter callbacks; follow and unfollow return the presenter's Single as is and pass 0 as the
     * current user id when no user is known.
     */
    private SuggestedInfluencerListAdapter.OnItemClickListener itemClickListener = new SuggestedInfluencerListAdapter.OnItemClickListener() {
        @Override
        public void onTagSelected(String tag) {
            showMessage(tag);
        }

        @Override
        public void onProfileClicked(User user) {
            listener.onUserClicked(user);
        }

        @Override
        public Single followUser(User user) {
            int currentUserId = SuggestedInfluencerListFragment.this.user != null ? SuggestedInfluencerListFragment.this.user.uid : 0;
            return mSuggestedInfluencerListPresenter.followUser(user.id, currentUserId);
        }

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }

        @Override
        public Single unfollowUser(User user) {
            int currentUserId = SuggestedInfluencerListFragment.this.user != null ? SuggestedInfluencerListFragment.this.user.uid : 0;
            return mSuggestedInfluencerListPresenter.unFollowUser(user.id, currentUserId);
        }
    };
    /**
     * Load-more handler: with network, it appends a PROGRESS_TYPE placeholder straight into the
     * adapter's list and then requests the next page. The insert notification is posted so that it
     * runs after the current UI-thread work instead of inline. Offline, it only shows the snack
     * bar, and no placeholder is added.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                if (SystemUtil.hasInternetConnection(context)) {
                    final List<User> items = adapter.getItems();
                    User progressItem = new User();
                    progressItem.type = PROGRESS_TYPE;
                    items.add(progressItem);
                    mSuggestedInfluencerListRV.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(items.size() - 1);
                        }
                    });
                    loadData();
                } else {
                    showSnackBar();
                }
            }
        }
    };

    /**
     * Bottom sheet callbacks; the sheet reads the current user and organization from here and
     * reports when its selection is done.
     */
    private ShareAssignBottomSheetFragment.OnSelectionDoneListener selectionDoneListener
            = new ShareAssignBottomSheetFragment.OnSelectionDoneListener() {
        @Override
        public User getCurrentUser() {
            return SuggestedInfluencerListFragment.this.user;
        }

        @Override
        public Organization getOrganization() {
            return SuggestedInfluencerListFragment.this.organization;
        }

        @Override
        public void onSelectionDone(int type) {
            // Only selection type 1 sends invites; other types, no network or an empty selection
            // do nothing. The invite carries the group member role and a copy of the selected
            // names for the static groupId.
            if (type == 1) {

                if (SystemUtil.hasInternetConnection(context)) {
                    if (mSuggestedInfluencerListPresenter != null) {
                        selectedEmails = ShareAssignBottomSheetFragment.selectedUserNames;
                        if (selectedEmails != null && selectedEmails.size() > 0) {
                            InviteUserGroup inviteUserGroup = new InviteUserGroup();
                            inviteUserGroup.roles = mGroupMemberRoleStr;
                            inviteUserGroup.emails = new ArrayList<>();
                            inviteUserGroup.emails.addAll(selectedEmails);
                            mSuggestedInfluencerListPresenter.inviteUsersToGroup(groupId, inviteUserGroup);
                        }
                    }
                }
            }
        }

        @Override
        public List<User> getUsersForGroup(String groupName) {
            return null;
        }
    };

    /**
     * Dereferences listener, so onCreate must already have found a SuggestedInfluencerListener
     * host. The presenter is injected and given this view before loadData runs in
     * onActivityCreated.
     */
    private void injectDependencies() {
        getComponent(SuggestedInfluencerComponent.class).injectSuggestedInfluencerListFragment(this);
        mSuggestedInfluencerListPresenter.setView(this);
        sessionManagerService = listener.getSessionManagerService();
    }

    /**
     * Swipe handler: offline, it stops the spinner at once because no load will answer; online,
     * refresh restarts paging from zero.
     */
    private void onRefresh2() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            stopRefreshing();
        }
        else {
            refresh();
        }
    }

    /**
     * Picks the data source. A group screen type wins over the carousel type. Example: screenType
     * "group_details_screen_pending_member_type" with loadedCount 10 asks for 10 pending members
     * from offset 10, and the joined-members type passes a null filter. carouselType
     * "carouselUser" loads cards with page size 10. Any other case loads suggested users 20 at a
     * time and shows the loading view only on a first load that is not a refresh.
     */
    private void loadData() {
        int currentUserId = 0;
        if (user != null) {
            currentUserId = user.uid;
        }
        if ("group_details_screen_type".equalsIgnoreCase(screenType) ||
                "group_details_screen_pending_member_type".equalsIgnoreCase(screenType)) {

            String groupMember = "group_details_screen_pending_member_type".equalsIgnoreCase(screenType) ? "pending" : null;
            mSuggestedInfluencerListPresenter.loadGroupMembers(currentUserId, groupId, pageSize, loadedCount, true, groupMember);

        } else if("carouselUser".equalsIgnoreCase(carouselType)){
            mSuggestedInfluencerListPresenter.loadCustomCarousel(user != null ? user.id : 0, currentUserId, contextId,  refreshing, pageSize, loadedCount,
                    PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user != null ? user.organizationId : 0), "carouselUser");
        }
        else {
            if (loadedCount == 0 && !refreshing) {
                showLoading();
            }
            mSuggestedInfluencerListPresenter.loadSuggestedUsers(carouselPageSize, loadedCount, true, currentUserId, onlyTeamOnPeopleCarousel);
        }
    }

    /**
     * Arguments go into static fields rather than an arguments bundle, and the fragment itself is
     * created with no state.
     */
    public static SuggestedInfluencerListFragment newInstance(String filterType, int groupId, String carouselType, String contextId) {
        SuggestedInfluencerListFragment.screenType = filterType;
        SuggestedInfluencerListFragment.groupId = groupId;
        SuggestedInfluencerListFragment.carouselType = carouselType;
        SuggestedInfluencerListFragment.contextId = contextId;
        return new SuggestedInfluencerListFragment();
    }

    private void resetSelectedEmails() {
        selectedEmails = new ArrayList<>();
    }

    /**
     * Must run after ButterKnife binding, because it uses the bound RecyclerView, and needs
     * listener for the team item that decides the admin menu. The adapter starts empty and
     * receives the user and screen type. setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    private void setupRecyclerView() {
        resetSelectedEmails();
        teamListItem = listener.getTeamListItem();
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mSuggestedInfluencerListRV.setLayoutManager(mLayoutManager);
        adapter = new SuggestedInfluencerListAdapter(getActivity(), mSuggestedInfluencerListRV, new ArrayList<User>(), user, screenType);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mSuggestedInfluencerListRV.setAdapter(adapter);
        setHasOptionsMenu(true);
    }

    /**
     * Result of removeUsersFromGroup. On success with a non-empty list, it drops the users from
     * the adapter and posts a "remove_member" event carrying their ids, with groupId as index and
     * screenType as message. On a failure or an empty list, it shows the generic error.
     */
    @Override
    public void showUserPage(Boolean isUserRemoved, List<User> removedUsers) {
        if (isUserRemoved && removedUsers != null && removedUsers.size() > 0) {
            adapter.removeUsers(removedUsers);
            GroupDetailUpdateEvent event = new GroupDetailUpdateEvent();
            event.index = groupId;
            event.message = screenType;
            event.action = "remove_member";
            event.userIds = new ArrayList<>();
            for (User user : removedUsers
            ) {
                event.userIds.add(user.id);
            }
            EventBus.getDefault().post(event);
            if ("group_details_screen_type".equalsIgnoreCase(screenType) ||
                    "group_details_screen_pending_member_type".equalsIgnoreCase(screenType)) {
                // Same admin test as onCreateOptionsMenu, where these menu items are created; it
                // leaves edit mode, showing invite again only to team admins.
                if (teamListItem.isTeamAdmin || UserPermissionUtil.isAdmin(user)) {
                    editMenuItem.setVisible(true);
                    if (teamListItem.isTeamAdmin) {
                        inviteMenuItem.setVisible(true);
                    } else {
                        inviteMenuItem.setVisible(false);
                    }
                    removeMenuItem.setVisible(false);
                    removeUserView.setVisibility(View.GONE);
                    adapter.disableSelectionMode();
                }

                // The confirmation text depends on whether pending or joined members were removed;
                // removing the last row tells the host the list is empty.
                String msg = "group_details_screen_pending_member_type".equalsIgnoreCase(screenType) ? mPendingMemberRemoveMessage
                        : mJoinedMemberRemoveMessage;
                showMessage(msg);
                if (listener != null && adapter.getItemCount() <= 0) {
                    listener.onEmptyList();
                }
            }
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Presenter result for group members and suggested users. Any non-zero loadedCount is treated
     * as a load-more answer, so its placeholder row is removed first. Example: with loadedCount
     * 10, a page of 10 removes the placeholder, passes refreshing false, and moves loadedCount to
     * 20. An empty page only sets hasMore false and leaves the spinner as it is.
     */
    @Override
    public void showUsers(List<User> userModelList) {
        if (loadedCount > 0) {
            List<User> users = adapter.getItems();
            users.remove(users.size() - 1);
            adapter.notifyItemRemoved(users.size());
            refreshing = false;
        } else {
            refreshing = true;
        }
        if (userModelList != null && userModelList.size() != 0) {
            adapter.updateUsers(userModelList, refreshing);
            adapter.finishLoading();
            stopRefreshing();
            loadedCount = loadedCount + userModelList.size();
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    /**
     * Result for the custom carousel. Cards are mapped to users; a first page clears the adapter,
     * and a later page removes the progress row. loadedCount advances by the number of cards
     * received, and hasMore is left unchanged on an empty result. The swipe spinner is always
     * stopped here.
     */
    @Override
    public void showCards(List<Card> cards) {
        if (adapter != null) {
            if (loadedCount == 0) {
                adapter.clearUsers();
                refreshing = true;
            } else {
                adapter.removeProgressItem();
                refreshing = false;
            }
            if (cards != null && cards.size() > 0) {
                List<User> users = UserEntityDataMapper.mapCardsToUsers(cards);
                if (users != null && users.size() != 0) {
                    adapter.updateUsers(users, refreshing);
                    adapter.finishLoading();
                    hasMore = true;
                    loadedCount = loadedCount + cards.size();
                }
            }
        }
        stopRefreshing();
    }

    @Override
    public void showEmptyState() {
        showSnackBar();
    }

    /**
     * On success, it posts an "add_member" event with the invited names. On the pending-members
     * screen, it reloads from offset 0 so the new invites appear. The success message shows even
     * when no invite details came back.
     */
    @Override
    public void showInviteGroup(boolean isUserInvited, InviteUserGroup inviteUserGroup) {
        if (isUserInvited) {
            if (inviteUserGroup != null) {
                GroupDetailUpdateEvent event = new GroupDetailUpdateEvent();
                event.index = groupId;
                event.message = screenType;
                event.action = "add_member";
                event.userNames = new ArrayList<>();
                event.userNames.addAll(inviteUserGroup.emails);
                EventBus.getDefault().post(event);
                if ("group_details_screen_pending_member_type".equalsIgnoreCase(screenType)) {
                    loadedCount = 0;
                    loadData();
                }
            }
            showMessage(mInviteSuccessMsg);
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    public void stopRefreshing() {
        // The null check covers calls after onDestroyView, when unbinding has cleared the bound
        // view fields.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    /**
     * Restarts paging: the next result replaces the list, and load-more is enabled again.
     */
    public void refresh() {
        loadedCount = 0;
        refreshing = true;
        hasMore = true;
        loadData();
    }

    public void showSnackBar() {
        // Organization id 0 is used when no user is known.
        int orgId = user != null ? user.organizationId : 0;
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, orgId);
    }

    /**
     * Stops the spinner and removes a trailing progress placeholder if one is present, then marks
     * the adapter's loading as finished so the list is not left with a dangling loader.
     */
    @Override
    public void onRefresh() {
        stopRefreshing();
        List<User> users = adapter.getItems();
        if (users != null && users.size() > 0) {
            String type = users.get(users.size() - 1).type;
            if (type != null && type.equals(PROGRESS_TYPE)) {
                users.remove(users.size() - 1);
                adapter.notifyItemRemoved(users.size());
            }
            adapter.finishLoading();
        }
    }

    /**
     * Injection must come before loadData, because the presenter is field-injected. The load is
     * still requested when offline; the snack bar only informs the user.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        loadData();
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        }
    }

    /**
     * Reads user and organization from the host here, because onCreateView needs the organization
     * for its config flag and the rest of the screen needs the user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SuggestedInfluencerListener) {
            listener = (SuggestedInfluencerListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    /**
     * Builds the menu only for team admins or users that UserPermissionUtil treats as admin;
     * invite is shown only to team admins. The remove item is backed by a custom text view: it
     * opens a confirm dialog, and a confirm calls removeUsersFromGroup with a flag for pending
     * members. The result comes back through showUserPage.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (teamListItem != null && (teamListItem.isTeamAdmin || UserPermissionUtil.isAdmin(user))) {
            inflater.inflate(R.menu.group_invite_remove_menu, menu);
            editMenuItem = menu.findItem(R.id.edit_menu_item);
            inviteMenuItem = menu.findItem(R.id.invite_user_menu_item);
            if (teamListItem.isTeamAdmin) {
                ActionBarUtil.setMenuItemIcon(context, mIcUserInvite, inviteMenuItem, user != null ? user.organizationId : 0);
                inviteMenuItem.setVisible(true);
            } else {
                inviteMenuItem.setVisible(false);
            }
            removeMenuItem = menu.findItem(R.id.remove_user_menu_item);
            removeMenuItem.setVisible(false);
            ActionBarUtil.setMenuItemIcon(context, mIcUserInvite, inviteMenuItem, user != null ? user.organizationId : 0);
            ActionBarUtil.setMenuItemIcon(context, mIcUserEdit, editMenuItem, user != null ? user.organizationId : 0);

            removeUserView = ActionBarUtil.createMenuTextView(context, menu, mRemoveStr, R.id.remove_user_menu_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when no rows are selected.
                    if (adapter != null && adapter.getSelectedUsers() != null && adapter.getSelectedUsers().size() > 0) {
                        DialogBuilderUtil.showAlertDialog(context, mAlertTitle, mAlertMessage,
                                mCancelString, mRemoveStr, (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    {
                                        mSuggestedInfluencerListPresenter.removeUsersFromGroup(groupId,
                                                adapter.getSelectedUsers(), "group_details_screen_pending_member_type".equalsIgnoreCase(screenType));
                                        dialog.dismiss();
                                    }

                                }, true, user != null ? user.organizationId : 0);
                    }
                }
            }, user != null ? user.organizationId : 0);
            removeUserView.setVisibility(View.GONE);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters: binding first, then the org flag, then the RecyclerView setup, which reads
     * the bound views; the swipe listener goes through the network check in onRefresh2.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        onlyTeamOnPeopleCarousel = OrganizationUtil.isEnabledFromOrgConfig(
                Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL, organization);
        setupRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));
        mSwipeNotificationList.setOnRefreshListener(() -> onRefresh2());
        return view;
    }

    /**
     * Pairs with the registration in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Destroys the presenter and unbinds the views; after this the bound fields are null, which
     * stopRefreshing checks for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSuggestedInfluencerListPresenter != null) {
            mSuggestedInfluencerListPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A sync of suggested users reloads the list from offset 0 with load-more enabled; exceptions
     * are only logged once settings have loaded.
     */
    public void onEventMainThread(SyncSuggestedEdCastersEvent suggestedEdCastersEvent) {
        try {
            final int suggestedEdCastersCount = suggestedEdCastersEvent.suggestedEdCastersCount;
            loadedCount = 0;
            hasMore = true;
            loadData();
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating Suggested EdCasters count in UI ==>> " + exception.getMessage());
        }
    }

    /**
     * Handled only for the same admins that got the menu. Invite opens the share bottom sheet in
     * "invite_group_screen" mode for groupId, and its answer arrives in selectionDoneListener.
     * Edit swaps the menu to the remove action and puts the adapter into selection mode;
     * showUserPage reverses this after a successful removal.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (teamListItem != null && (teamListItem.isTeamAdmin || UserPermissionUtil.isAdmin(user))) {
            int id = item.getItemId();

            switch (id) {
                case R.id.invite_user_menu_item:
                    shareAssignFragment = ShareAssignBottomSheetFragment.newInstance(mIndividualLabel, "invite_group_screen", new ArrayList<>(), null, null, null, groupId, null, null, null);
                    shareAssignFragment.setSelectionDoneListener(selectionDoneListener);
                    shareAssignFragment.show(getChildFragmentManager(), (shareAssignFragment.getTag()));
                    break;

                case R.id.edit_menu_item:
                    editMenuItem.setVisible(false);
                    inviteMenuItem.setVisible(false);
                    removeMenuItem.setVisible(true);
                    removeUserView.setVisibility(View.VISIBLE);
                    adapter.enableSelectionMode();
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSuggestedInfluencerListPresenter != null) {
            mSuggestedInfluencerListPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuggestedInfluencerListPresenter != null) {
            mSuggestedInfluencerListPresenter.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids a second registration, which EventBus rejects; the second argument is
        // the subscriber priority.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Refreshes the follow state of the matching row; events without a user are ignored.
     */
    public void onEventMainThread(FollowUnFollowUserEvent event) {
        User user = event.user;
        if (null != user) {
            adapter.updateUser(user);
        }
    }

    /**
     * Contract the host activity implements; it supplies the session user, organization, team item
     * and session service, and receives profile clicks and the empty-list notice.
     */
    public interface SuggestedInfluencerListener {

        void onUserClicked(User userModel);

        void onEmptyList();

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();

        TeamListItem getTeamListItem();

    }

}
