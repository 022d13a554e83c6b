/*
 * Drives a screen that adds, edits and deletes skills passport credentials, and that also uploads
 * a file through the file stack use case and searches topics. Each public action gives a new inner
 * SingleSubscriber to one injected use case, and that subscriber later reports the outcome to the
 * view registered through setView. The view reference is the only mutable state. Every call on it
 * goes through ?., so results that arrive while no view is set are dropped. unsubscribeAll calls
 * unsubscribe on all five use cases.
 */
package com.galvatro.feature.skillsPassport.presenter

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportCredentialUseCase
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import com.galvatro.util.PresentationUtility

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class AddAndUpdateSkillsPresenter
@Inject
constructor(private val addUseCase: AddSkillsPassportCredentialUseCase?,
            private val updateUseCase: UpdateSkillsPassportCredentialUseCase?,
            private val deleteUseCase: DeleteSkillsPassportCredentialUseCase?,
            private val fileStackUseCase: GetFileStackUseCase?,
            private val searchTopicsUseCase: GetSearchTopics?){

    // Only setView assigns this field; the presenter never clears it on its own, so the owner must
    // pass null to detach.
    private var view: AddAndUpdateSkillsView? = null

    fun onStart() {}

    fun onStop() {}

    // Loading is shown before the model goes to addUseCase.
    // PostSkillsPassportCredentialResponseSubscriber hides it again on both success and error.
    fun postSkillsPassportCredential(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        showLoading()
        addUseCase?.execute(PostSkillsPassportCredentialResponseSubscriber(),postSkillsPassportCredentialDataModel)
    }

    fun cancelSearchTopics() {
        searchTopicsUseCase?.unsubscribe()
    }

    // Uses the same loading pairing as posting. The id is passed through unchanged, and the result
    // comes back as a ResponseResult rather than a credential model.
    fun deleteSkill(skillId: Int) {
        showLoading()
        deleteUseCase?.execute(DeleteSkillsPassportCredentialResponseSubscriber(),skillId)
    }

    fun unsubscribeAll() {
        addUseCase?.unsubscribe()
        updateUseCase?.unsubscribe()
        deleteUseCase?.unsubscribe()
        fileStackUseCase?.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
    }

    // Unlike the other actions, this shows no loading indicator. The use case is unsubscribed
    // before each new search starts. The null between language and topicIds is an argument this
    // presenter never fills.
    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?, topicIds: ArrayList<String>?) {
        searchTopicsUseCase?.unsubscribe()
        searchTopicsUseCase?.executeSearchTopics(SearchTopicsSubscriber(),apiBaseUrl,query, language,null,topicIds)
    }

    // Sends skillId and the edited model together.
    // UpdateSkillsPassportCredentialResponseSubscriber hides loading in both outcomes.
    fun updateSkill(skillId: Int, postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        showLoading()
        updateUseCase?.executeUpdateCredential(UpdateSkillsPassportCredentialResponseSubscriber(),skillId,postSkillsPassportCredentialDataModel)
    }

    // Loading stays visible until GetFilestackDataSubscriber hands the returned Filestack to
    // onFileUploaded, or until it fails.
    fun getFileStack(fileStackUrl: String) {
        showLoading()
        fileStackUseCase?.executeFileStack(GetFilestackDataSubscriber(),fileStackUrl)
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun setView(view: AddAndUpdateSkillsView?) {
        this.view = view
    }

    private fun handleError(errorBundle: ErrorBundle?) {
        if (EdDomainUtility.isOfflineException(errorBundle?.exception)) {
            view?.onPostFinished()
        } else if (errorBundle != null && errorBundle.message != null && PresentationUtility.isNonBlank(errorBundle.message)) {
            view?.showError(errorBundle.message)
        } else if(view != null && view?.getContext() != null) {
            view?.showError(view?.getContext()!!.getString(R.string.some_thing_wrong_message))
        }
    }

    // Hides loading in both callbacks. On error the view only receives onFinish, with no message,
    // and the exception text is logged when DEBUG is set.
    inner class GetFilestackDataSubscriber : SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            hideLoading()
            view?.onFileUploaded(filestack)
        }


        override fun onError(e: Throwable) {
            hideLoading()
            view?.onFinish()
            if (EdDataConstant.DEBUG) {
                Timber.e("GetFilestackDataSubscriber onError ==>> ${e.message}")
            }
        }
    }

    // Errors reach the view through showMessage. Delete uses showWarning and post uses
    // showErrorMessage, so each action reports failures differently.
    inner class UpdateSkillsPassportCredentialResponseSubscriber : SingleSubscriber<PostSkillsPassportCredentialDataModel>() {

        override fun onSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
            hideLoading()
            view?.onCredentialUpdated(postSkillsPassportCredentialDataModel)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            view?.showMessage(e.message)
            if (EdDataConstant.DEBUG) {
                Timber.e("UpdateSkillsPassportCredentialResponseSubscriber onError ==>> ${e.message}")
            }
        }

    }

    // On success the raw ResponseResult goes to the view, which decides how to treat its contents.
    inner class DeleteSkillsPassportCredentialResponseSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            hideLoading()
            view?.showResponseResult(responseResult)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            view?.showWarning(e.message)
            if (EdDataConstant.DEBUG) {
                Timber.e("DeleteSkillsPassportCredentialResponseSubscriber onError ==>> ${e.message}")
            }
        }

    }

    // The model returned by the add call, not the one that was sent, is handed to
    // onCredentialPosted.
    inner class PostSkillsPassportCredentialResponseSubscriber : SingleSubscriber<PostSkillsPassportCredentialDataModel>() {

        override fun onSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
            hideLoading()
            view?.onCredentialPosted(postSkillsPassportCredentialDataModel)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            view?.showErrorMessage(e.message)
            if (EdDataConstant.DEBUG) {
                Timber.e("PostSkillsPassportCredentialResponseSubscriber onError ==>> ${e.message}")
            }
        }

    }

    // Never touches the loading indicator, which matches searchTopics. A failed search is logged
    // when DEBUG is set, and then the view is asked to navigateBack.
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {

        override fun onSuccess(topics: List<Topic>?) {
            view?.showTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("SearchTopicsSubscriber onError ==>> ${e.message}")
            }
            view?.navigateBack()
        }
    }
}
