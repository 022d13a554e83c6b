/*
 * Shows a list of CourseMetaData as card rows in a RecyclerView. onCreateViewHolder inflates one
 * row layout for every position, and onBindViewHolder fills it through bindCourse. bindCourse sets
 * name, description and image, toggles a footer by screen name, and wires the card and delete icon
 * to the optional CoursesAdapterListener. The list is held by reference, not copied, and the
 * adapter has no method to replace it.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.User;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CourseMetaData> courses;
    private CoursesAdapterListener listener;
    private String screenName;
    private User user;

    public CourseAdapter(Context context, List<CourseMetaData> courses,
                         String screenName, User user) {
        this.context = context;
        this.courses = courses;
        this.screenName = screenName;
        this.user =user;
    }

    /**
     * position must be a valid index into courses; the list is read directly with no bounds check,
     * so it has to match getItemCount.
     */
    public void bindCourse(CoursesViewHolder holder, int position) {
        final CourseMetaData courseMetaData = courses.get(position);
        holder.mCourseName.setText(courseMetaData.name);
        holder.mCourseDescription.setText(courseMetaData.description);
        String imageUrl = PresentationUtility.addHttpsPrefix(courseMetaData.image);
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mCourseImage, false, user);
        // Only the exact screen name "course_view_screen" hides the footer; a null or any other
        // name shows it with the lecture summary. CourseTypeAdapter always passes that name, so
        // its nested rows never show the footer.
        if (screenName != null && screenName.equals("course_view_screen")) {
            // Hide footer
            holder.mCourseDetailFooterLayout.setVisibility(View.GONE);
        } else {
            holder.mCourseDetailFooterLayout.setVisibility(View.VISIBLE);
            // For example, 12 lectures give "12 " plus the lecture label plus " | " plus the size
            // that CourseUtil formats from lecturesSize.
            String downloadedLectureCount = courseMetaData.lecturesCount + " " + holder.mLectureString;
            downloadedLectureCount += " | " + CourseUtil.formatFileSize(courseMetaData.lecturesSize, context);
            holder.mDownloadedLectureCount.setText(downloadedLectureCount);
        }

        // Listeners are set again on every bind and capture this position's item, so a recycled
        // holder reports the course it now shows. The listener field is read at click time, so a
        // listener set later still applies.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCourseClick(courseMetaData);
                }
            }
        });

        holder.mCourseDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(courseMetaData);
                }
            }
        });
    }

    public void setListener(CoursesAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        int count = 0;
        if (courses != null) {
            count = courses.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move and do not identify a course.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a CoursesViewHolder, so the check only guards
        // against holders from elsewhere.
        if (holder instanceof CoursesViewHolder) {
            bindCourse((CoursesViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learning_queue_courses_list_item, parent, false);
        return new CoursesViewHolder(itemView);
    }

    public static class CoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_list_container)
        public CardView mCardView;

        @BindView(R.id.view_background)
        public RelativeLayout viewBackground;

        @BindView(R.id.view_foreground)
        public RelativeLayout viewForeground;

        @BindView(R.id.course_image)
        public AppCompatImageView mCourseImage;

        @BindView(R.id.course_description)
        public AppCompatTextView mCourseDescription;

        @BindView(R.id.course_name)
        public AppCompatTextView mCourseName;

        @BindView(R.id.course_detail_footer)
        public RelativeLayout mCourseDetailFooterLayout;

        @BindView(R.id.downloaded_lecture_count)
        public AppCompatTextView mDownloadedLectureCount;

        @BindView(R.id.course_delete_image)
        public AppCompatImageView mCourseDeleteImage;

        @BindString(R.string.detailedcourse_label_courseware)
        public String mLectureString;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView right away, so they are usable as soon as
            // the holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CoursesAdapterListener {
        void onCourseClick(CourseMetaData course);
        void onDeleteClick(CourseMetaData course);
    }
}
