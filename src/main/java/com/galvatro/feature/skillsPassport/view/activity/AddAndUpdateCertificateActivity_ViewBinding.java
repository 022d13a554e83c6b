/*
 * Loads eleven localized strings into fields of an AddAndUpdateCertificateActivity: media-source
 * labels, permission prompts and a file-validation message. Both shorter constructors funnel into
 * the Context-based one, which does all the work at construction; unbind() releases nothing
 * because no views or listeners are held.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class AddAndUpdateCertificateActivity_ViewBinding implements Unbinder {
  @UiThread
  public AddAndUpdateCertificateActivity_ViewBinding(AddAndUpdateCertificateActivity target) {
    // An activity is itself a Context, so it serves both as the target and as the source of
    // resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public AddAndUpdateCertificateActivity_ViewBinding(AddAndUpdateCertificateActivity target, View source) {
    // Only the view's context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public AddAndUpdateCertificateActivity_ViewBinding(AddAndUpdateCertificateActivity target,
      Context context) {
    // Strings resolve once against the current configuration, so after a locale change these
    // fields keep the old text until a new binding is built.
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
