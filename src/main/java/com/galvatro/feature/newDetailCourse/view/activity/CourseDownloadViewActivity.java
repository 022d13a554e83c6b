/*
 * Hosts the downloaded-course list in the shared single-container layout. It supplies what the
 * hosted fragment asks its listener for: a CourseComponent built in onCreate, the user read from
 * the intent, and the session manager held by BaseActivity. When the fragment asks to open a
 * course, an organization feature setting picks either the new sections screen or the older detail
 * screen. Up and back both close with the same exit animation.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

/**
 * The downloaded courses (CourseNavigator.openCourseDownload, the user in the "user" extra). It
 * hosts CourseFragment, which turns off pull-to-refresh and handles delete tasks when its host is
 * this activity. A course opens the same way as from the course list.
 */
public class CourseDownloadViewActivity extends BaseActivity
        implements HasComponent<CourseComponent>, CourseFragment.CourseFragmentListener {

    /**
     * Null until onCreate builds it; the hosted fragment reaches it through getComponent().
     */
    private CourseComponent component;
    private User user;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CourseDownloadViewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // May be null if the starting intent has no user extra. The toolbar then uses organization
        // 0, and course taps always take the older detail screen.
        user = (User) getIntent().getSerializableExtra("user");
        // Built per activity instance from the application component and this activity's module.
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.course_download_view_title), true, true,
                null, user != null ? user.organizationId : 0);
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // CourseFragment, and adding another would stack a second list in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_common_container, CourseFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home. Routing it through onBackPressed gives
        // it the same exit animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed, so it shapes the transition that call starts: the
        // screen underneath stays still while this one slides out.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public CourseComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Course taps go through openCourseDetail, as in the course list.
     */
    @Override
    public void onCourseClicked(CourseMetaData courseMetaData) {
    }

    @Override
    public void openCourseDetail(CourseMetaData courseMetaData, String topicId) {
        // Nothing opens for null metadata.
        if (courseMetaData == null) {
            return;
        }
        // The new sections screen needs a known user, because the feature setting is read per
        // organization. With a null user, or the setting off, the older detail screen opens.
        // topicId is passed unchanged to either screen.
        if (user != null && PresentationUtility.isFeatureEnabledInSettings(this,
                LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId)) {
            CourseNavigator.openNewDetailedCourse(this, courseMetaData, topicId);
        } else {
            CourseNavigator.openDetailedCourse(this, courseMetaData, topicId);
        }
    }
}
