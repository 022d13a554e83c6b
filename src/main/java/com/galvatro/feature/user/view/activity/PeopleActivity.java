/*
 * Shows a people list. onCreate reads the screen type, notification item and channel id from the
 * intent, builds the UserComponent returned by getComponent(), and then asks the session for the
 * signed-in user. Both outcomes of that lookup end in showScreen, which sets up the toolbar and
 * adds a PeopleFragment built from the intent values. getUser and getSessionManagerService give
 * the fragment the loaded user and the injected session manager.
 */
package com.galvatro.feature.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.di.components.DaggerUserComponent;
import com.galvatro.feature.user.di.components.UserComponent;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of people (BaseNavigator.openPeople: "people_screen_type" and "channel_id";
 * openPeopleFromNotification: the screen type, "userId" 0 and the "notificationitem"). Hosts
 * PeopleFragment for that type, notification item and channel once the user is loaded.
 */
public class PeopleActivity extends BaseActivity
        implements HasComponent<UserComponent>, PeopleFragment.PeopleFragmentListener {

    private UserComponent component;
    private Toolbar mToolbar;
    private String screenType;
    private NotificationItem notificationItem;
    private int channelId;
    private User user;

    public static Intent newIntent(Context context) {
        return new Intent(context, PeopleActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // mSessionManagerService is injected here and is used by loadUser, so injection has to
        // come before loadUser.
        getApplicationComponent().injectBaseActivity(this);
        screenType = getIntent().getStringExtra("people_screen_type");
        notificationItem = (NotificationItem) getIntent().getSerializableExtra("notificationitem");
        // When there is no "channel_id" extra, the channel id is 0.
        channelId = getIntent().getIntExtra("channel_id", 0);
        // Built before the user is loaded, so the component already exists when showScreen adds
        // the fragment.
        component = DaggerUserComponent.builder()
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
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // A failed lookup still shows the list; user stays null and the toolbar gets
                // organization id 0.
                showScreen();
            }
        });
    }

    private void showScreen() {
        // The session callback can arrive after the activity has started finishing; the fragment
        // is then not added.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, getString(R.string.people_title), true, true, null,
                user != null ? user.organizationId : 0);
        // After a recreation the fragment manager has already restored the fragment, and this
        // check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, PeopleFragment.newInstance(screenType, notificationItem, channelId));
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
        // Runs after the back handling so the closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public UserComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        // Null until the session lookup succeeds, and stays null if it fails.
        return user;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /** The list shows its own count; this screen shows none. */
    @Override
    public void updateFollowerCount(int followerCount) {
    }
}
