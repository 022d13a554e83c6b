/*
 * Shows a course's forum once the signed-in user and their organization have been looked up.
 * onCreate reads the course id and title from the intent, builds the ForumPostComponent that
 * fragments obtain through getComponent, and starts loadUser. loadUser feeds loadOrganization, and
 * every branch of both, success or error, ends in showScreen, which sets up the toolbar and puts
 * in the list fragment. The fragment then calls back through ForumPostListener to read the user
 * and session manager and to open posts, profiles, resources and the post editor.
 */
package com.galvatro.feature.forumPost.view.activity;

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
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPost.di.components.DaggerForumPostComponent;
import com.galvatro.feature.forumPost.di.components.ForumPostComponent;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.ProfileNavigator;

/**
 * A course's forum, opened by CourseNavigator.openForumPost with "courseId" and "courseTitle".
 * It hosts ForumPostListFragment for that forum id and routes its actions to the navigators.
 */
public class ForumPostActivity extends BaseActivity
        implements HasComponent<ForumPostComponent>, ForumPostListFragment.ForumPostListener {

    /**
     * Built in onCreate before any lookup starts, so it exists by the time the fragment asks for
     * it.
     */
    private ForumPostComponent component;
    /**
     * Null until the session lookup succeeds, and stays null if it fails or no session manager was
     * injected; every use below then falls back to organization id 0.
     */
    private User user;
    /**
     * Set only when the organization lookup succeeds.
     */
    private Organization organization;
    private Toolbar mToolbar;
    private int courseId;
    private String courseTitle;

    public static Intent createIntent(Context context) {
        return new Intent(context, ForumPostActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        // A missing extra gives course id 0, which is passed to the fragment as it is.
        courseId = getIntent().getIntExtra("courseId", 0);
        courseTitle = getIntent().getStringExtra("courseTitle");
        component = DaggerForumPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // With no session manager there is nothing to look up, so the screen is shown at once with
        // no user.
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization lookup needs the user's organization id, so it starts only
                // after the user has arrived.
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
        // The id sent is the user's organization id, or 0 when the user lookup returned null.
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
        // The lookups end asynchronously, and the activity may be closing by then; in that case no
        // toolbar or fragment is set up.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, courseTitle, true, true, null,
                user != null ? user.organizationId : 0);
        // Replacing rather than adding means a repeated call swaps in a fresh list fragment
        // instead of stacking a second one.
        replaceFragment(R.id.fragment_common_container, ForumPostListFragment.newInstance(courseId));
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
        // Plays the exit animation for this screen while the screen below stays still.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public ForumPostComponent getComponent() {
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
     * A resource opens in the browser at its url.
     */
    @Override
    public void onResourcePlay(Resource resource) {
        if (resource != null) {
            BrowserNavigator.openBrowser(this, resource.url, resource.title, false,
                    user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onPostClick(ForumPost post) {
        // Both the post and the course navigator must be present; otherwise the tap is ignored.
        if (post != null && mCourseNavigator != null) {
            mCourseNavigator.openForumPostDetail(this, post);
        }
    }

    /**
     * userId is the user's id as a string; a non-number opens nothing.
     */
    @Override
    public void openUserProfile(String userId, String role) {
        try {
            // For example, "123" opens profile 123 with the given role, while "abc" or null throws
            // NumberFormatException and leads only to a log entry.
            ProfileNavigator.openProfileV5(this, Integer.parseInt(userId), false, role);
        } catch (NumberFormatException e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Invalid user id " + userId);
            }
        }
    }

    @Override
    public void openCreatePost(int forumId) {
        // Does nothing when no course navigator was injected; the course title is passed along
        // with the forum id.
        if (mCourseNavigator != null) {
            mCourseNavigator.openCreateForumPost(this, forumId, courseTitle);
        }
    }
}
