/*
 * Hosts the screen for creating or editing a script. Startup loads the session user, then that
 * user's organization, then attaches either the original or the V2 fragment depending on a feature
 * flag checked for the user. The fragment reads the user, organization and session manager back
 * through the listener methods, asks this activity to load a script by id, and ends the screen
 * through createScript or updateScript, which both return result code 1003 with the script id.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.perfectPitch.view.fragment.AddScriptFragment;
import com.galvatro.feature.perfectPitch.view.fragment.AddScriptV2Fragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AddScriptActivity extends BaseActivity
    implements AddScriptFragment.FragmentListener, AddScriptV2Fragment.FragmentListener {
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  /**
   * showFragment sets only one of these two fields; the other stays null, and callers check before
   * using them.
   */
  public AddScriptFragment fragment;
  public AddScriptV2Fragment v2Fragment;
  private Context context;
  private Unbinder unbinder;
  private User user;
  private Organization organization;

  public static Intent createIntent(Context context) {
    return new Intent(context, AddScriptActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    unbinder = ButterKnife.bind(this);
    context = this;
    // Injection supplies mSessionManagerService, which loadUser uses, so it has to run before the
    // load starts.
    getApplicationComponent().injectBaseActivity(this);
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
    // The fragment is only added after user and organization both load; if the user load fails the
    // activity closes, and if the organization load fails the screen stays empty.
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
    // A null user and a failed fetch both close the activity, since the organization lookup needs
    // user.organizationId.
    mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
      @Override
      public void onSuccess(User _user) {
        user = _user;
        if (user != null) {
          fetchOrganization();
        } else {
          finish();
        }
      }

      @Override
      public void onError(Throwable error) {
        // Errors are only logged once the settings flag is set; finish runs either way.
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Unable to get user from session manager " + error.getMessage());
        }
        finish();
      }
    });
  }

  private void fetchOrganization() {
    // With no injected service nothing is fetched and no fragment is ever added.
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization _organization) {
          organization = _organization;
          showFragment();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
          }
        }
      }, user.organizationId);
    }
  }

  /**
   * A fragment already in the container after recreation is reused instead of adding a second one;
   * the flag only decides which type to create when the container is empty. For example, after
   * rotation a restored AddScriptV2Fragment is stored in v2Fragment and nothing new is added.
   */
  private void showFragment() {
    Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
    if (restored instanceof AddScriptV2Fragment) {
      v2Fragment = (AddScriptV2Fragment) restored;
    } else if (restored instanceof AddScriptFragment) {
      fragment = (AddScriptFragment) restored;
    } else if (LaunchDarklyManager.isCardCreationV2UiEnable(context,user)){
      v2Fragment = AddScriptV2Fragment.newInstance();
      addFragment(R.id.fragment_common_container,v2Fragment);
    }else {
      fragment = AddScriptFragment.newInstance();
      addFragment(R.id.fragment_common_container,fragment );
    }
    // The user is non-null on this path, so the fallback organization id of 0 is not used here.
    ActionBarUtil.applyToolbarTheme(context, mToolbar , true , null , (user !=null)?user.organizationId:0);
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public void openScript(String scriptId) {
    if (user != null) {
      mSessionManagerService.fetchByTypeAndName(new SingleSubscriber<PYPScript>() {
        @Override
        public void onSuccess(PYPScript pypScripts) {
          if (LaunchDarklyManager.isCardCreationV2UiEnable(context,user)){
              if (v2Fragment!=null){
                v2Fragment.bindScriptData(pypScripts);
              }
          }else {
            if (fragment != null)
              fragment.showScript(pypScripts);
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception caught in AddScriptActivity==>> " + error.getMessage());
          }
        }
      }, user.uid, scriptId);
    }
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  /**
   * The caller receives the new script's id under script_id; overridePendingTransition after
   * finish sets the exit animation.
   */
  @Override
  public void createScript(PYPScript script) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("script_id", script.scriptId);
    intent.putExtras(bundle);
    setResult(1003, intent);
    this.finish();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
  }

  @Override
  public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override
  public void updateScript(PYPScript script) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("script_id", script.scriptId);
    bundle.putBoolean("script_edit", true);
    intent.putExtras(bundle);
    setResult(1003, intent);
    this.finish();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
  }

}
