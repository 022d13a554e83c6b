/*
 * Shows a paged, pull-to-refresh list of users for one screen type (following, followers, channel
 * followers, or a notification's user list) and keeps it in step with follow changes.
 * onActivityCreated injects the presenter and then makes the first loadPeople call. Results come
 * back through showUsers or showFollowers, which advance offset and set hasMore, and the adapter's
 * onLoadMore callback asks for the next page while hasMore holds. Screen type and channel id come
 * from arguments set in newInstance, with static fallbacks, and preloaded notification users pass
 * through a static list that onDestroyView clears. Follow toggles are posted as
 * FollowUnFollowUserEvent and handled in onEventMainThread, which removes or updates rows.
 */
package com.galvatro.feature.user.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.event.SyncFollowerUsersEvent;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.di.components.UserComponent;
import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.feature.user.view.PeopleListView;
import com.galvatro.feature.user.view.adapter.PeopleAdapter;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class PeopleFragment extends LoadDataFragment implements PeopleListView {
    @BindView(R.id.people_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Written by newInstance and read by onCreate only when the fragment has no arguments;
     * onDestroyView sets it back to null, so it holds the type from the latest newInstance call,
     * not necessarily this instance's.
     */
    public static String screenType;
    @BindString(R.string.people_suggested_empty_view_message)
    public String mPeopleSuggestedEmptyViewMessage;

    @BindString(R.string.people_following_empty_view_message)
    public String mPeopleFollowingEmptyViewMessage;

    @BindString(R.string.people_followers_empty_view_message)
    public String mPeopleFollowersEmptyViewMessage;
    /**
     * Static fallback for mChannelId, read by onCreate only without arguments; unlike screenType
     * it is not reset in onDestroyView.
     */
    private static int channelId;
    private static final String ARG_SCREEN_TYPE = "people_screen_type";
    private static final String ARG_CHANNEL_ID = "people_channel_id";
    private String mScreenType;
    private int mChannelId;
    @Inject
    public PeoplePresenter mPeoplePresenter;
    private PeopleFragmentListener listener;
    private PeopleAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeListLayout;

    @BindView(R.id.people_list)
    public RecyclerView mPeopleList;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @Inject
    public EventBus mEventBus;
    /**
     * Filled from a notification item's users in newInstance and read by setupRecyclerView; every
     * instance shares it, and onDestroyView sets it to null.
     */
    private static List<User> preloadedUsers;
    private User user;
    /**
     * Gates onLoadMore: it turns false when a page comes back empty or loadPeople has nothing to
     * request, and true again after any non-empty page.
     */
    private boolean hasMore = true;
    public int pageSize = 10;
    /**
     * Number of users received so far, sent as the start of the next page; a first page of 10
     * users moves it from 0 to 10, and reloadFromStart resets it to 0.
     */
    public int offset = 0;
    private Context context;
    private Unbinder unbinder;

    private PeopleAdapter.OnItemClickListener itemClickListener = new PeopleAdapter.OnItemClickListener() {
        @Override
        public void onLoadMore() {
            // This check stops extra requests once paging has ended; the loading row added here is
            // removed later by showUsers, showErrorState or the else branch of loadPeople.
            if (adapter != null && hasMore) {
                adapter.addLoadingItem();
                loadPeople();
            }
        }

        @Override
        public void onCrownClicked(String screen) {
            handleScreenAction(screen);
        }

        @Override
        public void onFollowChanged(User otherUser) {
            // Posted to EventBus.getDefault(), not to the injected mEventBus that onStart
            // registers this fragment with.
            FollowUnFollowUserEvent event = new FollowUnFollowUserEvent();
            event.user = otherUser;
            EventBus.getDefault().post(event);
        }

        @Override
        public SessionManagerService getSessionService() {
            // Needs a host activity that implements PeopleFragmentListener, because listener stays
            // null otherwise.
            return listener.getSessionManagerService();
        }

        @Override
        public Single<ResponseResult> requestFollowChange(User otherUser, boolean follow) {
            if (follow) {
                // uid 0 is sent when no user is known; the screen type goes through to the
                // presenter unchanged.
                return mPeoplePresenter.follow(otherUser.id, user != null ? user.uid : 0, mScreenType);
            }
            return mPeoplePresenter.unfollow(otherUser.id, user != null ? user.uid : 0, mScreenType);
        }
    };

    /**
     * A tap on a user's role badge (crown) names that role, e.g. "SME" or "Influencer", in a
     * short message.
     */
    private void handleScreenAction(String role) {
        showMessage(role);
    }

    /**
     * Chooses the request by screen type: the channel detail type loads that channel's followers,
     * passing the swipe-refresh state, and other types load the user's list, with the last flag
     * true only for the followers key. The notification followers type never makes a request,
     * since its list comes only from preloadedUsers.
     */
    private void loadPeople() {
        if (user != null && mPeoplePresenter != null && mScreenType != null &&
                !mScreenType.equalsIgnoreCase("notification_type_user_followers")) {
            if ("channel_detail_screen_type".equalsIgnoreCase(mScreenType)) {
                mPeoplePresenter.loadChannelFollowers(mChannelId, offset, pageSize, mSwipeListLayout.isRefreshing());
            } else {
                mPeoplePresenter.loadUsers(user.uid, pageSize, offset, SystemUtil.hasInternetConnection(context),
                        mScreenType.equalsIgnoreCase(EdDataConstant.peopleFollowersKey));
            }
        } else {
            // With nothing to fetch, paging stops: hasMore goes false and both the spinner and the
            // loading row are removed.
            if (adapter != null) {
                hasMore = false;
                hideLoading();
                adapter.removeLoadingItem();
            }
        }
    }

    private void setupPresenter() {
        // Must run before any loadPeople call, because mPeoplePresenter and mEventBus are null
        // until injection; onActivityCreated keeps that order.
        getComponent(UserComponent.class).inject(this);
        mPeoplePresenter.setView(this);
    }

    private void refreshData() {
        // When offline, the refresh spinner stops at once instead of spinning with no request
        // behind it.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar();
            hideSwipeRefresh();
        } else {
            reloadFromStart();
        }
    }

    // Preloaded users are kept in a static field shared by all instances; screen type and channel
    // id also travel in each instance's arguments.
    public static PeopleFragment newInstance(String type, NotificationItem item, int channelId) {
        // The static fields are written before the instance exists; each instance reads its own
        // type and channel id from its arguments.
        screenType = type;
        if (item != null) {
            preloadedUsers = item.users;
        }
        PeopleFragment.channelId = channelId;
        PeopleFragment fragment = new PeopleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_TYPE, type);
        args.putInt(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mPeopleList.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and gets the screen type and current user, which
        // may be null.
        adapter = new PeopleAdapter(getActivity(), mPeopleList, new ArrayList<>(), mScreenType, user);
        adapter.setListener(itemClickListener);
        mPeopleList.setAdapter(adapter);

        if (preloadedUsers != null && preloadedUsers.size() > 0) {
            // Duplicates are dropped through User's equals and hashCode, but a HashSet does not
            // keep the order of the preloaded list.
            Set<User> followingUserSet = new HashSet<>(preloadedUsers);
            preloadedUsers = new ArrayList<>(followingUserSet);

            adapter.appendUsers(preloadedUsers);
        }
    }

    /**
     * Sends the total on the default bus; showUsers calls this only for a first page flagged
     * remove whose total is positive.
     */
    private void postFollowerCountSync(int followerCountInUI) {
        EventBus mEventBus = EventBus.getDefault();
        SyncFollowerUsersEvent syncFollowerUsersEvent = new SyncFollowerUsersEvent();
        syncFollowerUsersEvent.followersCount = followerCountInUI;
        mEventBus.post(syncFollowerUsersEvent);
    }

    @Override
    public void showErrorState() {
        hideSwipeRefresh();
        hideLoading();
        // Exceptions here, such as a NullPointerException while adapter is still null, are logged
        // only once settings have loaded.
        try {
            adapter.removeLoadingItemIfPresent();
            adapter.onLoadingComplete();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating UI on Failure ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showFollowers(Followers followers) {
        // Wraps Followers in a People with remove false, so no follower-count sync event goes out;
        // the host gets the total through updateFollowerCount instead.
        if (followers != null) {
            People people = new People();
            people.total = followers.getTotal();
            people.users = followers.getFollowers();
            showUsers(people, false);
            if (listener != null) {
                listener.updateFollowerCount(followers.getTotal());
            }
        }
    }

    public void hideSwipeRefresh() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    public void reloadFromStart() {
        // Resetting offset makes showUsers treat the next response as page one and clear the list
        // before appending.
        offset = 0;
        loadPeople();
    }

    @Override
    public void showNetworkError() {
        showNoInternetSnackBar();
    }

    public void showNoInternetSnackBar() {
        // Organization id 0 is used when there is no current user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPresenter();
        // The loading indicator appears only when online, but loadPeople still runs offline.
        if (SystemUtil.hasInternetConnection(context))
            showLoading();
        loadPeople();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context instanceof PeopleFragmentListener) {
            listener = (PeopleFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
        }
        // Arguments win; the statics are used only when the fragment was built without arguments.
        Bundle args = getArguments();
        if (args != null) {
            mScreenType = args.getString(ARG_SCREEN_TYPE);
            mChannelId = args.getInt(ARG_CHANNEL_ID);
        } else {
            mScreenType = screenType;
            mChannelId = channelId;
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_feature_people_list, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        // The notification followers list is fixed to the preloaded users, so pull-to-refresh is
        // turned off there.
        if (mScreenType != null && mScreenType.equalsIgnoreCase("notification_type_user_followers")) {
            mSwipeListLayout.setEnabled(false);
        }
        // The spinner color is the organization's stored primary color string; Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        mSwipeListLayout.setColorSchemeColors((Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))));
        mSwipeListLayout.setOnRefreshListener(() -> refreshData());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPeoplePresenter != null) {
            // Cancels pending presenter work so that no response reaches the views unbound below.
            mPeoplePresenter.unsubscribeAll();
        }
        // The shared statics are cleared here; each instance keeps its own screen type and
        // channel id, so a recreated view still loads and pages.
        screenType = null;
        preloadedUsers = null;
        if (mEventBus != null) {
            // Pairs with the registration in onStart; a later onStart registers the fragment
            // again.
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onEventMainThread(FollowUnFollowUserEvent followUnFollowUserEvent) {
        try {
            if (followUnFollowUserEvent.user != null) {
                // On the following screen a user who is no longer followed is removed; on other
                // screens the row is updated in place.
                if (EdDataConstant.peopleFollowingKey.equalsIgnoreCase(mScreenType) && !followUnFollowUserEvent.user.following) {
                    adapter.removeUser(followUnFollowUserEvent.user);
                } else {
                    adapter.updateUser(followUnFollowUserEvent.user);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while calling rest api for people ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times between registration and onDestroyView, so the isRegistered
        // check prevents registering twice; 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void showUsers(People people, boolean remove) {
        hideSwipeRefresh();
        hideLoading();
        List<User> fetchedList = people.users;
        if (fetchedList != null) {
            if (remove) {
                // Only a first page flagged remove posts the sync: for example, offset 0 with
                // total 42 posts 42, while later pages or a total of 0 post nothing.
                if (offset == 0 && people.total > 0) {
                    postFollowerCountSync(people.total);
                }
            }

            if (adapter != null) {
                // A first page replaces the list, so a refresh or reload does not duplicate rows.
                if (offset == 0) {
                    adapter.clearUsers();
                }
            }

            if (fetchedList != null && fetchedList.size() > 0) {
                // For example, offset 10 plus a page of 10 becomes 20. A short page, such as 3 of
                // 10, still leaves hasMore true; only an empty page ends paging.
                offset = offset + fetchedList.size();
                hasMore = true;
            } else {
                hasMore = false;
            }

            if (adapter != null && fetchedList != null) {
                adapter.onLoadingComplete();
                adapter.removeLoadingItem();
                adapter.appendUsers(fetchedList);
            }
        }
        if (mEmptyViewContainer != null && mEmptyViewMessage != null) {
            // The empty view shows whenever the adapter has no items. The message is set only for
            // the following and followers types, so any other type keeps the view's current text.
            if (adapter != null && adapter.getItemCount() < 1) {
                if (mScreenType != null && mScreenType.equalsIgnoreCase(EdDataConstant.peopleFollowingKey)) {
                    mEmptyViewMessage.setText(mPeopleFollowingEmptyViewMessage);
                } else if (mScreenType != null && mScreenType.equalsIgnoreCase(EdDataConstant.peopleFollowersKey)) {
                    mEmptyViewMessage.setText(mPeopleFollowersEmptyViewMessage);
                }
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewMessage.setText("");
                mEmptyViewContainer.setVisibility(View.GONE);
            }

        }
    }

    public void onEventMainThread(SyncFollowingUsersEvent syncFollowingUsersEvent) {
        try {
            int followingCountInUI = syncFollowingUsersEvent.followingCount;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(SyncFollowerUsersEvent syncFollowerUsersEvent) {
        try {
            int followersCountInUI = syncFollowerUsersEvent.followersCount;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Implemented by the host activity and picked up in onCreate through an instanceof check; it
     * supplies the current user and the session service, and it receives the follower total from
     * showFollowers.
     */
    public interface PeopleFragmentListener {
        User getUser();

        SessionManagerService getSessionManagerService();

        void updateFollowerCount(int followerCount);
    }
}
