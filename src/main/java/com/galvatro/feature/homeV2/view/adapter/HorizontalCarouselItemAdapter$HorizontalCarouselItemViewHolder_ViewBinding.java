/*
 * Copies the carousel row's title, view-all link, item list, shimmer container and empty-state
 * views from its item view into the holder's fields. In the same constructor it reads one drawable
 * and five strings from the view's Context. A missing or mistyped view fails the bind straight
 * away, with an error naming the field. unbind() nulls the seven view fields and the stored target
 * but leaves the drawable and strings in place. A second unbind() call throws.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * ButterKnife binding for {@link HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class HorizontalCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind(), which is what makes a second unbind() throw.
   */
  private HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target;

  @UiThread
  public HorizontalCarouselItemAdapter$HorizontalCarouselItemViewHolder_ViewBinding(HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from the
    // source view or the view has a different class.
    target.mCarouselTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselTitle, "field 'mCarouselTitleTv'", AppCompatTextView.class);
    target.mCarouselViewAllTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_carouselViewAll, "field 'mCarouselViewAllTv'", AppCompatTextView.class);
    // Only the inner RecyclerView is found here; its layout manager and adapter are left to the
    // holder.
    target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_horizontalCarouseItem, "field 'mCarouselItemRecyclerView'", RecyclerView.class);
    // The shimmer container's type is the app's own ShimmerFrameLayout, so the layout must use
    // that class at this id or the cast check fails.
    target.mShimmerEffectContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_homeTabV2_container, "field 'mShimmerEffectContainer'", ShimmerFrameLayout.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_contentTab_emptyView, "field 'mEmptyContainer'", ConstraintLayout.class);
    target.mEmptyMessageTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompactTextView_contentTabV2_emptyTitle, "field 'mEmptyMessageTitleTV'", AppCompatTextView.class);
    target.mEmptyMessageSubTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompactTextView_contentTabV2_EmptyMessage, "field 'mEmptyMessageSubTitleTV'", AppCompatTextView.class);

    // Drawable and strings resolve against the item view's Context, so they match that view's
    // theme and current locale when the holder is bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
    // Five messages are loaded up front, once per holder, and stay fixed for the holder's life.
    target.mEmptyMessageTitleLabel = res.getString(R.string.thats_all_for_now_label);
    target.mStringFollowUserChannelToSeSmartCards = res.getString(R.string.follow_user_channel_to_see_smartcards);
    target.mEmptyMessageSubTitleLabel = res.getString(R.string.check_back_tomorrow_for_a_fresh_set_of_smartcards);
    target.mThereIsNoContentMessage = res.getString(R.string.There_is_no_content_available_based_on_the_criteria_you_selected);
    target.mStringNoSmartCards = res.getString(R.string.no_smartbites_message);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so any later unbind() finds
    // null and throws.
    HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are dropped; the shimmer drawable and the five strings stay on the holder.
    target.mCarouselTitleTv = null;
    target.mCarouselViewAllTv = null;
    target.mCarouselItemRecyclerView = null;
    target.mShimmerEffectContainer = null;
    target.mEmptyContainer = null;
    target.mEmptyMessageTitleTV = null;
    target.mEmptyMessageSubTitleTV = null;
  }
}
