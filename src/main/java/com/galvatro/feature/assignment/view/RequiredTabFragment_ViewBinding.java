/*
 * Binds a RequiredTabFragment to its inflated layout. The base LoadDataFragment binding runs
 * first. The constructor then looks up the card list and the loading shimmer container by id and
 * copies four strings from resources into the fragment. unbind clears the two views and then lets
 * the base binding clean up.
 */
package com.galvatro.feature.assignment.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;

public final class RequiredTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private RequiredTabFragment target;

  @UiThread
  public RequiredTabFragment_ViewBinding(RequiredTabFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_requiredTab, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mLoadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_rv_requiredTab, "field 'mLoadingViewContainer'", ShimmerFrameLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once here from the source view's context, so they reflect that context's
    // configuration at bind time.
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
  }

  @Override
  public void unbind() {
    RequiredTabFragment target = this.target;
    // A second unbind throws instead of passing silently. Clearing this.target first is what marks
    // the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are cleared. The four string fields stay set on the fragment after
    // unbind.
    target.mCardRecyclerView = null;
    target.mLoadingViewContainer = null;

    super.unbind();
  }
}
