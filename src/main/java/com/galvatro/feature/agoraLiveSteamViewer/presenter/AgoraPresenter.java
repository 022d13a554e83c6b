package com.galvatro.feature.agoraLiveSteamViewer.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One presenter per activity scope. Every request callback reaches the screen only through the
 * view set by setView, and the token subscribers below are the only callbacks that call the view
 * without first checking it for null.
 */
@PerActivity
public class AgoraPresenter {

    private final StartAgoraCloudRecordingUseCase startRecordingUseCase;
    private final StopAgoraCloudRecordingUseCase stopRecordingUseCase;
    private final AcquireRecordingResourceUseCase acquireResourceUseCase;
    private final GetHistoricalMessagesUseCase historicalMessagesUseCase;
    private final GetUser getUserUseCase;
    private final GetPublicProfileUseCase publicProfileUseCase;
    private final GetAgoraCloudRecordingStatusUseCase recordingStatusUseCase;
    private final GetAgoraRtcTokenUseCase rtcTokenUseCase;
    private final GetAgoraRtmTokenUseCase rtmTokenUseCase;
    /**
     * Stays null until setView runs. A response that arrives before then is dropped by the
     * null-checked helpers, so nothing shows on screen for it.
     */
    private AgoraLiveStreamBroadcasterView view;

    /**
     * Constructor parameter order is positional: AgoraPresenter_Factory.get passes the use cases
     * in exactly this order. Reordering parameters here needs the same reordering there, or types
     * of the same kind could be swapped without notice.
     */
    @Inject
    public AgoraPresenter(GetHistoricalMessagesUseCase historicalMessagesUseCase, AcquireRecordingResourceUseCase acquireResourceUseCase,
                          StartAgoraCloudRecordingUseCase startRecordingUseCase, StopAgoraCloudRecordingUseCase stopRecordingUseCase,
                          GetAgoraCloudRecordingStatusUseCase recordingStatusUseCase, GetUser getUserUseCase, GetPublicProfileUseCase publicProfileUseCase,
                          GetAgoraRtcTokenUseCase rtcTokenUseCase, GetAgoraRtmTokenUseCase rtmTokenUseCase) {
        this.historicalMessagesUseCase = historicalMessagesUseCase;
        this.acquireResourceUseCase = acquireResourceUseCase;
        this.startRecordingUseCase = startRecordingUseCase;
        this.stopRecordingUseCase = stopRecordingUseCase;
        this.recordingStatusUseCase = recordingStatusUseCase;
        this.getUserUseCase = getUserUseCase;
        this.publicProfileUseCase = publicProfileUseCase;
        this.rtcTokenUseCase = rtcTokenUseCase;
        this.rtmTokenUseCase = rtmTokenUseCase;
    }

    /**
     * Show StartRecording error
     *
     * @param errorMessage Error message
     */
    private void showStartRecordingError(String errorMessage) {
        // Every display helper below uses this guard, so a late response after the view is gone is
        // silently ignored instead of failing.
        if (view != null) {
            view.showToast(errorMessage);
        }
    }

    /**
     * Show StopRecording error
     *
     * @param errorMessage Error message
     */
    private void showStopRecordingError(String errorMessage) {
        if (view != null) {
            view.showError(errorMessage);
        }
    }

    /**
     * Display Acquire Recording Resource success
     *
     * @param agoraAcquireRecordingResponse Recording Response
     */
    private void onAcquireResourceSuccess(CloudRecordingResponse agoraAcquireRecordingResponse,
                                          Card card) {
        // The card is passed back unchanged from the subscriber, so the screen can tell which card
        // the acquired resource belongs to.
        if (view != null) {
            view.showRecordingForCard(agoraAcquireRecordingResponse, card);
        }
    }

    /**
     * Display Get Recording status success
     *
     * @param recordingResponse Recording Response
     */
    private void onRecordingStatusLoaded(CloudRecordingResponse recordingResponse) {
        if (view != null) {
            view.onRecordingQueried(recordingResponse);
        }
    }

    /**
     * Display Get Historical Messages success
     *
     * @param rtmMessageHistory History Response
     */
    private void onHistoricalMessagesLoaded(RtmMessageHistory rtmMessageHistory) {
        if (view != null) {
            view.showMessageHistory(rtmMessageHistory);
        }
    }

