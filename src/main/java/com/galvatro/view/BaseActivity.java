package com.galvatro.view;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvatro.GalvaTroApplication;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.deeplink.view.activity.AppLockSecurityInterface;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.PDFViewerService;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;

/**
 * Base {@link AppCompatActivity} of the app's screens. It holds the navigators and services every
 * screen shares; they are set when a subclass injects itself (through
 * {@code ApplicationComponent.injectBaseActivity} or its feature component), not here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code of the device-credential screen started by verifyAppLock.
     */
    private static final int APP_LOCK_REQUEST_CODE = 7301;

    private KeyguardManager mKeyguardManager;

    private AppLockSecurityInterface mAppLockListener;

    @Inject
    public BaseNavigator mBaseNavigator;

    @Inject
    public OnBoardingNavigator mOnBoardingNavigator;

    @Inject
    public ProfileNavigator mProfileNavigator;

    @Inject
    public VideoNavigator mVideoNavigator;

    @Inject
    public CardNavigator mCardNavigator;

    @Inject
    public CourseNavigator mCourseNavigator;

    @Inject
    public DiscoverNavigator mDiscoverNavigator;

    @Inject
    public SessionManagerService mSessionManagerService;

    @Inject
    public SessionRequest mSessionUseCase;

    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;

    @Inject
    public GetAccessToken mGetAccessTokenUseCase;

    @Inject
    public PDFViewerService mPDFViewerService;

    @Inject
    public DownloadManagerService mDownloadManagerService;

    @Inject
    public GetOnBoardingInitialData mGetOnBoardingInitialDataRequest;

    @Inject
    public GetInitialSearchResultPresenter mGetInitialSearchResultPresenter;

    /**
     * The application-wide component, used by subclasses to inject themselves or to build their
     * feature component.
     */
    /**
     * Each screen injects itself in its onCreate; once that has run, the session service gets the
     * session use case it forwards to.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSessionManagerService != null && mSessionUseCase != null) {
            mSessionManagerService.setUseCase(mSessionUseCase);
        }
    }

    public ApplicationComponent getApplicationComponent() {
        return GalvaTroApplication.getApplicationComponent();
    }

    /**
     * A module bound to this activity, for the feature components that take one.
     */
    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Adds the fragment to the container of this activity's layout.
     */
    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Puts the fragment in the container in place of whatever it holds.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    public void showMessage(String message) {
        showToastMessage(message);
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    public void showErrorMessage(String message) {
        showToastMessage(message);
    }

    public void showSuccessMessage(String message) {
        showToastMessage(message);
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gets the KeyguardManager that verifyAppLock asks for the device credential.
     */
    public void initAppLock() {
        mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * The app lock: while the biometrics/app-lock setting is on and the device has a secure lock
     * screen, the user must confirm the device credential (PIN, pattern, password or biometric);
     * the listener is told only when that confirmation returns RESULT_OK. With the setting off,
     * or no secure lock screen to ask for, there is nothing to check and the listener is told at
     * once.
     */
    public void verifyAppLock(AppLockSecurityInterface listener) {
        if (listener == null) {
            return;
        }
        if (mKeyguardManager == null) {
            initAppLock();
        }
        if (!PresentationUtility.isBiometricsEnabled(this)
                || mKeyguardManager == null || !mKeyguardManager.isKeyguardSecure()) {
            listener.onUnlocked();
            return;
        }
        // Null when the device has no secure lock screen.
        Intent credentialIntent = mKeyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (credentialIntent == null) {
            listener.onUnlocked();
            return;
        }
        mAppLockListener = listener;
        startActivityForResult(credentialIntent, APP_LOCK_REQUEST_CODE);
    }

    /**
     * The app has come back from the background (callers check and clear
     * GalvaTroApplication.appWentToBackground): the app lock is asked for again, so a locked app
     * does not reopen on this screen without the device credential.
     */
    public void handleAppResumedFromBackground() {
        initAppLock();
        verifyAppLock(() -> {
            // Unlocked: the screen simply goes on.
        });
    }

    /**
     * Result of the device-credential screen: RESULT_OK unlocks; anything else (cancelled,
     * failed) keeps the lock and closes the app's screens, so none behind this one is shown
     * unlocked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_LOCK_REQUEST_CODE) {
            AppLockSecurityInterface listener = mAppLockListener;
            mAppLockListener = null;
            if (resultCode == RESULT_OK) {
                if (listener != null) {
                    listener.onUnlocked();
                }
            } else {
                finishAffinity();
            }
        }
    }
}
