/*
 * Builds the change-password object graph once, in initialize(), from the Builder's two inputs.
 * Only the Activity provider caches, so getActivity() returns the same instance each time. The
 * repository and both executors are fetched from the ApplicationComponent on every get(). The
 * chain use case → presenter → fragment injector is assembled in dependency order, and each
 * inject() call walks that whole chain.
 */
package com.galvatro.feature.changePassword.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter_Factory;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The repository and executors come from the ApplicationComponent; the use case and the presenter
 * are built anew for every injected fragment.
 */
public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  /**
   * Wrapped in DoubleCheck, so the module is asked for the activity only once per component.
   */
  private Provider<Activity> activityProvider;

  /**
   * This provider and the two below it do not cache. Each get() calls the application component
   * again.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;

  /**
   * Private, so the only way to create a component is Builder.build(), which has already checked
   * both inputs.
   */
  private DaggerChangePasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoises the first result under a lock. Later calls return that same
    // Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // The application component is copied from the builder when this factory is created, so
          // it does not depend on the builder afterwards.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            // A null from the application component becomes a NullPointerException with this
            // message when get() is called, not when build() runs.
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPostExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each get() makes a new use case and asks all three providers once, in constructor-argument
    // order.
    this.changePasswordUseCaseProvider =
        new Factory<ChangePasswordUseCase>() {
          @Override
          public ChangePasswordUseCase get() {
            // The three providers are read from this component's fields at call time. By then
            // initialize() has assigned all of them.
            return new ChangePasswordUseCase(
                getUserRepositoryProvider.get(),
                getThreadExecutorProvider.get(),
                getPostExecutionThreadProvider.get());
          }
        };

    // create() keeps the provider object it receives, so changePasswordUseCaseProvider must
    // already be assigned at this point. If it were still null, the presenter factory would hold
    // null and fail on its first get().
    this.changePasswordPresenterProvider =
        ChangePasswordPresenter_Factory.create(changePasswordUseCaseProvider);

    // The same ordering rule applies here: the presenter provider must exist before the injector
    // captures it.
    this.changePasswordFragmentMembersInjector =
        ChangePasswordFragment_MembersInjector.create(changePasswordPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ChangePasswordFragment changePasswordFragment) {
    // Each injection ends in a new presenter wrapping a new use case. Fragments injected
    // separately never share them.
    changePasswordFragmentMembersInjector.injectMembers(changePasswordFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ChangePasswordComponent build() {
      // Both inputs are required. A missing one throws IllegalStateException naming its class.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException right at this call, earlier than the check in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
