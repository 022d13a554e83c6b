/*
 * Fetches a CourseCompleted status for a course, assignment and card on the thread executor and
 * delivers it to a SingleSubscriber on the post-execution scheduler. Each execute subscription
 * goes into a composite, so unsubscribe cancels all pending status requests and the use case can
 * be run again.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseCompleted;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCourseProgressStatusUseCase extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetCourseProgressStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                          PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.courseRepository = courseRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The arguments keep their order on the way to getCourseCompleted: course id string,
     * assignment id, card id.
     */
    public Single<CourseCompleted> getProgressStatus(String courseId, int assignmentId, int cardId) {
        return courseRepository.getCourseCompleted(courseId, assignmentId, cardId);
    }

    /**
     * Parameters map by position, so userId reaches getProgressStatus as its courseId, courseId as
     * assignmentId, and cardId as cardId.
     */
    public void execute(SingleSubscriber SingleSubscriber, String userId, int courseId, int cardId) {
        subscription = getProgressStatus(userId, courseId, cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Tracked so that a later unsubscribe also cancels this request.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
