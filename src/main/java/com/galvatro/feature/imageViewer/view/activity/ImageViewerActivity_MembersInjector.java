/*
 * Fills the injected fields of an ImageViewerActivity from Dagger providers. The create factory
 * passes eighteen providers to the constructor, which stores one per field. injectMembers later
 * calls get() on each provider and writes the result straight into the matching activity field, so
 * those fields must be reachable from this package. The three static inject methods each set a
 * single field from a provider passed in and use no stored state. Whether a get() call yields a
 * fresh or a shared object depends on how that provider was bound, not on this class.
 */
package com.galvatro.feature.imageViewer.view.activity;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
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
 * Holds no state besides the providers, so one instance can inject any number of activities, and
 * nothing is cached between injectMembers calls.
 */
public final class ImageViewerActivity_MembersInjector implements MembersInjector<ImageViewerActivity> {
  /**
   * Each field keeps the provider rather than an object, so values are resolved only when
   * injectMembers runs, not when this injector is built.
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

  private final Provider<GetInitialSearchResultPresenter> initialSearchResultPresenter;

  private final Provider<UpdateProfileInfo> updateProfileInfo;

  private final Provider<UploadImageFile> uploadImageFile;

  private final Provider<GetFileResource> getFileResource;

  /**
   * Parameters map one to one onto the fields in declaration order. Every Provider has a different
   * type argument, so passing two of them in swapped positions fails to compile rather than wiring
   * a field to the wrong value.
   */
  public ImageViewerActivity_MembersInjector(Provider<BaseNavigator> baseNavigator,
      Provider<OnBoardingNavigator> onBoardingNavigator,
      Provider<ProfileNavigator> profileNavigator, Provider<VideoNavigator> videoNavigator,
      Provider<CardNavigator> cardNavigator, Provider<CourseNavigator> courseNavigator,
      Provider<DiscoverNavigator> discoverNavigator,
      Provider<SessionManagerService> sessionManagerService,
      Provider<SessionRequest> sessionRequest, Provider<RestApiServiceRequest> restApiServiceRequest,
      Provider<GetAccessToken> getAccessToken, Provider<PDFViewerService> pdfViewerService,
      Provider<DownloadManagerService> downloadManagerService,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialData,
      Provider<GetInitialSearchResultPresenter> initialSearchResultPresenter,
      Provider<UpdateProfileInfo> updateProfileInfo, Provider<UploadImageFile> uploadImageFile,
      Provider<GetFileResource> getFileResource) {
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
    this.initialSearchResultPresenter = initialSearchResultPresenter;
    this.updateProfileInfo = updateProfileInfo;
    this.uploadImageFile = uploadImageFile;
    this.getFileResource = getFileResource;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor, and returns a new injector
   * on each call.
   */
  public static MembersInjector<ImageViewerActivity> create(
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
      Provider<GetInitialSearchResultPresenter> initialSearchResultPresenterProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetFileResource> getFileResourceProvider) {
    return new ImageViewerActivity_MembersInjector(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, initialSearchResultPresenterProvider, updateProfileInfoProvider, uploadImageFileProvider, getFileResourceProvider);
  }

  /**
   * Sets only mGetFileResourceUseCase and leaves every other field untouched. Calling it after
   * injectMembers replaces that value with the result of a second get() call.
   */
  public static void injectGetFileResourceUseCase(ImageViewerActivity instance,
      Provider<GetFileResource> getFileResourceProvider) {
    instance.mGetFileResourceUseCase = getFileResourceProvider.get();
  }

  /**
   * Follows the same pattern for mUpdateProfileInfo: one get() call and one assignment. There is
   * no null check, so a null instance fails with a NullPointerException at the assignment.
   */
  public static void injectUpdateProfileInfo(ImageViewerActivity instance,
      Provider<UpdateProfileInfo> updateProfileInfoProvider) {
    instance.mUpdateProfileInfo = updateProfileInfoProvider.get();
  }

  /**
   * Writes mUploadImageFile from the given provider, which need not be the one stored in this
   * injector.
   */
  public static void injectUploadImageFile(ImageViewerActivity instance,
      Provider<UploadImageFile> uploadImageFileProvider) {
    instance.mUploadImageFile = uploadImageFileProvider.get();
  }

  /**
   * Assigns all eighteen fields in the fixed order below, with one get() per provider. If a
   * provider throws, the fields before it are already set and the fields after it keep their
   * previous values.
   */
  @Override
  public void injectMembers(ImageViewerActivity instance) {
    // Rejects null up front with an explicit message, before any provider is consulted, so no
    // get() call runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBaseNavigator = baseNavigator.get();
    instance.mOnBoardingNavigator = onBoardingNavigator.get();
    instance.mProfileNavigator = profileNavigator.get();
    instance.mVideoNavigator = videoNavigator.get();
    instance.mCardNavigator = cardNavigator.get();
    instance.mCourseNavigator = courseNavigator.get();
    instance.mDiscoverNavigator = discoverNavigator.get();
    instance.mSessionManagerService = sessionManagerService.get();
    // Field names on the activity differ from the provider names here: SessionRequest goes to
    // mSessionUseCase and RestApiServiceRequest goes to mRestApiServiceRequestUseCase. Renaming
    // either side means editing these lines.
    instance.mSessionUseCase = sessionRequest.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequest.get();
    instance.mGetAccessTokenUseCase = getAccessToken.get();
    instance.mPDFViewerService = pdfViewerService.get();
    instance.mDownloadManagerService = downloadManagerService.get();
    instance.mGetOnBoardingInitialDataRequest = getOnBoardingInitialData.get();
    instance.mGetInitialSearchResultPresenter = initialSearchResultPresenter.get();
    instance.mUpdateProfileInfo = updateProfileInfo.get();
    instance.mUploadImageFile = uploadImageFile.get();
    // The last three assignments cover the same fields as the three static inject methods, so
    // either path sets those fields the same way.
    instance.mGetFileResourceUseCase = getFileResource.get();
  }
}
