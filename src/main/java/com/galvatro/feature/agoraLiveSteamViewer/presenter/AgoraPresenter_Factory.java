/*
 * Supplies AgoraPresenter instances through the Dagger Factory interface. Nine javax.inject
 * Providers, one for each use case the presenter needs, are stored at construction. Each call to
 * get() asks every provider for its instance and passes the nine results to the AgoraPresenter
 * constructor. Nothing here caches the presenter, so every get() call builds a new one; any reuse
 * depends on how this factory and its providers are bound.
 */
package com.galvatro.feature.agoraLiveSteamViewer.presenter;

import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgoraPresenter_Factory implements Factory<AgoraPresenter> {

    /**
     * Providers are kept rather than resolved here, so each use case is fetched only when get()
     * runs, not when the factory is built.
     */
    private final Provider<GetHistoricalMessagesUseCase> historicalMessagesProvider;
    private final Provider<AcquireRecordingResourceUseCase> acquireResourceProvider;
    private final Provider<StartAgoraCloudRecordingUseCase> startRecordingProvider;
    private final Provider<StopAgoraCloudRecordingUseCase> stopRecordingProvider;
    private final Provider<GetAgoraCloudRecordingStatusUseCase> recordingStatusProvider;
    private final Provider<GetUser> getUserProvider;
    private final Provider<GetPublicProfileUseCase> publicProfileProvider;
    private final Provider<GetAgoraRtcTokenUseCase> rtcTokenProvider;
    private final Provider<GetAgoraRtmTokenUseCase> rtmTokenProvider;


    /**
     * No provider is null-checked here; a null provider only surfaces as a NullPointerException at
     * the first get() call.
     */
    public AgoraPresenter_Factory(Provider<GetHistoricalMessagesUseCase> historicalMessagesUseCaseProvider,
                                  Provider<AcquireRecordingResourceUseCase> acquireResourceProvider,
                                  Provider<StartAgoraCloudRecordingUseCase> startRecordingProvider,
                                  Provider<StopAgoraCloudRecordingUseCase> stopRecordingProvider,
                                  Provider<GetAgoraCloudRecordingStatusUseCase> recordingStatusProvider,
                                  Provider<GetUser> getUserProvider,
                                  Provider<GetPublicProfileUseCase> publicProfileProvider,
                                  Provider<GetAgoraRtcTokenUseCase> rtcTokenProvider,
                                  Provider<GetAgoraRtmTokenUseCase> rtmTokenProvider) {
        this.historicalMessagesProvider = historicalMessagesUseCaseProvider;
        this.acquireResourceProvider = acquireResourceProvider;
        this.startRecordingProvider = startRecordingProvider;
        this.stopRecordingProvider = stopRecordingProvider;
        this.recordingStatusProvider = recordingStatusProvider;
        this.getUserProvider = getUserProvider;
        this.publicProfileProvider = publicProfileProvider;
        this.rtcTokenProvider = rtcTokenProvider;
        this.rtmTokenProvider = rtmTokenProvider;

    }

    /**
     * Does the same as the constructor but returns the result typed as Factory<AgoraPresenter>.
     * Each Provider has a distinct type argument, so passing arguments in the wrong order fails to
     * compile instead of wiring the wrong use case into the presenter.
     */
    public static Factory<AgoraPresenter> create(Provider<GetHistoricalMessagesUseCase> historicalMessagesUseCase,
                                                 Provider<AcquireRecordingResourceUseCase> acquireResourceProvider,
                                                 Provider<StartAgoraCloudRecordingUseCase> startRecordingProvider,
                                                 Provider<StopAgoraCloudRecordingUseCase> stopRecordingProvider,
                                                 Provider<GetAgoraCloudRecordingStatusUseCase> recordingStatusProvider,
                                                 Provider<GetUser> getUserProvider,
                                                 Provider<GetPublicProfileUseCase> publicProfileProvider,
                                                 Provider<GetAgoraRtcTokenUseCase> rtcTokenProvider,
                                                 Provider<GetAgoraRtmTokenUseCase> rtmTokenProvider) {
        return new AgoraPresenter_Factory(historicalMessagesUseCase, acquireResourceProvider,
                startRecordingProvider, stopRecordingProvider, recordingStatusProvider, getUserProvider, publicProfileProvider
                , rtcTokenProvider, rtmTokenProvider);
    }

    /**
     * Obtains fresh provider results on every call, so two presenters may or may not share use
     * case instances, depending on the providers.
     */
    @Override
    public AgoraPresenter get() {
        // Providers are queried left to right in the presenter constructor's parameter order:
        // historical messages, acquire resource, start, stop, recording status, user, public
        // profile, RTC token, then RTM token. If any provider throws, no presenter is created.
        return new AgoraPresenter(historicalMessagesProvider.get(), acquireResourceProvider.get(),
                startRecordingProvider.get(), stopRecordingProvider.get(), recordingStatusProvider.get(), getUserProvider.get(),
                publicProfileProvider.get(), rtcTokenProvider.get(), rtmTokenProvider.get());
    }
}
