/*
 * Drives the create and edit channel screen by starting channel and membership use cases and
 * sending their results to a CreateChannelView. Each public action first calls showLoading, then
 * starts one use case with a new inner subscriber that calls hideLoading when the Single succeeds
 * or fails, and may pass data to the view. The view is stored by setCreateChannelView and read by
 * every action and subscriber, so it must be set before any request starts. unsubscribe cancels
 * all nine use cases together, and onStart and onStop do nothing.
 */
package com.galvatro.feature.channelV2.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

@PerActivity
class CreateChannelV2Presenter @Inject constructor(
        @Named("createChannelUseCase")
        private val createChannelUseCase: CreateChannelUseCase,
        @Named("addCollaboratorsToChannelUseCase")
        private val addCollaboratorsToChannelUseCase: AddCollaboratorsToChannelUseCase,
        @Named("addCuratorsToChannelUseCase")
        private val addCuratorsToChannelUseCase: AddCuratorsToChannelUseCase,
        @Named("getCuratorsUseCase")
        private val getCuratorsUseCase: GetCuratorsUseCase,
        @Named("getContributorsUseCase")
        private val getContributorsUseCase: GetContributorsUseCase,
        @Named("getTrustedCollaboratorsUseCase")
        private val getTrustedCollaboratorsUseCase: GetTrustedCollaboratorsUseCase,
        @Named("removeCuratorsFromChannelUseCase")
        private val removeCuratorsFromChannelUseCase: RemoveCuratorsFromChannelUseCase,
        @Named("removeCollaboratorsFromChannelUseCase")
        private val removeCollaboratorsFromChannelUseCase: RemoveCollaboratorsFromChannelUseCase,
        @Named("updateChannelUseCase")
        private val updateChannelUseCase: UpdateChannelUseCase) {

    /**
     * Reading this before setCreateChannelView throws UninitializedPropertyAccessException.
     * Subscribers read it when they are called back, not when they are created, so a view set
     * later also gets the results of requests still running.
     */
    private lateinit var createChannelView: CreateChannelView

    /**
     * The caller's list is copied into a new ArrayList, so later changes to the caller's list do
     * not change the ids sent. isTrusted goes to the use case unchanged.
     */
    fun addCollaboratorsToChannel(channelId: Int, selectedUserList: List<Int>, isTrusted: Boolean) {
        createChannelView.showLoading()
        addCollaboratorsToChannelUseCase.executeAddCollaborators(
                AddCollaboratorsToChannelSubscriber(),
                ArrayList(selectedUserList), channelId, isTrusted)
    }

    /**
     * Curators take no trust flag. Otherwise this follows the same showLoading, copy and execute
     * steps as adding collaborators.
     */
    fun addCuratorsToChannel(channelId: Int, selectedUserList: List<Int>) {
        createChannelView.showLoading()
        addCuratorsToChannelUseCase.executeAddCurators(
                AddCuratorsToChannelSubscriber(),
                ArrayList(selectedUserList), channelId)
    }

    /**
     * Cancels every use case whether or not it has a request running. Nothing here calls
     * hideLoading, so a loading state shown by a cancelled request is left for the view to clear.
     */
    fun unsubscribe(){
        createChannelUseCase.unsubscribe()
        addCollaboratorsToChannelUseCase.unsubscribe()
        addCuratorsToChannelUseCase.unsubscribe()
        getCuratorsUseCase.unsubscribe()
        getContributorsUseCase.unsubscribe()
        getTrustedCollaboratorsUseCase.unsubscribe()
        removeCuratorsFromChannelUseCase.unsubscribe()
        removeCollaboratorsFromChannelUseCase.unsubscribe()
        updateChannelUseCase.unsubscribe()
    }

    /**
     * A new subscriber is made for each call, so two quick calls each get their own callbacks. No
     * count of pending requests is kept, so the first one to finish hides loading.
     */
    fun createChannel(createOrEditChannelParameters: CreateOrEditChannelParameters) {
        createChannelView.showLoading()
        createChannelUseCase.executeCreateChannel(CreateChannelSubscriber(), createOrEditChannelParameters)
    }

    /**
     * Same parameter type as create, plus the id of the channel to change. The result goes to
     * showChannelUpdated, not showChannelCreated.
     */
    fun updateChannel(channelId: Int, createOrEditChannelParameters: CreateOrEditChannelParameters) {
        createChannelView.showLoading()
        updateChannelUseCase.executeUpdateChannel(UpdateChannelSubscriber(), channelId, createOrEditChannelParameters)
    }

    /**
     * limit is passed through without checks, so a zero or negative value reaches the use case as
     * given.
     */
    fun getContributors(channelId: Int, limit: Int) {
        createChannelView.showLoading()
        getContributorsUseCase.executeGetContributors(GetContributorsSubscriber(), channelId, limit)
    }

    fun getCurators(channelId: Int, limit: Int) {
        createChannelView.showLoading()
        getCuratorsUseCase.executeGetCurators(GetCuratorsSubscriber(), channelId, limit)
    }

    fun getTrustedCollaborators(channelId: Int, limit: Int) {
        createChannelView.showLoading()
        getTrustedCollaboratorsUseCase.executeGetTrustedCollaborators(GetTrustedCollaboratorsSubscriber(), channelId, limit)
    }

    /**
     * Like the add path, the list is copied into an ArrayList for the use case.
     */
    fun removeCollaboratorsFromChannel(channelId: Int, selectedUserList: List<Int>, isTrusted: Boolean) {
        createChannelView.showLoading()
        removeCollaboratorsFromChannelUseCase.executeRemoveCollaborators(
                RemoveCollaboratorsFromChannelSubscriber(),
                ArrayList(selectedUserList), channelId, isTrusted)
    }

    /**
     * Same ArrayList copy as the other list-taking methods.
     */
    fun removeCuratorsFromChannel(channelId: Int, selectedUserList: List<Int>) {
        createChannelView.showLoading()
        removeCuratorsFromChannelUseCase.executeRemoveCurators(
                RemoveCuratorsFromChannelSubscriber(),
                ArrayList(selectedUserList), channelId)
    }

    fun setCreateChannelView(createChannelView: CreateChannelView) {
        this.createChannelView = createChannelView
    }

    /**
     * Empty lifecycle hooks. Requests start only through the explicit calls above and are
     * cancelled only through unsubscribe.
     */
    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * The success list is nullable here and goes to the view as it is, so showCurators must accept
     * null. A failure only ends loading and shows no message.
     */
    inner class GetCuratorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(curatorList: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showCurators(curatorList)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    /**
     * Same pattern as the curators subscriber, with the possibly null list sent to
     * showContributors.
     */
    inner class GetContributorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(contributorsList: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showContributors(contributorsList)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    /**
     * The parameter is named contributorsList, but it holds the trusted collaborators sent to
     * showTrustedCollaborators.
     */
    inner class GetTrustedCollaboratorsSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(contributorsList: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showTrustedCollaborators(contributorsList)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    /**
     * The ResponseResult is ignored. Success and failure look the same to the user, because both
     * only end loading and the view is never told which one happened.
     */
    inner class AddCuratorsToChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    /**
     * Like adding curators, neither outcome of a removal is reported beyond hiding the loading
     * state.
     */
    inner class RemoveCuratorsFromChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    inner class AddCollaboratorsToChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            createChannelView.hideLoading()
        }

        /**
         * Throwable.message can be null, so showErrorMessage can receive null.
         */
        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
            createChannelView.showErrorMessage(throwable.message)
        }
    }

    /**
     * A failed removal is silent here, unlike a failed add in the subscriber above.
     */
    inner class RemoveCollaboratorsFromChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    /**
     * Only create, update and adding collaborators report errors to the view; update uses its own
     * view method.
     */
    inner class CreateChannelSubscriber : SingleSubscriber<Channel>() {
        /**
         * The created Channel is passed to the view, which can then use it, for example its id, in
         * the membership calls that take a channelId.
         */
        override fun onSuccess(channel: Channel) {
            createChannelView.hideLoading()
            createChannelView.showChannelCreated(channel)
        }

        override fun onError(e: Throwable) {
            createChannelView.hideLoading()
            createChannelView.showErrorMessage(e.message)
        }
    }

    /**
     * On success the view gets the Channel returned by the use case, not the parameters that were
     * sent.
     */
    inner class UpdateChannelSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel) {
            createChannelView.hideLoading()
            createChannelView.showChannelUpdated(channel)
        }

        override fun onError(e: Throwable) {
            createChannelView.hideLoading()
            createChannelView.showSaveError(e.message)
        }
    }
}
