/*
 * Fills the six injectable fields of PathwayDetailV2Fragment, covering three presenters, a
 * web-risk middleware, an EventBus and an analytics service, from one Provider each. The
 * constructor or create() stores the providers in a fixed order, and injectMembers assigns each
 * fragment field by calling its provider's get(). Every injection resolves the providers again, so
 * only scoped bindings are shared between fragments.
 */
package com.galvatro.feature.pathwayDetailV2;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * This injector writes the fragment's fields directly, so those fields must be accessible from
 * this package.
 */
public final class PathwayDetailV2Fragment_MembersInjector implements MembersInjector<PathwayDetailV2Fragment> {
  private final Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * The constructor only holds on to the providers. No dependency is created until injectMembers
   * is called.
   */
  public PathwayDetailV2Fragment_MembersInjector(
      Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.pathwayDetailV2PresenterProvider = pathwayDetailV2PresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * create() takes its parameters in the same order as the constructor and returns the injector
   * typed as MembersInjector<PathwayDetailV2Fragment>.
   */
  public static MembersInjector<PathwayDetailV2Fragment> create(
      Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PathwayDetailV2Fragment_MembersInjector(pathwayDetailV2PresenterProvider, shareBadgePresenterProvider, assignmentPresenterProvider, webRiskMiddlewareProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PathwayDetailV2Fragment instance) {
    // A null fragment fails here, before any presenter or service is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenters are resolved first, then the middleware, the EventBus and the analytics
    // service. If one provider throws, only the fields before it have been set.
    instance.mPathwayDetailV2Presenter = pathwayDetailV2PresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.mEventBus = eventBusProvider.get();
    // Any value the fragment already held in these fields is replaced on every injection.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
