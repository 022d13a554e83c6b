/*
 * Fills the calendar header holder's view and string fields from its inflated row. The constructor
 * finds six views by id, checks their types and reads three strings from the row's resources.
 * unbind clears the views once and leaves the strings as they are.
 */
package com.galvatro.feature.feed.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeedCalendarHeaderViewHolder_ViewBinding implements Unbinder {
  private FeedCalendarHeaderViewHolder target;

  /**
   * Every lookup is required: a missing id or a wrong view type throws IllegalStateException,
   * naming the field in its message, and views bound earlier stay assigned.
   */
  @UiThread
  public FeedCalendarHeaderViewHolder_ViewBinding(FeedCalendarHeaderViewHolder target,
      View source) {
    this.target = target;

    target.mCalendarEventListContainer = Utils.findRequiredViewAsType(source, R.id.calender_event_list_container, "field 'mCalendarEventListContainer'", RelativeLayout.class);
    target.mCalendarEventCloseButton = Utils.findRequiredViewAsType(source, R.id.prescreen_close_button, "field 'mCalendarEventCloseButton'", AppCompatImageView.class);
    target.mMeetingWithText = Utils.findRequiredViewAsType(source, R.id.meeting_with_text, "field 'mMeetingWithText'", AppCompatTextView.class);
    target.mMeetingEventInfo = Utils.findRequiredViewAsType(source, R.id.meeting_event_info, "field 'mMeetingEventInfo'", AppCompatTextView.class);
    target.mCalendarEventListRecyclerView = Utils.findRequiredViewAsType(source, R.id.calender_event_list_recycler_view, "field 'mCalendarEventListRecyclerView'", RecyclerView.class);
    target.mEclSmartbiteContainer = Utils.findRequiredViewAsType(source, R.id.ecl_smartbite_container, "field 'mEclSmartbiteContainer'", RelativeLayout.class);
    // Resources come from the row view's own context, so strings follow that context's locale at
    // bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMeetingAgenda = res.getString(R.string.calender_event_meeting_agenda);
    target.mMeetingMoreAttendeesText = res.getString(R.string.calender_event_meeting_more_attendees_text);
    target.mMeetingAttendeesYouText = res.getString(R.string.calender_event_meeting_attendees_you_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the stored target before clearing makes a second call throw "Bindings already
    // cleared." rather than run again.
    FeedCalendarHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the three string fields keep their values after unbind.
    target.mCalendarEventListContainer = null;
    target.mCalendarEventCloseButton = null;
    target.mMeetingWithText = null;
    target.mMeetingEventInfo = null;
    target.mCalendarEventListRecyclerView = null;
    target.mEclSmartbiteContainer = null;
  }
}
