/*
 * Builds the object graph for SuggestedCourseListFragment: Builder collects the modules and the
 * ApplicationComponent, and the constructor runs initialize once to wire a chain of providers.
 * Repository, executor and post-execution thread are fetched from the ApplicationComponent on each
 * request, the two course use cases are built from them by CourseModule and memoized, and the
 * presenter is memoized over those use cases. injectFragment then hands the event bus and that
 * single presenter to a fragment, so fragments injected through one component instance share one
 * presenter.
 */
package com.galvatro.feature.suggestedCourseList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetPromotionalCourseListUseCaseFactory;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter_Factory;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerSuggestedCourseComponent implements SuggestedCourseComponent {
  /**
   * Every provider field is assigned once in initialize and not changed afterwards.
   */
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  private Provider<SuggestedCourseListPresenter> presenterProvider;

  private MembersInjector<SuggestedCourseListFragment> fragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerSuggestedCourseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the provider fields as they stand at that
   * moment, so a provider must be assigned before any line that passes it on; moving the use case
   * lines above the three Factory lines would hand them null providers.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes: the first get runs the module factory and later calls return
    // that same instance, so getActivity yields one Activity per component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // Unlike the DoubleCheck wrappers, these three Factory objects do not cache; each get asks the
    // ApplicationComponent again and throws NullPointerException with this message if it returns
    // null.
    this.courseRepositoryProvider =
        new Factory<CourseRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CourseRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCourseRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both use cases come from CourseModule over the same three providers and are memoized, so
    // each CourseModule method runs at most once per component.
    this.getPromotionalCourseListProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetPromotionalCourseListUseCaseFactory.create(
                builder.courseModule,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.enrollPromotionalCourseProvider =
        DoubleCheck.provider(
            CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(
                builder.courseModule,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Wrapped the same way, so one SuggestedCourseListPresenter, holding the two memoized use
    // cases, serves every injection from this component.
    this.presenterProvider =
        DoubleCheck.provider(
            SuggestedCourseListPresenter_Factory.create(
                getPromotionalCourseListProvider, enrollPromotionalCourseProvider));

    // Not memoized itself; the injector keeps the two providers and reads them when injectFragment
    // runs.
    this.fragmentMembersInjector =
        SuggestedCourseListFragment_MembersInjector.create(eventBusProvider, presenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectFragment(SuggestedCourseListFragment suggestedCourseListFragment) {
    // Can be called for several fragments; each receives the same event bus and presenter because
    // both providers are memoized.
    fragmentMembersInjector.injectMembers(suggestedCourseListFragment);
  }

  public static final class Builder {
    private UserModule userModule;

    private ActivityModule activityModule;

    private CourseModule courseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent have no fallback, so build throws
     * IllegalStateException if either is missing, while UserModule and CourseModule are created
     * with their no-argument constructors when not supplied.
     */
    public SuggestedCourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedCourseComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns this for chaining;
     * calling one twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
