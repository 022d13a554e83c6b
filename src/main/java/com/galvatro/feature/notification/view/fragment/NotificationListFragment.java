/*
 * Shows the signed-in user's notifications as a paged, pull-to-refresh RecyclerView, with an empty
 * state and views for going offline and coming back online. The host activity must implement
 * NotificationListListener. onCreate reads the user and organization from it, and
 * onActivityCreated injects the presenters, attaches this view and issues the first fetch.
 * Presenters answer through the NotificationListView callbacks such as openNotification, openCard
 * and openTeam. Row taps go through adapterListener to a presenter load or to a navigator. The
 * paging fields currentOffset, hasMore, isFirstLoad and isForceRefresh are shared by
 * fetchNotifications, the load-more listener, openNotification, forceReload and the sync event
 * handler.
 */
package com.galvatro.feature.notification.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent;
import com.galvatro.feature.notification.di.components.NotificationComponent;
import com.galvatro.feature.notification.event.NotificationUpdateEvent;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.view.adapter.NotificationListAdapter;
import com.galvatro.feature.notification.view.listeners.NotificationListView;
import com.galvatro.feature.notification.view.listeners.OnLoadMoreListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NotificationListFragment extends LoadDataFragment implements NotificationListView {

    /**
     * Time in milliseconds that the back-online banner stays up before the runnable posted in
     * onNetworkChanged hides it.
     */
    private static final int INTERNET_AVAILABLE_HIDE_DELAY_MILLIS = 5000;
    /**
     * Used both as the fetch limit and as a threshold. A page with at least this many items means
     * more may follow, and currentOffset >= pageSize means a load-more page, with its progress
     * row, is in flight.
     */
    private int pageSize = 10;
    /**
     * Taken from the first non-null response after startInitialLoad and sent out unchanged in
     * every NotificationUpdateEvent.
     */
    private int unseenCount = 0;
    /**
     * Passed through to the presenter. It is set true by forceReload and by startInitialLoad when
     * online, and set false by the sync event.
     */
    private boolean isForceRefresh = false;
    /**
     * Gates onLoadMore. It is cleared when a page comes back shorter than pageSize and set again
     * by forceReload or the sync event.
     */
    private boolean hasMore = true;
    /**
     * True from startInitialLoad until the first non-null page arrives, so unseenCount is captured
     * only once.
     */
    private boolean isInitialLoad = false;
    /**
     * Kept together with hideRunnable so onDestroyView can cancel a hide that is still pending.
     */
    private Handler handler;
    private Runnable hideRunnable;
    /**
     * Advances only by the size of full pages. With pageSize 10, a 10-item page moves it from 0 to
     * 10 and the next fetch asks from offset 10. A following 4-item page leaves it at 10 and
     * clears hasMore.
     */
    private int currentOffset = 0;

    @Inject
    public NotificationListPresenter mNotificationListPresenter;

    @Inject
    public ReadNotificationPresenter mReadNotificationPresenter;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.exception_message_not_found)
    public String mExceptionMessageNotFound;
    @BindString(R.string.no_notifications_message)
    public String mNoNotificationsNessage;
    @BindString(R.string.notification_no_message)
    public String mNotificationNoMessage;
    @BindDrawable(R.drawable.ic_no_wifi)
    public Drawable mDrawableNoWifi;
    @BindDrawable(R.drawable.ic_next_navigation)
    public Drawable mDrawableNext;
    @BindString(R.string.exception_message_no_connection)
    public String mExceptionMsgNoConnection;
    @BindView(R.id.notification_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;
    @Inject
    public EventBus mEventBus;
    @BindView(R.id.notification_rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    public ImageView mImageViewNoWifi;
    @BindView(R.id.imageView_layoutNoInternet_next)
    public ImageView mImageViewNextIcon;
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindView(R.id.textView_layoutNoInternet_title)
    public TextView mTextViewNoInternetTitle;
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    public TextView mTextViewNoInternetSubTitle;
    @BindString(R.string.setting_snackbar_message)
    public String mStringSnackbarSettingMessage;
    @BindString(R.string.offline_bottom_sheet_message)
    public String mStringOfflineMessage;
    @BindString(R.string.you_are_offline)
    public String mStringOfflineTitle;
    @BindString(R.string.internet_available_message)
    public String mStringInternetAvailable;
    @BindView(R.id.layout_homeActivity_noInternet)
    public View mViewNoInternetSheet;
    @BindView(R.id.layout_homeActivity_internetAvailable)
    public View mViewInternetAvailable;
    @BindView(R.id.textView_layoutInternetAvailable_text)
    public TextView mTextViewInternetAvailable;

    /**
     * Obtained from the listener in initialize. The profile flow uses it to cache a user before
     * navigating, and getSessionManagerService exposes it to presenters.
     */
    public SessionManagerService sessionManagerService;
    private Context context;
    /**
     * Passed to updateItems so the adapter knows the page is the first one. It also makes
     * openNotification clear the refresh state once. forceReload and the sync event set it back to
     * true.
     */
    private boolean isFirstLoad = true;
    /**
     * Becomes false after any non-empty page. From then on, an empty response no longer brings
     * back the empty container.
     */
    private boolean isInitialEmpty = true;
    /**
     * Set in onCreate, and only when the host activity implements NotificationListListener.
     */
    private NotificationListListener notificationListListener;
    private NotificationListAdapter notificationListAdapter;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.no_notification_container)
    public RelativeLayout mNoNotificationContainer;
    @BindView(R.id.no_notification_message)
    public AppCompatTextView mNoNotificationMessage;
    @BindView(R.id.empty_notifications_msg)
    public AppCompatTextView mEmptyNotificationsMsg;
    private Unbinder unbinder;

    private User currentUser;
    private Organization organization;

    /**
     * Turns adapter row actions into presenter loads or navigator calls; presenter results come
     * back through the NotificationListView callbacks below.
     */
    private NotificationListAdapter.NotificationListAdapterListener adapterListener = new NotificationListAdapter.NotificationListAdapterListener() {
        @Override
        public void openFollowersList(NotificationItem item) {
            if (notificationListListener != null && item != null) {
                // A notification about a single user opens that profile directly. Several users go
                // to the host's followers list.
                if (item.users.size() == 1) {
                    openUserProfile(context, item.users.get(0));
                } else {
                    notificationListListener.openFollowersList(item);
                }
            }
        }

        @Override
        public void openUserProfile(Context context, User user) {
            // Opening a profile needs the user in the session cache first. The profile screen
            // opens only from onSuccess, so if caching fails no profile is opened.
            if (user != null) {
                // The profile screen is opened only after this user has been cached; when caching
                // fails, no profile is opened.
                sessionManagerService.addUserToCache(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isUserCached) {
                        if (EdDataConstant.DEBUG) {
                            if (isUserCached) {
                                Timber.d("User saved in Cache");
                            } else {
                                Timber.d("User already exists in Cache");
                            }
                        }
                        // isOwner comes from comparing the tapped user with the fragment's
                        // currentUser, so the user's own profile opens in owner mode.
                        openProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), "notification_screen_type");
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG)
                            Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                    }
                }, user);
            }
        }

        @Override
        public void markNotificationRead(int id) {
            mReadNotificationPresenter.markAsRead(id);
        }

        @Override
        public void openTeamDetail(String type, int id) {
            // Group invites go straight to the pending-group list without a load. Any other type
            // asks the presenter for team details, which come back through openTeam.
            if ("group_invite".equalsIgnoreCase(type)) {
                CardNavigator.openGroupList(context, EdPresentationConstant.ScreenType.PENDING_GROUP_SCREEN);
            } else {
                if (mNotificationListPresenter != null) {
                    mNotificationListPresenter.loadTeamDetails(id);
                }
            }
        }

        @Override
        public void markItemSeen(NotificationItem item) {
            // Marking seen needs the current user's uid, so it is skipped when the listener has no
            // user.
            if (notificationListListener.getCurrentUser() != null) {
                mNotificationListPresenter.updateNotificationItem(notificationListListener.getCurrentUser().uid, item);
            }
        }

        @Override
        public void openPostDetail(int id, String title) {
            // The connection is checked before loading a post detail. The loaded post arrives
            // through openForumPost.
            if (!SystemUtil.hasInternetConnection(context)) {
                showOfflineSnackBar();
            } else {
                if (mNotificationListPresenter != null) {
                    mNotificationListPresenter.loadForumPostDetail(id, notificationListListener.getCurrentUser().id, true);
                }
            }
        }

        @Override
        public void openDeepLink(int id, String title) {
            // The title chooses the target. "Channel" loads channel info, answered by openChannel.
            // Any other title loads a card, using the user's uid or 0 when there is no user, and
            // is answered by openCard with that title as the type.
            if ("Channel".equalsIgnoreCase(title)) {
                if (mNotificationListPresenter != null) {
                    mNotificationListPresenter.loadChannelInfo(id);
                }
            } else {
                if (mNotificationListPresenter != null) {
                    mNotificationListPresenter.loadCardDetail(id, currentUser != null ? currentUser.uid : 0, title);
                }
            }
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Does nothing once a short page has cleared hasMore.
            if (hasMore) {
                final List<NotificationItem> items = notificationListAdapter.getItems();
                // placeholder row shown while the next page loads
                NotificationItem loadingItem = new NotificationItem();
                // The "progress" type marks this row as a placeholder. openNotification and
                // hideNoNotifications remove it when the page ends.
                loadingItem.type = "progress";
                // The list returned by getItems is changed in place, so the adapter sees the
                // placeholder at once. Only the insert notification is deferred.
                items.add(loadingItem);
                // Posting to the RecyclerView delays notifyItemInserted until after the current
                // RecyclerView pass, rather than notifying while it is still running.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notificationListAdapter.notifyItemInserted(items.size() - 1);
                    }
                });
                // currentOffset already points past the last full page, so this asks for the next
                // page.
                fetchNotifications(currentOffset, isForceRefresh);
            }
        }
    };

    /**
     * Registered in onStart for connectivity broadcasts and unregistered in onDestroy. Each
     * broadcast re-evaluates the offline and back-online views.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged();
        }
    };

    /**
     * The fetch is issued in both branches. When offline only the snackbar is shown, and
     * isForceRefresh keeps its current value, false on a fresh fragment. When online the fetch is
     * forced and the loading indicator shows.
     */
    private void startInitialLoad() {
        isInitialLoad = true;
        if (!SystemUtil.hasInternetConnection(context)) {
            showOfflineSnackBar();
        } else {
            isForceRefresh = true;
            showLoading();
        }
        reloadNotifications();
    }

    private void handleEmptyScreen() {
        try {
            // The empty container shows when the adapter has no rows, and also stays hidden if the
            // adapter is not created yet. Exceptions are only logged, in debug builds.
            if (notificationListAdapter != null && notificationListAdapter.getItemCount() < 1) {
                mNoNotificationContainer.setVisibility(View.VISIBLE);
            } else {
                mNoNotificationContainer.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in handleEmptyScreen ==>> " + exception);
        }
    }

    private void setInternetAvailableText() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    /**
     * The offline sheet's subtitle and tap action depend on the user. When there is a user and the
     * organization has not disabled downloads, a tap opens the offline screen. Otherwise,
     * including when there is no user, a tap opens the system settings.
     */
    private void setupOfflineView() {
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);

        mTextViewNoInternetTitle.setText(mStringOfflineTitle);
        if (currentUser != null && !PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", currentUser.organizationId)) {
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseNavigator.openOffline(context);
                }
            });
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtil.openSettings(context);
                }
            });
        }
    }

    /**
     * Order matters here. Injection must come before the presenters are used,
     * sessionManagerService must be set before any row tap, and both presenters must be attached
     * before startInitialLoad so its response has a view to call.
     */
    private void initialize() {
        NotificationComponent notificationComponent = getComponent(NotificationComponent.class);
        notificationComponent.inject(this);
        sessionManagerService = notificationListListener.getSessionManager();
        mNotificationListPresenter.attachView(this);
        mReadNotificationPresenter.attachView(this);
        startInitialLoad();
    }

    private void onRefreshRequested() {
        // When offline no fetch is started, so nothing else would stop the swipe spinner; it is
        // stopped here.
        if (!SystemUtil.hasInternetConnection(context)) {
            showOfflineSnackBar();
            stopRefreshing();
        } else {
            forceReload();
        }
    }

    private void hideInternetAvailableView() {
        if (mViewInternetAvailable != null) {
            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE);
        }
    }

    private void fetchNotifications(int offset, boolean isForceRefresh) {
        // The fetch is skipped entirely when the listener reports no current user.
        if (notificationListListener.getCurrentUser() != null) {
            mNotificationListPresenter.loadNotificationList(notificationListListener.getCurrentUser().uid, pageSize, offset, isForceRefresh);
        }
    }

    private void openProfile(Context context, int id, boolean isOwner, String source) {
        ProfileNavigator.openProfileV5(context, id, isOwner, source);
    }

    /**
     * Takes no arguments. The user and organization are read from the host activity in onCreate.
     */
    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    private void stopRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void openTeam(TeamListItem item) {
        // Result of loadTeamDetails: loading is hidden, then the team is handed to the host.
        super.hideLoading();
        if (notificationListListener != null) {
            notificationListListener.openTeam(item);
        }
    }

    /**
     * Runs in onCreateView after ButterKnife binding, because the adapter receives the bound
     * RecyclerView and CoordinatorLayout. The adapter starts with an empty list that later pages
     * fill.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        notificationListAdapter = new NotificationListAdapter(getActivity(), mRecyclerView, mCoordinatorLayout, new ArrayList<NotificationItem>(), currentUser, organization);
        notificationListAdapter.setListener(adapterListener);
        notificationListAdapter.setLoadMoreListener(loadMoreListener);
        mRecyclerView.setAdapter(notificationListAdapter);
        mEmptyNotificationsMsg.setText(mNoNotificationsNessage);
        mNoNotificationMessage.setText(mNotificationNoMessage);
    }

    @OnClick(R.id.button_retry_no_network_retry)
    public void onButtonRetryClick() {
        // Retries with the current offset and force flag, so a failed load-more page is requested
        // again rather than the first page.
        fetchNotifications(currentOffset, isForceRefresh);
    }

    @Override
    public void openNotification(Notification notification) {
        super.hideLoading();
        try {
            if (isInitialLoad && notification != null) {
                unseenCount = notification.unseenNotificationsCount;
                isInitialLoad = false;
            }
            // An offset of at least pageSize means this response answers a load-more, so the
            // trailing progress row is removed first. For example, with offset 10 and 11 rows, row
            // 10 is removed and the adapter is told about position 10.
            if (currentOffset >= pageSize) {
                List<NotificationItem> items = notificationListAdapter.getItems();
                items.remove(items.size() - 1);
                notificationListAdapter.notifyItemRemoved(items.size());
            }
            if (notification != null && notification.notifications.size() != 0) {
                isInitialEmpty = false;
                mNoNotificationContainer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Reset before updateItems so the adapter can trigger load-more again.
                notificationListAdapter.resetLoading();
                notificationListAdapter.updateItems(notification.notifications, isFirstLoad);
                if (isFirstLoad) {
                    hideRefreshingAndEmptyState();
                    isFirstLoad = false;
                }
                // A full page of 10 raises the offset by 10 and keeps paging on. A shorter page
                // stops paging and leaves the offset where it was.
                if (notification.notifications.size() >= pageSize) {
                    currentOffset += notification.notifications.size();
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // Each non-empty page broadcasts the adapter's items and the unseen count.
                postNotificationUpdate();
            } else if (notification != null && notification.notifications.size() == 0 && isInitialEmpty) {
                mNoNotificationContainer.setVisibility(View.VISIBLE);
                hideRefreshingAndEmptyState();
            }

            CleverTapUtil.trackNotificationListView(currentUser);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception occured when Notification list render in notification List Fragment: " + e);
        }
    }

    @Override
    public void openCard(Card card, String type) {
        super.hideLoading();
        if (card != null) {
            if ("project_submission".equalsIgnoreCase(type)) {
                notificationListListener.openProjectSubmission(card);
            } else {
                notificationListListener.openCard(card, "notification_screen_type");
            }
        } else {
            if (!SystemUtil.hasInternetConnection(context)) {
                showOfflineSnackBar();
            } else {
                showMessage(mExceptionMessageNotFound);
            }
        }
    }

    @Override
    public void openChannel(Channel channel) {
        // Channels open only when they allow following. A null channel or one without allowFollow
        // shows the coming-soon label.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, "notification_screen_type");
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void hideLoading() {
        // currentOffset is still 0 until a full page has been consumed. In that case the list is
        // hidden and the empty container shown, and handleEmptyScreen then hides the container
        // again if the adapter already has rows.
        super.hideLoading();
        if (currentOffset == 0) {
            mNoNotificationContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            hideRefreshingAndEmptyState();
        }
    }

    @Override
    public void openForumPost(ForumPost forumPost) {
        if (forumPost != null) {
            notificationListListener.openForumPostDetail(forumPost);
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManagerService;
    }

    @Override
    public void hideNoNotifications() {
        // The spinner is always cleared. For a load-more (offset >= pageSize) the last row is
        // removed only if it is a "progress" placeholder, and loading is then reset so later
        // scrolling can request the page again.
        hideRefreshingAndEmptyState();
        if (currentOffset >= pageSize) {
            List<NotificationItem> items = notificationListAdapter.getItems();
            if (items != null && items.size() > 0) {
                String type = items.get(items.size() - 1).type;
                if (type != null && type.equals("progress")) {
                    items.remove(items.size() - 1);
                    notificationListAdapter.notifyItemRemoved(items.size());
                }
                notificationListAdapter.resetLoading();
            }
        }
    }

    @Override
    public void showInternetAvailable() {
        showOfflineSnackBar();
    }

    /**
     * Refetches at the current offset and force flag without resetting paging.
     */
    public void reloadNotifications() {
        fetchNotifications(currentOffset, isForceRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as context, receiver host and source of the listener.
        this.context = getActivity();
        if (this.context instanceof NotificationListListener) {
            notificationListListener = (NotificationListListener) this.context;
        }
        if (notificationListListener != null) {
            currentUser = notificationListListener.getCurrentUser();
            // The organization id is 0 when there is no current user.
            int orgId = 0;
            if (currentUser != null) {
                orgId = currentUser.organizationId;
            }
            setOrganizationId(orgId);
            organization = notificationListListener.getOrganization();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and resources must be bound before setupRecyclerView and the offline setup, which
        // read them.
        View view = inflater.inflate(R.layout.notification_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // The spinner uses the organization's primary colour preference, with organization 0 when
        // there is no user.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser == null ? 0 : currentUser.organizationId)));
        mSwipeNotificationList.setOnRefreshListener(() -> onRefreshRequested());
        setInternetAvailableText();
        setupOfflineView();
        return view;
    }

    /**
     * The receiver reference is nulled after a successful unregister, so a later call does not try
     * again. An IllegalArgumentException, which unregisterReceiver throws for an unregistered
     * receiver, is caught and logged in debug builds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            try {
                context.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            } catch (IllegalArgumentException e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception Caught while unregistering network broadcast receiver ==>> " + e.getMessage());
            }
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // A pending hide of the back-online banner is cancelled and the presenters unsubscribed
        // before the views are unbound, so no late callback touches released views.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (mNotificationListPresenter != null) {
            mNotificationListPresenter.unsubscribe();
        }
        if (mReadNotificationPresenter != null) {
            mReadNotificationPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A sync resets paging and refetches from offset 0 without forcing. isFirstLoad tells the
     * adapter this page is the first one. isInitialEmpty is not reset.
     */
    public void onEventMainThread(SyncNotificationsEvent event) {
        currentOffset = 0;
        isForceRefresh = false;
        isFirstLoad = true;
        hasMore = true;
        fetchNotifications(0, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mNotificationListPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mNotificationListPresenter.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first so repeated onStart calls do not register twice. Priority
        // 10 is passed to the bus. The receiver, however, is registered on every start.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    /**
     * Stops the swipe spinner if it is running, then lets handleEmptyScreen choose the empty
     * container's visibility from the adapter's row count.
     */
    public void hideRefreshingAndEmptyState() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        handleEmptyScreen();
    }

    /**
     * Pull-to-refresh path: all paging state is reset and offset 0 is fetched with force. The
     * first page then goes to the adapter with isFirstLoad true.
     */
    public void forceReload() {
        isFirstLoad = true;
        currentOffset = 0;
        isForceRefresh = true;
        hasMore = true;
        fetchNotifications(0, true);
    }

    public void onNetworkChanged() {
        // The back-online banner shows only when the offline sheet was visible. A new Handler
        // replaces the old reference each time, so onDestroyView can cancel only the most recent
        // hide.
        if (SystemUtil.hasInternetConnection(context)) {
            if (CommonAdapterMethods.getViewVisibility(mViewNoInternetSheet) == View.VISIBLE) {
                CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.GONE);
                CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.VISIBLE);
                handler = new Handler();
                hideRunnable = () -> hideInternetAvailableView();
                handler.postDelayed(hideRunnable, INTERNET_AVAILABLE_HIDE_DELAY_MILLIS);
            }
        } else {
            // When offline, the sheet is shown and any back-online banner is hidden at once.
            CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.VISIBLE);
            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE);
        }
    }

    /**
     * Hides the no-internet sheet that onNetworkChanged shows while offline.
     */
    @Override
    public void hideOfflineView() {
        CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.GONE);
    }

    public void showOfflineSnackBar() {
        // Organization 0 is used when there is no current user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    public void onEventMainThread(GroupDetailUpdateEvent updateEvent) {
        // Only the "remove_group_notification" action with a positive index removes a row, and the
        // index is used as the row's deep-link id.
        if (notificationListAdapter != null && updateEvent != null && "remove_group_notification".equalsIgnoreCase(updateEvent.action)) {
            if (updateEvent.index > 0) {
                notificationListAdapter.removeItemByDeepLinkId(updateEvent.index);
            }
        }
    }

    /**
     * These static helpers read private state or call private methods of a given fragment
     * instance.
     */
    public static Context getFragmentContext(NotificationListFragment notificationListFragment) {
        return notificationListFragment.context;
    }

    public static NotificationListListener getListener(NotificationListFragment fragment) {
        return fragment.notificationListListener;
    }

    public static User getCurrentUser(NotificationListFragment fragment) {
        return fragment.currentUser;
    }

    public static void openProfileFromFragment(NotificationListFragment fragment, Context context, int id, boolean isOwner, String source) {
        fragment.openProfile(context, id, isOwner, source);
    }

    public static boolean hasMoreItems(NotificationListFragment fragment) {
        return fragment.hasMore;
    }

    public static NotificationListAdapter getAdapter(NotificationListFragment fragment) {
        return fragment.notificationListAdapter;
    }

    public static int getCurrentOffset(NotificationListFragment fragment) {
        return fragment.currentOffset;
    }

    public static boolean isForceRefresh(NotificationListFragment notificationListFragment) {
        return notificationListFragment.isForceRefresh;
    }

    public static void fetchNotificationsFor(NotificationListFragment notificationListFragment, int currentOffset, boolean isForceRefresh) {
        notificationListFragment.fetchNotifications(currentOffset, isForceRefresh);
    }

    /**
     * Must be implemented by the host activity. onCreate checks for it, and it supplies the user,
     * organization and session manager and performs the navigation this fragment delegates.
     */
    public interface NotificationListListener {
        void openFollowersList(NotificationItem item);
        User getCurrentUser();
        Organization getOrganization();
        SessionManagerService getSessionManager();
        void openProjectSubmission(Card card);
        void openForumPostDetail(ForumPost fp);
        void openCard(Card card, String source);
        void openTeam(TeamListItem teamListItem);
    }

    /**
     * Posted on EventBus.getDefault() rather than the injected bus. The items are the list
     * returned by getItems, the count is the unseen total captured on the first load, and the
     * title key identifies this screen.
     */
    private void postNotificationUpdate() {
        NotificationUpdateEvent updateEventFeed = new NotificationUpdateEvent();
        updateEventFeed.items = notificationListAdapter.getItems();
        updateEventFeed.title = EdDataConstant.notificationListScreenKey;
        updateEventFeed.count = unseenCount;
        EventBus.getDefault().post(updateEventFeed);
    }

}
