/*
 * Performs the binding for CommentViewHolder. The constructor resolves each of the holder's
 * fourteen view fields from source, then reads colors, pixel dimensions, drawables and strings
 * through the source view's context. unbind later nulls the view fields exactly once and leaves
 * the resource-derived fields as they are. Every lookup is required, so a row layout that lacks
 * any of the ids, or holds a view of another type, fails here at construction rather than at first
 * use.
 */
package com.galvatro.feature.comment.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target between the constructor and unbind; null marks that unbind has already run.
   */
  private CommentViewHolder viewHolder;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Each call searches source on its own, so the order of lookups does not change the result.
    // Each throws IllegalStateException naming the quoted field when the view is missing or of the
    // wrong class.
    viewHolder.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    viewHolder.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    viewHolder.mCardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mCardTime'", AppCompatTextView.class);
    viewHolder.mCardCommentMessage = Utils.findRequiredViewAsType(source, R.id.card_comment_message, "field 'mCardCommentMessage'", ReadMoreTextView.class);
    viewHolder.mImageAttachmentView = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachmentView'", AppCompatImageView.class);
    viewHolder.mFeedCommentAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mFeedCommentAction'", AppCompatTextView.class);
    viewHolder.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    viewHolder.commentMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_commentListItem_moreOption, "field 'commentMoreOption'", AppCompatImageView.class);
    viewHolder.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    viewHolder.mGroupFeedLayout = Utils.findRequiredViewAsType(source, R.id.group_feed_layout, "field 'mGroupFeedLayout'", RelativeLayout.class);
    viewHolder.mReplyView = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReplyView'", AppCompatTextView.class);
    viewHolder.mNestedRv = Utils.findRequiredViewAsType(source, R.id.nested_group_list_rv, "field 'mNestedRv'", RecyclerView.class);
    viewHolder.mCommentParentLayout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'mCommentParentLayout'", RelativeLayout.class);
    viewHolder.mLikeDeleteParentLayout = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'mLikeDeleteParentLayout'", RelativeLayout.class);
    // The context comes from the row view, so theme-dependent colors and drawables follow the
    // theme of whatever inflated the row.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB value and applies the context's theme on
    // API 23 and up.
    viewHolder.mLikeColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    viewHolder.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    // getDimensionPixelSize rounds the scaled size to whole pixels and turns any non-zero size
    // into at least 1 pixel.
    viewHolder.mdimen_5dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    viewHolder.mdimen_8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    viewHolder.mdimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Drawables loaded from the same resource share their constant state, so changes to that state
    // show in other copies unless mutate is called first.
    viewHolder.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.like_selected);
    viewHolder.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    viewHolder.mLikesText = res.getString(R.string.likes_text);
    viewHolder.mCommentsText = res.getString(R.string.comments_text);
    viewHolder.mCommentedString = res.getString(R.string.card_comment_post_commented);
    viewHolder.mLikedString = res.getString(R.string.card_comment_post_liked);
    viewHolder.mCreatedString = res.getString(R.string.card_comment_post_created);
    viewHolder.mCompletedString = res.getString(R.string.card_comment_post_completed);
    viewHolder.mGroupFeedReplyString = res.getString(R.string.group_feed_reply);
    viewHolder.mLikeValue = res.getString(R.string.integer_value);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder viewHolder = this.viewHolder;
    // A second call throws rather than silently doing nothing.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Only view references are cleared; this binding sets no listeners, so there are none to
    // remove.
    viewHolder.mProfileIcon = null;
    viewHolder.mProfileName = null;
    viewHolder.mCardTime = null;
    viewHolder.mCardCommentMessage = null;
    viewHolder.mImageAttachmentView = null;
    viewHolder.mFeedCommentAction = null;
    viewHolder.mLikes = null;
    viewHolder.commentMoreOption = null;
    viewHolder.mPostLike = null;
    viewHolder.mGroupFeedLayout = null;
    viewHolder.mReplyView = null;
    viewHolder.mNestedRv = null;
    viewHolder.mCommentParentLayout = null;
    viewHolder.mLikeDeleteParentLayout = null;
  }
}
