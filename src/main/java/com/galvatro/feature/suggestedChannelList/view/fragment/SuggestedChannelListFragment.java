/*
 * Shows a paged, pull-to-refresh list of channels in a RecyclerView and picks one of four
 * presenter loads from the screen type and source id that the host activity supplies through
 * SuggestedChannelListener. onCreate reads the host values, onCreateView binds and wires the list,
 * and onActivityCreated injects the presenter and fetches the first page. The paging fields
 * offset, hasMore, refreshing and isFirstLoad are shared by fetchChannels, showChannels,
 * reloadChannels, the load-more listener and the sync event handler. Load-more appends a
 * progress-type placeholder row, which the adapter or showContent drops when the next result
 * arrives. Follow changes go out as UpdateChannel events and come back into the adapter.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

/**
 * Serves as the presenter's view: once attachView runs in injectDependencies, the presenter
 * reports back through showChannels, showContent and showEmptyState.
 */
public class SuggestedChannelListFragment extends LoadDataFragment implements SuggestedChannelListView {

    public static final String SUGGESTED_CHANNEL_HEADER_TYPE = "suggested_channel_header";

    /**
     * Type given to the placeholder row that onLoadMore appends; showContent looks for it only at
     * the end of the list.
     */
    public static final String PROGRESS_TYPE = "progress";

    @BindView(R.id.discover_see_more_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.discover_see_more_recycler_view)
    public RecyclerView mSuggestedChannelListRV;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;

    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;

    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;

    @BindView(R.id.layout_discoverSeeMore_customSnackBar)
    public View mCustomSnackBarContainer;

    @Inject
    public EventBus mEventBus;

    @Inject
    public SuggestedChannelListPresenter mSuggestedChannelListPresenter;

    /**
     * True until a non-empty page has been shown, so showChannels stops the swipe spinner once per
     * load cycle.
     */
    private boolean isFirstLoad = true;
    /**
     * Passed to the presenter loads; set by reloadChannels and by an online first start, and
     * cleared once a non-empty page arrives.
     */
    private boolean refreshing = false;
    /**
     * Cleared when a page comes back empty, which stops onLoadMore from adding a placeholder or
     * fetching again until paging is reset.
     */
    private boolean hasMore = true;
    private int pageSize = 10;
    /**
     * Count of channels already received and the start of the next page, e.g. with pageSize 10: 0,
     * then 10, then 17 if the second page held 7.
     */
    private int offset = 0;
    private Unbinder unbinder;
    private SuggestedChannelListener listener;
    private SuggestedChannelListAdapter adapter;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    private Context context;

    /**
     * Static, so every instance shares it; a channel click sets it to 1 and onResume puts it back
     * to -1.
     */
    public static int itemClickState = -1;

    /**
     * Screen type
     */
    private String screenType;

    /**
     * Group Id
     */
    private int groupId;

    /**
     * Feed Id
     */
    private String sourceId;

    /**
     * Filled from the host listener in injectDependencies, so it is null before onActivityCreated.
     */
    public SessionManagerService sessionManagerService;

    private User user;
    private Organization organization;

    /**
     * Requires listener from onCreate, since the last line dereferences it; the presenter is
     * attached only after inject has filled that field.
     */
    private void injectDependencies() {
        SuggestedChannelComponent component = getComponent(SuggestedChannelComponent.class);
        component.inject(this);
        mSuggestedChannelListPresenter.attachView(this);
        sessionManagerService = listener.getSessionManagerService();
    }

