/*
 * Runs the search option lookups (teams, users, channels, assigned teams, shared teams and
 * reporters) through injected use cases and sends each single result to a SearchOptionView. Each
 * lookup method starts its use case with a fresh inner subscriber. When the result arrives, that
 * subscriber reads the presenter's current view through getView and calls the matching show
 * method. setView should come first, because while the view is null every callback does nothing.
 * destroy, called directly or through removeUseCaseCallback, unsubscribes the use cases.
 */
package com.galvatro.feature.searchV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.searchV3.view.SearchOptionView
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Every dependency is nullable, and each call goes through ?., so a missing use case turns its
 * method into a no-op instead of throwing.
 */
@PerActivity
class SearchOptionPresenter @Inject constructor(private val searchTeamsUseCase: GetSearchTeamsUseCase?,
        private val searchUsersUseCase: GetSearchUsersUseCase?,
        private val searchChannelsUseCase: GetSearchChannelsUseCase?,
        private val assignedTeamsUseCase: GetAssignedTeamsUseCase?,
        private val sharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
        private val reportersUseCase: GetReportersUseCase?) {

    /**
     * Every subscriber reads this at callback time through getView, so results go to whichever
     * view was set last; it stays null until setView runs.
     */
    private var view: SearchOptionView? = null

    /**
     * Cancels all six use cases; removeUseCaseCallback calls it.
     */
    fun destroy() {
        // The catch writes a log entry only when EdDataConstant.hasLoadedSettings is true;
        // otherwise the exception is swallowed silently.
        try{
            searchTeamsUseCase?.unsubscribe()
            searchUsersUseCase?.unsubscribe()
            searchChannelsUseCase?.unsubscribe()
            assignedTeamsUseCase?.unsubscribe()
            sharedTeamsAndIndividualUseCase?.unsubscribe()
            reportersUseCase?.unsubscribe()
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in destroy ==>> " + e.message)
            }
        }
    }

    fun getAssignedTeams(queryRequest: SearchOption) {
        try{
            // Each call creates a new GetAssignedTeamsSubscriber, so repeated calls never share a
            // subscriber; exceptions thrown synchronously by execute are caught here and at most
            // logged.
            assignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), queryRequest)
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in getAssignedTeams ==>> " + e.message)
            }
        }

    }

    /**
     * Unlike the other lookups, this one passes no request and has no try/catch, so an exception
     * from execute reaches the caller.
     */
    fun getReporters() {
        reportersUseCase?.execute(GetReportersSubscriber())
    }

    fun getSharedTeams(queryRequest: SearchOption) {
        try{
            sharedTeamsAndIndividualUseCase?.execute(GetSharedTeamsSubscriber(), queryRequest)
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in getAssignedTeams ==>> " + e.message)
            }
        }

    }

    fun searchChannels(queryRequest: SearchOption) {
        try{
            searchChannelsUseCase?.execute(GetSearchChannelSubscriber(), queryRequest)
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in searchChannels ==>> " + e.message)
            }
        }

    }

    fun searchTeams(searchOption: SearchOption) {
        try{
            searchTeamsUseCase?.execute(GetSearchTeamsSubscriber(), searchOption)
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in searchTeams ==>> " + e.message)
            }
        }

    }

    fun searchUsers(queryRequest: SearchOption) {
        try{
            searchUsersUseCase?.execute(GetSearchUserSubscriber(), queryRequest)
        } catch (e: Exception){
            if (EdDataConstant.hasLoadedSettings){
                Timber.e( "Exception caught in searchUsers ==>> " + e.message)
            }
        }

    }

    /**
     * Nothing in this class resets view; only a later setView call replaces it.
     */
    fun setView(searchOptionView: SearchOptionView) {
        view = searchOptionView
    }

    /**
     * Unsubscribes every use case, so no results arrive after this call.
     */
    fun removeUseCaseCallback() {
        destroy()
    }

    fun onStart() {}

    fun onStop() {}


    companion object {
        /**
         * Lets the inner subscribers read the outer presenter's private view; it returns null if
         * setView has not run.
         */
        private fun getView(presenter: SearchOptionPresenter): SearchOptionView? {
            return presenter.view
        }
    }

    /**
     * A result that isNotNull rejects is dropped with no view call, while any error shows the
     * empty state.
     */
    inner class GetSearchTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if(teamsAndIndividuals.isNotNull()){
                val view = getView(this@SearchOptionPresenter)
                view?.showTeamsAndIndividuals(teamsAndIndividuals)
            }
        }

        override fun onError(throwable: Throwable) {
            val view = getView(this@SearchOptionPresenter)
            view?.showEmptyState()
        }
    }


    /**
     * Both callbacks can leave the view untouched: a result that isNotNull rejects is dropped, and
     * errors are ignored, so no empty state is shown.
     */
    inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals?>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if(teamsAndIndividuals.isNotNull()){
                val view = getView(this@SearchOptionPresenter)
                view?.showAssignedTeams(teamsAndIndividuals)
            }
        }

        override fun onError(throwable: Throwable) {

        }
    }

    /**
     * Handled the same way as GetAssignedTeamsSubscriber, except that the result goes to
     * showSharedTeams.
     */
    inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if(teamsAndIndividuals.isNotNull()){
                val view = getView(this@SearchOptionPresenter)
                view?.showSharedTeams(teamsAndIndividuals)
            }
        }

        override fun onError(throwable: Throwable) {

        }
    }

    /**
     * There is no null check here: a null user is passed straight to showUser, and errors show the
     * empty state.
     */
    inner class GetSearchUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(searchUser: User?) {
            val view = getView(this@SearchOptionPresenter)
            view?.showUser(searchUser)
        }

        override fun onError(throwable: Throwable) {
            val view = getView(this@SearchOptionPresenter)
            view?.showEmptyState()
        }
    }

    /**
     * As with users, a null channel still reaches showChannel.
     */
    inner class GetSearchChannelSubscriber : SingleSubscriber<Channel?>() {
        override fun onSuccess(searchChannel: Channel?) {
            val view = getView(this@SearchOptionPresenter)
            view?.showChannel(searchChannel)
        }

        override fun onError(throwable: Throwable) {
            val view = getView(this@SearchOptionPresenter)
            view?.showEmptyState()
        }
    }
    /**
     * Forwards reporters without a null check; its onError takes a nullable Throwable and shows
     * the empty state.
     */
    inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {
        override fun onSuccess(reporters: Reporters?) {
            val view = getView(this@SearchOptionPresenter)
            view?.showReporters(reporters)
        }

        override fun onError(throwable: Throwable?) {
            val view = getView(this@SearchOptionPresenter)
            view?.showEmptyState()
        }
    }
}
