/*
 * Stores the status-bar color and three message strings on the set-user-info activity, all read
 * from a context's resources. These include the storage-permission and invalid-image-file texts.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSetUserInfoV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target) {
    // The activity acts as its own Context; no layout is needed because nothing is looked up in
    // the view tree.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target,
      View source) {
    // The source view contributes only its context.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Since only plain values were assigned, unbinding has no references to release.
   */
  @Override
  public void unbind() {
  }
}