    /**
     * Does nothing until a user is known. Branches are tested in order with case-insensitive
     * matching, so any non-null sourceId selects the carousel load even on a group details screen.
     */
    private void fetchChannels() {
        if (user != null) {
            if ("home_feed_screen_type".equalsIgnoreCase(screenType)) {
                mSuggestedChannelListPresenter.loadFollowingChannels(user.uid, refreshing, offset, pageSize);
            } else if (sourceId != null) {
                // This call takes pageSize before offset; the last argument says whether
                // multi-language content is enabled for the user's organization.
                mSuggestedChannelListPresenter.loadCarouselChannels(user.id,
                        user.uid, sourceId, pageSize, offset,
                        PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user.organizationId));
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                mSuggestedChannelListPresenter.loadGroupChannelList(groupId, pageSize, offset, refreshing);
            } else {
                mSuggestedChannelListPresenter.loadSuggestedChannels(pageSize, offset, refreshing, user.uid, false);
            }
        }
    }

    public static SuggestedChannelListFragment newInstance() {
        return new SuggestedChannelListFragment();
    }

    /**
     * Must run after binding and after onCreate has set screenType, user and organization. The
     * fourth adapter argument uses case-sensitive equals and is false only for the exact home feed
     * screen type.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        mSuggestedChannelListRV.setLayoutManager(manager);

        adapter = new SuggestedChannelListAdapter(getActivity(), mSuggestedChannelListRV,
                new ArrayList<>(), !"home_feed_screen_type".equals(screenType), screenType, user, organization);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mSuggestedChannelListRV.setAdapter(adapter);
    }

    private void updateChannel(Channel channel) {
        if(adapter != null) {
            adapter.updateChannel(channel);
        }
    }

    /**
     * A later page (offset > 0) first drops the load-more placeholder. On the first page, old
     * items are cleared only when the new page has items, so an empty reply keeps the current
     * list. A non-empty page advances offset by its size, e.g. 10 + 7 gives 17. An empty page
     * clears hasMore and leaves refreshing and isFirstLoad unchanged.
     */
    @Override
    public void showChannels(List<Channel> channels) {

        if (offset > 0) {
            adapter.removeProgressItem();
        }

        if (offset == 0) {
            if (channels != null && channels.size() > 0)
                adapter.clearChannels();
        }

        if (channels != null && channels.size() > 0) {
            adapter.addChannels(channels);
            refreshing = false;
            adapter.resetLoading();
            if (isFirstLoad) {
                hideRefreshing();
                isFirstLoad = false;
            }

            offset = offset + channels.size();
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    public void hideRefreshing() {
        // The null check covers calls that arrive after unbind has nulled the view field.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing())
            mSwipeNotificationList.setRefreshing(false);
    }

    /**
     * <p>
     * <br>
     * Will reload the channels when user performs a pull to refresh on the channel list.
     *
     */
    public void reloadChannels() {
        // Offset 0 makes showChannels replace the list instead of appending to it.
        this.isFirstLoad = true;
        this.offset = 0;
        this.refreshing = true;
        this.hasMore = true;
        fetchChannels();
    }

    @Override
    public void showEmptyState() {
        // The presenter's empty state appears as the no-internet snack bar, not as an empty list.
        showErrorSnackBar();
    }

    private void showComingSoon(String message) {
        displayMessage(message);
    }

    public void showErrorSnackBar() {
        // Organization 0 is used when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user!=null?user.organizationId:0);
    }

    @Override
    public void showContent() {
        // If the last row is the placeholder, it is removed from the list that getChannelList
        // returns, and the adapter is notified at its old index, e.g. size 11 becomes 10 and index
        // 10 is reported removed.
        hideRefreshing();
        List<Channel> channels = adapter.getChannelList();
        if(channels != null && channels.size() > 0){
            String lastItemType = channels.get(channels.size()-1).type;
            if (lastItemType != null && lastItemType.equals(PROGRESS_TYPE)) {
                channels.remove(channels.size() - 1);
                adapter.notifyItemRemoved(channels.size());
            }
            adapter.resetLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection comes first because fetchChannels needs the presenter. When offline, the snack
        // bar shows but the fetch still runs with refreshing left false.
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        if (!SystemUtil.hasInternetConnection(context))
            showErrorSnackBar();
        else
            refreshing = true;
        if (mSuggestedChannelListPresenter != null) mSuggestedChannelListPresenter.showLoading();
        fetchChannels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All host-supplied state is read once here; if the activity does not implement the
        // listener, user stays null and fetchChannels never loads.
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SuggestedChannelListener)
            this.listener = (SuggestedChannelListener) context;

        if (listener != null) {
            screenType = listener.getScreenType();
            groupId = listener.getGroupId();
            sourceId = listener.getSourceId();
            user = listener.getUser();
            organization = listener.getOrganization();
        }

        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);

        // Binding must come before setupRecyclerView and the refresh setup, which use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView();

        // The spinner colour is the organization's primary colour string; Color.parseColor throws
        // IllegalArgumentException if the string is not a valid colour.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));

        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline pull only shows the snack bar and stops the spinner, leaving the
                // paging state untouched.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showErrorSnackBar();
                    hideRefreshing();
                } else {
                    reloadChannels();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus that onStart registered with, so the event handlers stay live
        // from onStart until the fragment is destroyed.
        super.onDestroy();
        if(this.mEventBus != null)
            this.mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter and nulls the bound view fields; the adapter and paging state
        // outlive the view.
        if(mSuggestedChannelListPresenter != null)
            mSuggestedChannelListPresenter.dispose();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mSuggestedChannelListPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSuggestedChannelListPresenter.onStop();
        // Any click recorded before the screen was left is reset when it returns.
        if(itemClickState > -1){
            itemClickState = -1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against a second register of the same subscriber, which EventBus rejects.
        if (!mEventBus.isRegistered(this)) {
            int priority = 10;
            mEventBus.register(this, priority);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * Implemented by the host activity; onCreate reads every value except the session manager,
     * which injectDependencies reads.
     */
    public interface SuggestedChannelListener {
        String getScreenType();

        int getGroupId();

        User getUser();

        Organization getOrganization();

        String getSourceId();

        SessionManagerService getSessionManagerService();

    }

    private SuggestedChannelListAdapter.OnItemClickListener itemClickListener = new SuggestedChannelListAdapter.OnItemClickListener() {

        // Returns the presenter's Single without subscribing to it; uid 0 is sent when no user is
        // known.
        @Override
        public Single followChannel(Channel channel, boolean markAsFollowed) {
            if (markAsFollowed) {
                return mSuggestedChannelListPresenter.getFollowChannelSingle(channel.id, user != null?user.uid:0);
            } else {
                return mSuggestedChannelListPresenter.getUnFollowChannelSingle(channel.id, user != null? user.uid:0);
            }
        }

        @Override
        public void onChannelClick(Channel channel, String screenType) {
            // Set even when the channel cannot be opened.
            itemClickState = 1;
            // A null channel, or one with allowFollow false, shows a message instead of opening.
            if (channel != null && channel.allowFollow)
                CardNavigator.openChannel(context, channel, screenType);
            else
                showComingSoon(mComingSoonLabel);
        }

        @Override
        public void onChannelUpdated(Channel channel) {
            mSuggestedChannelListPresenter.followChannelItem(channel, user.uid);
        }

        @Override
        public void onChannelFollowed(Channel channel, int position) {
            // Broadcasts the changed channel on the default EventBus so that subscribers, such as
            // onEventMainThread(UpdateChannel), can refresh it.
            UpdateChannel updateChannel = new UpdateChannel();
            updateChannel.channel = channel;
            EventBus.getDefault().post(updateChannel);
        }

        @Override
        public void onNoNetwork() {
            showErrorSnackBar();
        }

        @Override
        public void showErrorMessage(String message) {
            showComingSoon(message);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Appends a progress-type placeholder to the adapter list and posts the insert
            // notification to run outside the current callback, then fetches from offset. The
            // placeholder is not counted in offset.
            if (hasMore) {
                List<Channel> channels = adapter.getChannelList();
                Channel channel = new Channel();
                channel.type = (PROGRESS_TYPE);
                channels.add(channel);
                mSuggestedChannelListRV.post(new Runnable() {
                    public void run() {
                        adapter.notifyItemInserted(channels.size() - 1);
                    }
                });
                fetchChannels();
            }
        }

    };

    /**
     * Applies a follow change to the adapter row; any exception is caught and logged only once
     * settings have loaded.
     */
    public void onEventMainThread (UpdateChannel updateChannel) {
        if (updateChannel != null) {
            try {
                Channel channel = updateChannel.channel;
                if (channel != null)
                    updateChannel(channel);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught while updating suggested channels count in UI ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Restarts paging from the first page like reloadChannels, but keeps the current refreshing
     * value.
     */
    public void onEventMainThread (SyncSuggestedChannelsEvent event) {
        try {
            int countSuggestedChannels = event.suggestedChannelCount;
            isFirstLoad = true;
            offset = 0;
            hasMore = true;
            fetchChannels();
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating suggested channels count in UI ==>> " + e.getMessage());
            }
        }
    }
}
