/*
 * Hosts the analysis screen for a recorded pitch video. onCreate reads the video path, length,
 * original script, optional card id and edit flag from the launching intent, builds the Dagger
 * component that fragments obtain through getComponent, and starts a chain that loads the user,
 * then the organization, then the card. Failures in the user or organization step still continue
 * the chain, so the fragment may see a null user or organization. The chain ends by adding the
 * original or V2 analysis fragment according to a feature flag.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.perfectPitch.di.component.DaggerPerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AnalyzePitchActivity extends BaseActivity
    implements PitchAnalyzeFragment.ViewRecordingFragmentListener,
    PitchAnalyzeV2Fragment.ViewRecordingFragmentListener,
    HasComponent<PerfectPitchRecordVideoComponent> {

  private PitchAnalyzeFragment fragment;
  private PitchAnalyzeV2Fragment v2Fragment;
  /**
   * Filled from a string resource during ButterKnife.bind and shown when the card fetch fails.
   */
  @BindString(R.string.unable_to_get_pitch_card_message)
  public String mPitchCardErrorMessage;
  private Context context;
  private PerfectPitchRecordVideoComponent component;
  private String videoPath;
  private String originalScript;
  private int videoLength;
  private String cardId;
  private User user;
  private Organization organization;
  private Card card;
  private boolean fromBottomSheetEdit;
  private Unbinder unbinder;

  public static Intent createIntent(Context context) {
    return new Intent(context, AnalyzePitchActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_no_actionbar);
    unbinder = ButterKnife.bind(this);
    context = this;
    getApplicationComponent().injectBaseActivity(this);
    // These extra keys must match the ones the launching intent puts; a missing length gives 0 and
    // a missing edit flag gives false.
    videoPath = getIntent().getStringExtra("recorded_video_path");
    originalScript = getIntent().getStringExtra("recorde_original_script");
    videoLength = getIntent().getIntExtra("recorde_video_length", 0);
    cardId = getIntent().getStringExtra("card_id");
    fromBottomSheetEdit = getIntent().getBooleanExtra("is_from_bottom_sheet_edit", false);
    initComponent();
    // Keeping a restored fragment lets onActivityResult keep forwarding after recreation;
    // showRecordingFragment then returns early because the container is occupied.
    Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (restored instanceof PitchAnalyzeV2Fragment) {
      v2Fragment = (PitchAnalyzeV2Fragment) restored;
    } else if (restored instanceof PitchAnalyzeFragment) {
      fragment = (PitchAnalyzeFragment) restored;
    }
    loadUser();
  }

  /**
   * Without a card id the fragment is added right away. With one, a failed fetch only shows the
   * error message, so no fragment is added and card stays null.
   */
  private void loadCardFromSession() {
    if (cardId != null && mSessionManagerService != null) {
      mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
        @Override
        public void onSuccess(Card _card) {
          card = _card;
          showRecordingFragment();
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("inside onError while fetching card in AnalyzePitchActivity");
          }
          showMessage(mPitchCardErrorMessage);
        }
      }, cardId);
    } else {
      showRecordingFragment();
    }
  }

  private void loadUser() {
    // If the service was not injected nothing loads and the screen stays empty.
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User _user) {
          user = _user;
          if (user != null) {
            loadOrganization();
          } else {
            loadCardFromSession();
          }
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unable to get user from session manager " + e.getMessage());
          }
          loadCardFromSession();
        }
      });
    }
  }

  /**
   * Only called with a non-null user, which supplies the organization id.
   */
  private void loadOrganization() {
    mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
      @Override
      public void onSuccess(Organization _organization) {
        organization = _organization;
        loadCardFromSession();
      }

      @Override
      public void onError(Throwable e) {
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Unable to get LoggedInUser Organization session manager " + e.getMessage());
        }
        loadCardFromSession();
      }
    }, user.organizationId);
  }

  private void initComponent() {
    this.component = DaggerPerfectPitchRecordVideoComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void showRecordingFragment() {
    // The early return stops a second fragment from being stacked on one that is already present,
    // such as after recreation.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
      return;
    }
    // user can be null here when the session lookup failed, so the flag check is then passed a
    // null user.
    if (LaunchDarklyManager.isCardCreationV2UiEnable(context, user)) {
      v2Fragment = PitchAnalyzeV2Fragment.newInstance(videoPath, videoLength, originalScript, fromBottomSheetEdit);
      addFragment(R.id.fragment_container, v2Fragment);

    } else {
      fragment = PitchAnalyzeFragment.newInstance(videoPath, videoLength, originalScript, fromBottomSheetEdit);
      addFragment(R.id.fragment_container, fragment);
    }
  }

  @Override
  public PerfectPitchRecordVideoComponent getComponent() {
    return this.component;
  }

  @Override
  public void onRecordNewRequested() {
    // Opens the recorder with the original script and finishes this screen so it is not left in
    // the back stack.
    BaseNavigator.openRecordPitch(context, true, originalScript);
    this.finish();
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
  public Card getCard() {
    return card;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Results are forwarded only when an Intent came back, and only to the fragment type the flag
    // selects now.
    if (LaunchDarklyManager.isCardCreationV2UiEnable(context, user)) {
      if (intent != null)
        if (v2Fragment != null)
          v2Fragment.onActivityResult(requestCode, resultCode, intent);
    } else {
      if (intent != null)
        if (fragment != null) {
          fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

  }

  @Override
  public void onBackRequested() {
    // Routes the fragment's back request through onBackPressed so both paths share the same
    // navigation.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // finish replaces the default back handling; when no card was loaded the recorder is reopened
    // with the original script.
    this.finish();
    if (card == null)
      BaseNavigator.openRecordPitch(context, false, originalScript);
  }
}
