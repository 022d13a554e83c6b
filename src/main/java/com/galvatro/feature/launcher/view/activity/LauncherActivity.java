/*
 * Sets up the launcher screen. On creation it reads the app's managed configuration from the
 * restrictions service, builds the launcher's injection component and attaches or reuses the
 * launcher fragment. The fragment calls back through the listener methods to reach sign-up,
 * sign-in, login or the secret screen, and it reads the configuration through getManagedConfig. A
 * receiver is registered in initManagedConfig and unregistered in onDestroy; it rebuilds the
 * configuration whenever restrictions change and passes it to the fragment. managedConfig and
 * launcherFragment are therefore shared by the lifecycle methods and the receiver.
 */
package com.galvatro.feature.launcher.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.launcher.ManagedConfig;
import com.galvatro.feature.launcher.di.components.DaggerLauncherComponent;
import com.galvatro.feature.launcher.di.components.LauncherComponent;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import timber.log.Timber;

public class LauncherActivity extends BaseActivity implements HasComponent<LauncherComponent>, LauncherFragment.LauncherListener {

    /**
     * Built in initComponent and returned by getComponent; it stays null until onCreate reaches
     * that step.
     */
    private LauncherComponent launcherComponent;
    /**
     * Either the fragment the fragment manager already holds in the container or a new one; the
     * restrictions receiver pushes each rebuilt configuration to it.
     */
    private LauncherFragment launcherFragment;
    private Context context;
    private Unbinder unbinder;
    /**
     * Stays null when the restrictions service is unavailable or when reading the restrictions
     * threw.
     */
    private ManagedConfig managedConfig;
    private RestrictionsManager restrictionsManager;

    /**
     * Filled in by ButterKnife.bind in onCreate, so it holds the color only after that call.
     */
    @BindColor(R.color.pre_login_screen_primary)
    public int mToolbarColor;

    public static Intent createIntent(Context context) {
        return new Intent(context, LauncherActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Must be assigned before initManagedConfig, which looks up the restrictions service
        // through this field.
        context = this;
        // Binding has to come before the status bar is tinted, because that step reads
        // mToolbarColor.
        unbinder = ButterKnife.bind(this);
        initManagedConfig();
        // The component is built before the fragment is attached, so getComponent returns non-null
        // from then on.
        initComponent();
        addLauncherFragment();
        ActionBarUtil.setDarkenedStatusBar(this, mToolbarColor);
        getApplicationComponent().injectLauncherActivity(this);
    }

    private void initManagedConfig() {
        // Any exception here, including one from registration, is swallowed; it is logged only
        // when EdDataConstant.hasLoadedSettings is true.
        try {
            restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
            if (restrictionsManager != null) {
                managedConfig = new ManagedConfig.Builder()
                        .populateFromBundle(restrictionsManager.getApplicationRestrictions())
                        .build();
            }
            // The receiver is registered even when the service was null; in that case onReceive
            // finds restrictionsManager null and does nothing.
            IntentFilter restrictionsFilters = new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED);
            registerReceiver(restrictionsChangedReceiver, restrictionsFilters);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Caught exception to get manages config :%s", e.getMessage());
            }
        }
    }

    private void addLauncherFragment() {
        // After recreation the fragment manager restores the fragment that was already in the
        // container, so it is reused instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_launcher_container) instanceof LauncherFragment) {
            launcherFragment = (LauncherFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_launcher_container);
            return;
        }
        launcherFragment = LauncherFragment.newInstance();
        addFragment(R.id.fragment_launcher_container, launcherFragment);
    }

    private void initComponent() {
        launcherComponent = DaggerLauncherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * The first matching rule wins: partner onboarding opens login, a host in the special list
     * opens sign-up via user info, and any other organization opens the normal sign-up.
     */
    private void navigateToOrganization(Organization organization) {
        if (PresentationUtility.isPartnerOnboarding(organization.hostName, organization.id, this)) {
            mBaseNavigator.openLogin(this, organization, false, null);
        } else if (PresentationUtility.isHostInSpecialList(organization, this)) {
            BaseNavigator.openSignUpViaUserInfo(context, organization);
        } else {
            mBaseNavigator.openSignUp(this, organization, false, null, null);
        }
    }

    @Override
    public LauncherComponent getComponent() {
        return launcherComponent;
    }

    @Override
    public void openSignUp(Organization organization) {
        // Goes through the routing in navigateToOrganization, so a partner-onboarding organization
        // ends up on login, not sign-up.
        navigateToOrganization(organization);
    }

    @Override
    public void navigateToLogin(boolean fromVideoPlayer) {
        mBaseNavigator.openLoginToOrg(this, fromVideoPlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate stopped before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (context != null) {
            context.unregisterReceiver(restrictionsChangedReceiver);
        }
    }

    @Override
    public void onRectanglesPressed() {
        mBaseNavigator.openSecret(LauncherActivity.this, "launcher_screen");
    }

    @Override
    public ManagedConfig getManagedConfig() {
        return managedConfig;
    }

    @Override
    public void openSignIn(Organization organization) {
        // Opens login directly and skips the routing rules that openSignUp applies.
        mBaseNavigator.openLogin(context, organization, false, null);
    }

    /**
     * Reloads the managed configuration when the application restrictions change
     * and passes it on to the launcher fragment.
     */
    public BroadcastReceiver restrictionsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the whole restrictions bundle rather than the intent's extras, and replaces
            // the previous configuration object.
            if (restrictionsManager != null) {
                managedConfig = new ManagedConfig.Builder()
                        .populateFromBundle(restrictionsManager.getApplicationRestrictions())
                        .build();
                // Guarded because the receiver is registered before the fragment is added.
                if (launcherFragment != null) {
                    launcherFragment.applyManagedConfig(managedConfig);
                }
            }
        }
    };
}
