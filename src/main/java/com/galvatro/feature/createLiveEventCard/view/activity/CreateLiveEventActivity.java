/*
 * Opens a screen for creating or editing a live-event card by chaining asynchronous loads: user,
 * then organization, then the card named by "card_id" if one was passed, and only then the editor
 * fragment. Each load's success or failure moves on to the next step, so the fragment always
 * appears unless the activity is finishing. The activity then serves the fragment through both
 * listener interfaces, returning the loaded user, organization, card and screen type. It closes
 * itself on cancel, save or create. Image options check runtime permissions, remember the chosen
 * option for replay after a grant, and pass activity results on to the hosted fragment.
 */
package com.galvatro.feature.createLiveEventCard.view.activity;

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
import com.galvatro.util.ImageUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents;
import com.galvatro.feature.createLiveEventCard.di.components.DaggerCreateLiveEventComponents;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventFragment;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.SystemUtil;

/**
 * Live-event card creation and editing, opened by CardNavigator.openCreateLiveEvent with
 * "screen_type", "card_id" (the card being edited, if any) and the edit flag. It loads that card,
 * then hosts CreateLiveEventV2Fragment when the card-creation V2 UI is on for the user, else
 * CreateLiveEventFragment; both read it through their CreateLiveEventFragmentListener. An image
 * option opens the camera or the image picker, whose result goes back to the fragment.
 */
