/*
 * Binds UserImageDialog to its inflated overlay view with ButterKnife. The constructor looks up
 * five required views and reads one string from the source view's resources, and unbind clears
 * those views.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class UserImageDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so calling unbind a second time throws IllegalStateException.
   */
  private UserImageDialog target;

  @UiThread
  public UserImageDialog_ViewBinding(UserImageDialog target, View source) {
    this.target = target;

    target.mImageRipple = Utils.findRequiredViewAsType(source, R.id.user_image_ripple_effect, "field 'mImageRipple'", RippleView.class);
    target.mViewProfileRipple = Utils.findRequiredViewAsType(source, R.id.view_profile_ripple_effect, "field 'mViewProfileRipple'", RippleView.class);
    target.mDialogUserImage = Utils.findRequiredViewAsType(source, R.id.dialog_user_image, "field 'mDialogUserImage'", AppCompatImageView.class);
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserTitle'", AppCompatTextView.class);
    target.mViewProfileText = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'mViewProfileText'", AppCompatTextView.class);
    Resources res = source.getContext().getResources();
    target.mViewProfile = res.getString(R.string.view_profile);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mViewProfile keeps its string after unbinding; only the view fields are cleared.
    target.mImageRipple = null;
    target.mViewProfileRipple = null;
    target.mDialogUserImage = null;
    target.mUserTitle = null;
    target.mViewProfileText = null;
  }
}
