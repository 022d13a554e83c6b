/*
 * Holds a caller-owned list of promotional courses in which some entries may be placeholder rows
 * standing for a pending page, and renders each row either as a spinner or as an image and name.
 * Paging is driven by a scroll listener installed in the constructor that sets the loading flag
 * and calls the load-more listener. The caller must call finishLoading once that page has arrived,
 * or no further page is requested. Pages are added with updateCourses, and enrollment changes are
 * patched in place by course id with updateCourseEnrollment.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Paged list of suggested (promotional) courses. Rows whose type is
 * {@link SuggestedCourseListFragment#PROGRESS_TYPE} show the load-more spinner; every other row
 * shows the course image and name, and a click opens the course through the listener.
 */
public class SuggestedCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Two view types only: the progress row, and every other entry, null entries included.
     */
    private static final int VIEW_TYPE_COURSE = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;

    private final LayoutInflater layoutInflater;
    private final Context context;
    private final List<PromotionalCourse> courses;
    private final User user;
    /**
     * Optional; taps on rows do nothing while it is null.
     */
    private OnCourseItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a load-more fires and cleared only by finishLoading, so scroll frames while a page
     * is pending do not fire again.
     */
    private boolean loading;

    /**
     * Of these methods, the adapter itself calls only openCourse; the rest are for whoever
     * implements the listener.
     */
    public interface OnCourseItemClickListener {
        void onCourseItemError(String msg);

        User getUser();

        SessionManagerService getSessionManagerService();

        void onLoginRequired();

        void openCourse(PromotionalCourse course);

        void fetchCourses(SingleSubscriber observer, int courseId);
    }

    /**
     * The list is kept by reference: callers add and remove rows through {@link #getCourses()}.
     * Reaching the last row while scrolling asks the load-more listener for the next page, once,
     * until {@link #finishLoading()} is called.
     */
    public SuggestedCourseListAdapter(final Context context, final RecyclerView recyclerView,
                                      final List<PromotionalCourse> courses, final User user) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.courses = courses;
        this.user = user;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, final int dx, final int dy) {
                super.onScrolled(rv, dx, dy);
                // Only downward scrolls count, nothing fires without a listener, and a layout
                // manager that is not linear disables paging because the last visible position
                // cannot be read from it.
                if (dy <= 0 || loading || loadMoreListener == null
                        || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // The placeholder row counts in getItemCount. Example: with 10 rows, making
                // position 9 visible fires one load, and the flag blocks repeats until
                // finishLoading.
                if (layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public int getItemViewType(final int position) {
        // A null entry is treated as a course row; onBindViewHolder then skips it.
        PromotionalCourse course = courses.get(position);
        return course != null && SuggestedCourseListFragment.PROGRESS_TYPE.equals(course.type)
                ? VIEW_TYPE_PROGRESS : VIEW_TYPE_COURSE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return new ProgressViewHolder(layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false));
        }
        return new CourseViewHolder(layoutInflater.inflate(R.layout.discover_courses_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows show only the spinner from their layout and need no binding.
        if (!(holder instanceof CourseViewHolder)) {
            return;
        }
        final PromotionalCourse course = courses.get(position);
        // Null entries are skipped, and no image, name or click is set for them.
        if (course == null) {
            return;
        }
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        // The image URL gets an https prefix before loading, and the user is handed to the image
        // loader with it.
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(course.imageUrl),
                courseHolder.mCourseImage, false, user);
        courseHolder.mCourseName.setText(course.name);
        // The listener captures the course of this bind, so a recycled holder opens the course it
        // currently shows.
        courseHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.openCourse(course);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return courses != null ? courses.size() : 0;
    }

    public List<PromotionalCourse> getCourses() {
        return courses;
    }

    public void setItemClickListener(final OnCourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener(final OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Lets the next scroll to the end trigger another load-more.
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * Appends a page, or replaces the whole list when refresh is set.
     */
    public void updateCourses(final List<PromotionalCourse> newCourses, final boolean refresh) {
        if (refresh) {
            // Refresh clears everything, placeholder rows included, before the new page goes in.
            courses.clear();
        }
        // Without refresh the page goes after the existing rows, so a placeholder still in the
        // list stays above it; a null newCourses throws from addAll.
        courses.addAll(newCourses);
        // A full redraw, since both append and replace change positions.
        notifyDataSetChanged();
    }

    /**
     * Copies the enroll flag onto the row with the same course id and redraws that row.
     */
    public void updateCourseEnrollment(final PromotionalCourse enrolledCourse) {
        // enrolledCourse must not be null. The search stops at the first matching id, so with
        // duplicate ids only the first row is updated.
        for (int i = 0; i < courses.size(); i++) {
            PromotionalCourse course = courses.get(i);
            if (course != null && course.id == enrolledCourse.id) {
                course.enroll = enrolledCourse.enroll;
                // Redraws only the changed row instead of the whole list.
                notifyItemChanged(i);
                return;
            }
        }
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView mCourseImage;
        final AppCompatTextView mCourseName;

        CourseViewHolder(final View itemView) {
            super(itemView);
            mCourseImage = itemView.findViewById(R.id.course_image);
            mCourseName = itemView.findViewById(R.id.course_name);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
