/*
 * Shows the end-of-stream screen: a viewer container for viewers, or for the broadcaster their
 * image, name, job title, counts, duration and stream title. All data comes from the host activity
 * through AgoraLiveStreamEndFragmentListener. It is read once in onCreate and written to the views
 * by populateViews in onCreateView, so later changes in the activity are not reflected. Both close
 * buttons finish the host activity.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.activity.AgoraLiveStreamEndActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.util.ImageUtil;
import com.galvatro.view.BaseFragment;

public class AgoraLiveStreamEndFragment extends BaseFragment {
    @BindView(R.id.iv_endedStream_authorImage)
    public AppCompatImageView mIvBroadcasterImage;

    @BindView(R.id.tv_endedStream_authorName)
    public AppCompatTextView mTvBroadcasterName;

    @BindView(R.id.tv_endedStream_authorJobTitle)
    public AppCompatTextView mTvBroadcasterJobTitle;

    @BindView(R.id.tv_endedStream_joinedUsersCount)
    public AppCompatTextView mTvJoinedUsersCount;

    @BindView(R.id.tv_endedStream_commentsCount)
    public AppCompatTextView mTvCommentsCount;

    @BindView(R.id.tv_endedStream_likesCount)
    public AppCompatTextView mTvLikesCount;

    @BindView(R.id.tv_endedStream_duration)
    public AppCompatTextView mTvDuration;

    @BindView(R.id.tv_endedStream_streamTitle)
    public AppCompatTextView mTvStreamTitle;

    @BindView(R.id.scroll_endedStream_streamInfo)
    public HorizontalScrollView mStreamInfoView;

    @BindView(R.id.liveStream_broadcaster_container_main_layout)
    public ConstraintLayout mLiveStreamBroadcasterContainerMainLayout;

    @BindView(R.id.liveStream_viewer_container_main_layout)
    public ConstraintLayout mLiveStreamViewerContainerMainLayout;

    private AgoraLiveStreamEndFragmentListener listener;
    private AgoraLiveStreamEndActivity activity;
    private Context context;
    private Unbinder unbinder;

    private User user;
    /**
     * Snapshot of the host's values taken in onCreate; populateViews reads these fields, not the
     * listener.
     */
    private String broadcasterImageUrl, broadcasterName, broadcasterJobTitle, streamTitle, duration, screenType;
    private int joinedUsersCount, commentsCount, likesCount;

    public static AgoraLiveStreamEndFragment newInstance() {
        return new AgoraLiveStreamEndFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens only when the host is a LiveStreamingActivity whose component is
        // available; other hosts skip it.
        if (context instanceof LiveStreamingActivity) {
            PublishVideoStreamingComponent liveStreamingActivity = getComponent(PublishVideoStreamingComponent.class);
            if (liveStreamingActivity != null)
                liveStreamingActivity.injectAgoraLiveStreamEnd(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host activity must implement the listener or this cast throws; the null check covers
        // getActivity() returning null, which leaves every field at its default.
        listener = (AgoraLiveStreamEndFragmentListener) context;

        if (listener != null) {
            user = listener.getAuthor();
            broadcasterImageUrl = listener.getAuthorImageUrl();
            broadcasterName = listener.getAuthorName();
            broadcasterJobTitle = listener.getAuthorJobTitle();
            joinedUsersCount = listener.getJoinedUsersCount();
            commentsCount = listener.getCommentsCount();
            likesCount = listener.getLikesCount();
            duration = listener.getDuration();
            streamTitle = listener.getStreamTitle();
            screenType = listener.getScreenType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ViewGroup rootview = (ViewGroup) inflater.inflate(R.layout.agora_live_stream_end_layout, container, false);
        unbinder = ButterKnife.bind(this, rootview);
        // The host must also be an AgoraLiveStreamEndActivity, or this cast throws.
        activity = (AgoraLiveStreamEndActivity) context;

        // Safe to fill here because onCreate has already copied the listener values.
        populateViews();
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Both buttons share this handler, and it does nothing when no activity was captured.
     */
    @OnClick({R.id.iv_broadcaster_images_back_button,
            R.id.iv_endedStream_closeButton})
    public void doneButtonClicked() {
        if (activity != null) {
            activity.finish();
            // Applies the exit animation for this finish.
            activity.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        }
    }

    private void populateViews() {
        // The comparison ignores case; a null or unmatched screenType falls to the broadcaster
        // layout, since equalsIgnoreCase returns false for null.
        if ("agora_livestream_viewer_screen".equalsIgnoreCase(screenType)) {
            mLiveStreamViewerContainerMainLayout.setVisibility(View.VISIBLE);
            mLiveStreamBroadcasterContainerMainLayout.setVisibility(View.GONE);
        } else {
            mLiveStreamViewerContainerMainLayout.setVisibility(View.GONE);
            mLiveStreamBroadcasterContainerMainLayout.setVisibility(View.VISIBLE);

            ImageUtil.getInstance().loadImage(context, broadcasterImageUrl, mIvBroadcasterImage,
                    true, user);
            mTvBroadcasterName.setText(broadcasterName);
            mTvBroadcasterJobTitle.setText(broadcasterJobTitle);
            mTvJoinedUsersCount.setText(formatCount(joinedUsersCount));
            mTvCommentsCount.setText(formatCount(commentsCount));
            mTvLikesCount.setText(formatCount(likesCount));
            mTvDuration.setText(duration);
            mTvStreamTitle.setText(streamTitle);
        }
    }

    /**
     * Uses integer division above 1000: 2500 gives "2k" and 1999 gives "1k", while exactly 1000
     * stays "1000".
     */
    private String formatCount(int elementCount) {
        if (elementCount > 1000)
            return elementCount / 1000 + "k";
        return String.valueOf(elementCount);
    }

    /**
     * Getters the host activity must provide; each is called once in onCreate.
     */
    public interface AgoraLiveStreamEndFragmentListener {
        String getAuthorName();

        String getAuthorJobTitle();

        String getAuthorImageUrl();

        int getCommentsCount();

        int getJoinedUsersCount();

        int getLikesCount();

        String getStreamTitle();

        User getAuthor();

        String getDuration();

        String getScreenType();
    }
}
