/*
 * Loads cards for a list of carousel ids from the repository and delivers them to a
 * SingleSubscriber as a two-level map from String to String to Card. The execute method runs the
 * request on a scheduler from the thread executor, delivers on the post-execution scheduler and
 * keeps the subscription in a composite cleared by unsubscribe.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Card
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetStructuredItemByIdsUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                                     mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor,
    mPostExecutionThread) {

  private val threadExecutor: ThreadExecutor = mThreadExecutor
  private val postExecutionThread: PostExecutionThread = mPostExecutionThread
  private val channelRepository = mChannelRepository

  private var subscription: Subscription? = Subscriptions.empty()

  private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

  override fun unsubscribe() {
    super.unsubscribe()
    this.compositeSubscription?.clear()
  }


  /**
   * isFilterByLanguage is passed through unchanged; no filtering is done in this class.
   */
  fun getCardsByChannelIds(carouselIds: List<String>?, isFilterByLanguage: Boolean) :
      Single<Map<String, Map<String, Card>>>? {
    return channelRepository.getCardsByChannelIds(carouselIds, isFilterByLanguage)

  }

  /**
   * Takes a MutableList but hands it on as a read-only List, so this class never changes it; a
   * null list is forwarded as is.
   */
  fun execute(subscriber: SingleSubscriber<Map<String, Map<String, Card>>>, carouselIds: MutableList<String>?,
              isFilterByLanguage: Boolean) {

   subscription = getCardsByChannelIds(carouselIds, isFilterByLanguage)?.
                    subscribeOn(Schedulers.from(threadExecutor))?.
                    observeOn(postExecutionThread.getScheduler())?.
                    subscribe(subscriber)

    compositeSubscription?.add(subscription)

  }

  override fun createObservable(): Observable<Any>? {
    return null
  }

}
