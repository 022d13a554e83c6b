/*
 * Fills the injectable fields of an UnsubscribeAllNotificationActivity for Dagger. Sixteen
 * providers are captured once, at construction, through the constructor or the static create
 * factory. Each later call to injectMembers asks every provider for a value and writes it straight
 * into the matching field of the given activity. Whether a provider hands back a shared object or
 * a fresh one depends on how it was bound, not on this class. So injecting the same activity twice
 * may swap its collaborators.
 */
package com.galvatro.feature.notification.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.PDFViewerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so callers can inject any activity instance after it has
 * been created, rather than building it here.
 */
public final class UnsubscribeAllNotificationActivity_MembersInjector
        implements MembersInjector<UnsubscribeAllNotificationActivity> {
    /**
     * Each field holds a provider, not a resolved value. Lookups are therefore deferred until
     * injectMembers runs, and repeated on each call.
     */
    private final Provider<BaseNavigator> baseNavigatorProvider;

    private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

    private final Provider<ProfileNavigator> profileNavigatorProvider;

    private final Provider<VideoNavigator> videoNavigatorProvider;

    private final Provider<CardNavigator> cardNavigatorProvider;

    private final Provider<CourseNavigator> courseNavigatorProvider;

    private final Provider<DiscoverNavigator> discoverNavigatorProvider;

    private final Provider<SessionManagerService> sessionManagerServiceProvider;

    private final Provider<SessionRequest> sessionRequestProvider;

    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

    private final Provider<GetAccessToken> getAccessTokenProvider;

    private final Provider<PDFViewerService> pdfViewerServiceProvider;

    private final Provider<DownloadManagerService> downloadManagerServiceProvider;

    private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

    private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

    private final Provider<UnsubscribeAllNotificationPresenter> unsubscribeAllNotificationPresenterProvider;

    /**
     * Every parameter has a distinct Provider type. A caller that passes them in the wrong order
     * fails to compile rather than wiring a navigator into a service slot.
     */
    public UnsubscribeAllNotificationActivity_MembersInjector(
            Provider<BaseNavigator> baseNavigatorProvider,
            Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
            Provider<ProfileNavigator> profileNavigatorProvider,
            Provider<VideoNavigator> videoNavigatorProvider,
            Provider<CardNavigator> cardNavigatorProvider,
            Provider<CourseNavigator> courseNavigatorProvider,
            Provider<DiscoverNavigator> discoverNavigatorProvider,
            Provider<SessionManagerService> sessionManagerServiceProvider,
            Provider<SessionRequest> sessionRequestProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<GetAccessToken> getAccessTokenProvider,
            Provider<PDFViewerService> pdfViewerServiceProvider,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
            Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider,
            Provider<UnsubscribeAllNotificationPresenter> unsubscribeAllNotificationPresenterProvider) {
        this.baseNavigatorProvider = baseNavigatorProvider;
        this.onBoardingNavigatorProvider = onBoardingNavigatorProvider;
        this.profileNavigatorProvider = profileNavigatorProvider;
        this.videoNavigatorProvider = videoNavigatorProvider;
        this.cardNavigatorProvider = cardNavigatorProvider;
        this.courseNavigatorProvider = courseNavigatorProvider;
        this.discoverNavigatorProvider = discoverNavigatorProvider;
        this.sessionManagerServiceProvider = sessionManagerServiceProvider;
        this.sessionRequestProvider = sessionRequestProvider;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;
        this.getAccessTokenProvider = getAccessTokenProvider;
        this.pdfViewerServiceProvider = pdfViewerServiceProvider;
        this.downloadManagerServiceProvider = downloadManagerServiceProvider;
        this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
        this.getInitialSearchResultPresenterProvider = getInitialSearchResultPresenterProvider;
        this.unsubscribeAllNotificationPresenterProvider = unsubscribeAllNotificationPresenterProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor. It only forwards the
     * arguments and adds no caching, so each call returns a new injector.
     */
    public static MembersInjector<UnsubscribeAllNotificationActivity> create(
            Provider<BaseNavigator> baseNavigatorProvider,
            Provider<OnBoardingNavigator> onBoardingNavigatorProvider,
            Provider<ProfileNavigator> profileNavigatorProvider,
            Provider<VideoNavigator> videoNavigatorProvider,
            Provider<CardNavigator> cardNavigatorProvider,
            Provider<CourseNavigator> courseNavigatorProvider,
            Provider<DiscoverNavigator> discoverNavigatorProvider,
            Provider<SessionManagerService> sessionManagerServiceProvider,
            Provider<SessionRequest> sessionRequestProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<GetAccessToken> getAccessTokenProvider,
            Provider<PDFViewerService> pdfViewerServiceProvider,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
            Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider,
            Provider<UnsubscribeAllNotificationPresenter> unsubscribeAllNotificationPresenterProvider) {
        return new UnsubscribeAllNotificationActivity_MembersInjector(
                baseNavigatorProvider,
                onBoardingNavigatorProvider,
                profileNavigatorProvider,
                videoNavigatorProvider,
                cardNavigatorProvider,
                courseNavigatorProvider,
                discoverNavigatorProvider,
                sessionManagerServiceProvider,
                sessionRequestProvider,
                restApiServiceRequestProvider,
                getAccessTokenProvider,
                pdfViewerServiceProvider,
                downloadManagerServiceProvider,
                getOnBoardingInitialDataProvider,
                getInitialSearchResultPresenterProvider,
                unsubscribeAllNotificationPresenterProvider);
    }

    /**
     * The target fields are assigned directly, which requires them to be visible from this
     * package. Making any of them private would break this method.
     */
    @Override
    public void injectMembers(UnsubscribeAllNotificationActivity instance) {
        // Rejecting null here means no provider's get() is invoked. A null target therefore leaves
        // no partial injection and triggers no provider side effects.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each assignment calls get() on its own provider, in field declaration order. If a
        // provider throws partway through, the fields above it are already set and those below
        // keep their previous values.
        instance.mBaseNavigator = baseNavigatorProvider.get();
        instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
        instance.mProfileNavigator = profileNavigatorProvider.get();
        instance.mVideoNavigator = videoNavigatorProvider.get();
        instance.mCardNavigator = cardNavigatorProvider.get();
        instance.mCourseNavigator = courseNavigatorProvider.get();
        instance.mDiscoverNavigator = discoverNavigatorProvider.get();
        instance.mSessionManagerService = sessionManagerServiceProvider.get();
        // Field names do not mirror provider names: the SessionRequest value lands in
        // mSessionUseCase, and the REST and token requests in fields ending in UseCase.
        instance.mSessionUseCase = sessionRequestProvider.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
        instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
        instance.mPDFViewerService = pdfViewerServiceProvider.get();
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        // The GetOnBoardingInitialData value is stored in a field with a Request suffix. Renaming
        // either side must be done together.
        instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
        instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
        // The presenter is the last dependency set. Code in the activity that reads it must run
        // after injection has finished.
        instance.mUnsubscribeAllNotificationPresenter = unsubscribeAllNotificationPresenterProvider.get();
    }
}
