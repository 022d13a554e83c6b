/*
 * Shows the learning queue as sections, one row per CourseTypes entry. Each row holds a header and
 * a nested RecyclerView of courses driven by a CourseAdapter. The entry's type string selects
 * which of its three course lists and which header to show, and a row whose chosen list is null or
 * empty stays blank. Course clicks from any nested list pass through innerListener to this
 * adapter's own listener, and delete clicks are dropped.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CourseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; -5 marks an unrecognised type string.
     */
    private static final int ENROLLED_VIEW_TYPE = 1;
    private static final int TEACHING_VIEW_TYPE = 2;
    private static final int COMPLETED_VIEW_TYPE = 3;

    private Context context;
    private User user;
    private List<CourseTypes> courseTypes;
    private CoursesAdapterListener listener;

    /**
     * Shared by every nested CourseAdapter. It forwards to listener without a null check, so
     * setListener must run before any course card can be clicked; delete clicks are ignored.
     */
    private CourseAdapter.CoursesAdapterListener innerListener = new CourseAdapter.CoursesAdapterListener() {
        @Override
        public void onCourseClick(CourseMetaData course) {
            listener.onCourseClick(course);
        }

        @Override
        public void onDeleteClick(CourseMetaData course) {}
    };

    public CourseTypeAdapter(Context context, List<CourseTypes> courseTypes, User user) {
        this.context = context;
        this.courseTypes = courseTypes;
        this.user = user;
    }

    /**
     * Resetting the header and adapter first matters because holders are recycled: without it, a
     * row whose list is now empty would keep the previous section's header and courses.
     */
    private void bindCourseType(CoursesTypesViewHolder holder, int position) {
        CourseTypes type = courseTypes.get(position);
        if (type != null) {
            String courseType= type.type;
            holder.mCourseHeaderName.setText("");
            holder.mCourseRecyclerView.setAdapter(null);
            // Matching here is case-sensitive while getItemViewType ignores case, so a type
            // differing only in case gets a view type but ends up with the cleared, empty row.
            switch (courseType) {
                case "teachingCoursesList":
                    if(type.teachingCoursesList != null && type.teachingCoursesList.size() > 0) {
                        setupCourseRow(holder, holder.mCourseTeachingHeader,
                                new WrapContentLinearLayoutManager(context), context,
                                type.teachingCoursesList, innerListener, type.type);
                    }
                    break;
                case "completedCoursesList":
                    if(type.completedCoursesList != null && type.completedCoursesList.size() > 0) {
                        setupCourseRow(holder, holder.mCourseCompletedHeader,
                                new WrapContentLinearLayoutManager(context), context,
                                type.completedCoursesList, innerListener,type.type);
                    }
                    break;
                case "enrolledCoursesList":
                    if(type.enrolledCoursesList != null && type.enrolledCoursesList.size() > 0) {
                        setupCourseRow(holder, holder.mEnrolledHeader,
                                new WrapContentLinearLayoutManager(context), context,
                                type.enrolledCoursesList, innerListener,type.type);
                    }
                    break;
            }
        }
    }

    /**
     * A new layout manager and a new CourseAdapter are attached on every bind, passing
     * "course_view_screen" so nested rows hide their footer. The user field, not a parameter, goes
     * to the nested adapter for image loading.
     */
    private void setupCourseRow(CoursesTypesViewHolder holder, String header,
                                WrapContentLinearLayoutManager wrapContentLinearLayoutManager,
                                Context context, List<CourseMetaData> courseMetaDataList,
                                CourseAdapter.CoursesAdapterListener listener,  String type) {
        holder.mCourseHeaderName.setText(header);
            holder.mCourseRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            CourseAdapter courseAdapter = new CourseAdapter(context, courseMetaDataList,
                    "course_view_screen", user);
            courseAdapter.setListener(listener);
            holder.mCourseRecyclerView.setAdapter(courseAdapter);
    }

    /**
     * Null or empty input is ignored and the old list stays, so this cannot clear the adapter.
     * Otherwise the list is kept by reference and every row is redrawn.
     */
    public void setCourseTypes(ArrayList<CourseTypes> courseTypes) {
        if (courseTypes != null && courseTypes.size() > 0) {
            this.courseTypes = courseTypes;
            notifyDataSetChanged();
        }
    }

    public void setListener(CoursesAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (courseTypes != null) {
            count = courseTypes.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -5 when the list is empty or the type matches none of the three names; for
        // example, "teachingCoursesList" in any letter case gives 2.
        int viewType = -5;
        if (courseTypes != null && courseTypes.size() > 0) {
            String cardType = courseTypes.get(position).type;
            if (cardType.equalsIgnoreCase("enrolledCoursesList")) {
                viewType = ENROLLED_VIEW_TYPE;
            }else if (cardType.equalsIgnoreCase("completedCoursesList")) {
                viewType = COMPLETED_VIEW_TYPE;
            } else if (cardType.equalsIgnoreCase("teachingCoursesList")) {
                viewType = TEACHING_VIEW_TYPE;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three known types bind the same way, since bindCourseType reads the type itself. A
        // -5 row is left as inflated and only logged, and only when
        // EdDataConstant.hasLoadedSettings is true.
        switch (holder.getItemViewType()) {
            case ENROLLED_VIEW_TYPE:
                bindCourseType((CoursesTypesViewHolder) holder, position);
                break;
            case TEACHING_VIEW_TYPE:
                bindCourseType((CoursesTypesViewHolder) holder, position);
                break;
            case COMPLETED_VIEW_TYPE:
                bindCourseType((CoursesTypesViewHolder) holder, position);
                break;
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, including -5, gets the same section layout, so onBindViewHolder can
        // cast any holder to CoursesTypesViewHolder.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learning_queue_courses_type_list_item, parent, false);
        return new CoursesTypesViewHolder(itemView);
    }

    public static class CoursesTypesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_type_list_container)
        public RelativeLayout mMainContainer;

        @BindView(R.id.course_header_text)
        public AppCompatTextView mCourseHeaderName;

        @BindView(R.id.recycler_view)
        public RecyclerView mCourseRecyclerView;

        @BindString(R.string.courses_sub_header_enrolled)
        public String mEnrolledHeader;

        @BindString(R.string.courses_sub_header_completed)
        public String mCourseCompletedHeader;

        @BindString(R.string.courses_sub_header_teaching)
        public String mCourseTeachingHeader;

        public CoursesTypesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only course clicks reach outside code; delete clicks stop at innerListener.
     */
    public interface CoursesAdapterListener {
        void onCourseClick(CourseMetaData course);
    }
}
