/*
 * Connects one podcast list row holder to its inflated row. The constructor looks up each child
 * view by id under the row's root and stores it in the holder's public fields, then reads two
 * colors and one pixel size from the row's resources. unbind nulls the same view fields and drops
 * the holder reference, and may run only once per instance. ButterKnife.bind in the holder's
 * constructor creates this object, so every field is set before the adapter's bind methods read
 * them.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

public class PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that was filled, kept so unbind can clear its view fields; it is null once unbind
   * has run.
   */
  private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target;

  /**
   * Each required lookup throws, naming the quoted field, if the id is absent under source or the
   * view has another type. A layout missing any of these ids therefore fails when the row is
   * created, not later when it is bound.
   */
  @UiThread
  public PodCastExplorerBottomPodCastListAdapter$PodCastExplorerBottomPodCastListViewHolder_ViewBinding(PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target,
      View source) {
    this.target = target;

    target.mTvBottomListItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_title, "field 'mTvBottomListItemTitle'", AppCompatTextView.class);
    target.mCvBottomListItemThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_podcast_explorer_bottom_list_thumbnail_container, "field 'mCvBottomListItemThumbnailContainer'", MaterialCardView.class);
    target.mIvBottomListItemThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_thumbnail, "field 'mIvBottomListItemThumbnail'", AppCompatImageView.class);
    target.mIvBottomListItemPlayButton = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_play_button, "field 'mIvBottomListItemPlayButton'", AppCompatImageView.class);
    target.mTvBottomListItemTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_label, "field 'mTvBottomListItemTimeLabel'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_author_image, "field 'mIvBottomListItemAuthorImage'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_author_name, "field 'mTvBottomListItemAuthorName'", AppCompatTextView.class);
    target.mIvBottomListItemAuthorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_drawable_icon, "field 'mIvBottomListItemAuthorDrawableIcon'", AppCompatImageView.class);
    target.mTvBottomListItemAuthorIconText = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_item_icon_text, "field 'mTvBottomListItemAuthorIconText'", AppCompatTextView.class);
    target.mGroupBottomListItemDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container, "field 'mGroupBottomListItemDrawableIconContainer'", Group.class);
    target.mIvBottomListItemSuspendedUser = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon, "field 'mIvBottomListItemSuspendedUser'", AppCompatImageView.class);
    target.mIvPodcastExplorerMoreItem = Utils.findRequiredViewAsType(source, R.id.iv_podcast_explorer_bottom_list_item_more, "field 'mIvPodcastExplorerMoreItem'", AppCompatImageView.class);
    // The divider is only used as a plain View, so it is fetched without a type check.
    target.mDivider = Utils.findRequiredView(source, R.id.view_podcast_explorer_bottom_list_item_divider, "field 'mDivider'");

    // Colors and padding are read through the row's own context, so they follow that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Pixel size of the dimension; the adapter uses it as the thumbnail's inner padding when a
    // card has no image URL.
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListViewHolder target = this.target;
    // A second call throws instead of clearing silently; the reference is nulled before the fields
    // so the check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the int color and padding values stay on the holder.
    target.mTvBottomListItemTitle = null;
    target.mCvBottomListItemThumbnailContainer = null;
    target.mIvBottomListItemThumbnail = null;
    target.mIvBottomListItemPlayButton = null;
    target.mTvBottomListItemTimeLabel = null;
    target.mIvBottomListItemAuthorImage = null;
    target.mTvBottomListItemAuthorName = null;
    target.mIvBottomListItemAuthorDrawableIcon = null;
    target.mTvBottomListItemAuthorIconText = null;
    target.mGroupBottomListItemDrawableIconContainer = null;
    target.mIvBottomListItemSuspendedUser = null;
    target.mIvPodcastExplorerMoreItem = null;
    target.mDivider = null;
  }
}
