/*
 * A RecyclerView adapter that lists a user's assignments as two-sided cards: the front shows the
 * assigned card's image, title, assignor and due, started or completed status, and the back shows
 * the assignment's message. getItemViewType maps each assignment's assignableType and card or
 * template type to a view type, onCreateViewHolder inflates the matching row, and onBindViewHolder
 * fills card rows through bindAssignmentViewHolder. Flip state lives on each Assignment and in a
 * static list of flipped ids, and it is re-applied without animation on every bind. A scroll
 * listener attached in the constructor asks the OnLoadMoreListener for more rows near the end, and
 * taps go to the OnAssignmentItemClickListener, which must be set before rows can be tapped.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AssignTeam;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userAssignmentList.view.OnLoadMoreListener;
import com.galvatro.feature.userAssignmentList.view.viewholder.UserAssignmentViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.EasyFlipView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class UserAssignmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; the ten card types share the flip layout,
     * PROGRESS (10) gets the load-more spinner row, and -5 marks rows with no matching layout.
     */
    public static final int VIEW_TYPE_VIDEO_STREAM = 1;
    public static final int VIEW_TYPE_PACK = 2;
    public static final int VIEW_TYPE_POLL = 3;
    public static final int VIEW_TYPE_TEXT = 4;
    public static final int VIEW_TYPE_IMAGE = 5;
    public static final int VIEW_TYPE_LINK = 6;
    public static final int VIEW_TYPE_VIDEO = 7;
    public static final int VIEW_TYPE_FILE = 8;
    public static final int VIEW_TYPE_AUDIO = 9;
    public static final int VIEW_TYPE_PROGRESS = 10;
    public static final int VIEW_TYPE_QUIZ = 11;
    /**
     * Static, so every adapter instance shares it and it outlives any one adapter.
     * updateFlippedIds keeps each id at most once, and isFlipped compares ids ignoring case.
     */
    public static List<String> flippedAssignmentIds = new ArrayList<>();
    /**
     * Public, so callers can set it directly or through setLoadMoreListener. The scroll listener
     * calls it on every scroll event while the end is near, so one page can be requested several
     * times.
     */
    public OnLoadMoreListener loadMoreListener;
    private Context context;
    private User user;
    private List<Assignment> assignments;
    private Organization organization;
    /**
     * Overwritten by bindAssignorInfo with the teams of whichever assignment was bound last, so it
     * reflects the most recent bind rather than any fixed row.
     */
    private List<AssignTeam> teams = new ArrayList<>();
    /**
     * Stays null unless the RecyclerView already uses a WrapContentLinearLayoutManager when the
     * adapter is built; the scroll listener reads it on every scroll.
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Distance from the end at which the next page is requested. With 20 items and a threshold of
     * 2, a last visible position of 18 triggers onLoadMore, since 20 <= 18 + 2.
     */
    private int loadMoreThreshold = 2;
    /**
     * Running sum of vertical scroll deltas since creation or the last setScrollOffset; scrolling
     * down adds a positive dy, and scrolling up subtracts.
     */
    private int scrollOffset = 0;
    private OnAssignmentItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    /**
     * Both of these are refreshed from the layout manager on each scroll event and are also
     * exposed through the static accessors below.
     */
    private int totalItemCount;
    private int lastVisiblePosition;

    /**
     * The assignment list is kept by reference, not copied, so the add, remove and clear methods
     * below also change the caller's list. The scroll listener needs only the recyclerView and
     * layoutManager, which are set before it is attached.
     */
    public UserAssignmentListAdapter(Context context, RecyclerView recyclerView, List<Assignment> assignmentList, User user, Organization organization) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        setupScrollListener();
        this.assignments = assignmentList;
        this.user = user;
        this.organization = organization;
    }

    /**
     * Stores the new side on the assignment, animates the flip over 700 ms, and mirrors the state
     * in the static id list so the side survives rebinding. flipTheView is called without a target
     * side, in the same way syncFlipState uses it to go from front to back or from back to front.
     */
    private void applyFlipState(UserAssignmentViewHolder holder, Assignment assignment, boolean status) {
        assignment.isFlipped = status;
        holder.mEasyFlipView.setFlipDuration(700);
        holder.mEasyFlipView.flipTheView();
        updateFlippedIds(status, assignment);
    }

    /**
     * Reports the row position, then opens the assigned content. getAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) once the holder's row has been removed.
     */
    private void onTitleClick(UserAssignmentViewHolder holder, Assignment assignment, View v) {
        itemClickListener.onAssignmentAction(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    /**
     * Same action as a title tap, wired to the whole row.
     */
    private void onItemClick(UserAssignmentViewHolder holder, Assignment assignment, View v) {
        itemClickListener.onAssignmentAction(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    /**
     * The back side takes the front's height before turning, so the message side fills the same
     * space. By now the row has been laid out, so this call gets a real height.
     */
    private void onViewMessageClick(UserAssignmentViewHolder holder, Assignment assignment, View v) {
        syncBackSideHeight(holder);
        applyFlipState(holder, assignment, true);
    }

    /**
     * Turns to the front and removes the id from the flipped list.
     */
    private void onCloseMessageClick(UserAssignmentViewHolder holder, Assignment assignment, View v) {
        applyFlipState(holder, assignment, false);
    }

    /**
     * A tap on the message text on the back side opens the content, the same as a tap on the
     * front.
     */
    private void onMessageClick(UserAssignmentViewHolder holder, Assignment assignment, View v) {
        itemClickListener.onAssignmentAction(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    private void setTextWithMentions(String message, AppCompatTextView textView, Card sourceCard) {
        if (message != null && textView != null) {
            if (sourceCard == null || sourceCard.mentions == null || sourceCard.mentions.size() <= 0) {
                setTextViewHtml(textView, message, sourceCard);
            } else {
                // Handles are searched for in the visible text, not in the markup. The span
                // offsets are then taken from this plain string and applied to the text parsed
                // from it again as HTML.
                String originalMessage = Html.fromHtml(message).toString();
                for (User user : sourceCard.mentions) {
                    originalMessage = originalMessage.replace(user.handle, user.name);
                }
                SpannableString spannableString = new SpannableString(Html.fromHtml(originalMessage));
                for (User user : sourceCard.mentions) {
                    int start = 0;
                    int end = 0;
                    while (start != -1 && !user.name.isEmpty()) {
                        // Searching from the end of the last match finds every occurrence of the
                        // name. An empty name is skipped by the loop condition, since it would
                        // match at the same index forever.
                        start = originalMessage.indexOf(user.name, end);
                        if (start != -1) {
                            end = start + user.name.length();
                            // start < end holds whenever the name is non-empty. setSpan throws
                            // when an index goes past the spannable's length; the catch absorbs
                            // that and logs only once settings have loaded.
                            if (start < end) {
                                try {
                                    spannableString.setSpan(new MyClickableSpan(user), start, end, 0);
                                } catch (Exception e) {
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Exception Caught in ==>> " + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
                // LinkMovementMethod is what lets the ClickableSpans receive taps.
                textView.setLinksClickable(true);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * A course card with a resource group opens as a course and returns early. Otherwise a card or
     * video stream with a non-empty assignable id opens by that id, and any other assignable type
     * does nothing. For example, cardType "Course" with a null resourceGroup falls through and
     * opens by id when assignableType is "card".
     */
    private void openAssignable(Assignment assignment) {
        if (assignment.assignable != null && assignment.assignable.cardType != null && assignment.assignable.cardType.toLowerCase(Locale.US).equalsIgnoreCase("course")) {
            if (assignment.assignable.resourceGroup != null) {
                itemClickListener.openCourse(assignment.assignable.resourceGroup, EdPresentationConstant.ScreenType.USER_ASSIGNMENT);
                return;
            }
        }
        if (assignment.assignable != null && assignment.assignable.id != null &&
                assignment.assignable.id.length() > 0 &&
                assignment.assignableType.toLowerCase(Locale.US).equalsIgnoreCase("card")) {
            itemClickListener.openCard(assignment.assignable.id);

        } else if (assignment.assignable != null && assignment.assignable.id != null &&
                assignment.assignable.id.length() > 0 &&
                assignment.assignableType.toLowerCase(Locale.US).equalsIgnoreCase("videoStream".toLowerCase(Locale.US))) { //Video Stream

            itemClickListener.openCard(assignment.assignable.id);
        }

    }

    /**
     * Recycled holders keep the side they last showed. This snaps them to the assignment's
     * isFlipped with zero duration so no animation plays while scrolling. An id in the flipped
     * list counts as flipped.
     */
    private void syncFlipState(UserAssignmentViewHolder holder, Assignment assignment) {
        // This line only ever turns isFlipped on: a false value is raised from the id list, and a
        // true value is never cleared here.
        assignment.isFlipped = assignment.isFlipped || isFlipped(assignment);
        if (holder.mEasyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE &&
                assignment.isFlipped) {
            holder.mEasyFlipView.setFlipDuration(0);
            holder.mEasyFlipView.flipTheView();
        } else if (holder.mEasyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE &&
                !assignment.isFlipped) {
            holder.mEasyFlipView.setFlipDuration(0);
            holder.mEasyFlipView.flipTheView();
        }
    }

    // This will sync backside height with front side height.
    private void syncBackSideHeight(UserAssignmentViewHolder holder) {
        // Copies the front's current height. A freshly created holder has not been laid out, so
        // getHeight returns 0 on its first bind. The layout params are changed in place and apply
        // on the next layout pass.
        if (holder.mBackSideLayout.getLayoutParams() != null && holder.mFrontSideLayout != null) {
            holder.mBackSideLayout.getLayoutParams().height = holder.mFrontSideLayout.getHeight();
        }
    }

    /**
     * Picks which overlay button to show, loads the card image or a tinted placeholder, then sets
     * the tag text and the type and duration labels. Each visibility is set in both branches so a
     * recycled holder does not keep the previous row's state.
     */
    private void bindAssignableImage(Assignment assignment, UserAssignmentViewHolder holder) {
        if (assignment != null && assignment.assignable != null) {
            // A card type of "video_stream" or a template type of "video" both count as video.
            // Among these, only a stream with status "upcoming" shows the schedule button instead
            // of play.
            if ("video_stream".equalsIgnoreCase(assignment.assignable.cardType) || "video".equalsIgnoreCase(assignment.assignable.templateType)) {
                if (assignment.assignable.videoStream != null && "upcoming".equalsIgnoreCase(assignment.assignable.videoStream.status)) {
                    holder.mSmartBiteImageScheduleStreamButton.setVisibility(View.VISIBLE);
                    holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
                } else {
                    holder.mSmartBiteImageScheduleStreamButton.setVisibility(View.GONE);
                    holder.mSmartBiteImagePlayButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mSmartBiteImageScheduleStreamButton.setVisibility(View.GONE);
                holder.mSmartBiteImagePlayButton.setVisibility(View.GONE);
            }

            // With no image URL, a rectangle tinted with the card-type colour stands in for the
            // image, and the type's default icon appears over it when one exists.
            String imageUrl = ImageUtil.getCardImageUrl(assignment.assignable);
            if (imageUrl != null) {
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mAssignSmartbiteImage, false, user);
                holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);

            } else {
                Drawable background = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
                if (background != null) {
                    // MULTIPLY mode multiplies the drawable's pixels by the card-type colour,
                    // which tints the shape.
                    background.setColorFilter(new PorterDuffColorFilter(CardTypeUtil.getCardTypeColor(context, assignment.assignable), PorterDuff.Mode.MULTIPLY));
                    holder.mAssignSmartbiteImage.setImageDrawable(background);
                }
                Drawable cardTypeDrawableId = CardTypeUtil.getCardTypeDefaultIcon(context, assignment.assignable);
                if (cardTypeDrawableId != null) {
                    holder.mCardTypeDefaultPlaceHolder.setImageDrawable(cardTypeDrawableId);
                    holder.mCardTypeDefaultPlaceHolder.setVisibility(View.VISIBLE);

                } else {
                    holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
                }
            }

            holder.mAssignSmartbiteImage.setClipToOutline(true);
            String tag = CardTypeUtil.getCardTypeLabel(context, assignment.assignable, organization);
            if (tag != null) {
                // Prefixes the label with the holder's assigned-you text, separated by a single
                // space.
                holder.mTag.setText(holder.mAssignedYou + " " + tag);
                holder.mTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTag.setVisibility(View.GONE);
            }
            // Labels are bound only when a listener exists, since bindCardLabels takes the
            // organization from the listener.
            if (itemClickListener != null) {
                bindCardLabels(holder, assignment.assignable, itemClickListener);
            }
        }
    }

    /**
     * The check runs on every onScrolled call. The totalItemCount > 0 guard matters for an empty
     * list: there lastVisiblePosition is -1, and 0 <= -1 + 2 would otherwise request a page.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount > 0 && totalItemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * A due time before now shows the overdue label, with the date in red. Otherwise the due label
     * shows, with the date in black. Both cases show the formatted due date, and both views are
     * made visible.
     */
    private void bindDueStatus(UserAssignmentViewHolder holder, Assignment assignment) {
        if (DateTimeUtil.isUtcDateBeforeNow(assignment.dueAt)) {
            holder.mAssignSmartbiteStatus.setText(holder.mOverdueStr);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mRedColor);
        } else {
            holder.mAssignSmartbiteStatus.setText(holder.mAssignmentDueAtOnText);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
        }
        // The pattern describes how dueAt is stored: ISO-8601 with milliseconds and a literal 'Z'.
        String dueStatusTxt = DateTimeUtil.formatDisplayDateFromTimestamp
                (assignment.dueAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        holder.mAssignSmartbiteDueStatus.setText(dueStatusTxt);
        holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
        holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The name and avatar come from the first of these that applies: the assignor; the card's
     * author when the author's name is non-blank; or the content source's display name and logo.
     * If none applies, both are hidden. With an assignor, the icon shows even when the name is
     * blank.
     */
    private void bindAssignorInfo(Assignment assignment, UserAssignmentViewHolder holder) {
        if (assignment != null) {
            // Replaces the adapter-wide teams field on every bind.
            teams = assignment.teams;
            if (assignment.assignor != null) {
                if (PresentationUtility.isNonBlank(assignment.assignor.name)) {
                    holder.mName.setText(assignment.assignor.name);
                    holder.mName.setVisibility(View.VISIBLE);
                } else {
                    holder.mName.setVisibility(View.GONE);
                }
                holder.mProfileIcon.setVisibility(View.VISIBLE);
                String assignorAvatar = ImageUtil.getUserImageUrl(assignment.assignor);
                ImageUtil.getInstance().loadImage(context, assignorAvatar, holder.mProfileIcon, true, user);
            } else if (assignment.assignable != null && assignment.assignable.author != null &&
                    PresentationUtility.isNonBlank(assignment.assignable.author.name)) {
                holder.mName.setText(assignment.assignable.author.name);
                holder.mName.setVisibility(View.VISIBLE);
                holder.mProfileIcon.setVisibility(View.VISIBLE);
                String assignorAvatar = ImageUtil.getUserImageUrl(assignment.assignable.author);
                ImageUtil.getInstance().loadImage(context, assignorAvatar, holder.mProfileIcon, true, user);
            } else if (assignment.assignable != null && PresentationUtility.isNonBlank(assignment.assignable.eclSourceDisplayName)) {
                holder.mName.setText(assignment.assignable.eclSourceDisplayName);
                holder.mName.setVisibility(View.VISIBLE);
                holder.mProfileIcon.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(context, assignment.assignable.eclSourceLogoUrl, holder.mProfileIcon, true, user);
            } else {
                holder.mProfileIcon.setVisibility(View.GONE);
                holder.mName.setVisibility(View.GONE);
            }

            if (PresentationUtility.isNonBlank(assignment.message)) {
                // The back side's text is replaced only when there is a message. When there is
                // none, the view-message link is hidden and the text view keeps whatever it held
                // before.
                holder.mMessageTextView.setText(Html.fromHtml(assignment.message));
                holder.mViewMessageTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mViewMessageTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessors expose the adapter's private fields to code that holds an adapter
     * reference. Each setter returns the value it wrote.
     */
    public static int getTotalItemCount(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.totalItemCount;
    }

    public static WrapContentLinearLayoutManager getLayoutManager(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.layoutManager;
    }

    /**
     * Get the Last Visible Position
     */
    public static int getLastVisiblePosition(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.lastVisiblePosition;
    }

    public static int getLoadMoreThreshold(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.loadMoreThreshold;
    }

    public static int getScrollOffset(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.scrollOffset;
    }

    /**
     * Changes only the counter that onScrolled adds to; it does not scroll the list.
     */
    public static int setScrollOffset(UserAssignmentListAdapter userAssignmentListAdapter, int i) {
        userAssignmentListAdapter.scrollOffset = i;
        return i;
    }

    public static int setTotalItemCount(UserAssignmentListAdapter userAssignmentListAdapter, int i) {
        userAssignmentListAdapter.totalItemCount = i;
        return i;
    }

    public static OnAssignmentItemClickListener getItemClickListener(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.itemClickListener;
    }

    public static Context getContext(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.context;
    }

    public static User getUser(UserAssignmentListAdapter userAssignmentListAdapter) {
        return userAssignmentListAdapter.user;
    }

    /**
     * Set the Last Visible Position
     */
    public static int setLastVisiblePosition(UserAssignmentListAdapter userAssignmentListAdapter, int lastVisiblePosition) {
        userAssignmentListAdapter.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    /**
     * Update the flipped Id list holding the flipped Item Id
     *
     * @param status     - Flip status
     * @param assignment - assignment
     */
    private void updateFlippedIds(boolean status, Assignment assignment) {
        // Adds only when flipping to the back, and never twice. A flip to the front removes the
        // id.
        if (status && !flippedAssignmentIds.contains(assignment.id)) {
            flippedAssignmentIds.add(assignment.id);
        } else if (!status && flippedAssignmentIds.contains(assignment.id)) {
            // remove(Object) drops the first equal string, and since ids are never added twice,
            // that removes it fully. contains here matches case exactly, unlike isFlipped.
            flippedAssignmentIds.remove(assignment.id);
        }
    }

    /**
     * The null check repeats the caller's. Type and duration are filled by the shared helper using
     * the listener's organization, not the adapter's organization field.
     */
    private void bindCardLabels(UserAssignmentViewHolder userAssignmentViewHolder, Card card, OnAssignmentItemClickListener onAssignmentItemClickListener) {
        if (onAssignmentItemClickListener != null) {
            CommonAdapterMethods.bindCardTypeAndDuration(context, card, userAssignmentViewHolder.mLabel,
                    userAssignmentViewHolder.mTvAssignmentCardDuration,
                    onAssignmentItemClickListener.getOrganization());
        }
    }

    /**
     * Scans the whole list and does not stop at the first match. A null assignment id never
     * matches, because equalsIgnoreCase(null) is false.
     */
    private boolean isFlipped(Assignment assignment) {
        boolean isFlipped = false;
        if (!flippedAssignmentIds.isEmpty()) {
            for (String assignmentId : flippedAssignmentIds) {
                if (assignmentId.equalsIgnoreCase(assignment.id)) {
                    isFlipped = true;
                }
            }
        }
        return isFlipped;
    }

    /**
     * Replaces a URL span with a clickable span that opens the link
     *
     * @param spannable
     * @param span
     * @param sourceCard
     */
    public void makeLinkClickable(SpannableStringBuilder spannable, final URLSpan span, final Card sourceCard) {
        try {
            // The positions are read before removeSpan, because after removal getSpanStart and
            // getSpanEnd return -1.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View widget) {
                    if (itemClickListener != null && span.getURL() != null && sourceCard != null) {
                        String title = sourceCard.title;
                        if (PresentationUtility.isNonBlank(title)) {
                            // Concatenating with "" turns the Spanned result into a plain String
                            // without styling.
                            title = "" + Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(sourceCard.title));
                        } else {
                            title = "" + Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(sourceCard.message));
                        }

                        if (!SystemUtil.hasInternetConnection(context)) {
                            itemClickListener.onNoNetwork();
                        } else {
                            itemClickListener.openLink(span.getURL(), title, false);
                        }
                    }
                }
            };
            spannable.setSpan(clickable, start, end, flags);
            spannable.removeSpan(span);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in makeLinkClickable :" + e.getMessage());
            }
        }
    }

    /**
     * Matches by assignableId ignoring case and removes only the first match. The break also ends
     * the for-each before a removal could make it throw ConcurrentModificationException. The
     * empty-list callback fires whenever the list ends up empty, including when it was already
     * empty and nothing was removed.
     */
    public void removeAssignment(Assignment assignment) {
        if (assignment != null) {
            for (Assignment assignmentObject : assignments) {
                if (assignmentObject == null) {
                    continue;
                }
                if (assignmentObject.assignableId != null && assignmentObject.assignableId.equalsIgnoreCase(assignment.assignableId)) {

                    // The index is captured before removal, since afterwards the row no longer has
                    // one to report.
                    int position = assignments.indexOf(assignmentObject);
                    assignments.remove(assignmentObject);
                    notifyItemRemoved(position);
                    break;
                }
            }
            if (assignments.size() < 1) {
                itemClickListener.onAssignmentsEmpty();
            }
        }
    }

    /**
     * Same removal keyed by a raw id; a null or empty id is ignored, and the empty-list callback
     * is then skipped as well.
     */
    public void removeAssignmentByAssignableId(final String assignableId) {
        if (assignableId != null && assignableId.length() > 0) {
            for (Assignment assignmentObject : assignments) {
                if (assignmentObject == null) {
                    continue;
                }
                if (assignmentObject.assignableId != null && assignmentObject.assignableId.equalsIgnoreCase(assignableId)) {

                    int position = assignments.indexOf(assignmentObject);
                    assignments.remove(assignmentObject);
                    notifyItemRemoved(position);
                    break;
                }
            }
            if (assignments.size() < 1) {
                itemClickListener.onAssignmentsEmpty();
            }
        }
    }

    /**
     * Empties the shared list in place and redraws everything. Unlike the remove methods, it does
     * not call onAssignmentsEmpty.
     */
    public void clearAssignments() {
        if (assignments != null) {
            assignments.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Smooth-scrolls to position 0; scrollOffset keeps updating through onScrolled while the
     * scroll runs.
     */
    public void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the notify calls, so the
     * RecyclerView is not told about them.
     */
    public List<Assignment> getAssignments() {
        return assignments;
    }

    public void setItemClickListener(OnAssignmentItemClickListener onAssignmentItemClickListener) {
        itemClickListener = onAssignmentItemClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    /**
     * Render html text into textview
     *
     * @param textView   to Set HTML
     * @param htmlText   html body
     * @param sourceCard card on which we are setting data
     */
    public void setTextViewHtml(AppCompatTextView textView, String htmlText, final Card sourceCard) {
        try {
            CharSequence sequence = Html.fromHtml(htmlText);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            // getSpans over the whole length collects every URLSpan into an array first, so
            // removing spans inside the loop does not disturb the iteration.
            URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                makeLinkClickable(strBuilder, span, sourceCard);
            }
            textView.setText(strBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setTextViewHTML :" + e.getMessage());
            }
        }

    }

    /**
     * Appends to the end and refreshes everything; a null or empty list is ignored.
     */
    public void addAssignments(List<Assignment> assignmentList) {
        if (assignmentList != null && assignmentList.size() > 0) {
            assignments.addAll(assignmentList);
            notifyDataSetChanged();
        }
    }

    /**
     * The new row goes at the last index. For example, with 5 rows it lands at index 5, and
     * notifyItemInserted(5) is called.
     */
    public void addAssignment(Assignment assignment) {
        if (assignment != null) {
            assignments.add(assignment);
            notifyItemInserted(assignments.size() - 1);
        }
    }

    /**
     * Copies only the start, completion and state fields into the first row with the same
     * assignableId. Null rows and rows with a null assignableId are skipped.
     */
    public void updateAssignmentState(Assignment assignment) {
        if (assignment != null && assignments.size() > 0) {
            for (Assignment currentAssignment : assignments) {
                if (currentAssignment != null && currentAssignment.assignableId != null && currentAssignment.assignableId.equalsIgnoreCase(assignment.assignableId)) {
                    int position = assignments.indexOf(currentAssignment);
                    currentAssignment.startedAt = assignment.startedAt;
                    currentAssignment.completedAt = assignment.completedAt;
                    currentAssignment.state = assignment.state;
                    // The row is passed as a payload, but this adapter only overrides the
                    // two-argument onBindViewHolder, so RecyclerView rebinds the whole row.
                    notifyItemChanged(position, currentAssignment);
                    break;
                }
            }
        }
    }

    /**
     * A negative position is ignored, but position must also be below the list size, or set throws
     * IndexOutOfBoundsException.
     */
    public void replaceAssignment(Assignment assignment, int position) {
        if (assignment != null && position > -1) {
            assignments.set(position, assignment);
            notifyItemChanged(position, assignment);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Assignment assignment = assignments.get(position);
        // -5 has its own case in both onCreateViewHolder and onBindViewHolder, which show an empty
        // row for it.
        int viewType = -5; // NO VIEW HOLDER
        if (assignment.assignableType == null) {
            return viewType;
        }
        if ("VideoStream".equalsIgnoreCase(assignment.assignableType)) {
            return VIEW_TYPE_VIDEO_STREAM;
        } else if ("Card".equalsIgnoreCase(assignment.assignableType)) {
            if (assignment.assignable != null) {
                if ("pack".equalsIgnoreCase(assignment.assignable.cardType)) {
                    return VIEW_TYPE_PACK;
                } else if ("poll".equalsIgnoreCase(assignment.assignable.cardType)) {
                    return VIEW_TYPE_POLL;
                } else if ("quiz".equalsIgnoreCase(assignment.assignable.cardType)) {
                    return VIEW_TYPE_QUIZ;
                } else if (assignment.assignable.cardType != null && assignment.assignable.cardType.equalsIgnoreCase("media")) {
                    if (assignment.assignable.templateType != null) {
                        if ("text".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_TEXT;
                        } else if ("image".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_IMAGE;
                        } else if ("link".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_LINK;
                        } else if ("video".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_VIDEO;
                        } else if ("audio".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_AUDIO;
                        } else if ("file".equalsIgnoreCase(assignment.assignable.templateType) ||
                                "doc".equalsIgnoreCase(assignment.assignable.templateType) ||
                                "ppt".equalsIgnoreCase(assignment.assignable.templateType) ||
                                "pdf".equalsIgnoreCase(assignment.assignable.templateType)) {
                            return VIEW_TYPE_FILE;
                        }
                        return viewType;
                    }
                    return VIEW_TYPE_TEXT;
                } else {
                    return VIEW_TYPE_TEXT;
                }
            }
        } else if (assignment.assignableType.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return assignments != null ? assignments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_VIDEO_STREAM:
            case VIEW_TYPE_PACK:
            case VIEW_TYPE_POLL:
            case VIEW_TYPE_TEXT:
            case VIEW_TYPE_IMAGE:
            case VIEW_TYPE_LINK:
            case VIEW_TYPE_VIDEO:
            case VIEW_TYPE_AUDIO:
            case VIEW_TYPE_FILE:
            case VIEW_TYPE_QUIZ:
                mView = inflater.inflate(R.layout.user_assignment_item_flip_view, parent, false);
                viewHolder = new UserAssignmentViewHolder(mView);
                break;
            case VIEW_TYPE_PROGRESS:
                mView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(mView);
                break;
            case -5:
                mView = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(mView);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's view type is the one it was created with, so the casts below match the
        // classes built in onCreateViewHolder. The progress row builds a
        // ConfigureProgressViewHolder from the context and user on each bind to tint its
        // indicator.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_VIDEO_STREAM:
            case VIEW_TYPE_PACK:
            case VIEW_TYPE_POLL:
            case VIEW_TYPE_TEXT:
            case VIEW_TYPE_IMAGE:
            case VIEW_TYPE_LINK:
            case VIEW_TYPE_VIDEO:
            case VIEW_TYPE_AUDIO:
            case VIEW_TYPE_FILE:
            case VIEW_TYPE_QUIZ:
                bindAssignmentViewHolder((UserAssignmentViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
            default:
                break;
        }
    }

    public void bindAssignmentViewHolder(final UserAssignmentViewHolder holder, int position) {
        // Reads the row by the position argument, which stays valid while updates are still
        // pending.
        final Assignment assignment = assignments.get(position);
        // Height, then flip side, then front content. Click listeners are set again on every bind
        // so they capture this row's assignment rather than one from an earlier use of the
        // recycled holder.
        syncBackSideHeight(holder);
        syncFlipState(holder, assignment);
        bindAssignorInfo(assignment, holder);
        bindAssignableImage(assignment, holder);

        // Title fallback order: the assignment's title, then the card's title, then the card's
        // message.
        if (PresentationUtility.isNonBlank(assignment.title)) {
            MarkDownToHtmlUtil.renderTruncatedText(context, holder.mAssignTitle, assignment.title);
        } else if (assignment.assignable != null && PresentationUtility.isNonBlank(assignment.assignable.title)) {
            MarkDownToHtmlUtil.renderTruncatedText(context, holder.mAssignTitle, assignment.assignable.title);
        } else if (assignment.assignable != null && PresentationUtility.isNonBlank(assignment.assignable.message)) {
            MarkDownToHtmlUtil.renderTruncatedText(context, holder.mAssignTitle, assignment.assignable.message);
        } else {
            holder.mAssignTitle.setVisibility(View.GONE);
        }

        // An assigned row shows due information only when a due time exists; otherwise both status
        // views are hidden. The checkmark shows only for completed rows.
        if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_ASSIGNED)) {
            if (assignment.dueAt != null) {
                bindDueStatus(holder, assignment);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
                holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
            }
            holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
        } else if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_STARTED)) {
            // A started row shows the due status only when daysSinceMillis of the parsed due time
            // is above zero. Otherwise it shows the start date, and setText(null) leaves the date
            // empty when startedAt is null.
            if (assignment.dueAt != null && DateTimeUtil.daysSinceMillis(DateTimeUtil.parseIsoDateMillis(assignment.dueAt)) > 0) {
                bindDueStatus(holder, assignment);
            } else {
                String startedDateStatusString = null;
                if (assignment.startedAt != null) {
                    startedDateStatusString = DateTimeUtil.formatDisplayDateFromTimestamp(assignment.startedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                }
                holder.mAssignSmartbiteStatus.setText(holder.mAssignmentStarted);
                holder.mAssignSmartbiteDueStatus.setText(startedDateStatusString);
                holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
                holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
                holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
            }
            holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
        } else if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_COMPLETED)) {
            String completedDateStatusString = null;
            if (assignment.completedAt != null) {
                // Completed dates use a different helper and display format from the due and
                // started dates.
                completedDateStatusString = DateTimeUtil.getRequiredDateFormatForMlp(assignment.completedAt, "dd MMM, yyyy");
            }

            holder.mAssignSmartbiteStatus.setText(holder.mAssignmentCompleted);
            holder.mAssignSmartbiteDueStatus.setText(completedDateStatusString);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
            holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
            holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
            holder.mCheckMarkButtonContainer.setVisibility(View.VISIBLE);
        } else {
            // A null or unrecognised state falls through here and shows due information only when
            // a due time exists.
            if (assignment.dueAt != null) {
                bindDueStatus(holder, assignment);
                holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
                holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
                holder.mCheckMarkButtonContainer.setVisibility(View.GONE);

            }
        }
        holder.mAssignTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick(holder, assignment, v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder, assignment, v);
            }
        });
        // VIEW MESSAGE TO FLIP THE VIEW
        holder.mViewMessageTextView.setText(holder.mViewMessageStr);
        // CLOSE MESSAGE TO FLIP THE VIEW
        holder.mCloseMessageTextView.setText(holder.mCloseMessageStr);
        // Both flip links take the organization's primary colour from preferences, keyed by
        // organizationId, or 0 when there is no user. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        holder.mViewMessageTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        holder.mCloseMessageTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        holder.mViewMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewMessageClick(holder, assignment, v);
            }
        });
        holder.mCloseMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseMessageClick(holder, assignment, v);
            }
        });
        // Stops the RecyclerView and other ancestors from taking over the gesture, so the message
        // can scroll inside itself. Returning false still lets the text view handle the touch and
        // its clicks.
        holder.mMessageTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // ScrollingMovementMethod lets a long message scroll within the fixed-height back side.
        holder.mMessageTextView.setMovementMethod(new ScrollingMovementMethod());
        holder.mMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageClick(holder, assignment, v);
            }
        });

    }

    /**
     * Callbacks the host supplies. The adapter uses getOrganization for card labels and
     * getSessionManager when a mentioned user is tapped.
     */
    public interface OnAssignmentItemClickListener {

        void openLink(String linkUrl, String title, boolean isInPlayer);

        void onAssignmentAction(int position, Assignment assignment);

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void onAssignmentsEmpty();

        void openCard(String cardId);

        void onNoNetwork();

        void openCourse(CourseMetaData courseMetaData, String screenType);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's context and listener. Each
     * instance holds the one mentioned user it opens.
     */
    public class MyClickableSpan extends ClickableSpan {

        private final User user;

        private MyClickableSpan(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null && user != null && view != null) {
                // The span's own user field shadows the adapter's, so
                // UserAssignmentListAdapter.this.user is needed to pass the signed-in user
                // alongside the mentioned one.
                new UserOnClickListener(context, itemClickListener.getSessionManager(), user, UserAssignmentListAdapter.this.user, null).onClick(view);
            }
        }
    }

}
