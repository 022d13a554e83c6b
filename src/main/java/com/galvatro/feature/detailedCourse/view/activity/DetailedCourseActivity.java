/*
 * Builds the course component, then loads the session user and after that the user's organization.
 * Only then does it set up the toolbar with the course name and add DetailedCourseFragment for the
 * CourseMetaData from the intent. A failed lookup skips straight to showing the screen. Afterwards
 * the fragment drives navigation through the listener methods, which pass each Course's
 * savannahCourseId on to the navigator.
 */
package com.galvatro.feature.detailedCourse.view.activity;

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
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;

/**
 * A course's detail, opened by CourseNavigator.openDetailedCourse with the CourseMetaData under
 * "course" and "courseScreenType". It hosts DetailedCourseFragment and opens the courseware or
 * description screens the fragment asks for.
 */
public class DetailedCourseActivity extends BaseActivity
        implements HasComponent<CourseComponent>, DetailedCourseFragment.DetailedCourseListener {

    private CourseComponent component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    /**
     * This is null if the intent has no "course" extra. In that case the toolbar title is null and
     * the fragment is built with null.
     */
    private CourseMetaData courseMetaData;

    public static Intent createIntent(Context context) {
        return new Intent(context, DetailedCourseActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        // The cast throws ClassCastException if some other Serializable type is stored under
        // "course".
        courseMetaData = (CourseMetaData) getIntent().getSerializableExtra("course");
        // The component is built before loadUser starts, so getComponent is ready even if a
        // callback returns at once and adds the fragment.
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // There is no null check here, so mSessionManagerService must be set by this point, or
        // this line throws a NullPointerException.
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged only after the settings have loaded. The screen is shown
                // whether or not the lookup worked.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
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
        // The lookups finish asynchronously, so a closing activity skips the toolbar and fragment
        // setup.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, courseMetaData != null ? courseMetaData.name : null, true, true, null,
                user != null ? user.organizationId : 0);
        // A fragment restored after recreation already fills the container, so a new one is added
        // only when it is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, DetailedCourseFragment.newInstance(courseMetaData));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, so it gets the same exit
            // animation as the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after finishing starts, so this activity slides out over a still
        // one.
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
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void onCourseSelected(Course course) {
        // A plain course tap opens the forum post screen, not the courseware.
        mCourseNavigator.openForumPost(this, course);
    }

    @Override
    public void onCourseSectionSelected(Course course, String sectionName) {
        // sectionName is not used, so every section opens the whole courseware.
        openCourseware(course);
    }

    @Override
    public void onCoursewareOpened(Course course) {
        openCourseware(course);
    }

    @Override
    public void onCourseDescriptionOpened(Course course) {
        // course must be non-null here, because its savannahCourseId is read.
        mCourseNavigator.openCourseDescription(this, course, course.savannahCourseId);
    }

    private void openCourseware(Course course) {
        // CoursewareActivity receives this id as its courseId extra.
        mCourseNavigator.openCourseware(this, course.savannahCourseId);
    }
}
