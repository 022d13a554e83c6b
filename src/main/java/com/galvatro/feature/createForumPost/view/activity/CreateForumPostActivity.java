/*
 * Hosts the create-post fragment for one course and does the work the fragment hands off to it.
 * After the session user is fetched it adds the fragment. It runs the image pick, an optional
 * storage permission request and a fixed-ratio crop, then feeds the cropped file back into views
 * the fragment supplied. It submits the finished post through the session service and returns the
 * new post id to its caller. The fragment is created only from the user-fetch callbacks, and the
 * views passed to showAttachmentPicker must still be held when the crop result arrives.
 */
package com.galvatro.feature.createForumPost.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent;
import com.galvatro.feature.createForumPost.di.components.DaggerCreateForumPostComponent;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
@SuppressWarnings("VisibilityModifier")
public class CreateForumPostActivity extends BaseActivity implements
        HasComponent<CreateForumPostComponent>,
        CreateForumPostFragment.CreateForumPostFragmentListener {

    /**
     * Dagger graph built in onCreate from the application component and the activity module;
     * getComponent returns null before that.
     */
    private CreateForumPostComponent component;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindString(R.string.read_storage_permission_granted)
    public String mReadStoragePermissionGranted;
    /**
     * Read from the launching intent's "courseId" extra, 0 when absent, and passed with
     * courseTitle to the fragment.
     */
    private int courseId;
    private String courseTitle;
    /**
     * Stays null until initializeActivity runs from a session callback; the permission handlers
     * skip pickImage while it is null.
     */
    private CreateForumPostFragment fragment = null;
    private Unbinder unbinder;
    /**
     * The activity itself, kept so the anonymous subscribers can pass it as the Context to
     * ActionBarUtil and ImageUtil.
     */
    private Context activityContext;
    private User currentUser;
    /**
     * Target view and its container, supplied by showAttachmentPicker and used only when the crop
     * result comes back.
     */
    private AppCompatImageView imageView;
    private RelativeLayout imageContainer;
    /**
     * URI whose crop waits on the storage permission requested with code 0; cleared as soon as
     * that request is answered.
     */
    private Uri pendingCropUri;

    /**
     * Carries no extras, so unless the caller adds "courseId" and "courseTitle" the fragment gets
     * course 0 and a null title.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CreateForumPostActivity.class);
    }

    /**
     * Fetches the session user asynchronously; both outcomes end in initializeActivity, but only
     * success sets currentUser and sets up the back toolbar. If mSessionManagerService is null
     * neither callback runs, so no fragment is added.
     */
    private void loadCurrentUser() {
        if (mSessionManagerService != null){
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    currentUser = user;
                    // The organization id falls back to 0 when the service delivers a null user.
                    ActionBarUtil.setupBackToolbar(activityContext,mToolbar,"",false,true,null
                            ,(getCurrentUser() != null) ? getCurrentUser().organizationId : 0 );
                    initializeActivity();
                }
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    initializeActivity();
                }
            });
        }
    }

    @Override
    public CreateForumPostComponent getComponent() {
        return component;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Decodes the cropped file into a bitmap for the picked view; an OutOfMemoryError is logged
     * and swallowed, and the container is still shown and the path still passed to the fragment.
     */
    private void showCroppedImage(String resourceImage){
        try{
            Bitmap bMap = BitmapFactoryInstrumentation.decodeFile(new File(resourceImage).getAbsolutePath());
            imageView.setImageBitmap(bMap);
        }catch (OutOfMemoryError e){
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught ==>> "+e.getMessage());
        }
        imageContainer.setVisibility(View.VISIBLE);
        fragment.showImageResource(resourceImage);
    }

    @Override
    public void showAttachmentPicker(AppCompatImageView imageView, RelativeLayout imageContainer) {
        // The chooser answers in onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE, and the
        // views saved here are filled after the crop that follows.
        CropImage.startPickImageActivity(this);
        this.imageView = imageView;
        this.imageContainer = imageContainer;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent checks: a picked image leads to a crop, possibly after a permission
        // round, and the crop's own result is handled further down.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // When access to the picked URI needs a permission, request code 0 is used and the
            // URI is kept so onRequestPermissionsResult can start the crop after the grant.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                //Request permissions - we need to get access to the picture
                pendingCropUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                //Process the image
                startCrop(imageUri);
            }
        }

        //Catch crop image request callback
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked; a cancelled crop, neither
            // OK nor the error code, is ignored.
            CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // ImageUtil and showCroppedImage both set an image on the same view from the
                // cropped file's URI.
                ImageUtil.getInstance().loadUriImage(activityContext,cropResult.getUri(),
                        imageView,false);
                showCroppedImage(cropResult.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showToastMessage("Cropping failed: " + cropResult.getError());
            }
        }
    }

    /**
     * Order matters: ButterKnife.bind fills mToolbar before it is installed as the support action
     * bar, and the course extras are read before loadCurrentUser, whose callbacks pass them to the
     * fragment.
     */
    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        activityContext = this;
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);

        setSupportActionBar(mToolbar);

        buildComponent();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The support action bar is hidden here; mToolbar is configured later by
            // ActionBarUtil, but only after a successful user fetch.
            actionBar.hide();
        }

        courseId = getIntent().getIntExtra("courseId",0);
        courseTitle = getIntent().getStringExtra("courseTitle");

        if (EdDataConstant.hasLoadedSettings) Timber.d("onCreate called Course Id is  "+courseId);

        loadCurrentUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Opens the crop screen with guidelines on and a fixed aspect ratio; its result returns with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {

        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this);

    }

    private void buildComponent() {
        component = DaggerCreateForumPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Hands the new post's id back as "newPostId" with RESULT_OK and finishes; a successful
     * submission closes the screen only through this method.
     */
    private void returnPostResult(ForumPost forumPost) {
        Intent intent = new Intent();
        intent.putExtra("newPostId", forumPost.id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs from either session callback, so a failed user fetch still produces the form, with
     * currentUser left null.
     */
    private void initializeActivity() {
        if (EdDataConstant.hasLoadedSettings) Timber.d(" called initializeActivity ");
        fragment = CreateForumPostFragment.newInstance(courseId,courseTitle);
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // The storage and camera codes behave the same: on a grant the fragment retries picking
        // an image; a denial or empty result, as from a cancelled request, does nothing.
        switch (requestCode) {
            // Starts the crop only when a URI is waiting and the first permission was granted; the
            // URI is cleared either way so a later grant cannot reuse it.
            case 0: {
                if (pendingCropUri != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCrop(pendingCropUri);
                }
                pendingCropUri = null;
                break;
            }
            case SystemUtil.CAMERA_PERMISSION_REQUEST_CODE: {
                try{
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (fragment != null)
                            fragment.pickImage();
                    }
                }catch (Exception e ){
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(" Exception Caught in onRequestPermissionsResult "+e.getMessage());
                }
                break;
            }
            case SystemUtil.STORAGE_PERMISSION_REQUEST_CODE :{
                try{
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (fragment != null)
                            fragment.pickImage();
                    }
                }catch (Exception e ){
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e(" Exception Caught in onRequestPermissionsResult "+e.getMessage());
                }
                break;
            }
        }
    }

    /**
     * A false result from submitForumPost falls through to replyToForumPost with the same post;
     * the screen closes only when either returns true. An error shows a toast and a second false
     * is only logged; both leave the screen open.
     */
    @Override
    public void onForumPostCreated(ForumPost forumPost) {

        // The post goes to submitForumPost first; the nested replyToForumPost call is reached only
        // on a false result.
        mSessionManagerService.submitForumPost(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("executed onSuccess of the addForumPost ");
                // Unboxes the result; true returns the post id and finishes the screen.
                if (aBoolean) returnPostResult(forumPost);
                else {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Got False from the addForumPost ");
                    mSessionManagerService.replyToForumPost(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.d("executed onSuccess of the updateForumPost ");
                            if (aBoolean) {
                                if (EdDataConstant.hasLoadedSettings){
                                    Timber.d("Got True from the updateForumPost ");
                                    // Pretty-printed JSON of the post is built only for this debug
                                    // log, and only when settings are loaded.
                                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                    Timber.d(GsonInstrumentation.toJson(gson, forumPost));
                                }
                                returnPostResult(forumPost);
                            }else {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.d("Got False from the updateForumPost ");
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Unlike the debug lines, errors are logged whether or not settings
                            // have loaded.
                            Timber.e("executed onError of the updateForumPost " + error.getMessage());
                            showToastMessage("Unable to submit the post");
                        }
                    },forumPost);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("executed onError of the Addcard " + error.getMessage());
                showToastMessage("Unable to submit the post");
            }
        },forumPost);
    }
}
