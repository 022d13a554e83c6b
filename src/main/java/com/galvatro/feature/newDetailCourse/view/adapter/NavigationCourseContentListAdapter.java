/*
 * Shows the course content items as a numbered navigation list. One row, selectedPosition, is
 * drawn with a border and the rest with a plain container color. Each row gets an icon chosen from
 * the item's type. When a row's ripple animation completes, the adapter moves the selection to
 * that row, redraws all rows and reports the new position to the listener, if one is set.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;

import java.util.List;

public class NavigationCourseContentListAdapter extends RecyclerView.Adapter<NavigationCourseContentListAdapter.NavigationContentViewHolder> {

    private Context context;
    private List<CourseContentItem> items;
    /**
     * Index of the highlighted row; set by the constructor and by selectPosition.
     */
    private int selectedPosition;
    public interface NavigationCourseContentListAdapterListener {
        void onItemSelected(int position);
    }

    private NavigationCourseContentListAdapterListener listener;
    public NavigationCourseContentListAdapter(Context context, List<CourseContentItem> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationContentViewHolder holder, int position) {
        CourseContentItem item = items.get(position);
        // Numbers are one-based for display: position 0 shows "1".
        holder.mIndexIndicator.setText(String.valueOf(position + 1));
        // Both branches set the background, so a recycled row never keeps a highlight from an
        // earlier position.
        if(position == selectedPosition) {
            holder.mCurrentItemContainer.setBackgroundDrawable(holder.mBorderDrawable);
        } else {
            holder.mCurrentItemContainer.setBackgroundColor(holder.mContainerColor);
        }
        if(item != null) {
            holder.mCurrentContentTitle.setText(item.name);
            // Types are compared ignoring case. Text and html share one icon, and the four video
            // sources share another. Question, problem and every other type get the assessment
            // icon. When type is null, no icon is set here.
            if (item.type != null) {
                if (item.type.equalsIgnoreCase("text")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new);
                } else if (item.type.equalsIgnoreCase( "html")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new);
                } else if (item.type.equalsIgnoreCase( "pdf")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_pdf_icon_new);
                } else if (item.type.equalsIgnoreCase( "youtube") || item.type.equalsIgnoreCase( "vimeo") || item.type.equalsIgnoreCase( "brightcove")
                        || item.type.equalsIgnoreCase( "s3")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_video_icon_new);
                } else if (item.type.equalsIgnoreCase( "question") || item.type.equalsIgnoreCase( "problem")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new);
                } else {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new);
                }
            }
        }

        // Selection runs when the ripple animation completes, not on the touch itself. The
        // position is read from the holder at that moment, so it matches the row's current place.
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                selectPosition(holder.getAdapterPosition());
                if(listener != null) {
                    // The listener gets selectedPosition, which selectPosition has just set to the
                    // tapped row's position.
                    listener.onItemSelected(selectedPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public NavigationContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_course_navigation_content_items, parent, false);
        return new NavigationContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setListener(NavigationCourseContentListAdapterListener listener) {
        this.listener = listener;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed because two rows change: the old one loses its border and the
        // new one gains it.
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class; ButterKnife.bind fills its view, drawable and color fields from the
     * annotated resource ids.
     */
    public class NavigationContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.current_content_title)
        public AppCompatTextView mCurrentContentTitle;

        @BindView(R.id.ripple_view)
        public RippleView mRippleView;

        @BindView(R.id.current_content_item_container)
        public RelativeLayout mCurrentItemContainer;

        @BindView(R.id.index_indicator)
        public AppCompatTextView mIndexIndicator;

        @BindView(R.id.content_item_image)
        public AppCompatImageView mContentItemImage;

        @BindDrawable(R.drawable.selected_content_item_border)
        public Drawable mBorderDrawable;

        @BindColor(R.color.new_detailed_course_module_collapsed_color)
        public int mContainerColor;

        public NavigationContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
