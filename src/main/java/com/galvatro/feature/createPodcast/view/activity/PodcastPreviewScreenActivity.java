/*
 * Shows a recorded or picked podcast before it is posted. onCreate builds the post-insight
 * component, then chains the lookups: session user, organization, and, only when a card id was
 * passed, that card. Each step moves on whether it succeeds or fails. Only at the end is a preview
 * fragment created, and that fragment pulls the user, organization, card and screen type back
 * through this activity. Audio picks and posting results return through onActivityResult, which
 * routes them to the fragment or closes the screen.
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

import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.CardNavigator;

/**
 * The podcast preview before posting, opened by CardNavigator.openPodcastPreview with
 * "recorded_file_path", "import_from_phone", "screen_type" and "cardId" (a podcast being edited).
 * It loads that card if any, then hosts PodCastPreviewV2ScreenFragment when the card-creation V2 UI
 * is on for the user, else PodcastPreviewScreenFragment; both read it through
 * PodcastPreviewScreenInterface.
 */
public class PodcastPreviewScreenActivity extends BaseActivity
        implements HasComponent<PostInsightComponent>, PodcastPreviewScreenFragment.PodcastPreviewScreenInterface {

    /**
     * Built in onCreate before any lookup starts, so it is already set when a fragment asks for it
     * through getComponent().
     */
    private PostInsightComponent component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    /**
     * Request code that routes the picker's result to the fragment's setAudioSource instead of its
     * onActivityResult.
     */
    private static final int AUDIO_PICKER_REQUEST = 121;
    private String recordedFilePath;
    private boolean importFromPhone;
    private String screenType;
    private String cardId;
    /**
     * Stays null for a new podcast or when the fetch fails; the fragment reads it through
     * getCard().
     */
    private Card card;
    /**
     * Holds whichever preview fragment was chosen, so picker results and other results can be
     * handed to it.
     */
    private Fragment fragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, PodcastPreviewScreenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        recordedFilePath = getIntent().getStringExtra("recorded_file_path");
        importFromPhone = getIntent().getBooleanExtra("import_from_phone", false);
        screenType = getIntent().getStringExtra("screen_type");
        cardId = getIntent().getStringExtra("cardId");
        component = DaggerPostInsightComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // With no session service every lookup is skipped, and the fragment shows with no user,
        // organization or card.
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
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
        // The chained lookups end asynchronously; a closing activity skips both the toolbar and
        // the fragment.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        loadCard();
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
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public PostInsightComponent getComponent() {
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

    /**
     * A podcast being edited is fetched first; a failed fetch still shows the screen, for a new
     * card.
     */
    private void loadCard() {
        // TextUtils.isEmpty covers both a missing and an empty card id; either means a new
        // podcast, so no fetch is made.
        if (TextUtils.isEmpty(cardId) || mSessionManagerService == null) {
            showFragment();
            return;
        }
        mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card value) {
                card = value;
                showFragment();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get card " + e.getMessage());
                }
                showFragment();
            }
        }, cardId);
    }

    private void showFragment() {
        // The flag is checked against the loaded user, which is null if the session lookup failed
        // or was skipped.
        if (LaunchDarklyManager.isCardCreationV2UiEnable(this, user)) {
            fragment = PodCastPreviewV2ScreenFragment.newInstance(recordedFilePath, importFromPhone);
        } else {
            fragment = PodcastPreviewScreenFragment.newInstance(recordedFilePath, importFromPhone);
        }
        // Replace rather than add, so the container holds only this one fragment.
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public String getSourceScreen() {
        return screenType;
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * Picks an audio file; the result goes to the fragment as its audio source.
     */
    @Override
    public void openAudioPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        // The pick comes back to onActivityResult under AUDIO_PICKER_REQUEST.
        startActivityForResult(intent, AUDIO_PICKER_REQUEST);
    }

    /**
     * A file chooser picks a file from the phone; otherwise a new recording is made.
     */
    @Override
    public void selectAudioSource(boolean isFileChooser) {
        if (isFileChooser) {
            openAudioPicker();
        } else {
            // When the recorder finishes, it opens a new preview screen with the recorded file.
            CardNavigator.openCreatePodcast(this, screenType);
        }
    }

    @Override
    public void onCardPosted(Card card) {
        // Closing after a post uses the same exit animation as back.
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUDIO_PICKER_REQUEST) {
            // A cancelled pick, or one with no data URI, is ignored. Picker results are never
            // passed to the fragment's own onActivityResult.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // The picked URI goes to the fragment as a string. If no fragment was created yet,
                // neither type check matches and the pick is dropped.
                String uri = data.getData().toString();
                if (fragment instanceof PodCastPreviewV2ScreenFragment) {
                    ((PodCastPreviewV2ScreenFragment) fragment).setAudioSource(uri, true);
                } else if (fragment instanceof PodcastPreviewScreenFragment) {
                    ((PodcastPreviewScreenFragment) fragment).setAudioSource(uri, true);
                }
            }
        } else if (requestCode == 115 && resultCode == RESULT_OK && TextUtils.isEmpty(cardId) && data != null
                && data.getSerializableExtra("card") instanceof Card) {
            // The settings screen's Done returns the new card it posted: the editor closes over it.
            onCardPosted((Card) data.getSerializableExtra("card"));
        } else if (fragment != null) {
            // Any other result goes to the fragment, including a request 115 that fails its
            // checks, such as one made while editing a card. Results that arrive before the
            // fragment exists are dropped.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
