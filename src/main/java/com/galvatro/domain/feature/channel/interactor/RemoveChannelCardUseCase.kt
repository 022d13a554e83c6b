/*
 * Sends a channel id with a list of card ids to the repository's updateChannelTags and delivers
 * the ResponseResult to a SingleSubscriber. Because the builder is private, execute is the entry
 * point. It runs the request on a scheduler from the thread executor, observes on the
 * post-execution scheduler and adds the subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RemoveChannelCardUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                               mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor,
    mPostExecutionThread) {

  private val threadExecutor: ThreadExecutor = mThreadExecutor
  private val postExecutionThread: PostExecutionThread = mPostExecutionThread
  private val channelRepository: ChannelRepository = mChannelRepository


  private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

  override fun unsubscribe() {
    super.unsubscribe()
    this.compositeSubscription?.clear()
  }

  private fun updateChannelTags(channelId: Int, cardIds: List<String>) : Single<ResponseResult>? {
    return channelRepository.updateChannelTags(channelId, cardIds)
  }

  /**
   * cardIds is forwarded unchanged, so an empty list still reaches the repository as a request.
   */
  fun execute(subscriber: SingleSubscriber<ResponseResult>, channelId : Int, cardIds: List<String>) {
    compositeSubscription?.add(updateChannelTags(channelId, cardIds)
        ?.subscribeOn(Schedulers.from(threadExecutor))
        ?.observeOn(postExecutionThread.scheduler)
        ?.subscribe(subscriber))
  }

  override fun createObservable(): Observable<Any>? {
    return null
  }

}
