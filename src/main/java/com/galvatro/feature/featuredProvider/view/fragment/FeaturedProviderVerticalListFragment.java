/*
 * Shows a vertical, paged list of premium content for the current user and organization, and
 * reloads it on swipe-to-refresh. onCreate takes the user and organization from the host
 * activity's listener. onCreateView binds the views and sets up refresh. onActivityCreated injects
 * and attaches the presenter, builds the adapter, computes listKey and starts the first load. The
 * presenter answers through the FeaturedProviderListView callbacks, mainly showPremiumContents,
 * which merges each page into the adapter and may filter it by category. The refreshing, offset
 * and hasMore fields are shared between the scroll, refresh and result paths.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderVerticalListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeaturedProviderVerticalListFragment extends LoadDataFragment implements FeaturedProviderListView {

    @Inject
    public FeaturedProviderListPresenter mFeaturedProviderListPresenter;
    /**
     * Content list key passed to the presenter; it is computed in onActivityCreated, after the
     * user and organization are known.
     */
    private String listKey;
    private int pageSize = 1000;
    /**
     * Running count of received items, sent as the offset of the next page request.
     */
    private int offset = 0;
    /**
     * Cleared once a page comes back smaller than pageSize, which stops further load-more
     * requests.
     */
    private boolean hasMore = true;
    private FeaturedProviderVerticalListAdapter adapter;
    private Context context;
    private User user;
    private Organization organization;
    private FeaturedProviderVerticalListFragmentListener listener;
    /**
     * Static, so it is set through newInstance before construction and read in showPremiumContents
     * to pick the category filter.
     */
    private static String filter;
    private Unbinder unbinder;
    /**
     * Set before each load request and cleared by hideProgressBar.
     */
    private boolean refreshing;
    @BindView(R.id.featured_provider_recycler_view)
    public RecyclerView mFeaturedProviderRecyclerView;
    @BindView(R.id.swipe_to_refresh_feature_provider)
    public SwipeRefreshLayout mSwipeRefreshFeatureProvider;
    @BindString(R.string.virtual_lab)
    public String mVirtualLabText;
    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;


    /**
     * Adapter callbacks: a content tap is passed to the host listener, and a scroll to the end
     * requests the next page.
     */
    private FeaturedProviderVerticalListAdapter.OnItemClickListener itemClickListener =
            new FeaturedProviderVerticalListAdapter.OnItemClickListener() {

                @Override
                public void onContentSelected(PremiumContent content) {
                    if (listener != null) {
                        listener.onContentClick(content);
                    }
                }

                @Override
                public void onLoadMore() {
                    // No request is made before setupRecyclerView creates the adapter or after a
                    // short page has set hasMore to false.
                    if (adapter != null) {
                        if (hasMore) {
                            // Empty item acts as the loading footer until the next page arrives
                            final List<PremiumContent> items = adapter.getItems();
                            items.add(new PremiumContent());
                            mFeaturedProviderRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The notify is posted to the RecyclerView, so the adapter is
                                    // not changed in the middle of a scroll callback.
                                    adapter.notifyItemInserted(items.size());
                                }
                            });
                            refreshing = true;
                            loadData();
                        }
                    }
                }
            };

    /**
     * A load happens only after the presenter is injected, a host listener exists and a user is
     * known; otherwise the call does nothing.
     */
    private void loadData() {
        if (mFeaturedProviderListPresenter != null && listener != null) {
            User user = this.user;
            if (user != null) {
                // The current offset and the fixed pageSize of 1000 select the page. After one
                // full page, offset is 1000 and the next request asks for items 1000 onward.
                mFeaturedProviderListPresenter.loadContent(this.user.uid, listKey, pageSize, offset,
                        true, true ,user.jwtToken);
            }
        }
    }

    private void setUpFeaturedProviderViews() {
        // Injection must come before attachView, because mFeaturedProviderListPresenter is null
        // until the component fills it.
        getComponent(FeaturedProviderComponent.class).injectVerticalListFragment(this);
        mFeaturedProviderListPresenter.attachView(this, context);
    }

    public static FeaturedProviderVerticalListFragment newInstance(String sectionType) {
        // The section type goes into the static filter, not into fragment arguments, so the most
        // recent newInstance call decides the filter.
        filter = sectionType;
        return new FeaturedProviderVerticalListFragment();
    }

    private void setupRecyclerView() {
        if (mFeaturedProviderRecyclerView != null) {
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(
                    getActivity());
            mFeaturedProviderRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter starts with an empty list and the user, and it gets its click and
            // load-more listener before it is attached.
            adapter = new FeaturedProviderVerticalListAdapter(getActivity(),
                    mFeaturedProviderRecyclerView, new ArrayList<PremiumContent>(), user);
            adapter.setOnItemClickListener(itemClickListener);
            mFeaturedProviderRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setCardBookmarked(Card card, boolean bookmarked) {
        if (card != null) {
            CleverTapUtil.INSTANCE.trackCardBookmarked(card, bookmarked);
        }
    }

    @Override
    public void updateCardState(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.updateState = updateState;
            // The update goes out on the default EventBus so other screens showing the same card
            // can react; this fragment does not change its own list here.
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Ends both spinners: the swipe indicator, if it is showing, and the inherited loading state
     * from hideLoading.
     */
    public void hideProgressBar() {
        refreshing = false;
        if (mSwipeRefreshFeatureProvider != null && mSwipeRefreshFeatureProvider.isRefreshing()) {
            mSwipeRefreshFeatureProvider.setRefreshing(false);
        }
        hideLoading();
    }

    /**
     * When offline, the swipe spinner is stopped straight away and no request is sent.
     */
    public void onRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            hideProgressBar();
            return;
        }
        refreshing = true;
        loadData();
    }

    @Override
    public void setCardCompleted(Card card, boolean isOfficial) {
        // The card is changed in place before the event is posted, so listeners get the new
        // isOfficial value.
        card.isOfficial = isOfficial;
        updateCardState(card, isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void showFeaturedCards(List<Card> cards, String nextPageParam) {
        // Not required here
    }

    @Override
    public void removeCard(Card card) {
        //Not required here
    }

    /**
     * Called with each page from the presenter. It stops the loading indicators, then merges the
     * page into the adapter's list.
     */
    @Override
    public void showPremiumContents(List<PremiumContent> premiumContents) {
        hideProgressBar();
        if (adapter != null) {
            if (!refreshing) {
                adapter.clearItems();
            }
            refreshing = false;
            if (premiumContents != null) {
                List<PremiumContent> items = adapter.getItems();
                // When the adapter already has items, the last one is treated as the load-more
                // footer and removed, then the new page is appended; otherwise the new list
                // replaces items directly.
                if (items != null && items.size() > 0) {
                    PremiumContent loadingItem = items.get(items.size() - 1);
                    if (loadingItem != null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    items.addAll(premiumContents);
                } else {
                    items = premiumContents;
                }
                // For users whose organization host passes isDomainKindNOrO, only items whose
                // first category matches are shown. That category is "virtual_lab" when filter
                // equals mVirtualLabText, ignoring case, and "course" otherwise. For example,
                // categories ["virtual_lab", "course"] pass only under the virtual lab filter, and
                // empty or null categories never pass.
                if (user != null && PresentationUtility.isDomainKindNOrO(user.organizationHostName)) {
                    if (mVirtualLabText.equalsIgnoreCase(filter)) {
                        List<PremiumContent> contents = new ArrayList<>();
                        for (PremiumContent content : items) {
                            if (content != null && content.categories != null && content.categories.size()
                                    > 0 && "virtual_lab".equalsIgnoreCase(content.categories.get(0))) {

                                contents.add(content);
                            }
                        }
                        adapter.setItems(contents);
                    } else {
                        List<PremiumContent> contents = new ArrayList<>();
                        for (PremiumContent content : items) {
                            if (content != null && content.categories != null && content.categories.size()
                                    > 0 && "course".equalsIgnoreCase(content.categories.get(0))) {

                                contents.add(content);
                            }
                        }
                        adapter.setItems(contents);
                    }
                } else {
                    adapter.setItems(items);
                }
                adapter.resetLoading();
                // Offset grows by the raw page size, before any filtering, so filtered-out items
                // still count toward the next request.
                offset = offset + premiumContents.size();

                // A page of 40 against pageSize 1000 marks the end of the list; a full page of
                // 1000 leaves hasMore true.
                if (premiumContents.size() < pageSize) {
                    hasMore = false;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is injected and attached only when an activity is present; loadData checks
        // for null, so without it no request is sent.
        if (getActivity() != null) {
            setUpFeaturedProviderViews();
        }

        setupRecyclerView();
        // listKey depends on the user and organization read in onCreate, so it must be computed
        // after that runs.
        listKey = PresentationUtility.getEclUrl(context, user, organization);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.featured_provider_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The refresh colour comes from the organization's stored primary colour, with id 0 when
        // there is no organization; Color.parseColor throws if that stored value is not a valid
        // colour string.
        mSwipeRefreshFeatureProvider.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                organization != null ? organization.id : 0)));
        mSwipeRefreshFeatureProvider.setOnRefreshListener(this::onRefresh);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host activity must implement the listener interface; if it doesn't, listener, user
        // and organization stay null and loadData never sends a request.
        if (context instanceof FeaturedProviderVerticalListFragmentListener) {
            listener = (FeaturedProviderVerticalListFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // An organization id of 0 is used when no user is available.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed with the view, so its callbacks stop before the views are
        // unbound.
        if (mFeaturedProviderListPresenter != null) {
            mFeaturedProviderListPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity: it supplies the user and organization, and it receives
     * content taps.
     */
    public interface FeaturedProviderVerticalListFragmentListener {
        void onContentClick(PremiumContent content);

        User getUser();

        Organization getOrganization();
    }

    /**
     * This list has no empty view; an offline failure only ends the loading and refreshing.
     */
    @Override
    public void showEmptyState() {
        // refreshing is also reset here, so the next refresh starts from a cleared state.
        hideProgressBar();
        refreshing = false;
    }
}
