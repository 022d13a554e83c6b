/*
 * Fills string fields of FspRegistrationActivity from a Context's resources once, when the binding
 * is created; unlike the declaration activity's binding, it assigns no drawable.
 */
package com.galvatro.feature.fspregistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class FspRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity doubles as the Context that supplies the resources.
   */
  @UiThread
  public FspRegistrationActivity_ViewBinding(FspRegistrationActivity target) {
    this(target, target);
  }

  /**
   * Takes the Context from the view and keeps no reference to the view itself.
   */
  @Deprecated
  @UiThread
  public FspRegistrationActivity_ViewBinding(FspRegistrationActivity target, View source) {
    this(target, source.getContext());
  }

  /**
   * Strings are resolved with this context's current configuration, such as its locale, and this
   * class does not update them afterwards.
   */
  @UiThread
  public FspRegistrationActivity_ViewBinding(FspRegistrationActivity target, Context context) {
    Resources res = context.getResources();
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  /**
   * Empty, because no views or listeners were attached and there is nothing to detach.
   */
  @Override
  public void unbind() {
  }
}
