/*
 * Lists the sequentials of a course, one clickable name per row. Each row's name comes from its
 * sequential, or from the holder's empty-name text when the name is null or empty. When a row's
 * ripple finishes, that row's sequential goes to the listener given through setListener. The
 * listener field is read at click time, so it can be set or replaced after rows are bound.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseSequentialViewHolder;

import java.util.List;

public class CourseSequentialAdapter extends RecyclerView.Adapter<CourseSequentialViewHolder> {

    private final Context context;
    private final List<CourseSequential> sequentials;
    private SequentialAdapterListener listener;

    public interface SequentialAdapterListener {

        void onSequentialSelected(CourseSequential sequential);
    }

    public CourseSequentialAdapter(Context context, List<CourseSequential> sequentials) {
        this.context = context;
        this.sequentials = sequentials;
        notifyDataSetChanged();
    }

    /**
     * Returns the default for null or an empty string; for example, null or "" gives the default,
     * while " " is kept because it is not empty.
     */
    private String nonEmptyOrDefault(String value, String defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public void onBindViewHolder(final CourseSequentialViewHolder holder, int position) {

        final CourseSequential sequential = sequentials.get(position);

        // Null entries still take a row; it shows the empty name and has no click handler.
        if (sequential != null) {
            holder.mSequentialName.setText(nonEmptyOrDefault(sequential.name, holder.mEmptyName));
            // The handler holds this row's sequential and replaces any handler left on a recycled
            // holder, so a tap never reports a sequential bound earlier.
            holder.mSequentialRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (listener != null) {
                        listener.onSequentialSelected(sequential);
                    }
                }
            });
        } else {
            holder.mSequentialName.setText(holder.mEmptyName);
            holder.mSequentialRippleView.setOnRippleCompleteListener(null);
        }
    }

    @Override
    public CourseSequentialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context)
                .inflate(R.layout.course_sequential_list_item, parent, false);
        return new CourseSequentialViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return this.sequentials != null ? sequentials.size() : 0;
    }

    public void setListener(SequentialAdapterListener listener) {
        this.listener = listener;
    }
}
