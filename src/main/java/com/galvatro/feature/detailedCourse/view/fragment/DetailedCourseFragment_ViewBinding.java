/*
 * ButterKnife binding for DetailedCourseFragment. Its constructor looks up nine required views,
 * resolves two color resources with ContextCompat.getColor and loads ten strings, all once at bind
 * time. unbind clears only the nine views and the stored target, then passes control to
 * LoadDataFragment_ViewBinding.unbind.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class DetailedCourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private DetailedCourseFragment target;

  @UiThread
  public DetailedCourseFragment_ViewBinding(DetailedCourseFragment target, View source) {
    // The base binding runs before this class sets its own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // hold all nine views.
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseScrollView = Utils.findRequiredViewAsType(source, R.id.detailed_card_scroll_view, "field 'mCourseScrollView'", ScrollView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
    target.mCourseContentLabel = Utils.findRequiredViewAsType(source, R.id.course_content_label, "field 'mCourseContentLabel'", AppCompatTextView.class);
    target.mCourseContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_content_list, "field 'mCourseContentRecyclerView'", RecyclerView.class);
    // The field is typed AppCompatButton and bound to enroll_button.
    target.mCourseEnrollRL = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mCourseEnrollRL'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color int for this context, so the fields hold
    // plain color values, not resource ids.
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    // Strings are read once here; the fragment uses these cached values and does not read them
    // from resources again.
    target.mCourseWareLabel = res.getString(R.string.detailedcourse_label_courseware);
    target.mCourseForumLabel = res.getString(R.string.detailedcourse_label_course_forum);
    target.mCourseDescriptionLabel = res.getString(R.string.description_label);
    target.mLastAccessedLabel = res.getString(R.string.detailedcourse_label_last_accessed);
    target.mCourseInfoDataUnavailableSnackBarMsg = res.getString(R.string.snackbar_message_course_info_data_unavailable);
    target.mNotEnrollMsg= res.getString(R.string.paid_courses_not_enroll_msg);
    target.mPromotionalCourseEnroll= res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled= res.getString(R.string.promotion_course_enrolled);
    target.mDetailedCourseLabelCourseContent = res.getString(R.string.detailedcourse_label_course_content);
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
  }

  @Override
  public void unbind() {
    DetailedCourseFragment target = this.target;
    // Nulling the target below makes a repeated unbind fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and string fields are left as they are; only view references are dropped.
    target.mSwipeCourseInfo = null;
    target.mCoordinatorLayout = null;
    target.mCourseScrollView = null;
    target.mCourseTitle = null;
    target.mCourseImage = null;
    target.mCourseInstructorRecyclerView = null;
    target.mCourseContentLabel = null;
    target.mCourseContentRecyclerView = null;
    target.mCourseEnrollRL = null;

    // The base class clears its own bindings last, after this class's views are nulled.
    super.unbind();
  }
}
