/*
 * ButterKnife binding that looks up six views of a GroupDetailedV2Activity and writes them into
 * its fields, then clears them on unbind. Every lookup is required, so binding throws if an id is
 * absent from the layout or the view has an unexpected type. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class GroupDetailedV2Activity_ViewBinding implements Unbinder {
  private GroupDetailedV2Activity target;

  @UiThread
  public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target) {
    // Searches the window's decor view, so views anywhere in the activity's window are found, not
    // only inside one container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target, View source) {
    this.target = target;

    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_groupDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The container is bound as a plain View, so no type cast is checked for it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_groupDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
  }

  @Override
  public void unbind() {
    GroupDetailedV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above instead of
    // silently nulling fields again.
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
  }
}
