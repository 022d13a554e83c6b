/*
 * Lists the pathways a card can be added to, lets the user tick several of them, and hands the
 * chosen ids to a background service. In onCreate the host activity supplies the card id, user,
 * organization, session and card. onActivityCreated then injects the presenter, styles the search
 * view, builds the adapter and requests the first page. Pages arrive through showCards and are
 * merged into the adapter, with offset moving forward by pageSize, and onLoadMore asks for the
 * next page. Submitting or clearing a search sets offset back to 0, so the list is replaced rather
 * than extended. Ticks come back over the event bus as PathwayCardEvent and drive selectedCards
 * and the done button.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.service.CardActionService;
import com.galvatro.util.AddToPathwayBottomSheetCallbackListener;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AddSmartBiteToPathwayFragment extends LoadDataFragment implements AddSmartBiteToPathwayView, OnLoadMoreListener {

    @BindView(R.id.add_to_pathway_list_recycler_view)
    public RecyclerView mPathwayCardRv;

    @BindView(R.id.coordinator_container)
    public CoordinatorLayout mCoordinatorLayout;

    @Inject
    public AddSmartBiteToPathwayPresenter mAddSmartBiteToPathwayPresenter;

    @BindView(R.id.done_button)
    public AppCompatButton mDoneButton;

    @BindView(R.id.discover_empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindColor(R.color.border_color)
    public int mBorderColor;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessageView;

    @BindColor(R.color.white_shade_gainsboro)
    public int mDoneInactiveColor;

    @Inject
    public EventBus mEventBus;

    @BindString(R.string.failed_to_add_into_pathway_msg)
    public String mFailedToAddIntoPathwayMsg;

    @BindString(R.string.no_pathway_found_message)
    public String mNoPathwayFound;

    @BindString(R.string.select_at_least_one_pathway_message)
    public String mSelectOnePathwayMessage;

    @BindString(R.string.cancel)
    public String mCancelString;

    @BindString(R.string.add_to_pathway_alert_title)
    public String mAddToPathwayAlertTitle;

    @BindString(R.string.add_to_pathway_alert_description)
    public String mAddToPathwayAlertDescrption;

    @BindString(R.string.add_to_pathway_alert_continue)
    public String mAddToPathwayAlertContinue;

    @BindColor(R.color.text_primary_v2)
    public int mSearchHintColor;

    @BindColor(R.color.themeDefaultPrimaryColor)
    public int mThemePrimaryColor;

    @BindString(R.string.successfully_added_to_pathway_msg)
    public String mSuccessfullyAddedToPathwayMsg;

    @BindColor(R.color.black_shade_alpha_00)
    public int mTransparentColor;

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    public String mStringNoSearchResult;

    @BindView(R.id.group_addSmartBiteToPathwayFragment_groupNoSearchFound)
    public Group mGroupNoSearchFound;

    @BindView(R.id.searchView_addSmartBiteToPathwayFragment_searchPathway)
    public SearchView mSearchViewPathway;

    @BindView(R.id.tv_addSmartBiteToPathwayFragment_searchNoResultMessage)
    public AppCompatTextView mTvSearchNoResultMessage;

    @BindView(R.id.lottie_addSmartBiteToPathwayFragment_searchNoResult)
    public LottieAnimationView mLottieNoResultFound;
    /**
     * Null means no search is active, and updateEmptyState uses this to choose between the
     * no-search-result group and the no-pathway message.
     */
    public String searchQuery;
    /**
     * Both the page size sent to the presenter and the step by which offset grows after each
     * non-empty page.
     */
    public int pageSize = 10;
    /**
     * Number of items already loaded. At 0 the next result replaces the list and no progress row
     * was added. After two pages it is 20, and the next request starts there.
     */
    public int offset = 0;
    public SessionManagerService sessionManagerService;
    private Unbinder unbinder;
    private Context context;
    private AddSmartBiteListAdapter adapter;
    /**
     * Created in initView. Cards are matched by id, ignoring case. It restores ticks on newly
     * fetched pages and supplies the pathway ids sent in addToPathway.
     */
    private List<Card> selectedCards;
    /**
     * Set only when the host activity implements AddSmartBiteToPathwayListener. While it is null
     * no card id is known, so nothing loads and done shows a message.
     */
    private AddSmartBiteToPathwayListener listener;
    private String cardId;
    private Card card;
    /**
     * Gates onLoadMore. It is set true after each non-empty page and false only when results
     * arrive before the adapter exists.
     */
    private boolean canLoadMore = true;
    /**
     * Organization primary color parsed in onCreate. It stays 0 without a listener and is passed
     * to CompatUtils.resolveColor together with a fallback color.
     */
    private int themeColor = 0;
    private int organizationId;
    private User user;
    private Organization organization;
    /**
     * Gives adapter rows access to the user, organization and session taken from the host. Option
     * clicks and pack updates are ignored on this screen.
     */
    private AddSmartBiteListAdapter.AdapterListener adapterListener = new AddSmartBiteListAdapter.AdapterListener() {
        @Override
        public void onCardOptionsClick(Card card, int position) {
        }

        @Override
        public void onPackCardsUpdated(List<Card> packCards, int position) {
        }

        @Override
        public User getUser() {
            return AddSmartBiteToPathwayFragment.this.user;
        }

        @Override
        public Organization getOrganization() {
            return AddSmartBiteToPathwayFragment.this.organization;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManagerService;
        }
    };

    /**
     * Continuing in the confirmation bottom sheet passes control to the host through
     * onAddToPathway with "Card". Dismissing does nothing.
     */
    private AddToPathwayBottomSheetCallbackListener bottomSheetListener = new AddToPathwayBottomSheetCallbackListener() {
        @Override
        public void onDismissed() {

        }

        @Override
        public void onPathwayAdded() {
            if (listener != null) {
                listener.onAddToPathway(cardId, "Card");
            }
        }
    };

    /**
     * Called by the adapter, which receives this fragment as its load-more listener in
     * setupRecyclerView.
     */
    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            loadPathways();
        }
    }

    @OnClick(R.id.create_new_pathway)
    public void createPathwayClick() {
        showAddToPathwayDialog();
    }

    /**
     * Submits only when a host listener exists and at least one pathway is ticked. Otherwise the
     * select-one message is shown.
     */
    @OnClick(R.id.done_button)
    public void doneButtonClick() {
        if (listener != null && selectedCards != null && selectedCards.size() > 0) {
            addToPathway();
        } else {
            showMessage(mSelectOnePathwayMessage);
        }
    }

    /**
     * Instance method returning a fresh fragment with no arguments. The fragment takes all its
     * data from the host activity, not from a Bundle.
     */
    public AddSmartBiteToPathwayFragment newInstance() {
        return new AddSmartBiteToPathwayFragment();
    }

    /**
     * Order matters. initView injects the presenter and creates selectedCards, and setupSearchView
     * reads selectedCards for the done-button state. setupRecyclerView creates the adapter that
     * onCardsLoaded fills.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setupSearchView();
        setupRecyclerView();
        loadPathways();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the activity does not implement the interface, cardId stays null and loadPathways
        // does nothing.
        if (getActivity() instanceof AddSmartBiteToPathwayListener) {
            listener = (AddSmartBiteToPathwayListener) getActivity();
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            cardId = listener.getCardId();
            sessionManagerService = listener.getSessionManager();
            // Falls back to organization 0 when the host supplies no user.
            organizationId = user != null ? user.organizationId : 0;
            card = listener.getCard();

            String orgPrimaryColorPref = PresentationUtility.getOrgPrimaryColorPref(context, organizationId);
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for any string it cannot parse.
            int primaryColor = Color.parseColor(orgPrimaryColorPref);
            themeColor = primaryColor;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_smartcard_to_pathway_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Undoes what onStart and the view setup did. onStart registers again if the view is
     * recreated, because it checks isRegistered first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mAddSmartBiteToPathwayPresenter != null) {
            mAddSmartBiteToPathwayPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * greenrobot EventBus delivers each posted PathwayCardEvent to this method on the main thread.
     * A ticked card is appended; an unticked one removes the first entry whose id matches,
     * ignoring case. The done button and that adapter row are then refreshed.
     */
    public void onEventMainThread(PathwayCardEvent event) {
        if (event != null && event.card != null && adapter != null) {
            if (selectedCards != null) {
                if (event.card.isSmartCardSelected) {
                    selectedCards.add(event.card);
                } else {
                    for (int i = 0; i < selectedCards.size(); i++) {
                        if (selectedCards.get(i).id.equalsIgnoreCase(event.card.id)) {
                            selectedCards.remove(i);
                            break;
                        }
                    }
                }
                setDoneButtonEnabled(selectedCards.size() > 0);
                adapter.updateSmartBite(event.card);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register on the event bus with priority 10 if not registered yet
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * This screen has no count label, so the total is not shown.
     */
    @Override
    public void showCount(int totalCount) {
    }

    /**
     * Shows the generic no-pathway message and hides the search-miss group, so the two states
     * never appear together.
     */
    @Override
    public void showEmptyState() {
        mGroupNoSearchFound.setVisibility(View.GONE);
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyViewMessageView.setText(mNoPathwayFound);
    }

    @Override
    public void showNoInternet() {
        hideLoading();
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), organizationId);
    }

    @Override
    public void hideEmptyState() {
        mEmptyViewContainer.setVisibility(View.GONE);
        mGroupNoSearchFound.setVisibility(View.GONE);
    }

    /**
     * For later pages loadPathways appended a progress row to the adapter, so it is removed before
     * the new page is merged.
     */
    @Override
    public void showCards(List<Card> cards) {
        if (offset > 0 && adapter != null) {
            adapter.removeLastCard();
        }
        onCardsLoaded(cards);
    }

    /**
     * Packs the card id, plus the ids of the ticked cards as pathwayId, into a
     * CardActionDataEvent. It starts CardActionService with the add-to-pathway action and then
     * finishes the host activity, leaving the rest of the work to the service.
     */
    private void addToPathway() {
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", "card_action_type_add_to_pathway");
        CardActionDataEvent<AddSmartBiteToPathwayParameter> cardActionDataEvent = new CardActionDataEvent<>();
        AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter = new AddSmartBiteToPathwayParameter();
        addSmartBiteToPathwayParameter.cardId = cardId;
        addSmartBiteToPathwayParameter.pathwayId = DataUtils.extractCardIds(selectedCards);
        cardActionDataEvent.requestData = addSmartBiteToPathwayParameter;
        // Tells the service whether to show the private-card toast; see
        // shouldShowPrivateCardToast.
        cardActionDataEvent.isToastMessageRequiredForPrivateCard = shouldShowPrivateCardToast();
        intent.putExtra("request_param", cardActionDataEvent);
        context.startService(intent);
        ((Activity) context).finish();
    }

    private void setDoneButtonEnabled(boolean enabled) {
        if (enabled) {
            mDoneButton.setEnabled(true);
        } else {
            mDoneButton.setEnabled(false);
        }
    }

    /**
     * Sets isSmartCardSelected on each incoming card whose id appears in selectedCards, ignoring
     * case, so ticks survive searching and reloading. It changes the given list in place and
     * returns that same list. Null or empty input is returned unchanged.
     */
    private List<Card> markSelectedCards(List<Card> cards) {
        if (cards != null && cards.size() > 0 && selectedCards != null && selectedCards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                Card card1 = cards.get(i);
                for (Card selectedCard : selectedCards) {
                    if (selectedCard.id.equalsIgnoreCase(card1.id)) {
                        card1.isSmartCardSelected = true;
                        cards.set(i, card1);
                        break;
                    }
                }
            }
        }

        return cards;
    }

    /**
     * Three outcomes: items loaded hides both empty views; an empty list with an active query
     * shows the search-miss group; an empty list without a query shows the no-pathway message.
     */
    private void updateEmptyState() {
        if (adapter != null && adapter.getCards().size() > 0) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mGroupNoSearchFound.setVisibility(View.GONE);
        } else {
            if (searchQuery != null) {
                mEmptyViewContainer.setVisibility(View.GONE);
                mGroupNoSearchFound.setVisibility(View.VISIBLE);
                // The query fills the placeholder in the no-result string resource.
                String message = String.format(mStringNoSearchResult,(searchQuery));
                mTvSearchNoResultMessage.setText(message);
            } else {
                mGroupNoSearchFound.setVisibility(View.GONE);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mEmptyViewMessageView.setText(mNoPathwayFound);
            }
        }
    }

    /**
     * Injection must happen here, before setView, because the presenter field is null until the
     * component fills it.
     */
    private void initView() {
        getComponent(AddSmartBiteToPathwayComponent.class).inject(this);
        mAddSmartBiteToPathwayPresenter.setView(this);
        selectedCards = new ArrayList<>();
        if (mLottieNoResultFound != null) {
            mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results);
            // -1 repeats the animation forever
            mLottieNoResultFound.setRepeatCount(-1);
            mLottieNoResultFound.playAnimation();
        }
    }

    /**
     * True only when the card being added is not public and at least one ticked pathway has a
     * non-empty contributors list.
     */
    private boolean shouldShowPrivateCardToast() {
        if (card != null && !card.isPublic && selectedCards != null && selectedCards.size() > 0) {
            for (Card card : selectedCards) {
                if (card != null && card.contributors != null && card.contributors.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empties the text without submitting it, hides the keyboard, resets offset and query, and
     * reloads the unfiltered first page.
     */
    private void onClearSearchClick(View view) {
        mSearchViewPathway.setQuery("", false);
        SystemUtil.hideKeyboardFromSearchView(context, mSearchViewPathway);
        resetSearch();
        loadPathways();
    }

    /**
     * Does nothing without a card id or presenter. Results are sorted by title in ascending order
     * and filtered by searchQuery when it is not null.
     */
    private void loadPathways() {
        if (cardId != null && mAddSmartBiteToPathwayPresenter != null) {
            if (offset > 0 && adapter != null) {
                adapter.addProgressItem();
            }
            mAddSmartBiteToPathwayPresenter.loadPathways(cardId, pageSize, offset, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true, searchQuery);
        }
    }

    /**
     * A new query starts again from offset 0, so onCardsLoaded clears the old list instead of
     * appending to it.
     */
    private void applySearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        offset = 0;
        loadPathways();
    }

    private void resetSearch() {
        offset = 0;
        searchQuery = null;
    }

    /**
     * At offset 0 the adapter is cleared first. A non-empty page is appended and offset grows by
     * pageSize, for example 0 to 10 to 20. An empty or null page leaves offset and canLoadMore
     * unchanged, and only the empty state is updated.
     */
    private void onCardsLoaded(List<Card> cards) {
        hideLoading();
        if (adapter != null) {
            if (offset == 0) {
                adapter.clearCards();
            }
            if (cards != null && cards.size() > 0) {
                adapter.addCards(markSelectedCards(cards));
                adapter.finishLoading();
                offset = offset + pageSize;
                canLoadMore = true;
            }
        } else {
            canLoadMore = false;
        }

        updateEmptyState();
    }

    /**
     * Only submitting triggers a search; typing alone does not. Returning false lets SearchView
     * run its own default submit handling.
     */
    private void setupSearchListener() {
        try {
            if (mSearchViewPathway != null) {
                mSearchViewPathway.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        applySearchQuery(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    /**
     * The adapter starts with an empty list and the screen tag "add_to_pathway_screen", and pages
     * are added later through onCardsLoaded.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mPathwayCardRv.setLayoutManager(linearLayoutManager);
        mPathwayCardRv.addItemDecoration(new SimpleDividerItemDecoration(context));
        adapter = new AddSmartBiteListAdapter(context, null, new ArrayList<Card>(), "add_to_pathway_screen", mPathwayCardRv);
        adapter.setAdapterListener(adapterListener);
        adapter.setLoadMoreListener(AddSmartBiteToPathwayFragment.this);
        mPathwayCardRv.setAdapter(adapter);
    }

    /**
     * Recolors the internal appcompat search text, magnifier, plate and close button. The close
     * button gets the clear handler in place of its default one.
     */
    private void setupSearchView() {
        SearchView.SearchAutoComplete autoCompleteTextView = mSearchViewPathway.findViewById(R.id.search_src_text);
        autoCompleteTextView.setHintTextColor(mSearchHintColor);
        autoCompleteTextView.setTextColor(mSearchHintColor);

        ImageView searchMagnifierImg = mSearchViewPathway.findViewById(R.id.search_mag_icon);
        searchMagnifierImg.setColorFilter(mSearchHintColor, PorterDuff.Mode.SRC_ATOP);

        View searchPlate = mSearchViewPathway.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(mTransparentColor);

        setupSearchListener();

        ImageView searchCloseBtn = mSearchViewPathway.findViewById(R.id.search_close_btn);
        searchCloseBtn.setColorFilter(mSearchHintColor, PorterDuff.Mode.SRC_ATOP);
        searchCloseBtn.setOnClickListener(searchClearView -> onClearSearchClick(searchClearView));

        // Done-button colors come from the organization theme color, with the theme primary and
        // border colors as fallbacks.
        CompatUtils.setButtonColors(context, mDoneButton,
                CompatUtils.resolveColor(themeColor, mThemePrimaryColor),
                CompatUtils.resolveColor(themeColor, mBorderColor));

        setDoneButtonEnabled(selectedCards.size() > 0);
    }

    /**
     * With pathways ticked, the bottom sheet asks for confirmation, and continuing calls
     * onAddToPathway through bottomSheetListener. With none ticked, the host is called directly.
     */
    private void showAddToPathwayDialog() {
        if (selectedCards != null && selectedCards.size() > 0) {
            DialogBuilderUtil.showAddToPathwayBottomSheet(context, organizationId, mAddToPathwayAlertTitle,
                    mAddToPathwayAlertDescrption, mAddToPathwayAlertContinue, mCancelString, bottomSheetListener);
        } else {
            if (listener != null) {
                listener.onAddToPathway(cardId, "Card");
            }
        }
    }

    /**
     * Contract the host activity must meet. onCreate reads the five getters, and onAddToPathway
     * receives the card id and a version label.
     */
    public interface AddSmartBiteToPathwayListener {

        String getCardId();

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        Card getCard();

        /**
         * This fragment always passes "Card" as the version.
         */
        void onAddToPathway(String cardId, String version);
    }
}
