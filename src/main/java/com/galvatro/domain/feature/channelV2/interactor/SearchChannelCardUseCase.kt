/*
 * Runs a channel card search on a background scheduler and delivers the single result on the
 * post-execution scheduler. execute passes every filter argument unchanged to the repository
 * through searchCards. It then subscribes the given subscriber to the repository Single, moved
 * onto a scheduler built from the thread executor and observed on the post-execution thread's
 * scheduler. Each resulting subscription joins one shared composite, so several searches may run
 * at once until unsubscribe clears them all. createObservable yields null, so the work goes
 * through execute rather than that override.
 */
package com.galvatro.domain.feature.channelV2.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.SearchChannelCardItem
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SearchChannelCardUseCase(mThreadExecutor: ThreadExecutor, mPostExecutionThread: PostExecutionThread, private val mChannelRepository: ChannelRepository) : UseCase(mThreadExecutor, mPostExecutionThread) {
    private val subscriptions: CompositeSubscription?
    private val threadExecutor: ThreadExecutor = mThreadExecutor
    private val postExecutionThread: PostExecutionThread = mPostExecutionThread

    init {
        subscriptions = CompositeSubscription()
    }

    /**
     * A pure pass-through, so argument order must match the repository signature: several
     * parameters share the type List<String>, and a swap would still compile.
     */
    private fun searchCards(
        channelId: Int,
        query: String,
        offset: Int,
        limit: Int,
        cardTypes: List<String>?,
        cardSubTypes: List<String>?,
        authorIds: List<Long>?,
        sourceDisplayNames: List<String>?,
        fromDates: List<String>?,
        endDates: List<String>?,
        isFilterByLanguage: Boolean,
        isCardStandardizationEnabled: Boolean): Single<SearchChannelCardItem>? = mChannelRepository.searchChannelCards(channelId,query,offset, limit,cardTypes,cardSubTypes,authorIds,sourceDisplayNames
        ,fromDates,endDates,isFilterByLanguage,isCardStandardizationEnabled)

    override fun createObservable(): Observable<*>? {
        return null
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels the running searches but keeps the composite usable, so the next query's
        // execute call is delivered (the screen disposes the search before each new query).
        subscriptions?.clear()
    }

  fun  execute(
        subscriber: SingleSubscriber<SearchChannelCardItem>, channelId: Int, query: String,offset: Int,limit:Int,cardTypes: List<String>?,
        cardSubTypes: List<String>?,
        authorIds: List<Long>?,
        sourceDisplayNames: List<String>?,
        fromDates: List<String>?,
        endDates: List<String>?,
        isFilterByLanguage: Boolean,
        isCardStandardizationEnabled: Boolean) {

     subscriptions?.add(searchCards(channelId,query,offset,limit,cardTypes,cardSubTypes,authorIds,sourceDisplayNames,fromDates,endDates,isFilterByLanguage,isCardStandardizationEnabled)?.subscribeOn(Schedulers.from(threadExecutor))?.observeOn(postExecutionThread.scheduler)?.subscribe(subscriber))
    }
}
