/*
 * Wraps the offline-access repository for callers that store, remove, count or list offline
 * content. The public getters hand back the repository's Single unchanged and leave scheduling to
 * the caller. The execute methods subscribe on the caller's behalf: they run the repository call
 * on the injected executor and deliver the result on the post-execution scheduler. Every
 * subscription an execute method starts goes into one shared CompositeSubscription, and
 * unsubscribe() cancels whatever is still pending, so a caller should invoke it when it stops
 * listening.
 */
package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OfflineContentUseCase extends UseCase {

    /**
     * Holds only the most recently started subscription, because each execute method overwrites
     * it; cancelling relies on compositeSubscription instead.
     */
    private Subscription subscription = Subscriptions.empty();

    private final OfflineAccessRepository offlineAccessRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects every subscription the execute methods make so unsubscribe() can cancel them
     * together; the field is not final, so unsubscribe() checks it for null.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public OfflineContentUseCase(OfflineAccessRepository offlineAccessRepository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        // Passes the executor and scheduler to the base UseCase, and the next lines keep them here
        // too because the execute methods build their own chains from them.
        super(threadExecutor, postExecutionThread);


        this.offlineAccessRepository = offlineAccessRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }


    /**
     * Private, so within this class adding content only happens through executeAddOfflineContent
     * and its scheduling.
     */
    private Single<Boolean> addOfflineContent(OfflineContent offlineContent) {
        return offlineAccessRepository.addOfflineContent(offlineContent);
    }

    private Single<Boolean> deleteOfflineContent(String contentId, int userId) {
        return offlineAccessRepository.deleteOfflineContent(contentId, userId);
    }


    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes each held subscription and empties the composite but leaves it
            // usable, so execute methods called afterwards still register and run; calling
            // unsubscribe() on the composite instead would cancel every later addition at once.
            compositeSubscription.clear();
        }
    }

    /**
     * Returns the repository Single as is, with no schedulers applied, so whoever subscribes
     * decides where the work and the callback run.
     */
    public Single<Integer> getOfflineCardCount(int sourceTypeId) {
        return offlineAccessRepository.getOfflineCardCount(sourceTypeId);
    }

    public Single<Integer> getOfflineCountByKey(String userId, int sourceType) {
        return offlineAccessRepository.getOfflineCountByKey(userId, sourceType);
    }

    public Single<List<Card>> getOfflineCards(int sourceTypeId) {
        return offlineAccessRepository.getOfflineCards(sourceTypeId);
    }

    public Single<Boolean> updateOfflineContentStatusToPending() {
        return offlineAccessRepository.updateOfflineContentStatusToPending();
    }

    /**
     * limit and offset are forwarded unchecked, so zero or negative values reach the repository
     * unchanged.
     */
    public Single<List<Card>> getOfflineCardsPage(int limit, int offset) {
        return offlineAccessRepository.getOfflineCardsPage(limit, offset);
    }

    public Single<Boolean> getOfflineAccessStatus(String taxonomyId, int cardId, int sourceType) {
        return offlineAccessRepository.getOfflineAccessStatus(taxonomyId, cardId, sourceType);
    }

    /**
     * subscribeOn places the repository work on the executor's threads, and observeOn
     * moves the callback to the post-execution scheduler. If either were dropped, work or
     * callbacks would run on the caller's thread.
     */
    public void executeAddOfflineContent(SingleSubscriber useCaseSubscriber, OfflineContent offlineContent) {
        subscription = this.addOfflineContent(offlineContent)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Registering lets unsubscribe() cancel the call if the caller leaves before the result
        // arrives; a finished subscription stays in the composite until the next clear().
        compositeSubscription.add(subscription);

    }

    public void executeDeleteOfflineContent(SingleSubscriber useCaseSubscriber, String contentId, int userId) {
        // userId is an int here, while executeGetOfflineCountByKey takes the user id as a String;
        // each is forwarded in the type the repository declares.
        subscription = this.deleteOfflineContent(contentId, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    public void executeGetOfflineCountByKey(SingleSubscriber useCaseSubscriber, String userId, int sourceType) {
        subscription = this.getOfflineCountByKey(userId, sourceType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    public void executeGetOfflineCards(SingleSubscriber useCaseSubscriber, int cardTypeId) {
        // The cardTypeId argument is forwarded as the repository's source type id.
        subscription = this.getOfflineCards(cardTypeId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }


    public void executeGetOfflineCardsPage(SingleSubscriber useCaseSubscriber, int limit, int offset) {
        subscription = this.getOfflineCardsPage(limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    public void executeGetOfflineAccessStatus(SingleSubscriber useCaseSubscriber, String taxonomyId, int cardId, int sourceType) {
        // Delivers one Boolean for the taxonomy id, card id and source type, observed on the
        // post-execution scheduler.
        subscription = this.getOfflineAccessStatus(taxonomyId, cardId, sourceType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

}
