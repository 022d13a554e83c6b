/*
 * Forwards course requests to the injected interactor, whose inner subscriber reads the view field
 * only when a result arrives. Whichever view setView or attachView stored last receives the list
 * or error, and nothing is shown while it is null.
 */
package com.galvatro.feature.learning.presenter

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.feature.learning.listeners.ELearningView

import javax.inject.Inject

import rx.SingleSubscriber

/**
 * Presenter for the e-learning course list. It loads external LMS courses and
 * passes the result or an error to the view.
 */
class ELearningPresenter @Inject constructor(private var homeCustomTabItemInteractor: GetHomeCustomTabItemList?)
{
    /**
     * Null until setView or attachView runs; results arriving meanwhile are dropped.
     */
    private var view: ELearningView? = null
    fun onStart()
    {
    }

    fun onStop()
    {
    }

    fun unsubscribe()
    {
        homeCustomTabItemInteractor?.unsubscribe()
    }

    fun getView(): ELearningView? {
        return view
    }

    fun loadCourses(apiBaseUrl:String,format:String,userId:Int,page:Int,perPage:Int,courseType:String?,status:String?)
    {
        // Without an interactor no request starts and no callback ever fires.
        homeCustomTabItemInteractor?.execute(GetExternalCourseItemListSubscriber(), apiBaseUrl,format,userId,page,perPage,courseType, status)
    }

    fun setView(view: ELearningView?) {
        this.view = view
    }

    fun attachView(eLearningView: ELearningView)
    {
        view = eLearningView
    }

    inner class GetExternalCourseItemListSubscriber : SingleSubscriber<List<ExternalLMSCourseItem>?>() {
        override fun onSuccess(list: List<ExternalLMSCourseItem>?) {
            // A null list is passed on unchanged, so the view must handle it.
            getView()?.showCourseList(list)
        }

        override fun onError(e: Throwable) {
            // The Throwable is discarded; the view learns only that loading failed.
            getView()?.showError()
        }
    }


}
