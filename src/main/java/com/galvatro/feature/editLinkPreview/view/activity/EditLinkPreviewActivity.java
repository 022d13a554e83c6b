/*
 * Shows the link preview editor. It fetches the user and then the organization, and each lookup
 * ends in showScreen, which sets the toolbar and adds the fragment if none was restored. The
 * fragment reads and replaces the edited Resource through the listener methods. A save finishes
 * the activity with the resource as its result. For the image, a chosen option either opens the
 * camera or picker, or asks for the missing permission and replays the option once it is granted.
 */
package com.galvatro.feature.editLinkPreview.view.activity;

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

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.editLinkPreview.di.components.DaggerEditLinkPreviewComponents;
import com.galvatro.feature.editLinkPreview.di.components.EditLinkPreviewComponents;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.SystemUtil;

/**
 * Edits a link card's preview (title, description, image), opened for result (118) by
 * CardNavigator.openEditLinkPreview with the Resource under "edit_link_resource". It hosts
 * EditLinkPreviewFragment; a saved resource is returned under the same key. An image option opens
 * the camera or the image picker and the picked file goes to setLocalImage.
 */
public class EditLinkPreviewActivity extends BaseActivity
        implements HasComponent<EditLinkPreviewComponents>, EditLinkPreviewFragment.EditLinkPreviewFragmentListener {

    private EditLinkPreviewComponents component;
    private User user;
    private Organization organization;
    /**
     * The toolbar and the label strings below are read by showScreen and openAttachmentPicker.
     */
    public Toolbar mToolbar;
    public String mEditLink;
    /**
     * openAttachmentPicker calls equalsIgnoreCase on this and mGalleryLabel, so both must be
     * non-null before an option arrives.
     */
    public String mCameraOptionStr;
    public String mGalleryLabel;
    public String mPermissionDeniedMessage;
    public String mCancelMsg;
    public String mGrant;
    public String mCameraPermissionDeniedMsg;
    public String mExternalStoragePermissionDeniedMsg;
    private Unbinder unbinder;
    /**
     * Starts as the intent's extra, which is null if the caller gave none. The fragment replaces
     * it through onResourceChanged and reads it back through getResource.
     */
    private Resource resource;
    private EditLinkPreviewFragment fragment;
    /**
     * Remembers the last chosen option so that onRequestPermissionsResult can replay it once
     * access is granted.
     */
    private String selectedOption;

    public static Intent newIntent(Context context) {
        return new Intent(context, EditLinkPreviewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        getApplicationComponent().injectBaseActivity(this);
        unbinder = ButterKnife.bind(this);
        resource = (Resource) getIntent().getSerializableExtra("edit_link_resource");
        component = DaggerEditLinkPreviewComponents.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // After a re-creation the restored fragment is reused, so setLocalImage reaches the one on
        // screen and showScreen adds no second fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) instanceof EditLinkPreviewFragment) {
            fragment = (EditLinkPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        }
        loadUser();
    }

    private void loadUser() {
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
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, mEditLink, true, true, null,
                user != null ? user.organizationId : 0);
        // The reference is kept so that onActivityResult can hand the picked image to this
        // fragment.
        if (fragment == null) {
            fragment = EditLinkPreviewFragment.create();
            addFragment(R.id.fragment_common_container, fragment);
        }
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
    public EditLinkPreviewComponents getComponent() {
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

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public void onResourceChanged(Resource resource) {
        this.resource = resource;
    }

    @Override
    public void onResourceSaved(Resource resource) {
        // The saved resource goes back under the same key it came in with, so the caller reads one
        // extra both ways.
        Intent result = new Intent();
        result.putExtra("edit_link_resource", resource);
        setResult(RESULT_OK, result);
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    /**
     * Only images are attached here, so the video and image-only flags change nothing. A missing
     * permission is asked for and the option is replayed once granted.
     */
    @Override
    public void openAttachmentPicker(String attachmentType, boolean showOnlyVideo, boolean showOnlyImage) {
        selectedOption = attachmentType;
        // Until the user has loaded, the permission dialog is built for organization 0.
        int organizationId = user != null ? user.organizationId : 0;
        // The option is matched against the screen's labels ignoring case. A value matching
        // neither label does nothing.
        if (mCameraOptionStr.equalsIgnoreCase(attachmentType)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                SystemUtil.requestPermission(this, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                        mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
            } else {
                CameraDataUtil.openCamera(this);
            }
        } else if (mGalleryLabel.equalsIgnoreCase(attachmentType)) {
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
        // Only the first grant result is checked. A grant for either permission replays
        // selectedOption, which then either opens its screen or asks again if its own permission
        // is still missing.
        if ((requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAttachmentPicker(selectedOption, false, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 that carries a data URI is used, and only
        // when the fragment exists. The URI is turned into a file path before it reaches
        // setLocalImage.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getData() != null
                && fragment != null) {
            fragment.setLocalImage(ImageUtil.getRealFilePath(this, data.getData()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only once onCreate reaches ButterKnife.bind, and the null check covers
        // an activity destroyed before that.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
