/*
 * Reads eleven localized strings into fields of an AddAndUpdateSkillsActivity: labels for camera,
 * video, files and gallery, plus permission and validation messages. The two shorter constructors
 * both end in the Context-based one, which performs every lookup at construction; unbind() has
 * nothing to release since only strings are bound.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class AddAndUpdateSkillsActivity_ViewBinding implements Unbinder {
  @UiThread
  public AddAndUpdateSkillsActivity_ViewBinding(AddAndUpdateSkillsActivity target) {
    // The activity doubles as the Context, so it is passed both as target and as resource source.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public AddAndUpdateSkillsActivity_ViewBinding(AddAndUpdateSkillsActivity target, View source) {
    // Only the context of the given view is used, and the view is not retained.
    this(target, source.getContext());
  }

  @UiThread
  public AddAndUpdateSkillsActivity_ViewBinding(AddAndUpdateSkillsActivity target,
      Context context) {
    // Lookups happen once, using the configuration active right now; a later locale change leaves
    // these fields with the earlier text until a new binding is created.
    Resources res = context.getResources();
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  public void unbind() {
  }
}
