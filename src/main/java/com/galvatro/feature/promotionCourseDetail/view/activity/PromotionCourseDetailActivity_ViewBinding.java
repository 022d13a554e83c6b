/*
 * Binds the toolbar view and the screen title string onto the activity's fields. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view set first.
 * unbind nulls only the toolbar, and a second call throws.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PromotionCourseDetailActivity_ViewBinding implements Unbinder {
  private PromotionCourseDetailActivity activity;

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(PromotionCourseDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(PromotionCourseDetailActivity activity,
      View source) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The string is resolved once at bind time and is not cleared by unbind.
    activity.mDetailedCourseScreenTitle = source.getContext().getResources().getString(R.string.detailedcourse_description_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseDetailActivity activity = this.activity;
    // Guards against unbinding twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolbar = null;
  }
}
