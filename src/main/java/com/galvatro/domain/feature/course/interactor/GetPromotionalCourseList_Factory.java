/*
 * Supplies GetPromotionalCourseList instances to Dagger: each get() pulls a CourseRepository,
 * ThreadExecutor and PostExecutionThread from their providers, constructs a new use case with them
 * and applies member injection before returning it.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPromotionalCourseList_Factory implements Factory<GetPromotionalCourseList> {
  /**
   * Applied after construction, so fields or methods of the use case marked for injection are
   * filled in on the new instance.
   */
  private final MembersInjector<GetPromotionalCourseList> membersInjector;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPromotionalCourseList_Factory(MembersInjector<GetPromotionalCourseList> membersInjector, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.membersInjector = membersInjector;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPromotionalCourseList get() {  
    // Arguments follow the @Inject constructor order of repository, executor and post-execution
    // thread. No instance is cached, so two get() calls give two use cases with separate
    // subscription sets.
    return MembersInjectors.injectMembers(membersInjector, new GetPromotionalCourseList(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetPromotionalCourseList> create(MembersInjector<GetPromotionalCourseList> membersInjector, Provider<CourseRepository> courseRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Only wraps the four providers; nothing is resolved until get() is called.
    return new GetPromotionalCourseList_Factory(membersInjector, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
