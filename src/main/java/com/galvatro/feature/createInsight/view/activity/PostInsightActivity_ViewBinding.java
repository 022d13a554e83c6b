/*
 * Assigns PostInsightActivity's bound string and colour fields from the resources of a context.
 * The activity constructor uses the activity as its own context, the view constructor uses the
 * view's context, and both delegate to the context constructor.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class PostInsightActivity_ViewBinding implements Unbinder {
  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target, View source) {
    this(target, source.getContext());
  }

  /**
   * Only resource values are set here, so no view is looked up and nothing can be missing from the
   * layout.
   */
  @UiThread
  public PostInsightActivity_ViewBinding(PostInsightActivity target, Context context) {
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour against the context's theme on newer Android
    // versions.
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mPathwayScreenTitle = res.getString(R.string.post_pathway_text);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mPhotoVideoLabel = res.getString(R.string.photo_video_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
  }

  /**
   * There is nothing to release, because the fields hold plain strings and a colour value rather
   * than views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
