/*
 * Fetches one page of promotional courses from CourseRepository and hands it to a caller-supplied
 * SingleSubscriber. createPromotionalCourseSingle only builds the repository Single.
 * subscribePromotionalCourses subscribes it so the repository work runs on the injected
 * ThreadExecutor and the result arrives on the PostExecutionThread scheduler. Each subscription is
 * collected in one CompositeSubscription, and unsubscribe cancels them together while leaving the
 * use case ready for further calls.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPromotionalCourseList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;
    /**
     * Holds only the most recent request; earlier requests stay reachable through subscriptions,
     * which is what unsubscribe acts on.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPromotionalCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear rather than unsubscribe on the composite: clear cancels and drops every
            // pending request but keeps the composite open, so a later subscribePromotionalCourses
            // still works.
            subscriptions.clear();
        }
    }

    /**
     * Returns the repository Single as is, with no scheduler applied and without adding it to
     * subscriptions, so unsubscribe cannot cancel a subscription made on it directly.
     */
    public Single createPromotionalCourseSingle(String coverCardImageSize,
                                                boolean includeUsersCourses,
                                                boolean checkLiveStreamingAssociation,
                                                int xApiVersion, int page,
                                                int
                                                        size,
                                                boolean isCompleted) {
        return courseRepository.getPromotionalCourses(coverCardImageSize, includeUsersCourses,
                checkLiveStreamingAssociation, xApiVersion, page, size, isCompleted);
    }

    public void subscribePromotionalCourses(SingleSubscriber singleSubscriber,
                                            String coverCardImageSize, boolean includeUsersCourses,
                                            boolean checkLiveStreamingAssociation, int xApiVersion,
                                            int page, int size, boolean isCompleted) {
        // subscribeOn moves the repository call onto threadExecutor; observeOn then hands success
        // or error to singleSubscriber on the post-execution scheduler.
        subscription =
                createPromotionalCourseSingle(coverCardImageSize, includeUsersCourses,
                        checkLiveStreamingAssociation, xApiVersion, page, size, isCompleted)
                        .subscribeOn(Schedulers.from(
                                threadExecutor)).observeOn(
                                postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
