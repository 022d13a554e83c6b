/*
 * Runs a two-step load on creation. The session manager supplies the current user, and only after
 * that succeeds is the user's organization fetched. Failure of either step, or success of the
 * organization step, ends in showScreen. showScreen sets up the back toolbar and adds the
 * notification list only when the container is empty. The listener getters then expose whichever
 * of the user and organization loaded, or null for the one that did not. The activity also builds
 * the notification component returned by getComponent, and turns the list's open requests into
 * navigator calls.
 */
package com.galvatro.feature.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.notification.di.components.DaggerNotificationComponent;
import com.galvatro.feature.notification.di.components.NotificationComponent;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The user's notifications (BaseNavigator.openNotifications). Hosts NotificationListFragment once
 * the user and organization are loaded, and opens what a notification points at.
 */
public class NotificationsActivity extends BaseActivity
        implements HasComponent<NotificationComponent>, NotificationListFragment.NotificationListListener {

    private NotificationComponent component;
    private Toolbar mToolbar;
    private User user;
    private Organization organization;

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Base fields such as mSessionManagerService and the navigators are injected here, before
        // loadUser and the open methods use them.
        getApplicationComponent().injectBaseActivity(this);
        // Built before loadUser starts; getComponent returns null if it is called before this
        // assignment.
        component = DaggerNotificationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization lookup needs the user's organization id, so it is chained
                // inside this success callback instead of running alongside the user fetch.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged only when settings have loaded. Either way the screen is
                // still shown, with user left null and organization never requested.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // The id argument below falls back to 0 when user is null, which covers a null value
        // delivered to the user callback's onSuccess.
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

    private void showScreen() {
        // A callback can arrive after the activity has begun finishing. Returning early keeps the
        // toolbar and fragment setup off a closing screen.
        if (isFinishing()) {
            return;
        }
        // With no loaded user, the toolbar receives organization id 0.
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // The list is added only when the container holds no fragment, so a recreated activity
        // whose fragment was restored does not get a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, NotificationListFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is routed through onBackPressed, so
        // both paths play the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the custom transition applies to the exit that the
        // back press has just started.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public NotificationComponent getComponent() {
        return component;
    }

    @Override
    public void openFollowersList(NotificationItem item) {
        mBaseNavigator.openPeopleFromNotification(this, item);
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openProjectSubmission(Card card) {
        // A null card is ignored here, as are null items in the forum-post, card and team methods
        // below, so such a notification opens nothing.
        if (card != null) {
            BaseNavigator.openProjectViewSubmission(this, card.id);
        }
    }

    @Override
    public void openForumPostDetail(ForumPost forumPost) {
        if (forumPost != null) {
            mCourseNavigator.openForumPostDetail(this, forumPost);
        }
    }

    @Override
    public void openCard(Card card, String source) {
        if (card != null) {
            // The loaded user, which may be null, is passed along with the session manager so the
            // navigator can check the session before opening the card.
            CardNavigator.openCardWithSessionCheck(this, card, source, user, null, mSessionManagerService);
        }
    }

    @Override
    public void openTeam(TeamListItem teamListItem) {
        if (teamListItem != null) {
            BaseNavigator.openGroupDetailedForTeam(this, teamListItem, "notification_screen_type");
        }
    }
}
