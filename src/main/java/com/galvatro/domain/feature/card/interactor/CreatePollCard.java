/*
 * Creates a poll card by passing a parameter object to the card repository and running the
 * resulting Single away from the calling thread. createPollCard only asks the repository for the
 * Single. subscribeCreatePollCard subscribes it on a scheduler built from the thread executor and
 * delivers the result on the post-execution scheduler.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CreatePollCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class CreatePollCard extends UseCase {

  private final CardRepository cardRepository;
  /**
   * The executor is passed to the superclass and also kept here, because subscribeCreatePollCard
   * wraps it in a scheduler itself.
   */
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public CreatePollCard(CardRepository cardRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }

  public Single createPollCard(CreatePollCardParameter createCardParameter) {
    // The repository is called on the caller's thread when this runs. subscribeOn in
    // subscribeCreatePollCard moves only the subscription to the executor, not this call.
    return cardRepository.createPollCard(createCardParameter);
  }

  public void subscribeCreatePollCard(SingleSubscriber singleSubscriber,
      CreatePollCardParameter createCardParameter) {
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, so the work and the
    // callback can run on different threads.
    createPollCard(createCardParameter).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
  }

  @Override
  public Observable createObservable() {
    return null;
  }
}
