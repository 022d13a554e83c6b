/*
 * Start-up runs in a fixed order: bind resources, build the feature component, pick up any
 * restored fragment, then fetch the session user. Only after that fetch settles are the toolbar
 * set and the fragment added. The user and the fragment reference are shared state, read by the
 * fragment callbacks and by onActivityResult. onActivityResult checks the returned URI's MIME type
 * before passing it on.
 */
package com.galvatro.feature.programRegistration.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.ProgramRegistration;
import com.galvatro.domain.model.User;
import com.galvatro.feature.programRegistration.di.component.DaggerProgramRegistrationComponent;
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationOptionSelectionFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The program registration (BaseNavigator.openProgramRegistration). Hosts ProgramRegistrationFragment,
 * which shows its option, form and details steps as children; a chosen option moves it to the
 * form, and the picked or captured photo (request 200) is handed to the form.
 */
public class ProgramRegistrationActivity extends BaseActivity
        implements HasComponent<ProgramRegistrationComponent>,
        ProgramRegistrationFragment.ProgramRegistrationFragmentListener,
        ProgramRegistrationOptionSelectionFragment.ProgramRegistrationOptionSelectionFragmentListener {

    /**
     * Filled by ButterKnife.bind in onCreate; shown when the returned file is not an image.
     */
    @BindString(R.string.choose_valid_image_file_message)
    public String mChooseValidImageFile;

    private ProgramRegistrationComponent component;
    private ProgramRegistrationFragment fragment;
    private Toolbar mToolbar;
    private Unbinder unbinder;
    private User user;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProgramRegistrationActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The Unbinder is kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        getApplicationComponent().injectBaseActivity(this);
        component = DaggerProgramRegistrationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        // After a recreation, the fragment manager has already restored the fragment, so this
        // picks it up; on a first launch it is null until showScreen adds one.
        fragment = (ProgramRegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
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
        // Both outcomes lead to showScreen, so the screen opens even without a user; on failure,
        // user stays null.
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                // The failure is logged only once settings have loaded; otherwise it passes
                // silently.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void showScreen() {
        // The session callback can arrive after the activity has started finishing, so no toolbar
        // or fragment work is done then.
        if (isFinishing()) {
            return;
        }
        // With no user, the toolbar gets organization id 0.
        ActionBarUtil.setupBackToolbar(this, mToolbar, getString(R.string.nav_program_registration_title), true, true,
                null, user != null ? user.organizationId : 0);
        // A restored fragment is kept as is; adding another would stack a second copy in the same
        // container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        fragment = ProgramRegistrationFragment.Companion.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks, and results arriving before a fragment exists are
        // dropped without a message.
        if (requestCode != 200 || resultCode != RESULT_OK || fragment == null) {
            return;
        }
        Uri imageUri = CropImage.getPickImageResultUri(this, data);
        // A null URI or a non-image type shows the valid-image message instead of reaching the
        // form.
        if (imageUri != null && isImage(imageUri)) {
            fragment.onImageUriSelected(imageUri);
        } else {
            showMessage(mChooseValidImageFile);
        }
    }

    /**
     * Example: a file URI whose resolver type is null but whose path ends in photo.jpg gives
     * extension jpg, MIME type image/jpeg, and so true. A URI with neither a resolver type nor a
     * known extension gives false.
     */
    private boolean isImage(Uri imageUri) {
        String contentType = getContentResolver().getType(imageUri);
        if (contentType == null && imageUri.getPath() != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // The test is a substring match on the MIME text, so any type containing image counts.
        return contentType != null && contentType.contains("image");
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
    public ProgramRegistrationComponent getComponent() {
        return component;
    }

    @Nullable
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onOptionSelected(ProgramRegistration programRegistration) {
        // An option reported before the fragment is set is ignored.
        if (fragment != null) {
            fragment.showUserForm(programRegistration);
        }
    }

    /** The "benefit not availed" answer is saved; the screen closes once it is acknowledged. */
    @Override
    public void onDialogConfirmed() {
        finish();
    }
}
