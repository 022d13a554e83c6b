/*
 * Hosts the onboarding interest flow. onCreate reads an optional topic from the intent bundle and
 * builds the DI component. It then loads the session user and, if there is one, that user's
 * organization, and adds exactly one fragment after those asynchronous steps. If a topic was
 * passed, the nested-interest fragment is used, otherwise the top-level one. The activity also
 * acts as the listener for both fragments: it returns the cached user, organization, topic and
 * session manager to them, and sends their next, update and completion events to the navigators.
 */
package com.galvatro.feature.nasscomonboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NasscomOnBoardingInterestActivity extends BaseActivity implements HasComponent<OnBoardingComponent>, NasscomOnBoardingInterestFragment.NasscomOnBoardingInterestListener, NasscomOnBoardingNestedInterestFragment.NasscomOnBoardingNestedInterestListener {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private Context context;

    /**
     * Set by the binding class when ButterKnife.bind runs, and used right after to tint the status
     * bar.
     */
    @BindColor(R.color.wef_primary_color)
    public int mPrimaryColor;
    /**
     * Stays null if the session fetch fails or returns no user, and navigation still uses it as it
     * is.
     */
    private User user;
    private String screenType;
    private OnBoardingComponent onBoardingComponent;
    /**
     * Non-null only when the intent bundle carried a topic, and that decides which fragment is
     * shown.
     */
    private TaxonomyTopics taxonomyTopics;
    /**
     * Stays null unless the organization fetch succeeds.
     */
    private Organization organization;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NasscomOnBoardingInterestActivity.class);
    }

    @Override
    public OnBoardingComponent getComponent() {
        return onBoardingComponent;
    }

    @Override
    public TaxonomyTopics getDomainTopics() {
        return taxonomyTopics;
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
    public void onNextClicked(TaxonomyTopics taxonomyTopics, String analyticsName) {
        // Hands off to the onboarding navigator. This activity is not finished here.
        mOnBoardingNavigator.openNasscomInterestWithTopics(context, taxonomyTopics, analyticsName);
    }

    @Override
    public String getSourceScreen() {
        return screenType;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        // Injection has to come before loadLoggedInUser, which uses the injected
        // mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // May be null if the extra is absent; getSourceScreen returns it unchanged.
        screenType = getIntent().getStringExtra("screen_type");
        Bundle data = this.getIntent().getBundleExtra(EdPresentationConstant.BUNDLE_KEY_NAME);

        // A missing bundle or key leaves taxonomyTopics null, so the top-level interest fragment
        // is chosen.
        if (data != null && data.containsKey(EdPresentationConstant.TAXONOMY_TOPIC_KEY))
            taxonomyTopics = (TaxonomyTopics) data.getSerializable(EdPresentationConstant.TAXONOMY_TOPIC_KEY);

        ActionBarUtil.setDarkenedStatusBar(this, mPrimaryColor);
        // Built before loading starts, so getComponent already returns it by the time any fragment
        // is added.
        initOnBoardingComponent();

        loadLoggedInUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up navigation closes the screen, and the item is still passed to the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initOnBoardingComponent() {
        onBoardingComponent =
                DaggerOnBoardingComponent.builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .build();
    }

    private void loadLoggedInUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                // Only a non-null user goes on to loadOrganization, which reads user.organizationId.
                if (user != null) {
                    GalvaTroApplication.updateUserTracking(user);
                    NasscomOnBoardingInterestActivity.this.user = user;
                    loadOrganization();
                } else {
                    // With no user, the fragment is still shown, with both user and organization
                    // left null.
                    showInterestFragment();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Logging depends on the settings flag, but both paths fall through to showing the
                // fragment.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Get Logged User onError ==>> " + error.getMessage());
                }
                // A failed session fetch does not block the screen.
                showInterestFragment();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                NasscomOnBoardingInterestActivity.this.organization = organization;
                showInterestFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Get get LoggedInUser Organization onError ==>> " + error.getMessage());
                }
                showInterestFragment();
            }
        }, user.organizationId);
    }

    private void showInterestFragment() {
        // Prevents stacking a second fragment, for example when the fragment manager restores one
        // after the activity is recreated or when both fetch callbacks run.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        if (taxonomyTopics == null) {
            addFragment(R.id.fragment_container, NasscomOnBoardingInterestFragment.newInstance());
        } else {
            addFragment(R.id.fragment_container, NasscomOnBoardingNestedInterestFragment.newInstance());
        }

    }

    @Override
    public void updateUser(User mUser) {
        // The course-fetch result is ignored; success and error both navigate home and close this
        // screen.
        mSessionManagerService.fetchUserCourses(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                navigateAndFinish();
            }

            @Override
            public void onError(Throwable error) {
                navigateAndFinish();
            }
        }, mUser);
    }


    /**
     * Uses the user loaded at start, not the one passed to updateUser.
     */
    private void navigateAndFinish() {
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false);
        // Finishing removes this screen, so Back from home does not return to onboarding.
        finish();
    }

    @Override
    public void onInterestsUpdated() {
        // Unlike navigateAndFinish, this leaves the activity open.
        mBaseNavigator.openHomeAfterOrgSwitch(context, user, false, false);
    }
}
