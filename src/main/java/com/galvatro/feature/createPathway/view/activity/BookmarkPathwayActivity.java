/*
 * Runs the bookmark, dynamic and search pathway screens in one activity, chosen by the screen_type
 * intent extra. onCreate binds views, injects dependencies, reads the extras and builds the
 * component. loadUser then fetches the session user and, if there is one, its organization. The
 * fragment is added when these lookups finish, whether they succeed or fail, and reads user,
 * organization, preselected ids, screen type and the current query back through the listener
 * getters. On the search screen the options menu builds an expanded SearchView, and each submit
 * stores the query, retitles the toolbar and asks the fragment to search again.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts {@link BookmarkPathwayFragment} for the bookmark, dynamic and search pathway screens.
 */
public class BookmarkPathwayActivity extends BaseActivity
        implements HasComponent<CreatePathwayComponents>,
        BookmarkPathwayFragment.PathwayBookmarkFragmentListener {

    /**
     * Set in loadUser's success callback; stays null before that, when the session has no user, or
     * when the lookup fails.
     */
    private User user;

    /**
     * Ids from the smartcard_id_list extra, returned to the fragment by getPreselectedIds; null
     * when that extra is absent.
     */
    public ArrayList<String> smartCardIds;
    /**
     * bookmark_pathway_screen and dynamic_pathway_screen get a back toolbar; any other value,
     * search_pathway_screen and null included, goes through initToolbar, and only
     * search_pathway_screen also gets the search menu.
     */
    public String screenType;
    private Context context;

    /**
     * This field and the color, dimension and string fields below are filled by ButterKnife.bind
     * in onCreate; of these, unbind clears only mToolbar.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.black_shade_alpha_00)
    public int mTransparentColor;

    @BindDimen(R.dimen.dimen_6dp)
    public int mSearchViewTextSize;

    @BindDimen(R.dimen.dimen_8dp)
    public int mSearchViewVoiceButtonPadding;

    @BindString(R.string.from_bookmark)
    public String mFromBookmarkTitle;

    @BindString(R.string.search_label_search)
    public String mSearchLabel;

    @BindString(R.string.screen_label_dynamic_pathway)
    public String mDynamicPathwayLabel;

    /**
     * Looked up by the user's organizationId; stays null when there is no user or when that lookup
     * fails.
     */
    private Organization organization;

    private SearchView searchView;
    /**
     * Same item as the local variable in onCreateOptionsMenu, kept so resetSearchView can collapse
     * it; null until the search menu is built.
     */
    private MenuItem searchMenuItem = null;
    private AutoCompleteTextView searchTextView;
    /**
     * Set by showBookmarkFragment; while it is null, updateSearchTitle drops submitted queries.
     */
    private BookmarkPathwayFragment bookmarkFragment;

    private Unbinder unbinder;
    /**
     * Last accepted non-blank query, read by the fragment through getSearchQuery and used to skip
     * resubmits that differ only in letter case.
     */
    private String searchQuery;

    private CreatePathwayComponents component;

    /**
     * Runs before loadUser because the session callback branches on screenType.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        smartCardIds = bundle.getStringArrayList("smartcard_id_list");
        screenType = getIntent().getStringExtra("screen_type");
    }

    /**
     * The intent carries no extras; readIntentExtras expects smartcard_id_list and screen_type to
     * be on it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BookmarkPathwayActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding comes before the session calls so mToolbar and the resource fields are set when
        // the callbacks use them.
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);
        context = this;
        readIntentExtras();
        // Built before loadUser, so getComponent already returns it by the time the fragment is
        // added.
        initComponent();
        loadUser();
    }

    /**
     * Call this method for loading user information from session manager
     */
    private void loadUser() {
        // Without an injected session service nothing more runs here: no toolbar setup and no
        // fragment.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    BookmarkPathwayActivity.this.user = user;

                    // equalsIgnoreCase is called on the literal, so a null screenType falls
                    // through to initToolbar; the organization id passed is 0 when there is no
                    // user.
                    if ("bookmark_pathway_screen".equalsIgnoreCase(screenType)) {
                        ActionBarUtil.setupBackToolbar(context, mToolbar, mFromBookmarkTitle, true, true, null, user != null ? user.organizationId : 0);
                    } else if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
                        ActionBarUtil.setupBackToolbar(context, mToolbar, mDynamicPathwayLabel, true, true, null, user != null ? user.organizationId : 0);
                    } else {
                        initToolbar();
                    }

                    // With a user, the fragment is added only after the organization lookup, so it
                    // can read both user and organization through the listener.
                    if (user != null)
                        loadOrganization();
                    else
                        showBookmarkFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + e.getMessage());

                    // The fragment is still added on failure, with user and organization left
                    // null.
                    showBookmarkFragment();
                }
            });
        }
    }

    /**
     * Call this method to load organization details
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            // Reads user.organizationId with no null check; onSuccess calls this only when the
            // session returns a user.
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    BookmarkPathwayActivity.this.organization = organization;
                    // Success and error both end in showBookmarkFragment, so this lookup adds the
                    // fragment once whichever way it ends.
                    showBookmarkFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager " + e.getMessage());
                    showBookmarkFragment();
                }
            }, user.organizationId);
        }
    }

    private void initComponent() {
        // Combines the application component with this activity's module; the result is exposed
        // through getComponent.
        component = DaggerCreatePathwayComponents.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public CreatePathwayComponents getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as the home button in onOptionsItemSelected.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only the search screen inflates a menu; the other screens return true with an empty
        // menu.
        if ("search_pathway_screen".equalsIgnoreCase(screenType)) {
            getMenuInflater().inflate(R.menu.activity_search_menu, menu);

            final ActionBar actionBar = getSupportActionBar();

            MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
            // The local searchMenuItem shadows the field; the field is set to the same item a few
            // lines down.
            searchView = (SearchView) searchMenuItem.getActionView();

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo info = null;
            // Searchable info is attached only when the search service is available.
            if (searchManager != null) {
                info = searchManager.getSearchableInfo(getComponentName());
                searchView.setSearchableInfo(info);
            }

            searchView.setQueryHint(mSearchLabel);
            searchView.setIconifiedByDefault(true);
            // Integer.MAX_VALUE removes the width cap so the expanded field can span the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            this.searchMenuItem = menu.findItem(R.id.menu_search);
            Drawable searchDrawable = searchMenuItem.getIcon();
            if (searchDrawable != null) {
                // mutate gives this drawable its own state, so the black tint does not carry over
                // to other uses of the same icon.
                searchDrawable.mutate();
                searchDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }

            searchTextView = searchView.findViewById(R.id.search_src_text);
            searchTextView.requestFocus();
            // Set searchview text and hint text size
            searchTextView.setTextSize(mSearchViewTextSize);

            setupSearchListener(searchView);

            // Expanding here makes the screen open with the search field showing instead of the
            // collapsed icon.
            searchMenuItem.expandActionView();
            searchView.findViewById(R.id.search_plate).setBackgroundColor(mTransparentColor);

            final ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
            searchClose.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

            ImageView searchButton = searchView.findViewById(R.id.search_button);
            searchButton.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

            LinearLayout mSubmitLayout = searchView.findViewById(R.id.submit_area);
            mSubmitLayout.setBackground(null);

            ImageView mSearchGo = searchView.findViewById(R.id.search_go_btn);
            mSearchGo.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

            ImageView mSearchVoice = searchView.findViewById(R.id.search_voice_btn);
            mSearchVoice.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            mSearchVoice.setPadding(mSearchViewVoiceButtonPadding, 0, mSearchViewVoiceButtonPadding, 0);
            // Clicking the collapsed search icon restores the action bar through resetActionBar.
            searchView.setOnSearchClickListener(v -> resetActionBar(actionBar, v));
            // When the text field loses focus, resetSearchView empties and collapses the search
            // field.
            if (searchTextView != null)
                searchTextView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        }

        return true;
    }

    /**
     * Shows the title, removes the up arrow and drops the shadow; exceptions are caught and logged
     * only when settings have loaded.
     */
    private void resetActionBar(ActionBar actionBar, View v) {
        if (getSupportActionBar() != null && actionBar != null) {
            try {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setElevation(0.0f);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Error in setIntitialSearchResult" + e.getMessage());
            }
        }
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            resetSearchView();
        }
    }

    /**
     * Passing false to setQuery empties the field without a submit, so no search runs; the toolbar
     * title goes back to the search label.
     */
    private void resetSearchView() {
        try {
            searchView.setQuery("", false);
            if (searchMenuItem != null)
                searchMenuItem.collapseActionView();
            mToolbar.setTitle(mSearchLabel);
            mToolbar.setTitleTextColor(mBlackColor);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before binding ran; unbind clears mToolbar.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Use this method to initialize toolbar
     */
    private void initToolbar() {
        // Handles every screen type except bookmark and dynamic: a white toolbar titled with the
        // search label and no up arrow.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(false);

            if (mToolbar.getNavigationIcon() != null) {
                // Tint the navigation icon
                mToolbar.getNavigationIcon().setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }

            //Set search screen label
            mToolbar.setTitle(mSearchLabel);
        }

        // The background and status bar are set even when no action bar is available.
        mToolbar.setBackgroundColor(mWhiteColor);
        ActionBarUtil.setDarkenedStatusBar(this, mWhiteColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button finishes the activity with the same exit animation as back.
        if (id == android.R.id.home) {
            BookmarkPathwayActivity.this.finish();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showBookmarkFragment() {
        // Creates a new fragment on each call; each path through loadUser reaches here once.
        bookmarkFragment = BookmarkPathwayFragment.newInstance();

        addFragment(R.id.fragment_common_container, bookmarkFragment);
    }

    @Override
    public void onCardSelected(Card card) {
        // The source screen is passed as bookmark_pathway_screen whatever screenType holds.
        CardNavigator.openCardWithSessionCheck(this, card, "bookmark_pathway_screen", user, null, mSessionManagerService);
    }

    @Override
    public void onCardsSubmitted() {
        CardNavigator.finishWithResult(this);
    }

    @Override
    public ArrayList<String> getPreselectedIds() {
        return smartCardIds;
    }

    /**
     * Called on each submit; paging is reset even when the query is then rejected. With
     * searchQuery "java", "JAVA" matches ignoring case and "   " trims to empty, so neither
     * searches; "kotlin" is stored, becomes the title and triggers searchPathway.
     */
    public void updateSearchTitle(String title) {
        if (bookmarkFragment == null)
            return;

        bookmarkFragment.resetPaging();

        if (!title.trim().isEmpty() && !title.equalsIgnoreCase(this.searchQuery)) {
            this.searchQuery = title;
            mToolbar.setTitle(title);
            bookmarkFragment.searchPathway();
        }
    }

    /**
     * Use this method to set up listener for search
     *
     * @param searchView {@link SearchView}
     */
    public void setupSearchListener(final SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String newText) {
                        // Clearing focus can fire the focus listener, whose resetSearchView
                        // empties and collapses the field and sets the title to the search label;
                        // updateSearchTitle runs after it, so the query ends up as the title.
                        searchView.clearFocus();
                        searchView.clearFocus();
                        updateSearchTitle(newText);
                        // Returning false leaves SearchView's default submit handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Typing starts no search; only a submit does.
                        return false;
                    }
                });
            } catch (Exception e) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * These getters can return null: user and organization when their lookups failed, searchQuery
     * before the first accepted query.
     */
    @Override
    public User getUser() {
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

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }
}
