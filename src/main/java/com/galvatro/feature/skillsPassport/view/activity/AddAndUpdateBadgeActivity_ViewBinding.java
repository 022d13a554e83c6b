/*
 * Reads eleven string resources into fields of an AddAndUpdateBadgeActivity in Butter Knife's
 * binding style. They cover camera, video, files and gallery labels, an image-validation message,
 * storage and camera permission messages, and cancel and grant labels. Every constructor ends in
 * the Context one, which looks the strings up immediately. Only strings are bound, so unbind has
 * nothing to release.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class AddAndUpdateBadgeActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddAndUpdateBadgeActivity_ViewBinding(AddAndUpdateBadgeActivity target) {
        // An activity is a Context, so it serves as both target and source.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public AddAndUpdateBadgeActivity_ViewBinding(AddAndUpdateBadgeActivity target, View source) {
        // Only the View's Context is taken from it; the view is not stored.
        this(target, source.getContext());
    }

    @UiThread
    public AddAndUpdateBadgeActivity_ViewBinding(AddAndUpdateBadgeActivity target, Context context) {
        // Each lookup can throw Resources.NotFoundException for a missing id, stopping the
        // remaining assignments.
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
