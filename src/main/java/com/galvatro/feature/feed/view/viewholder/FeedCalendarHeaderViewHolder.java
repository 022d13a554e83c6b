/*
 * Holds the views and strings for a feed calendar-event header row. The constructor hands itself
 * to ButterKnife, which fills the annotated public fields from itemView so the adapter can read
 * them directly.
 */
package com.galvatro.feature.feed.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class FeedCalendarHeaderViewHolder extends RecyclerView.ViewHolder {

    // region Variables

    @BindView(R.id.calender_event_list_container)
    public RelativeLayout mCalendarEventListContainer;

    @BindView(R.id.prescreen_close_button)
    public AppCompatImageView mCalendarEventCloseButton;

    @BindView(R.id.meeting_with_text)
    public AppCompatTextView mMeetingWithText;

    @BindView(R.id.meeting_event_info)
    public AppCompatTextView mMeetingEventInfo;

    @BindView(R.id.calender_event_list_recycler_view)
    public RecyclerView mCalendarEventListRecyclerView;

    @BindView(R.id.ecl_smartbite_container)
    public RelativeLayout mEclSmartbiteContainer;

    @BindString(R.string.calender_event_meeting_agenda)
    public String mMeetingAgenda;

    @BindString(R.string.calender_event_meeting_more_attendees_text)
    public String mMeetingMoreAttendeesText;

    @BindString(R.string.calender_event_meeting_attendees_you_text)
    public String mMeetingAttendeesYouText;

    // endregion

    public FeedCalendarHeaderViewHolder(View itemView) {
        // The superclass stores itemView first, then binding fills the fields. Each required id
        // missing from the layout throws here, so a bad layout fails when the holder is created.
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
