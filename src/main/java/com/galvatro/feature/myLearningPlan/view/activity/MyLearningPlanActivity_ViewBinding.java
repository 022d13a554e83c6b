/*
 * Binds the activity's toolbar view and two string resources into its fields, and clears the
 * toolbar reference again on unbind.
 */
package com.galvatro.feature.myLearningPlan.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MyLearningPlanActivity_ViewBinding implements Unbinder {
  private MyLearningPlanActivity target;

  @UiThread
  public MyLearningPlanActivity_ViewBinding(MyLearningPlanActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    // If it is not, the required toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearningPlanActivity_ViewBinding(MyLearningPlanActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mMlpLabel = res.getString(R.string.mlp_label);
  }

  @Override
  public void unbind() {
    MyLearningPlanActivity target = this.target;
    // A second unbind throws. Only the toolbar is nulled, so the two strings stay set after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
