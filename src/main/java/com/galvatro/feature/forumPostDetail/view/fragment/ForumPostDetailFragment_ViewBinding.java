/*
 * Fills a ForumPostDetailFragment's view and string fields from its inflated layout and wires the
 * post-comment button to the fragment's postForumComment method. The constructor resolves each
 * view by id through Butter Knife's Utils, which throws if a required id is missing or has the
 * wrong type, so the layout must contain all six ids. unbind reverses this by nulling the view
 * fields, detaching the click listener and then delegating to the base binding. It can run only
 * once per binding.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class ForumPostDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Target of the bindings. unbind sets it to null, and that null is the marker that a second
     * unbind call checks for.
     */
    private ForumPostDetailFragment fragment;

    /**
     * Holds the button view so unbind can remove the listener from the same view it was attached
     * to.
     */
    private View postCommentButtonView;

    @UiThread
    public ForumPostDetailFragment_ViewBinding(final ForumPostDetailFragment fragment, View view) {
        // The base LoadDataFragment binding runs first, so its fields are bound before this class
        // binds its own.
        super(fragment, view);
        this.fragment = fragment;
        fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.forum_post_detail_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        fragment.mCommentRecyclerView = Utils.findRequiredViewAsType(view, R.id.post_comment_recycler_view, "field 'mCommentRecyclerView'", RecyclerView.class);
        fragment.mPostComment = Utils.findRequiredViewAsType(view, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
        // Looked up once and reused for both the cast field and the listener. The description
        // string names both uses, so a missing id reports the field and the method together.
        View bindView = Utils.findRequiredView(view, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postForumComment'");
        fragment.mPostCommentButton = Utils.castView(bindView, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
        postCommentButtonView = bindView;
        // Butter Knife's debouncing listener suppresses repeated clicks in quick succession, so a
        // fast double tap should trigger postForumComment once.
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.postForumComment();
            }
        });
        fragment.mSwipeNotificationList = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
        fragment.mUserSuggestionRv = Utils.findRequiredViewAsType(view, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);
        // These strings come from the view's context resources at bind time. unbind does not reset
        // them.
        Context context = view.getContext();
        Resources res = context.getResources();
        fragment.mWriteComment = res.getString(R.string.write_a_comment);
        fragment.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
        fragment.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    }

    @Override
    public void unbind() {
        ForumPostDetailFragment fragment = this.fragment;
        // A second unbind call lands here, because the first call already nulled this.fragment.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mCoordinatorLayout = null;
        fragment.mCommentRecyclerView = null;
        fragment.mPostComment = null;
        fragment.mPostCommentButton = null;
        fragment.mSwipeNotificationList = null;
        fragment.mUserSuggestionRv = null;
        // The anonymous listener captures the fragment, so detaching it drops the button's
        // reference to the fragment.
        postCommentButtonView.setOnClickListener(null);
        postCommentButtonView = null;
        // The base class unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
