/*
 * Hosts the podcast recorder screen. onCreate reads the screen type extra, then looks up the
 * session user and, after that, the user's organization. Only when both lookups finish, or one
 * fails, does it set up the back toolbar and add the recording fragment. The fragment calls back
 * through its host interface to get the user and screen name and to report a finished recording. A
 * finished recording opens the preview with the file path unless navigation is suppressed.
 */
package com.galvatro.feature.createPodcast.view.activity;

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

import com.galvatro.feature.createPodcast.view.fragment.CreatePodcastFragment;
import com.galvatro.navigator.CardNavigator;

/**
 * Podcast recording, opened by CardNavigator.openCreatePodcast with "screen_type". It hosts
 * CreatePodcastFragment; a finished recording opens the podcast preview.
 */
public class CreatePodcastActivity extends BaseActivity
        implements CreatePodcastFragment.CreatePodcastInterface {

    /**
     * Stays null when the session lookup fails or no session service was injected; the
     * organization id then falls back to 0.
     */
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    private String screenType;

    public static Intent newIntent(Context context) {
        return new Intent(context, CreatePodcastActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Injection has to run before loadUser, which reads the injected session service.
        getApplicationComponent().injectBaseActivity(this);
        screenType = getIntent().getStringExtra("screen_type");
        loadUser();
    }

    private void loadUser() {
        // Without a session service both lookups are skipped and the screen shows with no user.
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization lookup is chained after the user lookup so it can use the
                // user's organization id.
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
        // The lookups finish asynchronously; if the activity is already closing by then, no
        // toolbar or fragment work is done.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // The fragment is added only when the container is empty. A re-created activity therefore
        // keeps the fragment the fragment manager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, CreatePodcastFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like system back, including the exit animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getScreenName() {
        return screenType;
    }

    /**
     * Recording needs nothing from the host while it runs.
     */
    @Override
    public void onRecordingStarted() {
    }

    @Override
    public void onAudioImportCancelled() {
    }

    /**
     * Audio is recorded here, never imported.
     */
    @Override
    public boolean isImportRequested() {
        return false;
    }

    @Override
    public void onRecordingCompleted(String outputFilePath, boolean withoutNavigation) {
        // When navigation is suppressed, the recorded file path is not used here.
        if (!withoutNavigation) {
            CardNavigator.openPodcastPreview(this, outputFilePath, false, screenType, null);
        }
    }

    @Override
    public void onRetryRecordingCompleted(String outputPath, boolean withoutNavigation) {
        // A retried recording is handled exactly like a first one.
        onRecordingCompleted(outputPath, withoutNavigation);
    }
}
