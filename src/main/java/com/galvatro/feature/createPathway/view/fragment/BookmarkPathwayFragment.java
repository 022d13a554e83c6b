/*
 * Shows a list of cards that the host activity can pick for a pathway. It runs in one of three
 * modes, chosen by the host's screen type: bookmarked cards, search results, or a dynamic mode
 * that turns a typed topic and a picked count into a set of cards. In onCreate the host supplies
 * the user, organization, preselected ids and search query through
 * PathwayBookmarkFragmentListener, and onActivityCreated then injects the presenter and starts
 * loading. The presenter answers through showCards, addCard and showNoResults, while card taps
 * arrive as UpdateCardEvent on the injected bus and update selectedCards and changedCardIds. The
 * done button ends the flow by posting a PathwayCardEvent on the default EventBus and calling
 * onCardsSubmitted.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BookmarkPathwayFragment extends LoadDataFragment implements BookmarkPathwayView, OnLoadMoreListener {

    @BindView(R.id.smart_card_rv)
    public RecyclerView mSmartCardRv;
    @BindView(R.id.done_button)
    public AppCompatButton mDoneButton;
    @BindString(R.string.generate_label)
    public String mGenerateLabel;
    @BindView(R.id.total_result_found)
    public AppCompatTextView mTotalResultFound;
    @BindView(R.id.discover_empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_icon)
    public AppCompatImageView mEmptyIconView;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessageView;
    @BindView(R.id.add_topic_edit_view)
    public AutoCompleteTextView mAddTopicEditTextView;
    @BindView(R.id.dynamic_pathway_container)
    public Group mDynamicPathwayContainer;
    @BindView(R.id.card_count_number_picker)
    public NumberPicker mCardCountPicker;

    @BindString(R.string.result_found_for)
    public String mResultFoundForStr;
    @BindString(R.string.no_search_results_found)
    public String mNoSearchResultFoundMessage;
    @BindString(R.string.no_bookmarks_courses_message)
    public String mNoBookmarksCoursesMessage;
    /**
     * Together with hasCardCount, this gates the done button on the dynamic screen: the button is
     * enabled only when the topic text is non-blank and the picked count is above zero.
     */
    public boolean hasSearchText;
    public boolean hasCardCount;
    @BindDrawable(R.drawable.ic_search_empty_icon)
    public Drawable mSearchEmptyIcon;
    @BindColor(R.color.text_color_v2)
    public int mDefaultColor;
    @BindColor(R.color.white_shade_gainsboro)
    public int mDoneInactiveColor;
    @BindDrawable(R.drawable.button_default_shape)
    public Drawable mDrawableButtonDefaultShape;
    @BindView(R.id.selected_count)
    public AppCompatTextView mSelectedCount;
    @BindString(R.string.total_selected_text)
    public String mTotalSelectedText;
    @BindString(R.string.no_cards_added_error_msg)
    public String mNoCardsAddedErrorMessage;
    @BindString(R.string.less_cards_added_error_msg)
    public String mLessCardsAddedErrorMessage;
    @Inject
    public CreatePathwayPresenter mCreatePathwayPresenter;
    private Unbinder unbinder;
    private Context context;
    private AddSmartBiteListAdapter adapter;
    private PathwayBookmarkFragmentListener listener;
    private String screenType;
    private User user;
    private Organization organization;
    @Inject
    public EventBus mEventBus;
    private SessionManagerService sessionManager;
    /**
     * Static, so it outlives the fragment and is shared by every instance; onCreate overwrites it
     * from the host, and accumulateCards may replace it with the first batch's ids.
     */
    private static List<String> preselectedIds;
    /**
     * Created empty in initPresenter; in dynamic mode accumulateCards may replace it with the very
     * list passed to showCards.
     */
    private List<Card> selectedCards;
    // ids of preselected cards that the user has deselected
    private static List<String> changedCardIds;
    private String cardSearchUrl;
    private String searchTopicsEndpoint;
    /**
     * Once set, search results go through loadCardDetails instead of being added directly; only
     * searchPathway assigns it, and only to true.
     */
    private boolean useCardIdSearch;
    /**
     * Page size for bookmark and search requests, and in dynamic mode also the number of cards to
     * collect; submitPathwayGeneration overwrites it with the picker value.
     */
    public int cardLimit = 10;
    /**
     * Advanced by cardLimit for each further page and set back to 0 by resetPaging; with cardLimit
     * 10, the third page is requested at offset 20.
     */
    public int offset = 0;
    /**
     * Lets onLoadMore fetch another page; cleared while card ids are being resolved through
     * loadCardDetails.
     */
    private boolean canLoadMore = true;
    /**
     * Together with minCardCount, sets the count picker's range in setupDynamicViews, 0 to 10.
     */
    private int maxCardCount = 10;
    private int minCardCount = 0;

    /**
     * Gives the adapter the user, organization and session manager it asks for, and forwards a
     * card picked inside a pack to the host; card option clicks are ignored here.
     */
    private AddSmartBiteListAdapter.AdapterListener adapterListener = new AddSmartBiteListAdapter.AdapterListener() {
        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public void onPackCardsUpdated(List<Card> cards, int position) {
            // The card is forwarded only when the position lies inside the list, so a stale
            // position is dropped.
            if (cards != null && cards.size() > position) {
                Card card = cards.get(position);
                if (listener != null && card != null) {
                    listener.onCardSelected(card);
                }
            }
        }

        @Override
        public void onCardOptionsClick(Card card, int position) {

        }
    };

    /**
     * Sets the selected flag when the card's id or externalId is preselected. Returns the card
     * as it is when preselectedIds is null, and null only for a null card.
     */
    private Card markIfPreselected(Card card) {
        if (card != null && preselectedIds != null) {
            if (preselectedIds.contains(card.id) || preselectedIds.contains(card.externalId)) {
                card.isSmartCardSelected = true;
                return card;
            }
            return card;
        }
        return card;
    }

    /**
     * Copies the cards into a new list, flags those whose id is preselected and adds them to
     * selectedCards so they count toward the selection. Only card.id is checked, whereas
     * markIfPreselected also matches externalId. The caller must ensure preselectedIds is
     * non-null; a null input returns null.
     */
    private List<Card> markSelectedCards(List<Card> cards) {
        List<Card> cardList = null;
        if (cards != null) {
            cardList = new ArrayList<>();
            for (Card card : cards) {
                if (preselectedIds.contains(card.id)) {
                    card.isSmartCardSelected = true;
                    if (selectedCards != null) {
                        selectedCards.add(card);
                    }
                }
                cardList.add(card);
            }
        }
        return cardList;
    }

    // Adds new cards until the limit is reached; on the first batch the ids are remembered instead
    private void accumulateCards(List<Card> cards) {
        // A non-empty id list means a first batch was already taken or the host preselected ids.
        // New cards not in that list are appended until selectedCards holds cardLimit. Example:
        // cardLimit 5 with 3 selected and a batch of 4 new cards adds 2 cards, then breaks.
        if (cards != null && preselectedIds != null && preselectedIds.size() > 0) {
            for (Card card : cards) {
                if (!preselectedIds.contains(card.id)) {
                    if (selectedCards != null && selectedCards.size() < cardLimit) {
                        selectedCards.add(card);
                    } else {
                        break;
                    }
                }
            }
        } else if (cards != null) {
            // On the first batch its ids become the preselected list and the batch list itself
            // becomes selectedCards, so later additions modify that same list object.
            preselectedIds = extractIds(cards);
            selectedCards = cards;
        }
    }

    /**
     * Always sends the topic search; when the organization has smart search enabled, it also sends
     * an organization-level search with an identical, freshly built parameter set.
     */
    private void requestSearch(String query) {
        mCreatePathwayPresenter.openSmartSearch(searchTopicsEndpoint, buildTopicSearchParameter(query));
        if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
            mCreatePathwayPresenter.orgSmartSearch(searchTopicsEndpoint, buildTopicSearchParameter(query));
        }
    }

    /**
     * When enabled, the button is tinted with the organization's primary color, falling back to
     * the default text color when there is no user or the primary color is light, and the selected
     * count is shown except on the dynamic screen. When disabled, it gets a flat inactive color
     * and the count is hidden.
     */
    private void updateDoneButton(boolean enable) {
        if (enable) {
            // Color.parseColor throws IllegalArgumentException if the stored preference is not a
            // valid color string.
            int primaryColor = user != null
                    ? Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user.organizationId))
                    : mDefaultColor;
            mDoneButton.setEnabled(true);
            mDoneButton.setBackgroundDrawable(DrawableUtil.applyThemeTint(mDrawableButtonDefaultShape,
                    ActionBarUtil.isLightColor(primaryColor) ? mDefaultColor : primaryColor));
            mSelectedCount.setVisibility(!"dynamic_pathway_screen".equalsIgnoreCase(screenType) ? View.VISIBLE : View.GONE);
            mSelectedCount.setText(String.format(mTotalSelectedText, selectedCards != null ?
                    selectedCards.size() : "0"));
        } else {
            mDoneButton.setEnabled(false);
            mDoneButton.setBackgroundColor(mDoneInactiveColor);
            mSelectedCount.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps input order, duplicates and null ids as they are.
     */
    private List<String> extractIds(List<Card> cards) {
        List<String> ids = new ArrayList<>();
        for (Card card : cards) {
            ids.add(card.id);
        }
        return ids;
    }

    /**
     * Parameters for dynamic pathway generation; the only difference from
     * buildBookmarkSearchParameter is that it uses catalog card types. If organization is null,
     * the first assignment throws, the exception is swallowed, and the remaining fields keep their
     * defaults.
     */
    private SmartSearchParameter buildPathwaySearchParameter(String query, int offset) {
        SmartSearchParameter searchParameter = new SmartSearchParameter();
        try {
            searchParameter.candidates = PresentationUtility.getOrgSecuredValue(context, organization.id);
            searchParameter.limit = cardLimit;
            searchParameter.offset = offset;
            searchParameter.aggsEnabled = true;
            searchParameter.searchTerm = query;
            searchParameter.isAdmin = UserPermissionUtil.isAdmin(user);
            searchParameter.loadHidden = false;
            searchParameter.type = "search";
            searchParameter.contentType = CardTypeUtil.getCatalogCardTypes();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.getMessage());
            }
        }
        return searchParameter;
    }

    /**
     * Same as buildPathwaySearchParameter but limited to search card types; searchPathway uses it
     * when smart search is off.
     */
    private SmartSearchParameter buildBookmarkSearchParameter(String query, int offset) {
        SmartSearchParameter searchParameter = new SmartSearchParameter();
        try {
            searchParameter.candidates = PresentationUtility.getOrgSecuredValue(context, organization.id);
            searchParameter.limit = cardLimit;
            searchParameter.offset = offset;
            searchParameter.aggsEnabled = true;
            searchParameter.searchTerm = query;
            searchParameter.isAdmin = UserPermissionUtil.isAdmin(user);
            searchParameter.loadHidden = false;
            searchParameter.type = "search";
            searchParameter.contentType = CardTypeUtil.getSearchCardTypes();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.getMessage());
            }
        }
        return searchParameter;
    }

    /**
     * Built for the topic search endpoint: it reads the offset field instead of taking a
     * parameter, turns aggregations off, and uses organization id 0 when there is no user.
     */
    private SmartSearchParameter buildTopicSearchParameter(String query) {
        SmartSearchParameter searchParameter = new SmartSearchParameter();
        searchParameter.candidates = PresentationUtility.getOrgSecuredValue(context, user != null ? user.organizationId : 0);
        searchParameter.limit = cardLimit;
        searchParameter.offset = offset;
        searchParameter.aggsEnabled = false;
        searchParameter.searchTerm = query;
        searchParameter.contentType = CardTypeUtil.getSearchCardTypes();
        return searchParameter;
    }

    /**
     * Hides the empty view as soon as the adapter holds any card; otherwise it picks the message
     * by screen. On the search screen the query is HTML-encoded before being wrapped in bold
     * quotes because the message is rendered through Html.fromHtml, and listener must be non-null
     * there.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getCards().size() > 0) {
            mEmptyViewContainer.setVisibility(View.GONE);
        } else {
            String message;
            if ("search_pathway_screen".equalsIgnoreCase(screenType)) {
                message = String.format(mNoSearchResultFoundMessage, "<b>&quot;"
                        + TextUtils.htmlEncode(String.valueOf(listener.getSearchQuery())) + "&quot;</b>");
                mEmptyIconView.setImageDrawable(mSearchEmptyIcon);
            } else {
                message = mNoBookmarksCoursesMessage;
                mEmptyIconView.setVisibility(View.GONE);
            }
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyViewMessageView.setText(Html.fromHtml(message));
        }
    }

    /**
     * Must run before any presenter call: it injects the presenter and event bus, registers this
     * fragment as the presenter's view and starts with empty selection lists. Resetting the static
     * changedCardIds here discards deselections recorded by an earlier instance.
     */
    private void initPresenter() {
        getComponent(CreatePathwayComponents.class).injectBookmarkPathway(this);
        mCreatePathwayPresenter.setBookmarkView(this);
        selectedCards = new ArrayList<>();
        changedCardIds = new ArrayList<>();
    }

    /**
     * Requests one page of bookmarked content cards at the current offset, and does nothing until
     * both the presenter and the user are present.
     */
    private void loadBookmarks() {
        if (mCreatePathwayPresenter != null && user != null) {
            mCreatePathwayPresenter.loadBookmarkedCards(user.id, user.uid, cardLimit, offset, true, null, null, CardTypeUtil.getContentCardTypes());
        }
    }

    public static BookmarkPathwayFragment newInstance() {
        return new BookmarkPathwayFragment();
    }

    /**
     * The dynamic screen starts card generation and submits once enough cards are collected; other
     * screens submit the current selection right away.
     */
    @OnClick(R.id.done_button)
    public void doneButtonClick() {
        if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
            submitPathwayGeneration();
        } else {
            submitSelection();
        }
    }

    /**
     * Does nothing without a host listener. On the dynamic screen it shows an error when fewer
     * than cardLimit cards were collected, but the event is posted either way.
     */
    private void submitSelection() {
        if (listener != null) {
            if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
                if (this.selectedCards != null) {
                    if (this.selectedCards.size() == 0) {
                        showError(mNoCardsAddedErrorMessage);
                    } else if (this.selectedCards.size() < cardLimit) {
                        showError(String.format(mLessCardsAddedErrorMessage, selectedCards.size()));
                    }
                } else {
                    showError(mNoCardsAddedErrorMessage);
                }
            }
            // Posted on the default EventBus rather than the injected mEventBus; the receiver gets
            // the screen type, the selected cards and the ids of preselected cards that were
            // deselected.
            PathwayCardEvent cardEvent = new PathwayCardEvent();
            cardEvent.action = screenType;
            cardEvent.cards = selectedCards;
            cardEvent.cardIds = changedCardIds;
            EventBus.getDefault().post(cardEvent);
            listener.onCardsSubmitted();
        }
    }

    /**
     * Each non-empty batch is merged, and while the selection size differs from cardLimit the
     * offset advances one page and another request goes out. Example: cardLimit 5 and a first
     * batch of 3 give 3 selected cards, so the next request uses offset 5. An empty batch or a
     * full selection ends the loop with submitSelection.
     */
    private void handleDynamicResults(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            accumulateCards(cards);
            if (selectedCards != null && selectedCards.size() != cardLimit) {
                offset += cardLimit;
                submitPathwayGeneration();
            } else {
                submitSelection();
            }
        } else {
            submitSelection();
        }
    }

    /**
     * Hides the loading indicator. For a non-empty result it either asks the presenter for full
     * details of the returned ids (smart search) or adds the cards to the adapter, marking
     * preselected ones. An empty result leaves canLoadMore unchanged and only refreshes the empty
     * view.
     */
    private void handleSearchResults(List<Card> cards) {
        hideLoading();
        if (cards != null && cards.size() > 0) {
            if (adapter != null) {
                if (useCardIdSearch) {
                    if (mCreatePathwayPresenter != null) {
                        mCreatePathwayPresenter.loadCardDetails(DataUtils.extractCardIds(cards), user != null ? user.uid : 0);
                        canLoadMore = false;
                    }
                } else {
                    adapter.addCards(preselectedIds != null
                            ? markSelectedCards(cards) : cards);
                    canLoadMore = true;
                }
                adapter.finishLoading();

                // The result count text appears on the search screen only; it uses the adapter's
                // total item count, with the query HTML-encoded for Html.fromHtml.
                if (mTotalResultFound != null && "search_pathway_screen".equalsIgnoreCase(screenType)) {
                    String result = String.format(mResultFoundForStr, "<b>" + adapter.getItemCount() + "</b>",
                            "<b>&quot;" + TextUtils.htmlEncode(String.valueOf(listener.getSearchQuery())) + "&quot;</b>");
                    mTotalResultFound.setText(Html.fromHtml(result));
                    mTotalResultFound.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                canLoadMore = false;
            }
        }
        updateEmptyView();
    }

    /**
     * Shows the topic field and the count picker, relabels the done button and keeps it disabled
     * until both inputs are valid; each listener recomputes the same condition from both flags.
     */
    private void setupDynamicViews() {
        mDynamicPathwayContainer.setVisibility(View.VISIBLE);
        mCardCountPicker.setMaxValue(maxCardCount);
        mCardCountPicker.setMinValue(minCardCount);
        mDoneButton.setText(mGenerateLabel);
        mAddTopicEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasSearchText = s.toString().trim().length() > 0;
                updateDoneButton(hasSearchText && hasCardCount);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing
            }
        });

        mCardCountPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                hasCardCount = newValue > 0;
                // Equivalent to hasSearchText && hasCardCount.
                updateDoneButton(!hasSearchText || !hasCardCount ? false : true);
            }
        });
        updateDoneButton(false);
    }

    /**
     * The adapter starts with an empty list and calls onLoadMore on this fragment when more items
     * are wanted.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mSmartCardRv.setLayoutManager(linearLayoutManager);
        mSmartCardRv.addItemDecoration(new SimpleDividerItemDecoration(context));
        adapter = new AddSmartBiteListAdapter(getActivity(), null,
                new ArrayList<Card>(), "bookmark_pathway_screen", mSmartCardRv);
        adapter.setAdapterListener(adapterListener);
        adapter.setLoadMoreListener(this);
        mSmartCardRv.setAdapter(adapter);
    }

    /**
     * Receives single cards from the presenter, flags a card if it is preselected and appends it.
     * Paging is turned on again only once the adapter holds more than five items; for example, the
     * sixth card sets canLoadMore.
     */
    @Override
    public void addCard(Card card) {
        if (card != null && adapter != null) {
            adapter.finishLoading();
            card = markIfPreselected(card);
            adapter.addCard(card);
            if (adapter.getItemCount() > 5) {
                canLoadMore = true;
            }
        }
        updateEmptyView();
    }

    /**
     * Advances the offset before requesting, so the first extra page starts at cardLimit. The
     * search screen pages through searchPathway, and any other screen pages through loadBookmarks.
     */
    @Override
    public void onLoadMore() {
        if (canLoadMore && adapter != null) {
            offset += cardLimit;
            if ("search_pathway_screen".equalsIgnoreCase(screenType)) {
                searchPathway();
            } else {
                loadBookmarks();
            }
        }
    }

    /**
     * Presenter callback for a page of cards, routed by screen type.
     */
    @Override
    public void showCards(List<Card> cards) {
        if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
            handleDynamicResults(cards);
        } else {
            handleSearchResults(cards);
        }
    }

    /**
     * Reads the host's current query and stops if it is null. With smart search it switches to
     * id-based result handling and sends the topic searches; otherwise it sends the search-type
     * parameters to the card search URL.
     */
    public void searchPathway() {
        String query = listener.getSearchQuery();
        if (user != null && query != null && mCreatePathwayPresenter != null) {
            if (PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
                useCardIdSearch = true;
                requestSearch(query);
            } else {
                mCreatePathwayPresenter.searchV3(cardSearchUrl, buildBookmarkSearchParameter(query, offset));
            }
        }
    }

    /**
     * Disables the done button first so repeated taps do nothing, then reads the topic and sets
     * cardLimit from the picker. Every generation request, including follow-ups from
     * handleDynamicResults, therefore uses the current picker value. With smart search it calls
     * searchV3 with catalog types; otherwise it sends a SearchQueryModel with pathways segregated.
     */
    public void submitPathwayGeneration() {
        updateDoneButton(false);
        String query = null;
        if (mAddTopicEditTextView != null && mCardCountPicker != null) {
            query = mAddTopicEditTextView.getText().toString();
            cardLimit = mCardCountPicker.getValue();
            SystemUtil.hideKeyboard(context, mAddTopicEditTextView);
        }
        if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
            if (user != null && query != null && mCreatePathwayPresenter != null) {
                mCreatePathwayPresenter.searchV3(cardSearchUrl, buildPathwaySearchParameter(query, offset));
            }
        } else {
            if (user != null && query != null && mCreatePathwayPresenter != null) {
                SearchQueryModel searchQueryModel = new SearchQueryModel();
                searchQueryModel.query = query;
                searchQueryModel.limit = cardLimit;
                searchQueryModel.offset = offset;
                searchQueryModel.contentType = CardTypeUtil.getCatalogCardTypes();
                searchQueryModel.segregatePathways = true;
                mCreatePathwayPresenter.search(user.id, user.uid, null, null, searchQueryModel);
            }
        }
    }

    @Override
    public void showNoResults() {
        updateEmptyView();
    }

    /**
     * Runs after onCreateView, so the bound views exist. initPresenter must come before
     * loadBookmarks, which needs the presenter. Unknown screen types hide the dynamic controls and
     * load nothing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        setupRecyclerView();
        if ("bookmark_pathway_screen".equalsIgnoreCase(screenType)) {
            loadBookmarks();
            mDynamicPathwayContainer.setVisibility(View.GONE);
        } else if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
            setupDynamicViews();
        } else {
            mDynamicPathwayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads everything from the host activity; if the activity does not implement
     * PathwayBookmarkFragmentListener, screenType, user and the other host values stay null. The
     * topic endpoint comes from the services asset properties, and organization id 0 is used when
     * there is no user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof PathwayBookmarkFragmentListener) {
            listener = (PathwayBookmarkFragmentListener) context;
        }
        if (listener != null) {
            screenType = listener.getScreenType();
            sessionManager = listener.getSessionManager();
            preselectedIds = listener.getPreselectedIds();
            user = listener.getUser();
            organization = listener.getOrganization();
            cardSearchUrl = PresentationUtility.getEclUrl(context, user, organization);
        }
        searchTopicsEndpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
                .get("search.topics.api.endpoint.key");

        setOrganizationId(user != null ? user.organizationId : 0);
    }

    /**
     * Binds the ButterKnife fields and views; the returned Unbinder is released in onDestroyView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pathway_bookmark_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unregisters from the bus and unsubscribes the presenter before unbinding, so events and
     * presenter callbacks stop before the views are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mCreatePathwayPresenter != null) {
            mCreatePathwayPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * EventBus delivers this on the main thread when a card's selection changes. Re-selecting a
     * preselected card removes it from changedCardIds, and deselecting one records it there, so a
     * deselection alone still enables the done button. The adapter then redraws the card.
     */
    public void onEventMainThread(UpdateCardEvent action) {
        if (action != null && action.card != null && adapter != null) {
            if (action.card.isSmartCardSelected) {
                selectedCards.add(action.card);
                if (changedCardIds != null && changedCardIds.contains(action.card.id)) {
                    changedCardIds.remove(action.card.id);
                }
            } else {
                selectedCards.remove(action.card);
                if (changedCardIds != null && preselectedIds != null && preselectedIds.contains(action.card.id)) {
                    changedCardIds.add(action.card.id);
                }
            }
            updateDoneButton(selectedCards.size() > 0 || changedCardIds.size() > 0);
            adapter.updateCard(action.card);
        }
    }

    /**
     * Registers with priority 10, checking first to avoid registering twice, because unregistering
     * happens only in onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Clears the list and restarts paging at 0; does nothing before the adapter exists.
     */
    public void resetPaging() {
        if (adapter != null) {
            adapter.clearCards();
            offset = 0;
        }
    }

    /**
     * The hosting activity must implement this. onCreate reads the screen type, user,
     * organization, session manager and preselected ids once, while getSearchQuery is called each
     * time a search runs or search text is shown.
     */
    public interface PathwayBookmarkFragmentListener {

        void onCardSelected(Card card);

        void onCardsSubmitted();

        ArrayList<String> getPreselectedIds();

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        String getScreenType();

        String getSearchQuery();
    }
}
