/*
 * Hosts one list fragment of suggested users, configured from intent extras. onCreate binds views,
 * reads the extras, builds the dependency component and then fetches the session user; on success
 * it sets up the toolbar and fetches that user's organization, and each callback of this chain
 * ends by adding the fragment, except that nothing is added when the session service is null. The
 * fragment reads the user, organization, team item, session service and component back through the
 * listener and HasComponent getters. Clicking a user caches that user first and then opens their
 * profile.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedInfluencerList.di.components.DaggerSuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SuggetsedInfluencerActivity extends BaseActivity
        implements HasComponent<SuggestedInfluencerComponent>, SuggestedInfluencerListFragment.SuggestedInfluencerListener {

    //region Member Field Attributes
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Filled from string resources by the generated binding during ButterKnife.bind in onCreate,
     * so they are usable only after that call.
     */
    @BindString(R.string.influencers_and_experts)
    public String mInfluencersAndExperts;
    @BindString(R.string.group_member_text)
    public String mGroupMemberLabel;
    @BindString(R.string.group_pending_member)
    public String mGroupPendingMemberLabel;
    /**
     * screenType chooses the toolbar title and, with groupId and the carousel extras, is passed
     * unchanged to the fragment.
     */
    public String screenType;
    public int groupId;
    /**
     * Returned to the fragment by getTeamListItem; null when the intent carries no such extra.
     */
    public TeamListItem teamListItem;
    //endregion

    //region Private Field Attributes
    private SuggestedInfluencerComponent component;
    /**
     * Set only when the session fetch succeeds, so it stays null if that fetch fails or has not
     * yet returned.
     */
    private User user;
    /**
     * Stays null when the user is null or the organization fetch fails; the fragment is still
     * shown in both cases.
     */
    private Organization organization;
    /**
     * Holds the activity itself so the anonymous subscribers can pass it to the toolbar and
     * profile helpers.
     */
    private Context context;
    private Unbinder unbinder;

    private String carouselType;

    private String carouselId;
    //endregion

    //region Lifecycle Methods
    public static Intent createIntent(Context context) {
        return new Intent(context, SuggetsedInfluencerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        // Binding must run before resolveToolbarTitle reads the string fields; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;

        screenType = getIntent().getStringExtra("screen_type");
        // Defaults to 0 when the extra is absent, and that 0 is then handed to the fragment.
        groupId = getIntent().getIntExtra("group_id", 0);
        teamListItem = (TeamListItem) getIntent().getSerializableExtra(EdDataConstant.teamListItemKey);
        carouselType = getIntent().getStringExtra("carousel_type");
        carouselId = getIntent().getStringExtra("carousel_id");

        // Built before any fetch starts, so the component already exists when the fragment is
        // added and calls getComponent.
        initComponent();

        fetchCurrentUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    //endregion

    //region Private Methods
    private String resolveToolbarTitle() {
        String result;
        // Matching ignores case and a null screenType matches neither branch; for example,
        // "GROUP_DETAILS_SCREEN_TYPE" yields the member label, while any other value falls back to
        // the toolbar_title extra.
        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
            result = mGroupMemberLabel;
        } else if ("group_details_screen_pending_member_type".equalsIgnoreCase(screenType)) {
            result = mGroupPendingMemberLabel;
        } else {
            result = getIntent().getStringExtra("toolbar_title");
            // When the extra is missing or isNonBlank rejects it, the influencers-and-experts
            // label is used instead.
            if (!PresentationUtility.isNonBlank(result)) {
                result = mInfluencersAndExperts;
            }
        }

        return result;
    }

    private void fetchCurrentUser() {
        // With no session service nothing is fetched, so the toolbar is never set up and no
        // fragment is added.
        if (null != mSessionManagerService) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;

                    // Organization id 0 is passed when the user came back null.
                    ActionBarUtil.setupBackToolbar(context, mToolbar,
                            resolveToolbarTitle(), true, true, null, user != null ? user.organizationId : 0);

                    // Chained so that the fragment is added only after both the user and the
                    // organization have been resolved.
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    // Logging depends on hasLoadedSettings, but the fragment is shown either way,
                    // with the user still null.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }

                    showListFragment();
                }
            });
        }
    }

    private void fetchOrganization() {
        // Without a user there is no organization id to look up, so the fragment is shown straight
        // away.
        if (user == null) {
            showListFragment();
            return;
        }
        if (null != mSessionManagerService) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization org) {
                    organization = org;

                    showListFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                    }

                    showListFragment();
                }
            }, user.organizationId);
        }
    }

    private void initComponent() {
        component = DaggerSuggestedInfluencerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void startProfile(Context context, int contextUserId, boolean isSameuser,
                              String sourceKey) {
        ProfileNavigator.openProfileV5(context, contextUserId, isSameuser, sourceKey);
    }

    /**
     * Adds a fragment built from the intent extras, unless one was restored with saved state.
     */
    private void showListFragment() {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d(" called initializeActivity ");
        // Because this method runs only at the end of the fetch chain, the check also keeps a
        // single fragment in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container,
                    SuggestedInfluencerListFragment.newInstance(screenType, groupId, carouselType, carouselId));
        }
    }
    //endregion

    //region Public Methods
    @Override
    public TeamListItem getTeamListItem() {
        return teamListItem;
    }
    //endregion

    //region Interface Methods
    @Override
    public SuggestedInfluencerComponent getComponent() {
        return component;
    }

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
        return mSessionManagerService;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up button closes the screen through the same path as onEmptyList.
        if (id == android.R.id.home) {
            onEmptyList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEmptyList() {
        finish();
    }

    @Override
    public void onUserClicked(final User user) {
        // A null user is ignored, with no navigation and no caching.
        if (user != null) {
            // The profile opens only after the user is cached; on error this only logs and stays
            // on the list.
            mSessionManagerService.addUserToCache(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.hasLoadedSettings) {
                        if (value) {
                            Timber.d("User saved in Cache");
                        } else {
                            Timber.d("User already exists in Cache");
                        }
                    }

                    int contextUserId = user.id;
                    // The qualified this reaches the logged-in user field, which the parameter
                    // named user shadows; that user is compared with the clicked one to set
                    // isSameuser.
                    SuggetsedInfluencerActivity.this.startProfile(context,
                            contextUserId, EdDataUtility.isSameUser(SuggetsedInfluencerActivity.this.user, user),
                            EdDataConstant.peopleSuggestedKey);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Unable to add user in cache so could not able to retrieve user after" +
                                " navigation.");
                    }
                }
            }, user);

        }
    }
    //endregion
}
