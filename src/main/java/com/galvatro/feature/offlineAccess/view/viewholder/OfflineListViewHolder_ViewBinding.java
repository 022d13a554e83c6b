/*
 * Performs the binding for OfflineListViewHolder: the constructor looks up each view field in the
 * row by id and type, then resolves the colour, drawables and strings from the row view's context.
 * unbind reverses only the view lookups, setting those fields to null and dropping the reference
 * to the holder, so the holder no longer keeps its views. Construction must come first, and unbind
 * can run only once per binding.
 */
package com.galvatro.feature.offlineAccess.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.CircularProgressBar;

public class OfflineListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private OfflineListViewHolder target;

  @UiThread
  public OfflineListViewHolder_ViewBinding(OfflineListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from its description string, if
    // the id is missing from source or the view is of another class, so one missing view stops the
    // whole binding.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorName'", AppCompatTextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", AppCompatImageView.class);
    target.mCardImage = Utils.findRequiredViewAsType(source, R.id.rounded_image, "field 'mCardImage'", RoundedImageView.class);
    target.mPlaceHolderImage = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mPlaceHolderImage'", AppCompatImageView.class);
    target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'mRetryButton'", AppCompatImageView.class);
    target.mActionMore = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'mActionMore'", AppCompatImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppCompatTextView.class);
    target.mProgressBarDownloads = Utils.findRequiredViewAsType(source, R.id.progressBar_offlineListItem_downloadProgress, "field 'mProgressBarDownloads'", CircularProgressBar.class);
    target.mTextViewDownloadPercent = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_downloadPercent, "field 'mTextViewDownloadPercent'", TextView.class);
    target.mTextViewCustomDownloadLabel = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_customDownloadStatusLabel, "field 'mTextViewCustomDownloadLabel'", AppCompatTextView.class);
    // The divider field is a plain View, so it needs no type check.
    target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");

    // Colour and drawables go through ContextCompat with the view's context so they resolve
    // against that context's theme; strings only need Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDrawablePodcastBackground = ContextCompat.getDrawable(context, R.drawable.podcast_background_rounded);
    target.mDrawableHeadphone = ContextCompat.getDrawable(context, R.drawable.ic_headphone);
    target.mSharedStr = res.getString(R.string.offline_share_download_status);
    target.mStringDownloaded = res.getString(R.string.downloaded);
    target.mStringPending = res.getString(R.string.pending_label);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringFailed = res.getString(R.string.download_failed_text);
    target.mStringIncompleteCardClickMessage = res.getString(R.string.offline_incomplete_card_click_message);
    target.mStringDownloadSize = res.getString(R.string.download_size_string);
    target.mStringDownloadPercent = res.getString(R.string.download_percent);
    target.mStringCancelled = res.getString(R.string.download_cancelled);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineListViewHolder target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding releases the holder and marks itself as used.
    this.target = null;

    // Only view fields are nulled; the colour, drawables and strings stay set, and the holder must
    // not touch these views after unbind.
    target.mContentLayout = null;
    target.mProfileIcon = null;
    target.mAuthorName = null;
    target.mTag = null;
    target.mTitle = null;
    target.mPlayButton = null;
    target.mCardImage = null;
    target.mPlaceHolderImage = null;
    target.mCheckMarkButtonContainer = null;
    target.mRetryButton = null;
    target.mActionMore = null;
    target.mLabel = null;
    target.mProgressBarDownloads = null;
    target.mTextViewDownloadPercent = null;
    target.mTextViewCustomDownloadLabel = null;
    target.mViewDivider = null;
  }
}
