/*
 * Searches a user's channels through the repository, optionally narrowed by collaborator and
 * curator flags, and delivers the resulting channel list to a SingleSubscriber. searchChannels
 * forwards every argument to the repository. The execute method subscribes on a scheduler built
 * from the thread executor, observes on the post-execution scheduler and records the subscription
 * in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.Channel
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class GetMyChannelsSubCategoryListUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread,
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
   * isCollaborator and isCurator are nullable, as are orderBy and sortBy; null values are handed
   * to the repository unchanged.
   */
  fun searchChannels(uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean, isCollaborator: Boolean?,
                     isCurator: Boolean?, orderBy : String?, sortBy : String?) : Single<List<Channel>>? {
    return channelRepository.searchChannels(uid, limit, offset, pullToRefresh, isCollaborator, isCurator, orderBy, sortBy)
  }

  /**
   * Calling again before the first result arrives leaves both searches running. The latest one is
   * held in subscription, and both are cancelled only by unsubscribe.
   */
  fun execute(subscriber: SingleSubscriber<List<Channel>>, uid: Int, offset: Int, limit: Int,
              pullToRefresh: Boolean, isCollaborator: Boolean?, isCurator: Boolean?, orderBy: String?,
              sortBy: String?) {

    subscription = searchChannels(uid, offset, limit, pullToRefresh, isCollaborator, isCurator, orderBy, sortBy)?.
                    subscribeOn(Schedulers.from(threadExecutor))?.
                    observeOn(postExecutionThread.getScheduler())?.
                    subscribe(subscriber)


    compositeSubscription?.add(subscription)

  }

  override fun createObservable(): Observable<Any>? {
    return null
  }

}
