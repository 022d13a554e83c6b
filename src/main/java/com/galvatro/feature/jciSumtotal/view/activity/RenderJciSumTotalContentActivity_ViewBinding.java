/*
 * Binds the activity's toolbar view and a name string from resources onto the activity's fields,
 * and clears the toolbar reference again on unbind.
 */
package com.galvatro.feature.jciSumtotal.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class RenderJciSumTotalContentActivity_ViewBinding implements
    Unbinder {
  private RenderJciSumTotalContentActivity target;

  @UiThread
  public RenderJciSumTotalContentActivity_ViewBinding(
      RenderJciSumTotalContentActivity target) {
    // Uses the window's decor view as the root, so the toolbar id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RenderJciSumTotalContentActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLayout = null;
  }

  @UiThread
  public RenderJciSumTotalContentActivity_ViewBinding(
      RenderJciSumTotalContentActivity target, View source) {
    this.target = target;

    // Because the lookup is required, binding fails if no view with this id exists or if it is not
    // a Toolbar.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);
    Context context = source.getContext();
    Resources resources = context.getResources();
    // Read once at bind time from the source view's resources; later configuration changes are not
    // picked up unless binding runs again.
    target.mJciSumTotalName = resources.getString(R.string.jci_sum_total_name);
  }
}
