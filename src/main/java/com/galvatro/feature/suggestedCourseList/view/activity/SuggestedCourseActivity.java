/*
 * Starts like the other suggested-list screens but with a single load step: inject, read the
 * title, build the component, fetch the session user, then show the toolbar and the list fragment.
 * A failed user fetch is logged and the list still shows, with getUser returning null. The
 * fragment reads the user and session service back through the listener and hands a tapped course
 * to openCourse.
 */
package com.galvatro.feature.suggestedCourseList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedCourseList.di.components.DaggerSuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of suggested courses (DiscoverNavigator.openSuggestedCourses, the title under
 * "screen_name"). Hosts SuggestedCourseListFragment once the user is loaded; a course opens its
 * promotional detail.
 */
public class SuggestedCourseActivity extends BaseActivity
        implements HasComponent<SuggestedCourseComponent>, SuggestedCourseListFragment.SuggestedCourseListListener {

    private SuggestedCourseComponent component;
    private Toolbar mToolbar;
    private String screenName;
    /**
     * Null until fetchSessionState succeeds; stays null when it fails.
     */
    private User user;

    public static Intent createIntent(Context context) {
        return new Intent(context, SuggestedCourseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Must run before loadUser, which uses the injected mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        screenName = getIntent().getStringExtra("screen_name");
        component = DaggerSuggestedCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // The list fragment is added only from the callbacks of this call, never directly from
        // onCreate.
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // No organization is loaded here; the user alone is enough before the list is
                // shown.
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list still shows, with a null user and organization id 0 for the
                // toolbar.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void showScreen() {
        // Callbacks may land after the activity began finishing; a closing screen is left alone.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, screenName, true, true, null,
                user != null ? user.organizationId : 0);
        // Skips adding when a fragment restored after recreation already fills the container, so
        // only one list is ever stacked there.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, SuggestedCourseListFragment.newInstance());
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
        // Applied after super.onBackPressed so these animations override the default closing
        // transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SuggestedCourseComponent getComponent() {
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

    @Override
    public void openCourse(PromotionalCourse course) {
        // A null course is ignored rather than handed to the navigator.
        if (course != null) {
            mCourseNavigator.openPromotionCourseDetail(this, course);
        }
    }
}