    /**
     * Display Start Recording success
     *
     * @param agoraStartRecordingResponse Recording Response
     */
    private void onStartRecordingSuccess(CloudRecordingResponse agoraStartRecordingResponse) {
        if (view != null) {
            view.onRecordingStarted(agoraStartRecordingResponse);
        }
    }

    /**
     * Display Stop Recording success
     *
     * @param agoraStartRecordingResponse Recording Response
     */
    private void onStopRecordingSuccess(CloudRecordingResponse agoraStartRecordingResponse) {
        if (view != null) {
            view.onRecordingStopped(agoraStartRecordingResponse);
        }
    }

    /**
     * Show loading progress view */
    private void displayLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Hide loading progress view
     */
    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Display AcquireResource error
     *
     * @param errorMessage Error message
     * @param card         Card
     */
    private void showAcquireResourceError(String errorMessage, Card card) {
        // The failure also carries the card, unlike the other error paths, so the screen can act
        // on the same card that started the request.
        if (view != null) {
            view.onCardAction(errorMessage, card);
        }
    }

    /**
     * Display Recording status error
     *
     * @param errorMessage Error message
     */
    private void showRecordingStatusError(String errorMessage) {
        if (view != null) {
            view.showWarning(errorMessage);
        }
    }

    /**
     * Display History error
     *
     * @param errorMessage Error message
     */
    private void showHistoryError(String errorMessage) {
        if (view != null) {
            view.showInfoMessage(errorMessage);
        }
    }

    /**
     * Attach View that will use this Presenter.
     *
     * @param view {@link NonNull} View that will use this presenter.
     */
    public void setView(@NonNull AgoraLiveStreamBroadcasterView view) {
        // Replaces any earlier view. The presenter never clears this reference itself, so the null
        // checks only help if it was never set.
        this.view = view;
    }

    /**
     * Lifecycle hooks with no work; in-flight requests are cancelled only through unsubscribeAll.
     */
    public void onStart() {
    }

    public void onStop() {

    }


    /**
     * @param appId               appID
     * @param resourceId          resourceId
     * @param sid                 sid
     * @param uid                 uid
     * @param channelName         channel name
     * @param recordingParameters Recording parameters
     */
    public void startCloudRecording(String appId, String resourceId, String sid, String uid, String channelName, CloudRecordingParameter recordingParameters) {
        // Every request that shows the loader relies on its subscriber to hide it again on both
        // success and error. A new subscriber type must keep that pairing, or the loader stays on
        // screen.
        displayLoading();
        // A new subscriber is made per call, so each response is handled independently of earlier
        // calls on the same use case.
        startRecordingUseCase.executeStartCloudRecording(new StartAgoraCloudRecordingSubscriber(), appId, resourceId, sid, uid, channelName, recordingParameters);
    }

    /**
     * @param appId               AppID
     * @param resourceId          resourceId
     * @param sid                 sid
     * @param uid                 uid
     * @param channelName         channel name
     * @param authorization       authorization
     * @param recordingParameters recording Parameters
     */
    public void stopCloudRecording(String appId, String resourceId, String sid, String uid,
                                   String channelName, String authorization, CloudRecordingParameter recordingParameters) {
        displayLoading();
        stopRecordingUseCase.executeStopCloudRecording(new StopAgoraCloudRecordingSubscriber(), appId, resourceId, sid, uid, channelName, authorization, recordingParameters);
    }

    public void acquireRecordingResource(String appId, String channelName, String uid, CloudRecordingParameter requestParameter, Card card) {
        displayLoading();
        // The card is stored in the subscriber rather than the presenter, so overlapping acquire
        // requests each report back with their own card.
        acquireResourceUseCase.execute(new AcquireRecordingResourceSubscriber(card), appId, channelName, uid, requestParameter);
    }

