/*
 * Binds ImageViewerActivity to its layout with ButterKnife. The constructor looks up three
 * required views, wires a debounced click on the close container to onTapOnCloseIcon, and copies a
 * color, two drawables and eleven strings from resources into the activity. unbind reverses only
 * the view and listener parts, and it may run only once per binding.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared and makes a second unbind throw.
   */
  private ImageViewerActivity target;

  /**
   * Kept so that unbind can detach the click listener installed here.
   */
  private View closeContainerView;

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.touchImageView_BannerImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.materialCardView_imageViewer_closeContainer, "method 'onTapOnCloseIcon'");
    closeContainerView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables, which keeps a rapid
    // double tap on close from piling up calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTapOnCloseIcon();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are read once, at bind time. They are refreshed only if binding runs again.
    target.mActionBarColor = ContextCompat.getColor(context, R.color.imageview_actionbar);
    target.mEditMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_insight_selected);
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mUserPictureUpdateSuccessfully = res.getString(R.string.profile_user_picture_update);
    target.mUserInfoNotUpdateSuccessfully = res.getString(R.string.profile_user_info_update_error);
    target.mProfilePhotoLabel = res.getString(R.string.profile_photo);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared. The resource-backed fields keep their values.
    target.mCardImageView = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;

    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
  }
}
