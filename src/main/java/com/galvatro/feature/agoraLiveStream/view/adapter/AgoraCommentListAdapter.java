/*
 * Keeps the comments of a live stream ordered by createdAt and passed through
 * DataUtils.removeDuplicateComments, and shows them in a RecyclerView. Comments come in as a batch
 * through addCommentList or one at a time through setNewComment. Both append to the shared list
 * and then call sortComments, which sorts, deduplicates, refreshes the whole adapter and can
 * smooth-scroll to the last item. Each row is bound by a new ConfigureAgoraCommentsViewHolder,
 * built from the context, the comment, the user and the listener set through
 * setCommentListListener.
 */
package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.viewholder.AgoraCommentViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.ConfigureAgoraCommentsViewHolder;
import com.galvatro.util.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class AgoraCommentListAdapter extends RecyclerView.Adapter<AgoraCommentViewHolder> {

    private Context context;
    /**
     * Stored as passed, with no copy. It may start as null: getItemCount then reports 0, and the
     * add methods create a new list on first use.
     */
    private ArrayList<Comment> comments;
    private CommentListListener commentListener;
    private RecyclerView recyclerView;
    private User user;

    public AgoraCommentListAdapter(Context context, ArrayList<Comment> comments, RecyclerView recyclerView, User user) {
        this.context = context;
        this.comments = comments;
        this.recyclerView = recyclerView;
        this.user = user;

    }

    /**
     * Sorts ascending by createdAt, so the newest comment ends up last, then swaps in the
     * deduplicated list. If the sort or the deduplication throws, the exception is only logged,
     * and only in debug builds. notifyDataSetChanged and the optional scroll still run afterwards.
     */
    private void sortComments(final boolean scrollToLast) {
        try {
            Collections.sort(comments, new Comparator<Comment>() {
                @Override
                public int compare(Comment o1, Comment o2) {
                    // Comments with a null createdAt sort before all others and compare equal to
                    // each other.
                    if (o1.createdAt == null || o2.createdAt == null) {
                        return o1.createdAt == null ? (o2.createdAt == null ? 0 : -1) : 1;
                    }
                    return o1.createdAt.compareTo(o2.createdAt);
                }
            });
            // The field is reassigned, so every later read and getItemCount see the deduplicated
            // list, not the one just sorted.
            comments = (ArrayList<Comment>) DataUtils.removeDuplicateComments(comments);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in sortCollection ==>> %s", e.getMessage());
        }
        // A full refresh is needed because sorting can move any row, so no single-item
        // notification would be accurate.
        notifyDataSetChanged();

        // Targets the last index.
        if (recyclerView.getLayoutManager() != null && scrollToLast)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, comments.size() - 1);

    }

    /**
     * A null or empty batch does nothing. The batch is appended and deduplicated once to choose
     * whether to scroll, and sortComments deduplicates again after sorting. Example: 5 held plus 3
     * incoming, one of them a duplicate, gives 8 against 7 after deduplication, so there is no
     * scroll.
     */
    public void addCommentList(List<Comment> transcoder) {
        try {
            if (transcoder != null && transcoder.size() > 0) {
                if (null == comments) {
                    comments = new ArrayList<>();
                }
                comments.addAll(transcoder);
                ArrayList<Comment> newComments = (ArrayList<Comment>) DataUtils.removeDuplicateComments(comments);
                // scroll only when no duplicates were dropped
                boolean shouldScroll = newComments != null && comments != null && newComments.size() == comments.size();

                this.comments = newComments;

                sortComments(shouldScroll);

            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in addCommentList ==>> %s", e.getMessage());
        }
    }

    /**
     * @param holder   comment view holder
     * @param position position in list
     */
    @Override
    public void onBindViewHolder(@NonNull AgoraCommentViewHolder holder, int position) {
        // Positions index the sorted list, so position 0 is the oldest comment.
        Comment comment = comments.get(position);
        // The listener is read at bind time, so rows bound before setCommentListListener keep the
        // earlier value, which may be null.
        new ConfigureAgoraCommentsViewHolder(context, comment, user).configureCommentViewHolder(holder, position, commentListener);
    }

    @NonNull
    @Override
    public AgoraCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agora_livestream_comment_list_item, parent, false);
        return new AgoraCommentViewHolder(view);
    }

    /**
     * A null comment is ignored. Any non-null comment always triggers a scroll to the last
     * position after sorting.
     */
    public void setNewComment(Comment comment) {
        if (comment != null) {
            try {
                if (comments == null) {
                    comments = new ArrayList<>();
                }

                // Appending at size() is the same as a plain add. sortComments then moves the
                // comment to its createdAt position.
                comments.add(comments.size(), comment);
                sortComments(true);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in setNewComment ==>> %s", e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }


    public void setCommentListListener(CommentListListener commentListener) {
        this.commentListener = commentListener;
    }


    /**
     * interface for handling comment list item actions
     */
    public interface CommentListListener {

        void onUserClicked(User user);
    }
}
