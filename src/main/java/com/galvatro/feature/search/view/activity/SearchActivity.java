/*
 * Hosts the search screen: a toolbar SearchView with a suggestion list, a search fragment that
 * runs the queries, a media bottom sheet, and offline and back-online banners. onCreate binds the
 * views and builds the Dagger component, then starts a session chain that loads the user, then the
 * organization, and only after that adds the search fragment. onCreateOptionsMenu then wires the
 * SearchView: text changes filter the suggestions, and submits pass through submitQuery to the
 * fragment. The fields query, user, organization and searchFragment are shared by all the
 * listeners, and most paths check searchFragment first because it may not exist yet. A
 * connectivity broadcast drives checkConnectivity, which swaps the offline sheet for a back-online
 * banner that a Handler hides after a delay.
 */
package com.galvatro.feature.search.view.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter;
import com.galvatro.feature.search.view.fragment.FilterOptionBottomSheetDialog;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.VoiceUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the SearchFragment's listener, supplying the current user, organization and session
 * manager and handling navigation to cards, channels, profiles and filters. Through HasComponent
 * it exposes the SearchComponent that initComponent builds.
 */
public class SearchActivity extends BaseActivity implements HasComponent<SearchComponent>,
        SearchFragment.SearchListener {

    /**
     * Delay before the back-online banner is hidden again: 5000 ms, so it shows for 5 seconds
     * after connectivity returns.
     */
    private static final int HIDE_DELAY_MILLIS = 5000;
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, which is why resetSearch checks
     * it before collapsing.
     */
    private MenuItem searchMenuItem = null;
    /**
     * The action view of the menu_search item. It is null until onCreateOptionsMenu runs.
     */
    private SearchView searchView;
    private SearchComponent searchComponent;
    private Unbinder unbinder;
    /**
     * Last query sent to the fragment. It starts from the "search_query_string" extra, and
     * submitQuery compares new text against it, ignoring case, to skip repeats.
     */
    public String query;
    /**
     * Filled from the "featured_premium_content_id" extra in readIntentExtras; null when the extra
     * is absent.
     */
    public String featuredContentId;
    /**
     * True between onStop and the next onStart. The bottom-sheet listener checks it so it does not
     * expand the sheet while the activity is stopped.
     */
    private boolean stopped;
    /**
     * Set to this in onCreate, before any helper that reads it (setupOfflineViews, the navigators,
     * the dialogs).
     */
    private Context context;
    /**
     * The SearchView's inner text field, looked up by the search_src_text id. onQueryTextSubmit
     * clears its focus.
     */
    private AutoCompleteTextView searchTextView;
    /**
     * Either restored from the fragment manager in onCreate or created by addSearchFragment. It
     * stays null while the session chain is still running.
     */
    private SearchFragment searchFragment;
    /**
     * Replaced with a new Handler each time checkConnectivity shows the back-online banner.
     * onDestroy only removes the callback from the most recent one.
     */
    private Handler handler;
    /**
     * Built on the first non-empty suggestion load. Once it is non-null, showInitialSearchResults
     * stops fetching, and onQueryTextChange starts filtering through it.
     */
    private SearchSuggestionAdapter suggestionAdapter = null;
    /**
     * Static, so the suggestion list outlives this activity and is shared by every instance. It is
     * reloaded in showInitialSearchResults while this instance has no suggestion adapter.
     */
    private static List<String> searchSuggestions;
    /**
     * Null unless setupBottomSheet finds the media fragment. restoreBottomSheetState checks for
     * that.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set true on every text change and reset by hideKeyboard. The collapse listener reads it to
     * decide whether a collapse should only dismiss the keyboard.
     */
    private boolean queryChanged = false;
    /**
     * Hides the back-online banner. It is kept in a field so onDestroy can remove it if it is
     * still pending.
     */
    private Runnable hideInternetRunnable;
    /**
     * Null until loadUser succeeds. loadInitialSuggestions needs it, and onCardBookmarked sends
     * uid 0 while it is absent.
     */
    private User user;
    /**
     * Set only by loadOrganization's success path and returned to the fragment through
     * getOrganization.
     */
    private Organization organization;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.suggestion_list_container)
    public LinearLayout mSearchSuggestionContainer;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    @BindView(R.id.suggestion_list_recycler_view)
    public RecyclerView mSearchSuggestionRecyclerView;

    @BindView(R.id.col_search_media_bottom_sheet_container)
    public CoordinatorLayout mColMediaBottomSheetContainer;

    @BindView(R.id.layout_search_media_bottom_sheet)
    public ConstraintLayout mLayoutMediaBottomSheet;

    /**
     * Applied as both the left and right padding of the SearchView's voice button in
     * onCreateOptionsMenu.
     */
    @BindDimen(R.dimen.dimen_8dp)
    public int mSearchViewVoiceButtonPadding;

    @BindString(R.string.search_hint_label)
    public String mSearchHintLabel;

    /**
     * Used as the background of the SearchView's search plate, replacing its default underline
     * background.
     */
    @BindColor(R.color.black_shade_alpha_00)
    public int mTransparentColor;

    @BindColor(R.color.black)
    public int mBlackColor;


    @BindColor(R.color.grey)
    public int mGrayColor;

    /**
     * This string and the next three (cancel, confirm, please-note) make up the confirmation
     * dialog shown by markAsIncomplete in openCardWithSource.
     */
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindDimen(R.dimen.dimen_4dp)
    public int mMediaBottomSheetElevation;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.post_to_channel_successful)
    public String mPostToChannelSuccessfulMsg;

    @BindString(R.string.search_label_search)
    public String mSearchLabel;

    /**
     * checkConnectivity toggles this banner against mViewNoInternetSheet: at most one of the two
     * is made visible at a time.
     */
    @BindView(R.id.layout_homeActivity_internetAvailable)
    public View mViewInternetAvailable;

    @BindView(R.id.layout_homeActivity_noInternet)
    public View mViewNoInternetSheet;

    @BindView(R.id.textView_layoutInternetAvailable_text)
    public TextView mTextViewInternetAvailable;

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    public ImageView mImageViewNoWifi;

    @BindView(R.id.textView_layoutNoInternet_title)
    public TextView mTextViewNoInternetTitle;

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    public TextView mTextViewNoInternetSubTitle;

    @BindDrawable(R.drawable.ic_no_wifi)
    public Drawable mDrawableNoWifi;

    @BindView(R.id.imageView_layoutNoInternet_next)
    public ImageView mImageViewNextIcon;

    @BindDrawable(R.drawable.ic_next_navigation)
    public Drawable mDrawableNext;

    @BindString(R.string.internet_available_message)
    public String mStringInternetAvailable;

    @BindString(R.string.offline_bottom_sheet_message)
    public String mStringOfflineMessage;

    @BindString(R.string.you_are_offline)
    public String mStringOfflineTitle;

    @BindString(R.string.setting_snackbar_message)
    public String mStringSnackbarSettingMessage;

    /*
     *  Listener for the Suggestion List shown under the Search Bar
     *  Selecting an Item searches with its value
     *  Filling an Item only puts its text into the SearchView without searching
     */

    public SearchSuggestionAdapter.SearchSuggestionAdapterListener suggestionListener = new SearchSuggestionAdapter.SearchSuggestionAdapterListener() {
        // Writes the suggestion into query before calling setQuery with submit, so the submit
        // path's submitQuery sees an equal query and skips it. The searchAll call below is what
        // actually runs the search. For example, picking "java" sets query to "java",
        // submitQuery("java") returns early, and searchAll("java", true) then runs.
        @Override
        public void onSuggestionSelected(String suggestion) {
            if (searchView != null) {
                query = suggestion;
                searchView.setQuery(query, true);
            }
            if (searchFragment != null) {
                searchFragment.searchAll(query, true);
                hideKeyboard();
            }
        }

        // Submit is false, so only onQueryTextChange fires: the suggestions are filtered by this
        // text and no search runs.
        @Override
        public void onSuggestionArrowClicked(String suggestion) {
                searchView.setQuery(suggestion,false);
        }
    };

    /*
     *  Catch the Filters Applied, Cleared
     */
    private FilterOptionBottomSheetDialog.OnBottomSheetItemClickListener filterClickListener = new FilterOptionBottomSheetDialog.OnBottomSheetItemClickListener() {
        // A null aggregationKey is ignored, so nothing is applied to the fragment in that case.
        @Override
        public void onApply(List<Aggregation> aggregation, String aggregationKey) {
            if (searchFragment != null && aggregationKey != null) searchFragment.setAggregations(aggregation, aggregationKey);
        }

        @Override
        public void onOptionSelected(String aggregationKey) {
            if (searchFragment != null)
                searchFragment.openFilter(aggregationKey);
        }
    };

    /**
     * Registered in onStart for connectivity-change broadcasts. Each broadcast re-evaluates which
     * connection banner to show.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkConnectivity();
        }
    };

    /**
     * Tapping the container itself, outside the suggestion rows, closes the list. The visibility
     * check skips the call when the list is already gone.
     */
    private void hideSuggestions(View view) {
        if (mSearchSuggestionContainer != null && mSearchSuggestionContainer.getVisibility() != View.GONE)
            mSearchSuggestionContainer.setVisibility(View.GONE);
    }

    /**
     * Runs when the collapsed search icon is tapped. The action bar comes from the one captured in
     * onCreateOptionsMenu. Any exception is swallowed and is logged only in debug builds.
     */
    private void showInitialSearchResults(ActionBar actionBar, View view) {
        if (getSupportActionBar() == null) return;
        try {
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setElevation(0.0F);
            }
            if (mSearchSuggestionContainer != null)
                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
            // Suggestions are fetched only while this instance has no suggestion adapter.
            if (suggestionAdapter == null) loadInitialSuggestions();
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG) Timber.e("Error in setIntitialSearchResult" + ex.getMessage());
        }

    }

    /**
     * Posted by checkConnectivity to run HIDE_DELAY_MILLIS after the banner appears.
     */
    private void hideInternetAvailable() {
        if (mViewInternetAvailable != null) CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE);
    }

    private void openProfile(Context context, int userId, boolean isLoggedInUser, String source) {
        ProfileNavigator.openProfileV5(context, userId, isLoggedInUser, source);
    }

    /**
     * Runs a search only if the fragment exists, the text is not blank, and the text differs from
     * the last query ignoring case. For example, with query "java", submitting "JAVA" or "   "
     * does nothing. When the fragment is missing, query is not updated, so the same text can
     * search later. The argument must be non-null because trim is called on it.
     */
    public void submitQuery(String query) {
        if (searchFragment != null && !query.trim().isEmpty() && !query.equalsIgnoreCase(this.query)) {
            this.query = query;
            searchFragment.searchAll(query, true);
            hideKeyboard();
        }
    }

    /**
     * setQuery with submit fires onQueryTextSubmit, and so submitQuery, while this.query still
     * holds the previous text, so the spoken query is searched. The assignment that follows stores
     * the same value again.
     */
    private void performVoiceSearch(String query) {
        try {
            if (searchView != null) {
                searchView.setQuery(query, true);
                this.query = query;
                hideKeyboard();
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in performVoiceSearch ==>> " + ex.getMessage());
        }

    }

    /**
     * Clears the text without submitting and asks the menu item to collapse, which runs the
     * collapse listener from onCreateOptionsMenu. It then hides the suggestions and restores the
     * plain toolbar title. A failure in any step is caught and is logged only in debug builds.
     */
    private void resetSearch() {
        try {
            searchView.setQuery("", false);
            if (searchMenuItem != null) {
                searchMenuItem.collapseActionView();
            }
            if (mSearchSuggestionContainer != null) mSearchSuggestionContainer.setVisibility(View.GONE);
            mToolbar.setTitle(mSearchLabel);
            mToolbar.setTitleTextColor(mBlackColor);
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG) Timber.e("Error in setIntitialSearchResult" + ex.getMessage());
        }
    }

    /**
     * Must run after ButterKnife binding because it uses mToolbar. It makes the toolbar and status
     * bar white and tints the navigation icon black, if there is one.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            if (mToolbar.getNavigationIcon() != null)
                mToolbar.getNavigationIcon().setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            mToolbar.setTitle(mSearchLabel);
        }
        mToolbar.setBackgroundColor(mWhiteColor);
        ActionBarUtil.setStatusBar(this, mWhiteColor);
    }

    /**
     * Wires the sheet only when the layout holds the media fragment. Otherwise bottomSheetBehavior
     * stays null and no media listener is attached.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaBottomSheetFragment =
                    (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaBottomSheetFragment != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaBottomSheetFragment.attachListener(new MediaBottomSheetFragment
                        .MediaBottomSheetFragmentListener() {

                    // Expands the sheet only while the activity is started and a behavior exists.
                    private void restoreBottomSheetState() {
                        if (!stopped && bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    // Acts only when the sheet is hidden. It shows the layout and then posts the
                    // expand 10 ms later, so the expand is skipped if the activity has stopped by
                    // then.
                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(() -> restoreBottomSheetState(), 10);
                        }
                    }

                    @Override
                    public void onSlide2(float slideOffset) {
                        //IGNORE
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }

                    // Hides the whole sheet layout. onMediaReset and onMediaLoaded make it visible
                    // again.
                    @Override
                    public void onClose() {
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    // Only reveals the sheet. Unlike onMediaReset, it does not change the sheet
                    // state.
                    @Override
                    public void onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public SessionManagerService getSessionManager() {
                        return mSessionManagerService;
                    }
                });
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception inside setupBottomSheet of SearchFragment : " + ex.getMessage());
        }
    }

    /**
     * Opens the card with a session check and tags the search source. A null card is only logged.
     */
    private void navigateToCard(Card card) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(context, card, EdDataConstant.SEARCH_SOURCE, user, null, mSessionManagerService);
        } else {
            if (EdDataConstant.DEBUG) Timber.d("Card is null");
        }
    }

    /**
     * Must run before the fragment asks for getComponent. onCreate calls it before loadUser, whose
     * callbacks are what add the fragment.
     */
    private void initComponent() {
        searchComponent = DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public SearchComponent getComponent() {
        return searchComponent;
    }

    /**
     * Used by the bottom-sheet deleteCard callback: the fragment refreshes the card by its id
     * rather than removing it here.
     */
    private void updateFragmentCard(Card card) {
        if (searchFragment != null && card != null) {
            searchFragment.refreshCard(card.id);
        }
    }

    @Override
    public String getQuery() {
        return query;
    }

    /**
     * Returns early if the container already holds a fragment, for example one restored from saved
     * state or one added by an earlier callback, so no duplicate is added. In that case
     * searchFragment keeps the reference that onCreate looked up.
     */
    private void addSearchFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        searchFragment = SearchFragment.newInstance();
        addFragment(R.id.fragment_common_container, searchFragment);
    }


    /**
     * Missing extras leave the fields null. A null query is then what onPrepareOptionsMenu puts
     * into the SearchView.
     */
    private void readIntentExtras() {
        query = getIntent().getStringExtra("search_query_string");
        featuredContentId = getIntent().getStringExtra("featured_premium_content_id");
    }

    /**
     * Builds a bare intent with no extras, so query and featuredContentId start as null.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * The fragment reports a hidden card, and the activity opens it through the session-checked
     * path.
     */
    @Override
    public void onCardHidden(Card card) {
        navigateToCard(card);
    }

    /**
     * First step of the chain: on success it stores the user, rebuilds the offline sheet for that
     * user, and loads the organization. On failure it adds the fragment at once without a user.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User llUser) {
                    user = llUser;
                    setupOfflineViews();
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    addSearchFragment();
                }
            });
        }
    }
    /**
     * Reads user.organizationId and is called only from loadUser's success callback, after user is
     * set. Success and failure both end by adding the search fragment.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization org) {
                    organization = org;
                    addSearchFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    addSearchFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * Sets the banner text once in onCreate. checkConnectivity only toggles its visibility.
     */
    private void showInternetAvailableText() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    /**
     * Called from onCreate and again after the user loads, so the second call can switch the
     * sheet's text and tap target to downloads.
     */
    private void setupOfflineViews() {
        // Tints the no-wifi drawable white before it is set on the image view.
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        mTextViewNoInternetTitle.setText(mStringOfflineTitle);

        // With no user loaded yet, as when onCreate calls this, the
        // offline sheet opens system settings instead of downloads.
        if (user != null && !PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", user.organizationId)) {
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(v -> openDownloads(v));
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(v -> openSystemSettings(v));
        }
    }

    private void openDownloads(View view) {
        BaseNavigator.openOffline(context);
    }


    private void openSystemSettings(View view) {
        SystemUtil.openSettings(context);
    }


    /**
     * The dialog reports apply and select actions back through filterClickListener, which forwards
     * them to the fragment.
     */
    @Override
    public void openFilterList(String aggregationName, List<Aggregation> aggregation) {
        FilterOptionBottomSheetDialog bottomDialog = new FilterOptionBottomSheetDialog(context, aggregationName, aggregation, user);
        bottomDialog.setItemClickListener(filterClickListener);
        bottomDialog.show();
    }

    /**
     * The profile opens only after the user is cached. If caching fails, nothing opens and the
     * error is logged only in debug builds. The parameter shadows the field, so
     * SearchActivity.this.user is the session user used for the same-user check.
     */
    @Override
    public void openUserProfile(User user, String source) {
        if (user != null) {
            mSessionManagerService.addUserToCache(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isUserAdded) {
                    if (EdDataConstant.DEBUG) {
                        if (isUserAdded) {
                            Timber.d("User saved in Cache");
                        } else {
                            Timber.d("User already exists in Cache");
                        }
                    }
                    openProfile(context, user.id, EdDataUtility.isSameUser(SearchActivity.this.user, user), source);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG)
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                }
            }, user);
        }
    }

    /**
     * Resets queryChanged only when the SearchView exists. After this, the collapse listener's
     * keyboard branch will not fire until the text changes again.
     */
    public void hideKeyboard() {
        if (searchView != null) queryChanged = false;
        SystemUtil.hideKeyboard(context, searchView);
    }

    /**
     * Opens only channels that allow following. A null or non-followable channel shows the
     * coming-soon message instead.
     */
    @Override
    public void openChannel(Channel channel, String trackingName) {
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, trackingName);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    /**
     * Needs the fragment, the presenter and the user all present; otherwise nothing is fetched. A
     * null or empty result leaves suggestionAdapter null, so the next tap on the search icon tries
     * again. The suggestion list becomes the shared static list.
     */
    public void loadInitialSuggestions() {
        //Load the Suggestions for the user and update the Suggestion List
        try {
            if (searchFragment != null && mGetInitialSearchResultPresenter != null && user != null) {
                mGetInitialSearchResultPresenter.search(new SingleSubscriber<List<String>>() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onSuccess(List<String> suggestions) {
                        if (suggestions != null && suggestions.size() > 0) {
                            searchSuggestions = suggestions;
                            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
                            mSearchSuggestionRecyclerView.setLayoutManager(linearLayoutManager);
                            suggestionAdapter = new SearchSuggestionAdapter(searchSuggestions, context);
                            suggestionAdapter.setListener(suggestionListener);
                            mSearchSuggestionRecyclerView.setAdapter(suggestionAdapter);
                            // Returning false leaves the touch unconsumed, so the list still
                            // scrolls while the keyboard is hidden.
                            mSearchSuggestionRecyclerView.setOnTouchListener((v, event) -> {
                                hideKeyboard();
                                return false;
                            });
                            if (mSearchSuggestionContainer != null)
                                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG)
                            Timber.e("Exception caught in setInitialSearchResult :" + error.toString());
                    }
                }, user.id);
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in setInitialSearchResult  : " + ex.getMessage());
        }
    }

    /**
     * Called from onCreateOptionsMenu with the newly inflated SearchView. A null view gets no
     * listener.
     */
    public void setupQueryListener(SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    // Text changed: filter the suggestions
                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Non-empty text also reveals the suggestion container, while an empty
                        // string filters without changing its visibility. Every change marks
                        // queryChanged for the collapse listener.
                        if (suggestionAdapter != null && searchSuggestions != null) {
                            // isLoading is read without a null check on searchFragment.
                            // This runs only after the suggestion adapter exists, and the adapter
                            // is only built when a fragment is present.
                            if (searchSuggestions.size() > 0 && !searchFragment.isLoading) {
                                if (mSearchSuggestionContainer != null && !query.equals(""))
                                    mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                                suggestionAdapter.getFilter().filter(query);
                            }
                        }
                        queryChanged = true;
                        // False lets the SearchView also take its default action for the text
                        // change.
                        return false;
                    }
                    // Query submitted: remember it and search
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // The submit hides the suggestions and searches through submitQuery, so
                        // repeats of the current query are not searched again.
                        if (searchTextView != null) searchTextView.clearFocus();
                        if (mSearchSuggestionContainer != null)
                            mSearchSuggestionContainer.setVisibility(View.GONE);
                        // contains is case-sensitive, so "Java" and "java" are kept as separate
                        // entries. A new query goes to the front of the shared static list.
                        if (searchSuggestions != null && !searchSuggestions.contains(query))
                            searchSuggestions.add(0, query);
                        submitQuery(query);
                        if (searchFragment != null) searchFragment.hideEmptyView();
                        // True marks the submit as handled, so the SearchView does not fire its
                        // own search intent.
                        return true;
                    }
                });
            } catch (Exception ex) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception Caught ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * The media bottom-sheet layout is used as the parent for snackbars.
     */
    @Override
    public ConstraintLayout getSnackBarParent() {
        return mLayoutMediaBottomSheet;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Opens a card action sheet. Its callbacks route promote, remove, bookmark, delete and
     * incomplete actions to the search fragment, and the activity's hideKeyboard is passed in as
     * the last argument. Several of these callbacks call searchFragment directly, without a null
     * check.
     */
    @Override
    public void openCardWithSource(Card card, String trackingName) {
        new CustomBottomSheetDialog(context, card, trackingName, user, organization,
                mSessionManagerService, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void promoteCard(Card card) {
                searchFragment.addCard(card);
            }

            @Override
            public void removeCardFromChannel(Card card) {
                searchFragment.removeCard(card);
            }

            @Override
            public Single publishCard(String socialActionType) {
                // Returns null instead of a Single for publish actions from this sheet.
                return null;
            }

            @Override
            public void showMessage(String message) {
                SearchActivity.this.showMessage(message);
            }

            // Shown the same way as a normal message, through the listener's showMessage, which
            // forwards to the activity.
            @Override
            public void showErrorMessage(String message) {
                showMessage(message);
            }

            @Override
            public Single bookmarkCard(Card card, boolean markAsComplete) {
                return searchFragment.markAsComplete(card, markAsComplete);
            }

            @Override
            public void deleteCard(Card card, String trackingName) {
                updateFragmentCard(card);
            }

            // Asks for confirmation first. Only the positive button gets a listener, and it
            // dismisses the dialog and then asks the fragment to mark the card incomplete. Cancel
            // passes null.
            @Override
            public void markAsIncomplete(Card card) {
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> onIncompleteConfirmed(card, dialog, which);
                DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, onClickListener, null, true, 0);
            }

            @Override
            public void unpromoteCard(Card card) {

            }

            @Override
            public void dismissAssignment(Card card) {

            }

            @Override
            public void dismissCard(Card card) {

            }

            @Override
            public void removeInterestTopic(Card card) {

            }

            @Override
            public void toggleFeaturedCard(Card card) {

            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismiss();
            }

            // Dismisses the dialog before changing the card, so the dialog is gone before the
            // fragment updates.
            private void onIncompleteConfirmed(Card card, DialogInterface dialog, int which) {
                dialog.dismiss();
                searchFragment.markCardIncomplete(card);
            }
        }, this::hideKeyboard).show();
    }

    /**
     * A null card is ignored. The card opens with no source or extra arguments.
     */
    @Override
    public void openCard(Card card) {
        if (card != null) {
            CardNavigator.openCard(context, card, null, null, null);
        }
    }

    /**
     * Updates the card's progress first and opens the past stream recording only when the service
     * returns true. A false result or an error is only logged. If no user is loaded, uid 0 is
     * sent.
     */
    @Override
    public void onCardBookmarked(Card card) {
        if (card != null) {
            mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        VideoNavigator.openPastStreamRecording(context, card, mSessionManagerService, user);
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Got False from the addCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    if (EdDataConstant.DEBUG) Timber.e("executed onError of the Addcard " + ex.getMessage());
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Plays the card's video from stopTime. A null card is ignored.
     */
    @Override
    public void onCardAction(Card card, int stopTime) {
        if (card != null) VideoNavigator.playCardVideo(this, card, stopTime, user, mSessionManagerService, false);
    }

    /**
     * Forwards every result to the fragment, once one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (searchFragment != null)
            searchFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //On backPress first the searchView is reset, then the suggestions are hidden, then the screen is closed
        if (searchView != null && !searchView.isIconified()) resetSearch();
        else if (mSearchSuggestionContainer != null && mSearchSuggestionContainer.getVisibility() != View.GONE ) {
            mSearchSuggestionContainer.setVisibility(View.GONE);
        }
        else {
            finish();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            super.onBackPressed();
        }
    }


    /**
     * The order matters: setContentView must come before ButterKnife.bind, binding before
     * setupToolbar and the other view helpers, and context before setupOfflineViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getApplicationComponent().injectBaseActivity(this);

        unbinder = ButterKnife.bind(this);
        this.context = this;
        setupToolbar();
        readIntentExtras();
        initComponent();
        // The search fragment is added only by the session callbacks: after the user and
        // organization load, or after either one fails. If mSessionManagerService is null, no
        // fragment is ever added and every searchFragment check below stays false. A fragment
        // restored with saved state is kept instead.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        loadUser();
        mSearchSuggestionContainer.setOnClickListener(view -> hideSuggestions(view));
        setupOfflineViews();
        showInternetAvailableText();
        ViewCompat.setElevation(mColMediaBottomSheetContainer, mMediaBottomSheetElevation);
        setupBottomSheet();
    }

    /**
     * Styles the SearchView's inner views by their appcompat ids. Each lookup is used without a
     * null check, so these ids must exist in the inflated layout.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_search_menu, menu);
        ActionBar actionBar = getSupportActionBar();
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        // Attach the searchable configuration to the SearchView.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint(mSearchHintLabel);
        searchView.setIconifiedByDefault(true);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchMenuItem = menu.findItem(R.id.menu_search);
        Drawable searchViewIcon = searchMenuItem.getIcon();
        if (searchViewIcon != null) {
            searchViewIcon.mutate();
            searchViewIcon.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        }
        searchTextView = searchView.findViewById(R.id.search_src_text);
        setupQueryListener(searchView);
        // Expands the search field as soon as the menu is built. The expand listener is registered
        // only further down, so this first expansion is not blocked by it.
        searchMenuItem.expandActionView();
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(mTransparentColor);
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        LinearLayout submitArea = searchView.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        ImageView searchGo = searchView.findViewById(R.id.search_go_btn);
        searchGo.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        ImageView searchVoice = searchView.findViewById(R.id.search_voice_btn);
        searchVoice.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        searchVoice.setPadding(mSearchViewVoiceButtonPadding, 0, mSearchViewVoiceButtonPadding, 0);
        // Show the initial suggestions when the search view is opened
        searchView.setOnSearchClickListener(v -> {
                    showInitialSearchResults(actionBar, v);
                }
        );

        // This local shadows the field but refers to the same menu item.
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Returning false asks the framework not to expand. This applies only to
                    // expansions after this listener is set.
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {

                    // Each collapse runs one branch, in this order: dismiss the keyboard if the
                    // text changed; otherwise hide visible suggestions; otherwise reset the
                    // fragment back to "Filter" mode; otherwise close the screen. So repeated
                    // collapses step back one layer at a time.
                    if (SystemUtil.isKeyboardActive(context) && queryChanged) {
                        hideKeyboard();
                        queryChanged = false;
                    }else if(mSearchSuggestionContainer!=null && mSearchSuggestionContainer.getVisibility()==View.VISIBLE){
                        mSearchSuggestionContainer.setVisibility(View.GONE);

                    } else if(searchFragment != null && !searchFragment.searchType.equals("Filter")) {
                        // Clears the filters, switches the mode to "Filter", shows the discover
                        // results with the stored total count, and reloads. The next collapse then
                        // falls through to finish.
                        searchFragment.clearAllFilters(false);
                        searchFragment.searchType = "Filter";
                        searchFragment.showDiscoverResults();
                        searchFragment.updateResultCount(searchFragment.totalResultCount);
                        searchFragment.reloadSearch(false);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                    }
                    // False suppresses the collapse itself, so the SearchView stays expanded and
                    // only the branch above takes effect.
                    return false;
                }
            });
        }
        return true;
    }

    /**
     * Removes the pending banner-hide callback and unbinds the views when the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        if (handler != null) {
            handler.removeCallbacks(hideInternetRunnable);
        }
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * Shows a success message only for completed events whose taskId is "assignment_task" or
     * "post_to_channel_task". Any other event is ignored.
     */
    public void onEventMainThread(TaskUpdateEvent event) {
        if (event != null && event.completed) {
            if ("assignment_task".equals(event.taskId)) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if ("post_to_channel_task".equals(event.taskId)) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }


    /**
     * A search intent delivered to this running activity carries the query in SearchManager.QUERY.
     * The voice prefix is stripped before it is searched.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            //Use voice search for query
            performVoiceSearch(VoiceUtil.stripVoiceSearchPrefix(query));
        }
    }

    /**
     * The home button follows the same stepwise order as onBackPressed but never calls super.
     * Selecting menu_search is consumed with no extra action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // searchView.isIconified() is called without a null check, so this assumes the options menu
                // has already been created.
                if (!searchView.isIconified()) resetSearch();
                else if (mSearchSuggestionContainer != null && mSearchSuggestionContainer.getVisibility() != View.GONE) {
                    mSearchSuggestionContainer.setVisibility(View.GONE);
                } else {
                    finish();
                    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                }
                return true;
            case R.id.menu_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replays the stored query with submit each time the menu is prepared. This fires
     * onQueryTextSubmit, and submitQuery skips it because the text equals query, ignoring case.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        searchView.setQuery(query, true);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Registers the connectivity receiver each time the activity starts and clears stopped, so
     * bottom-sheet expansion is allowed again.
     */
    @Override
    public void onStart() {
        super.onStart();
        context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        stopped = false;
    }

    /**
     * Setting stopped makes any delayed bottom-sheet expand do nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Offline always shows the sheet and hides the banner. When back online, it acts only if the
     * sheet was showing: it swaps in the banner and schedules it to hide. For example, offline
     * then online shows "available" for 5000 ms, while being online with no sheet showing changes
     * nothing.
     */
    @Override
    public void checkConnectivity() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (CommonAdapterMethods.getViewVisibility(mViewNoInternetSheet) == View.VISIBLE) {
                CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.GONE);
                CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.VISIBLE);
                handler = new Handler();
                hideInternetRunnable = () -> hideInternetAvailable();
                handler.postDelayed(hideInternetRunnable, HIDE_DELAY_MILLIS);
            }
        } else {
            CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.VISIBLE);
            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE);
        }
    }
}
