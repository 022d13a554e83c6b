/*
 * Shows a viewed user's badges in a three-column paged grid, and opens a dialog for a tapped
 * badge. onCreate reads the viewed user, current user and organization from the hosting activity
 * through PathwayBadgeListListener, and onCreateView binds the views. onActivityCreated then
 * injects the presenters and calls setupRecyclerView, which makes the first loadBadges request.
 * Each page comes back through showBadgeDetails, which either replaces or appends adapter items
 * and advances offset. Swipe-to-refresh and the adapter's load-more callback make later requests.
 * Two fields are shared state: refreshing decides whether the next page replaces the list, and
 * offset is where the next page starts.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener;
import com.galvatro.feature.pathwayList.view.PathwayBadgeListView;
import com.galvatro.feature.pathwayList.view.adapter.PathwayBadgeListAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserBadgeCustomDialogListener;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PathwayBadgeListFragment extends LoadDataFragment implements PathwayBadgeListView, PathwayBadgeListAdapter.PathwayBadgeListListener {
    public static final String PROGRESS = "progress";

    @Inject
    public EventBus mEventBus;
    @Inject
    public PathwayListPresenter mPathwayListPresenter;
    @Inject
    public ShareBadgePresenter mShareBadgePresenter;
    @BindString(R.string.no_badges_message)
    public String mNoBadgesMessage;
    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    public String mContentNotExitsMsg;
    @BindString(R.string.login_message_error1)
    public String mOopsLabel;
    @BindString(R.string.okay)
    public String mOkayLabel;
    @BindView(R.id.channels_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_to_refresh_channels_layout)
    public SwipeRefreshLayout mSwipeRefreshChannelsLayout;
    @BindView(R.id.channels_list)
    public RecyclerView mChannelsRecyclerView;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    /**
     * Used both as the request page size and as the threshold for re-enabling load-more: a page
     * with fewer than 10 badges never calls finishLoading.
     */
    public int pageSize = 10;
    /**
     * Count of badges received since the last reset, and the start of the next request; pages of
     * 10 and then 4 leave it at 14.
     */
    public int offset = 0;
    private Context context;
    private Unbinder unbinder;
    /**
     * The hosting activity, set only if it implements the interface; when it is null the users and
     * organization stay null and loadBadges never sends a request.
     */
    private PathwayBadgeListListener listener;
    private User viewedUser;
    private User currentUser;
    private Organization organization;
    private PathwayBadgeListAdapter adapter;
    /**
     * When true, the next showBadgeDetails clears the list instead of removing the load-more
     * progress row; showBadgeDetails sets it back to false.
     */
    private boolean refreshing = false;
    /**
     * Adds the progress row before requesting, so that showBadgeDetails, in non-refresh mode, has
     * a row to remove when the page arrives.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mPathwayListPresenter != null && adapter != null) {
                adapter.addProgressItem();
                loadBadges();
            }
        }
    };

    /**
     * Asks the session manager to update progress on the card for the current user, passing uid 0
     * when there is no user. Only a true result opens the journey: pack cards are opened from the
     * card object, other cards by id. A false result or an error is only logged. Nothing happens
     * if the card or the session manager is null.
     */
    private void addCard(final Card card) {
        if (listener.getSessionManager() != null && card != null) {
            listener.getSessionManager().updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("executed onSuccess of the addCard ");
                        }
                        // The comparison ignores case, so "Pack" and "PACK" also take the
                        // card-object route.
                        if ("pack".equalsIgnoreCase(card.cardType)) {
                            CardNavigator.openPathwayJourneyFromCard(context, card, null, "from_pathway_badge_list", currentUser, null);
                        } else {
                            CardNavigator.openPathwayJourney(context, card.id, EdDataConstant.unknownPathLabel, false, currentUser, null,null);
                        }
                    } else {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Got False from the addCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e("executed onError of the Add Card " + error.getMessage());
                }
            }, card, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * Opens the badge dialog first, then fills it. A badge with clc data is shown at once, with
     * card adding allowed. Otherwise the presenter loads the badge card for the current user (uid
     * 0 if absent); a null badge also takes this branch.
     */
    private void handleBadgeClick(UserBadges badge) {
        DialogBuilderUtil.showUserBadgeDialog(context, organization != null ? organization.id : 0);
        if (badge != null && badge.clc != null) {
            showUserBadges(badge, true);
        } else {
            mPathwayListPresenter.loadBadgeCard(badge, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * Must run before any presenter use; attachBadgeView registers this fragment as the
     * presenter's badge view.
     */
    private void injectDependencies() {
        getComponent(PathwayListComponent.class).injectPathwayBadgeListFragment(this);
        mPathwayListPresenter.attachBadgeView(this);
    }

    /**
     * When offline, it shows the no-internet snackbar and stops the spinner, keeping the items
     * already shown; when online, it restarts from offset 0.
     */
    private void onRefresh() {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            hideEmptyView();
            stopRefreshing();
        } else {
            reload();
        }
    }

    /**
     * Picks the badge filter from the organization's visible profile sections. Both sections
     * visible sends the all-filter value, only pathway badges sends "CardBadge", and only clc
     * badges sends "ClcBadge". When neither is visible, no request is made.
     */
    private void loadBadges() {
        if (viewedUser != null && mPathwayListPresenter != null && organization != null) {
            if (CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges") && CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges")) {
                mPathwayListPresenter.loadUserBadges(viewedUser.id, currentUser.uid, pageSize, offset, refreshing, EdDataConstant.allFilterValue);
            } else if (CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges")) {
                mPathwayListPresenter.loadUserBadges(viewedUser.id, currentUser.uid, pageSize, offset, refreshing, "CardBadge");
            } else if (CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges")) {
                mPathwayListPresenter.loadUserBadges(viewedUser.id, currentUser.uid, pageSize, offset, refreshing, "ClcBadge");
            }
        }
    }

    public static PathwayBadgeListFragment newInstance() {
        return new PathwayBadgeListFragment();
    }

    private void setupRecyclerView() {
        // Three columns, with the adapter starting from an empty list and this fragment as its
        // click listener.
        mChannelsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        this.adapter = new PathwayBadgeListAdapter(context, mChannelsRecyclerView, currentUser, new ArrayList<>(), this);
        mChannelsRecyclerView.setAdapter(adapter);

        this.adapter.setLoadMoreListener(loadMoreListener);
        // refreshing follows connectivity here. With a connection, the first page clears the list;
        // without one, it removes a progress row instead.
        this.refreshing = SystemUtil.hasInternetConnection(context);
        this.offset = 0;
        loadBadges();
    }

    /**
     * Shows list of Badges on success
     *
     * @param badge     response holding the list of user badges
     */
    @Override
    public void showBadgeDetails(Badge badge) {
        // Stops the spinner before touching the items, so the loading state ends even on a null
        // badge.
        stopRefreshing();
        if (adapter != null) {
            // A refresh or the first online load replaces everything; a load-more page drops the
            // progress row before its items are appended.
            if (refreshing) {
                adapter.clearItems();
            } else {
                adapter.removeProgressItem();
            }
        }

        if (adapter != null && badge != null)
            adapter.addItems(badge.userBadgesList);
        if (badge != null && badge.userBadgesList != null) {
            // Giving finish loading to enable the load more only when we receive required
            // number of results
            if (badge.userBadgesList.size() >= pageSize) {
                if (adapter != null) {
                    adapter.finishLoading();
                }
            }
            // offset grows by the size of the page; for example 10 + 3 = 13. The short page of 3
            // left load-more disabled.
            offset += badge.userBadgesList.size();
            // Data arrived while the device is offline, so the no-internet snackbar is shown.
            if (!SystemUtil.hasInternetConnection(context)) {
                hideEmptyView();
            }
        }
        if (mEmptyViewContainer != null) {
            // An empty adapter shows the no-badges message; if the message view is missing, the
            // container is hidden instead.
            if (adapter != null && adapter.getItemCount() == 0) {
                if (mEmptyViewMessage != null) {
                    mEmptyViewMessage.setText(mNoBadgesMessage);
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                }
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
        }
        // Reset so that later load-more pages append.
        refreshing = false;
    }

    public void stopRefreshing() {
        // The spinner is touched only if it is running; the loading overlay is hidden in every
        // case.
        if (mSwipeRefreshChannelsLayout != null && mSwipeRefreshChannelsLayout.isRefreshing()) {
            mSwipeRefreshChannelsLayout.setRefreshing(false);
        }
        hideLoading();
    }

    public void reload() {
        // The next showBadgeDetails will clear the list and count offset from zero.
        refreshing = true;
        offset = 0;
        loadBadges();
    }

    /***
     * This method is to display user badges.
     * @param badge userBadge of user.
     */
    @Override
    public void showUserBadges(final UserBadges badge, boolean canAddCard) {
        // The dialog is filled only when a host with a viewed user exists; otherwise the call does
        // nothing.
        if (listener != null && listener.getViewedUser() != null) {
            DialogBuilderUtil.populateUserBadgeDialog(context, badge, new UserBadgeCustomDialogListener() {
                @Override
                public void onBadgeCardSelected(Card card) {
                    // canAddCard is true only on the clc path of handleBadgeClick; otherwise a
                    // content-missing alert is shown.
                    if (canAddCard) {
                        addCard(card);
                    } else {
                        DialogBuilderUtil.showAlertDialog(PathwayBadgeListFragment.this.context, mOopsLabel, mContentNotExitsMsg,
                                mOkayLabel, null, (dialog, which) -> {
                                    dialog.dismiss();
                                }, null, true, currentUser != null ? currentUser.organizationId : 0);
                    }
                }

                @Override
                public void onBadgeTextSubmitted(String comment) {
                    // Sharing needs a context, a current user and the organization home page;
                    // without them the submitted text is dropped.
                    if (context != null && currentUser != null && currentUser.organizationHomePage != null) {
                        if (mShareBadgePresenter != null) {
                            // The share presenter records the share; the analytics utility is used
                            // only when that presenter was not injected. The share intent then
                            // runs in both cases.
                            mShareBadgePresenter.shareBadge(badge.card, comment);
                        } else {
                            CleverTapUtil.companion.trackShareBadge(badge.card, comment);
                        }
                        PresentationUtility.shareBadge(context, currentUser.organizationHomePage, comment, currentUser);
                    }
                }
            }, viewedUser, currentUser, organization != null ? organization.id : 0, organization != null && organization.isShareBadgesOnLinkedIn);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: injection must come before setupRecyclerView, which calls the
        // presenter through loadBadges.
        injectDependencies();
        showLoading();
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is the activity; it is null if the fragment is not attached.
        context = getActivity();
        if (context instanceof PathwayBadgeListListener) {
            this.listener = (PathwayBadgeListListener) context;
        }
        if (listener != null) {
            this.viewedUser = listener.getViewedUser();
            this.currentUser = listener.getCurrentUser();
            this.organization = listener.getOrganization();
        }
        // Organization id 0 is passed when there is no organization.
        setOrganizationId(organization != null ? organization.id : 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channels_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The refresh color comes from the organization's stored primary color; Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        mSwipeRefreshChannelsLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)));
        mSwipeRefreshChannelsLayout.setOnRefreshListener(() -> onRefresh());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases both presenters, then unbinds; the bound view fields become null after that,
        // which is why other methods check them for null.
        super.onDestroyView();
        if (mPathwayListPresenter != null) {
            mPathwayListPresenter.destroy();
        }
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBadgeClick(UserBadges badge) {
        handleBadgeClick(badge);
    }

    /**
     * The hosting activity must implement this to supply the users, organization and session
     * manager; onCreate reads the first three once.
     */
    public interface PathwayBadgeListListener {
        User getViewedUser();
        User getCurrentUser();
        Organization getOrganization();
        SessionManagerService getSessionManager();
    }

    /**
     * Called when the device is offline: shows the no-internet snackbar, as the pathway list does.
     */
    public void hideEmptyView() {
        // Organization id 0 is passed when there is no current user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public void showEmptyView() {
        // Makes the container visible without changing its message text.
        if (mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Part of the view contract; this screen has no retry view.
     */
    @Override
    public void hideRetry() {
    }
}
