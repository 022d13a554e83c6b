/*
 * Binds the views, click handlers, colors and strings of a LiveStreamEndOverviewFragment layout
 * onto the fragment's fields, and clears them again on unbind. The constructor first lets
 * LoadDataFragment_ViewBinding bind its own part. It then looks up each view by id under the
 * source view, throwing with a message that names the field if an id is missing or has the wrong
 * type. Three views get debouncing click listeners that call fragment methods, and those views are
 * kept here so unbind can detach them. unbind may run once per binding: it nulls the fragment's
 * view fields, removes the listeners, then calls the superclass.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LiveStreamEndOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks the binding as already
	 * cleared.
	 */
	private LiveStreamEndOverviewFragment target;

	/**
	 * Held apart from target.mContinueButton because unbind nulls the fragment field before it
	 * removes this view's listener.
	 */
	private View viewContinueButton;

	/**
	 * The close image and share layout have no fragment field, so these references are the only
	 * way unbind can reach them.
	 */
	private View viewCloseImage;

	private View viewShareLayout;

	@UiThread
	public LiveStreamEndOverviewFragment_ViewBinding(final LiveStreamEndOverviewFragment target, View source) {
		// The superclass binds its fields from the same source view before any of this class's
		// lookups run.
		super(target, source);

		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent under source or the view is not of the
		// given class; the quoted text names the field in that error.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
		target.mBraodCasterEndLayout = Utils.findRequiredViewAsType(source, R.id.braodcaster_end_layout, "field 'mBraodCasterEndLayout'", RelativeLayout.class);
		target.mJoinedUserRv = Utils.findRequiredViewAsType(source, R.id.joined_user_rv, "field 'mJoinedUserRv'", RecyclerView.class);
		target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", AppCompatTextView.class);
		// Looked up as a plain View because the same view serves both the field and the click
		// handler; castView then checks the type for the field alone.
		view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'continueButtonClicked'");
		target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", AppCompatButton.class);
		viewContinueButton = view;
		// The debouncing listener drops further clicks on any debouncing listener until the main
		// thread runs the re-enable that the first click posted, so a quick double tap calls
		// continueButtonClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.continueButtonClicked();
			}
		});
		target.mViewerInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_info_layout, "field 'mViewerInfoLayout'", LinearLayout.class);
		target.mViewerLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_time_button, "field 'mViewerLiveStreamTotalTimeButton'", AppCompatButton.class);
		target.mViewerLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_user_button, "field 'mViewerLiveStreamTotalUserButton'", AppCompatButton.class);
		target.mViewerLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_comment_button, "field 'mViewerLiveStreamTotalCommentButton'", AppCompatButton.class);
		target.mViewerLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_like_button, "field 'mViewerLiveStreamTotalLikeButton'", AppCompatButton.class);
		target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
		target.mLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_time_button, "field 'mLiveStreamTotalTimeButton'", AppCompatButton.class);
		target.mLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_user_button, "field 'mLiveStreamTotalUserButton'", AppCompatButton.class);
		target.mLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_comment_button, "field 'mLiveStreamTotalCommentButton'", AppCompatButton.class);
		target.mLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_like_button, "field 'mLiveStreamTotalLikeButton'", AppCompatButton.class);
		target.mViewerCountView = Utils.findRequiredViewAsType(source, R.id.viewer_count_view, "field 'mViewerCountView'", AppCompatTextView.class);
		target.mViewerEndLayout = Utils.findRequiredViewAsType(source, R.id.viewer_end_layout, "field 'mViewerEndLayout'", LinearLayout.class);
		target.mEndStreamTitleView = Utils.findRequiredViewAsType(source, R.id.end_stream_title, "field 'mEndStreamTitleView'", AppCompatTextView.class);
		target.mEndStreamMessageDescriptionView = Utils.findRequiredViewAsType(source, R.id.end_stream_message, "field 'mEndStreamMessageDescriptionView'", AppCompatTextView.class);
		target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.share_text_view, "field 'mShareTextView'", AppCompatTextView.class);
		target.mBottomStreamTitle = Utils.findRequiredViewAsType(source, R.id.stream_title, "field 'mBottomStreamTitle'", AppCompatTextView.class);
		target.mChannelLabelView = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLabelView'", AppCompatTextView.class);
		target.mGroupLabelView = Utils.findRequiredViewAsType(source, R.id.group_label_view, "field 'mGroupLabelView'", AppCompatTextView.class);
		target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
		target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'mGroupLayout'", LinearLayout.class);
		target.mChannelListContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelListContainer'", ConstraintLayout.class);
		target.mGroupListContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mGroupListContainer'", ConstraintLayout.class);
		target.mBraodCasterIconView = Utils.findRequiredViewAsType(source, R.id.broadcaster_profile_icon, "field 'mBraodCasterIconView'", AppCompatImageView.class);
		target.mBroadCasterNameView = Utils.findRequiredViewAsType(source, R.id.braodcaster_name_view, "field 'mBroadCasterNameView'", AppCompatTextView.class);
		target.mBroadCasterFollowerCountView = Utils.findRequiredViewAsType(source, R.id.braodcaster_followers_count_view, "field 'mBroadCasterFollowerCountView'", AppCompatTextView.class);
		target.mBraodCasterLiveIconView = Utils.findRequiredViewAsType(source, R.id.braodcaster_live_icon, "field 'mBraodCasterLiveIconView'", AppCompatImageView.class);
		target.mBraodCasterLiveView = Utils.findRequiredViewAsType(source, R.id.broadcaster_live_view, "field 'mBraodCasterLiveView'", AppCompatTextView.class);
		target.mBraodCasterFollowersView = Utils.findRequiredViewAsType(source, R.id.broadcaster_followers_view, "field 'mBraodCasterFollowersView'", AppCompatTextView.class);
		target.mBraodCasterFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mBraodCasterFollowUnfollowButton'", AppCompatButton.class);
		// Bound only for its click; the fragment keeps no field for this view, and a missing id
		// still throws.
		view = Utils.findRequiredView(source, R.id.live_stream_close_image, "method 'clickStreamCloseButton'");
		viewCloseImage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickStreamCloseButton();
			}
		});
		// Same pattern as the close image: a click handler with no field, kept in viewShareLayout
		// for unbind.
		view = Utils.findRequiredView(source, R.id.share_layout, "method 'shareLayout'");
		viewShareLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.shareLayout();
			}
		});

		// Colors and strings are read once, at bind time, from the source view's context and
		// stored as plain values on the fragment.
		Context context = source.getContext();
		Resources res = context.getResources();
		// ContextCompat.getColor resolves the color the same way on every API level, using the
		// context's theme where the platform supports it.
		target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
		target.mBlackColor = ContextCompat.getColor(context, R.color.black);
		// getString returns the raw resource text with no format arguments applied, so any
		// placeholders are left for the fragment to fill.
		target.mLiveStreamEndOverViewMessageText = res.getString(R.string.live_stream_end_overview_message);
		target.mContinueButtonText = res.getString(R.string.continue_button_text);
		target.mViewerText = res.getString(R.string.publishvideostream_label_now_watching);
		target.mSomethingWrong = res.getString(R.string.something_went_wrong);
		target.mLiveStreamEndMessageTitleText = res.getString(R.string.live_stream_end_message_title);
		target.mLiveStreamMessageDescriptionText = res.getString(R.string.live_stream_end_message_description);
		target.mShareText = res.getString(R.string.share_text);
		target.mChannelLabel = res.getString(R.string.screen_label_channel);
		target.mGroupLabel = res.getString(R.string.screen_label_group);
		target.mLiveLabel = res.getString(R.string.streaming_status_live);
		target.mFollowersText = res.getString(R.string.profile_screen_followers);
		target.mFollowingButtonText = res.getString(R.string.following_button_text);
		target.mFollowButtonText = res.getString(R.string.follow_button_text);
		target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
		target.mAppName = res.getString(R.string.app_name);
		target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
	}

	@Override
	public void unbind() {
		// Copies target to a local and nulls the field before any clearing, so a second unbind
		// call hits the IllegalStateException instead of running again.
		LiveStreamEndOverviewFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, fragment code that touches these views gets a NullPointerException, so it
		// must not run past unbind.
		target.mTitleView = null;
		target.mBraodCasterEndLayout = null;
		target.mJoinedUserRv = null;
		target.mMessageView = null;
		target.mContinueButton = null;
		target.mViewerInfoLayout = null;
		target.mViewerLiveStreamTotalTimeButton = null;
		target.mViewerLiveStreamTotalUserButton = null;
		target.mViewerLiveStreamTotalCommentButton = null;
		target.mViewerLiveStreamTotalLikeButton = null;
		target.mInfoLayout = null;
		target.mLiveStreamTotalTimeButton = null;
		target.mLiveStreamTotalUserButton = null;
		target.mLiveStreamTotalCommentButton = null;
		target.mLiveStreamTotalLikeButton = null;
		target.mViewerCountView = null;
		target.mViewerEndLayout = null;
		target.mEndStreamTitleView = null;
		target.mEndStreamMessageDescriptionView = null;
		target.mShareTextView = null;
		target.mBottomStreamTitle = null;
		target.mChannelLabelView = null;
		target.mGroupLabelView = null;
		target.mChannelLayout = null;
		target.mGroupLayout = null;
		target.mChannelListContainer = null;
		target.mGroupListContainer = null;
		target.mBraodCasterIconView = null;
		target.mBroadCasterNameView = null;
		target.mBroadCasterFollowerCountView = null;
		target.mBraodCasterLiveIconView = null;
		target.mBraodCasterLiveView = null;
		target.mBraodCasterFollowersView = null;
		target.mBraodCasterFollowUnfollowButton = null;

		// Removing the listeners drops the anonymous listener objects, each of which refers to
		// target, from views that may outlive this binding.
		viewContinueButton.setOnClickListener(null);
		viewContinueButton = null;
		viewCloseImage.setOnClickListener(null);
		viewCloseImage = null;
		viewShareLayout.setOnClickListener(null);
		viewShareLayout = null;

		// The superclass clears its own bindings last, mirroring the constructor, where it bound
		// first.
		super.unbind();
	}
}
