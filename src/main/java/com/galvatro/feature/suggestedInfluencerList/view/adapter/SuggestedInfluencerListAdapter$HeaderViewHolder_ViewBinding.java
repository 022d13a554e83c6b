/*
 * Binds a HeaderViewHolder to its item view: the constructor looks up the header text view by id
 * and loads the header string from the view's resources, and unbind drops the view reference
 * again.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedInfluencerListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private SuggestedInfluencerListAdapter.HeaderViewHolder target;

  @UiThread
  public SuggestedInfluencerListAdapter$HeaderViewHolder_ViewBinding(SuggestedInfluencerListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSuggestedInfluencerHeader = res.getString(R.string.suggested_influencer_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedInfluencerListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the header string stays on the holder.
    target.mSeeMoreListHeader = null;
  }
}
