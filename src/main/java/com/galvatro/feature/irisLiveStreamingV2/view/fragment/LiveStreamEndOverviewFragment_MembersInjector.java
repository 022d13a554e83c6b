/*
 * Fills the two presenter fields of a LiveStreamEndOverviewFragment from Dagger providers. create
 * and the constructor only store the providers. injectMembers asks each provider for a value on
 * every call and writes it into the fragment, and the two static inject methods set one field
 * each. Nothing is cached here, so whether two injections share a presenter depends on how each
 * provider is scoped.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamEndOverviewFragment_MembersInjector
		implements MembersInjector<LiveStreamEndOverviewFragment> {
	/**
	 * The provider is kept rather than its value, so every injection gets whatever the provider
	 * hands out at that moment.
	 */
	private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

	private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

	public LiveStreamEndOverviewFragment_MembersInjector(
			Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
		this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
		this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
	}

	public static MembersInjector<LiveStreamEndOverviewFragment> create(
			Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
		return new LiveStreamEndOverviewFragment_MembersInjector(liveStreamingPlayerPresenterProvider,
				followUnfollowUserPresenterProvider);
	}

	@Override
	public void injectMembers(LiveStreamEndOverviewFragment instance) {
		// Fails at once with a clear message rather than on the first field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// If the first get throws, the second field is never assigned.
		instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
		instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
	}

	/**
	 * Unlike injectMembers there is no null check here: a null instance fails with a
	 * NullPointerException on the field write.
	 */
	public static void injectLiveStreamingPlayerPresenter(LiveStreamEndOverviewFragment instance,
			Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
		instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
	}

	public static void injectFollowUnfollowUserPresenter(LiveStreamEndOverviewFragment instance,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
		instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
	}
}
