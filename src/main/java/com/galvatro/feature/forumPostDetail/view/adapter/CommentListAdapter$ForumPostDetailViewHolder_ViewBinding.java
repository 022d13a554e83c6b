/*
 * Fills a ForumPostDetailViewHolder with the post header's views, colours and strings, and can
 * later clear the view references. The constructor looks up twenty-three views by id under the
 * given root and assigns each to the matching public field. Then, from the root's context, it
 * reads the like tints and three strings: the likes label, the comments label and the "load more"
 * label. unbind may run only once, because it drops its target before nulling the fields, and a
 * repeat call finds null and throws. Like the comment binding, it nulls only the view fields and
 * leaves the colour ints and strings in place.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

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

public class CommentListAdapter$ForumPostDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CommentListAdapter.ForumPostDetailViewHolder target;

  @UiThread
  public CommentListAdapter$ForumPostDetailViewHolder_ViewBinding(CommentListAdapter.ForumPostDetailViewHolder target,
      View source) {
    this.target = target;

    // Each call throws, with the quoted field name in its message, if source has no view with that
    // id or the view is not of the requested class. Every view here is therefore required in the
    // header layout.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mForumTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_title, "field 'mForumTitle'", AppCompatTextView.class);
    target.mForumDescription = Utils.findRequiredViewAsType(source, R.id.forum_post_description, "field 'mForumDescription'", AppCompatTextView.class);
    target.mForumPostTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mForumPostTime'", AppCompatTextView.class);
    // The three RippleView fields are the tap targets the adapter attaches its ripple-complete
    // handlers to. The image views shown with them are bound separately.
    target.mForumImageRV = Utils.findRequiredViewAsType(source, R.id.forum_image_ripple_view, "field 'mForumImageRV'", RippleView.class);
    target.mForumVideoImageRV = Utils.findRequiredViewAsType(source, R.id.forum_video_image_ripple_view, "field 'mForumVideoImageRV'", RippleView.class);
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.forum_image, "field 'mForumImage'", AppCompatImageView.class);
    target.mForumVideoImage = Utils.findRequiredViewAsType(source, R.id.forum_video_image, "field 'mForumVideoImage'", AppCompatImageView.class);
    target.mForumArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.forum_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView.class);
    target.mForumArticleImageDescription = Utils.findRequiredViewAsType(source, R.id.forum_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView.class);
    target.mForumVideoLinkTitle = Utils.findRequiredViewAsType(source, R.id.forum_video_link_title, "field 'mForumVideoLinkTitle'", AppCompatTextView.class);
    target.mForumVideoLinkDescription = Utils.findRequiredViewAsType(source, R.id.forum_video_link_description, "field 'mForumVideoLinkDescription'", AppCompatTextView.class);
    target.mForumImageTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_image_type_layout, "field 'mForumImageTypeLayout'", RelativeLayout.class);
    target.mForumVideoTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_video_type_layout, "field 'mForumVideoTypeLayout'", RelativeLayout.class);
    target.mForumImageResourcesRV = Utils.findRequiredViewAsType(source, R.id.image_resources_ripple_view, "field 'mForumImageResourcesRV'", RippleView.class);
    target.mForumImageResources = Utils.findRequiredViewAsType(source, R.id.forum_image_reources, "field 'mForumImageResources'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPostComment'", AppCompatImageView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", AppCompatTextView.class);
    // The adapter shows or hides only the ripple wrapper bound further down, never this container,
    // so this field is set but its visibility is not changed by the adapter.
    target.mLoadMoreCommentsContainer = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    target.mLoadPreviousComments = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadPreviousComments'", AppCompatTextView.class);
    target.mLoadPreviousCommentContainerRV = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container_ripple_view, "field 'mLoadPreviousCommentContainerRV'", RippleView.class);
    // The colours are resolved through ContextCompat against the row's own context, and the
    // strings come straight from that context's Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    // This is the default label for the previous-comments link. The adapter overwrites it with a
    // counted plural text whenever older comments remain.
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ForumPostDetailViewHolder target = this.target;
    // The target is cleared before any field is touched, so a repeated call always stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released. The colour and string fields bound above keep their
    // values.
    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mForumTitle = null;
    target.mForumDescription = null;
    target.mForumPostTime = null;
    target.mForumImageRV = null;
    target.mForumVideoImageRV = null;
    target.mForumImage = null;
    target.mForumVideoImage = null;
    target.mForumArticleImageTitle = null;
    target.mForumArticleImageDescription = null;
    target.mForumVideoLinkTitle = null;
    target.mForumVideoLinkDescription = null;
    target.mForumImageTypeLayout = null;
    target.mForumVideoTypeLayout = null;
    target.mForumImageResourcesRV = null;
    target.mForumImageResources = null;
    target.mLikes = null;
    target.mPostLike = null;
    target.mPostComment = null;
    target.mComments = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadPreviousComments = null;
    target.mLoadPreviousCommentContainerRV = null;
  }
}
