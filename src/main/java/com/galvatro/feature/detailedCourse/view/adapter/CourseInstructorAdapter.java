/*
 * Shows a course's instructors as a scrolling list, one row per instructor with a name and a
 * picture. onCreateViewHolder inflates a row, and its holder binds the row's title and image
 * views. onBindViewHolder fills them from the instructor at that position, turning the image
 * address into an https form before passing it, with the user, to the shared image loader.
 * updateInstructors swaps in a new list and redraws every row.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Instructor;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CourseInstructorAdapter extends RecyclerView.Adapter<CourseInstructorAdapter.InstructorListViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private List<Instructor> instructors;
    private User user;

    public CourseInstructorAdapter(Context context, List<Instructor> instructors, User user) {
        this.context = context;
        // The inflater is fetched from the context once and reused for every row created.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.instructors = instructors;
        this.user = user;
    }

    @Override
    public void onBindViewHolder(InstructorListViewHolder viewHolder, int position) {
        final Instructor instructor = instructors.get(position);

        viewHolder.mInstructorTitle.setText(instructor.name);
        String validImageUrl = PresentationUtility.addHttpsPrefix(instructor.image);
        // The user and the true flag go to the loader unchanged; what they affect is decided
        // inside the loader.
        ImageUtil.getInstance().loadImage(context, validImageUrl, viewHolder.mInstructorImage, true, user);
    }

    @Override
    public InstructorListViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        final View view = inflater.inflate(R.layout.instructor_list_recyclerview_item, parent, false);
        return new InstructorListViewHolder(view);
    }

    public void updateInstructors(List<Instructor> instructors) {
        // A null or empty list is ignored, so the previous instructors stay on screen; for
        // example, passing an empty list while three instructors are shown still leaves three
        // rows.
        if (instructors != null && instructors.size() > 0) {
            this.instructors = instructors;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return this.instructors != null ? instructors.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so an id stays with a slot in the list rather than with a
        // particular instructor.
        return i;
    }

    public static class InstructorListViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.instructor_image)
        public AppCompatImageView mInstructorImage;

        @BindView(R.id.instructor_title)
        public AppCompatTextView mInstructorTitle;

        public InstructorListViewHolder(View view) {
            super(view);
            ButterKnife.bind(InstructorListViewHolder.this, view);
        }
    }
}
