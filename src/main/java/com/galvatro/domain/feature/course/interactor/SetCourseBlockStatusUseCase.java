/*
 * Sends two kinds of course progress updates through CourseRepository. The first is a full
 * CourseStructure for a numeric course id, answered with a Boolean. The second is a block status
 * for one content item of a course identified by a string id, answered with a String. Both
 * subscribe methods run the repository call on the ThreadExecutor, deliver to the SingleSubscriber
 * on the PostExecutionThread scheduler, add the subscription to one shared CompositeSubscription
 * and record it as lastSubscription. unsubscribe cancels everything pending, whereas cancelPending
 * cancels only the most recently started request.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseStructure;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SetCourseBlockStatusUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by both update kinds, so unsubscribe cancels structure and block-status requests
     * together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The request started last by either update method; cancelPending reads this field and does
     * nothing while it is still null.
     */
    private Subscription lastSubscription;

    @Inject
    public SetCourseBlockStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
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
            subscriptions.clear();
        }
    }

    /**
     * The course id is an int here but a String in createBlockStatusSingle, matching the two
     * repository methods each one calls.
     */
    public Single<Boolean> createUpdateStructureSingle(int courseId,
                                                       CourseStructure parameter,
                                                       int xApiVersion) {
        return courseRepository.updateCourseStructure(courseId, parameter, xApiVersion);
    }

    public Single<String> createBlockStatusSingle(String courseId,
                                                  int contentItemId,
                                                  CourseBlockStatusParameter parameter,
                                                  int xApiVersion) {
        return courseRepository.updateBlockStatus(courseId, contentItemId, parameter, xApiVersion);
    }

    public void subscribeStructureUpdate(SingleSubscriber singleSubscriber, int courseId,
                                         CourseStructure parameter, int xApiVersion) {
        subscription =
                createUpdateStructureSingle(courseId, parameter,
                        xApiVersion).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        subscriptions.add(subscription);
        // Overwriting lastSubscription means an earlier update still in flight is no longer
        // reached by cancelPending; only unsubscribe reaches it, through the composite.
        lastSubscription = subscription;
    }

    public void subscribeBlockStatus(SingleSubscriber singleSubscriber, String courseId,
                                     int contentItemId, CourseBlockStatusParameter parameter,
                                     int xApiVersion) {
        subscription =
                createBlockStatusSingle(courseId, contentItemId, parameter,
                        xApiVersion).subscribeOn(Schedulers.from(
                        threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(
                        singleSubscriber);
        subscriptions.add(subscription);
        // Example: subscribeStructureUpdate, then subscribeBlockStatus, then cancelPending cancels
        // only the block-status request, and the structure update still completes.
        lastSubscription = subscription;
    }

    public void cancelPending() {
        // The isUnsubscribed check skips a request that already finished or was cancelled. A
        // request cancelled here stays in the composite until unsubscribe clears it.
        if (lastSubscription != null && !lastSubscription.isUnsubscribed()) {
            lastSubscription.unsubscribe();
        }
    }

}
