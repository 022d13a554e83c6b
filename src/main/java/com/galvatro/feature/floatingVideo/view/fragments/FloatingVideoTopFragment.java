/*
 * Plays a card's stream recording in the fragment's PlayerView only while the fragment is started.
 * newInstance stores the card in the arguments. onStart reads the card's HLS location, then
 * builds, binds and starts a player. onStop and onDestroyView both go through releasePlayer, so
 * each new start builds a fresh player. A card whose stream or recording is missing leaves the
 * view with no player at all.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Top (video) part of the home screen's floating player: plays the recording of a past live stream
 * card, passed in the arguments under "card".
 */
public class FloatingVideoTopFragment extends Fragment {

    /**
     * Receives the player in onStart and is given null again in releasePlayer, which checks it for
     * null first.
     */
    PlayerView mPlayerView;

    private Unbinder unbinder;
    /**
     * Non-null only between a successful onStart and the next release; the null check in onStart
     * stops a second start from building another player.
     */
    private SimpleExoPlayer player;

    public static FloatingVideoTopFragment newInstance(Card card) {
        FloatingVideoTopFragment fragment = new FloatingVideoTopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floating_video_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String url = getRecordingUrl();
        // Playback starts only if all three checks hold. A missing url (no card, stream or
        // recording), a player that already exists or a detached fragment each leave things as
        // they are.
        if (url != null && player == null && getContext() != null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            mPlayerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            // Playback begins as soon as the player is ready, without a tap.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStop() {
        releasePlayer();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releasing a second time after onStop does nothing, because releasePlayer clears the
        // field; the bindings are then undone along with the view.
        releasePlayer();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /** HLS location of the card's stream recording, or null when the card has none. */
    private String getRecordingUrl() {
        Card card = getArguments() != null ? (Card) getArguments().getSerializable("card") : null;
        if (card != null && card.videoStream != null && card.videoStream.recording != null) {
            return card.videoStream.recording.hlsLocation;
        }
        return null;
    }

    private void releasePlayer() {
        if (player != null) {
            if (mPlayerView != null) {
                // The view is detached before release, so it never holds a released player.
                mPlayerView.setPlayer(null);
            }
            player.release();
            player = null;
        }
    }
}
