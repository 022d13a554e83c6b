/*
 * Connects a header row holder to its inflated view. The constructor looks up the required header
 * text view by id and reads the header label string from the view's resources. unbind releases
 * only the view reference and can run just once per binding.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestedChannelListAdapter.HeaderViewHolder target;

  @UiThread
  public SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding(
      SuggestedChannelListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not an AppCompatTextView, so
    // the layout and the holder field must change together.
    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSuggestedChannelHeader = res.getString(R.string.suggested_channel_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedChannelListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its field, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mSeeMoreListHeader = null;
  }
}
