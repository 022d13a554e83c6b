/*
 * Fetches announcements for a scope through the repository on the thread executor and delivers the
 * AnnouncementDataModel to a SingleSubscriber on the post-execution scheduler. Every constructor
 * dependency is nullable. When the repository is null, getAnnouncement returns null and
 * executeGetAnnouncement starts nothing, so the subscriber is never called. Started subscriptions
 * are collected in a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.announcement.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.AnnouncementDataModel
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GetAnnouncementUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor?,
    private val mPostExecutionThread: PostExecutionThread?,
    private val mAnnouncementRepository: AnnouncementRepository?
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    override fun createObservable(): Observable<*>? {
        return null
    }

    /**
     * Non-null and created with the instance, so unsubscribe needs no null check here.
     */
    private val compositeSubscription: CompositeSubscription = CompositeSubscription()


    override fun unsubscribe() {
        super.unsubscribe()
        compositeSubscription.clear()
    }

    /**
     * All five arguments are passed unchanged to fetchAnnouncements; this method adds no
     * threading.
     */
    fun getAnnouncement(
        isActive: Boolean, scopeId: Int,
        scopeType: String, offset: Int, limit: Int
    ): Single<AnnouncementDataModel>? {
        return mAnnouncementRepository?.fetchAnnouncements(isActive, scopeId, scopeType, offset, limit)
    }

    fun executeGetAnnouncement(
        singleSubscriber: SingleSubscriber<AnnouncementDataModel>,
        isActive: Boolean, scopeId: Int,
        scopeType: String, offset: Int, limit: Int
    ) {
        // The final let adds the subscription only when the whole chain produced one, so a null
        // repository or a null Single adds nothing to the composite.
        this.getAnnouncement(isActive, scopeId, scopeType, offset, limit)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread?.getScheduler())
            ?.subscribe(singleSubscriber)
            ?.let { compositeSubscription.add(it) }
    }


}
