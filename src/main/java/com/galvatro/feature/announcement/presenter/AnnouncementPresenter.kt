/*
 * Bridges the announcement use case and an AnnouncementView: loadAnnouncements starts a request
 * with a fresh subscriber, whose callbacks push the result, or null on failure, to whatever view
 * has been set.
 */
package com.galvatro.feature.announcement.presenter

import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.feature.announcement.view.AnnouncementView

import javax.inject.Inject

import rx.SingleSubscriber

class AnnouncementPresenter @Inject constructor(private val getAnnouncementUseCase: GetAnnouncementUseCase?)
{
    /**
     * Stays null until setView is called; results arriving before then are dropped.
     */
    private var view: AnnouncementView? = null

    fun setView(announcementView: AnnouncementView?)
    {
        this.view = announcementView
    }

    fun onStart()
    {
    }

    fun onStop()
    {
    }

    /**
     * Delegates to the use case's unsubscribe; does nothing when no use case was injected.
     */
    fun unsubscribe()
    {
        getAnnouncementUseCase?.unsubscribe()
    }

    fun loadAnnouncements(isActive: Boolean, scopeId: Int, scopeType: String, offset: Int, limit: Int)
    {
        getAnnouncementUseCase?.executeGetAnnouncement(GetAnnouncementListSubscriber(), isActive, scopeId, scopeType, offset, limit)
    }

    inner class GetAnnouncementListSubscriber : SingleSubscriber<AnnouncementDataModel>()
    {
        override fun onSuccess(announcementDataModel: AnnouncementDataModel)
        {
            view?.showAnnouncement(announcementDataModel)
        }

        override fun onError(e: Throwable)
        {
            // The error itself is discarded; the view only sees null.
            view?.showAnnouncement(null)
        }
    }
}
