/*
 * Fills three injected fields of an MKPCourseDetailFragment: the presenter, the event bus and the
 * web-risk middleware. Each value is fetched from its provider on every injectMembers call, and
 * create() is a static shortcut for the constructor.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class MKPCourseDetailFragment_MembersInjector implements MembersInjector<MKPCourseDetailFragment> {
  private final Provider<MKPCourseDetailPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public MKPCourseDetailFragment_MembersInjector(Provider<MKPCourseDetailPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  @Override
  public void injectMembers(MKPCourseDetailFragment instance) {
    // A null fragment is rejected with this message before any provider is called, so no
    // dependency is created for it.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assignment order is presenter, then event bus, then web-risk middleware. If a provider
    // throws, the fields before it are already set and the ones after it are not.
    instance.mMKPCourseDetailPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static MembersInjector<MKPCourseDetailFragment> create(
      Provider<MKPCourseDetailPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new MKPCourseDetailFragment_MembersInjector(presenterProvider, eventBusProvider, webRiskMiddlewareProvider);
  }
}
