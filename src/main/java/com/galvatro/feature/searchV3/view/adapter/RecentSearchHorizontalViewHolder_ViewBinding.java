/*
 * Attaches a recent-search row's image, name and type views to RecentSearchHorizontalViewHolder
 * and reads its three labels from resources.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link RecentSearchHorizontalViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class RecentSearchHorizontalViewHolder_ViewBinding implements Unbinder {
  private RecentSearchHorizontalViewHolder target;

  /**
   * There is no one-argument form; the caller must pass the row's item view as source.
   */
  @UiThread
  public RecentSearchHorizontalViewHolder_ViewBinding(RecentSearchHorizontalViewHolder target, View source) {
    this.target = target;

    // No click listeners are wired here, so unbind has only fields to clear.
    target.mRecentSearchImage = Utils.findRequiredViewAsType(source, R.id.recent_search_item_imageView, "field 'mRecentSearchImage'", AppCompatImageView.class);
    target.mRecentSearchName = Utils.findRequiredViewAsType(source, R.id.recent_search_item_nameTextView, "field 'mRecentSearchName'", AppCompatTextView.class);
    target.mRecentSearchType = Utils.findRequiredViewAsType(source, R.id.recent_search_item_TypeTextView, "field 'mRecentSearchType'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Labels are read for each holder from the item view's context and stay set after unbind.
    target.mGroupLabel = res.getString(R.string.group_label);
    target.mChannelLabel = res.getString(R.string.channel_label);
    target.mCardLabel = res.getString(R.string.card_label);
  }

  @Override
  public void unbind() {
    RecentSearchHorizontalViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentSearchImage = null;
    target.mRecentSearchName = null;
    target.mRecentSearchType = null;
  }
}
