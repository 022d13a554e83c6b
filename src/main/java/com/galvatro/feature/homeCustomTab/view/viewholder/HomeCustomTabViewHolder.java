/*
 * Holds one row of the custom home tab list: an image and four text views for an item, plus the
 * label strings and white colour used when filling them in. The fields are public so the code that
 * binds data to a row can set them directly.
 */
package com.galvatro.feature.homeCustomTab.view.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class HomeCustomTabViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.assign_smartbite_image)
    public AppCompatImageView mAssignSmartbiteImage;

    @BindView(R.id.assign_smartbite_name)
    public AppCompatTextView mAssignSmartbiteName;

    @BindView(R.id.assign_by)
    public AppCompatTextView mAssignBy;

    @BindView(R.id.assign_smartbite_status)
    public AppCompatTextView mAssignSmartbiteStatus;

    @BindView(R.id.assign_due_status)
    public AppCompatTextView mAssignSmartbiteDueStatus;

    @BindString(R.string.user_assign_started_on)
    public String mAssignmentStartedOnText;

    @BindString(R.string.user_assign_dueat_on)
    public String mAssignmentDueAtOnText;

    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;

    @BindString(R.string.status_string)
    public String mStatusString;

    @BindColor(R.color.white)
    public int mWhiteColor;

    public HomeCustomTabViewHolder(View itemView) {
        super(itemView);
        // Fills every annotated field from itemView through the matching binding class, so all
        // views are non-null once the constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
