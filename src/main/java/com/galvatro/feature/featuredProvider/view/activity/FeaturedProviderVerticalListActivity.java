/*
 * Lists one featured-provider section vertically after loading the user and organization. onCreate
 * takes the section id from the intent, builds the Dagger component and calls loadUser. loadUser
 * chains into loadOrganization, and each success or failure ends in showScreen. showScreen sets a
 * title-less back toolbar and puts a fresh list fragment for the section in the container. A
 * tapped provider comes back through onContentClick, which opens its page.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;

/**
 * One featured-provider section as a vertical list, opened by
 * DiscoverNavigator.openFeaturedProviderList with the section id. It hosts
 * FeaturedProviderVerticalListFragment; a tapped provider opens its page.
 */
public class FeaturedProviderVerticalListActivity extends BaseActivity
        implements HasComponent<FeaturedProviderComponent>, FeaturedProviderVerticalListFragment.FeaturedProviderVerticalListFragmentListener {

    private FeaturedProviderComponent component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    /**
     * Holds the value stored under "cardId"; it is null if the intent lacked it, and is handed
     * straight to the fragment.
     */
    private String sectionId;

    /**
     * The cardId argument is stored under "cardId" and read back in onCreate as the section id.
     */
    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, FeaturedProviderVerticalListActivity.class);
        intent.putExtra("cardId", cardId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Injection comes before loadUser because loadUser reads mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        sectionId = getIntent().getStringExtra("cardId");
        component = DaggerFeaturedProviderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Called after sectionId and component are set, since showScreen runs synchronously from
        // here when the session service is missing.
        loadUser();
    }

    private void loadUser() {
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged only after settings load; either way the list still opens,
                // possibly without a user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Asks for the organization of the user just fetched, or id 0 if the session returned
        // none.
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + e.getMessage());
                }
                showScreen();
            }
        }, user != null ? user.organizationId : 0);
    }

    /**
     * Runs once the user and organization lookups end, whether they succeed or fail.
     */
    private void showScreen() {
        // Skips the UI work when the activity finished while the lookups ran.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // Uses replace rather than add, so each showScreen run puts a new fragment for the section
        // in the container, also after recreation.
        replaceFragment(R.id.fragment_common_container, FeaturedProviderVerticalListFragment.newInstance(sectionId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public FeaturedProviderComponent getComponent() {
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
    public void onContentClick(PremiumContent content) {
        // A null item or a missing navigator ignores the tap. Otherwise the provider's id and
        // display name are passed on to open its page.
        if (content != null && mBaseNavigator != null) {
            mBaseNavigator.openFeaturedProvider(this, content.id, content.display_name);
        }
    }
}
