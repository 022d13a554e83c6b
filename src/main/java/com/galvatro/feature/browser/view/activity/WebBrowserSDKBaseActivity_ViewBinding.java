/*
 * Copies ten string resources into the activity's public string fields. Both shorter constructors
 * forward to the Context one, which reads every value from that context's Resources. No views are
 * bound, so there is nothing to release.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class WebBrowserSDKBaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target) {
    // The activity itself serves as the Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target, View source) {
    // Only the view's Context is used.
    this(target, source.getContext());
  }

  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target, Context context) {
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mOkStr = res.getString(R.string.ok);
    target.mSaysText = res.getString(R.string.says_text);
  }

  /**
   * Nothing was bound to views, so unbinding has no work and the copied strings stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
