/*
 * Builds the objects that the user assignment list fragment needs and injects them into it. The
 * Builder takes an ApplicationComponent, which is required, and a UserAssignmentModuleV2, which
 * gets a default if none is set. build() creates the component, and its constructor runs
 * initialize() once to chain the providers. The repositories, executor and post-execution thread
 * from ApplicationComponent feed three use-case factories. Those feed the presenter factory, and
 * the presenter and the event bus feed the fragment's members injector. After that, inject() is
 * the only entry point, and every object it supplies comes through these providers.
 */
package com.galvatro.feature.userAssignmentList.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_EventBusFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerUserAssignmentComponent implements UserAssignmentComponent {
  /**
   * DoubleCheck keeps the first EventBus from the module factory and returns it on every later
   * get, so all fragments injected by one component instance share one bus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * This provider and the two below it cache nothing themselves. Each get asks the
   * ApplicationComponent again, so whether the same instance comes back depends on that component.
   */
  private Provider<LearningQueueRepository> getLearningQueueRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so each get calls the module method again with no
   * caching in this component.
   */
  private Provider<GetUserAssignmentList> provideGetUserAssignmentListUseCase$presentation_abgAppReleaseProvider;

  /**
   * Wrapped in DoubleCheck, so the component keeps one UpdateUserAssignmentStatus and hands it to
   * every presenter it supplies.
   */
  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseProvider;

  private Provider<DetailedCardRepository> getDetailedCardRepositoryProvider;

  /**
   * Also wrapped in DoubleCheck, so the component keeps one GetCard.
   */
  private Provider<GetCard> provideGetCardUseCase$presentation_abgAppReleaseProvider;

  /**
   * No caching is added here. Each get goes through UserAssignmentPresenter_Factory with the three
   * use-case providers above.
   */
  private Provider<UserAssignmentPresenter> userAssignmentPresenterProvider;

  private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;

  /**
   * Only Builder.build() can call this constructor. Because initialize runs before it returns, no
   * provider field is still null when inject is called.
   */
  private DaggerUserAssignmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of these assignments matters. Each field value is passed into a later create call,
   * so a provider must be assigned before any line that uses it. Moving the presenter line above
   * the use-case lines, for example, would hand null providers to UserAssignmentPresenter_Factory.
   */
  private void initialize(final Builder builder) {  
    this.eventBusProvider = DoubleCheck.provider(UserAssignmentModuleV2_EventBusFactory.create(builder.module));
    this.getLearningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      // Reads builder.applicationComponent once, at construction, so later changes to the builder
      // do not reach this component. If getLearningQueueRepository returns null, checkNotNull
      // throws NullPointerException when get is called, not at build time.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LearningQueueRepository get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getLearningQueueRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getThreadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPostExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The same three application-level providers are passed to all three use-case factories.
    this.provideGetUserAssignmentListUseCase$presentation_abgAppReleaseProvider =
        UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_abgAppReleaseFactory.create(
            builder.module,
            getLearningQueueRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.provideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseProvider =
        DoubleCheck.provider(
            UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseFactory.create(
                builder.module,
                getLearningQueueRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    this.getDetailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {  
        return Preconditions.checkNotNull(
            applicationComponent.getDetailedCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGetCardUseCase$presentation_abgAppReleaseProvider =
        DoubleCheck.provider(
            UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_abgAppReleaseFactory.create(
                builder.module,
                getDetailedCardRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    this.userAssignmentPresenterProvider =
        UserAssignmentPresenter_Factory.create(
            provideGetUserAssignmentListUseCase$presentation_abgAppReleaseProvider,
            provideUpdateUserAssignmentStatusUseCase$presentation_abgAppReleaseProvider,
            provideGetCardUseCase$presentation_abgAppReleaseProvider);
    this.userAssignmentListFragmentMembersInjector =
        UserAssignmentListFragment_MembersInjector.create(
            eventBusProvider, userAssignmentPresenterProvider);
  }

  /**
   * Can be called for several fragments, which then share this component's cached EventBus,
   * UpdateUserAssignmentStatus and GetCard.
   */
  @Override
  public void inject(UserAssignmentListFragment fragment) {  
    userAssignmentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null with NullPointerException, so a field is null only if its setter was
   * never called. One builder can be built more than once. Each result is a separate component
   * with its own cached instances, but all of them share the same module object.
   */
  public static final class Builder {
    private UserAssignmentModuleV2 module;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {  
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder userAssignmentModuleV2(UserAssignmentModuleV2 module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * builder().applicationComponent(app).build() succeeds and uses a new default module.
     * builder().build() throws IllegalStateException naming ApplicationComponent. A module passed
     * to userAssignmentModuleV2 is kept, because the default is created only when none was set.
     */
    public UserAssignmentComponent build() {  
      if (module == null) {
        this.module = new UserAssignmentModuleV2();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserAssignmentComponent(this);
    }
  }
}
