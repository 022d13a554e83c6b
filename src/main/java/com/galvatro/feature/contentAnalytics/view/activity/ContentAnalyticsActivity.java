/*
 * Hosts the content analytics screen for one card. onCreate reads the card id extra and builds the
 * screen's Dagger component. It then looks up the signed-in user and then that user's organization
 * through the session manager, one after the other. Whether each lookup succeeds or fails,
 * showScreen ends the chain by setting up the back toolbar and adding the fragment.
 */
package com.galvatro.feature.contentAnalytics.view.activity;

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
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.di.component.DaggerContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;

/**
 * A card's analytics, opened by BaseNavigator.openContentAnalytics with the card id under
 * "cardId". It hosts ContentAnalyticsFragment for that id.
 */
public class ContentAnalyticsActivity extends BaseActivity
        implements HasComponent<ContentAnalyticsComponent>, ContentAnalyticsFragment.ContentAnalyticsFragmentListener {

    private ContentAnalyticsComponent component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    private String cardId;

    public static Intent newIntent(Context context) {
        return new Intent(context, ContentAnalyticsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Kept before loadUser, which reads mSessionManagerService and skips both lookups when it
        // is null.
        getApplicationComponent().injectBaseActivity(this);
        // newIntent adds no extras, so the caller must put "cardId". Without it cardId is null and
        // the fragment is created with null.
        cardId = getIntent().getStringExtra("cardId");
        // Built before the lookups start, so getComponent already returns it by the time
        // showScreen adds the fragment.
        component = DaggerContentAnalyticsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // Without a session manager both lookups are skipped, and the screen shows with a null
        // user and organization id 0 for the toolbar.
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
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Called only from the user lookup's success. The id passed is the user's organizationId,
        // or 0 if the returned user is null.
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
        // The lookups finish asynchronously, so the activity may already be closing; in that case
        // no toolbar or fragment is set up.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // After recreation the fragment manager restores the existing fragment into the container,
        // so this check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, ContentAnalyticsFragment.newInstance(cardId));
        }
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
        // Applied after super, so the exit uses the stay-still and transition_out animations
        // instead of the default ones.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public ContentAnalyticsComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }
}
