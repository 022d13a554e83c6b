/*
 * Binds the activity's views with ButterKnife. The constructor finds the toolbar in the given view
 * tree, failing if it is missing or of another type, and loads the add-to-pathway string from
 * resources, writing both into the activity's public fields. unbind clears the toolbar reference
 * and the target, so a second call throws.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AddSmartBiteToPathwayActivity_ViewBinding implements Unbinder {
  private AddSmartBiteToPathwayActivity target;

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target) {
    // Uses the window's decor view as the search root, so the toolbar can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartBiteToPathwayActivity_ViewBinding(AddSmartBiteToPathwayActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAddToPathway = source.getContext().getResources().getString(R.string.add_to_pathway);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSmartBiteToPathwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
