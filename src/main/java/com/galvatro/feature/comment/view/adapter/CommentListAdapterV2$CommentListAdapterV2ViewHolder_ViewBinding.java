/*
 * Binds one comment row of CommentListAdapterV2. The constructor resolves seven required views by
 * id: avatar, user name, message, time, like button, like count and more-options. It then reads
 * the like drawables, two colors, a placeholder drawable and a string into holder fields. unbind()
 * clears target first, so a repeat call throws, and then nulls only the seven view fields. The
 * drawables, colors and string stay on the holder after unbind.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.ReadMoreTextView;

/**
 * ButterKnife binding for {@link CommentListAdapterV2.CommentListAdapterV2ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CommentListAdapterV2$CommentListAdapterV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * cleared.
   */
  private CommentListAdapterV2.CommentListAdapterV2ViewHolder target;

  @UiThread
  public CommentListAdapterV2$CommentListAdapterV2ViewHolder_ViewBinding(CommentListAdapterV2.CommentListAdapterV2ViewHolder target, View source) {
    this.target = target;

    // RoundedImageView and ReadMoreTextView are app view classes. The layout must declare those
    // exact types at these ids, or the lookup throws with the quoted field name.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.roundedImageView_commentList_userImage, "field 'mIvUserImage'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_commentList_userName, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvCommentMessage = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_commentList_commentMessage, "field 'mTvCommentMessage'", ReadMoreTextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.appCompTextView_commentList_commentTime, "field 'mTvCommentTime'", AppCompatTextView.class);
    target.mIvCommentLikeButton = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_commentList_like, "field 'mIvCommentLikeButton'", AppCompatImageView.class);
    target.mTvLikesCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_commentList_likesCount, "field 'mTvLikesCount'", AppCompatTextView.class);
    target.mIvMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_commentList_moreOption, "field 'mIvMoreOption'", AppCompatImageView.class);

    // Drawables and colors resolve through the row's Context and its theme; the string comes from
    // its Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUserPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // Both like drawables, unfilled and filled, are loaded here so the holder has each state
    // ready.
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_comment_like_un_filled);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    // Stored as the raw resource string; getString applies no format arguments.
    target.mLikeValue = res.getString(R.string.integer_value);
  }

  @Override
  public void unbind() {
    CommentListAdapterV2.CommentListAdapterV2ViewHolder target = this.target;
    // The first unbind() set target to null, so any later call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View references are dropped; nothing in this method touches the resource fields set in the
    // constructor.
    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvCommentMessage = null;
    target.mTvCommentTime = null;
    target.mIvCommentLikeButton = null;
    target.mTvLikesCount = null;
    target.mIvMoreOption = null;
  }
}
