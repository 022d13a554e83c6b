/*
 * Injects fifteen dependencies into an already created
 * CreateOrEditChannelV2AdvancedSettingActivity: seven navigators, a session manager, session, REST
 * and access-token use cases, PDF and download services, onboarding data and a search presenter.
 * The constructor holds the providers, and injectMembers reads one value from each and writes it
 * into the activity's matching field. The fields it names must therefore stay non-private and keep
 * these names and types. The set of dependencies and the field names are the same as in the
 * CreateChannelV2Activity injector.
 */
package com.galvatro.feature.channelV2.view.activity;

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

/**
 * Holds no per-activity state, so one injector instance can serve many activities in turn.
 */
public final class CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector implements MembersInjector<CreateOrEditChannelV2AdvancedSettingActivity> {
    /**
     * Providers are stored rather than their values, so every injection asks them afresh.
     */
    private final Provider<BaseNavigator> baseNavigator;
    private final Provider<OnBoardingNavigator> onBoardingNavigator;
    private final Provider<ProfileNavigator> profileNavigator;
    private final Provider<VideoNavigator> videoNavigator;
    private final Provider<CardNavigator> cardNavigator;
    private final Provider<CourseNavigator> courseNavigator;
    private final Provider<DiscoverNavigator> discoverNavigator;
    private final Provider<SessionManagerService> sessionManagerService;
    private final Provider<SessionRequest> sessionRequest;
    private final Provider<RestApiServiceRequest> restApiServiceRequest;
    private final Provider<GetAccessToken> getAccessToken;
    private final Provider<PDFViewerService> pdfViewerService;
    private final Provider<DownloadManagerService> downloadManagerService;
    private final Provider<GetOnBoardingInitialData> getOnBoardingInitialData;
    private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenter;

    /**
     * Keeps each argument as given. Nothing is validated or called until injectMembers runs, so a
     * null provider only surfaces there as a NullPointerException.
     */
    public CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector(Provider<BaseNavigator> baseNavigator, Provider<OnBoardingNavigator> onBoardingNavigator, Provider<ProfileNavigator> profileNavigator, Provider<VideoNavigator> videoNavigator, Provider<CardNavigator> cardNavigator, Provider<CourseNavigator> courseNavigator, Provider<DiscoverNavigator> discoverNavigator, Provider<SessionManagerService> sessionManagerService, Provider<SessionRequest> sessionRequest, Provider<RestApiServiceRequest> restApiServiceRequest, Provider<GetAccessToken> getAccessToken, Provider<PDFViewerService> pdfViewerService, Provider<DownloadManagerService> downloadManagerService, Provider<GetOnBoardingInitialData> getOnBoardingInitialData, Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenter) {
        this.baseNavigator = baseNavigator;
        this.onBoardingNavigator = onBoardingNavigator;
        this.profileNavigator = profileNavigator;
        this.videoNavigator = videoNavigator;
        this.cardNavigator = cardNavigator;
        this.courseNavigator = courseNavigator;
        this.discoverNavigator = discoverNavigator;
        this.sessionManagerService = sessionManagerService;
        this.sessionRequest = sessionRequest;
        this.restApiServiceRequest = restApiServiceRequest;
        this.getAccessToken = getAccessToken;
        this.pdfViewerService = pdfViewerService;
        this.downloadManagerService = downloadManagerService;
        this.getOnBoardingInitialData = getOnBoardingInitialData;
        this.getInitialSearchResultPresenter = getInitialSearchResultPresenter;
    }

    /**
     * Works on an activity created elsewhere and does not construct one; running it twice replaces
     * all fifteen fields with new provider results.
     */
    @Override
    public void injectMembers(CreateOrEditChannelV2AdvancedSettingActivity instance) {
        // Fails fast on a null activity, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment order follows the provider list. A provider that throws stops the run,
        // leaving earlier fields filled and later ones untouched.
        instance.mBaseNavigator = baseNavigator.get();
        instance.mOnBoardingNavigator = onBoardingNavigator.get();
        instance.mProfileNavigator = profileNavigator.get();
        instance.mVideoNavigator = videoNavigator.get();
        instance.mCardNavigator = cardNavigator.get();
        instance.mCourseNavigator = courseNavigator.get();
        instance.mDiscoverNavigator = discoverNavigator.get();
        instance.mSessionManagerService = sessionManagerService.get();
        // Four fields are named after a role rather than a type: the session, REST, access-token
        // and onboarding providers fill mSessionUseCase, mRestApiServiceRequestUseCase,
        // mGetAccessTokenUseCase and mGetOnBoardingInitialDataRequest.
        instance.mSessionUseCase = sessionRequest.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequest.get();
        instance.mGetAccessTokenUseCase = getAccessToken.get();
        instance.mPDFViewerService = pdfViewerService.get();
        instance.mDownloadManagerService = downloadManagerService.get();
        instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialData.get();
        instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenter.get();
    }

    /**
     * Convenience factory method, equivalent to calling the constructor with the same fifteen
     * providers in the same order.
     */
    public static MembersInjector<CreateOrEditChannelV2AdvancedSettingActivity> create(Provider<BaseNavigator> baseNavigator, Provider<OnBoardingNavigator> onBoardingNavigator, Provider<ProfileNavigator> profileNavigator, Provider<VideoNavigator> videoNavigator, Provider<CardNavigator> cardNavigator, Provider<CourseNavigator> courseNavigator, Provider<DiscoverNavigator> discoverNavigator, Provider<SessionManagerService> sessionManagerService, Provider<SessionRequest> sessionRequest, Provider<RestApiServiceRequest> restApiServiceRequest, Provider<GetAccessToken> getAccessToken, Provider<PDFViewerService> pdfViewerService, Provider<DownloadManagerService> downloadManagerService, Provider<GetOnBoardingInitialData> getOnBoardingInitialData, Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenter) {
        return new CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector(baseNavigator, onBoardingNavigator, profileNavigator, videoNavigator, cardNavigator, courseNavigator, discoverNavigator, sessionManagerService, sessionRequest, restApiServiceRequest, getAccessToken, pdfViewerService, downloadManagerService, getOnBoardingInitialData, getInitialSearchResultPresenter);
    }
}
