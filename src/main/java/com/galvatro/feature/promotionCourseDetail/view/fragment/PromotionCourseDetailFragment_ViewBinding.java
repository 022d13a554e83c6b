/*
 * Binds a PromotionCourseDetailFragment to the views and resources of its layout through
 * ButterKnife's Unbinder contract. The constructor looks up fifteen views in the given source view
 * by id, checks each one's class, and assigns it to the matching fragment field. It then reads two
 * colors and eleven strings through the source view's context and stores them on the fragment too.
 * The constructor must run before the fragment reads any bound field. unbind clears only the view
 * fields, so the colors and strings stay set, and a binding can be unbound once: a second call
 * throws.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PromotionCourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It becomes null once unbind has run, and that null
   * is how a repeated unbind is detected.
   */
  private PromotionCourseDetailFragment target;

  /**
   * Per the annotation, call this on the UI thread. source is the view searched for every id
   * below.
   */
  @UiThread
  public PromotionCourseDetailFragment_ViewBinding(PromotionCourseDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its description string if the id is
    // absent from source or the view has another class. A layout change that drops or retypes one
    // of these views therefore fails here, not later on a null field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mCourseDesciption = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDesciption'", AppCompatTextView.class);
    target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.instructor_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", AppCompatTextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", AppCompatTextView.class);
    target.mCourseFee = Utils.findRequiredViewAsType(source, R.id.courseFee, "field 'mCourseFee'", AppCompatTextView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseSummaryLabel = Utils.findRequiredViewAsType(source, R.id.course_summary_label, "field 'mCourseSummaryLabel'", AppCompatTextView.class);
    target.mStartDateLabel = Utils.findRequiredViewAsType(source, R.id.start_date_label, "field 'mStartDateLabel'", AppCompatTextView.class);
    target.mEndDateLabel = Utils.findRequiredViewAsType(source, R.id.end_date_label, "field 'mEndDateLabel'", AppCompatTextView.class);
    target.mCourseFeeLabel = Utils.findRequiredViewAsType(source, R.id.course_fee_label, "field 'mCourseFeeLabel'", AppCompatTextView.class);
    target.mCourseDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.course_description_label, "field 'mCourseDescriptionLabel'", AppCompatTextView.class);
    target.mEnrollBtn = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mEnrollBtn'", AppCompatButton.class);
    target.mCourseNotActiveContainer = Utils.findRequiredViewAsType(source, R.id.not_active_container, "field 'mCourseNotActiveContainer'", RelativeLayout.class);

    // The colors and strings are resolved against the source view's context, so they follow that
    // context's configuration, such as its locale for the strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int and also works below API 23, where
    // Context.getColor does not exist.
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
    target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
    target.mPromotionCourseSummary = res.getString(R.string.promotion_course_course_summary);
    target.mPromotionCourseStartDate = res.getString(R.string.promotion_course_start_date);
    target.mPromotionCourseEndDate = res.getString(R.string.promotion_course_end_date);
    target.mPromotionCourseFee = res.getString(R.string.promotion_course_fee);
    target.mDetailedCourseDescriptionScreenTitle = res.getString(R.string.detailedcourse_description_screen_title);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mEnrollmentFailed = res.getString(R.string.profile_screen_my_courses_enroll_failed_message);
  }

  /**
   * Frees the fragment's references to its view tree while leaving the resource values in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseDetailFragment target = this.target;
    // The first call sets target to null, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so this binding never
    // holds the fragment again.
    this.target = null;

    // Only the fifteen view fields are nulled. Code that runs after unbind and reads a view field
    // gets null, while the color and string fields still hold their values.
    target.mCoordinatorLayout = null;
    target.mCourseName = null;
    target.mCourseDesciption = null;
    target.mCourseInstructorRecyclerView = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mCourseFee = null;
    target.mCourseImage = null;
    target.mCourseSummaryLabel = null;
    target.mStartDateLabel = null;
    target.mEndDateLabel = null;
    target.mCourseFeeLabel = null;
    target.mCourseDescriptionLabel = null;
    target.mEnrollBtn = null;
    target.mCourseNotActiveContainer = null;
  }
}
