/*
 * Binds one comment into a recycled comment row and wires every tap on that row back to a listener
 * supplied by the hosting list. A caller creates one instance per row with the comment, position
 * and screen type, calls setDependencies, then calls bind; bind reads the current user from the
 * listener and fills the avatar, name, action label, like state, message, time and attachment. The
 * screen type and the hideNested flag decide which controls appear, and a nested
 * CommentListAdapter is built for replies with an inner listener that relays some calls to the
 * outer one. Like taps animate through a spring, send the vote through the listener's Single, and
 * redraw the count and icon from the result. Link taps in the message pass through a web-risk
 * check before they are opened.
 */
package com.galvatro.feature.comment.view.configureComment;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupLinkable;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Per-row configurator: its fields hold the comment and context given at construction, plus the
 * listener, session manager and current user that bind and the click handlers read later, so one
 * instance serves exactly one bound row.
 */
public class ConfigureCommentViewHolder {
    private Context context;
    /**
     * Row index used by the more-option handler; the reply handler in bind uses bind's own
     * position argument instead.
     */
    private int position;
    private Comment comment;
    /**
     * When true the row drops its action label, like controls, nested replies and reply button,
     * and no nested adapter is built.
     */
    private boolean hideNested;
    private String screenType;
    /**
     * Refreshed from the action listener at the start of each bind; stays null if setDependencies
     * was never called, which hides like controls and makes colour lookups fall back to
     * organisation id 0.
     */
    private User currentUser;
    private CommentListAdapterActionListener actionListener;
    private WebRiskMiddleware webRiskMiddleware;
    /**
     * Supplies the spring that scales the like button while it is pressed.
     */
    public ReboundAnimationUtil reboundAnimator = new ReboundAnimationUtil();
    private SessionManagerService sessionManager;

    public ConfigureCommentViewHolder(Context context, int position, Comment comment, boolean hideNested, String screenType) {
        this.context = context;
        this.position = position;
        this.comment = comment;
        this.hideNested = hideNested;
        this.screenType = screenType;
        // A single shared web-risk instance, so every row's link check goes through the same
        // object.
        webRiskMiddleware = WebRiskMiddleware.getInstance();
    }

    /**
     * Must run before bind: without it actionListener stays null, so currentUser is never loaded
     * and taps on the name, the reply button or the like button while offline have no listener to
     * reach.
     */
    public void setDependencies(CommentListAdapterActionListener commentListAdapterActionListener,
                                SessionManagerService sessionManager) {
        this.actionListener = commentListAdapterActionListener;
        this.sessionManager = sessionManager;
    }

    private void navigateToProfile(Context context, int id, boolean isCurrentUser, String screenType) {
        ProfileNavigator.openProfileV5(context, id, isCurrentUser, screenType);
    }

    /**
     * Touches the views only when the user may like content; otherwise their previous state is
     * left. Example: votesCount 3 formats mLikeValue with 3 and shows it, while 0 or a negative
     * count sets an empty string and hides the label.
     */
    private void updateLikeCount(int votesCount, CommentViewHolder holder) {
        if (UserPermissionUtil.canLikeContent(this.currentUser)) {
            holder.mLikes.setText(votesCount > 0 ? String.format(holder.mLikeValue, votesCount) : "");
            holder.mLikes.setVisibility(votesCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The filled icon is tinted with the organisation's primary colour, parsed from the stored
     * preference for the user's organisation (id 0 without a user); the empty icon gets the
     * holder's default like colour.
     */
    private void updateLikeIcon(boolean isUpvoted, CommentViewHolder holder) {
        if (isUpvoted) {
            holder.mPostLike.setImageDrawable(holder.mDrawableLikeFilled);
            holder.mPostLike.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context,
                    null != currentUser ? currentUser.organizationId : 0)));
        } else {
            holder.mPostLike.setImageDrawable(holder.mDrawableLike);
            holder.mPostLike.setColorFilter(holder.mLikeColor);
        }
    }

