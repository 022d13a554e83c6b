/*
 * Connects a MediaSheetPlayListAdapter row holder to its inflated row layout and resources, and
 * later releases those view references. The constructor looks up each child view by id in the
 * row's root view and casts it to the field's type. It then resolves the colours, padding and
 * selected-row drawable from the row's Context. unbind may run only once; the cleared target
 * reference marks that unbinding has already happened.
 */
package com.galvatro.feature.podcast.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

public class MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and nulled by the first unbind, after which another
   * unbind throws.
   */
  private MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target;

  @UiThread
  public MediaSheetPlayListAdapter$MediaSheetPlayListViewHolder_ViewBinding(
      MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is missing from the row or the view
    // has another type, so a layout mismatch fails here rather than later as a null.
    target.mClPlaylistItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_playlist_item_container, "field 'mClPlaylistItemContainer'", ConstraintLayout.class);
    target.mCvPlaylistThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_podcast_playlist_thumbnail_container, "field 'mCvPlaylistThumbnailContainer'", MaterialCardView.class);
    target.mIvPlaylistThumbnailImage = Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_list_item_thumbnail, "field 'mIvPlaylistThumbnailImage'", AppCompatImageView.class);
    target.mIvPlaylistItemPlay = Utils.findRequiredViewAsType(source, R.id.iv_podcast_playlist_item_play, "field 'mIvPlaylistItemPlay'", AppCompatImageView.class);
    target.mTvPlaylistItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_title, "field 'mTvPlaylistItemTitle'", AppCompatTextView.class);
    target.mTvPlaylistItemDuration = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_duration, "field 'mTvPlaylistItemDuration'", AppCompatTextView.class);
    target.mTvPlaylistItemAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_podcast_playlist_item_author_name, "field 'mTvPlaylistItemAuthorName'", AppCompatTextView.class);
    target.mIvPlaylistItemAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_playlist_item_author_image, "field 'mIvPlaylistItemAuthorImage'", AppCompatImageView.class);
    // The divider is kept as a plain View, so only its presence is checked.
    target.mViewPlaylistItemDivider = Utils.findRequiredView(source, R.id.view_podcast_playlist_item_divider, "field 'mViewPlaylistItemDivider'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCurrentlyPlayingItemBackgroundColor = ContextCompat.getColor(context, R.color.podcast_playlist_currently_playing_indicator_color);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThumbnailDefaultBackgroundColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
    target.mDividerColor = ContextCompat.getColor(context, R.color.black_shade_alpha_23);
    target.mThumbnailPadding = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.black_rectangle_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // reaches the null check and throws.
    MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the resolved colour ints, padding and drawable stay on
    // the holder.
    target.mClPlaylistItemContainer = null;
    target.mCvPlaylistThumbnailContainer = null;
    target.mIvPlaylistThumbnailImage = null;
    target.mIvPlaylistItemPlay = null;
    target.mTvPlaylistItemTitle = null;
    target.mTvPlaylistItemDuration = null;
    target.mTvPlaylistItemAuthorName = null;
    target.mIvPlaylistItemAuthorImage = null;
    target.mViewPlaylistItemDivider = null;
  }
}
