/*
 * Holds the views and resources for one mini card row in a RecyclerView. The constructor runs
 * ButterKnife.bind, which fills every annotated field from the item view and its resources in one
 * pass. The fields are public, so any code holding the holder can read them directly without
 * further lookups. Every @BindView field except mContentAnalyticsIcon is required, so the inflated
 * layout must contain each of those ids with a matching view type.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

public class MiniCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_container)
    public LinearLayout mMainContainer;

    @Nullable
    @BindView(R.id.content_analytics_icon)
    public AppCompatImageView mContentAnalyticsIcon;
    @BindView(R.id.main_content)
    public RelativeLayout mMainContainerLayout;
    @BindView(R.id.pathway_label)
    public AppCompatTextView mCardLabel;
    @BindView(R.id.pathway_title)
    public AppCompatTextView mPathwayTitle;
    @BindView(R.id.pathway_card_ripple_view)
    public RippleView mPathwayImageRippleView;
    @BindView(R.id.pathway_image1)
    public AppCompatImageView mPathwayImage1;
    @BindView(R.id.bottom_layout_container)
    public RelativeLayout mBottomLayoutContainer;
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.pathway_author_icon)
    public AppCompatImageView mPathwayAuthorIcon;
    @BindView(R.id.pathway_author_name)
    public AppCompatTextView mPathwayAuthorName;
    @BindView(R.id.pathway_author_handle)
    public AppCompatTextView mPathwayAuthorHandle;
    @BindView(R.id.pathway_header_container)
    public RelativeLayout mPathwayHeaderContainer;
    @BindView(R.id.course_header)
    public LinearLayout mCourseLableContainer;
    @BindView(R.id.course)
    public AppCompatTextView mCourseLabelText;
    @BindView(R.id.three_dot_menu_image)
    public AppCompatImageView mThreeDotsMenu;

    @BindView(R.id.comment_container)
    public RelativeLayout mCommentContainer;
    @BindView(R.id.comment_image)
    public AppCompatImageView mCommentImageBtn;
    @BindView(R.id.comment_count)
    public AppCompatTextView mCommentCountText;
    @BindView(R.id.like_container)
    public RelativeLayout mLikeContainer;
    @BindView(R.id.like_image)
    public AppCompatImageView mLikeImageBtn;
    @BindView(R.id.like_count)
    public AppCompatTextView mLikeImageCountText;

    @BindView(R.id.audio_ripple_view)
    public CardView mAudioCardRippleView;
    @BindView(R.id.audio_play_btn)
    public AppCompatImageView mAudioPlayBtn;
    @BindView(R.id.audio_progress_bar)
    public ProgressBar mAudioProgressBar;
    /**
     * Colors bind as resolved int values and drawables as objects, both once per holder. Switching
     * between the like colors and drawables therefore needs no resource lookup when the row is
     * rebound.
     */
    @BindColor(R.color.pacific_blue)
    public int mLikeBlueColor;
    @BindColor(R.color.grey)
    public int mLikeGrayColor;
    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindDrawable(R.drawable.circular_shape_progress_bar)
    public Drawable mCircularCustomProgressBar;
    @BindDrawable(R.drawable.icon_stream_scheduled)
    public Drawable mIconStreamScheduled;
    @BindDrawable(R.drawable.icon_stream_play_live)
    public Drawable mIconStreamPlayLive;
    /**
     * Uses the same drawable resource as mPlayAudio below. Each of the two fields is bound by its
     * own lookup.
     */
    @BindDrawable(R.drawable.play_button)
    public Drawable mIconStreamPlayEnded;
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    public Drawable mCompletedStatusImage;
    @BindDrawable(R.drawable.ic_pause_audio)
    public Drawable mPauseAudio;

    @BindDrawable(R.drawable.play_button)
    public Drawable mPlayAudio;

    @BindString(R.string.stream_live_status)
    public String mStreamLiveStatus;
    @BindString(R.string.stream_scheduled_status)
    public String mStreamScheduledStatus;
    @BindString(R.string.stream_ended_status)
    public String mStreamEndedStatus;
    @BindString(R.string.stream_recorded_msg)
    public String mStreamRecordedMsg;
    /**
     * Same string resource as the fragment's mNotificationVideoStreamScheduledStream.
     * mRecordingNotAvailableStr below likewise matches the fragment's
     * mVideoStreamRecordingErrorMessage, so editing either text changes it in both places.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotifiedVideoStreamStr;
    @BindString(R.string.stream_start_time_prefix_msg)
    public String mStreamStartTimePrefixMsg;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mRecordingNotAvailableStr;
    @BindString(R.string.stream_started_msg)
    public String mStreamStartedMsg;
    @BindString(R.string.audio_error_message)
    public String mAudioErrorText;
    @BindString(R.string.api_unavailable_error_message)
    public String mApiFailureMsg;

    /**
     * R.id.play_button is a view id and is distinct from the R.drawable.play_button resource bound
     * above, despite the shared name.
     */
    @BindView(R.id.play_button)
    public AppCompatImageView mVideoPlayButton;
    @BindView(R.id.loading_progress)
    public ProgressBar mStreamingProgressBar;
    /**
     * The label strings bound here are plain text for callers to choose from. Nothing in this
     * class picks between them.
     */
    @BindString(R.string.discover_trending_content)
    public String mTredingContentStr;
    @BindString(R.string.screen_label_pathway)
    public String mPathwayStr;
    @BindString(R.string.screen_label_video)
    public String mVideoStr;
    @BindString(R.string.streams)
    public String mLiveStreamStr;
    @BindString(R.string.smartbites)
    public String mSmartBitesStr;
    @BindString(R.string.screen_label_journey)
    public String mJourneyStr;
    @BindString(R.string.screen_label_audio)
    public String mAudioStr;
    @BindString(R.string.screen_label_file)
    public String mFileStr;
    @BindString(R.string.smartbite_text)
    public String mTextLebelStr;
    @BindString(R.string.screen_label_poll)
    public String mPollStr;
    @BindString(R.string.screen_label_article)
    public String mArticleStr;
    @BindString(R.string.smartbite_image)
    public String mImageStr;
    @BindString(R.string.courses_header)
    public String mCoursesStr;
    @BindString(R.string.screen_label_quiz)
    public String mQuizStr;


    @BindView(R.id.stream_anonymous_galvatro_message_layout)
    public FrameLayout mStreamAnonymousGalvatroMessage;


    /**
     * Binding happens in the constructor, so every field is set before the holder can be used. A
     * missing required view, or one of the wrong type, makes this constructor throw.
     */
    public MiniCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