    /**
     * Fills the row in a fixed order: author, screen-type layout, action label and nested replies,
     * message, time, attachment, menu visibility, then the like, group, reply and link listeners.
     * Nothing happens when comment is null, so a row bound that way keeps the views of its
     * previous use.
     */
    public void bind(CommentViewHolder holder, int position) {
        if (comment != null) {

            // Read on each bind so permission checks and colours follow the listener's current
            // user rather than a copy from construction.
            if (this.actionListener != null) {
                this.currentUser = this.actionListener.getUser();
            }

            // Avatar, name and profile clicks are set only when the author has a name. Otherwise
            // they are cleared so the recycled views do not keep the previous row's content.
            if (comment.user != null && comment.user.name != null) {
                String userAvatarUrl = ImageUtil.getUserAvatarUrl(comment.user);
                ImageUtil.getInstance().loadImage(context, userAvatarUrl, holder.mProfileIcon, true, currentUser);
                holder.mProfileName.setText(comment.user.name);
                holder.mProfileName.setOnClickListener(v -> onProfileNameClick(v));

                holder.mProfileIcon.setOnClickListener(v-> onProfileIconClick(v));
            } else {
                holder.mProfileIcon.setImageDrawable(null);
                holder.mProfileName.setText("");
                holder.mProfileName.setOnClickListener(null);
                holder.mProfileIcon.setOnClickListener(null);
            }

            // Baseline visibility from permission; the live-stream and hideNested branches below
            // may hide the button again.
            holder.mPostLike.setVisibility(UserPermissionUtil.canLikeContent(currentUser) ? View.VISIBLE : View.GONE);

            // Group details shows the reply button in the organisation colour; every other screen
            // type hides or rearranges it in the branches that follow.
            if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                holder.mReplyView.setVisibility(View.VISIBLE);
                holder.mReplyView.setText(holder.mGroupFeedReplyString);
                holder.mReplyView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context,
                        null != currentUser ? currentUser.organizationId : 0)));
            } else if ("live_stream_screen".equalsIgnoreCase(screenType)) {
                // Live stream rows get compact padding and lose all interaction controls; only
                // items of type Comment keep the author name, and other types get top padding on
                // the message instead.
                holder.mCommentParentLayout.setPadding(holder.mdimen_16dp, holder.mdimen_5dp, holder.mdimen_16dp, 0);
                if ("Comment".equalsIgnoreCase(comment.type)) {
                    holder.mProfileName.setVisibility(View.VISIBLE);
                } else {
                    holder.mCardCommentMessage.setPadding(0, holder.mdimen_8dp, 0, 0);
                    holder.mProfileName.setVisibility(View.GONE);
                }
                holder.mFeedCommentAction.setVisibility(View.GONE);
                holder.mPostLike.setVisibility(View.GONE);
                holder.mLikes.setVisibility(View.GONE);
                holder.commentMoreOption.setVisibility(View.GONE);
                holder.mNestedRv.setVisibility(View.GONE);
                holder.mReplyView.setVisibility(View.GONE);
            } else if ("bookmark_pathway_screen".equalsIgnoreCase(screenType) || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType)) {
                // Pathway bookmark and pathway preview screens hide the whole like and delete
                // strip while leaving the reply button as it was.
                holder.mLikeDeleteParentLayout.setVisibility(View.GONE);
            } else {
                holder.mReplyView.setVisibility(View.GONE);
            }

            // Maps the comment's action to a label, compared ignoring case. Example: action upvote
            // gives mLikedString, created_pathway gives mCreatedString, and any unmatched or null
            // action leaves the label empty.
            String comment_action = null;
            if (!hideNested) {

                if ("Comment".equalsIgnoreCase(comment.action)) {
                    comment_action = holder.mCommentedString;
                } else if ("upvote".equalsIgnoreCase(comment.action)) {
                    comment_action = holder.mLikedString;
                } else if ("created_card".equalsIgnoreCase(comment.action)
                        || "created_pathway".equalsIgnoreCase(comment.action)
                        || "created_livestream".equalsIgnoreCase(comment.action)) {
                    comment_action = holder.mCreatedString;
                } else if ("smartbite_completed".equalsIgnoreCase(comment.action)) {
                    comment_action = holder.mCompletedString;
                }
                holder.mFeedCommentAction.setText(comment_action != null ? comment_action : "");

                updateLikeIcon(comment.upVoted, holder);
                updateLikeCount(comment.votesCount, holder);

                // A new layout manager and adapter are built on every bind, so a recycled row
                // never shows the previous comment's replies; the adapter gets this row's inner
                // listener, not the outer one.
                WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this.context);
                holder.mNestedRv.setLayoutManager(manager);
                CommentListAdapter adapter = new CommentListAdapter(this.context, holder.mNestedRv, comment.id, comment.comments, true, screenType);
                adapter.setActionListener(adapterListener);
                holder.mNestedRv.setAdapter(adapter);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // when nesting is hidden.
                holder.mFeedCommentAction.setVisibility(View.INVISIBLE);
                holder.mPostLike.setVisibility(View.GONE);
                holder.mLikes.setVisibility(View.GONE);
                holder.mNestedRv.setVisibility(View.GONE);
                holder.mReplyView.setVisibility(View.GONE);
            }

            holder.commentMoreOption.setOnClickListener(v -> onMoreOptionClick(v));

            // Resets the expandable message to its collapsed state for the newly bound comment.
            holder.mCardCommentMessage.collapsed = true;

            // Night mode switches link colour to the green shade; in day mode the view's existing
            // link colour is kept.
            if (ThemeHelper.isNightModeActive(this.context)) {
                holder.mCardCommentMessage.setLinkTextColor(holder.mGreenShadeColor);
            }

            setMentionText(comment.message, holder.mCardCommentMessage, comment.mentions);

            // createdAt is parsed with a UTC-style pattern holding milliseconds and a literal Z,
            // then shown as relative time.
            String timeStr = DateTimeUtil.timeAgo(context, comment.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            holder.mCardTime.setText(timeStr);

            // Only the first file resource is shown, and only when it has a URL; otherwise the
            // image view is hidden.
            if (null != comment.fileResources && comment.fileResources.size() > 0 && null != comment.fileResources.get(0).fileUrl) {
                String filePath = PresentationUtility.addHttpsPrefix(comment.fileResources.get(0).fileUrl);
                ImageUtil.getInstance().loadImage(this.context, filePath,
                        holder.mImageAttachmentView, false, currentUser);
                holder.mImageAttachmentView.setVisibility(View.VISIBLE);
                holder.mImageAttachmentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != filePath) {
                            // The tapped image opens with the message as caption; a null or
                            // whitespace-only message falls back to the holder's generic comments
                            // text.
                            String captionMessage = (null != comment.message && !comment.message.trim().isEmpty()) ?
                                    comment.message : holder.mCommentsText;
                            if (null != captionMessage) {
                                ImageUtil.getInstance().openProfilePicture(context, filePath, captionMessage,
                                        comment.user, false, false);
                            }
                        }
                    }
                });
            } else {
                holder.mImageAttachmentView.setVisibility(View.GONE);
            }

            updateMoreOptionVisibility(holder);

            // The spring's values are applied to both scale axes of the like button, giving a
            // uniform press effect.
            OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                @Override
                public void onValueChanged(double value) {
                    holder.mPostLike.setScaleX((float) value);
                    holder.mPostLike.setScaleY((float) value);
                }
            };
            reboundAnimator.mapSpringValue(0.0, 1.0, 1.0, 0.2, onSpringUpdate);
            holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
                // Captured once when the listener is created, so every touch on this row drives
                // the same spring.
                private Spring spring = reboundAnimator.getSpring();

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Offline touches do not vote or animate; each touch event only asks the
                    // listener to refresh and is consumed.
                    if (!SystemUtil.hasInternetConnection(context)) {
                        actionListener.refreshComments();
                    } else {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1f);
                                break;
                            case MotionEvent.ACTION_UP:
                                // Fires the view's click handling before the vote so accessibility
                                // click events still occur.
                                view.performClick();

                                // Group details posts vote against the activity-stream item; every
                                // other screen votes on the comment.
                                String linkableType = "group_details_screen_type".equalsIgnoreCase(screenType) ? "ActivityStream" : "Comment";
                                // The button stays disabled until the Single resolves, which
                                // blocks a second vote while one is in flight; both callbacks
                                // enable it again.
                                holder.mPostLike.setEnabled(false);
                                String id = String.valueOf(comment.id);
                                if (actionListener != null) {
                                    holder.mLikes.setVisibility(UserPermissionUtil.canLikeContent(currentUser) ? View.VISIBLE : View.GONE);
                                    // The request asks for the opposite of the stored state; the
                                    // stored state changes only on success.
                                    final boolean isUpvoted = !comment.upVoted;

                                    // A null Single means no vote is sent, as with the inner
                                    // listener of nested replies, and the button then remains
                                    // disabled.
                                    if (actionListener.postComment(id, linkableType, isUpvoted) != null) {
                                        actionListener.postComment(id, linkableType, isUpvoted)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new SingleSubscriber<ResponseResult>() {
                                                    @Override
                                                    public void onSuccess(ResponseResult responseResult) {
                                                        holder.mPostLike.setEnabled(true);
                                                        // The count is adjusted locally instead of read from
                                                        // the response. Example: not upvoted with 4 votes
                                                        // becomes upvoted with 5; undoing from 5 gives 4.
                                                        comment.upVoted = isUpvoted;
                                                        comment.votesCount = comment.upVoted ? (comment.votesCount + 1) : (comment.votesCount - 1);
                                                        updateLikeCount(comment.votesCount, holder);
                                                        updateLikeIcon(isUpvoted, holder);

                                                        if (actionListener != null) {
                                                            // Tells the host the comment changed so it can sync
                                                            // its own copy of the like state.
                                                            actionListener.onCommentSelected(comment);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable error) {
                                                        holder.mPostLike.setEnabled(true);
                                                        // The error path keeps the stored state and redraws
                                                        // it, so the icon and count stay as they were before
                                                        // the rejected vote.
                                                        updateLikeCount(comment.votesCount, holder);
                                                        updateLikeIcon(comment.upVoted, holder);
                                                        // Errors are logged only after settings have loaded.
                                                        if (EdDataConstant.hasLoadedSettings) {
                                                            Timber.e("onError =====>>>>> " + error.getMessage());
                                                        }
                                                    }
                                                });
                                    }
                                }
                                // Release returns the spring to its rest value whether or not a
                                // vote was sent.
                                spring.setEndValue(0f);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                spring.setEndValue(0f);
                                break;
                            default:
                                // Other actions such as move are consumed without changing the
                                // spring.
                                return true;
                        }
                    }
                    return true;
                }
            });
            // Taps on the group feed area open cards only; see onGroupFeedClick.
            holder.mGroupFeedLayout.setOnClickListener(v -> onGroupFeedClick(v));

            // Repeats the attachment load and replaces the click listener set above with
            // onAttachmentClick, which opens the same viewer; the view is hidden when the https
            // prefixing yields null.
            if (null != comment.fileResources && comment.fileResources.size() > 0 && null != comment.fileResources.get(0).fileUrl) {
                String filePath = PresentationUtility.addHttpsPrefix(comment.fileResources.get(0).fileUrl);
                if (null != filePath) {
                    ImageUtil.getInstance().loadImage(this.context, filePath,
                            holder.mImageAttachmentView, false, currentUser);
                    holder.mImageAttachmentView.setVisibility(View.VISIBLE);
                    holder.mImageAttachmentView.setOnClickListener(v -> onAttachmentClick(holder, filePath, v));
                } else {
                    holder.mImageAttachmentView.setVisibility(View.GONE);
                }
            }
            // Reply taps report bind's position argument and the comment id through
            // setCommentLiked.
            holder.mReplyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.setCommentLiked(position, comment.id);
                }
            });
           // Links in the message are not opened directly; each goes through the web-risk check.
           holder.mCardCommentMessage.setOnLinkClickListener(link -> checkLinkSafety(link));
        }
    }

    /**
     * Decides whether the overflow menu shows. Team-linked comments always show it. Otherwise it
     * shows when the user can moderate (may delete this comment or is admin) or can report
     * (reporting enabled or admin, and not the author), and never on live stream. Example: a
     * non-admin author without delete rights in an organisation with reporting enabled sees no
     * menu.
     */
    private void updateMoreOptionVisibility(CommentViewHolder holder) {
        boolean isCurrentUserCommenter = null != currentUser && null != comment && null != comment.user && comment.user.uid == currentUser.uid;
        boolean canModerateComments = actionListener != null && (PresentationUtility.canDeleteComment(currentUser, comment, actionListener.getCard()) || UserPermissionUtil.isAdmin(currentUser));
        boolean canReportCommentContent = actionListener != null && actionListener.getOrganization() != null && (actionListener.getOrganization().isContentReportingEnabled || UserPermissionUtil.isAdmin(currentUser))
                && !isCurrentUserCommenter;
        if (!(comment != null && comment.linkable != null && "team".equalsIgnoreCase(comment.linkable.type))) {
            if ((!canModerateComments && !canReportCommentContent) || "live_stream_screen".equalsIgnoreCase(screenType)) {
                holder.commentMoreOption.setVisibility(View.GONE);
            } else {
                holder.commentMoreOption.setVisibility(View.VISIBLE);
            }
        } else {
            holder.commentMoreOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pathway bookmark and preview screens ignore the tap; live stream hands the author to the
     * listener; other screens open the author's profile through UserOnClickListener.
     */
    private void onProfileNameClick(View v) {
        if (!"bookmark_pathway_screen".equalsIgnoreCase(screenType) &&
                !"screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType) && null != actionListener) {
            if ("live_stream_screen".equalsIgnoreCase(screenType)) {
                actionListener.onUserSelected(comment.user);
            } else {
                UserOnClickListener userOnClickListener = new UserOnClickListener(context, actionListener.getSessionManager(),
                        comment.user, currentUser, null);
                userOnClickListener.onClick(v);
            }
        }
    }

    /**
     * Same rules as a name tap, so the avatar and the name lead to the same place.
     */
    private void onProfileIconClick(View v) {
        if (!"bookmark_pathway_screen".equalsIgnoreCase(screenType) &&
                !"screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType) && null != actionListener) {
            if ("live_stream_screen".equalsIgnoreCase(screenType)) {
                actionListener.onUserSelected(comment.user);
            } else {
                UserOnClickListener userOnClickListener = new UserOnClickListener(context, actionListener.getSessionManager(),
                        comment.user, currentUser, null);
                userOnClickListener.onClick(v);
            }
        }
    }


    /**
     * Passes the comment and this row's stored position to onReplyAdded on the listener.
     */
    private void onMoreOptionClick(View view) {
        if (actionListener != null) {
            actionListener.onReplyAdded(comment, position);
        }
    }

    /**
     * Only a linkable of type Card reacts, passing its id with the notification screen type; other
     * types and a missing linkable do nothing.
     */
    private void onGroupFeedClick(View v) {
        GroupLinkable linkable = comment.linkable;
        if (actionListener != null && linkable != null) {
            if ("Card".equalsIgnoreCase(linkable.type))
                actionListener.onReplyRemoved(linkable.id, "notification_screen_type");
        }
    }

    /**
     * Caption rule matches the image listener in bind: the message unless it is null or blank,
     * else the generic comments text.
     */
    private void onAttachmentClick(CommentViewHolder holder, String filePath, View v) {
        String captionMessage = (null != comment.message && !comment.message.trim().isEmpty()) ?
                comment.message : holder.mCommentsText;
        if (null != captionMessage)
            ImageUtil.getInstance().openProfilePicture(context, filePath, captionMessage,
                    comment.user, false, false);
    }

    /**
     * Unsafe links are dropped without feedback. A safe link goes to the listener when one is set,
     * otherwise straight to the redirect with the user's organisation id.
     */
    private void onLinkCheckResult(int userOrgId, String link, boolean isSafe){
        if(isSafe){
            if(actionListener != null){
                actionListener.onReportComment(userOrgId, link);
            } else {
                PresentationUtility.redirectLink(context, link, null, userOrgId);
            }
        }
    }


    /**
     * Disposes any check still running before starting a new one, so only the latest tapped link
     * gets a result; without the middleware the link opens at once.
     */
    private void checkLinkSafety(String link) {
        int userOrgId = currentUser != null ? currentUser.organizationId : 0;
        if (webRiskMiddleware != null) {
            webRiskMiddleware.dispose();
            webRiskMiddleware.checkMalwareLink(context, userOrgId, link, isSafe -> onLinkCheckResult(userOrgId, link, isSafe));
        } else {
            PresentationUtility.redirectLink(context, link, null, userOrgId);
        }
    }

    /**
     * Listener given to the nested reply adapter. It supplies this row's current user and session
     * manager, forwards card, organisation and reply-added calls to the outer listener, opens
     * profiles itself, and returns a null Single for votes, so nested rows send no like request.
     */
    private CommentListAdapterActionListener adapterListener = new CommentListAdapterActionListener() {
        @Override
        public User getUser() {
            return currentUser;
        }

        @Override
        public Card getCard() {
            return actionListener != null ? actionListener.getCard() : null;
        }

        @Override
        public void onReplyAdded(Comment comment, int position) {
            if (actionListener != null)
                actionListener.onReplyAdded(comment, position);
        }

        @Override
        public void onReplyRemoved(int id, String screenType) {

        }


        @Override
        public void onCommentRemoved(String commentId) {

        }

        @Override
        public Single postComment(String id, String type, boolean isUpvoted) {
            return null;
        }


        @Override
        public void onCommentSelected(Comment comment) {
        }

        @Override
        public void setCommentLiked(int id, int commentId) {

        }

        @Override
        public void onUserSelected(User user) {
            // Opens the selected user's profile, marking whether it is the current user, with the
            // group details screen type regardless of this row's screen type.
            navigateToProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), "group_details_screen_type");
        }


        @Override
        public void onReportComment(int userOrgId, String link) {
        }

        @Override
        public void refreshComments() {

        }

        @Override
        public Organization getOrganization() {
            return actionListener != null ? actionListener.getOrganization() : null;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }
    };

    /**
     * Clickable span carrying the mentioned user; it is inner so it can reach the row's context,
     * listener and current user when tapped.
     */
    public class MyClickableSpan extends ClickableSpan {

        private User user;

        public void setUser(User user) {
            this.user = user;
        }


        @Override
        public void onClick(View v) {
            // Does nothing until setUser has run and while the listener is missing, so spans on a
            // row without dependencies stay inert.
            if (actionListener != null && user != null && v != null) {
                UserOnClickListener userOnClickListener = new UserOnClickListener(context, actionListener.getSessionManager(),
                        user, currentUser, null);
                userOnClickListener.onClick(v);
            }
        }
    }


    // Replaces mention handles with user names and makes each name clickable
    private void setMentionText(String commentMessage, AppCompatTextView commentView, List<User> userList) {

        // With mentions, the HTML is flattened to plain text, each handle is replaced by the
        // user's name, and every occurrence of each name gets a span; without mentions the HTML is
        // rendered with its own formatting. Example: "hi @ann" with handle @ann and name Ann
        // becomes "hi Ann" with a span over positions 3 to 6.
        if (commentMessage != null && commentView != null) {
            if (userList != null && userList.size() > 0) {

                String commentHtmlText = Html.fromHtml(commentMessage).toString();
                for (User user : userList) {
                    commentHtmlText = commentHtmlText.replace(user.handle, user.name);
                }

                SpannableString spannableString = new SpannableString(commentHtmlText);
                for (User user : userList) {
                    int start = 0, end = 0;
                    // Each search starts at the end of the previous match, so repeated names each
                    // get their own span.
                    while (start != -1 && !user.name.isEmpty()) {
                        start = commentHtmlText.indexOf(user.name, end);
                        if (start != -1) {
                            end = start + user.name.length();

                            // Guards against an empty name: with length 0, start equals end, and
                            // no zero-width span is set. Empty names are skipped by the loop
                            // condition, so the scan cannot stall.
                            if (start < end) {
                                MyClickableSpan mentionSpan = new MyClickableSpan();
                                mentionSpan.setUser(user);
                                spannableString.setSpan(mentionSpan, start, end, 0);
                            }
                        }
                    }
                }
                // The link movement method is needed for ClickableSpan taps to reach onClick;
                // without it the names would look plain and ignore touches.
                commentView.setLinksClickable(true);
                commentView.setMovementMethod(LinkMovementMethod.getInstance());
                commentView.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                commentView.setText(Html.fromHtml(commentMessage));
            }
        }
    }
}
