/*
 * Loads the session user and then that user's organization before it shows the toolbar and
 * CoursewareFragment. A failed step skips ahead to showScreen, so the screen appears with whatever
 * has loaded. The fragment then calls back into the listener methods for the user, the services
 * and the selected sequential id. Each navigation call uses the courseId that onCreate read from
 * the intent.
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

import android.widget.Toast;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.service.DownloadManagerService;
import java.util.Collections;

/**
 * A course's courseware, opened by CourseNavigator.openCourseware/openCoursewareItem with the
 * savannah course id under "courseId" and, for one item, "course_sequential_item_id". It hosts
 * CoursewareFragment, which loads the course structure itself (getCourse stays null here), and
 * opens the verticals and content items the fragment picks.
 */
public class CoursewareActivity extends BaseActivity
        implements HasComponent<CourseComponent>, CoursewareFragment.CoursewareFragmentListener {

    /**
     * The component is built in onCreate and returned by getComponent, so a fragment that asks for
     * it must do so after onCreate has run.
     */
    private CourseComponent component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    /**
     * This is 0 when the intent carries no courseId extra.
     */
    private int courseId;
    /**
     * This is null when the whole courseware was requested rather than a single item.
     */
    private String selectedSequentialId;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CoursewareActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Runs before loadUser and before any listener getter reads mSessionManagerService,
        // mCourseNavigator or mDownloadManagerService.
        getApplicationComponent().injectBaseActivity(this);
        courseId = getIntent().getIntExtra("courseId", 0);
        selectedSequentialId = getIntent().getStringExtra("course_sequential_item_id");
        // The component is built before loadUser starts, so it already exists if a callback
        // arrives at once and showScreen adds the fragment.
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // Without a session service there is no user to load. The screen is shown with a null user
        // and organization id 0.
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization lookup needs user.organizationId, so it starts only after the
                // user has arrived.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged only after the settings have loaded, and earlier ones are
                // silent. The screen is shown in both cases.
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
        // The lookups finish asynchronously. If the activity is closing by then, the toolbar and
        // fragment setup are skipped.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, CoursewareFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, so it plays the same exit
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
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /**
     * CoursewareFragment reads this as the course's offering id (structure, last accessed).
     */
    @Override
    public int getOrganizationId() {
        return courseId;
    }

    @Override
    public void onSequentialSelected(CourseSequential courseSequential) {
        if (courseSequential != null && mCourseNavigator != null) {
            // courseId fills both id arguments of openCourseVertical.
            mCourseNavigator.openCourseVertical(this, courseSequential, courseId, courseId);
        }
    }

    @Override
    public void openContentItem(Context context, int organizationId, CourseContentItem contentItem) {
        // The organizationId argument is ignored, and courseId is passed instead.
        if (contentItem != null && mCourseNavigator != null) {
            // The list holds only the tapped item, and contentItem.id fills both id arguments.
            mCourseNavigator.openCourseContentItem(context, contentItem.id, Collections.singletonList(contentItem),
                    courseId, contentItem.id);
        }
    }

    @Override
    public void onEmptyCourseware() {
        // Only a toast is shown, and the activity stays open.
        Toast.makeText(this, R.string.exception_message_not_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * The screen has no download action of its own, so there is nothing to enable or disable.
     */
    @Override
    public void onDownloadAvailabilityChanged(boolean isDisabled) {
    }

    @Override
    public DownloadManagerService getDownloadManagerService() {
        return mDownloadManagerService;
    }

    @Override
    public Course getCourse() {
        return null;
    }

    @Override
    public String getSelectedSequentialId() {
        // This is null unless the intent named a single sequential item.
        return selectedSequentialId;
    }
}
