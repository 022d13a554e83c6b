/*
 * Fills the activity's bound string fields from its resources when ButterKnife.bind runs, so they
 * are set before onCreate uses them. The one-argument constructor uses the activity as its own
 * context, and the View constructor uses the view's context.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class CardCreationActivity_ViewBinding implements Unbinder {
  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target, Context context) {
    // Each field takes the string for the resource named in its binding.
    Resources res = context.getResources();
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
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

  @CallSuper
  @Override
  public void unbind() {
  }
}
