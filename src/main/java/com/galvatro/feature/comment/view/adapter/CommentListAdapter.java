package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Comment;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.configureComment.ConfigureCommentViewHolder;
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list of a card, group feed or live stream. Each row is bound by
 * ConfigureCommentViewHolder; top-level rows hold their replies in a nested list built with
 * hideNested true. screenType (e.g. "comment_screen", "live_stream_screen",
 * "group_details_screen_type") decides which row controls show.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private final Context context;
    private final RecyclerView recyclerView;
    private final List<Comment> comments;
    /** Id of the comment whose replies this list shows; 0 for a top-level list. */
    private final int parentCommentId;
    private final boolean hideNested;
    private final String screenType;
    private CommentListAdapterActionListener actionListener;

    public CommentListAdapter(Context context, RecyclerView recyclerView, List<Comment> comments, String screenType) {
        this(context, recyclerView, 0, comments, false, screenType);
    }

    public CommentListAdapter(Context context, RecyclerView recyclerView, int parentCommentId, List<Comment> comments,
                              boolean hideNested, String screenType) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.parentCommentId = parentCommentId;
        this.comments = comments != null ? comments : new ArrayList<>();
        this.hideNested = hideNested;
        this.screenType = screenType;
    }

    public void setActionListener(CommentListAdapterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new CommentViewHolder(view);
    }

    /** The holder's own position is the parent comment id its delete sends (0: a top-level row); bind gets the row. */
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        ConfigureCommentViewHolder configure =
                new ConfigureCommentViewHolder(context, parentCommentId, comments.get(position), hideNested, screenType);
        configure.setDependencies(actionListener, actionListener != null ? actionListener.getSessionManager() : null);
        configure.bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /** Adds a comment at the end of the list and scrolls to it. */
    public void addComment(Comment comment) {
        if (comment == null) {
            return;
        }
        comments.add(comment);
        int position = comments.size() - 1;
        notifyItemInserted(position);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Adds a page of comments at the end of the list. */
    public void addComments(List<Comment> newComments) {
        if (newComments == null || newComments.isEmpty()) {
            return;
        }
        int start = comments.size();
        comments.addAll(newComments);
        notifyItemRangeInserted(start, newComments.size());
    }

    public void updateComment(Comment comment) {
        if (comment == null) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).id == comment.id) {
                comments.set(i, comment);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** Removes the comment with this id and tells the listener with the given message. */
    public void removeComment(int commentId, String message) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).id == commentId) {
                comments.remove(i);
                notifyItemRemoved(i);
                if (actionListener != null) {
                    actionListener.onCommentRemoved(message);
                }
                return;
            }
        }
    }

    /** Adds a reply under the comment at this position. */
    public void addReply(Comment reply, int position) {
        if (reply == null || position < 0 || position >= comments.size()) {
            return;
        }
        Comment parent = comments.get(position);
        if (parent.comments == null) {
            parent.comments = new ArrayList<>();
        }
        parent.comments.add(reply);
        notifyItemChanged(position);
    }

    /** Removes the reply replyId under the comment parentId (as TeamFeedPresenter's delete passes them); true when found. */
    public boolean removeReply(int parentId, int replyId) {
        for (int position = 0; position < comments.size(); position++) {
            List<Comment> replies = comments.get(position).id == parentId ? comments.get(position).comments : null;
            if (replies == null) {
                continue;
            }
            for (int i = 0; i < replies.size(); i++) {
                if (replies.get(i).id == replyId) {
                    replies.remove(i);
                    notifyItemChanged(position);
                    return true;
                }
            }
        }
        return false;
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearComments();
    }
}
