/*
 * Feeds a RecyclerView with promotional course rows. Each row is inflated from one layout, and
 * bindCourse fills it from the course at that position. It loads the image through ImageUtil with
 * the adapter's user and wires both the name and the image to report the course to the registered
 * listener. setCourses replaces the whole list and redraws every row. updateEnrollStatus copies
 * one course's enroll value by id and redraws only that row. Clicks do nothing until
 * setItemClickListener supplies a listener.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import timber.log.Timber;

@Instrumented
public class DiscoverCoursesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows; individual entries may also be
     * null and are drawn as blank rows.
     */
    private List<PromotionalCourse> courses;
    private RecyclerView recyclerView;
    private OnCourseItemClickListener itemClickListener;
    private User user;

    @BindString(R.string.promotion_course_data_not_available) public String mDataNotAvailable;

    /**
     * Of these callbacks, this adapter itself calls only onCourseClicked, from both the name and
     * the image.
     */
    public interface OnCourseItemClickListener
    {
        void onCoursesRefreshed();

        void onCourseClicked(PromotionalCourse course);

        void onMessageReceived(String message);

        User getUser();

        SessionManagerService getSessionManagerService();

    }

    /**
     * The list is stored by reference, so updateEnrollStatus changes the caller's course objects
     * directly.
     */
    public DiscoverCoursesListAdapter (final Context context, final RecyclerView recyclerView, final List<PromotionalCourse> courses, final User user) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mDataNotAvailable = context.getString(R.string.promotion_course_data_not_available);
        this.recyclerView = recyclerView;
        this.courses = courses;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's params apply.
        final View itemView = layoutInflater.inflate(R.layout.discover_courses_item, parent, false);

        return new DiscoverCoursesListAdapter.CoursesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds CoursesViewHolder instances.
        final CoursesViewHolder coursesViewHolder = (CoursesViewHolder) holder;
        bindCourse(coursesViewHolder, position);
    }

    /**
     * A null entry in the list clears the recycled view's text, image and click listeners.
     */
    public void bindCourse (final CoursesViewHolder holder, final int position) {
        // The position must be within the list; an out-of-range index throws here, before the null
        // check and outside the try block.
        final PromotionalCourse course = courses.get(position);
        if(course == null){
            holder.mCourseName.setText(null);
            holder.mCourseImage.setImageDrawable(null);
            holder.mCourseName.setOnClickListener(null);
            holder.mCourseImage.setOnClickListener(null);
            return;
        }

        try {
            // The whole course is dumped as pretty-printed JSON to the debug log only once
            // settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String courseJson = (gson instanceof Gson ? GsonInstrumentation.toJson(gson, course) : gson.toJson(course));
                Timber.d(courseJson);
            }

            final String imageUrl = PresentationUtility.addHttpsPrefix(course.imageUrl);
            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mCourseImage, false, user);
            // A missing name falls back to the "data not available" string set in the constructor.
            holder.mCourseName.setText(course.name == null ? mDataNotAvailable: course.name);
            // Listeners are replaced on every bind so a recycled row reports the course it now
            // shows, not the one it held before.
            holder.mCourseName.setOnClickListener(v -> onCourseNameClick(course, v));
            holder.mCourseImage.setOnClickListener(v -> onCourseImageClick(course, v));
        } catch (NullPointerException e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("NullPointerException in configureCoursesViewHolder: " + e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an item's id changes when it moves in the list.
        return position;
    }

    public void setItemClickListener(final OnCourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCourses (final List<PromotionalCourse> courses) {
        this.courses = courses;
        // Every visible row rebinds, with no per-item change animation.
        notifyDataSetChanged();
    }

    /**
     * A null list or a null argument returns at once. Otherwise only the first course with a
     * matching id gets the new enroll value and a one-row refresh, and the scan stops there.
     */
    public void updateEnrollStatus (final PromotionalCourse enrolledCourse) {
        try {
            if (courses == null || enrolledCourse == null) {
                return;
            }
            // The counter follows the loop so notifyItemChanged targets the row that was changed.
            // For example, a match on the third course refreshes index 2.
            int index = 0;
            for (final PromotionalCourse course : courses) {
                if (course.id == enrolledCourse.id) {
                    course.enroll = enrolledCourse.enroll;
                    notifyItemChanged(index);
                    return;
                }
                index++;
            }
        } catch (final Exception exception) {
            Timber.e("Exception caught while update course Enroll Status ==>> " + exception.getMessage());
        }
    }

    /*
     * Internal methods.
     */
    private void onCourseNameClick (final PromotionalCourse course, final View view) {
        if (itemClickListener != null) {
            itemClickListener.onCourseClicked(course);
        }
    }

    private void onCourseImageClick (final PromotionalCourse course, final View view) {
        if (itemClickListener != null) {
            itemClickListener.onCourseClicked(course);
        }
    }

    /**
     * Holds the row's name and image views plus colors and strings read from resources when the
     * holder is bound to its view.
     */
    public static class CoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_name) public AppCompatTextView mCourseName;
        @BindView(R.id.course_image) public AppCompatImageView mCourseImage;

        @BindColor(R.color.pink) public int mEnrollBtnBgColor;
        @BindColor(R.color.green) public int mEnrolledBtnBgColor;

        @BindString(R.string.promotion_course_enroll) public String mPromotionalCourseEnroll;
        @BindString(R.string.promotion_course_enrolled) public String mPromotionalCourseEnrolled;
        @BindString(R.string.exception_message_generic) public String mExceptionMessageGeneric;
        @BindString(R.string.paid_courses_not_enroll_msg) public String mNotEnrollMsg;


        public CoursesViewHolder(final View rootView) {
            super(rootView);
            // Binding in the constructor means the views are set before onBindViewHolder first
            // runs for this holder.
            ButterKnife.bind(this, rootView);
        }

    }

}
