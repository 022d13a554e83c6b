/*
 * Binds the view-all activity's toolbar, containers and custom snack bar views to its fields, and
 * reads one label string; unbind clears the view fields. When only the activity is given, the
 * window's decor view becomes the root for the lookups, so the activity's content must already be
 * set. Every view is required, and a missing id or wrong type throws during construction. Unlike
 * the two fragment bindings, there is no superclass binding to chain to.
 */
package com.galvatro.feature.learning.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class ELearningViewAllActivity_ViewBinding implements Unbinder {
  private ELearningViewAllActivity target;

  @UiThread
  public ELearningViewAllActivity_ViewBinding(ELearningViewAllActivity target) {
    // Lookups start at the decor view, so they find the layout's views only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ELearningViewAllActivity_ViewBinding(ELearningViewAllActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.cl_eLearningViewAll_mainContainer, "field 'mMainContainerView'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_eLearningViewAll_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The snack bar container is bound as a plain View, so no type check is applied to it.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_eLearningViewAll_customSnackBar, "field 'mCustomSnackBarContainer'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mELearningLabel = res.getString(R.string.e_learning_label);
  }

  @Override
  public void unbind() {
    ELearningViewAllActivity target = this.target;
    // A cleared target shows this binding was already released, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mMainContainerView = null;
    target.mLayoutMediaBottomSheet = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    // The label string stays assigned; only the view references are released.
    target.mCustomSnackBarContainer = null;
  }
}
