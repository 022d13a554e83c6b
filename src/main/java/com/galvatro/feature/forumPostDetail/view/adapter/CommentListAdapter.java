/*
 * Shows a forum post and its comments as one RecyclerView list. Index 0 of the shared comments
 * list holds a placeholder Comment whose type is "post detail", and the real post lives in the
 * forumPost field. getItemViewType uses that type to pick the header layout or the comment layout,
 * and each kind has its own binder. Comment likes are applied to the row at once and sent through
 * a Single from the listener. The row is rolled back on error, and the isBoundTo check keeps late
 * callbacks off a recycled row. previousCommentCount starts from the post's comment total in
 * setForumPost. Each full page of 10 passed to addPreviousComments lowers it, and it drives the
 * header's "view previous" link. Set the post with setForumPost or updatePostItem and set a
 * listener before the header is bound and tapped, because the header binder does nothing without a
 * post and several handlers call the listener directly.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_POST_DETAIL = 1;
    private final static int TYPE_COMMENT = 2;
    private CommentListAdapterListener listener;
    /**
     * One instance serves every row. Each bind registers a fresh scale callback with it, and each
     * touch listener takes its spring from it.
     */
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    /**
     * This is the caller's own list, kept by reference and returned as-is by getComments, so the
     * adds, clears and replacements done here are visible to the caller. Index 0 is reserved for
     * the post placeholder.
     */
    private List<Comment> comments;
    private User currentUser;
    private ForumPost forumPost;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * The number of older comments still not loaded. It drives the header link and drops by 10 per
     * full page in addPreviousComments.
     */
    private int previousCommentCount = 0;

    public CommentListAdapter(Context context, RecyclerView recyclerView, List<Comment> comments, User currentUser) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.comments = comments;
        this.currentUser = currentUser;
    }

    /**
     * Async like callbacks can finish after RecyclerView has reused the holder for another row.
     * This check compares by identity the comment now at the holder's position with the one the
     * callback was made for, and only a match lets the callback touch the views. For example, if
     * the holder now shows a different comment at position 7, the callback still fixes the model
     * but leaves the views alone.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, Comment comment) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < comments.size() && comments.get(pos) == comment;
    }

    /**
     * Only the url is checked. The listener is called without a null check, so it must be set
     * before the article ripple can fire.
     */
    private void openResourceUrl(Resource resource, ForumPostDetailViewHolder holder) {
        if (resource.url != null) {
            listener.openUrl(resource.url, resource.title);
        }
    }

    private void bindCommentViewHolder(CommentListViewHolder holder, int position) {
        // The comment is read by the holder's current adapter position rather than the position
        // argument.
        final Comment comment = comments.get(holder.getAdapterPosition());

        String profileIconLink = ImageUtil.getUserAvatarUrl(comment.user);

        ImageUtil.getInstance().loadImage(context, profileIconLink, holder.mCommenterProfileIcon, true, currentUser);

        holder.mCommenterName.setText(comment.user.name);

        // Without a listener the renderer gets a text size of 0.
        MarkDownToHtmlUtil.renderWithLinkClicks(context, holder.mCommentMessage, comment.message, null, listener != null ? listener.getTextSize(): 0);

        String dateStr = DateTimeUtil.timeAgo(context, comment.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        holder.mCommentTime.setText(dateStr);

        // The row shows the model's count and tint as they are now, which includes any optimistic
        // change from a like still in flight. Re-enabling the button here undoes a disable left
        // over from a previous binding of the holder.
        updateCommentLikes(comment.votesCount, holder);
        holder.mPostLike.setColorFilter(comment.upVoted ? holder.mLikeBlueColor : holder.mLikeGrayColor);
        holder.mPostLike.setEnabled(true);

        // Only the first file resource is shown, as an image attachment. If there is none, the
        // attachment view is hidden.
        if (comment.fileResources != null && comment.fileResources.size() > 0 && comment.fileResources.get(0).fileUrl != null) {
            String profileIconLink1 = comment.fileResources.get(0).fileUrl;

            if (profileIconLink1 != null) {
                profileIconLink1 = PresentationUtility.addHttpsPrefix(profileIconLink1);

                ImageUtil.getInstance().loadImage(context, profileIconLink1, holder.mImageAttachment, false, currentUser);
                holder.mImageAttachment.setVisibility(View.VISIBLE);
            } else {
                holder.mImageAttachment.setVisibility(View.GONE);
            }
        } else {
            holder.mImageAttachment.setVisibility(View.GONE);
        }

        // Scales the like icon with the spring's current value.
        OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
            @Override
            public void onValueChanged(double value) {
                holder.mPostLike.setScaleX((float) value);
                holder.mPostLike.setScaleY((float) value);
            }
        };

        // The bounds and callback passed here tie the spring's value to the icon scale. The same
        // shared instance is reconfigured on every bind.
        reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.2, onSpringUpdate);

        // The listener returns true for every event, so it consumes the whole gesture. That is why
        // ACTION_UP calls performClick itself.
        holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {

            // Creates a spring; setting the end value as 1 will simulate the button being pressed
            Spring spring = reboundAnimationUtil.getSpring();

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    // Pressing drives the spring toward 1.0, which makes the icon scale animate
                    // while the finger is down.
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.0);
                        break;
                    // This case has no break and falls into ACTION_CANCEL, so every release,
                    // online or not, also sets the spring back to 0.
                    case MotionEvent.ACTION_UP:

                        // With no connection nothing is sent and the like state is left unchanged.
                        if (!SystemUtil.hasInternetConnection(context)) {
                            if (CommentListAdapter.this.listener != null) {
                                CommentListAdapter.this.listener.onNoInternet();
                            }
                        } else {
                            // If the listener is null, the button is disabled here until the row
                            // is bound again, because only binding and the Single callbacks turn
                            // it back on.
                            v.performClick();

                            // The button stays disabled until the request's callback runs, which
                            // blocks a second tap from sending a duplicate like or unlike.
                            holder.mPostLike.setEnabled(false);

                            if (CommentListAdapter.this.listener != null) {
                                // upVoted changes only after the server succeeds, while the count
                                // and tint change at once. For example, a comment with 4 likes
                                // shows "5" plus the likes label in blue right away; on error it
                                // drops back to 4 and turns gray, and on success upVoted becomes
                                // true.
                                if (!comment.upVoted) {
                                    holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
                                    comment.votesCount = comment.votesCount + 1;
                                    updateCommentLikes(comment.votesCount, holder);

                                    // The request runs on the io scheduler and its result arrives
                                    // on the main thread, so the callbacks may touch views
                                    // directly.
                                    CommentListAdapter.this.listener.likeComment(comment, "Comment")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult value) {
                                                    if (isBoundTo(holder, comment)) {
                                                        holder.mPostLike.setEnabled(true);
                                                    }
                                                    // The model is updated even when the holder now
                                                    // shows another comment, so a later bind of this
                                                    // comment is correct.
                                                    comment.upVoted = true;
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    // The rollback of the count is applied to the model
                                                    // whether or not the row is still on screen. The
                                                    // views are restored only when isBoundTo still
                                                    // holds.
                                                    comment.votesCount = comment.votesCount - 1;
                                                    if (isBoundTo(holder, comment)) {
                                                        holder.mPostLike.setEnabled(true);
                                                        updateCommentLikes(comment.votesCount, holder);
                                                        holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
                                                    }
                                                    if(EdDataConstant.hasLoadedSettings) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });
                                } else {
                                    // This is the mirror of the like path: the count drops by one
                                    // and the tint turns gray at once, and the error callback adds
                                    // the vote back and turns the tint blue again.
                                    holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
                                    comment.votesCount = comment.votesCount - 1;
                                    updateCommentLikes(comment.votesCount, holder);

                                    CommentListAdapter.this.listener.unlikeComment(comment, "Comment")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult value) {
                                                    if (isBoundTo(holder, comment)) {
                                                        holder.mPostLike.setEnabled(true);
                                                    }
                                                    comment.upVoted = false;
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    comment.votesCount = comment.votesCount + 1;
                                                    if (isBoundTo(holder, comment)) {
                                                        holder.mPostLike.setEnabled(true);
                                                        updateCommentLikes(comment.votesCount, holder);
                                                        holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
                                                    }
                                                    if(EdDataConstant.hasLoadedSettings) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    case MotionEvent.ACTION_CANCEL:
                        // Release the spring by setting its end value to 0 so it goes back to its initial scale
                        spring.setEndValue(0);
                        break;
                }
                // Returning true keeps the following MOVE, UP and CANCEL events coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Binds the single header row from forumPost, not from the placeholder Comment in the list, so
     * nothing is drawn until forumPost is set. message must be non-null, since it is trimmed
     * without a check.
     */
    private void bindForumPostViewHolder(ForumPostDetailViewHolder holder) {

        if (forumPost != null) {
            String profileIconLink = ImageUtil.getUserAvatarUrl(forumPost.user);
            ImageUtil.getInstance().loadImage(context, profileIconLink, holder.mProfileIcon, true, currentUser);
            holder.mProfileName.setText(forumPost.user.name);
            String dateStr = DateTimeUtil.timeAgo(context, forumPost.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            holder.mForumPostTime.setText(dateStr);

            if (forumPost.title != null) {
                holder.mForumTitle.setText(Html.fromHtml(forumPost.title.trim()));
            }

            // A message that is empty or only whitespace hides the description view, and any other
            // message is rendered with link clicks.
            if (!forumPost.message.trim().equals("")) {
                MarkDownToHtmlUtil.renderWithLinkClicks(context, holder.mForumDescription, forumPost.message, null, listener != null ? listener.getTextSize(): 0);
            } else {
                holder.mForumDescription.setVisibility(View.GONE);
            }

            // The plain "load more" label is set first. When older comments remain, it is then
            // replaced by the counted text below.
            if (holder.mLoadPreviousComments != null) {
                holder.mLoadPreviousComments.setText(holder.mLoadPreviousCommentsStr);
            }
            // For example, with 25 older comments the link reads the view_previous_post_comments
            // plural for 25. After one full page of 10 has loaded, the header is rebound and the
            // link reads the plural for 15.
            if (previousCommentCount != 0) {
                holder.mLoadPreviousCommentContainerRV.setVisibility(View.VISIBLE);
                String text = context.getResources().getQuantityString(R.plurals.view_previous_post_comments,
                        previousCommentCount, previousCommentCount);
                holder.mLoadPreviousComments.setText(text);
                // listener is called without a null check, so a listener must be set before this
                // link is tapped.
                holder.mLoadPreviousCommentContainerRV.setOnRippleCompleteListener(rippleView -> {
                    listener.loadPreviousComments();
                });
            } else {
                holder.mLoadPreviousCommentContainerRV.setVisibility(View.GONE);
            }

            // Only "Article" and "Video" resource types, in any letter case, get a layout made
            // visible and a tap handler. Any other type leaves both resource layouts as they are.
            if (forumPost.resource != null) {
                String profileIconLink22 = PresentationUtility.addHttpsPrefix(forumPost.resource.imageUrl);
                if (forumPost.resource.type.equalsIgnoreCase("Article")) {
                    ImageUtil.getInstance().loadImage(context, profileIconLink22, holder.mForumImage, false, currentUser);
                    holder.mForumImageTypeLayout.setVisibility(View.VISIBLE);
                    if (forumPost.resource.title != null) {
                        holder.mForumArticleImageTitle.setText(Html.fromHtml(forumPost.resource.title.trim()));
                    } else {
                        holder.mForumArticleImageTitle.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.description != null) {
                        holder.mForumArticleImageDescription.setText(Html.fromHtml(forumPost.resource.description.trim()));
                    } else {
                        holder.mForumArticleImageDescription.setVisibility(View.GONE);
                    }
                    // Taps check for a connection first, and an article with no url is ignored.
                    holder.mForumImageRV.setOnRippleCompleteListener(rippleView -> {
                        if (!SystemUtil.hasInternetConnection(context)) {
                            if (CommentListAdapter.this.listener != null) {
                                CommentListAdapter.this.listener.onNoInternet();
                            }
                        } else {
                            openResourceUrl(forumPost.resource, holder);
                        }
                    });
                } else if (forumPost.resource.type.equalsIgnoreCase("Video")) {
                    ImageUtil.getInstance().loadImage(context, profileIconLink22, holder.mForumVideoImage, false, currentUser);
                    holder.mForumVideoTypeLayout.setVisibility(View.VISIBLE);
                    if (forumPost.resource.title != null) {
                        holder.mForumVideoLinkTitle.setText(Html.fromHtml(forumPost.resource.title.trim()));
                    } else {
                        holder.mForumVideoLinkTitle.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.description != null) {
                        holder.mForumVideoLinkDescription.setText(Html.fromHtml(forumPost.resource.description.trim()));
                    } else {
                        holder.mForumVideoLinkDescription.setVisibility(View.GONE);
                    }
                    holder.mForumVideoImageRV.setOnRippleCompleteListener(rippleView -> {
                        showVideoResource(forumPost.resource);
                    });
                }
            }

            // As with comments, only the first file resource is shown. Tapping it opens the image
            // full screen, titled with the post title or, when there is no title, the post
            // message.
            if (forumPost.fileResources != null && forumPost.fileResources.size() > 0 && forumPost.fileResources.get(0).fileUrl != null) {
                String profileIconLink2 = forumPost.fileResources.get(0).fileUrl;

                if (profileIconLink2 != null) {
                    profileIconLink2 = PresentationUtility.addHttpsPrefix(profileIconLink2);

                    String attachmentUrl = profileIconLink2;
                    ImageUtil.getInstance().loadImage(context, profileIconLink2, holder.mForumImageResources, false, currentUser);
                    holder.mForumImageResourcesRV.setVisibility(View.VISIBLE);
                    holder.mForumImageResourcesRV.setOnRippleCompleteListener(rippleView -> {
                        String title = forumPost.title != null ? forumPost.title : forumPost.message;
                        ImageUtil.getInstance().openProfilePicture(context, attachmentUrl, title, null, false, false);
                    });
                }
            }

            // Unlike comment likes, the post's like state is held only in forumPost, which the
            // touch handler below changes directly.
            updatePostLikes(forumPost.votesCount, holder);
            String commentCount = forumPost.commentsCount + " " + holder.mCommentsText;
            holder.mComments.setText(commentCount);
            holder.mPostLike.setColorFilter(forumPost.upVoted ? holder.mLikeBlueColor : holder.mLikeGrayColor);


            // Scales the like icon with the spring's current value.
            OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                @Override
                public void onValueChanged(double value) {
                    holder.mPostLike.setScaleX((float) value);
                    holder.mPostLike.setScaleY((float) value);
                }
            };

            reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.2, onSpringUpdate);

            holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {

                // Creates a spring; setting the end value as 1 will simulate the button being pressed
                Spring spring = reboundAnimationUtil.getSpring();

                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            spring.setEndValue(1.0);
                            break;
                        case MotionEvent.ACTION_UP:

                            if (!SystemUtil.hasInternetConnection(context)) {
                                if (CommentListAdapter.this.listener != null) {
                                    CommentListAdapter.this.listener.onNoInternet();
                                }
                            } else {
                                // The post like is not optimistic with rollback: upVoted and the
                                // count flip at once, likePost or unlikePost is called with no
                                // result to wait for, and the button is enabled again right away.
                                // For example, a post at 9 likes goes to 10 and turns blue, and a
                                // second tap goes back to 9 and turns gray.
                                v.performClick();

                                holder.mPostLike.setEnabled(false);

                                if (!forumPost.upVoted) {
                                    forumPost.upVoted = true;
                                    holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
                                    forumPost.votesCount = forumPost.votesCount + 1;
                                    updatePostLikes(forumPost.votesCount, holder);

                                    // listener is used here without a null check, so a tap with a
                                    // connection needs a listener set.
                                    CommentListAdapter.this.listener.likePost(forumPost.id, "Post");
                                    holder.mPostLike.setEnabled(true);
                                } else {
                                    forumPost.upVoted = false;
                                    holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
                                    forumPost.votesCount = forumPost.votesCount - 1;
                                    updatePostLikes(forumPost.votesCount, holder);

                                    (CommentListAdapter.this.listener).unlikePost(forumPost.id, "Post");
                                    holder.mPostLike.setEnabled(true);
                                }
                            }
                        // ACTION_UP reaches this case by falling through, so the spring is
                        // released after every lift as well as on cancel.
                        case MotionEvent.ACTION_CANCEL:
                            // Release the spring by setting its end value to 0 so it goes back to its initial scale
                            spring.setEndValue(0);
                            break;
                    }
                    return true;
                }
            });
        }
    }


    private void showVideoResource(Resource resource) {
        listener.openVideo(resource);
    }

    /**
     * The likes text is hidden unless the count is above 0. For example, 0 hides it and 3 shows
     * "3" followed by the likes label.
     */
    private void updateCommentLikes(int count, CommentListViewHolder holder) {
        String likesText = count + " " + holder.mLikesText;
        holder.mLikes.setText(likesText);
        holder.mLikes.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void updatePostLikes(int count, ForumPostDetailViewHolder holder) {
        String likesText = count + " " + holder.mLikesText;
        holder.mLikes.setText(likesText);
        holder.mLikes.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must have a non-null type. Only "post detail", in any letter case, gives the
        // header layout, and every other type is a comment row.
        if (comments.get(position).type.equalsIgnoreCase("post detail")) {
            return TYPE_POST_DETAIL;
        }
        return TYPE_COMMENT;
    }

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever rows are inserted above
        // it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's own view type picks the binder. The post header ignores the position
        // because it always reads forumPost.
        switch (holder.getItemViewType()) {

            case TYPE_POST_DETAIL:
                ForumPostDetailViewHolder forumPostDetailViewHolder = (ForumPostDetailViewHolder) holder;
                bindForumPostViewHolder(forumPostDetailViewHolder);
                break;

            case TYPE_COMMENT:
                CommentListViewHolder commentViewHolder = (CommentListViewHolder) holder;
                bindCommentViewHolder(commentViewHolder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two values handled below, so the null starting value is
        // always replaced.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case TYPE_POST_DETAIL:
                View forumPostDetailView = inflater.inflate(R.layout.forum_post_detail_item, parent, false);
                viewHolder = new ForumPostDetailViewHolder(forumPostDetailView);
                break;

            case TYPE_COMMENT:
                View commentView = inflater.inflate(R.layout.post_detail_comment_item, parent, false);
                viewHolder = new CommentListViewHolder(commentView);
                break;
        }
        return viewHolder;
    }

    public void addPreviousComments(List<Comment> previousComments) {
        // A page of exactly 10 means more may remain, so 10 is subtracted; any other size means
        // the rest has arrived, so the count goes to 0. For example, with a total of 25 the pages
        // bring it to 15, then 5, then 0.
        if (previousComments.size() == 10) {
            previousCommentCount = previousCommentCount - 10;
        } else {
            previousCommentCount = 0;
        }
        // The header is refreshed before the insert so that the link text shows the new count.
        updatePostItem(0, forumPost);
        // Each comment is inserted at index 1, just under the header, so the page ends up
        // reversed. For an input of [a, b, c] the rows become header, c, b, a, followed by the
        // comments that were already there.
        for (Comment comment : previousComments) {
            comments.add(1, comment);  // NOT ZERO!!!, as zero is for ForumPost
        }

        notifyDataSetChanged();
    }

    public void clearComments() {
        // Index 0, the post placeholder, is kept. The list must be non-empty and forumPost must be
        // set, or this throws.
        Comment comment = comments.get(0);
        this.comments.clear();
        notifyDataSetChanged();
        this.comments.add(0, comment);
        notifyDataSetChanged();
        // After clearing, every comment of the post counts as "previous" again, so the header link
        // offers to load them from the start.
        previousCommentCount = forumPost.commentsCount;

    }

    public void setForumPost(ForumPost updatedForumPost) {
        // A null post is ignored. A non-null one replaces forumPost and resets the count of older
        // comments to its comment total.
        if (updatedForumPost != null) {
            try {
                this.forumPost = updatedForumPost;
                previousCommentCount = forumPost.commentsCount;
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in setForumPostDetailObject: " + e);
                }
            }
        }
    }

    /**
     * The new comment is appended at the end. The scroll targets the last index.
     */
    public void addComment(Comment newComment) {
        // After adding, the whole list is redrawn. When there is no layout manager the scroll is
        // skipped. For example, if the list grows to 12 items, the scroll targets index 11.
        this.comments.add(comments.size(), newComment);
        notifyDataSetChanged();
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, comments.size() - 1);
        }
    }

    public void setListener(CommentListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The row at position is replaced by a new placeholder Comment of type "post detail", and the
     * post itself is stored in forumPost. The post is passed as the payload to notifyItemChanged,
     * but this adapter only overrides the two-argument onBindViewHolder, so the payload does not
     * change what is bound. An out-of-range position is caught and logged only when settings have
     * loaded, and in that case forumPost has already been replaced.
     */
    public void updatePostItem(int position, ForumPost updatedForumPostObject) {
        try {
            this.forumPost = updatedForumPostObject;
            Comment forumPostObject = new Comment();
            forumPostObject.type = "post detail";
            comments.set(position, forumPostObject);
            notifyItemChanged(position, updatedForumPostObject);
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while updating Forum Post Item ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Holds the header row's views, tints and strings. ButterKnife fills them in the constructor,
     * so every field is set as soon as the holder exists.
     */
    public static class ForumPostDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forum_image_ripple_view)
        public RippleView mForumImageRV;
        @BindView(R.id.forum_video_image_ripple_view)
        public RippleView mForumVideoImageRV;
        @BindView(R.id.image_resources_ripple_view)
        public RippleView mForumImageResourcesRV;
        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;
        @BindView(R.id.name)
        public AppCompatTextView mProfileName;
        @BindView(R.id.time)
        public AppCompatTextView mForumPostTime;
        @BindView(R.id.forum_post_title)
        public AppCompatTextView mForumTitle;
        @BindView(R.id.forum_post_description)
        public AppCompatTextView mForumDescription;
        @BindView(R.id.forum_image)
        public AppCompatImageView mForumImage;
        @BindView(R.id.forum_video_image)
        public AppCompatImageView mForumVideoImage;
        @BindView(R.id.forum_image_reources)
        public AppCompatImageView mForumImageResources;
        @BindView(R.id.forum_article_image_title)
        public AppCompatTextView mForumArticleImageTitle;
        @BindView(R.id.forum_article_image_desc)
        public AppCompatTextView mForumArticleImageDescription;
        @BindView(R.id.forum_video_link_title)
        public AppCompatTextView mForumVideoLinkTitle;
        @BindView(R.id.forum_video_link_description)
        public AppCompatTextView mForumVideoLinkDescription;
        @BindView(R.id.forum_image_type_layout)
        public RelativeLayout mForumImageTypeLayout;
        @BindView(R.id.forum_video_type_layout)
        public RelativeLayout mForumVideoTypeLayout;
        @BindView(R.id.load_previous_comment_container)
        public RelativeLayout mLoadMoreCommentsContainer;
        @BindView(R.id.load_previous_comment)
        public AppCompatTextView mLoadPreviousComments;

        @BindView(R.id.likes)
        public AppCompatTextView mLikes;
        @BindView(R.id.like)
        public AppCompatImageView mPostLike;
        @BindView(R.id.comment)
        public AppCompatImageView mPostComment;
        @BindView(R.id.comments)
        public AppCompatTextView mComments;
        @BindColor(R.color.grey)
        public int mLikeGrayColor;
        @BindColor(R.color.pacific_blue)
        public int mLikeBlueColor;
        @BindString(R.string.likes_text)
        public String mLikesText;
        @BindString(R.string.load_more_comments)
        public String mLoadPreviousCommentsStr;
        @BindString(R.string.comments_text)
        public String mCommentsText;
        @BindView(R.id.load_previous_comment_container_ripple_view)
        public RippleView mLoadPreviousCommentContainerRV;

        public ForumPostDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a comment row's views, the two like tints and the labels. ButterKnife.bind fills them
     * when the holder is constructed.
     */
    public static class CommentListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commenter_profile_icon)
        public AppCompatImageView mCommenterProfileIcon;
        @BindView(R.id.commenter_name)
        public AppCompatTextView mCommenterName;
        @BindView(R.id.comment_time)
        public AppCompatTextView mCommentTime;
        @BindView(R.id.post_comment_description)
        public AppCompatTextView mCommentMessage;
        @BindView(R.id.image_attachment)
        public AppCompatImageView mImageAttachment;

        @BindView(R.id.comment_likes)
        public AppCompatTextView mLikes;
        @BindView(R.id.comment_post_like)
        public AppCompatImageView mPostLike;
        @BindColor(R.color.grey)
        public int mLikeGrayColor;
        @BindColor(R.color.pacific_blue)
        public int mLikeBlueColor;
        @BindString(R.string.likes_text)
        public String mLikesText;
        @BindString(R.string.comments_text)
        public String mCommentsText;


        public CommentListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callbacks the adapter uses for navigation, likes, connectivity notices and paging. Comment
     * likes return a Single that the adapter subscribes to itself, while post likes return nothing
     * and are treated as done at once.
     */
    public interface CommentListAdapterListener {
        void openUrl(String url, String title);

        void openVideo(Resource resource);

        void likePost(int postId, String type);

        void unlikePost(int postId, String type);

        Single<ResponseResult> likeComment(Comment comment, String tableSource);

        Single<ResponseResult> unlikeComment(Comment comment, String tableSource);

        void onNoInternet();

        void loadPreviousComments();
        /**
         * The text size passed to the markdown renderer for both the post message and the
         * comments.
         */
        int getTextSize();
    }

}
