/*
 * Lets a view search users, fetch the current manager and add a manager, using three injected use
 * cases. Each public request passes a new inner SingleSubscriber to its use case. That subscriber
 * forwards success to the view and turns failure into null or false. Results arrive only after
 * setView has been called; before that, view is null and they are dropped. disposeAll unsubscribes
 * all three use cases, while stopSearch cancels only the search.
 */
package com.galvatro.feature.myOrganization.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.myOrganization.view.AddManagerView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class AddManagerPresenter @Inject
/**
 * All three use cases are nullable. When one is null, the methods that call it do nothing and the
 * view never gets a callback.
 */
constructor(private val mUserSmartSearchUseCase: UserSmartSearchUseCase?, private val mAddManagerUseCase: AddManagerUseCase?, private val mGetManagerUseCase: GetManagerUseCase?) {
    private var view: AddManagerView? = null

    fun onStart() {}

    fun onStop() {}

    fun searchUsers(query: String?, limit: Int, offset: Int) {
        mUserSmartSearchUseCase?.searchUsers(SearchUserSubscriber(), query, limit, offset, false, null, null)
    }

    fun getManagers() {
        mGetManagerUseCase?.executeGetManager(GetManagerSubscriber())
    }

    inner class SearchUserSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(usersList: List<User>?) {
            view?.showUsers(usersList)
        }

        override fun onError(error: Throwable?) {
            // The error is logged only once settings have loaded. The view is told either way,
            // through a null list, so showUsers must treat null as a failed search.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in SearchUserSubscriber: ${error?.message}")
            view?.showUsers(null)
        }
    }

    inner class GetManagerSubscriber : SingleSubscriber<ManagerModel>() {
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetManagerSubscriber: ${error?.message}")
            // A failed fetch is passed to showManager as null, so the view gets the same null for
            // any error.
            view?.showManager(null)
        }

        override fun onSuccess(managerModel: ManagerModel) {
            view?.showManager(managerModel)
        }

    }


    fun setView(myAddManagerView: AddManagerView) {
        this.view = myAddManagerView
    }

    // Unsubscribes only the search use case. Fetching or adding a manager keeps running.
    fun stopSearch() {
        mUserSmartSearchUseCase?.unsubscribe()
    }

    fun addManager(userId: Int) {
        mAddManagerUseCase?.executeAddManager(AddManagerSubscriber(), userId)
    }

    inner class AddManagerSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in AddManagerSubscriber: ${error?.message}")
            // The view only learns true or false. The error itself is just logged, and only after
            // settings have loaded.
            view?.showAddManagerResult(false)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("AddManagerSubscriber onSuccess")
            view?.showAddManagerResult(true)
        }

    }

    // Call this when the view goes away, since the subscribers still hold the presenter's view
    // reference.
    fun disposeAll() {
        mUserSmartSearchUseCase?.unsubscribe()
        mAddManagerUseCase?.unsubscribe()
        mGetManagerUseCase?.unsubscribe()
    }
}
