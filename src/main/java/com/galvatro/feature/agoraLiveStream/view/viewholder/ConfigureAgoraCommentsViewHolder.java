/*
 * Prepares one comment for display in an AgoraCommentViewHolder and routes taps on it to a
 * CommentListListener. The constructor takes the comment, and configureCommentViewHolder must be
 * called next. That call stores the listener, fills the avatar, name and message, and then
 * rewrites the message so that each mentioned user's name becomes a tappable span. Name and avatar
 * taps report the comment's author through the listener passed in that call, while span taps
 * report the mentioned user through the stored field. Every failure is caught and only logged.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.adapter.AgoraCommentListAdapter;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.util.ImageUtil;

import java.util.List;

import timber.log.Timber;

public class ConfigureAgoraCommentsViewHolder {

    /**
     * Set only by configureCommentViewHolder and null until then; while it is null, span taps do
     * nothing.
     */
    private AgoraCommentListAdapter.CommentListListener commentListener;
    private Context context;
    private Comment comment;
    /**
     * Passed unchanged to the image loader along with the avatar; it is not read anywhere else
     * here.
     */
    private User user;

    public ConfigureAgoraCommentsViewHolder(Context context, Comment comment, User user) {
        this.context = context;
        this.comment = comment;
        this.user = user;
    }

    /**
     * Static accessors that the inner span class uses to read the outer instance's state at click
     * time rather than when the span is created.
     */
    public static AgoraCommentListAdapter.CommentListListener getCommentListener(ConfigureAgoraCommentsViewHolder instance) {
        return instance.commentListener;
    }

    public static Comment getComment(ConfigureAgoraCommentsViewHolder instance) {
        return instance.comment;
    }

    /**
     * Both profile taps report the comment's author regardless of the view tapped, and do nothing
     * when either the listener or the comment is null.
     */
    private void onProfileNameClicked(AgoraCommentListAdapter.CommentListListener listener, View view) {
        if (listener != null && comment != null) {
            listener.onUserClicked(comment.user);
        }
    }

    private void onProfileIconClicked(AgoraCommentListAdapter.CommentListListener listener, View view) {
        if (listener != null && comment != null) {
            listener.onUserClicked(comment.user);
        }
    }

    /**
     * Builds the message shown in textView. With mentions, HTML in the comment is reduced to plain
     * text, each mention's handle is swapped for that user's name, and every occurrence of each
     * name gets its own MyClickableSpan. Without mentions, the raw string is set as-is, HTML
     * included.
     */
    private void makeTagLinks(String comment, AppCompatTextView textView, List<User> mentions) {
        try {
            if (comment != null && textView != null) {
                if (mentions != null && mentions.size() > 0) {
                    String displayText = Html.fromHtml(comment).toString();
                    for (User user : mentions) {
                        // Replacement runs for all mentions before any span is placed, so the span
                        // search below sees the final text. A null handle or name throws here, and
                        // the catch leaves the previously set text in place.
                        displayText = displayText.replace(user.handle, user.name);
                    }
                    SpannableString spannableString = new SpannableString(displayText);
                    for (User user : mentions) {
                        // Example: for the text "hi Ann and Ann" and the name "Ann", the first
                        // match is at 3, giving span 3–6, and the search resumes at 6. The next
                        // match is at 11, giving span 11–14. After that indexOf returns -1 and the
                        // loop ends.
                        int prevIndex = 0;
                        int startIndex = prevIndex;
                        int endIndex = prevIndex;
                        // The empty-name check is required: indexOf of an empty string returns
                        // prevIndex itself, so the loop would never advance.
                        while (startIndex != -1 && !user.name.isEmpty()) {
                            startIndex = displayText.indexOf(user.name, prevIndex);
                            if (startIndex != -1) {
                                endIndex = startIndex + user.name.length();
                                prevIndex = endIndex;
                                // Always true for a non-empty name; it only guards against a
                                // zero-length span.
                                if (startIndex < endIndex) {
                                    MyClickableSpan m1 = new MyClickableSpan();
                                    m1.setUser(user);
                                    spannableString.setSpan(m1, startIndex, endIndex, 0);
                                }
                            }
                        }
                    }

                    textView.setLinksClickable(true);
                    // LinkMovementMethod is what routes touches to ClickableSpan.onClick;
                    // setLinksClickable on its own does not dispatch them.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else
                    textView.setText(comment);
            }
        } catch (Exception e) {
            // Exceptions are swallowed. They are logged only once the settings have loaded and are
            // dropped silently before that.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in makeTagLinks ==>> " + e.getMessage());
        }
    }

    /**
     * A non-static inner class, so each span keeps a reference to the outer instance and reads its
     * listener field at tap time.
     */
    public class MyClickableSpan extends ClickableSpan {
        private User user;

        public void setUser(User user) {
            // The mentioned user, which is passed to the listener on a tap instead of the
            // comment's author.
            this.user = user;
        }

        @Override
        public void onClick(View tv) {
            try {
                // Both the listener and the comment must be non-null, and this is checked again on
                // every tap.
                if (getCommentListener(ConfigureAgoraCommentsViewHolder.this) != null && getComment(ConfigureAgoraCommentsViewHolder.this) != null) {
                    getCommentListener(ConfigureAgoraCommentsViewHolder.this).onUserClicked(user);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in onClick ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Fills the holder from this comment and does nothing if the comment is null. The avatar, the
     * name and their tap handlers are set only when both the author and the author's name are
     * present.
     */
    public void configureCommentViewHolder(AgoraCommentViewHolder holder, int position, AgoraCommentListAdapter.CommentListListener commentListener) {
        this.commentListener = commentListener;
        try {
            if (comment != null) {
                if (comment.user != null && comment.user.name != null) {
                    String profilePicUrl = ImageUtil.getUserAvatarUrl(comment.user);
                    ImageUtil.getInstance().loadImage(context, profilePicUrl, holder.mProfileIcon, true, user);

                    holder.mProfileName.setText(comment.user.name);
                    // These lambdas capture the commentListener parameter, so the taps keep using
                    // the listener from this call even if the field is replaced later.
                    holder.mProfileName.setOnClickListener(v -> onProfileNameClicked(commentListener, v));
                    holder.mProfileIcon.setOnClickListener(v -> onProfileIconClicked(commentListener, v));
                }
                // Plain text is set first so the message still shows if makeTagLinks fails, since
                // that method catches its exceptions and leaves the text as it is.
                holder.mCardCommentMessage.setText(comment.comment);
                holder.mCardCommentMessage.collapsed = true;
                // The green shade is applied to link text only in night mode; otherwise the view
                // keeps its existing link color.
                if (ThemeHelper.isNightModeActive(context)) {
                    holder.mCardCommentMessage.setLinkTextColor(holder.mGreenShadeColor);
                }
                // Runs last and replaces the text set above whenever it succeeds.
                makeTagLinks(comment.comment, holder.mCardCommentMessage, comment.mentions);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in configureCommentViewHolder ==>> " + e.getMessage());
        }
    }
}
