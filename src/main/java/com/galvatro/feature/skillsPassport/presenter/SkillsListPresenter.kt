/*
 * Loads data for a skills passport list screen: a user's credentials, that user's profile and a
 * single card. Each load passes a new inner SingleSubscriber to its use case, and the subscriber
 * forwards the outcome to the view set with setView, which is the only mutable state here. Only
 * the card load shows and hides the loading indicator. unsubscribeAll calls unsubscribe on all
 * three use cases.
 */
package com.galvatro.feature.skillsPassport.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.view.SkillsListView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SkillsListPresenter
@Inject
constructor(private val skillsCredentialListUseCase: GetSkillsPassportCredentialListUseCase?,
            private val cardUseCase: GetCard?,
            private val userUseCase: GetUser?) {

    private var view: SkillsListView? = null

    fun onStart() {}

    fun onStop() {}

    fun unsubscribeAll() {
        skillsCredentialListUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
    }

    // Does nothing, not even showing loading, when the card or its id is null. Otherwise it
    // fetches by card.id, passing false and uid through unchanged.
    fun loadCard(card: Card?, uid: Int) {
        if (card != null && card.id != null) {
            showLoading()
            cardUseCase?.executeFetchCard(CardSubscriber(),card.id, false, uid)
        }
    }

    // userId is turned into a String for subscribeUser; for example, 42 becomes "42". No loading
    // indicator is shown for this call.
    fun loadUser(userId: Int, profileVisited: Boolean) {
        userUseCase?.subscribeUser(GetUserSubscriber(),userId.toString(), profileVisited)
    }

    // The arguments are forwarded in order without checks, so paging depends entirely on the limit
    // and offset the caller supplies.
    fun loadSkillsCredentials(userId: Int, credentialType: String, limit: Int, offset: Int) {
        skillsCredentialListUseCase?.execute(GetUserSkillsPassportCredentialSubscriber(),userId,credentialType,limit,offset)
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun setView(view: SkillsListView?) {
        this.view = view
    }

    // A failed user load is only logged when DEBUG is set. The view is not told about it.
    inner class GetUserSubscriber : SingleSubscriber<User>() {

        override fun onSuccess(user: User) {
            view?.showUserProfile(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
            }
        }
    }

    // On success with a null card, loading is hidden but showCard is not called. On error,
    // showCard(null, false) is called instead.
    inner class CardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            hideLoading()
            if (card != null) {
                view?.showCard(card,true)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("CardSubscriber onError ==>> ${e.message}")
            }
            hideLoading()
            view?.showCard(null,false)
        }
    }

    // An error is reported as showCredential(null), which is the same call the view gets for a
    // null successful result.
    inner class GetUserSkillsPassportCredentialSubscriber : SingleSubscriber<SkillsPassportCredentialModel?>() {

        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
            view?.showCredential(skillsPassportCredentialItem)
        }

        override fun onError(error: Throwable) {
            view?.showCredential(null)
            if (EdDataConstant.DEBUG) {
                Timber.e("GetUserSkillsPassportCredentialSubscriber onError ==>> ${error.message}")
            }
        }

    }
}
