/*
 * Shows a course's content as a list of strings with two row layouts. getItemViewType picks the
 * last-accessed layout for an entry equal, ignoring case, to the constructor's notActiveLabel, and
 * the plain content layout for any other entry. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it through bindLastAccessedContent or bindContent. Taps go to the
 * listener set through setListener: a last-accessed row reports the id stored by setLastAccessed,
 * and a content row reports its own text. That label is read at bind time and the id at tap time.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;

import java.util.ArrayList;

public class DetailedCourseContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values come from getItemViewType and are switched on when holders are created and
     * bound: last-accessed rows are 1 and other content rows are 2.
     */
    public static final int TYPE_LAST_ACCESSED = 1;
    public static final int TYPE_CONTENT = 2;
    private Context context;
    /**
     * The list is stored as given, and getContents returns that same object, so changes made
     * through it show up in the next redraw.
     */
    private ArrayList<String> contents;
    private CourseContentAdapterListener listener;
    private String lastAccessedId;
    private String lastAccessedLabel;
    private String notActiveLabel;

    public interface CourseContentAdapterListener {
        void onLastAccessedClicked(String contentId);

        void onContentClicked(String contentId);
    }

    public DetailedCourseContentAdapter(Context context, ArrayList<String> contents, String notActiveLabel) {
        this.context = context;
        this.contents = contents;
        this.notActiveLabel = notActiveLabel;
        notifyDataSetChanged();
    }

    /**
     * The title shows the entry's own text and the value shows lastAccessedLabel, which stays null
     * until setLastAccessed is called.
     */
    private void bindLastAccessedContent(final CourseContentLastAccessedViewHolder holder, int position) {
        final String content = contents.get(position);
        holder.mContentTitle.setText(content);
        holder.mContentValue.setText(lastAccessedLabel);
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    // The id is read when the tap completes, so a setLastAccessed call made after
                    // binding still changes which id is reported.
                    listener.onLastAccessedClicked(lastAccessedId);
                }
            }
        });
    }

    private void bindContent(final CourseContentViewHolder holder, int position) {
        final String content = contents.get(position);
        holder.mContentTitle.setText(content);
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    // A content row reports its displayed text rather than a separate id.
                    listener.onContentClicked(content);
                }
            }
        });
        // The arrow is hidden when the text matches the holder's not-active string from resources,
        // ignoring case, so an entry that differs from it only in letter case also hides the
        // arrow.
        if (content.equalsIgnoreCase(holder.mCourseNotActiveLabel)) {
            holder.mRightArrow.setVisibility(View.GONE);
        } else {
            holder.mRightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final String content = contents.get(position);
        // A null entry is typed as plain content.
        if (content != null && content.equalsIgnoreCase(notActiveLabel)) {
            return TYPE_LAST_ACCESSED;
        } else {
            return TYPE_CONTENT;
        }
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setLastAccessed(String lastAccessedLabel, String lastAccessedId) {
        this.lastAccessedLabel = lastAccessedLabel;
        this.lastAccessedId = lastAccessedId;
    }

    public void setListener(CourseContentAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type, recorded when it was created, chooses both the cast and the bind
        // path; a type other than the two constants binds nothing.
        switch (holder.getItemViewType()) {
            case TYPE_LAST_ACCESSED:
                bindLastAccessedContent((CourseContentLastAccessedViewHolder) holder, position);
                break;
            case TYPE_CONTENT:
                bindContent((CourseContentViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflating from the parent's context gives each row the parent's theme and configuration.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LAST_ACCESSED:
                final View lastAccessedView = inflater.inflate(R.layout.detailed_course_last_accessed_content_item, parent, false);
                viewHolder = new CourseContentLastAccessedViewHolder(lastAccessedView);
                break;
            case TYPE_CONTENT:
                final View contentView = inflater.inflate(R.layout.detailed_course_content_item, parent, false);
                viewHolder = new CourseContentViewHolder(contentView);
                break;
        }
        return viewHolder;
    }

    public static class CourseContentViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.content_ripple_view)
        public RippleView mRippleView;

        @BindView(R.id.content_title)
        public AppCompatTextView mContentTitle;

        @BindView(R.id.right_arrow)
        public AppCompatImageView mRightArrow;

        /**
         * Filled from resources when the holder binds; bindContent compares entries against it to
         * decide whether to show the arrow.
         */
        @BindString(R.string.detailedcourse_label_not_active)
        public String mCourseNotActiveLabel;

        public CourseContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(CourseContentViewHolder.this, view);
        }


    }

    public static class CourseContentLastAccessedViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.content_ripple_view)
        public RippleView mRippleView;

        @BindView(R.id.content_title)
        public AppCompatTextView mContentTitle;

        @BindView(R.id.content_value)
        public AppCompatTextView mContentValue;

        public CourseContentLastAccessedViewHolder(View view) {
            super(view);
            ButterKnife.bind(CourseContentLastAccessedViewHolder.this, view);
        }


    }
}
