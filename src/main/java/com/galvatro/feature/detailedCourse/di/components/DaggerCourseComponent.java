/*
 * Implements CourseComponent by wiring all providers once, at construction, then answers
 * getActivity and the six inject calls from them. The course repository, thread executor and
 * post-execution thread are fetched from ApplicationComponent on every request. The activity, use
 * cases, presenters, download manager service and EventBus are wrapped in DoubleCheck, so each is
 * created at most once per component and then shared. Use cases feed the two presenters, and these
 * feed the per-fragment member injectors along with the service and EventBus. Instances come only
 * through builder(), which requires an ActivityModule and an ApplicationComponent.
 */
package com.galvatro.feature.detailedCourse.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_GetCourseProgressStatusUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_SetCourseBlockStatusUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter_Factory;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerCourseComponent implements CourseComponent {
  /**
   * Cached by DoubleCheck, so getActivity returns the same Activity object for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not cached: each get calls ApplicationComponent.getCourseRepository, so any sharing is decided
   * there.
   */
  private Provider<CourseRepository> courseRepositoryProvider;

  /**
   * Not cached: each get asks ApplicationComponent for the thread executor.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Not cached: each get asks ApplicationComponent for the post-execution thread.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each use case provider from here to getCourseProgressStatusProvider is built from the
   * repository, executor and post-execution thread providers. Each is cached, so every consumer in
   * this component gets the same use case instance.
   */
  private Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider;

  private Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider;

  private Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  private Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  private Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusProvider;

  private Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusProvider;

  /**
   * One GetCoursePresenter per component. It is shared by the detailed course, courseware, new
   * detailed course and browse content item fragments.
   */
  private Provider<GetCoursePresenter> getCoursePresenterProvider;

  private Provider<GetCourseList> getCourseListProvider;

  private Provider<GetEnrolledCourseList> getEnrolledCourseListProvider;

  /**
   * One LearningQueuePresenter per component, shared by DetailedCourseFragment,
   * NewDetailedCourseFragment and CourseFragment.
   */
  private Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  /**
   * Each member injector holds providers and, when called, sets the target fragment's fields from
   * them again.
   */
  private MembersInjector<DetailedCourseFragment> detailedCourseFragmentMembersInjector;

  /**
   * Cached, so CoursewareFragment and CourseVerticalFragment receive the same service instance.
   */
  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  private MembersInjector<CoursewareFragment> coursewareFragmentMembersInjector;

  private MembersInjector<CourseVerticalFragment> courseVerticalFragmentMembersInjector;

  /**
   * Cached EventBus from UserModule, given to NewDetailedCourseFragment and CourseFragment.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<NewDetailedCourseFragment> newDetailedCourseFragmentMembersInjector;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private MembersInjector<BrowseContentItemFragment> browseContentItemFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked and defaulted
   * the modules.
   */
  private DaggerCourseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order. Each factory receives the provider fields' values at the
   * moment of the call, so a field read before its assignment would be passed as null.
   */
  private void initialize(final Builder builder) {

    // ActivityModule supplies the Activity, and DoubleCheck keeps a single instance of it.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.courseRepositoryProvider =
        new Factory<CourseRepository>() {
          // The ApplicationComponent is read from the builder when this factory is made, so later
          // builder changes do not affect it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CourseRepository get() {
            // A null from the application component throws NullPointerException with this message
            // instead of reaching a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getCourseRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Forwards to ApplicationComponent.getThreadExecutor on each call, with the same null check.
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

    // Forwards to ApplicationComponent.getPostExecutionThread on each call, with the same null
    // check.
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

    // The two last-accessed item use cases come from DetailedCourseModule; the other use cases
    // come from CourseModule.
    this.getLastAccessedCourseItemProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory.create(
                builder.detailedCourseModule,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.setLastAccessedCourseItemProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory.create(
                builder.detailedCourseModule,
                courseRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.enrollPromotionalCourseProvider =
        DoubleCheck.provider(
            CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getSimplifiedCourseStructureProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.setCourseBlockStatusProvider =
        DoubleCheck.provider(
            CourseModule_SetCourseBlockStatusUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getCourseProgressStatusProvider =
        DoubleCheck.provider(
            CourseModule_GetCourseProgressStatusUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // The presenter receives its six use cases in this exact order, matching the
    // GetCoursePresenter_Factory.create parameters.
    this.getCoursePresenterProvider =
        DoubleCheck.provider(
            GetCoursePresenter_Factory.create(
                getLastAccessedCourseItemProvider,
                setLastAccessedCourseItemProvider,
                enrollPromotionalCourseProvider,
                getSimplifiedCourseStructureProvider,
                setCourseBlockStatusProvider,
                getCourseProgressStatusProvider));

    this.getCourseListProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetCourseListUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getEnrolledCourseListProvider =
        DoubleCheck.provider(
            CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(
                builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Built from the course list and enrolled course list use cases, both cached above.
    this.learningQueuePresenterProvider =
        DoubleCheck.provider(
            LearningQueuePresenter_Factory.create(
                getCourseListProvider, getEnrolledCourseListProvider));

    // DetailedCourseFragment gets both the course presenter and the learning queue presenter.
    this.detailedCourseFragmentMembersInjector =
        DetailedCourseFragment_MembersInjector.create(
            getCoursePresenterProvider, learningQueuePresenterProvider);

    // Needs only DetailedCourseModule; no repository or executor is passed.
    this.downloadManagerServiceProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(
                builder.detailedCourseModule));

    // The service comes before the presenter here, matching the parameter order of
    // CoursewareFragment_MembersInjector.create.
    this.coursewareFragmentMembersInjector =
        CoursewareFragment_MembersInjector.create(
            downloadManagerServiceProvider, getCoursePresenterProvider);

    this.courseVerticalFragmentMembersInjector =
        CourseVerticalFragment_MembersInjector.create(downloadManagerServiceProvider);

    // Caching means every fragment injected by this component receives the same EventBus
    // reference.
    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // NewDetailedCourseFragment receives both presenters and the EventBus.
    this.newDetailedCourseFragmentMembersInjector =
        NewDetailedCourseFragment_MembersInjector.create(
            getCoursePresenterProvider, learningQueuePresenterProvider, eventBusProvider);

    // CourseFragment takes the EventBus first, then the learning queue presenter.
    this.courseFragmentMembersInjector =
        CourseFragment_MembersInjector.create(eventBusProvider, learningQueuePresenterProvider);

    // BrowseContentItemFragment needs only the course presenter.
    this.browseContentItemFragmentMembersInjector =
        BrowseContentItemFragment_MembersInjector.create(getCoursePresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call obtains the Activity through ActivityModule, and later calls return the
    // cached one.
    return activityProvider.get();
  }

  /**
   * Each inject method hands its fragment to the member injector built in initialize, which sets
   * that fragment's fields.
   */
  @Override
  public void injectCourseVerticalFragment(CourseVerticalFragment courseVerticalFragment) {
    courseVerticalFragmentMembersInjector.injectMembers(courseVerticalFragment);
  }

  @Override
  public void injectCourseFragment(CourseFragment courseFragment) {
    courseFragmentMembersInjector.injectMembers(courseFragment);
  }

  @Override
  public void injectNewDetailedCourseFragment(NewDetailedCourseFragment newDetailedCourseFragment) {
    newDetailedCourseFragmentMembersInjector.injectMembers(newDetailedCourseFragment);
  }

  @Override
  public void injectCoursewareFragment(CoursewareFragment coursewareFragment) {
    coursewareFragmentMembersInjector.injectMembers(coursewareFragment);
  }

  @Override
  public void injectBrowseContentItemFragment(BrowseContentItemFragment browseContentItemFragment) {
    browseContentItemFragmentMembersInjector.injectMembers(browseContentItemFragment);
  }

  @Override
  public void injectDetailedCourseFragment(DetailedCourseFragment detailedCourseFragment) {
    detailedCourseFragmentMembersInjector.injectMembers(detailedCourseFragment);
  }

  /**
   * Collects modules and the application component. Setters reject null arguments with
   * NullPointerException, and build checks that the two required parts are present.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DetailedCourseModule detailedCourseModule;

    private CourseModule courseModule;

    private ApplicationComponent applicationComponent;

    private UserModule userModule;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent must be set, or build throws IllegalStateException
     * naming the missing class. The other three modules fall back to new instances.
     */
    public CourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaulting writes back into the builder, so a second build call reuses the same module
      // objects.
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Checked after ActivityModule, so when both are missing the ActivityModule error is the one
      // thrown.
      if (applicationComponent == null) {
        throw new IllegalStateException(
                ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build makes a separate component with its own cached instances.
      return new DaggerCourseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is refused immediately rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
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

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * These static accessors return whatever the builder holds right now. Before build, any part
     * not yet set is null.
     */
    public static ActivityModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static DetailedCourseModule getDetailedCourseModule(Builder builder) {
      return builder.detailedCourseModule;
    }

    public static CourseModule getCourseModule(Builder builder) {
      return builder.courseModule;
    }

    public static UserModule getUserModule(Builder builder) {
      return builder.userModule;
    }
  }
}
