/*
 * Shows PostToDifferentTypeFragment after loading the logged-in user and that user's organization
 * through the session manager. createIntent stores the card and edit flag in static fields instead
 * of the intent, while the channel maps and screen strings come from intent extras read in
 * onCreate. Loading starts only when the fragment container is empty. Each fetch error and the
 * organization success all end in addFragment, so the fragment can receive a null user or
 * organization.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.di.components.DaggerPostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.di.components.PostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PostToDifferentTypeActivity extends BaseActivity implements HasComponent<PostToDifferentTypeComponent> {

  @BindView(R.id.toolbar) public Toolbar mToolbar;
  private PostToDifferentTypeComponent component;
  private Unbinder unbinder;
  private User user;
  private Organization organization;
  /**
   * These are static and set by createIntent, so every instance sees the values from the most
   * recent createIntent call.
   */
  private static Card card;
  private static boolean isEditMode;
  /**
   * Read from the "channelNames" and "channelIds" extras with raw casts, so entry types are not
   * checked here. Both stay null when the intent has no extras bundle.
   */
  private HashMap<String, ArrayList<String>> channelNames;
  private HashMap<String, ArrayList<Integer>> channelIds;
  private String postToScreen;
  private String screenType;

  /**
   * Besides building the intent, this overwrites the shared static card and edit flag.
   */
  public static Intent createIntent(Context context, Card card, boolean isEditMode) {
    PostToDifferentTypeActivity.card = card;
    PostToDifferentTypeActivity.isEditMode = isEditMode;
    return new Intent(context, PostToDifferentTypeActivity.class);
  }

  private void readIntentExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      channelNames = (HashMap) bundle.getSerializable("channelNames");
      channelIds = (HashMap) bundle.getSerializable("channelIds");
    }
    // The string extras are read even when there is no bundle, and are then null.
    postToScreen = getIntent().getStringExtra("post_to_screen");
    screenType = getIntent().getStringExtra("screen_type");
  }

  /**
   * On error the fragment is added with user still null. loadOrganization is reached only after
   * user is set, because it reads user.organizationId.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User loggedInUser) {
          user = loggedInUser;
          loadOrganization();
        }

        @Override
          public void onError(Throwable error) {
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("Unable to get user from session manager " + error.getMessage());
            }
          addFragment();
        }
      });
    }
  }

  private void loadOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization organizationData) {
          organization = organizationData;
          addFragment();
        }

        @Override
          public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
            }
            addFragment();
        }
      }, user.organizationId);
    }
  }

  @Override
  public PostToDifferentTypeComponent getComponent() {
    return component;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    unbinder = ButterKnife.bind(this);

    setupToolbar();
    readIntentExtras();
    injectComponent();
    // When the activity is recreated, super.onCreate has already restored the fragment, so loading
    // is skipped and the data is not fetched again.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
      loadUser();
    }
  }

  /**
   * The toolbar is installed as the action bar and then hidden.
   */
  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
  }

  private void injectComponent() {
    component = DaggerPostToDifferentTypeComponent.builder()
                                                  .activityModule(getActivityModule())
                                                  .applicationComponent(getApplicationComponent())
                                                  .build();
  }

  private void addFragment() {
    // Callbacks can arrive after the activity has begun finishing. Adding is skipped then, because
    // committing to a destroyed fragment manager would throw.
    if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
      return;
    }
    PostToDifferentTypeFragment toDifferentTypeFragment = PostToDifferentTypeFragment.newInstance(postToScreen,
        channelIds,
        channelNames,
        card,
        isEditMode,screenType,user,organization);
    addFragment(R.id.fragment_common_container, toDifferentTypeFragment);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
