/*
 * Holds the views, colour, drawables and strings for one row of the offline downloads list, so an
 * adapter can fill a row without looking anything up again. The constructor hands the fields to
 * ButterKnife, which sets every annotated field from the row's view and its context. Once the
 * constructor returns, the fields are ready for the adapter to read or change. The fields are
 * public and not final because binding assigns them from outside the class.
 */
package com.galvatro.feature.offlineAccess.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.CircularProgressBar;

public class OfflineListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_layout)
    public RelativeLayout mContentLayout;

    @BindView(R.id.profile_icon)
    public AppCompatImageView mProfileIcon;

    @BindView(R.id.name)
    public AppCompatTextView mAuthorName;

    @BindView(R.id.tag)
    public AppCompatTextView mTag;

    @BindView(R.id.title)
    public AppCompatTextView mTitle;

    @BindView(R.id.play_button)
    public AppCompatImageView mPlayButton;

    @BindView(R.id.rounded_image)
    public RoundedImageView mCardImage;

    @BindView(R.id.place_holder_image)
    public AppCompatImageView mPlaceHolderImage;

    /**
     * Drawables are resolved from the row view's context rather than found in the layout, so
     * unbinding leaves them set.
     */
    @BindDrawable(R.drawable.podcast_background_rounded)
    public Drawable mDrawablePodcastBackground;

    @BindDrawable(R.drawable.ic_headphone)
    public Drawable mDrawableHeadphone;

    @BindView(R.id.check_mark_button_container)
    public RelativeLayout mCheckMarkButtonContainer;

    @BindView(R.id.retry_button)
    public AppCompatImageView mRetryButton;

    @BindView(R.id.action_more)
    public AppCompatImageView mActionMore;

    @BindView(R.id.label)
    public AppCompatTextView mLabel;

    @BindView(R.id.progressBar_offlineListItem_downloadProgress)
    public CircularProgressBar mProgressBarDownloads;

    /**
     * Holds the resolved colour value as an int, not a resource id.
     */
    @BindColor(R.color.text_primary_v2)
    public int mColorTextPrimary;

    @BindView(R.id.textView_offlineListItem_downloadPercent)
    public TextView mTextViewDownloadPercent;

    @BindView(R.id.textView_offlineListItem_customDownloadStatusLabel)
    public AppCompatTextView mTextViewCustomDownloadLabel;

    /**
     * Strings are read once per holder when it binds and, unlike the views, are kept after
     * unbinding.
     */
    @BindString(R.string.offline_share_download_status)
    public String mSharedStr;

    @BindString(R.string.downloaded)
    public String mStringDownloaded;

    @BindString(R.string.pending_label)
    public String mStringPending;

    @BindString(R.string.downloading)
    public String mStringDownloading;

    @BindString(R.string.download_failed_text)
    public String mStringFailed;

    @BindString(R.string.offline_incomplete_card_click_message)
    public String mStringIncompleteCardClickMessage;

    @BindView(R.id.divider)
    public View mViewDivider;

    @BindString(R.string.download_size_string)
    public String mStringDownloadSize;

    @BindString(R.string.download_percent)
    public String mStringDownloadPercent;

    @BindString(R.string.download_cancelled)
    public String mStringCancelled;

    /**
     * The view must contain every id bound above with a matching type, or binding throws and the
     * holder is never built.
     */
    public OfflineListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
