/*
 * Fills the dependency fields of a LauncherActivity. It keeps one Provider for each of fifteen
 * dependencies, and injectMembers asks each provider for a value and assigns it to the matching
 * field on the activity. The static create method only forwards to the constructor, and both take
 * the providers in the same fixed order. Every provider has a distinct type, so arguments passed
 * in the wrong position fail to compile instead of being wired to the wrong field.
 */
package com.galvatro.feature.launcher.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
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

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
    /**
     * This provider and the six after it supply the navigators; each result of get() goes to the
     * m…Navigator field with the same prefix.
     */
    private final Provider<BaseNavigator> baseNavigatorProvider;

    private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

    private final Provider<ProfileNavigator> profileNavigatorProvider;

    private final Provider<VideoNavigator> videoNavigatorProvider;

    private final Provider<CardNavigator> cardNavigatorProvider;

    private final Provider<CourseNavigator> courseNavigatorProvider;

    private final Provider<DiscoverNavigator> discoverNavigatorProvider;

    /**
     * From here on, the providers supply services and use cases. Several target fields carry other
     * names: sessionRequest becomes mSessionUseCase, restApiServiceRequest becomes
     * mRestApiServiceRequestUseCase, getAccessToken becomes mGetAccessTokenUseCase, and
     * getOnBoardingInitialData becomes mGetOnBoardingInitialDataRequest.
     */
    private final Provider<SessionManagerService> sessionManagerServiceProvider;

    private final Provider<SessionRequest> sessionRequestProvider;

    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

    private final Provider<GetAccessToken> getAccessTokenProvider;

    private final Provider<PDFViewerService> pdfViewerServiceProvider;

    private final Provider<DownloadManagerService> downloadManagerServiceProvider;

    private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

    private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

    public LauncherActivity_MembersInjector(Provider<BaseNavigator> baseNavigatorProvider,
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
                                            Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
        // Providers are stored without null checks; a null provider only surfaces as a
        // NullPointerException when injectMembers calls get() on it.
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
    }

    public static MembersInjector<LauncherActivity> create(Provider<BaseNavigator> baseNavigatorProvider,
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
                                                           Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
        // Returns the MembersInjector interface type, so callers depend only on injectMembers and
        // not on the provider fields.
        return new LauncherActivity_MembersInjector(baseNavigatorProvider,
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
                getInitialSearchResultPresenterProvider);
    }

    @Override
    public void injectMembers(LauncherActivity instance) {
        // The null check runs before any provider is queried, so a failed call leaves no provider
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called exactly once per injection, in field order. Whether it
        // returns a fresh or a shared instance depends on how that provider was bound, so
        // injecting the same activity twice may replace these fields with new objects. If one
        // get() throws, the fields assigned before it keep their new values and the later ones are
        // left unchanged.
        instance.mBaseNavigator = baseNavigatorProvider.get();
        instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
        instance.mProfileNavigator = profileNavigatorProvider.get();
        instance.mVideoNavigator = videoNavigatorProvider.get();
        instance.mCardNavigator = cardNavigatorProvider.get();
        instance.mCourseNavigator = courseNavigatorProvider.get();
        instance.mDiscoverNavigator = discoverNavigatorProvider.get();
        instance.mSessionManagerService = sessionManagerServiceProvider.get();
        // The field name differs from the provider name here, so look up the target field by this
        // assignment and not by name.
        instance.mSessionUseCase = sessionRequestProvider.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
        instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
        instance.mPDFViewerService = pdfViewerServiceProvider.get();
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
        instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
    }
}
