/*
 * Screen that shows a pathway badge list fragment inside a shared container layout. onCreate binds
 * views, reads an optional viewed user from the intent, builds the Dagger component and injects
 * the session service, then starts loadUser. That lookup sets up the back toolbar and then either
 * fetches the user's organization first or goes straight to adding the fragment. Every success and
 * error path ends in initFragment. The fragment reads the component, both users, the organization
 * and the session service back through the getters at the bottom.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.pathwayList.di.components.DaggerPathwayListComponent;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PathwayBadgesListActivity extends BaseActivity implements HasComponent<PathwayListComponent>,
        PathwayBadgeListFragment.PathwayBadgeListListener {
    private PathwayListComponent listComponent;
    private Unbinder unbinder;
    /**
     * Holds the activity itself so the anonymous subscribers can pass a Context to ActionBarUtil.
     */
    private Context context;

    @BindString(R.string.pathway_badges)
    public String mPathwayBadgesHeader;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, PathwayBadgesListActivity.class);
    }

    @Nullable public User currentUser;
    @Nullable public Organization organization;

    @Nullable public User user; //Provides if the Pathway wishlist is for Another User

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must come before loadUser, because the success callback passes mToolbar and
        // mPathwayBadgesHeader to the toolbar setup.
        unbinder = ButterKnife.bind(this);
        context = this;
        // getSerializableExtra yields null when the intent has no "user" extra, so user stays null
        // in that case.
        user = (User) getIntent().getSerializableExtra("user");
        // initComponent also runs injectBaseActivity, which fills mSessionManagerService; loadUser
        // uses that service, so this call must come first.
        initComponent();
        loadUser();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadUser() {

        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                currentUser = user;

                // A null session user still gets a toolbar, with organization id 0 passed in place
                // of a real one.
                ActionBarUtil.setupBackToolbar(context, mToolbar, mPathwayBadgesHeader, true, true,
                        null, currentUser != null ? currentUser.organizationId : 0);
                if (currentUser != null) {
                    loadOrganization();
                } else {
                    initFragment();
                }
            }

            @Override
            public void onError(Throwable error) {

                if (EdDataConstant.DEBUG) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }

                initFragment();
            }
        });
    }

    /**
     * Runs only after a successful user lookup. It dereferences currentUser.organizationId, so it
     * is called only when onSuccess returned a user.
     */
    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization org) {
                organization = org;

                initFragment();
            }

            @Override
            public void onError(Throwable error) {

                if (EdDataConstant.DEBUG) {
                    Timber.e("Unable to get LoggedIn User Organization from session manager " +
                            error.getMessage());
                }

                initFragment();
            }
        }, currentUser.organizationId);

    }

    private void initFragment() {
        // The check keeps the fragment from being added twice, for example when the container
        // already holds a fragment restored after the activity was recreated.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, PathwayBadgeListFragment.newInstance());
        }
    }

    private void initComponent() {
        listComponent = DaggerPathwayListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow set up on the back toolbar closes this screen instead of going up the
        // hierarchy.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public PathwayListComponent getComponent() {
        return listComponent;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Nullable
    @Override
    public User getViewedUser() {
        return user;
    }

    @Nullable
    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }
}
