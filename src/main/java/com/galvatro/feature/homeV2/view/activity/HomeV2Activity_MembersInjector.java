/*
 * Fills the dependency fields of an existing HomeV2Activity from twenty javax.inject.Provider
 * objects: navigators, session and access-token use cases, PDF and download services, several
 * presenters and an EventBus. The constructor and create() only store the providers. All the work
 * happens in injectMembers(), which rejects a null activity and then writes each field directly
 * from its provider's get(). Because these are plain field assignments, every target field must be
 * visible from this package, and renaming or removing one on the activity means changing the
 * matching line here. The injector holds no reference to any activity, so one instance can serve
 * many activities.
 */
package com.galvatro.feature.homeV2.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector, the contract for injecting into an object that is built
 * elsewhere and handed to injectMembers(), rather than constructed by the injector.
 */
public final class HomeV2Activity_MembersInjector implements MembersInjector<HomeV2Activity> {
  /**
   * Each final provider field is set once by the constructor and read only in injectMembers().
   * There is one per injected activity field, listed in the same order the fields are assigned.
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

  private final Provider<HomeV2Presenter> homeV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider;

  private final Provider<NotificationCountPresenter> notificationCountPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keeps the twenty providers exactly as passed, with no null checks and no calls to get(), so a
   * null provider only fails when injectMembers() reaches its line.
   */
  public HomeV2Activity_MembersInjector(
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
      Provider<HomeV2Presenter> homeV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<EventBus> eventBusProvider) {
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
    this.homeV2PresenterProvider = homeV2PresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.getPathwaySmartBitePresenterProvider = getPathwaySmartBitePresenterProvider;
    this.notificationCountPresenterProvider = notificationCountPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(HomeV2Activity instance) {
    // Fails fast with a descriptive NullPointerException before any provider is called, so a null
    // activity never triggers a provider's side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one at a time in this fixed order with no rollback. If a provider throws
    // partway, the fields above it already hold new values and the fields below keep whatever they
    // held before. Calling injectMembers() again on the same activity overwrites every field with
    // fresh provider results.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // Field names do not always echo the provider names. The SessionRequest goes to
    // mSessionUseCase, the RestApiServiceRequest to mRestApiServiceRequestUseCase, the
    // GetAccessToken to mGetAccessTokenUseCase and the GetOnBoardingInitialData to
    // mGetOnBoardingInitialDataRequest. Match by type when tracing a field back to its provider.
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
    instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
    // Each presenter field receives whatever its provider returns at injection time. Whether two
    // activities share one presenter instance is decided by that provider, not here.
    instance.mHomeV2Presenter = homeV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGetPathwaySmartBitePresenter = getPathwaySmartBitePresenterProvider.get();
    instance.mNotificationCountPresenter = notificationCountPresenterProvider.get();
    // The EventBus is assigned last. Like every field here it is only a stored reference, and
    // nothing in this method registers the activity with the bus.
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface. It
   * forwards all twenty providers by position to the constructor and performs no injection itself.
   */
  public static MembersInjector<HomeV2Activity> create(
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
      Provider<HomeV2Presenter> homeV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // Argument order must match the constructor's parameter list, which in turn mirrors the
    // assignment order in injectMembers().
    return new HomeV2Activity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, homeV2PresenterProvider, assignmentPresenterProvider, getPathwaySmartBitePresenterProvider, notificationCountPresenterProvider, eventBusProvider);
  }
}
