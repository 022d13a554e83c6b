/*
 * Builds UnsubscribeAllNotificationPresenter instances for the dependency graph. The factory keeps
 * one provider of the unsubscribe-all use case and caches nothing, so whether presenters share a
 * use case depends only on how that provider's binding is scoped.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that makes a new UnsubscribeAllNotificationPresenter per get() from the
 * "unsubscribeAllNotificationUseCase" provider.
 */
public final class UnsubscribeAllNotificationPresenter_Factory
    implements Factory<UnsubscribeAllNotificationPresenter> {
  private final Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider;

  public UnsubscribeAllNotificationPresenter_Factory(
      Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider) {
    this.unsubscribeAllNotificationUseCaseProvider = unsubscribeAllNotificationUseCaseProvider;
  }

  @Override
  public UnsubscribeAllNotificationPresenter get() {
    // The provider is resolved at call time, not at construction, so a failure to build the use
    // case surfaces here during get().
    return new UnsubscribeAllNotificationPresenter(unsubscribeAllNotificationUseCaseProvider.get());
  }

  /**
   * Static entry point used by the generated component.
   */
  public static Factory<UnsubscribeAllNotificationPresenter> create(
      Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider) {
    return new UnsubscribeAllNotificationPresenter_Factory(unsubscribeAllNotificationUseCaseProvider);
  }
}
