/*
 * Fills a drawable field and a set of string fields on FspDeclarationActivity, reading each once
 * from a Context's resources when the binding is created.
 */
package com.galvatro.feature.fspregistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class FspDeclarationActivity_ViewBinding implements Unbinder {
  /**
   * An Activity is itself a Context, so the target serves both as the object to fill and as the
   * source of resources.
   */
  @UiThread
  public FspDeclarationActivity_ViewBinding(FspDeclarationActivity target) {
    this(target, target);
  }

  /**
   * Only the view's Context is used; the view itself is not kept.
   */
  @Deprecated
  @UiThread
  public FspDeclarationActivity_ViewBinding(FspDeclarationActivity target, View source) {
    this(target, source.getContext());
  }

  /**
   * Every value is read from this context's resources here, so the fields hold what that
   * configuration gave at this moment and this class never updates them.
   */
  @UiThread
  public FspDeclarationActivity_ViewBinding(FspDeclarationActivity target, Context context) {
    Resources res = context.getResources();
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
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
   * Nothing to clear, because only resource values were assigned and no views or listeners are
   * held.
   */
  @Override
  public void unbind() {
  }
}
