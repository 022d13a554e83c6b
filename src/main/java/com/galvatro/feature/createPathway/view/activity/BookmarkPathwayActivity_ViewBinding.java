/*
 * Fills the activity's annotated fields. The one-argument constructor uses the window's decor view
 * as the lookup root. The two-argument constructor finds the toolbar by id and fails if it is
 * missing, then reads the colors, pixel dimensions and strings from the source view's resources.
 * unbind clears only the toolbar reference and drops the target, so a second call throws.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BookmarkPathwayActivity_ViewBinding implements Unbinder {
  private BookmarkPathwayActivity target;

  @UiThread
  public BookmarkPathwayActivity_ViewBinding(BookmarkPathwayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarkPathwayActivity_ViewBinding(BookmarkPathwayActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimensionPixelSize rounds to whole pixels, so both dimension fields hold pixels rather
    // than dp.
    target.mSearchViewTextSize = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mSearchViewVoiceButtonPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mFromBookmarkTitle = res.getString(R.string.from_bookmark);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mDynamicPathwayLabel = res.getString(R.string.screen_label_dynamic_pathway);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkPathwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
