/*
 * Wires the object graph for the promotion course detail screen. The graph runs from the course
 * repository and thread executors taken from the application component, through the enrollment use
 * case from CourseModule, to the presenter, and finally to the fragment's members injector.
 * initialize builds these providers in dependency order. DoubleCheck wraps the activity, the use
 * case and the presenter, so each is created once per component instance. The repository and the
 * two thread objects are fetched from the application component on every get. Builder.build
 * requires an ActivityModule and an ApplicationComponent, and falls back to a new CourseModule
 * when none is given.
 */
package com.galvatro.feature.promotionCourseDetail.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter_Factory;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPromotionCourseComponent implements PromotionCourseComponent {
  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  private Provider<PromotionCoursePresenter> promotionCoursePresenterProvider;

  private MembersInjector<PromotionCourseDetailFragment> promotionCourseDetailFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  /**
   * The constructor is private, so instances come only from Builder.build after its checks pass.
   */
  private DaggerPromotionCourseComponent(Builder builder) {  initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    // The cached provider serves only getActivity. Every call returns the same Activity instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Captures the builder's application component at creation time. On each get it asks that
    // component again, and Preconditions.checkNotNull throws NullPointerException if the result is
    // null.
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public CourseRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This must follow the three factories above, because their fields are read at this point;
    // moving it earlier would pass null providers into the use case factory.
    this.enrollPromotionalCourseProvider = DoubleCheck.provider(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is cached once per component, so every fragment injected through this
    // component shares one presenter and one use case.
    this.promotionCoursePresenterProvider = DoubleCheck.provider(PromotionCoursePresenter_Factory.create(enrollPromotionalCourseProvider));
    this.promotionCourseDetailFragmentMembersInjector = PromotionCourseDetailFragment_MembersInjector.create(promotionCoursePresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PromotionCourseDetailFragment promotionCourseDetailFragment) {
    // Fills the fragment's injected presenter field from the cached presenter provider.
    promotionCourseDetailFragmentMembersInjector.injectMembers(promotionCourseDetailFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CourseModule courseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected here at once rather than later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public PromotionCourseComponent build() {
      // Checks run in order: a missing activity module throws first, a missing course module is
      // defaulted, and a missing application component throws last.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (courseModule == null) {
        // The default lets callers skip courseModule; the detail activity relies on this.
        this.courseModule = new CourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromotionCourseComponent(this);
    }
  }
}
