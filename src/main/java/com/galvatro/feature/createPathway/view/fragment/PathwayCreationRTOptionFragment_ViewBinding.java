/*
 * Binds PathwayCreationRTOptionFragment to its layout. The constructor finds the required recycler
 * view by id and loads the icons for the text formatting options from the root view's context.
 * unbind nulls only the recycler view field, leaves the drawables on the fragment, and throws if
 * called a second time.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements Unbinder directly, so there is no parent binding to run first or to unbind
 * afterwards.
 */
public final class PathwayCreationRTOptionFragment_ViewBinding implements Unbinder {
  private PathwayCreationRTOptionFragment target;

  @UiThread
  public PathwayCreationRTOptionFragment_ViewBinding(PathwayCreationRTOptionFragment target,
      View source) {
    this.target = target;

    // Throws if rv_rtOption is absent or is not a RecyclerView.
    target.mRTOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rtOption, "field 'mRTOptionRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    target.mRTBoldDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold);
    target.mRTItalicDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic);
    target.mRTUnderlineDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline);
    // Number and bullet lists each get a normal and a selected icon; bold, italic, underline and
    // link get a single icon each.
    target.mRTNumberOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list);
    target.mRTNumberOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list_select);
    target.mRTBulletOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list);
    target.mRTBulletOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list_select);
    target.mRTLinkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_link);
  }

  @Override
  public void unbind() {
    PathwayCreationRTOptionFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRTOptionRecyclerView = null;
  }
}
