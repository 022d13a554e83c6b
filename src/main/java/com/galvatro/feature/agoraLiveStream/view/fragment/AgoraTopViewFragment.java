/*
 * Keeps the bar's state in plain fields (user, broadcaster flag, like and participant counts) and
 * draws it through updateViews. Each setter writes its field and then calls updateViews, which
 * does nothing until onCreateView has found the views. Values set before the view exists are
 * therefore drawn by the updateViews call at the end of onCreateView. onActivityCreated injects
 * the fragment from whichever live stream activity hosts it.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.ImageUtil;
import com.galvatro.view.BaseFragment;

/**
 * Top bar of a live stream: the host's avatar and name, the like and participant counts, a close
 * button and, for the broadcaster, an end-stream button. Every tap goes to the parent fragment
 * through TopViewListener.
 */
public class AgoraTopViewFragment extends BaseFragment {

    private Context context;
    /**
     * Casting a null parent yields null, so a fragment with no parent keeps a null listener, and
     * every tap handler checks for that.
     */
    private TopViewListener listener;

    private AppCompatImageView mProfileIcon;
    private AppCompatTextView mNameView;
    private AppCompatTextView mLikeCountView;
    private AppCompatTextView mParticipantCountView;
    private AppCompatTextView mEndStreamView;

    /**
     * Kept apart from the views so that values set before onCreateView are not lost.
     */
    private User user;
    private boolean broadcasterMode;
    private int likeCount;
    private int participantCount;
    private String elapsedTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The parent fragment must implement TopViewListener or this cast throws.
        listener = (TopViewListener) getParentFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agora_livestream_top, container, false);
        mProfileIcon = view.findViewById(R.id.iv_agoraTopView_profileIcon);
        mNameView = view.findViewById(R.id.tv_agoraTopView_name);
        mLikeCountView = view.findViewById(R.id.tv_agoraTopView_likeCount);
        mParticipantCountView = view.findViewById(R.id.tv_agoraTopView_participantCount);
        mEndStreamView = view.findViewById(R.id.tv_agoraTopView_endStream);

        // Avatar and name share one handler, so a tap on either reports the same broadcaster-info
        // click.
        mProfileIcon.setOnClickListener(v -> onBroadcasterInfoClicked());
        mNameView.setOnClickListener(v -> onBroadcasterInfoClicked());
        mParticipantCountView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickParticipants();
            }
        });
        // The close icon has no field; this listener is its only use.
        view.findViewById(R.id.iv_agoraTopView_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCloseScreen();
            }
        });
        mEndStreamView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickEndStream();
            }
        });
        // Draws any state set before the views existed.
        updateViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection depends on which activity hosts the fragment, as for the bottom bar.
        if (context instanceof LiveStreamingActivity) {
            PublishVideoStreamingComponent component = getComponent(PublishVideoStreamingComponent.class);
            // A missing component skips injection without an error, and a host that is neither
            // activity gets no injection at all.
            if (null != component) {
                component.injectAgoraTopView(this);
            }
        } else if (context instanceof LiveStreamViewerActivity) {
            VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
            if (null != component) {
                component.injectAgoraTopViewFragment(this);
            }
        }
    }

    private void onBroadcasterInfoClicked() {
        if (listener != null) {
            listener.onClickBroadcasterInfo();
        }
    }

    /**
     * Binds the user shown in the bar; "user_type_broadcaster" turns on the broadcaster controls. On the viewer the bar
     * shows the stream's host (the watched card's author), as the older viewer does, not the signed-in viewer.
     */
    public void bindUser(String userType, User user) {
        this.broadcasterMode = "user_type_broadcaster".equals(userType);
        // Example: bound with "user_type_viewer" inside a LiveStreamViewerActivity whose card is
        // set, the bar takes card.author and ignores the passed user. With
        // "user_type_broadcaster", a null card, or a detached fragment (getActivity() is null, so
        // instanceof is false), the passed user is kept.
        this.user = !broadcasterMode && getActivity() instanceof LiveStreamViewerActivity
                && ((LiveStreamViewerActivity) getActivity()).card != null
                ? ((LiveStreamViewerActivity) getActivity()).card.author : user;
        updateViews();
    }

    public void setBroadcasterMode(boolean broadcasterMode) {
        this.broadcasterMode = broadcasterMode;
        updateViews();
    }

    public void setLikeCount(int count) {
        this.likeCount = count;
        updateViews();
    }

    /**
     * updateLikeCount, and setCount and updateUsersCount below, only forward to the matching
     * setter.
     */
    public void updateLikeCount(int count) {
        setLikeCount(count);
    }

    // The layout has no elapsed-time view yet, so the text is kept for when one is added
    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setParticipantCount(int count) {
        this.participantCount = count;
        updateViews();
    }

    public void setCount(int count) {
        setParticipantCount(count);
    }

    public void updateUsersCount(int count) {
        setParticipantCount(count);
    }

    private void updateViews() {
        // A null name view means onCreateView has not run yet, and the fields wait until it does.
        if (mNameView == null) {
            return;
        }
        // With no user, the name and avatar keep whatever they showed before. Both counts are
        // always drawn and read 0 until set.
        if (user != null) {
            mNameView.setText(user.name);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), mProfileIcon, true, user);
        }
        mLikeCountView.setText(String.valueOf(likeCount));
        mParticipantCountView.setText(String.valueOf(participantCount));
        // GONE also removes the end button's space, so viewers see no gap where it would be.
        mEndStreamView.setVisibility(broadcasterMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by the parent fragment; each method stands for one tap in the bar.
     */
    public interface TopViewListener {

        void onClickBroadcasterInfo();

        void onClickParticipants();

        void onClickCloseScreen();

        void onClickEndStream();
    }
}
