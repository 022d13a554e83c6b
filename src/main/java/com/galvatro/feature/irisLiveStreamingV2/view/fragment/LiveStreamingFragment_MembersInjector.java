/*
 * Fills the eight dependency fields of a LiveStreamingFragment from Dagger providers: a video
 * capture service, six presenters and an EventBus. create and the constructor only store the
 * providers. injectMembers calls each provider's get once per injection, in declaration order, and
 * writes the results into the fragment. Each static inject method sets a single field from the
 * provider it is given. Nothing is cached here, so whether two fragments share a presenter or the
 * bus depends on how each provider is scoped.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.service.IrisVideoCaptureService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class LiveStreamingFragment_MembersInjector implements MembersInjector<LiveStreamingFragment> {
	/**
	 * Each field holds a provider rather than a value, so every injection asks the provider again
	 * and gets whatever its scope yields.
	 */
	private final Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider;

	private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

	private final Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

	private final Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

	private final Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

	private final Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

	private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

	/**
	 * The bus is only assigned here; any registering or unregistering of the fragment with it is
	 * left to the fragment.
	 */
	private final Provider<EventBus> eventBusProvider;

	/**
	 * Providers are stored without null checks; a null provider only fails, with a
	 * NullPointerException, when an injection calls get on it.
	 */
	public LiveStreamingFragment_MembersInjector(Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider,
			Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
			Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
			Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
			Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
			Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
			Provider<EventBus> eventBusProvider) {
		this.irisVideoCaptureServiceProvider = irisVideoCaptureServiceProvider;
		this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
		this.pingVideoStreamServerPresenterProvider = pingVideoStreamServerPresenterProvider;
		this.startVideoStreamPresenterProvider = startVideoStreamPresenterProvider;
		this.stopVideoStreamingPresenterProvider = stopVideoStreamingPresenterProvider;
		this.videoStreamViewersPresenterProvider = videoStreamViewersPresenterProvider;
		this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
		this.eventBusProvider = eventBusProvider;
	}

	/**
	 * All eight provider types are distinct, so passing arguments in the wrong order to the
	 * constructor fails to compile rather than wiring the wrong dependency.
	 */
	public static MembersInjector<LiveStreamingFragment> create(
			Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider,
			Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
			Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
			Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
			Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
			Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
			Provider<EventBus> eventBusProvider) {
		return new LiveStreamingFragment_MembersInjector(irisVideoCaptureServiceProvider,
				createVideoStreamPresenterProvider, pingVideoStreamServerPresenterProvider,
				startVideoStreamPresenterProvider, stopVideoStreamingPresenterProvider,
				videoStreamViewersPresenterProvider, followUnfollowUserPresenterProvider, eventBusProvider);
	}

	@Override
	public void injectMembers(LiveStreamingFragment instance) {
		// Rejects a null fragment before any provider is asked for a value, so no get call runs
		// for a bad target.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The gets run in this order; if one provider throws, the fields assigned before it stay
		// set and the ones after it stay unset.
		instance.mIrisVideoCaptureService = irisVideoCaptureServiceProvider.get();
		instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
		instance.mPingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
		instance.mStartVideoStreamPresenter = startVideoStreamPresenterProvider.get();
		instance.mStopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
		instance.mVideoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
		instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
		instance.mEventBus = eventBusProvider.get();
	}

	/**
	 * These single-field helpers skip the null check, so a null instance fails on the field write
	 * after the provider has already been asked for a value.
	 */
	public static void injectIrisVideoCaptureService(LiveStreamingFragment instance,
			Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider) {
		instance.mIrisVideoCaptureService = irisVideoCaptureServiceProvider.get();
	}

	public static void injectCreateVideoStreamPresenter(LiveStreamingFragment instance,
			Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
		instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
	}

	public static void injectPingVideoStreamServerPresenter(LiveStreamingFragment instance,
			Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider) {
		instance.mPingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
	}

	public static void injectStartVideoStreamPresenter(LiveStreamingFragment instance,
			Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider) {
		instance.mStartVideoStreamPresenter = startVideoStreamPresenterProvider.get();
	}

	public static void injectStopVideoStreamingPresenter(LiveStreamingFragment instance,
			Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider) {
		instance.mStopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
	}

	public static void injectVideoStreamViewersPresenter(LiveStreamingFragment instance,
			Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider) {
		instance.mVideoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
	}

	public static void injectFollowUnfollowUserPresenter(LiveStreamingFragment instance,
			Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
		instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
	}

	/**
	 * Sets only the bus field and leaves the other seven fields unchanged, as each of these static
	 * helpers does for its own field.
	 */
	public static void injectEventBus(LiveStreamingFragment instance, Provider<EventBus> eventBusProvider) {
		instance.mEventBus = eventBusProvider.get();
	}
}
