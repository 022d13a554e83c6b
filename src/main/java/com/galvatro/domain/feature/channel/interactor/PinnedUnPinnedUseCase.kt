/*
 * Pins or unpins a channel through the repository using a PinRequest and an isPinned flag,
 * delivering the ResponseResult to a SingleSubscriber. The request builder is private, so execute
 * is the entry point. It schedules the Single on the thread executor, observes on the
 * post-execution scheduler and adds the subscription straight to a composite, with no separate
 * field for the latest one.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PinnedUnPinnedUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
                            mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor,
    mPostExecutionThread) {

  private val threadExecutor: ThreadExecutor = mThreadExecutor
  private val postExecutionThread: PostExecutionThread = mPostExecutionThread
  private val channelRepository: ChannelRepository = mChannelRepository

  private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

  /**
   * Clearing the composite cancels any pin or unpin still in flight, and execute can be called
   * again afterwards.
   */
  override fun unsubscribe() {
    super.unsubscribe()
    this.compositeSubscription?.clear()
  }

  private fun pinChannel(pinRequest: PinRequest, isPinned: Boolean) : Single<ResponseResult>? {
    return channelRepository.pinChannel(pinRequest, isPinned)
  }

  fun execute(subscriber: SingleSubscriber<ResponseResult>, pinRequest: PinRequest, isPinned : Boolean) {
    compositeSubscription?.add(
      pinChannel(pinRequest, isPinned)
        ?.subscribeOn(Schedulers.from(threadExecutor))
        ?.observeOn(postExecutionThread.scheduler)
        ?.subscribe(subscriber))
  }

  override fun createObservable(): Observable<Any>? {
    return null
  }

}
