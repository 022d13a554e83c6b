/*
 * Hosts the smart search screen. onCreate binds the views and injects dependencies, reads the
 * query and featured-content id from the intent, builds the SearchComponent and sets up the
 * offline sheet. It then fetches the session user; whether that succeeds or fails, the toolbar
 * search field and a SmartSearchFragment are set up with the user, or with null. Submitting a
 * query in the toolbar stores it and forwards it to the fragment, which runs the search.
 */
package com.galvatro.feature.smartSearch.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Smart search screen, opened by BaseNavigator.openSmartSearch with a query and, optionally, a
 * featured provider to search in. A search field in the toolbar runs new searches in
 * SmartSearchFragment; an offline sheet shows when there is no connection.
 */
public class SmartSearchActivity extends BaseActivity implements HasComponent<SearchComponent> {

    // Views, set by SmartSearchActivity_ViewBinding.
    public CoordinatorLayout mColMediaBottomSheetContainer;
    public ConstraintLayout mLayoutMediaBottomSheet;
    public Toolbar mToolbar;
    public View mViewNoInternetSheet;
    public ImageView mImageViewNoWifi;
    public ImageView mImageViewNextIcon;
    public TextView mTextViewNoInternetTitle;
    public TextView mTextViewNoInternetSubTitle;
    public View mViewInternetAvailable;
    public TextView mTextViewInternetAvailable;
    public RelativeLayout mProgressBarRelativeLayout;
    public ProgressBar mProgressBar;

    // Resources, set by SmartSearchActivity_ViewBinding.
    public int mBlackColor;
    public int mThemeDefaultSecondaryColor;
    public int mDefaultBackground;
    public int mPrimaryTextColor;
    public int mGrayColor;
    public int mWhiteColor;
    public int mTransparentColor;
    public int mSearchViewVoiceButtonPadding;
    public int mMediaBottomSheetElevation;
    public Drawable mDrawableNoWifi;
    public Drawable mDrawableNext;
    public Drawable mSearchViewBackground;
    public Drawable mSearchDrawable;
    public String mSearchLabel;
    public String mSuccessfulAssignmentLabel;
    public String mSearchHintLabel;
    public String mPostToChannelSuccessfulMsg;
    public String mStringOfflineTitle;
    public String mStringOfflineMessage;
    public String mStringInternetAvailable;
    public String mStringSnackbarSettingMessage;
    public String mPleaseNoteStr;
    public String mMarkAsIncompleteMessageStr;
    public String mConfirmStr;
    public String mCancelLabel;
    public String mComingSoonLabel;

    private Unbinder unbinder;
    private SearchComponent searchComponent;
    private SmartSearchFragment smartSearchFragment;
    private String searchQuery;
    /**
     * Optional id that the fragment turns into a one-element source filter; null means no source
     * restriction.
     */
    private String featuredPremiumContentId;

    /**
     * The returned intent carries no extras, so searchQuery and featuredPremiumContentId stay null
     * unless the caller adds "search_query_string" and "featured_premium_content_id".
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SmartSearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_search);
        // Must run before bindNoInternetSheet, which dereferences the bound views.
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectSmartSearchActivity(this);
        // These extra keys match the fragment's argument keys, so the same values reach
        // SmartSearchFragment.newInstance. They are read before loadUser, whose callbacks use
        // them.
        searchQuery = getIntent().getStringExtra("search_query_string");
        featuredPremiumContentId = getIntent().getStringExtra("featured_premium_content_id");
        // Builds the component before the fragment is attached; until then getComponent returns
        // null.
        initComponent();
        bindNoInternetSheet();
        // Without a session service, loadUser returns at once and neither the search field nor the
        // fragment is set up.
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initComponent() {
        searchComponent = DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void bindNoInternetSheet() {
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        mTextViewNoInternetTitle.setText(mStringOfflineTitle);
        mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
        mViewInternetAvailable.setVisibility(View.GONE);
        // Connectivity is checked once, at creation: the offline sheet shows only if there is no
        // connection at that moment.
        mViewNoInternetSheet.setVisibility(SystemUtil.hasInternetConnection(this) ? View.GONE : View.VISIBLE);
        mProgressBarRelativeLayout.setVisibility(View.GONE);
    }

    private void loadUser() {
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                setupToolbar(user);
                attachSearchFragment(user);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged only once settings have loaded; either way the screen
                // continues with no user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("SmartSearchActivity: unable to get the user " + e.getMessage());
                }
                setupToolbar(null);
                attachSearchFragment(null);
            }
        });
    }

    private void setupToolbar(User user) {
        // With no user, organization id 0 is passed.
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null, user != null ? user.organizationId : 0);
        SearchView searchView = new SearchView(this);
        searchView.setQueryHint(mSearchHintLabel);
        // Opens the field expanded rather than as a search icon.
        searchView.setIconified(false);
        searchView.setBackground(mSearchViewBackground);
        if (searchQuery != null) {
            // Prefills the field without submitting, because the fragment runs the first search
            // itself.
            searchView.setQuery(searchQuery, false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stored so that a fragment attached later is created with the newest query.
                searchQuery = query;
                searchView.clearFocus();
                // If the user is not loaded yet, there is no fragment, and the query is only kept
                // for attachSearchFragment.
                if (smartSearchFragment != null) {
                    smartSearchFragment.search(query);
                }
                // Returning true marks the submit as handled, so SearchView performs no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false lets SearchView handle typing; there is no live search while
                // typing.
                return false;
            }
        });
        mToolbar.addView(searchView);
    }

    private void attachSearchFragment(User user) {
        smartSearchFragment = SmartSearchFragment.newInstance(searchQuery, featuredPremiumContentId);
        // The user is set before the fragment is attached, so its first search can add the user
        // and organization ids.
        smartSearchFragment.setUser(user);
        replaceFragment(R.id.fragment_common_container, smartSearchFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow is routed through onBackPressed so that it uses the same exit
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super: the screen below stays still while this one plays the out animation.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SearchComponent getComponent() {
        return searchComponent;
    }
}
