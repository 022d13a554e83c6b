/*
 * Opens a forum post's detail screen after two lookups and closes itself if either fails. onCreate
 * builds the ForumPostDetailComponent for the fragment and a GetForumPostDetail use case from the
 * application component's repository and executors, then starts loadUser. A successful loadUser
 * starts loadPost, and a successful loadPost reaches showScreen. The fragment reads the post and
 * user back through getForumPost and getUser and reports edits through onForumPostUpdated. It also
 * sends links and resources here to be opened in the browser, and onDestroy cancels the post
 * fetch.
 */
package com.galvatro.feature.forumPostDetail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.di.components.DaggerForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts ForumPostDetailFragment for one forum post (CourseNavigator.openForumPostDetail puts its
 * id under "postId"). The user is loaded first, then the post by id, and only then is the
 * fragment added, since the fragment reads both from this activity when it is created.
 */
public class ForumPostDetailActivity extends BaseActivity
        implements HasComponent<ForumPostDetailComponent>, ForumPostDetailFragment.ForumPostDetailListener {

    private ForumPostDetailComponent component;
    /**
     * Built directly from the application component rather than injected, and unsubscribed in
     * onDestroy.
     */
    private GetForumPostDetail getForumPostDetail;
    private Toolbar mToolbar;
    private User user;
    /**
     * Set when the fetch succeeds and replaced by onForumPostUpdated; the fragment reads it
     * through getForumPost.
     */
    private ForumPost forumPost;
    private int postId;

    public static Intent createIntent(Context context) {
        return new Intent(context, ForumPostDetailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        // A missing extra gives post id 0, which is still fetched.
        postId = getIntent().getIntExtra("postId", 0);
        component = DaggerForumPostDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getForumPostDetail = new GetForumPostDetail(getApplicationComponent().getForumPostRepository(),
                getApplicationComponent().getThreadExecutor(), getApplicationComponent().getPostExecutionThread());
        loadUser();
    }

    @Override
    public void onDestroy() {
        if (getForumPostDetail != null) {
            getForumPostDetail.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The post request needs the user's uid, so it waits for the user.
                loadPost();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // A failed user lookup closes the screen instead of showing it without a user; a
                // failed post fetch below does the same.
                finish();
            }
        });
    }

    private void loadPost() {
        // The user's uid is sent with the post id, or 0 when the lookup returned a null user.
        getForumPostDetail.execute(new SingleSubscriber<ForumPost>() {
            @Override
            public void onSuccess(ForumPost value) {
                forumPost = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get forum post " + postId + ": " + e.getMessage());
                }
                finish();
            }
        }, postId, user != null ? user.uid : 0, false);
    }

    private void showScreen() {
        // The fetch ends asynchronously; if the activity is already closing, no toolbar or
        // fragment is set up.
        if (isFinishing()) {
            return;
        }
        // The title is taken once here; a later onForumPostUpdated does not change it.
        ActionBarUtil.setupBackToolbar(this, mToolbar, forumPost != null ? forumPost.title : null, true, true, null,
                user != null ? user.organizationId : 0);
        replaceFragment(R.id.fragment_common_container, ForumPostDetailFragment.newInstance());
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
    public ForumPostDetailComponent getComponent() {
        return component;
    }

    @Override
    public ForumPost getForumPost() {
        return forumPost;
    }

    /**
     * A link in a comment, reported safe by the fragment, opens in the browser.
     */
    @Override
    public void onCommentSubmit(String url, String comment) {
        // The comment text goes where onResourceClicked passes a resource's title.
        BrowserNavigator.openBrowser(this, url, comment, false, user != null ? user.organizationId : 0);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onResourceClicked(Resource resource) {
        if (resource != null) {
            BrowserNavigator.openBrowser(this, resource.url, resource.title, false,
                    user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onForumPostUpdated(ForumPost updatedPost) {
        // From now on getForumPost returns the edited post.
        forumPost = updatedPost;
    }
}