public class CreateLiveEventActivity extends BaseActivity
        implements HasComponent<CreateLiveEventComponents>, CreateLiveEventFragment.CreateLiveEventFragmentListener, CreateLiveEventV2Fragment.CreateLiveEventFragmentListener {

    private CreateLiveEventComponents component;
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    public String mExceptionMessageNotFound;
    public String mLiveEventLabel;
    public String mPermissionDeniedMessage;
    public String mCancelMsg;
    public String mGrant;
    public String mCameraPermissionDeniedMsg;
    public String mExternalStoragePermissionDeniedMsg;
    public String mCameraOptionStr;
    public String mGalleryLabel;
    private Unbinder unbinder;
    private boolean isFromEditPost;
    private String screenType;
    private String cardId;
    private Card card;
    /**
     * Holds the hosted editor, either a restored instance found in onCreate or the one added by
     * showFragment; onActivityResult forwards to it.
     */
    private Fragment fragment;
    /**
     * Remembers the last image option so onRequestPermissionsResult can replay it after the user
     * grants the permission.
     */
    private String selectedOption;

    /**
     * Only the edit flag is put on the intent, so "screen_type" and "card_id" read back as null;
     * with no card id, loadCard skips the fetch and shows the fragment directly.
     */
    public static Intent newIntent(Context context, boolean isFromEditPost) {
        Intent intent = new Intent(context, CreateLiveEventActivity.class);
        intent.putExtra("is_from_edit_post", isFromEditPost);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        unbinder = ButterKnife.bind(this);
        // Defaults to false, so an intent without the extra opens the fragment in create mode.
        isFromEditPost = getIntent().getBooleanExtra("is_from_edit_post", false);
        screenType = getIntent().getStringExtra("screen_type");
        cardId = getIntent().getStringExtra("card_id");
        component = DaggerCreateLiveEventComponents.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // After recreation the container may already hold a fragment; keeping it here lets
        // activity results reach it even though showFragment will not add another.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        // Starts the chain loadUser, loadOrganization, showScreen, loadCard, showFragment; each
        // step runs from the previous one's callback.
        loadUser();
    }

    private void loadUser() {
        // Without an injected session service, the user and organization stay null and the screen
        // opens with organization id 0.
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
                // The failure is logged only once settings have loaded; either way the screen
                // still opens without a user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Runs only after the user lookup succeeded, so the id usually comes from that user; 0 is
        // used if the returned user was null.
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
        // The callbacks can arrive after the activity has started finishing, and adding a toolbar
        // or fragment then would act on a closing screen.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, mLiveEventLabel, true, true, null,
                user != null ? user.organizationId : 0);
        loadCard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the system back button, including the exit
        // animation.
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
    public CreateLiveEventComponents getComponent() {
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

    private void loadCard() {
        // An empty or missing card id means a new card, so no fetch is needed and the fragment
        // sees getCard() return null.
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
                // On a failed fetch the user sees the not-found message, but the editor still
                // opens with a null card, so it behaves as in create mode.
                showMessage(mExceptionMessageNotFound);
                showFragment();
            }
        }, cardId);
    }

    private void showFragment() {
        // Stops a second editor from stacking over one already restored into the container after a
        // configuration change.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        // The V2 choice is made with whatever user loaded, which may be null if the session
        // lookups failed.
        if (LaunchDarklyManager.isCardCreationV2UiEnable(this, user)) {
            fragment = CreateLiveEventV2Fragment.newInstance(isFromEditPost);
        } else {
            fragment = CreateLiveEventFragment.newInstance(isFromEditPost);
        }
        addFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public String getScreenName() {
        return screenType;
    }

    @Override
    public String getSourceScreen() {
        return screenType;
    }

    /**
     * getCard and getEditCard, like getScreenName and getSourceScreen, return the same field
     * because each fragment interface names the accessor differently.
     */
    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public Card getEditCard() {
        return card;
    }

    @Override
    public void onCancel() {
        closeScreen();
    }

    @Override
    public void onCancelRequested() {
        closeScreen();
    }

    @Override
    public void onCardSaved(Card card) {
        closeScreen();
    }

    @Override
    public void onCardCreated(Card newCard) {
        closeScreen();
    }

    @Override
    public void onOptionSelected(String selectOption) {
        openPicker(selectOption);
    }

    @Override
    public void onCardOptionSelected(String selectOption) {
        openPicker(selectOption);
    }

    /**
     * The camera option needs the camera permission, the gallery the storage one; a missing one is
     * asked for and the option is replayed once granted.
     */
    private void openPicker(String option) {
        selectedOption = option;
        // Falls back to organization id 0 when no user loaded; the permission dialog is given this
        // id.
        int organizationId = user != null ? user.organizationId : 0;
        // The option text is matched case-insensitively against the camera and gallery labels; any
        // other text does nothing, though it is still stored in selectedOption.
        if (mCameraOptionStr.equalsIgnoreCase(option)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                SystemUtil.requestPermission(this, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                        mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
            } else {
                CameraDataUtil.openCamera(this);
            }
        } else if (mGalleryLabel.equalsIgnoreCase(option)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                SystemUtil.requestPermission(this, this, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                        mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
            } else {
                CameraDataUtil.openImagePicker(this, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. For example, choosing the camera without
        // permission sends a CAMERA request; once it is granted, openPicker runs again, finds the
        // permission held, and opens the camera.
        if ((requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker(selectedOption);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the hosted fragment first, whatever the request code, so it can
        // handle codes this method does not.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // A picked image (200) with a readable path goes to the V2 editor, which uploads it as the event's attachment.
        String imagePath = requestCode == 200 && resultCode == RESULT_OK && data != null && data.getData() != null
                ? ImageUtil.getRealFilePath(this, data.getData()) : null;
        // Only the V2 editor also gets the resolved file path; the older fragment receives just
        // the forwarded result.
        if (imagePath != null && fragment instanceof CreateLiveEventV2Fragment) {
            ((CreateLiveEventV2Fragment) fragment).handleImageFile(imagePath);
        }
        // The settings screen's Done (115) returns the new card it posted: the editor closes over it.
        if (requestCode == 115 && resultCode == RESULT_OK && TextUtils.isEmpty(cardId) && data != null
                && data.getSerializableExtra("card") instanceof Card) {
            // This applies only when no card id was passed, so the edit flow ignores the result;
            // onCardCreated does not use the card and only closes the screen.
            onCardCreated((Card) data.getSerializableExtra("card"));
        }
    }

    /**
     * Each cancel, save and create callback ends here, finishing with the same exit animation that
     * onBackPressed uses.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }
}
