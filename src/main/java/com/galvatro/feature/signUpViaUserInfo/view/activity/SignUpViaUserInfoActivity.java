/*
 * Hosts the sign-up-by-user-details screen. onCreate binds the toolbar and resources, reads an
 * optional Organization from the launching intent, builds the SignUpComponent and then adds
 * SignUpViaUserInfoFragment into the common container. The fragment calls back through
 * HasComponent for injection and through ConfirmEmailButtonListener for the organization and for
 * navigation, so the component and organization must be set before the fragment attaches. A
 * successful sign-up opens the magic-link confirmation screen and closes this activity, while the
 * sign-in link opens one of two login screens.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class SignUpViaUserInfoActivity extends BaseActivity implements HasComponent<SignUpComponent>, SignUpViaUserInfoFragment.ConfirmEmailButtonListener {

  @BindString(R.string.launcher_btnText_signup)
  public String mSignUpTitle;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindColor(R.color.pre_login_screen_primary)
  public int mSignUpBackGroundColor;
  private Unbinder unbinder;
  private Context context;
  private SignUpComponent signUpComponent;
  /**
   * Read from the "organization" intent extra and null when that extra is absent; the toolbar then
   * gets id 0, and the fragment's sign-up click returns without doing anything.
   */
  private Organization organization;

  private void addSignUpFragment() {
    // Skips adding when the container already holds a fragment, as after recreation when the
    // fragment manager restores it; adding again would stack a second form.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
      addFragment(R.id.fragment_common_container, SignUpViaUserInfoFragment.newInstance());
    }
  }

  private void initComponent() {
    signUpComponent = DaggerSignUpComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void setupToolbar() {
    ActionBarUtil.setupBackToolbar(context, mToolbar, mSignUpTitle, true, true,
        PresentationUtility.colorIntToHex(mSignUpBackGroundColor), organization != null ? organization.id : 0);
    addSignUpFragment();
  }

  public static Intent createIntent(Context context) {
    // Puts no "organization" extra, so onCreate reads null unless the caller adds one to the
    // returned intent.
    return new Intent(context, SignUpViaUserInfoActivity.class);
  }

  @Override
  public void navigateToMailConfirm(String userName) {
    // The fragment passes the trimmed first name here, which becomes authAccessTokenOrEmail for
    // the confirmation screen; finish() afterwards ends this activity so back does not return to
    // the form.
    AuthInfo authInfo = new AuthInfo();
    authInfo.authAccessTokenOrEmail = userName;
    mBaseNavigator.openLoginConfirmMagicLink(this, authInfo, "from_sign_up_mail", organization);
    finish();
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  @Override
  public void navigateToSignIn() {
    // Either host check selects the organization-aware login screen, otherwise the org login
    // screen opens; this activity is not finished, so back returns to the form.
    if (PresentationUtility.isSpecialHostName("abg")
        || PresentationUtility.isDomainKindNOrO("abg")) {
      mBaseNavigator.openLogin(context, organization, false, null);
    } else {
      mBaseNavigator.openLoginToOrg(this, false);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        // Same exit animation as onBackPressed, applied right after finish() so it replaces the
        // default transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, because the binding looks up R.id.toolbar in
    // the decor view and throws if it is missing.
    setContentView(R.layout.activity_common);
    getApplicationComponent().injectBaseActivity(this);
    unbinder = ButterKnife.bind(this);
    context = this;
    organization = (Organization) getIntent().getSerializableExtra("organization");
    // The component and organization are both ready before setupToolbar adds the fragment, which
    // later reads them through getComponent and getOrganization.
    initComponent();
    setupToolbar();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public SignUpComponent getComponent() {
    return signUpComponent;
  }
}
