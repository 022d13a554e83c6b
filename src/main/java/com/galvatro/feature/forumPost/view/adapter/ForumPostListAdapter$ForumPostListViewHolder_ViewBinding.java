/*
 * Wires ForumPostListAdapter.ForumPostListViewHolder to its row layout. The constructor looks up
 * each view field in the inflated row by id and class, then reads a color, two drawables and two
 * strings from the row's Context into the holder. unbind reverses the view lookups by nulling
 * those fields and dropping the held target, so a binding can be released once and a second call
 * fails. The resource fields keep their values, since they hold plain values rather than views.
 */
package com.galvatro.feature.forumPost.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class ForumPostListAdapter$ForumPostListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and cleared by unbind, which treats null here
   * as its already-unbound marker.
   */
  private ForumPostListAdapter.ForumPostListViewHolder target;

  /**
   * Must run on the UI thread and after the row layout is inflated, because every lookup below
   * searches source for an existing child id.
   */
  @UiThread
  public ForumPostListAdapter$ForumPostListViewHolder_ViewBinding(
      ForumPostListAdapter.ForumPostListViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception quoting the field text given here if
    // the id is absent from source or the view has another class. The layout must therefore
    // contain all of these ids, even the ones a given post type later hides.
    target.mFeedContentCardHeaderContainer = Utils.findRequiredViewAsType(source, R.id.feed_content_card_header_container, "field 'mFeedContentCardHeaderContainer'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProfileTag'", AppCompatTextView.class);
    target.mLiveStreamStatus = Utils.findRequiredViewAsType(source, R.id.live_stream_status, "field 'mLiveStreamStatus'", AppCompatTextView.class);
    target.mForumPostTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mForumPostTime'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mForumTitle = Utils.findRequiredViewAsType(source, R.id.feed_article_title, "field 'mForumTitle'", AppCompatTextView.class);
    target.mForumDescription = Utils.findRequiredViewAsType(source, R.id.feed_article_description, "field 'mForumDescription'", AppCompatTextView.class);
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.feed_card_image, "field 'mForumImage'", AppCompatImageView.class);
    target.mForumArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.feed_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView.class);
    target.mForumArticleImageDescription = Utils.findRequiredViewAsType(source, R.id.feed_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView.class);
    target.mForumVideoImage = Utils.findRequiredViewAsType(source, R.id.video_link_image, "field 'mForumVideoImage'", AppCompatImageView.class);
    target.mVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mVideoPlayButton'", AppCompatImageView.class);
    target.mFeedCardRippleView = Utils.findRequiredViewAsType(source, R.id.feed_card_image_ripple_view, "field 'mFeedCardRippleView'", RippleView.class);
    target.mVideoCardRippleView = Utils.findRequiredViewAsType(source, R.id.video_card_ripple_view, "field 'mVideoCardRippleView'", RippleView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", AppCompatTextView.class);
    target.mMarkAsComplete = Utils.findRequiredViewAsType(source, R.id.mark_as_complete, "field 'mMarkAsComplete'", AppCompatTextView.class);
    target.mMarkAsCompleted = Utils.findRequiredViewAsType(source, R.id.completion_state_completed, "field 'mMarkAsCompleted'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPostComment'", AppCompatImageView.class);
    target.mPathwayCardRippleView = Utils.findRequiredViewAsType(source, R.id.pathway_card_ripple_view, "field 'mPathwayCardRippleView'", RippleView.class);
    // Resources come from the row's own Context, so the theme color and drawables follow whatever
    // theme that Context carries.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  /**
   * Overrides must call this method, as CallSuper marks, or the view fields stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumPostListAdapter.ForumPostListViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above trips on any later call.
    this.target = null;

    // Only view fields are nulled here. mThemeDefaultIconColor, the two drawables and the two
    // strings keep their values after unbind.
    target.mFeedContentCardHeaderContainer = null;
    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mProfileTag = null;
    target.mLiveStreamStatus = null;
    target.mForumPostTime = null;
    target.mSuspendedIcon = null;
    target.mForumTitle = null;
    target.mForumDescription = null;
    target.mForumImage = null;
    target.mForumArticleImageTitle = null;
    target.mForumArticleImageDescription = null;
    target.mForumVideoImage = null;
    target.mVideoPlayButton = null;
    target.mFeedCardRippleView = null;
    target.mVideoCardRippleView = null;
    target.mLikes = null;
    target.mComments = null;
    target.mMarkAsComplete = null;
    target.mMarkAsCompleted = null;
    target.mPostLike = null;
    target.mPostComment = null;
    target.mPathwayCardRippleView = null;
  }
}
