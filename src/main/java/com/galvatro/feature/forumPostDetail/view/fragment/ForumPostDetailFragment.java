/*
 * Shows one forum post as the first row of a comment list, loads its comments page by page, and
 * lets the user write comments with "@" user suggestions. The hosting activity must implement
 * ForumPostDetailListener: onCreate takes the post, user and listener from it, then
 * onActivityCreated injects the presenter, builds both lists, inserts the post row at position 0
 * and requests the first page. The presenter answers through the ForumPostDetailView callbacks,
 * which update the adapter and the post row. The fields lastCommentId, commentOffset, firstPage
 * and refreshing carry paging state between fetchComments, showComments and refreshComments. The
 * fields mentionStart and mentionEnd carry the span of the mention being typed from the text
 * watcher to the suggestion click handler.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.forumPostDetail.view.adapter.CommentListAdapter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class ForumPostDetailFragment extends LoadDataFragment implements ForumPostDetailView {
    /**
     * Type set on the placeholder row inserted at position 0; the updatePostItem(0, ...) calls in
     * this class rely on that row being the post.
     */
    public static final String TYPE_POST_DETAIL = "post detail";
    /**
     * Taken from the listener in setupInjection and used by setLikeState to pass the post on after
     * a vote change; it stays null if the activity does not implement the listener.
     */
    public SessionManagerService sessionManagerService;

    /**
     * Contract the host activity must implement. It supplies the post, the user and the session
     * manager, and receives comment submissions for links that passed the malware check, resource
     * clicks and post updates.
     */
    public interface ForumPostDetailListener {
        ForumPost getForumPost();

        void onCommentSubmit(String url, String comment);

        User getUser();

        SessionManagerService getSessionManager();

        void onResourceClicked(Resource resource);

        void onForumPostUpdated(ForumPost forumPost);
    }

    private Context context;

    @BindView(R.id.forum_post_detail_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.post_comment)
    public AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.post_comment_recycler_view)
    public RecyclerView mCommentRecyclerView;

    @BindView(R.id.post_comment_button)
    public AppCompatImageView mPostCommentButton;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @BindView(R.id.user_suggestion_rv)
    public MaxHeightControlRecyclerView mUserSuggestionRv;

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    public String mCreateForumPostfailedToUploadImage;

    private CommentListAdapter commentListAdapter;
    private Unbinder unbinder;
    private ForumPostDetailListener listener;
    private ForumPost forumPost;
    /**
     * Id of the last comment in the most recent page, sent to the presenter as the paging cursor;
     * refreshComments resets it to 0.
     */
    private int lastCommentId = 0;
    /**
     * Grows by 10 for each "previous comments" request, matching the page size of 10 passed in
     * fetchComments.
     */
    private int commentOffset = 0;
    /**
     * True until the first non-empty page arrives; that page replaces the adapter contents instead
     * of being prepended.
     */
    private boolean firstPage = true;

    @Inject
    public ForumPostDetailPresenter mForumPostDetailPresenter;

    /**
     * Passed to the presenter with each request so a pull-to-refresh load can be told apart;
     * hideLoading resets it.
     */
    private boolean refreshing = false;
    /**
     * Index of the "@" that opens the mention being typed, or -1 when there is none.
     */
    private int mentionStart = -1;
    /**
     * Cursor position at the last text change, taken as the end of the mention text; -1 when there
     * is none.
     */
    private int mentionEnd = -1;
    private User user;
    private UserSuggestionListAdapter userSuggestionListAdapter;

    /**
     * Must run before anything calls the presenter; setView lets the presenter deliver its results
     * to this fragment.
     */
    private void setupInjection() {
        getComponent(ForumPostDetailComponent.class).inject(this);

        mForumPostDetailPresenter.setView(this);

        if (listener != null) {
            sessionManagerService = listener.getSessionManager();
        }
    }

    /**
     * Requests one page of 10 comments for the current post, and skips the request if the
     * presenter, post or listener is missing. The network check runs after the request, so with no
     * connection the snackbar appears even though the request was still handed to the presenter.
     */
    private void fetchComments() {
        if (mForumPostDetailPresenter != null && forumPost != null && listener != null) {
            mForumPostDetailPresenter.getPostComments(forumPost.id, 10, lastCommentId, listener.getUser().uid, commentOffset, refreshing);
        }

        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNetworkError();
        }
    }

    public ForumPostDetailFragment() {
    }

    public static ForumPostDetailFragment newInstance() {

        return new ForumPostDetailFragment();
    }

    // The first list item is a placeholder that renders the post itself.
    private void insertHeaderComment() {
        List<Comment> comments = commentListAdapter.getComments();
        Comment header = new Comment();
        header.type = TYPE_POST_DETAIL;
        comments.add(0, header);
        commentListAdapter.notifyItemInserted(0);
    }

    /**
     * Needs the user and context set in onCreate, and the comment adapter calls back into the
     * presenter, so setupInjection has to run first.
     */
    private void setupRecyclerViews() {
        WrapContentLinearLayoutManager commentLayoutManager = new WrapContentLinearLayoutManager(context);

        mCommentRecyclerView.setLayoutManager(commentLayoutManager);
        commentListAdapter = new CommentListAdapter(getActivity(), mCommentRecyclerView, new ArrayList<>(), user);
        commentListAdapter.setListener(commentAdapterListener);
        mCommentRecyclerView.setAdapter(commentListAdapter);

        if (forumPost != null) {
            commentListAdapter.setForumPost(forumPost);
        }

        WrapContentLinearLayoutManager userSuggestionLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        // Caps the suggestion list at a third of the display height; for example, a display 1920
        // px tall gives 640 px.
        mUserSuggestionRv.setMaxHeight(size.y / 3);
        mUserSuggestionRv.setLayoutManager(userSuggestionLayoutManager);
        userSuggestionListAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<>(), user);
        userSuggestionListAdapter.setOnItemClickListener(userSuggestionClickListener);
        mUserSuggestionRv.setAdapter(userSuggestionListAdapter);
    }

    private UserSuggestionListAdapter.OnItemClickListener userSuggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User item) {
            try {
                mUserSuggestionRv.setVisibility(View.GONE);
                String subCommentText = "";
                String commentText = mPostComment.getText().toString();
                // If mentionStart is out of range the prefix stays empty, so the box ends up
                // holding only the text after mentionEnd, or nothing.
                if (mentionStart > -1 && mentionStart < commentText.length()) {
                    subCommentText = commentText.substring(0, mentionStart) + item.handle + " ";
                }
                if (mentionEnd > -1 && mentionEnd < commentText.length()) {
                    subCommentText += commentText.substring(mentionEnd);
                    mPostComment.setText(subCommentText);
                } else {
                    mPostComment.setText(subCommentText);
                }
                // Reset so a later click cannot reuse a stale span.
                mentionStart = -1;
                mentionEnd = -1;
                mPostComment.setSelection(mPostComment.getText().length());
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("ForumPostDetailFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }
    };

    private CommentListAdapter.CommentListAdapterListener commentAdapterListener = new CommentListAdapter.CommentListAdapterListener() {
        @Override
        public void openUrl(String url, String comment) {
            WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
            // Drops any earlier pending check before starting this one. The comment reaches the
            // listener only when the callback reports the link as safe; otherwise nothing happens.
            webRiskMiddleware.dispose();
            webRiskMiddleware.checkMalwareLink(context, user != null ? user.organizationId : 0, url, (isSafe) -> submitComment(url, comment, isSafe));
        }

        private void submitComment(String url, String comment, boolean isSafe) {
            if (isSafe) {
                listener.onCommentSubmit(url, comment);
            }
        }

        @Override
        public int getTextSize() {
            return user != null ? user.organizationId : 0;
        }

        @Override
        public void onNoInternet() {
            showNetworkError();
        }

        @Override
        public void openVideo(Resource resource) {
            listener.onResourceClicked(resource);
        }

        @Override
        public Single<ResponseResult> unlikeComment(Comment item, String userId) {
            return mForumPostDetailPresenter.getUnLikeCard(String.valueOf(item.id), userId);
        }

        @Override
        public void likePost(int id, String type) {
            // The presenter's result later arrives in setLikeState, which reads this flag to
            // choose the direction of the rollback.
            pendingUpVote = true;
            mForumPostDetailPresenter.likeCard(String.valueOf(id), type);
        }

        @Override
        public void unlikePost(int id, String type) {
            pendingUpVote = false;
            mForumPostDetailPresenter.unlikeCard(String.valueOf(id), type);
        }

        @Override
        public Single<ResponseResult> likeComment(Comment item, String userId) {
            return mForumPostDetailPresenter.getLikeCard(String.valueOf(item.id), userId);
        }

        @Override
        public void loadPreviousComments() {
            // Moves back one page of 10 before fetching older comments.
            commentOffset += 10;
            fetchComments();
        }
    };

    /**
     * True after likePost and false after unlikePost; only setLikeState reads it.
     */
    private boolean pendingUpVote;

    @Override
    public void showUserSuggestions(List<User> users) {
        // Shows the list only for a non-empty result, and hides it for null or empty. The adapter
        // gets its own list, so later changes to the presenter's list do not reach it.
        if (userSuggestionListAdapter != null && users != null && users.size() > 0) {
            mUserSuggestionRv.setVisibility(View.VISIBLE);
            userSuggestionListAdapter.updateUsers(new ArrayList<>(users));
        } else {
            mUserSuggestionRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLikeState(boolean isFailed) {
        // The adapter has already moved the count; only a failure rolls it back: a failed upvote
        // lowers votesCount and clears upVoted, a failed unlike raises it. Either way the current
        // post is handed to the session manager and the listener.
        if (forumPost != null && isFailed) {
            if (pendingUpVote) {
                forumPost.votesCount--;
                forumPost.upVoted = false;
            } else {
                forumPost.votesCount++;
                forumPost.upVoted = true;
            }
            commentListAdapter.updatePostItem(0, forumPost);
        }
        if (this.forumPost != null) {
            sessionManagerService.replyToForumPost(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("updateForumPost onSuccess ==>> " + aBoolean);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("executed onError of the updateForumPost " + error.getMessage());
                    }
                }
            }, forumPost);
            // Called right after the session manager call is started, not after it completes.
            listener.onForumPostUpdated(this.forumPost);
        }
    }

    @Override
    public void updateLikeCount() {
    }

    @Override
    public void addComment(Comment comment) {
        // Bumps commentsCount on the post row at position 0 before appending, so the count shown
        // in the header matches the list.
        if (forumPost != null) {
            forumPost.commentsCount++;
            commentListAdapter.updatePostItem(0, forumPost);
        }
        commentListAdapter.addComment(comment);
    }

    @Override
    public void showComments(List<Comment> comments) {
        hideRefreshing();
        // An empty page changes nothing, so firstPage stays true and lastCommentId keeps its
        // value.
        if (comments.size() != 0) {
            if (!firstPage) {
                // Later pages are reversed before being prepended. For ids [9, 8, 7] the page
                // becomes [7, 8, 9] and lastCommentId becomes 9.
                Collections.reverse(comments);
                lastCommentId = comments.get(comments.size() - 1).id;
            } else {
                firstPage = false;
                // The first page replaces whatever the adapter holds and takes its last id without
                // reversing.
                commentListAdapter.clearComments();
                lastCommentId = comments.get(comments.size() - 1).id;
            }
            commentListAdapter.addPreviousComments(comments);
        }


    }

    @Override
    public void hideLoading() {
        hideRefreshing();
        // Ends both the swipe spinner and the refresh flag that fetchComments passes to the
        // presenter.
        refreshing = false;
    }

    @Override
    public void showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    public void hideRefreshing() {
        // The null check covers calls that arrive after the views are unbound.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh entry point: it restarts from cursor 0 with the refreshing flag set, and the
     * next non-empty page replaces the list.
     */
    public void refreshComments() {
        this.lastCommentId = 0;
        refreshing = true;
        firstPage = true;
        fetchComments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            setupInjection();
            setupRecyclerViews();
            insertHeaderComment();
            // Comments are only requested when the post reports some, but the header row is
            // inserted either way.
            if (this.forumPost != null && this.forumPost.commentsCount != 0) {
                fetchComments();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in ForumPostDetailFragment: " + e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the activity does not implement the listener, forumPost and user stay null and the
        // organization id falls back to 0.
        if (context instanceof ForumPostDetailListener)
            listener = (ForumPostDetailListener) context;

        if (listener != null) {
            forumPost = listener.getForumPost();
            user = listener.getUser();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_post_detail_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        mPostComment.setHint(mWriteComment);
        mPostComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change recomputes the mention span: mentionEnd is the cursor and
                // mentionStart is the last "@" before the changed position. Suggestions are
                // searched only when the last "@" starts the text or follows a space, and the text
                // after it up to the cursor has no space and at least two characters. For example,
                // typing "o" in "hi @jo" with the cursor at 6 gives mentionStart 3 and searches
                // for "jo".
                if (!TextUtils.isEmpty(s)) {
                    mentionEnd = mPostComment.getSelectionStart();
                    mentionStart = s.toString().substring(0, start).lastIndexOf("@");
                    if (s.toString().contains("@")) {
                        String tempString = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        if (tempString.length() == 0 || tempString.charAt(tempString.length() - 1) == ' ') {
                            if (s.toString().split("@").length >= 2) {
                                String mentionText = s.toString().substring(mentionStart + 1,
                                        mentionEnd);
                                if (!mentionText.contains(" ") && mentionText.length() > 1) {
                                    mForumPostDetailPresenter.searchUsers(mentionText, false);
                                }
                            } else {
                                // Text ending in "@", such as "hi @", splits into one part, so the
                                // list is hidden.
                                mUserSuggestionRv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mUserSuggestionRv.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // The send button is enabled only when the trimmed text is non-empty. It is then
                // tinted with the organization's primary colour, and grey otherwise.
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY);
                    mPostCommentButton.setEnabled(false);
                }
            }
        });

        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComments();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are dropped before the views are unbound, so no later result
        // reaches a released view.
        if (mForumPostDetailPresenter != null) {
            mForumPostDetailPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mForumPostDetailPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mForumPostDetailPresenter.onStop();
        // Picks up the host's post when the host has one and keeps the current one otherwise.
        forumPost = listener != null && listener.getForumPost() != null ? listener.getForumPost() : forumPost;
    }

    @OnClick(R.id.post_comment_button)
    public void postForumComment() {
        // The checks run in order: network first, then empty text with a message, then sending.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNetworkError();
        } else {
            if (mPostComment == null || mPostComment.getText().toString().trim().isEmpty()) {
                if (mPostComment != null && mPostComment.getText().toString().trim().isEmpty()) {
                    showMessage(getResources().getString(R.string.card_comment_post_empty_message));
                }
            } else {
                if (context != null) {
                    SystemUtil.hideKeyboardFromAutoComplete(context, mPostComment);
                }

                if (mForumPostDetailPresenter != null && forumPost != null && listener != null && listener.getUser() != null) {
                    mForumPostDetailPresenter.postComment(forumPost.id, mPostComment.getText().toString().trim(), listener.getUser().uid);
                }
                // The box is cleared even when the presenter, post or user was missing and nothing
                // was sent.
                mPostComment.setText("");
                mPostComment.clearFocus();
            }
        }
    }
}
