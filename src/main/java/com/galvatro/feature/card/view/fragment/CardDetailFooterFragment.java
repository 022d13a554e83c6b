/*
 * Renders the footer under a card's detail view: like and bookmark icons with their counts, a row
 * of voter avatars, and an expandable comment box that suggests users after an "@". The parent
 * fragment supplies the user, session manager and organization in onCreate, and onActivityCreated
 * injects a CardFooterPresenter from whichever detail activity hosts the fragment. bindCard needs
 * the views that onCreateView binds; it wires the comment box and voter list, then sets icons and
 * labels from the card's counts and the user's permissions. Taps are forwarded to the presenter,
 * which calls back setBookmarkState, setLikeState, showComment and showUserSuggestions. Those
 * callbacks replace the shared card field, refresh the views, write the card to the session cache
 * and notify the listener.
 */
package com.galvatro.feature.card.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.card.CardFooterView;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.detailedCard.view.VoterViewAdapter;
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent;
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component;
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component;
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity;
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component;
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity;
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity;
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component;
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity;
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component;
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity;
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component;
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity;
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component;
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardDetailFooterFragment extends BaseFragment implements CardFooterView {

    /**
     * Handles a tap on a suggested user. It replaces the partial mention between mentionStart and
     * the cursor with the user's handle plus a space, keeps any text after the cursor, hides the
     * list and moves the caret to the end. Any exception is caught and only logged.
     */
    @NonNull
    private final UserSuggestionListAdapter.OnItemClickListener suggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull User user) {
            try {
                mUserSuggestionRV.setVisibility(View.GONE);
                String autoCompleteText = "";
                String commentText = mACTPostComment.getText().toString();
                // Example: for "hi @jo there" with mentionStart 3 and cursorPosition 6, the prefix
                // becomes "hi " + handle + " ", and " there" is appended below. If mentionStart is
                // -1 or past the end, the prefix stays empty.
                if (mentionStart > -1 && mentionStart < commentText.length())
                    autoCompleteText = commentText.substring(0, mentionStart) + user.handle + " ";
                // When the cursor is at the very end there is no tail to keep, so only the prefix
                // is set.
                if (cursorPosition > -1 && cursorPosition < commentText.length()) {
                    autoCompleteText += commentText.substring(cursorPosition);
                    mACTPostComment.setText(autoCompleteText);
                } else
                    mACTPostComment.setText(autoCompleteText);
                // Both markers are reset so a later tap cannot reuse a stale mention position.
                mentionStart = -1;
                cursorPosition = -1;
                mACTPostComment.setSelection(mACTPostComment.getText().length());
            } catch (Exception e) {
                // Logging in this class only happens once EdDataConstant.hasLoadedSettings is
                // true.
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("CardFooterFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
            }
        }
    };


    /**
     * Strings, drawables, colors and the integer below are injected by ButterKnife.bind in
     * onCreateView and are unset before then.
     */
    @BindString(R.string.bookmark_text)
    public String mBookmarkText;

    @BindString(R.string.card_footer_bookmark_successful_message)
    public String mBookmarkSmartCardMessage;

    @BindString(R.string.card_footer_un_bookmark_successful_message)
    public String mUnBookmarkSmartCardMessage;

    @BindString(R.string.comment_post_permission_error_message)
    public String mCommentFailureMessage;

    @BindString(R.string.card_footer_bookmark_failure_message)
    public String mBookmarkFailureMessage;

    @BindString(R.string.be_the_first_one_to_comment)
    public String mBeTheFirstOneToComment;

    @BindString(R.string.be_the_first_one_to_like)
    public String mBeTheFirstOneToLike;

    @BindString(R.string.be_the_first_one_to_like_amp_comment)
    public String mBeTheFirstOneToLikeAndComment;

    @BindString(R.string.detailedcard_like_label)
    public String mLikeLabel;

    @BindString(R.string.detailedcard_comment_label)
    public String mCommentLabel;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    /**
     * Used both as the unbookmark dialog title and as the word inserted into the bookmark failure
     * message.
     */
    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnBookmarkText;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;

    @BindDrawable(R.drawable.ic_bookmark_v2)
    public Drawable mBookmarkBlackDrawable;

    @BindDrawable(R.drawable.ic_bookmark_selected_v2)
    public Drawable mBookmarkedDrawable;

    @BindDrawable(R.drawable.ic_like_v2)
    public Drawable mDrawableLike;

    @BindDrawable(R.drawable.ic_like_selected_v2)
    public Drawable mDrawableLikeFilled;

    /**
     * Used for the comment hint and for the label part of the like and comment count texts.
     */
    @BindColor(R.color.text_secondary_v2)
    public int mColorLightGray;

    /**
     * Tints the like and bookmark icons when they are not selected, and colors the number in the
     * count texts.
     */
    @BindColor(R.color.themeDefaultIconColor)
    public int mColorBlack;

    /**
     * Post button text color while the comment input is blank.
     */
    @BindColor(R.color.button_background_color_disabled)
    public int mDisableColor;

    /**
     * Read as a dp value and converted to pixels for both parts of the count texts.
     */
    @BindInt(R.integer.integer_14)
    public int mInteger_14;

    /**
     * Becomes visible only when showUserSuggestions receives a non-empty list; its height is
     * capped at a third of the screen height.
     */
    @BindView(R.id.user_suggestion_rv)
    public MaxHeightControlRecyclerView mUserSuggestionRV;

    @BindView(R.id.post_comment_et)
    public AppCompatAutoCompleteTextView mACTPostComment;

    @BindView(R.id.detail_card_bookmark_footer_icon)
    public AppCompatImageView mFooterBookmarkBtnImageView;

    @BindView(R.id.detail_card_comment_footer_icon)
    public AppCompatImageView mFooterCommentBtnImageView;

    @BindView(R.id.detail_card_like_footer_icon)
    public AppCompatImageView mFooterLikeBtnImageView;

    @BindView(R.id.voters_comment_count_tv)
    public AppCompatTextView mVoterCommentCountTextView;

    @BindView(R.id.voters_like_count_tv)
    public AppCompatTextView mVoterLikeCountTextView;

    @BindView(R.id.empty_voter_count_msg_tv)
    public AppCompatTextView mEmptyVotersListMsgTV;

    @BindView(R.id.voter_container_layout)
    public RecyclerView mVoterViewContainerRV;

    @BindView(R.id.close_icon)
    public AppCompatImageView mCloseCommentBoxIcon;

    @BindView(R.id.footer_container_layout)
    public ConstraintLayout mFooterContainerLayout;

    /**
     * Shown and hidden with a circular reveal; while it is shown, mFooterContainerLayout is GONE.
     */
    @BindView(R.id.constraint_layout_card_detail_expand_comment_box)
    public ConstraintLayout mCommentBoxLayout;

    @BindView(R.id.comment_post_container)
    public CardView mCommentPostContainer;

    @BindView(R.id.post_button)
    public AppCompatTextView mPostButton;

    /**
     * Stays null if the host activity matches none of the types in onActivityCreated, which is why
     * the click handlers check it.
     */
    @Inject
    public CardFooterPresenter mCardFooterPresenter;
    /**
     * The host activity, captured in onCreate; setupSuggestionList casts it to Activity to read
     * the display size.
     */
    private Context context;
    /**
     * Replaced wholesale by the presenter callbacks. Most update methods dereference it without a
     * null check, so they may only run after bindCard or setCard has stored a non-null card.
     */
    private Card card;
    /**
     * Comes from the listener and may be null; the code then falls back to uid 0 and
     * organizationId 0.
     */
    private User user;
    private CardFooterFragmentListener listener;
    /**
     * Stays null when the organization hides the members list, in which case updateVoterList does
     * nothing.
     */
    private VoterViewAdapter voterAdapter;
    private UserSuggestionListAdapter suggestionAdapter;
    private SessionManagerService sessionManager;
    private Organization organization;
    /**
     * True when the user may like or comment. Together with canBookmark it decides whether the
     * comment post container is shown.
     */
    private boolean hasLikeVoters;
    private boolean canBookmark;
    private Unbinder unbinder;
    /**
     * Kept so setupCommentBox can remove the previous watcher before adding a new one; otherwise
     * each bindCard would add another watcher.
     */
    private TextWatcher commentWatcher;


    /**
     * -1 means no mention is in progress. cursorPosition is the selection start after the last
     * edit, and mentionStart is the index of the last "@" before the edited position.
     */
    private int cursorPosition = -1, mentionStart = -1;

    /**
     * Builds a fresh adapter with an empty list on each call, so suggestions from an earlier bind
     * are dropped. Example: a display 1920 px tall gives a maximum list height of 640 px.
     */
    private void setupSuggestionList() {
        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y / 3;
        mUserSuggestionRV.setMaxHeight(height);
        mUserSuggestionRV.setLayoutManager(mLayoutManager);
        suggestionAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<>(), this.user);
        suggestionAdapter.setOnItemClickListener(suggestionClickListener);
        mUserSuggestionRV.setAdapter(suggestionAdapter);
    }

    /**
     * Sets up the suggestion list, the hint, and the text watcher that drives mention search and
     * the post button color.
     */
    private void setupCommentBox() {
        setupSuggestionList();
        mACTPostComment.setHintTextColor(mColorLightGray);
        mACTPostComment.setHint(mWriteComment);
        if (commentWatcher != null) {
            mACTPostComment.removeTextChangedListener(commentWatcher);
        }
        commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int startPos, int i1, int charCount) {
                if (!TextUtils.isEmpty(charSequence)) {
                    cursorPosition = mACTPostComment.getSelectionStart();
                    // Example: typing the "o" of "hi @jo" gives startPos 5, so the last "@" in "hi
                    // @j" is at index 3, and cursorPosition is 6.
                    mentionStart = charSequence.toString().substring(0, startPos).lastIndexOf("@");
                    if (charSequence.toString().contains("@")) {
                        String checkSpace = charSequence.toString().substring(0, charSequence.toString().lastIndexOf("@"));
                        // A mention only counts when the last "@" starts the text or follows a
                        // space. For "a@b" the text before "@" is "a", so no search runs and the
                        // list keeps its current visibility.
                        if ((checkSpace.length() == 0) || (checkSpace.charAt(checkSpace.length() - 1) == ' ')) {
                            if (mCardFooterPresenter != null) {
                                // Cancels the presenter's pending suggestion lookup before a new
                                // one may start.
                                mCardFooterPresenter.cancelUserSuggestions();
                            }
                            // split drops trailing empty strings, so text ending in "@", such as
                            // "hi @", yields one part and the list is hidden.
                            if (charSequence.toString().split("@").length >= 2) {
                                // For "hi @jo" the handler is substring(4, 6) = "jo". A one-letter
                                // handler such as "j", or one containing a space, is not searched.
                                String handler = charSequence.toString().substring((mentionStart + 1), cursorPosition);
                                if (mCardFooterPresenter != null && !handler.contains(" ") && (handler.length() > 1)) {
                                    mCardFooterPresenter.searchUsers(handler, false);
                                }
                            } else
                                mUserSuggestionRV.setVisibility(View.GONE);
                        }
                    } else
                        mUserSuggestionRV.setVisibility(View.GONE);
                } else
                    mUserSuggestionRV.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the post button color changes here; onPostCommentClick checks for blank
                // text on its own.
                int colorText;
                if ((mACTPostComment != null) && (mACTPostComment.getText() != null)) {
                    if (PresentationUtility.isNonBlank(mACTPostComment.getText().toString())) {
                        colorText = themeColor;
                    } else {
                        colorText = mDisableColor;
                    }
                    mPostButton.setTextColor(colorText);
                }
            }
        };
        mACTPostComment.addTextChangedListener(commentWatcher);

    }


    /**
     * The organization's primary color, parsed in onCreateView. The watcher uses it for the post
     * button when the input is not blank.
     */
    private int themeColor;

    /**
     * Writes the card through the session manager's updateCardProgress, passing the user's uid or
     * 0. The result is only logged and the UI does not change. Nothing happens when there is no
     * session manager.
     */
    private void updateCardInCache(@NonNull Card card) {
        if (sessionManager != null) {
            SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isUpdated) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("executed onSuccess of the updateCardIntoCache ");
                    if (isUpdated) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Got True from the updateCardIntoCache ");
                    } else if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Got False from the updateCardIntoCache ");
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("executed onError of the updateCardIntoCache " + throwable.getMessage());
                }
            };
            sessionManager.updateCardProgress(subscriber, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Adds or removes the current user in the avatar row, then re-renders the like count and empty
     * state. It is skipped without an adapter, a card, a voters list or a user.
     */
    private void updateVoterList(boolean added) {
        if (voterAdapter != null && card != null && card.voters != null && user != null) {
            if (added) {
                voterAdapter.addUser(user);
            } else {
                voterAdapter.removeUserById(user.id);
            }
            updateLikeCount();
        }
    }

    private void animateHideCommentBox() {
        // When the animation ends, finishHideCommentBox restores the footer and hides the
        // keyboard.
        AnimationUtil.circularReveal(mCommentBoxLayout, false, CardDetailFooterFragment.this::finishHideCommentBox);
    }

    private void animateShowCommentBox() {
        // The keyboard is shown only after the reveal animation finishes.
        AnimationUtil.circularReveal(mCommentBoxLayout, true, CardDetailFooterFragment.this::showKeyboard);
    }

    /**
     * Opens the comment box only while online; offline, the listener gets onNoNetwork instead. The
     * footer is hidden before the reveal starts.
     */
    private void showCommentBoxOrLogin() {

        if (SystemUtil.hasInternetConnection(context)) {
            setViewVisibility(mFooterContainerLayout, View.GONE);
            animateShowCommentBox();
        } else if (listener != null) {
            listener.onNoNetwork();
        }

    }

    /**
     * Chooses among four layouts by permission: like and comment, like only, comment only, or
     * neither. Example: a user who may do both, with votesCount 0 and commentsCount 2, sees the
     * "first to like" message while the like count and avatar row are hidden. The comment count
     * text is hidden in every branch. Requires a non-null card.
     */
    private void updateVotersEmptyState() {
        if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canCreateComment(user)) {
            if (card.votesCount == 0 && card.commentsCount == 0) {
                mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLikeAndComment);
                mEmptyVotersListMsgTV.setVisibility(View.VISIBLE);
            } else if (card.votesCount == 0) {
                mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLike);
                mEmptyVotersListMsgTV.setVisibility(View.VISIBLE);
            } else {
                mEmptyVotersListMsgTV.setVisibility(View.GONE);
            }
            mVoterLikeCountTextView.setVisibility((card.votesCount > 0) ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility((card.votesCount > 0) ? View.VISIBLE : View.GONE);
            hasLikeVoters = true;
        } else if (UserPermissionUtil.canLikeContent(user)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLike);
            mEmptyVotersListMsgTV.setVisibility((card.votesCount > 0) ? View.GONE : View.VISIBLE);
            mVoterLikeCountTextView.setVisibility((card.votesCount > 0) ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility((card.votesCount > 0) ? View.VISIBLE : View.GONE);
            hasLikeVoters = true;
        } else if (UserPermissionUtil.canCreateComment(user)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToComment);
            mEmptyVotersListMsgTV.setVisibility((card.commentsCount > 0) ? View.GONE : View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
            hasLikeVoters = true;
        } else {
            hasLikeVoters = false;
            mEmptyVotersListMsgTV.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Null-tolerant visibility setter that logs and swallows any exception.
     */
    private void setViewVisibility(View view, int visibility) {
        try {
            if (view != null)
                view.setVisibility(visibility);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in handleViewVisibility ==>> " + e.getMessage());

        }
    }

    /**
     * Runs at the end of the hide animation and undoes what showCommentBoxOrLogin did before the
     * reveal.
     */
    private void finishHideCommentBox() {
        mCommentBoxLayout.setVisibility(View.INVISIBLE);
        mFooterContainerLayout.setVisibility(View.VISIBLE);
        SystemUtil.hideKeyboardFromAutoComplete(context, mACTPostComment);
    }

    // Hide the comment post container if the user can neither like, comment nor bookmark
    private void updateCommentPostVisibility() {
        // hideIfUnauthorized, which bindCard calls next, can still hide the container after this.
        if (hasLikeVoters || canBookmark) {
            mCommentPostContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentPostContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the voter avatars out horizontally, using card.voters or an empty list when the card
     * has none. Avatar taps go through createVoterClickListener.
     */
    private void setupVotersList() {
        final FragmentActivity activity = getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mVoterViewContainerRV.setLayoutManager(mLayoutManager);
        List<User> users = (card != null && card.voters != null) ? card.voters : new ArrayList<>();
        voterAdapter = new VoterViewAdapter(context, users, this::createVoterClickListener, user);
        mVoterViewContainerRV.setAdapter(voterAdapter);
    }

    /**
     * Positive button of the unbookmark dialog; it reaches the presenter's toggleBookmark only
     * after the user confirms.
     */
    private void onUnbookmarkConfirmed(DialogInterface dialogInterface, int i) {
        mCardFooterPresenter.toggleBookmark(card, "Card");
    }

    /**
     * Negative button of the unbookmark dialog; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showKeyboard() {
        PresentationUtility.focusAndShowKeyboard(context, mACTPostComment);
    }

    /**
     * Matches the (Context, User) callback shape that VoterViewAdapter receives, and adds the
     * fragment's session manager.
     */
    private UserOnClickListener createVoterClickListener(Context context, User u) {
        return createUserClickListener(context, sessionManager, u);
    }

    /**
     * Skipped when either the card or the listener is null.
     */
    private void notifyCardChanged(@Nullable Card card) {
        if (card != null && listener != null) {
            listener.onCardUpdated(card);
        }
    }

    /**
     * Sets bookmarked to true and posts the card on the default EventBus. It is called after a
     * comment is posted.
     */
    private void postUpdateCardEvent(Card card) {
        UpdateCardEvent cardUpdate = new UpdateCardEvent();
        cardUpdate.card = card;
        cardUpdate.bookmarked = true;
        EventBus.getDefault().post(cardUpdate);
    }


    /**
     * Requires a non-null card. The icon is kept only if the user may bookmark and the card is
     * neither hidden nor a draft; otherwise it is set GONE and canBookmark becomes false. Nothing
     * in this class sets it visible again.
     */
    private void updateBookmarkState() {
        if (mFooterBookmarkBtnImageView != null) {
            // Show bookmark button only if can bookmark
            if (UserPermissionUtil.canBookmarkContent(user) && !card.hidden && CardTypeUtil.isNotDraft(card)) {
                canBookmark = true;
                final Drawable bookmarkDrawable = card.isBookmarked ? mBookmarkedDrawable : mBookmarkBlackDrawable;

                mFooterBookmarkBtnImageView.setImageDrawable(bookmarkDrawable);
                // A bookmarked icon takes the organization's primary color; an unbookmarked one
                // takes mColorBlack.
                final int bookmarkIconColor = card.isBookmarked ?
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))
                        : mColorBlack;
                mFooterBookmarkBtnImageView.setColorFilter(bookmarkIconColor);
            } else {
                canBookmark = false;
                mFooterBookmarkBtnImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public entry point used by setCard and showComment. When the user may not comment, the
     * comment icon and count are hidden.
     */
    public void updateCommentCount() {
        if (UserPermissionUtil.canCreateComment(user)) {
            updateCommentCountText();
        } else {
            mFooterCommentBtnImageView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: commentsCount 2 formats the label with "s", while 0 or 1 formats it with "".
     * updateVotersEmptyState runs last and decides the final visibility of the count views.
     */
    private void updateCommentCountText() {
        mFooterCommentBtnImageView.setVisibility(View.VISIBLE);
        String countText = String.format(mCommentLabel, ((card.commentsCount > 1) ? "s" : ""));
        setCountText(card.commentsCount, countText, mVoterCommentCountTextView);
        updateVotersEmptyState();
    }

    /**
     * The icon follows card.upVoted. When the user may like, the avatar row ends up VISIBLE,
     * because that call comes after updateLikeCount and its empty-state pass.
     */
    private void updateLikeState() {
        updateLikeIcon(card.upVoted);
        if (UserPermissionUtil.canLikeContent(user)) {
            updateLikeCount();
            mVoterViewContainerRV.setVisibility(View.VISIBLE);
        } else {
            mFooterLikeBtnImageView.setVisibility(View.GONE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
        }
    }

    /**
     * Also makes the like icon visible. The label is pluralized the same way as comments: "s" only
     * when votesCount is above 1.
     */
    private void updateLikeCount() {
        mFooterLikeBtnImageView.setVisibility(View.VISIBLE);
        String countText = String.format(mLikeLabel, ((card.votesCount > 1) ? "s" : ""));
        setCountText(card.votesCount, countText, mVoterLikeCountTextView);
        updateVotersEmptyState();
    }

    /**
     * Tolerates an unbound icon view, so it does nothing after onDestroyView.
     */
    private void updateLikeIcon(boolean isLiked) {
        if (mFooterLikeBtnImageView != null) {
            mFooterLikeBtnImageView.setImageDrawable(isLiked ? mDrawableLikeFilled : mDrawableLike);

            final int likeIconColor = isLiked ?
                    Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))
                    : mColorBlack;

            mFooterLikeBtnImageView.setColorFilter(likeIconColor);
        }
    }

    /**
     * Builds "<count> <message>" with the count bold, colored mColorBlack and sized mInteger_14
     * dp, and the message light gray at the same size. Example: count 3 and a 5-character message
     * give length 7, so the message spans start at 7 - 5 = 2. The space between them has no span.
     * Exceptions are only logged.
     */
    public void setCountText(int count, String message, AppCompatTextView countTextView) {
        try {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(String.valueOf(count));
            sb.setSpan(new ForegroundColorSpan(mColorBlack), 0, sb.length(), 0);
            sb.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, mInteger_14)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
            sb.append(message);
            sb.setSpan(new ForegroundColorSpan(mColorLightGray), sb.length() - message.length(), sb.length(), 0);
            sb.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, mInteger_14)), sb.length() - message.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countTextView.setText(sb, TextView.BufferType.SPANNABLE);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + ex.getMessage());
        }
    }

    /**
     * A null card is ignored. Only the comment count and empty state are refreshed, not the like
     * or bookmark state.
     */
    public void setCard(Card card) {
        if (card != null) {
            this.card = card;
            updateCommentCount();
        }
    }

    @Override
    public void setBookmarkState(boolean isLiked, boolean success, Card card) {
        if (mFooterLikeBtnImageView != null) {
            mFooterLikeBtnImageView.setEnabled(true);
        }
        if (success && card != null) {
            this.card = card;
            if (mVoterLikeCountTextView != null) {
                card.votesCount = isLiked ? card.votesCount + 1 : card.votesCount - 1;
                mVoterLikeCountTextView.setText(String.valueOf(card.votesCount));
            }
            updateVoterList(isLiked);
            updateCardInCache(this.card);
            notifyCardChanged(this.card);
            updateLikeIcon(this.card.upVoted);
            CleverTapUtil.Companion.trackLikeEvent(card, isLiked);
        }
    }

    @Override
    public void showComment(Comment comment) {
        if (comment != null) {
            this.card.commentsCount++;
            if (listener != null)
                listener.onCommentPosted(this.card, comment);
            if (mACTPostComment != null)
                mACTPostComment.setText("");
            updateCardInCache(this.card);
            postUpdateCardEvent(this.card);
            updateCommentCount();
        } else
            showMessage(mCommentFailureMessage);
    }

    @OnClick(R.id.detail_card_bookmark_footer_icon)
    public void clickOnBookmarkIcon() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (card != null && mCardFooterPresenter != null) {
                if (!card.isBookmarked) {
                    mCardFooterPresenter.toggleBookmark(card, "Card");
                } else {
                    DialogBuilderUtil.showAlertDialog(context, mUnBookmarkText, mUnbookmarkConfirmLabel, mYesLable, mCancelLabel, (dialog, id) -> CardDetailFooterFragment.this.onUnbookmarkConfirmed(dialog, id), (dialog, id) -> CardDetailFooterFragment.dismissDialog(dialog, id), true, (user != null) ? user.organizationId : 0);
                }
            }
        } else if (listener != null) {
            listener.onNoNetwork();
        }
    }

    @Override
    public void setLikeState(boolean isBookmarked, boolean success, Card card) {
        if (success && card != null) {
            this.card = card;
            String toastMessage = card.isBookmarked ? this.mBookmarkSmartCardMessage : this.mUnBookmarkSmartCardMessage;
            showMessage(toastMessage);
            updateBookmarkState();
            notifyCardChanged(this.card);
            updateCardInCache(this.card);
            CleverTapUtil.Companion.trackBookmarkEvent(card, isBookmarked);
        } else
            showMessage(String.format(this.mBookmarkFailureMessage, isBookmarked ? this.mBookmarkText : this.mUnBookmarkText));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (context instanceof MultiQuestionQuizDetailActivity) {
            MultiQuestionQuizDetailComponent component = getComponent(MultiQuestionQuizDetailComponent.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }

        } else if (context instanceof PollQuizDetailV2Activity) {
            PollQuizDetailV2Component component = getComponent(PollQuizDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooter(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof ProjectDetailV2Activity) {
            ProjectDetailV2Component component = getComponent(ProjectDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof PodcastDetailV2Activity) {
            PodcastDetailV2Component component = getComponent(PodcastDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof PathwayJourneyDetailV2Activity) {
            PathwayJourneyDetailV2Component component = getComponent(PathwayJourneyDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooter(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof VideoDetailV2Activity) {
            VideoDetailV2Component component = getComponent(VideoDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof VideoStreamDetailV2Activity) {
            VideoStreamDetailV2Component component = getComponent(VideoStreamDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof VILTDetailV2Activity) {
            VILTDetailV2Component component = getComponent(VILTDetailV2Component.class);
            if (component != null) {
                component.inject(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof ArticleDetailV2Activity) {
            ArticleDetailV2Component component = getComponent(ArticleDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooter(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof PYPDetailV2Activity) {
            PYPDetailV2Component component = getComponent(PYPDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof TextAndImageDetailV2Activity) {
            TextAndImageDetailV2Component component = getComponent(TextAndImageDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        }  else if (context instanceof FileCardDetailV2Activity) {
            FileCardDetailV2Component component = getComponent(FileCardDetailV2Component.class);
            if (component != null) {
                component.injectCardDetailFooter(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof PathwayConsumptionV2Activity || context instanceof JourneyConsumptionV2Activity) {
            PathwayJourneyConsumptionV2Component component = getComponent(PathwayJourneyConsumptionV2Component.class);
            if (component != null) {
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        } else if(context instanceof MKPCourseDetailActivity){
            MKPCourseDetailComponent component = getComponent(MKPCourseDetailComponent.class);
            if(component != null){
                component.injectCardDetailFooterFragment(this);
                mCardFooterPresenter.setView(this);
            }
        }


    }

    @OnClick({R.id.close_icon})
    public void onClickOfCloseCommentIcon() {
        mACTPostComment.setText("");
        setViewVisibility(mUserSuggestionRV, View.GONE);
        animateHideCommentBox();
    }

    @OnClick({R.id.detail_card_comment_footer_icon})
    public void onClickOfCommentIcon() {
        showCommentBoxOrLogin();
    }

    @OnClick({R.id.detail_card_like_footer_icon})
    public void onClickOfLikeIcon() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (card != null && mCardFooterPresenter != null) {
                mFooterLikeBtnImageView.setEnabled(false);
                mCardFooterPresenter.toggleLike(card, "Card");
            }
        } else if (listener != null) {
            listener.onNoNetwork();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        listener = (CardFooterFragmentListener) getParentFragment();
        if (listener != null) {
            user = listener.getUser();
            sessionManager = listener.getSessionManager();
            organization = listener.getOrganization();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_footer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCardFooterPresenter != null) {
            mCardFooterPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.post_button)
    public void onPostCommentClick() {
        if (mCardFooterPresenter != null && mACTPostComment != null && mACTPostComment.getText() != null && PresentationUtility.isNonBlank(mACTPostComment.getText().toString()) && user != null && card != null) {
            mCardFooterPresenter.postComment(mACTPostComment.getText().toString().trim(), user.uid, card.id);
            animateHideCommentBox();
        }
    }

    @Override
    public void showUserSuggestions(List<User> users) {
        if (users != null && users.size() > 0) {
            suggestionAdapter.updateUsers(new ArrayList<>(users));
            mUserSuggestionRV.setVisibility(View.VISIBLE);
        } else
            setViewVisibility(mUserSuggestionRV, View.GONE);
    }

    /**
     * Implemented by the parent fragment. onCreate reads the user, session manager and
     * organization from it, and it receives the posted-comment, card-updated and offline
     * callbacks.
     */
    public interface CardFooterFragmentListener {
        @Nullable
        User getUser();

        @Nullable
        SessionManagerService getSessionManager();

        @Nullable
        Organization getOrganization();

        @Nullable
        String getSource();

        void onCommentPosted(Card card, Comment comment);

        void onCardUpdated(@Nullable Card card);

        void onNoNetwork();
    }

    /**
     * Builds a click listener for the tapped user u and passes the viewing user alongside it.
     */
    public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User u) {
        return new UserOnClickListener(context, sessionManager, u, user, null);
    }

    /**
     * Compares card.message, ignoring case, with the authorization error text. An unauthorized
     * card hides the post container even when liking or bookmarking is allowed; otherwise the rule
     * matches updateCommentPostVisibility.
     */
    public void hideIfUnauthorized() {
        if (card != null) {
            // Hide comment post container
            final boolean isUnauthorized = "You are not authorized to access this card".equalsIgnoreCase(card.message);
            mCommentPostContainer.setVisibility((isUnauthorized || !(hasLikeVoters || canBookmark)) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Main entry point; call it after onCreateView so the views are bound. A null card is stored
     * but nothing else runs. The state updates run after the comment box and voter setup, and
     * updateCommentPostVisibility comes after the methods that set hasLikeVoters and canBookmark.
     */
    public void bindCard(final Card card) {
        this.card = card;

        if (this.card != null) {
            setupCommentBox();
            // When the organization's "hide_members_group_list" config is true, the voter row gets
            // no new adapter.
            final boolean hideMembersList = organization != null && organization.configs != null
                    && PresentationUtility.isConfigTrue(organization.configs, "hide_members_group_list");
            if (!hideMembersList) {
                setupVotersList();
            }

            updateVotersEmptyState();
            updateLikeState();
            updateCommentCount();
            updateBookmarkState();
            updateCommentPostVisibility();
            hideIfUnauthorized();

            // If the expandable comment box preference is set, the box opens on this bind and the
            // preference is then cleared, so it opens automatically only once.
            if (PresentationUtility.isExpandableCommentBoxEnabled(context)) {
                showCommentBoxOrLogin();
                PresentationUtility.setExpandableCommentBoxPreference(context, false);
            }
        }
    }
}