    /**
     * Cancels pending work on every injected use case so no callback reaches the view after
     * teardown. The null checks keep this working if a use case was not supplied.
     */
    public void unsubscribeAll() {
        if (null != historicalMessagesUseCase) {
            historicalMessagesUseCase.unsubscribe();
        }
        if (null != getUserUseCase) {
            getUserUseCase.unsubscribe();
        }
        if (null != acquireResourceUseCase) {
            acquireResourceUseCase.unsubscribe();
        }
        if (null != startRecordingUseCase) {
            startRecordingUseCase.unsubscribe();
        }
        if (null != stopRecordingUseCase) {
            stopRecordingUseCase.unsubscribe();
        }
        if (null != recordingStatusUseCase) {
            recordingStatusUseCase.unsubscribe();
        }
        if (null != publicProfileUseCase) {
            publicProfileUseCase.unsubscribe();
        }
        if (null != rtcTokenUseCase) {
            rtcTokenUseCase.unsubscribe();
        }
        if (null != rtmTokenUseCase) {
            rtmTokenUseCase.unsubscribe();
        }
    }

    /**
     * @param appId              AppID
     * @param resourceId         resourceId
     * @param sid                sid
     * @param uid                uid
     * @param authKey            authKey
     * @param queryRecordingSid  queryRecordingSid
     */
    public void getRecordingStatus(String appId, String resourceId, String sid, String uid, String authKey, String queryRecordingSid) {
        displayLoading();
        // The status query and the start and stop calls all deliver a CloudRecordingResponse, but
        // each goes to a different view method through its own subscriber type.
        recordingStatusUseCase.execute(new GetAgoraCloudRecordingStatusSubscriber(), appId, resourceId, sid, uid, authKey, queryRecordingSid);
    }

    /**
     * @param isRefreshRequest for loading token
     * @param channelName      Channel name
     * @param agoraTokenDetails   Token details
     */
    public void refreshRtcToken(boolean isRefreshRequest, String channelName, AgoraTokenDetails agoraTokenDetails) {
        // Refresh and initial fetches use the same use case and arguments; only the subscriber
        // differs. That choice decides which view callback receives the token and which flag value
        // is passed on.
        displayLoading();
        rtcTokenUseCase.execute(new GetAgoraRtcRefreshTokenSubscriber(isRefreshRequest), channelName, agoraTokenDetails);
    }

    /**
     * @param isInitialRequest for loading token
     * @param channelName  Channel name
     * @param agoraTokenDetails Token details
     */
    public void getRtcToken(boolean isInitialRequest, String channelName, AgoraTokenDetails agoraTokenDetails) {
        displayLoading();
        // The flag is passed through unchanged to the view, so the view, not the presenter,
        // decides how an initial fetch differs from a later one.
        rtcTokenUseCase.execute(new GetAgoraRtcSubscriber(isInitialRequest), channelName, agoraTokenDetails);
    }

    /**
     * @param isRefreshRequest for loading token
     * @param channelName  Channel name
     * @param agoraTokenDetails Token details
     */
    public void refreshRtmToken(boolean isRefreshRequest, String channelName, AgoraTokenDetails agoraTokenDetails) {
        displayLoading();
        rtmTokenUseCase.executeAgoraRtmToken(new GetAgoraRtmRefreshSubscriber(isRefreshRequest), channelName, agoraTokenDetails);
    }

    /**
     * @param isInitialRequest for loading token
     * @param channelName  Channel name
     * @param agoraTokenDetails Token details
     */
    public void getRtmToken(boolean isInitialRequest, String channelName, AgoraTokenDetails agoraTokenDetails) {
        displayLoading();
        rtmTokenUseCase.executeAgoraRtmToken(new GetAgoraRtmSubscriber(isInitialRequest), channelName, agoraTokenDetails);
    }

    /**
     * @param appId              AppID
     * @param authKey            authKey
     * @param uid                uid
     * @param rtmMessageHistoryResourceAPIParameters   RtmMessage History Resource API Parameters
     */
    public void getHistoricalMessages(String appId, String authKey, String uid, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        // Unlike the other requests this does not show the loader, yet its subscriber still hides
        // it. That hide can close a loader opened by another request that is still running.
        historicalMessagesUseCase.executeHistoricalMessages(new GetHistoricalMessagesSubscriber(), appId, authKey, uid, rtmMessageHistoryResourceAPIParameters);
    }

