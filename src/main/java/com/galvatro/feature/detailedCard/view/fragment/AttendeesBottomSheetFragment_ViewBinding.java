/*
 * Binds an AttendeesBottomSheetFragment to its layout and resources. The constructor looks up four
 * views by id in the source view and stores them on the fragment. It then reads a pixel dimension
 * and two strings from that view's resources and stores those as well. unbind clears only the four
 * view fields, so the dimension and string fields keep their values.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AttendeesBottomSheetFragment_ViewBinding implements Unbinder {
  private AttendeesBottomSheetFragment target;

  @UiThread
  public AttendeesBottomSheetFragment_ViewBinding(AttendeesBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and names the field
    // in the message.
    target.mAttendeesTopBarContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_attendees_topBar, "field 'mAttendeesTopBarContainer'", RelativeLayout.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendees_backArrow, "field 'mBackArrow'", AppCompatImageView.class);
    target.mAttendeesTitleLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendees_headerTitle, "field 'mAttendeesTitleLabel'", AppCompatTextView.class);
    target.mAttendeesRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_attendees, "field 'mAttendeesRecylerView'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize turns the dimension into whole pixels for the current screen density.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mAttendeesLabel = res.getString(R.string.attendees_label);
    target.mStringBinderLabel = res.getString(R.string.create_card_type_label);
  }

  @Override
  public void unbind() {
    AttendeesBottomSheetFragment target = this.target;
    // Fails on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttendeesTopBarContainer = null;
    target.mBackArrow = null;
    target.mAttendeesTitleLabel = null;
    target.mAttendeesRecylerView = null;
  }
}
