/*
 * Connects one row view of the course event list to its view holder. The constructor finds ten
 * required child views by id, checks each against its declared widget type, and stores them on the
 * holder. It then reads two strings, four colors and one pixel size from the row's resources into
 * the holder. unbind() nulls only the ten view fields and leaves the resource values in place. The
 * stored target also records whether the binding is still live.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MKPCourseDetailAdapter$MKPCourseDetailAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The first unbind() sets it to null, which is how a repeated call is
   * detected.
   */
  private MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder target;

  @UiThread
  public MKPCourseDetailAdapter$MKPCourseDetailAdapterViewHolder_ViewBinding(MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent from source or the
    // view has another type. The row layout must therefore contain all ten ids with matching
    // widget types.
    target.mTvCourseLanguage = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_languageValue, "field 'mTvCourseLanguage'", AppCompatTextView.class);
    target.mTvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_dateValue, "field 'mTvCourseDate'", AppCompatTextView.class);
    target.mTvCourseLocation = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_locationValue, "field 'mTvCourseLocation'", AppCompatTextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_timeValue, "field 'mTvCourseTime'", AppCompatTextView.class);
    target.mTvAvailableSeats = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_seatsValue, "field 'mTvAvailableSeats'", AppCompatTextView.class);
    target.mTvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_price, "field 'mTvCoursePrice'", AppCompatTextView.class);
    // A ConstraintLayout Group, so a visibility set on it applies to every view it references
    // (here the seats and price pair).
    target.mGroupSeatsAndPrice = Utils.findRequiredViewAsType(source, R.id.group_courseEvent_seatPrice, "field 'mGroupSeatsAndPrice'", Group.class);
    target.mBtnEnrollCourse = Utils.findRequiredViewAsType(source, R.id.btn_courseEvent_enroll, "field 'mBtnEnrollCourse'", MaterialButton.class);
    target.mBtnGoToCourse = Utils.findRequiredViewAsType(source, R.id.btn_courseEvent_goToCourse, "field 'mBtnGoToCourse'", MaterialButton.class);
    target.mTvEnrollmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_courseEvent_enrollmentStatus, "field 'mTvEnrollmentStatus'", AppCompatTextView.class);

    // Resources come from the row view's own context, so strings and colors follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings and colors are read once, when the holder is created, not each time a row is bound
    // to data.
    target.mPendingApprovalLabel = res.getString(R.string.pending_approval_label);
    target.mRegistrationDenied = res.getString(R.string.registration_denied_text);
    // ContextCompat.getColor resolves the color against the context's theme on every API level and
    // returns a packed ARGB int.
    target.mEnrollmentPendingColor = ContextCompat.getColor(context, R.color.enroll_status_pending_color);
    target.mEnrollmentRejectionColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mDisableTextColor = ContextCompat.getColor(context, R.color.enroll_button_disable_text_color);
    target.mDisableStrokeColor = ContextCompat.getColor(context, R.color.live_event_create);
    // Whole pixels for one dp on this device, for example 3 at a density of 3.0.
    // getDimensionPixelSize rounds and never returns 0 for a nonzero size.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
  }

  @Override
  public void unbind() {
    MKPCourseDetailAdapter.MKPCourseDetailAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later unbind() fails the null check above.
    this.target = null;

    // Only views are released. The strings, colors and pixel size set in the constructor stay on
    // the holder.
    target.mTvCourseLanguage = null;
    target.mTvCourseDate = null;
    target.mTvCourseLocation = null;
    target.mTvCourseTime = null;
    target.mTvAvailableSeats = null;
    target.mTvCoursePrice = null;
    target.mGroupSeatsAndPrice = null;
    target.mBtnEnrollCourse = null;
    target.mBtnGoToCourse = null;
    target.mTvEnrollmentStatus = null;
  }
}
