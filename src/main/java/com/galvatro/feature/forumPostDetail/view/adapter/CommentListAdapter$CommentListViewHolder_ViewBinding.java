/*
 * Binds the comment row's views, tint colours and label strings onto a CommentListViewHolder, and
 * can later clear the view references. The constructor looks up each view under the given root by
 * id and writes it straight into the holder's public fields. It then reads two colours and two
 * strings from the root's context. unbind works once per instance: it drops its target first, so a
 * second call throws. It nulls only the view fields, so the colour ints and strings stay set.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CommentListAdapter$CommentListViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListViewHolder target;

  @UiThread
  public CommentListAdapter$CommentListViewHolder_ViewBinding(CommentListAdapter.CommentListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing under source or its view
    // is not of the given class. A row layout that drops or retypes one of these views therefore
    // fails as soon as the holder is built.
    target.mCommenterProfileIcon = Utils.findRequiredViewAsType(source, R.id.commenter_profile_icon, "field 'mCommenterProfileIcon'", AppCompatImageView.class);
    target.mCommenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name, "field 'mCommenterName'", AppCompatTextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", AppCompatTextView.class);
    target.mCommentMessage = Utils.findRequiredViewAsType(source, R.id.post_comment_description, "field 'mCommentMessage'", AppCompatTextView.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.comment_likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.comment_post_like, "field 'mPostLike'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second call always reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommenterProfileIcon = null;
    target.mCommenterName = null;
    target.mCommentTime = null;
    target.mCommentMessage = null;
    target.mImageAttachment = null;
    target.mLikes = null;
    target.mPostLike = null;
  }
}
