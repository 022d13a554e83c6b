/*
 * Shows a paged list of team activity items in a swipe-to-refresh RecyclerView, filled by an
 * injected presenter. The lifecycle order matters: onCreate takes the user and session manager
 * from the host activity, onCreateView binds the views and builds an empty adapter, and
 * onActivityCreated injects the presenter and asks for the first page. The presenter answers
 * through showTeamActivities or showNoNetwork. Those methods update the shared offset and
 * hasMoreData fields, which the adapter's load-more callback and pull-to-refresh then use for
 * later requests. An event-bus subscription, held from onStart to onDestroyView, scrolls the list
 * to the top when asked.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.teamActvityList.di.components.TeamActivityComponent;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;
import com.galvatro.feature.teamActvityList.view.adapter.TeamActivityAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TeamActivityFragment extends LoadDataFragment implements TeamActivityView {
    public static final String PROGRESS_TYPE = "progress";
    /**
     * Set only when the host activity implements TeamActivityListener; it is the source of the
     * user and session manager, and it receives clicked cards.
     */
    public TeamActivityListener listener;
    @BindView(R.id.activity_list_rv)
    public RecyclerView mActivityListRV;
    @BindView(R.id.no_group_found_message)
    public AppCompatTextView mNoGroupFoundMessage;
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.activity_list_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Not injected; it is copied from the listener in onCreate and handed to the adapter through
     * getSessionManager.
     */
    public SessionManagerService sessionManagerService;
    @Inject
    public TeamActivityPresenter mTeamActivityPresenter;
    @Inject
    public EventBus mEventBus;
    private Context context;
    /**
     * Set true before the first load and on each reload, and cleared in showTeamActivities; its
     * value is passed to the presenter with every request.
     */
    private boolean isLoading = false;
    private TeamActivityAdapter adapter;
    /**
     * Starts false, so load-more does nothing until a non-empty page arrives; a null or empty page
     * sets it back to false.
     */
    private boolean hasMoreData;
    /**
     * offset counts the items received so far and is the next request's offset. Example: pages of
     * 10 and then 4 make offset 14; since the page of 4 was non-empty, one more request goes out
     * at 14, and an empty reply ends paging.
     */
    private int offset = 0, pageSize = 10;
    /**
     * Static; holds the type from the latest newInstance call and is used only when the
     * arguments carry no type.
     */
    private static String screenType = "";
    private static final String ARG_SCREEN_TYPE = "screen_type";
    private int organizationId;
    private boolean isEmbedded;
    /**
     * Holds the most recently created fragment until it is destroyed; newInstance overwrites it on each call.
     */
    private static TeamActivityFragment instance;
    private User user;
    private Unbinder unbinder;
    private TeamActivityAdapter.TeamActivityAdapterListener adapterListener = new TeamActivityAdapter.TeamActivityAdapterListener() {
        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void onLoadMore() {
            // The progress footer is added before the request; showTeamActivities or showNoNetwork
            // removes it, because offset is non-zero by then.
            if (adapter != null) {
                if (hasMoreData) {
                    adapter.addProgressItem();
                    requestActivities();
                }
            }
        }

        @Override
        public void onNoInternet() {
            showErrorSnackBar();
        }

        @Override
        public void onLinkableClick(final int position, String type) {
            // The type argument is ignored; the uid falls back to 0 without a user, and the
            // presenter's reply arrives in showCard.
            if (mTeamActivityPresenter != null)
                mTeamActivityPresenter.loadCard(position, user != null ? user.uid : 0);
        }
    };

    public TeamActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the type from the arguments, falling back to the static screenType. Any other value
     * injects nothing, so the presenter stays null and requests and card clicks are skipped.
     */
    private void setupComponent() {
        Bundle args = getArguments();
        String type = args != null ? args.getString(ARG_SCREEN_TYPE, screenType) : screenType;
        if (type.equalsIgnoreCase("team_activity_screen_type")) {
            getComponent(TeamActivityComponent.class).inject(this);
        } else if (type.equalsIgnoreCase("home_feed_screen_type")) {
            getComponent(HomeComponent.class).injectTeamActivityFragment(this);
        }
        if (mTeamActivityPresenter != null)
            mTeamActivityPresenter.attachView(this);
    }

    private void handleRefresh() {
        // When offline, the spinner is stopped here, since no response will arrive to stop it.
        if (SystemUtil.hasInternetConnection(context)) {
            reloadFromStart();
        } else {
            showErrorSnackBar();
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    private void requestActivities() {
        // Needs a presenter, a user and a positive user.id; otherwise the request is skipped
        // without any notice.
        if ((mTeamActivityPresenter != null) && user != null && user.id > 0) {
            mTeamActivityPresenter.loadTeamActivityList(user.uid, pageSize, offset, isLoading);
        }
    }

    public static TeamActivityFragment newInstance(String type, boolean isEmbedded) {
        instance = new TeamActivityFragment();
        instance.isEmbedded = isEmbedded;
        // The type goes into the arguments here, before onActivityCreated, because setupComponent
        // reads it there, also after the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_TYPE, type);
        instance.setArguments(args);
        TeamActivityFragment.screenType = type;
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupComponent();
        // Marked as loading before the first request, which setupComponent just made possible by
        // injecting the presenter.
        isLoading = true;
        requestActivities();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (context instanceof TeamActivityListener)
            listener = (TeamActivityListener) context;
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
        }
        // Without a user, organizationId falls back to 0; the same id picks the refresh colour in
        // onCreateView.
        this.organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_activity_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        setupRecyclerView();
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // colour string it can parse.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::handleRefresh);
        return view;
    }

    private void setupRecyclerView() {
        showLoading();
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);
        mActivityListRV.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and is filled only by showTeamActivities.
        adapter = new TeamActivityAdapter(context, mActivityListRV, new ArrayList<>(), user);
        adapter.setListener(adapterListener);
        mActivityListRV.setAdapter(adapter);
    }

    @Override
    public void showTeamActivities(List<TeamActivityItem> activities) {
        hideLoading();
        hideRefreshing();
        if (adapter != null) {
            // Offset 0 means a first page or a reload, so the old items are cleared; later pages
            // instead remove the footer added by onLoadMore.
            if (offset == 0) {
                adapter.clearItems();
            } else {
                adapter.removeProgressItem();
            }
        }
        // Only a non-empty page advances the offset and keeps paging open.
        if (activities != null && activities.size() > 0) {
            offset += activities.size();
            hasMoreData = true;
            if (adapter != null) {
                adapter.finishLoading();
                adapter.appendItems(activities);
            }
        } else {
            hasMoreData = false;
        }
        isLoading = false;
        // The empty-list message is decided after the items are appended, so it reflects the
        // adapter's final count.
        if (adapter != null && adapter.getItemCount() < 1 ) {
            mNoGroupFoundMessage.setVisibility(View.VISIBLE);
        } else {
            mNoGroupFoundMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's scrolled distance, or 0 when no adapter exists yet.
     */
    public int getAdapterItemCount() {
        int itemCount = 0;
        if (adapter != null)
            itemCount = adapter.getScrolledDistance();
        return itemCount;
    }

    public void hideRefreshing() {
        if (mSwipeNotificationList != null)
            mSwipeNotificationList.setRefreshing(false);
    }

    /**
     * Resetting offset to 0 makes the next showTeamActivities replace the list instead of
     * appending to it.
     */
    public void reloadFromStart() {
        hasMoreData = true;
        isLoading = true;
        offset = 0;
        requestActivities();
    }

    @Override
    public void showNoNetwork() {
        hideLoading();
        hideRefreshing();
        // A progress footer exists only for later pages, which is why offset is checked.
        if (adapter != null && offset != 0)
            adapter.removeProgressItem();
        showErrorSnackBar();
    }

    public void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void showCard(Card card) {
        // Always reports the fixed team-activity screen type, whichever component injected this
        // fragment.
        if (listener != null && card != null)
            listener.onCardClicked(card, "team_activity_screen_type");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when onStart runs again; the bus is
        // registered with priority 10.
        if (mEventBus != null && !mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes and unregisters before unbind sets the bound view fields to null, since the
        // callbacks use those fields.
        if (mTeamActivityPresenter != null)
            mTeamActivityPresenter.unsubscribe();
        if (mEventBus != null && mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer fragment from
        // newInstance keeps its reference.
        if (instance == this)
            instance = null;
    }

    public void scrollToTop() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    /**
     * Called on the main thread by the event bus; only events with the target "teamactivity", in
     * any letter case, scroll the list, and errors are logged only once settings have loaded.
     */
    public void onEventMainThread(ScrollTopViewEvent event) {
        if (event != null) {
            try {
                String scrollTarget = event.scrollTarget;
                if (scrollTarget != null && scrollTarget.equalsIgnoreCase("teamactivity")) {
                    scrollToTop();
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * The host activity implements this to supply the user and session manager and to receive
     * clicked cards.
     */
    public interface TeamActivityListener {
        User getUser();

        void onCardClicked(Card cardId, String screenType);

        SessionManagerService getSessionManagerService();
    }
}
