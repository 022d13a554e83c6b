/*
 * Connects a CurateChannelContentTypeFragment to its inflated layout. The constructor first lets
 * the LoadDataFragment base binding do its own lookups. It then finds the card list, the shimmer
 * loading container and the empty-state views under the given root view and assigns them to the
 * fragment. Finally it reads one drawable and a set of message strings from resources. unbind
 * reverses only the view lookups and then hands off to the base binding, and a second unbind call
 * throws.
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;

public final class CurateChannelContentTypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CurateChannelContentTypeFragment target;

  @UiThread
  public CurateChannelContentTypeFragment_ViewBinding(CurateChannelContentTypeFragment target,
      View source) {
    // The superclass runs first, so the base fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // If an id is missing or its view has the wrong type, the lookup throws an exception whose
    // message uses the quoted field description, so layout mismatches surface when the binding is
    // built.
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_curateContentType, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mLoadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_curateContentType, "field 'mLoadingViewContainer'", ShimmerFrameLayout.class);
    // The untyped lookup returns a plain View, so the empty-state root is held without a cast.
    target.mEmptyViewMainContainer = Utils.findRequiredView(source, R.id.curateContentType_emptyView, "field 'mEmptyViewMainContainer'");
    target.mEmptyStateIV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mEmptyStateIV'", AppCompatImageView.class);
    target.mEmptyViewTitleTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mEmptyViewTitleTV'", AppCompatTextView.class);
    target.mEmptyViewDescriptionTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mEmptyViewDescriptionTV'", AppCompatTextView.class);
    // Resources come from the root view's context, so the drawable and strings follow that
    // context's configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCurateEmptyStateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_curation_empty_state);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mMachineRecommendedContentEmptyMessage = res.getString(R.string.machine_recommended_content_empty_msg);
    target.mUserPostedContentEmptyMessage = res.getString(R.string.user_posted_content_empty_msg);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteSuccessMessage = res.getString(R.string.delete_insight_successful_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a repeated unbind reaches the null check and
    // throws instead of clearing twice.
    CurateChannelContentTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the drawable and strings stay on the fragment after
    // unbinding.
    target.mCardRecyclerView = null;
    target.mLoadingViewContainer = null;
    target.mEmptyViewMainContainer = null;
    target.mEmptyStateIV = null;
    target.mEmptyViewTitleTV = null;
    target.mEmptyViewDescriptionTV = null;

    // The base binding is released last, after this class's own view fields are cleared.
    super.unbind();
  }
}