    /**
     * @param userId userId
     */
    public void getPublicProfile(String userId) {
        // A null id makes no request at all, so no callback follows and the loader state is left
        // untouched.
        if (userId != null) {
            publicProfileUseCase.execute(new GetPublicProfileSubscriber(), userId);
        }
    }

    /**
     * @param subscriber Single Subscriber
     * @param userId user Id
     */
    public void getUser(SingleSubscriber subscriber, String userId) {
        // The caller supplies its own subscriber, so the result never passes through this
        // presenter or its view. The fixed false is forwarded as the use case's third argument.
        getUserUseCase.subscribeUser(subscriber, userId, false);
    }

    /**
     * Class to handle Get agoraRtc Token Response
     */
    public final class GetAgoraRtcRefreshTokenSubscriber extends SingleSubscriber<AgoraTokenDetails> {

        /**
         * Held per subscriber instance so concurrent token requests each report the flag they were
         * started with.
         */
        public boolean isRefreshRequest;

        public GetAgoraRtcRefreshTokenSubscriber(boolean isRefreshRequest) {
            this.isRefreshRequest = isRefreshRequest;
        }

        /**
         * Success method
         *
         * @param agoraTokenDetails agoraTokenDetails
         */
        @Override
        public void onSuccess(AgoraTokenDetails agoraTokenDetails) {
            hideLoading();
            // Dereferences the view with no null check. The view must be set before any token
            // request is made.
            view.onViewerTokenReady(isRefreshRequest, agoraTokenDetails);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Errors are only logged, and only once settings have loaded. The view gets no token
            // callback on failure, so the screen must not wait on one.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetAgoraRtcRefreshTokenSubscriber onError ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Class to handle Get agoraRtc Token Response
     */
    public final class GetAgoraRtcSubscriber extends SingleSubscriber<AgoraTokenDetails> {

        public boolean isInitialRequest;

        public GetAgoraRtcSubscriber(boolean isInitialRequest) {
            this.isInitialRequest = isInitialRequest;
        }

        /**
         * Success method
         *
         * @param agoraTokenDetails agoraTokenDetails
         */
        @Override
        public void onSuccess(AgoraTokenDetails agoraTokenDetails) {
            hideLoading();
            // Delivers to a different view callback than the refresh subscriber, though both
            // handle RTC tokens.
            view.onCoHostTokenReady(isInitialRequest, agoraTokenDetails);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetAgoraRtcSubscriber onError ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Class to handle Get agoraRtm Token Response
     */
    public final class GetAgoraRtmRefreshSubscriber extends SingleSubscriber<AgoraTokenDetails> {

        public boolean isRefreshRequest;

        public GetAgoraRtmRefreshSubscriber(boolean isRefreshRequest) {
            this.isRefreshRequest = isRefreshRequest;
        }

        /**
         * Success method
         *
         * @param agoraTokenDetails agoraTokenDetails
         */
        @Override
        public void onSuccess(AgoraTokenDetails agoraTokenDetails) {
            hideLoading();
            // The RTM refresh result is delivered through the start-token callback.
            view.onStartTokenReady(isRefreshRequest, agoraTokenDetails);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                // The log tag names GetAgoraRtmSubscriber even though this is the refresh
                // subscriber, so log lines from both RTM paths look alike.
                Timber.e("Exception caught in GetAgoraRtmSubscriber onError ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Class to handle Get agoraRtm Token Response
     */
    public final class GetAgoraRtmSubscriber extends SingleSubscriber<AgoraTokenDetails> {

        public boolean isInitialRequest;

        public GetAgoraRtmSubscriber(boolean isInitialRequest) {
            this.isInitialRequest = isInitialRequest;
        }

        /**
         * Success method
         *
         * @param agoraTokenDetails agoraTokenDetails
         */
        @Override
        public void onSuccess(AgoraTokenDetails agoraTokenDetails) {
            hideLoading();
            // The initial RTM result is delivered through the join-token callback.
            view.onJoinTokenReady(isInitialRequest, agoraTokenDetails);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetAgoraRtmSubscriber onError ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Class to handle Acquire Card Recording Response
     */
    public final class AcquireRecordingResourceSubscriber extends SingleSubscriber<CloudRecordingResponse> {

        /**
         * Captured when the request is made and returned on both success and failure.
         */
        private Card card;

        public AcquireRecordingResourceSubscriber(Card card) {

            this.card = card;

        }

        /**
         * Success method
         *
         * @param agoraCardAcquireRecordingResponse agoraCardAcquireRecordingResponse
         */
        @Override
        public void onSuccess(CloudRecordingResponse agoraCardAcquireRecordingResponse) {
            hideLoading();
            onAcquireResourceSuccess(agoraCardAcquireRecordingResponse, card);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            // The error message may be null if the throwable has none; it is passed on as is.
            showAcquireResourceError(e.getMessage(), card);
        }
    }

    /**
     * Class to handle Start Card Recording Response
     */
    public final class StartAgoraCloudRecordingSubscriber extends SingleSubscriber<CloudRecordingResponse> {

        /**
         * Private constructors limit these subscribers to being created inside this presenter.
         */
        private StartAgoraCloudRecordingSubscriber() {
        }

        /**
         * Success method
         *
         * @param agoraStartRecordingResponse agoraStartRecordingResponse
         */
        @Override
        public void onSuccess(CloudRecordingResponse agoraStartRecordingResponse) {
            hideLoading();
            // Start success is routed through onStartRecordingSuccess, which decides the view
            // callback.
            onStartRecordingSuccess(agoraStartRecordingResponse);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            showStartRecordingError(e.getMessage());
        }
    }

    /**
     * Class to handle Stop Card Recording Response
     */
    public final class StopAgoraCloudRecordingSubscriber extends SingleSubscriber<CloudRecordingResponse> {

        private StopAgoraCloudRecordingSubscriber() {
        }

        /**
         * Success method
         *
         * @param agoraStartRecordingResponse agoraStartRecordingResponse
         */
        @Override
        public void onSuccess(CloudRecordingResponse agoraStartRecordingResponse) {
            hideLoading();
            // Stop success is routed through onStopRecordingSuccess.
            onStopRecordingSuccess(agoraStartRecordingResponse);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            showStopRecordingError(e.getMessage());
        }
    }

    /**
     * Class to handle Get Recording Status Response
     */
    public final class GetAgoraCloudRecordingStatusSubscriber extends SingleSubscriber<CloudRecordingResponse> {

        private GetAgoraCloudRecordingStatusSubscriber() {
        }

        /**
         * Success method
         *
         * @param recordingResponse recordingResponse
         */
        @Override
        public void onSuccess(CloudRecordingResponse recordingResponse) {
            hideLoading();
            onRecordingStatusLoaded(recordingResponse);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Status failures are shown as a warning, while start failures appear as a toast and
            // stop failures as an error.
            showRecordingStatusError(e.getMessage());
        }
    }

    /**
     * Class to handle Get Historical messages Response
     */
    public final class GetHistoricalMessagesSubscriber extends SingleSubscriber<RtmMessageHistory> {

        private GetHistoricalMessagesSubscriber() {
        }

        /**
         * Success method
         *
         * @param rtmMessageHistory historical message Response
         */
        @Override
        public void onSuccess(RtmMessageHistory rtmMessageHistory) {
            hideLoading();
            onHistoricalMessagesLoaded(rtmMessageHistory);
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            // History failures are shown as an info message rather than as an error.
            showHistoryError(e.getMessage());

        }
    }

    /**
     * Class to handle Get Public Profile Response
     */
    public final class GetPublicProfileSubscriber extends SingleSubscriber<User> {

        private GetPublicProfileSubscriber() {
        }

        /**
         * Success method
         *
         * @param user User
         */
        @Override
        public void onSuccess(User user) {
            // The public profile request never shows the loader, so hiding it here can end a
            // loader started by another request.
            hideLoading();
            if (view != null) {
                // A null check here, unlike the token subscribers, so a profile arriving after the
                // view is gone is dropped.
                view.onUserJoined(user);
            }
        }

        /**
         * Error method
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Failure is silent to the user; it is only logged once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetPublicProfileSubscriber onError ==>> %s ", e.getMessage());
            }
        }
    }
}
