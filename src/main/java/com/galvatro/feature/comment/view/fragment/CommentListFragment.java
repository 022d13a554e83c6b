/*
 * Shows one card's comments in a list, lets the user post comments with @-handle suggestions, and
 * pages back through older comments. The host activity is cast to CardCommentListener in
 * onCreateView, which takes the session, card, user and organization from it and builds the views;
 * onActivityCreated then injects the presenter and starts the first load. The presenter answers
 * through the CardCommentView callbacks, which change the adapter and then re-check the empty
 * state. Paging flags are shared between loadComments and showComments, and comment additions and
 * deletions are broadcast as UpdateCardEvent on the default EventBus.
 */
package com.galvatro.feature.comment.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.di.components.CommentComponent;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class CommentListFragment extends LoadDataFragment implements CardCommentView {

    @BindView(R.id.card_comment_list_rv)
    public RecyclerView mCommentListRV;

    @BindView(R.id.comment_icon)
    public AppCompatImageView mCommentIcon;

    @BindView(R.id.post_comment)
    public AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.post_comment_button)
    public AppCompatImageView mPostCommentButton;

    @BindView(R.id.user_suggestion_rv)
    public MaxHeightControlRecyclerView mUserSuggestionRV;

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.card_no_comment_container)
    public RelativeLayout mNoCommentsContainer;

    @BindView(R.id.no_comment_message)
    public AppCompatTextView mNoCommentTitle;

    @BindView(R.id.be_the_first_to_comment)
    public AppCompatTextView mNoCommentMessage;

    @BindView(R.id.load_previous_comment_container)
    public RelativeLayout mLoadMoreCommentsContainer;

    @BindView(R.id.load_previous_comment)
    public AppCompatTextView mLoadPreviousCommentsTextView;

    @BindView(R.id.comment_card_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;

    @BindString(R.string.no_comment_message)
    public String mNoCommentText;

    @BindString(R.string.be_the_first_to_comment)
    public String mNoCommentMessageText;

    @BindString(R.string.load_more_comments)
    public String mLoadPreviousCommentsStr;

    @BindString(R.string.delete_comments_successful_message)
    public String mDeletedCardSuccessfully;

    @BindString(R.string.bottom_sheet_report_it_text)
    public String mReportItStr;

    @BindString(R.string.bottom_sheet_delete)
    public String mDeleteStr;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @BindString(R.string.create_forum_post_delete_error_message)
    public String mDeleteErrorMessage;

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    public String mCreateForumPostfailedToUploadImage;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @Inject
    public CardCommentListPresenter mCardCommentListPresenter;

    @Inject
    public EventBus mEventBus;

    private User user;
    private Organization organization;
    private int organizationId;
    private Context context;
    private Card card;
    private Unbinder unbinder;
    private CommentListAdapter commentListAdapter;
    private UserSuggestionListAdapter userSuggestionListAdapter;

    /**
     * Each request asks for this many comments; a returned page of exactly this size is taken to
     * mean older comments may exist.
     */
    private int pageSize = 10;
    /**
     * Offset sent with the next request: reloadComments resets it to 0 and each load-more tap
     * advances it.
     */
    private int offset = 0;
    /**
     * Offset of the last request that returned comments, so an empty page does not move the next
     * load-more request forward.
     */
    private int loadedOffset = 0;
    /**
     * While true, the next non-empty page is added in the order received; later pages are reversed
     * before being added.
     */
    private boolean firstLoad = true;
    /**
     * Passed to the presenter with each load; when true, showComments clears the adapter before
     * adding the page.
     */
    private boolean refreshing = false;
    /**
     * Like firstLoad, keeps a page from being reversed in showComments; it is only read in this
     * class.
     */
    private boolean pendingLoad = false;
    /**
     * Collects comments that arrive through updateComment.
     */
    private List<Comment> comments = new ArrayList<>();
    public SessionManagerService sessionManagerService;
    public CardCommentListener cardCommentListener;

    // cursor position in the comment field when the text last changed
    private int cursorPosition = -1;

    // index of the '@' that starts the handle being typed
    private int mentionStart = -1;

    private UserSuggestionListAdapter.OnItemClickListener userSuggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User data) {
            try {
                String handleStr = "";
                String originalText = mPostComment.getText().toString();
                // When mentionStart is -1 or out of range, handleStr stays empty, so only any text
                // after the cursor is kept.
                if (mentionStart > -1 && mentionStart < originalText.length()) {
                    handleStr = originalText.substring(0, mentionStart) + data.handle + " ";
                }
                // A cursor at or past the end of the text means nothing follows the handle.
                if (cursorPosition > -1 && cursorPosition < originalText.length()) {
                    handleStr = handleStr + originalText.substring(cursorPosition);
                    mPostComment.setText(handleStr);
                } else {
                    mPostComment.setText(handleStr);
                }

                // setText above re-fires onTextChanged, which sets both positions again from the
                // new text; clearing them here discards those values.
                mentionStart = -1;
                cursorPosition = -1;

                mPostComment.setSelection(mPostComment.getText().length());
                mUserSuggestionRV.setVisibility(View.GONE);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("CommentListFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
            }
        }
    };


    /**
     * Gives the adapter access to fragment state and routes its requests to the presenter, the
     * event bus and navigation.
     */
    private CommentListAdapterActionListener commentListAdapterActionListener = new CommentListAdapterActionListener() {
        @Override
        public void setCommentLiked(int comment, int commentCount) {

        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public Card getCard() {
            return card;
        }

        @Override
        public void refreshComments() {
            // Only shows the no-internet snackbar; no new load is started.
            showNoNetworkMessage();
        }

        @Override
        public void onCommentRemoved(String message) {
            showMessage(message);
        }

        @Override
        public void onReplyRemoved(int commentId, String message) {

        }

        @Override
        public void onReportComment(int commentId, String url) {
            PresentationUtility.redirectLink(context, url, null, commentId);
        }

        // Posts on the default EventBus, not the injected mEventBus, tagging the event with
        // channelId "like_comment".
        @Override
        public void onCommentSelected(Comment comment) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.cardId = "comment_screen";
            updateCardEvent.bookmarked = true;
            updateCardEvent.channelId = "like_comment";
            updateCardEvent.comment = comment;
            EventBus.getDefault().post(updateCardEvent);
        }

        // Builds the bottom sheet actions from permissions: an admin gets both items; other users
        // get report only on comments they did not write and delete only when canDeleteComment
        // allows it. The sheet is shown even if neither item was added.
        @Override
        public void onReplyAdded(Comment comment, int itemIndex) {
            ArrayList<CreateBottomSheetItem> bottomSheetList = new ArrayList<>();

            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.isNotCommentAuthor(user, comment)) {
                bottomSheetList.add(new CreateBottomSheetItem(mReportItStr, R.drawable.ic_report));
            }

            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.canDeleteComment(user, comment, card)) {
                bottomSheetList.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
            }

            new CommentBottomSheetDialog(context, bottomSheetList, card, comment, user.organizationId, sessionManagerService, user, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                @Override
                public void onDeleteConfirmed() {
                    // updateCommentLike is the view callback that removes a comment by id on
                    // success or shows mDeleteErrorMessage on failure.
                    mCardCommentListPresenter.deleteComment(getCard().id, comment.id);
                }

                @Override
                public void onMessage(String message) {
                    showMessage(message);
                }
            }).show();
        }

        @Override
        public void onUserSelected(User user) {
            navigateToProfile(context, user.id, EdDataUtility.isSameUser(getUser(), user), "comment_screen");
        }

        @Override
        public Single postComment(String message, String loggedInUserId, boolean isLiked) {
            // Returns the presenter's Single for toggleCardLike, passing the adapter's three
            // arguments on unchanged.
            return mCardCommentListPresenter.toggleCardLike(message, loggedInUserId, isLiked);
        }
    };

    /**
     * Views are null-checked because the presenter can call back after onDestroyView unbinds them.
     * With an adapter count of 0 the list is hidden and the empty container shown; a null adapter
     * falls to the else branch and shows the list.
     */
    private void updateEmptyState() {
        if (mCommentListRV != null && mNoCommentsContainer != null) {
            if (commentListAdapter != null && commentListAdapter.getItemCount() < 1) {
                mCommentListRV.setVisibility(View.GONE);
                mNoCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mNoCommentsContainer.setVisibility(View.GONE);
                mCommentListRV.setVisibility(View.VISIBLE);
            }
        }
    }

    private void injectDependencies() {
        CommentComponent commentComponent = getComponent(CommentComponent.class);
        // The presenter field is null until inject runs, so setView has to come after it.
        commentComponent.inject(this);
        mCardCommentListPresenter.setView(this);

    }

    private void loadComments() {
        // Nothing is requested until both user and card have come from the host activity.
        if (user != null && card != null) {

            // The full loading view is shown only for a first page that is not a refresh; a swipe
            // refresh already shows its own spinner.
            if (offset == 0 && !refreshing) {
                mCardCommentListPresenter.showLoading();
            }
            mCardCommentListPresenter.loadCardComments(pageSize, offset, user.uid, refreshing, card.id);
        }
    }

    @OnClick(R.id.card_offline_try_again_btn)
    public void onButtonRetryClick() {
        loadComments();
    }

    private void navigateToProfile(Context context, int userId, boolean isSelf, String comment_screen) {
        ProfileNavigator.openProfileV5(context, userId, isSelf, comment_screen);
    }

    public static CommentListFragment newInstance() {
        return new CommentListFragment();
    }

    private void setupViews() {
        // The link is tinted with the organization's primary colour, read as a colour string and
        // parsed.
        mLoadPreviousCommentsTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,organizationId)));
        showLoading();
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mCommentListRV.setLayoutManager(linearLayoutManager);

        WrapContentLinearLayoutManager linearLayoutManagerForSuggestion = new WrapContentLinearLayoutManager(getActivity());
        // Requires context to be an Activity. The suggestion list is capped at a third of the
        // display height, e.g. 640 px on a 1920 px tall screen.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mUserSuggestionRV.setMaxHeight(size.y / 3);
        mUserSuggestionRV.setLayoutManager(linearLayoutManagerForSuggestion);

        // The adapter starts empty; pages are added by showComments and posted comments by
        // updateComment.
        commentListAdapter = new CommentListAdapter(context, mCommentListRV, new ArrayList<Comment>(), "comment_screen");
        commentListAdapter.setActionListener(commentListAdapterActionListener);
        mCommentListRV.setAdapter(commentListAdapter);
        mNoCommentTitle.setText(mNoCommentText);
        mNoCommentMessage.setText(mNoCommentMessageText);

    }

    /**
     * Shows the no-network snackbar; the empty-list container is handled separately by
     * updateEmptyState.
     */
    @Override
    public void showEmptyState() {
        showNoNetworkMessage();
    }

    public void showCard(Card card) {
        //Do nothing
    }

    @Override
    public void showComments(List<Comment> commentList) {
        // Hides both the swipe spinner and the loading view before the page is processed, even
        // when the page is null.
        stopRefreshing();

        if (commentList != null) {
            if (refreshing) {
                // On a refresh the old rows are removed so the reloaded first page replaces them.
                commentListAdapter.clearComments();
            }

            // A full page, e.g. 10 of 10, shows the load-previous link; a short page, e.g. 7,
            // hides it.
            if (commentList.size() == pageSize) {
                mLoadPreviousCommentsTextView.setText(mLoadPreviousCommentsStr);
                mLoadMoreCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreCommentsContainer.setVisibility(View.GONE);
            }

            if (commentList.size() != 0) {
                if (!firstLoad && !pendingLoad) {
                    // Later pages are reversed before being added; the first page after a load or
                    // reload keeps its order and clears firstLoad.
                    Collections.reverse(commentList);
                    Comment comment = commentList.get(commentList.size() - 1);
                } else {
                    firstLoad = false;
                    Comment comment = commentList.get(commentList.size() - 1);
                }
                commentListAdapter.addComments(commentList);
                // Recorded only for non-empty pages, so load-more after an empty page asks for the
                // same offset again.
                loadedOffset = offset;
            } else {
                // An empty page is treated as a connection problem only when the device is
                // offline.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showNoNetworkMessage();
                }
            }
            // Reset only when a list arrived, so a null result leaves refreshing set for the next
            // call.
            refreshing = false;

        }
        updateEmptyState();
    }

    @Override
    public void updateComment(Comment comment) {
        if (comment != null) {
            // A non-null comment also raises the card's count and is broadcast so other screens
            // can update; a null comment only re-checks the empty state.
            commentListAdapter.addComment(comment);

            card.commentsCount++;
            comments.add(comment);
            postCardUpdateEvent(card, comment);
            hideLoading();
        }
        updateEmptyState();
    }

    @Override
    public void showUsers(List<User> users) {
        if (users != null && users.size() > 0) {
            mUserSuggestionRV.setVisibility(View.VISIBLE);
            // The adapter receives a copy of the list.
            userSuggestionListAdapter.updateUsers(new ArrayList<>(users));
        } else {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    public void stopRefreshing() {
        if (mSwipeNotificationList != null) {
            if (mSwipeNotificationList.isRefreshing()) {
                mSwipeNotificationList.setRefreshing(false);
            }
        }
        hideLoading();
    }

    public void reloadComments() {
        // Returns to the first page in refresh mode, so showComments clears the list and keeps the
        // page in received order.
        refreshing = true;
        firstLoad = true;
        offset = 0;
        loadComments();
    }

    public Card getCard() {
        return card;
    }

    public void showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView has already read the host, set up the views
        // and attached the text watcher.
        injectDependencies();
        // With a connection the first load runs as a refresh, so nothing runs
        // presenter.showLoading; offline it counts as a normal first page, so
        // presenter.showLoading is called.
        this.refreshing = SystemUtil.hasInternetConnection(context);
        loadComments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept for later use in callbacks, colour lookups, connectivity checks and navigation.
        context = getActivity();
        View view = inflater.inflate(R.layout.comment_card_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        //show Progress bar in card Container
        mProgressBarLayout.setVisibility(View.VISIBLE);

        // The cast throws ClassCastException if the host does not implement CardCommentListener;
        // the null check only covers a missing activity.
        cardCommentListener = (CardCommentListener) getActivity();
        if (cardCommentListener != null) {
            sessionManagerService = cardCommentListener.getSessionManager();
            card = cardCommentListener.getCard();
            this.user = cardCommentListener.getUser();
            organization = cardCommentListener.getOrganization();
        }

        // With no user the organization id falls back to 0 for the colour lookups and snackbar.
        organizationId = user != null ? user.organizationId : 0;

        setupViews();

        int colorId = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,organizationId));

        mSwipeNotificationList.setColorSchemeColors(colorId);

        setOrganizationId(organizationId);

        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the swipe spinner is stopped at once and no request is made.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showNoNetworkMessage();
                    mSwipeNotificationList.setRefreshing(false);
                } else {
                    reloadComments();
                }
            }
        });

        this.userSuggestionListAdapter = new UserSuggestionListAdapter(context, new ArrayList<User>(), user);
        this.userSuggestionListAdapter.setOnItemClickListener(userSuggestionClickListener);
        mUserSuggestionRV.setAdapter(userSuggestionListAdapter);
        mPostComment.setHint(mWriteComment);
        mPostComment.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.white)));

        // Watches typing to decide when to fetch @-handle suggestions and to tint the post button.
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Read after the change, so it is the cursor position in the new text.
                    cursorPosition = mPostComment.getSelectionStart();
                    // Last '@' before the start of the edit, or -1 when there is none.
                    mentionStart = s.toString().substring(0, start).lastIndexOf("@");
                    if (s.toString().contains("@")) {

                        // Suggestions are considered only when the last '@' starts the text or
                        // follows a space: "hi @jo" qualifies, "mail a@b" does not.
                        String anyEmptySpaceBeforeAt = s.toString().substring(0, s.toString().lastIndexOf("@"));

                        if (anyEmptySpaceBeforeAt.length() == 0 || anyEmptySpaceBeforeAt.charAt(anyEmptySpaceBeforeAt.length() - 1) == ' ') {

                            if (mCardCommentListPresenter != null) {
                                // Cancels the fetch already under way before a new one can start.
                                mCardCommentListPresenter.cancelUserSuggestionFetch();
                            }

                            // String.split drops trailing empty strings, so "hi @" yields one
                            // element and no fetch runs until a character follows the '@'.
                            String[] extractHandleToShowUserSuggestion = s.toString().split("@");

                            if (extractHandleToShowUserSuggestion.length >= 2) {

                                // The handle is the text between the '@' and the cursor; "@jo"
                                // fetches for "jo", while "@j" or a handle with a space fetches
                                // nothing.
                                String handleString = s.toString().substring(mentionStart + 1, cursorPosition);

                                if (!handleString.contains(" ")) {

                                    if(handleString.length() > 1) {
                                        mCardCommentListPresenter.fetchUserSuggestions(handleString, false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without any '@' the suggestions are hidden; an '@' that does not start a
                        // word leaves their visibility unchanged.
                        mUserSuggestionRV.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Non-blank text tints and enables the button; blank text only turns the icon grey
                // and leaves its enabled state unchanged.
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,organizationId)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(android.graphics.Color.GRAY);
                }

            }

        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding presenter calls so none arrive after the views are unbound.
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.unsubscribeAll();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onEventMainThread(SyncCardCommentsEvent event) {
        // Card ids are compared without regard to case; a match is only logged.
        if (card != null && event.cardId != null && event.cardId.equalsIgnoreCase(card.id)) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("Update the UI part after syncing Comments...");
        }
    }

    /**
     * Each tap requests the page after the last one loaded, so offsets go 0, 10, 20 with pageSize 10.
     */
    @OnClick(R.id.load_previous_comment)
    public void onLoadMoreCommentsClick() {
        offset = loadedOffset + pageSize;
        loadComments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with priority 10; the check avoids a second registration when the fragment
        // starts again, since it is unregistered only in onDestroyView.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);

        }
    }

    private void postCardUpdateEvent(Card card, Comment comment) {
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        updateCardEvent.cardId = "comment_screen";
        updateCardEvent.bookmarked = true;
        // A comment with no message marks a deletion: updateCommentLike sends a new Comment
        // carrying only the id, so channelId becomes "delete_comment". Added comments leave
        // channelId unset.
        if (comment != null && comment.message == null) {
            updateCardEvent.channelId = "delete_comment";
        }
        updateCardEvent.comment = comment;
        EventBus.getDefault().post(updateCardEvent);

    }

    @OnClick(R.id.post_comment_button)
    public void postCardComment() {

        // The loading view goes up first and is hidden on each early exit; after a successful send
        // it stays until a callback such as updateComment hides it.
        showLoading();
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkMessage();
            hideLoading();
        } else {
            if (!mPostComment.getText().toString().trim().isEmpty()) {
                SystemUtil.hideKeyboardFromAutoComplete(context, mPostComment);
                if (card != null && user != null) {
                    // The trimmed text is sent, and the field is cleared below without waiting for
                    // the result.
                    mCardCommentListPresenter.postComment(mPostComment.getText().toString().trim(), user.uid, card.id);
                }

                mPostComment.setText("");
                mPostComment.clearFocus();

            } else if (mPostComment.getText().toString().trim().isEmpty()) {
                showMessage(mPostEmptyMessage);
                hideLoading();
            }
            // Suggestions are hidden after any online tap, whether or not anything was sent.
            if (mUserSuggestionRV != null) {
                mUserSuggestionRV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateCommentLike(boolean isSuccess, int commentId) {
        if (isSuccess && commentListAdapter != null) {
            commentListAdapter.removeComment(commentId, mDeletedCardSuccessfully);
            updateEmptyState();
            card.commentsCount--;

            Comment commentD = new Comment();
            commentD.id = commentId;
            postCardUpdateEvent(card, commentD);

        } else {
            showMessage(mDeleteErrorMessage);
        }
    }

    public void onEventMainThread(UpdateCommentEvent event) {
        if (event != null) {
            if (event.getComment() != null) {
                // Replaces the matching adapter row with the changed comment.
                commentListAdapter.updateComment(event.getComment());
            }
        }
    }

    /**
     * Host activities must implement this; onCreateView reads all four values once.
     */
    public interface CardCommentListener {
        SessionManagerService getSessionManager();

        Card getCard();

        User getUser();

        Organization getOrganization();
    }
}
