/*
 * Wires fifteen dependencies into an AddAndUpdateSkillsActivity using Dagger's MembersInjector
 * interface. The providers arrive once, through the constructor or the create factory, and stay in
 * final fields for the injector's lifetime. Each injectMembers call pulls one value from every
 * provider and assigns it directly to a package-visible field of an activity that already exists.
 * Apart from the providers there is no state, so the same injector can be reused across
 * activities.
 */
package com.galvatro.feature.skillsPassport.view.activity;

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
 * Only fills an activity the caller passes in; it never constructs one.
 */
public final class AddAndUpdateSkillsActivity_MembersInjector
    implements MembersInjector<AddAndUpdateSkillsActivity> {
  /**
   * Read solely in injectMembers, where get() runs once per injection; whether two activities
   * share an instance is decided by the provider, not here.
   */
  private final Provider<BaseNavigator> baseNavigatorProvider;

  private final Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> profileNavigatorProvider;

  private final Provider<VideoNavigator> videoNavigatorProvider;

  private final Provider<CardNavigator> cardNavigatorProvider;

  private final Provider<CourseNavigator> courseNavigatorProvider;

  private final Provider<DiscoverNavigator> discoverNavigatorProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  /**
   * Its value lands in mSessionUseCase; the three providers after the session manager likewise
   * feed fields whose names end in UseCase or Request rather than repeating the provider's type
   * name.
   */
  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<PDFViewerService> pdfViewerServiceProvider;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

  /**
   * No argument is checked for null; a missing provider goes unnoticed until injectMembers calls
   * get() on it and a NullPointerException is thrown.
   */
  public AddAndUpdateSkillsActivity_MembersInjector(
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
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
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

  /**
   * Same arguments, same order, handed straight to the constructor, with the result returned as
   * the interface type. Because all fifteen Provider types differ, a misplaced argument is a
   * compile error rather than a silent miswiring.
   */
  public static MembersInjector<AddAndUpdateSkillsActivity> create(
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
      Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider) {
    return new AddAndUpdateSkillsActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
  }

  @Override
  public void injectMembers(AddAndUpdateSkillsActivity instance) {
    // Rejecting null up front keeps every provider untouched; left to the assignments, Java would
    // run baseNavigatorProvider.get() before discovering the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom with one get() each; if, for example, the third provider
    // throws, mBaseNavigator and mOnBoardingNavigator are already set and the other thirteen
    // fields are unchanged.
    instance.mBaseNavigator = baseNavigatorProvider.get();
    instance.mOnBoardingNavigator = onBoardingNavigatorProvider.get();
    instance.mProfileNavigator = profileNavigatorProvider.get();
    instance.mVideoNavigator = videoNavigatorProvider.get();
    instance.mCardNavigator = cardNavigatorProvider.get();
    instance.mCourseNavigator = courseNavigatorProvider.get();
    instance.mDiscoverNavigator = discoverNavigatorProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mGetAccessTokenUseCase = getAccessTokenProvider.get();
    instance.mPDFViewerService = pdfViewerServiceProvider.get();
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialDataProvider.get();
    // The fifteenth and last assignment; any field added to the activity needs a matching
    // provider, constructor and create parameter, and a line in this method, otherwise this
    // injector never sets it.
    instance.mGetInitialSearchResultPresenter = getInitialSearchResultPresenterProvider.get();
  }
}
