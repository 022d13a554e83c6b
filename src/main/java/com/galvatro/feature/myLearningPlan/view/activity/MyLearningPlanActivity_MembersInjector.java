/*
 * Fills the injectable fields of a MyLearningPlanActivity from fifteen Dagger providers. The
 * providers are captured once, through the constructor or the static create method, and kept in
 * final fields. injectMembers later asks each provider for a value and writes it straight into the
 * matching field of the given activity. Nothing is cached here, so each injection asks every
 * provider again. Because the fields are assigned directly, they cannot be private in the
 * activity.
 */
package com.galvatro.feature.myLearningPlan.view.activity;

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

import java.util.Objects;

import javax.inject.Provider;

public final class MyLearningPlanActivity_MembersInjector
    implements MembersInjector<MyLearningPlanActivity> {
  /**
   * The seven navigator providers come first, then the services and use cases. The constructor and
   * create take them by position in this order, so a new dependency must be added at the same
   * position in both parameter lists and in the call inside create.
   */
  private final Provider<BaseNavigator> mBaseNavigatorProvider;

  private final Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> mProfileNavigatorProvider;

  private final Provider<VideoNavigator> mVideoNavigatorProvider;

  private final Provider<CardNavigator> mCardNavigatorProvider;

  private final Provider<CourseNavigator> mCourseNavigatorProvider;

  private final Provider<DiscoverNavigator> mDiscoverNavigatorProvider;

  private final Provider<SessionManagerService> mSessionManagerServiceProvider;

  private final Provider<SessionRequest> mSessionUseCaseProvider;

  private final Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider;

  private final Provider<GetAccessToken> mGetAccessTokenUseCaseProvider;

  private final Provider<PDFViewerService> mPDFViewerServiceProvider;

  private final Provider<DownloadManagerService> mDownloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider;

  private final Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider;

  public MyLearningPlanActivity_MembersInjector(
      Provider<BaseNavigator> mBaseNavigatorProvider,
      Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider,
      Provider<ProfileNavigator> mProfileNavigatorProvider,
      Provider<VideoNavigator> mVideoNavigatorProvider,
      Provider<CardNavigator> mCardNavigatorProvider,
      Provider<CourseNavigator> mCourseNavigatorProvider,
      Provider<DiscoverNavigator> mDiscoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenUseCaseProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider) {
    // The constructor only stores the providers and resolves nothing, so building the injector
    // creates no navigator, service or use case.
    this.mBaseNavigatorProvider = mBaseNavigatorProvider;
    this.mOnBoardingNavigatorProvider = mOnBoardingNavigatorProvider;
    this.mProfileNavigatorProvider = mProfileNavigatorProvider;
    this.mVideoNavigatorProvider = mVideoNavigatorProvider;
    this.mCardNavigatorProvider = mCardNavigatorProvider;
    this.mCourseNavigatorProvider = mCourseNavigatorProvider;
    this.mDiscoverNavigatorProvider = mDiscoverNavigatorProvider;
    this.mSessionManagerServiceProvider = mSessionManagerServiceProvider;
    this.mSessionUseCaseProvider = mSessionUseCaseProvider;
    this.mRestApiServiceRequestUseCaseProvider = mRestApiServiceRequestUseCaseProvider;
    this.mGetAccessTokenUseCaseProvider = mGetAccessTokenUseCaseProvider;
    this.mPDFViewerServiceProvider = mPDFViewerServiceProvider;
    this.mDownloadManagerServiceProvider = mDownloadManagerServiceProvider;
    this.mGetOnBoardingInitialDataRequestProvider = mGetOnBoardingInitialDataRequestProvider;
    this.mGetInitialSearchResultPresenterProvider = mGetInitialSearchResultPresenterProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor. Each parameter has a different Provider
   * type, so misordered arguments fail to compile rather than injecting the wrong object.
   */
  public static MembersInjector<MyLearningPlanActivity> create(
      Provider<BaseNavigator> mBaseNavigatorProvider,
      Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider,
      Provider<ProfileNavigator> mProfileNavigatorProvider,
      Provider<VideoNavigator> mVideoNavigatorProvider,
      Provider<CardNavigator> mCardNavigatorProvider,
      Provider<CourseNavigator> mCourseNavigatorProvider,
      Provider<DiscoverNavigator> mDiscoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenUseCaseProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider) {
    return new MyLearningPlanActivity_MembersInjector(
        mBaseNavigatorProvider,
        mOnBoardingNavigatorProvider,
        mProfileNavigatorProvider,
        mVideoNavigatorProvider,
        mCardNavigatorProvider,
        mCourseNavigatorProvider,
        mDiscoverNavigatorProvider,
        mSessionManagerServiceProvider,
        mSessionUseCaseProvider,
        mRestApiServiceRequestUseCaseProvider,
        mGetAccessTokenUseCaseProvider,
        mPDFViewerServiceProvider,
        mDownloadManagerServiceProvider,
        mGetOnBoardingInitialDataRequestProvider,
        mGetInitialSearchResultPresenterProvider);
  }

  /**
   * The caller must run this before the activity reads any of these fields. Each get() runs at
   * injection time, so a provider that builds new objects gives this activity its own instances.
   */
  @Override
  public void injectMembers(MyLearningPlanActivity instance) {
    // A null activity fails with a NullPointerException carrying this message before any provider
    // is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assignments run one after another. If a provider throws part way through, the fields set
    // before it stay filled and those after it are left as they were.
    instance.mBaseNavigator = mBaseNavigatorProvider.get();
    instance.mOnBoardingNavigator = mOnBoardingNavigatorProvider.get();
    instance.mProfileNavigator = mProfileNavigatorProvider.get();
    instance.mVideoNavigator = mVideoNavigatorProvider.get();
    instance.mCardNavigator = mCardNavigatorProvider.get();
    instance.mCourseNavigator = mCourseNavigatorProvider.get();
    instance.mDiscoverNavigator = mDiscoverNavigatorProvider.get();
    instance.mSessionManagerService = mSessionManagerServiceProvider.get();
    // Field names do not always match their provider types: mSessionUseCase receives a
    // SessionRequest, and mGetOnBoardingInitialDataRequest receives a GetOnBoardingInitialData.
    // Check the provider type to see what is actually injected.
    instance.mSessionUseCase = mSessionUseCaseProvider.get();
    instance.mRestApiServiceRequestUseCase = mRestApiServiceRequestUseCaseProvider.get();
    instance.mGetAccessTokenUseCase = mGetAccessTokenUseCaseProvider.get();
    instance.mPDFViewerService = mPDFViewerServiceProvider.get();
    instance.mDownloadManagerService = mDownloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = mGetOnBoardingInitialDataRequestProvider.get();
    // This field gets the home feature's search presenter, not a learning plan presenter.
    instance.mGetInitialSearchResultPresenter = mGetInitialSearchResultPresenterProvider.get();
  }
}
