/*
 * Shows a course description screen by reading the description text and a course id from the
 * launching intent, fetching the session user, setting up a back-arrow toolbar and then adding
 * CourseDescriptionFragment to the shared container. The fragment reads the data back through the
 * DescriptionListener methods getDescription and getDescriptionFlag. View binding must come before
 * loadUser, because the toolbar setup uses the bound mToolbar and title string.
 */
package com.galvatro.feature.detailedCourse.view.activity;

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
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.view.fragment.CourseDescriptionFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import timber.log.Timber;

public class CourseDescriptionActivity extends BaseActivity implements CourseDescriptionFragment.DescriptionListener {

    public String courseDescription;
    public int courseId;
    private Context activityContext;
    /**
     * ButterKnife binds this title text from resources, and it is used as the toolbar title.
     */
    @BindString(R.string.detailedcourse_description_screen_title) public String mCourseDescriptionStr;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    private User user;
    private Unbinder unbinder;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseDescriptionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);
        activityContext = this;

        courseDescription = getIntent().getStringExtra("courseDescription");
        // A missing courseId extra yields 0, and getDescriptionFlag then reports that value.
        courseId = getIntent().getIntExtra("courseId", 0);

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
        // Without a session manager service, neither the toolbar setup nor the fragment addition
        // happens, and the screen stays empty.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new rx.SingleSubscriber<User>() {

                @Override
                public void onSuccess(User user) {
                    CourseDescriptionActivity.this.user = user;
                    // The organization id falls back to 0 when the session returns a null user.
                    ActionBarUtil.setupBackToolbar(activityContext, mToolbar, mCourseDescriptionStr, true,
                            true, null, CourseDescriptionActivity.this.user != null ? CourseDescriptionActivity.this.user.organizationId
                                    : 0);
                    addDescriptionFragment();
                }

                @Override
                public void onError(Throwable error) {
                    // The error is logged only once settings have loaded. The fragment is still
                    // added, so the description shows even though the toolbar setup was skipped.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    addDescriptionFragment();
                }
            });
        }
    }

    private void addDescriptionFragment() {
        // Checking the container first stops a second fragment from being stacked, for example
        // when the activity is recreated and its fragment is restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, CourseDescriptionFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getDescription() {
        return courseDescription;
    }

    @Override
    public int getDescriptionFlag() {
        return courseId;
    }
}
