package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that fetches a page of pathway cards with filter, sort and language options for one
 * subscriber.
 */
public class GetPathwayList extends UseCase {

    private final PathwayRepository pathwayRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetPathwayList(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    @Override
    public Observable createObservable() {
        // Returns null, so execute is the only way to run this use case.
        return null;
    }

  @Override
  public void unsubscribe() {
    if (compositeSubscription != null) {
      // Cancels all list requests still pending; execute still works afterwards.
      compositeSubscription.clear();
    }
  }

    /**
     * Nine arguments are forwarded positionally; limit precedes offset, and subFilter and refresh
     * are ints.
     */
    public Single fetchPathways(int limit, int offset, String filter, int subFilter, int refresh, boolean showPublished, boolean promoted, String sortBy, String languageFilter) {
        return pathwayRepository.getCards(limit,offset,filter,subFilter,refresh,showPublished,promoted,sortBy,languageFilter);
    }

    public void execute(SingleSubscriber pathwayListSubscriber, int limit, int offset, String filter, int subFilter, int refresh, boolean showPublished, boolean promoted, String sortBy, String languageFilter) {
        // The field keeps only the latest request; the composite keeps all of them for
        // cancellation.
        subscription = fetchPathways(limit,offset,filter,subFilter, refresh,showPublished, promoted,sortBy, languageFilter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(pathwayListSubscriber);
        // Tracking here lets unsubscribe stop every list request started by execute.
        compositeSubscription.add(subscription);
    }
}
