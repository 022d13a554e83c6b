/*
 * Holds the views and resources of one comment row for a RecyclerView adapter. The constructor
 * passes itemView to ButterKnife, which fills every annotated field (views, colors, drawables,
 * strings and pixel dimensions) before any adapter code can read them. The fields are public so
 * the adapter can configure the row directly.
 */
package com.galvatro.feature.comment.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.group_feed_layout)
    public RelativeLayout mGroupFeedLayout;
    @BindView(R.id.profile_icon)
    public AppCompatImageView mProfileIcon;
    @BindView(R.id.name)
    public AppCompatTextView mProfileName;
    @BindView(R.id.time)
    public AppCompatTextView mCardTime;
    @BindView(R.id.card_comment_message)
    public ReadMoreTextView mCardCommentMessage;
    @BindView(R.id.image_attachment)
    public AppCompatImageView mImageAttachmentView;
    @BindView(R.id.action)
    public AppCompatTextView mFeedCommentAction;
    @BindView(R.id.likes)
    public AppCompatTextView mLikes;
    @BindView(R.id.like)
    public AppCompatImageView mPostLike;
    @BindView(R.id.reply)
    public AppCompatTextView mReplyView;
    @BindView(R.id.nested_group_list_rv)
    public RecyclerView mNestedRv;
    @BindView(R.id.comment_parent_layout)
    public RelativeLayout mCommentParentLayout;
    @BindColor(R.color.themeDefaultIconColor)
    public int mLikeColor;
    @BindColor(R.color.shamrock_green_shade)
    public int mGreenShadeColor;
    @BindView(R.id.like_image_view)
    public RelativeLayout mLikeDeleteParentLayout;
    @BindDrawable(R.drawable.like_selected)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindString(R.string.likes_text)
    public String mLikesText;
    @BindString(R.string.comments_text)
    public String mCommentsText;
    @BindString(R.string.card_comment_post_commented)
    public String mCommentedString;
    @BindString(R.string.card_comment_post_liked)
    public String mLikedString;
    @BindString(R.string.card_comment_post_created)
    public String mCreatedString;
    @BindString(R.string.card_comment_post_completed)
    public String mCompletedString;
    @BindString(R.string.group_feed_reply)
    public String mGroupFeedReplyString;
    @BindDimen(R.dimen.dimen_5dp)
    public int mdimen_5dp;
    @BindDimen(R.dimen.dimen_8dp)
    public int mdimen_8dp;
    @BindDimen(R.dimen.dimen_16dp)
    public int mdimen_16dp;
    @BindString(R.string.integer_value)
    public String mLikeValue;

    /**
     * Bound like the other views even though it is declared apart from them; if this id is missing
     * from the layout, binding throws.
     */
    @BindView(R.id.appCompactImageView_commentListItem_moreOption)
    public
    AppCompatImageView commentMoreOption;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds CommentViewHolder_ViewBinding for this class and runs its
        // constructor. The returned Unbinder is not stored, so the fields stay set for the
        // holder's lifetime.
        ButterKnife.bind(this, itemView);


    }
}
