/*
 * Fills the annotated fields of CourseContentViewHolder by finding each id under the row's root
 * view and casting it to the declared type, then loads two drawables through that view's Context.
 * The constructor runs once per holder, through ButterKnife.bind. unbind later clears the view
 * references and drops the holder. The order must be construction then unbind, and unbind may run
 * only once, because the first call clears the target reference that it checks.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public class CourseContentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, which treats null here as a sign that the
   * bindings were already cleared.
   */
  private CourseContentViewHolder target;

  @UiThread
  public CourseContentViewHolder_ViewBinding(CourseContentViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under source. A missing id, or a view of another class, throws
    // IllegalStateException with the quoted field name in its message. A layout change that drops
    // or retypes one of these views therefore fails at holder creation rather than at first use.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.mCourseContentItemContainer = Utils.findRequiredViewAsType(source, R.id.course_content_item_container, "field 'mCourseContentItemContainer'", RelativeLayout.class);
    target.mCourseContentImage = Utils.findRequiredViewAsType(source, R.id.course_content_image, "field 'mCourseContentImage'", AppCompatImageView.class);
    target.mCourseContentText = Utils.findRequiredViewAsType(source, R.id.course_content_name, "field 'mCourseContentText'", AppCompatTextView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.mDownloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'mDownloadImage'", AppCompatImageView.class);
    target.mCancelDownloadImage = Utils.findRequiredViewAsType(source, R.id.close_download_image, "field 'mCancelDownloadImage'", AppCompatImageView.class);
    target.mDeleteCourseContentItem = Utils.findRequiredViewAsType(source, R.id.delete_course_item, "field 'mDeleteCourseContentItem'", AppCompatImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mCourseContentItemDivider = Utils.findRequiredViewAsType(source, R.id.course_content_item_divider, "field 'mCourseContentItemDivider'", AppCompatTextView.class);
    target.mAlreadyDownloadedImageView = Utils.findRequiredViewAsType(source, R.id.already_downloaded_image, "field 'mAlreadyDownloadedImageView'", AppCompatImageView.class);
    target.mCourseContentStatusImage = Utils.findRequiredViewAsType(source, R.id.content_item_status_image, "field 'mCourseContentStatusImage'", AppCompatImageView.class);
    // The context comes from the inflated row, so both drawables resolve against that view's theme
    // and configuration.
    Context context = source.getContext();
    target.mContentStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mDownloadCompleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download_complete);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the resets below still have
    // a holder to write to after this.target becomes null.
    CourseContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset here. The two drawable fields keep their values after unbind.
    target.viewBackground = null;
    target.viewForeground = null;
    target.mCourseContentItemContainer = null;
    target.mCourseContentImage = null;
    target.mCourseContentText = null;
    target.mDownloadContainer = null;
    target.mDownloadImage = null;
    target.mCancelDownloadImage = null;
    target.mDeleteCourseContentItem = null;
    target.mProgressbar = null;
    target.mCourseContentItemDivider = null;
    target.mAlreadyDownloadedImageView = null;
    target.mCourseContentStatusImage = null;
  }
}
