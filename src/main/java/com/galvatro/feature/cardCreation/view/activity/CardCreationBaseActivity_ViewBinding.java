/*
 * Fills the activity's string fields with localized labels and permission messages read from app
 * resources; no views are looked up and no listeners are set.
 */
package com.galvatro.feature.cardCreation.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class CardCreationBaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target) {
    // The activity itself is a Context, so it serves as the resource source.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target, View source) {
    // Takes the context from the given view, then follows the same path as the other constructors.
    this(target, source.getContext());
  }

  @UiThread
  public CardCreationBaseActivity_ViewBinding(CardCreationBaseActivity target, Context context) {
    Resources res = context.getResources();
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mVideoLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  /**
   * Nothing to release: only strings were assigned, and they hold no view references.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
