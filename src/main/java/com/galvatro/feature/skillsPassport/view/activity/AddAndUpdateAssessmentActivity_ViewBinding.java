/*
 * Loads eleven string resources into fields of an AddAndUpdateAssessmentActivity in the Butter
 * Knife binding style. They are the camera, video, files and gallery labels, an image-validation
 * message, permission-granted and permission-denied messages, and the cancel and grant labels. All
 * three constructors funnel into the Context one, which reads every string at once from that
 * Context's Resources. unbind is empty because nothing but strings is bound.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class AddAndUpdateAssessmentActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddAndUpdateAssessmentActivity_ViewBinding(AddAndUpdateAssessmentActivity target) {
        // The activity is itself a Context, so it is passed as both target and source.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public AddAndUpdateAssessmentActivity_ViewBinding(AddAndUpdateAssessmentActivity target, View source) {
        // Only the View's Context is used; the view itself is not kept.
        this(target, source.getContext());
    }

    @UiThread
    public AddAndUpdateAssessmentActivity_ViewBinding(AddAndUpdateAssessmentActivity target, Context context) {
        // Resources.getString throws Resources.NotFoundException for an absent id, which would
        // leave every field after that lookup unset.
        Resources res = context.getResources();
        target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
        target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
        target.mFilesLabel = res.getString(R.string.post_insight_files);
        target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
        target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
        target.mReadStoragePermissionGranted =
            res.getString(R.string.read_storage_permission_granted);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg =
            res.getString(R.string.camera_permission_denied);
        target.mExternalStoragePermissionDeniedMsg =
            res.getString(R.string.external_storage_permission_denied);
    }

    @Override
    public void unbind() {
    }
}
