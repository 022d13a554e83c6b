/*
 * Fills DownloadBottomSheetViewHolder's six view fields from the row's root view, then resolves
 * four status colors through that view's Context. unbind clears the view references. unbind must
 * come after construction and may run only once.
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

public class DownloadBottomSheetViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which uses null here to reject a
   * second call.
   */
  private DownloadBottomSheetViewHolder target;

  @UiThread
  public DownloadBottomSheetViewHolder_ViewBinding(DownloadBottomSheetViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view is of another class.
    target.mCourseContentName = Utils.findRequiredViewAsType(source, R.id.course_content_name, "field 'mCourseContentName'", AppCompatTextView.class);
    target.mCourseContentItemStatus = Utils.findRequiredViewAsType(source, R.id.course_content_item_status, "field 'mCourseContentItemStatus'", AppCompatTextView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mCancelDownloadImage = Utils.findRequiredViewAsType(source, R.id.close_download_image, "field 'mCancelDownloadImage'", AppCompatImageView.class);
    target.mRetryDownloadImage = Utils.findRequiredViewAsType(source, R.id.retry_course_item, "field 'mRetryDownloadImage'", AppCompatImageView.class);
    // The colors are resolved against the inflated row's context, so they follow that view's theme
    // at bind time.
    Context context = source.getContext();
    target.mInProgressStatusColor = ContextCompat.getColor(context, R.color.end_streaming_tip_info_message);
    target.mFailedStatusColor = ContextCompat.getColor(context, R.color.red);
    target.mCompleteStatusColor = ContextCompat.getColor(context, R.color.green);
    target.mInQueueStatusColor = ContextCompat.getColor(context, R.color.primaryColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the field resets below survive clearing
    // this.target. The color ints are not touched.
    DownloadBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseContentName = null;
    target.mCourseContentItemStatus = null;
    target.mDownloadContainer = null;
    target.mProgressbar = null;
    target.mCancelDownloadImage = null;
    target.mRetryDownloadImage = null;
  }
}
