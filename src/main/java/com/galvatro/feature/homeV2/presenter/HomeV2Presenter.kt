/*
 * Presents the home screen: each public method hands one request to an injected use case along
 * with a fresh subscriber, and that subscriber's callbacks send the result to the attached
 * HomeV2View, to app-wide state, or only to the log. The view is set by attachView and read
 * through a null-safe reference, so view callbacks that fire before it is set do nothing. Most use
 * cases are nullable and called with ?., so a missing one makes its request a silent no-op.
 * Switching organization runs as a chain: fetchNewAccessToken, then initRestApi, then
 * fetchUserForSwitch, a basic-info lookup, and an organization lookup that ends in
 * onOrganizationSwitched. fetchUser runs the same user path with no organization and ends in
 * onUserSessionCreated. Every log call runs only once EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.homeV2.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.CandidatesKey
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.DefaultSourceEnable
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.agora.AgoraDetails
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * The constructor only stores the injected use cases and starts no work. Two parameters share the
 * type LoginToOrganization: mLoginToOrganizationRequest serves handleDeeplink, and
 * mGetOrganizationInfo serves fetchOrganization and the last step of an organization switch.
 * markUserContentInCompletions and mSourceContentSmartSearchUseCase are non-null; every other
 * parameter is nullable.
 */
class HomeV2Presenter @Inject constructor(mUserClcDataUseCase: UserClcDataUseCase?,
                                          mGetSmartBiteScoreUseCase: GetSmartBiteScore?,
                                          mGetPubNubChannelListUseCase: GetPubnubChannelListUseCase?,
                                          mCandidatesKeyUseCase: CandidatesKeyUseCase?,
                                          mDefaultSourceUseCase: DefaultSourceUseCase?,
                                          mGetCardInfo: GetCardInfo?,
                                          mFollowUserUseCase: FollowUser?,
                                          mLoginToOrganizationRequest: LoginToOrganization?,
                                          mUpdateProfileInfo: UpdateProfileInfo?,
                                          mPromoteCardUseCase: PromoteCardUseCase?,
                                          mUnPromoteCardUseCase: UnPromoteCardUseCase?,
                                          mBookmarkCard: BookmarkCard?,
                                          mUnBookmarkCard: UnBookmarkCard?,
                                          mPublishPathway: PublishPathway?,
                                          markUserContentInCompletions: MarkUserContentInCompletions,
                                          mDeleteCardUseCase: DeleteCard?,
                                          mGetOrganizationInfo: LoginToOrganization?,
                                          mGetLeaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
                                          mGetCurrentUserUseCase: GetCurrentUser?,
                                          mDismissCard: DismissCard?,
                                          mGetUserBasicInfoUseCase: GetUser?,
                                          mGetAgoraDetailsUseCase: GetAgoraDetailsUseCase?,
                                          mGetUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
                                          mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase,
                                          mGetWritableChannelUseCase: GetWritableChannelUseCase?,
                                          mGetNewAccessTokenForRelatedOrganizationSwitchUseCase: GetNewAccessTokenForRelatedOrganizationSwitchUseCase?,
                                          mRestAPIUseCase: RestApiServiceRequest?,
                                          mStopVideoStreaming: StopVideoStreaming?,
                                          mEditSmartbiteUseCase: EditSmartbite?) {
    // Set only by attachView. Every subscriber reads it with ?., so before attachView runs their
    // view callbacks do nothing, while side effects such as saved values, flags and EventBus posts
    // still happen. Nothing here clears it, so it keeps the last view passed in.
    private var view: HomeV2View? = null

    // Each field copies its constructor parameter. For the nullable ones every call site uses ?.,
    // so a null use case turns the matching request into a no-op and no subscriber callback ever
    // runs.
    private val userClcDataUseCase: UserClcDataUseCase? = mUserClcDataUseCase
    private val smartBiteScoreUseCase: GetSmartBiteScore? = mGetSmartBiteScoreUseCase
    private val pubnubChannelListUseCase: GetPubnubChannelListUseCase? = mGetPubNubChannelListUseCase
    private val candidatesKeyUseCase: CandidatesKeyUseCase? = mCandidatesKeyUseCase
    private val defaultSourceUseCase: DefaultSourceUseCase? = mDefaultSourceUseCase
    private val cardInfoUseCase: GetCardInfo? = mGetCardInfo
    private val followUserUseCase: FollowUser? = mFollowUserUseCase
    private val loginToOrganizationUseCase: LoginToOrganization? = mLoginToOrganizationRequest
    private val updateProfileInfoUseCase: UpdateProfileInfo? = mUpdateProfileInfo
    private val promoteCardUseCase: PromoteCardUseCase? = mPromoteCardUseCase
    private val unPromoteCardUseCase: UnPromoteCardUseCase? = mUnPromoteCardUseCase
    private val bookmarkCardUseCase: BookmarkCard? = mBookmarkCard
    private val unBookmarkCardUseCase: UnBookmarkCard? = mUnBookmarkCard
    private val publishPathwayUseCase: PublishPathway? = mPublishPathway
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions = markUserContentInCompletions
    private val deleteCardUseCase: DeleteCard? = mDeleteCardUseCase
    // Shared by fetchOrganization and by GetUserInfoSubscriber's organization lookup during a
    // switch.
    private val organizationInfoUseCase: LoginToOrganization? = mGetOrganizationInfo
    private val leaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase? = mGetLeaderBoardGroupListUseCase
    private val currentUserUseCase: GetCurrentUser? = mGetCurrentUserUseCase
    private val dismissCardUseCase: DismissCard? = mDismissCard
    private var userUseCase: GetUser? = mGetUserBasicInfoUseCase
    private var agoraDetailsUseCase: GetAgoraDetailsUseCase? = mGetAgoraDetailsUseCase
    private val userProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase? = mGetUserProfileAdditionalInfoUseCase
    private val sourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase = mSourceContentSmartSearchUseCase
    private val writableChannelUseCase: GetWritableChannelUseCase? = mGetWritableChannelUseCase
    private val newAccessTokenUseCase: GetNewAccessTokenForRelatedOrganizationSwitchUseCase? = mGetNewAccessTokenForRelatedOrganizationSwitchUseCase
    private val restApiServiceRequest: RestApiServiceRequest? = mRestAPIUseCase
    private val stopVideoStreaming: StopVideoStreaming? = mStopVideoStreaming
    private val editSmartbite: EditSmartbite? = mEditSmartbiteUseCase

    fun updateTimeZone(timeZone: String) {
        // The new zone goes out through the profile update use case. UserTimeZoneSubscriber only
        // logs the outcome, so the view is never told whether the zone was saved.
        updateProfileInfoUseCase?.subscribeProfileInfo(UserTimeZoneSubscriber(), timeZone)
    }

    fun requestRestApiService(parameters: RestAPIServiceParameters) {
        // The result goes to RestApiServiceRequestSubscriber, a separate class that has no access
        // to this presenter's view.
        restApiServiceRequest?.executeSingleRequest(RestApiServiceRequestSubscriber(),
                parameters)
    }

    // Nothing here subscribes. The caller gets a Single and must subscribe to it to send the
    // request and read the result. Both branches pass the card id as a string with the item type
    // "Card". The method returns null when the matching use case is missing, for example
    // isBookmark true with no BookmarkCard.
    fun toggleBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        val single: Single<ResponseResult>?
        if (isBookmark) {
            single = bookmarkCardUseCase?.bookmarkCard(card.id.toString(), "Card")
        } else single = unBookmarkCardUseCase?.buildUnbookmarkSingle(card.id.toString(), "Card")
        return single
    }

    fun fetchCandidatesKey(context: Context, user: User) {
        // On success the candidate keys are stored under the user's organization id; see
        // CandidatesKeySubscriber.
        candidatesKeyUseCase?.executeGetCandidateKeys(CandidatesKeySubscriber(context, user))
    }

    fun fetchDefaultSource(context: Context, user: User?, organization: Organization?) {
        // The request URL is built by PresentationUtility.getEclUrl from the same context, user
        // and organization. The result is stored as an organization-scoped flag by
        // DefaultSourceEnableSubscriber.
        defaultSourceUseCase?.executeGetDefaultSource(DefaultSourceEnableSubscriber(context, user), PresentationUtility.getEclUrl(context, user, organization))
    }

    fun followUser(userId: Int, uid: Int, screenType: String) {
        // Fire-and-forget: FollowUserRequestSubscriber only logs, so a caller cannot learn the
        // outcome from this presenter.
        followUserUseCase?.executeFollowUser(FollowUserRequestSubscriber(), userId, uid, screenType)
    }

    fun subscribePubnub(context: Context, uid: Int, pullToRefresh: Boolean, orgId: Int) {
        // orgId is not sent with the request. It rides in the subscriber and is used only when the
        // returned channels are registered for push delivery.
        pubnubChannelListUseCase?.loadChannelList(PubNubPushNotificationSubscriber(context, orgId),
                uid,
                pullToRefresh)
    }

    fun fetchCardFromPush(deepLinkId: String) {
        // Uses the same use case as fetchVideoCard but a different subscriber. This one flags the
        // card with isNeedToPlayDirectVideo and passes it to the view as coming from a
        // notification.
        cardInfoUseCase?.loadCardInfo(CardPushNotificationSubscriber(), deepLinkId)
    }

    fun fetchOrganization() {
        // The result goes to view.orgnizationRequestCallback: (organization, true) on a non-null
        // success, (null, false) on error, and no call at all when the success value is null.
        organizationInfoUseCase?.execute(OrgnizationSubscriber())
    }

    fun handleDeeplink(context: Context, baseNavigator: BaseNavigator, deepLinkPayload: DeeplinkPayload?) {
        // Needs a payload with a non-null host_name; otherwise nothing runs. On success the whole
        // payload and the organization are handed to BaseNavigator.openLogin, so the navigator
        // acts on it, not the view.
        if (deepLinkPayload != null && deepLinkPayload.host_name != null) {
            loginToOrganizationUseCase?.execute(OrganizationSubscriber(context, baseNavigator, deepLinkPayload))
        }
    }

    // Replaces any earlier view. Subscribers read the field only when they fire, so requests
    // already in flight will report to the new view.
    fun attachView(view: HomeV2View) {
        this.view = view
    }

    fun fetchVideoCard(cardId: String) {
        // Only a non-null card reaches view.videoDetailRequestCallback. Errors are logged and the
        // view is not told.
        cardInfoUseCase?.loadCardInfo(VideoCardSubscriber(), cardId)
    }

    fun fetchUser() {
        // The null organization marks a plain session load. GetUserSubscriber and
        // GetUserInfoSubscriber then end in view.onUserSessionCreated instead of taking the switch
        // path.
        currentUserUseCase?.execute(GetUserSubscriber(null))

    }

    fun fetchGroupList(uID: Int, limit: Int, offset: Int) {
        // Only uID, limit and offset come from the caller; every other argument is fixed. Both
        // success and error reach view.showTeamsAndIndividuals, with null passed on error.
        leaderBoardGroupListUseCase?.subscribeLeaderBoardGroupList(GetGroupSubscriber(), uID, limit, offset, "", true, "admin", null, true, true, false)
    }

    fun fetchWritableChannels(limit: Int, offset: Int) {
        // The view gets a single boolean, true only for a non-null, non-empty channel list. Errors
        // are only logged.
        writableChannelUseCase?.execute(GetWritableChannelSubscriber(),limit,offset)
    }


    fun initRestApiToken(token: String) {
        // Hands the token to the REST use case's clearService. Nothing is subscribed and no result
        // comes back here.
        restApiServiceRequest?.clearService(token)
    }

    // Second step of the org-switch chain, after fetchNewAccessToken gave the new token. A
    // successful REST init leads to fetchUserForSwitch, which ends in onOrganizationSwitched.
    fun initRestApi(parameters: RestAPIServiceParameters, currentToken: String?,
                    organizationToSwitch: RelatedOrganization) {
        restApiServiceRequest?.executeSingleRequest(RestAPIInitializationSubscriber(currentToken,
                organizationToSwitch),
                parameters)
    }

    // First step of the switch. A non-null token goes to view.onOrganizationTokenUpdated together
    // with organizationToSwitch. A null token or an error calls view.onSessionRefreshed instead,
    // and the chain stops there.
    fun fetchNewAccessToken(currentToken: String?, organizationToSwitch: RelatedOrganization) {
        newAccessTokenUseCase?.subscribeNewAccessToken(GetNewAccessTokenSubscriber(organizationToSwitch),
                currentToken)
    }


    fun stopVideoStream(videoStreamId: Int) {
        // The if has no braces, so it guards only the log line; executeStop runs whether or not
        // settings have loaded.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("StopVideoStream RESTAPI called from presenter !")
        stopVideoStreaming?.executeStop(StopVideoStreamSubscriber(), videoStreamId)
    }

    fun fetchUserForSwitch(organizationToSwitch: RelatedOrganization) {
        // Third step of the switch. It takes the same user path as fetchUser, but the non-null
        // organizationToSwitch makes GetUserInfoSubscriber fetch the organization and call
        // onOrganizationSwitched.
        currentUserUseCase?.execute(GetUserSubscriber(organizationToSwitch))

    }

    fun promoteCard(card: Card) {
        // promoteCard and unPromoteCard share one subscriber type, and the boolean records which
        // action ran. For example, a successful promoteCard(c) calls
        // view.promotedAndUnPromoteCardCallback(c, true), and a successful unPromoteCard(c) passes
        // false.
        promoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, true), card.id)
    }

    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, false), card.id)
    }

    // These lifecycle hooks do nothing; requests are released only by unsubscribeAll.
    fun onStart() {
    }

    fun onStop() {
    }

    fun dismissCard(cardId: String?) {
        // The same cardId, possibly null, is sent and later passed back to
        // view.onCardStatusUpdated with true on success or false on error.
        dismissCardUseCase?.subscribeDismissCard(DismissCardSubscriber(cardId), cardId)
    }

    fun fetchUserClcData(uid: Int, pullToRefresh: Boolean) {
        // Success goes to view.showLearningCredits; errors go to view.showErrorMessage with the
        // throwable.
        userClcDataUseCase?.execute(GetUserClcDataSubscriber(), uid, pullToRefresh)
    }

    fun fetchSmartScoreCount(userId: Int, uid: Int, pullToRefresh: Boolean?) {
        val subscriber = GetSmartScoreCountSubscriber()
        // pullToRefresh is nullable but forced with !!, so callers must pass a non-null value.
        // Whenever the use case is present, a null throws a NullPointerException here. If the use
        // case is null, ?. skips the call and its arguments are never evaluated.
        smartBiteScoreUseCase?.execute(subscriber, userId, uid, pullToRefresh!!)
    }

    fun searchSourceContent(apiBaseUrl: String?, limit: Int, offset: Int, sourceIds: ArrayList<String>?, userId: Int, uid: Int) {
        // The subscriber only logs on success, so the found content never reaches the view and
        // callers get no results from this method.
        if (sourceContentSmartSearchUseCase != null) sourceContentSmartSearchUseCase!!.searchFilteredContent(SourceContentSmartSearchSubscriber(), apiBaseUrl, limit, offset, sourceIds, userId, uid)
    }

    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String?) {
        // The success message is kept in the subscriber and handed to view.onCardDeleted(true,
        // message). A failure reports (false, null), so the view never gets that text on error.
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, isFromDatabase)
    }

    // Asks every use case this presenter holds to unsubscribe, the nullable ones through ?.. It
    // leaves the view reference set and does not stop later method calls from starting new
    // requests.
    fun unsubscribeAll() {
        pubnubChannelListUseCase?.unsubscribe()
        candidatesKeyUseCase?.unsubscribe()
        defaultSourceUseCase?.unsubscribe()
        cardInfoUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        loginToOrganizationUseCase?.unsubscribe()
        updateProfileInfoUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        organizationInfoUseCase?.unsubscribe()
        leaderBoardGroupListUseCase?.unsubscribe()
        currentUserUseCase?.unsubscribe()
        dismissCardUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
        agoraDetailsUseCase?.unsubscribe()
        userProfileAdditionalInfoUseCase?.unsubscribe()
        sourceContentSmartSearchUseCase?.unsubscribe()
        writableChannelUseCase?.unsubscribe()
        newAccessTokenUseCase?.unsubscribe()
        restApiServiceRequest?.unsubscribe()
        stopVideoStreaming?.unsubscribe()
        editSmartbite?.unsubscribe()
        userClcDataUseCase?.unsubscribe()
        smartBiteScoreUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase.unsubscribe()
    }

    fun markAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // A null card still sends a request, with a null id. MarkAsInCompleteCardSubscriber then
        // skips its state change, event and view call because its card is null.
        markUserContentInCompletionsUseCase.subscribeMarkUserContentInCompletions(
                MarkAsInCompleteCardSubscriber(card),
                card?.id,
                isMarkAsCompleteV2,
                contextType,
                contextId
        )
    }

    fun publishPathway(cardId: String): Single<ResponseResult>? {
        // Like toggleBookmark, returns a Single the caller must subscribe to, or null when the use
        // case is missing.
        return publishPathwayUseCase?.requestPublish(cardId)
    }

    fun fetchOccupationDetails() {
        // The additional profile info goes straight to view.showProfileInformation; errors are
        // only logged.
        userProfileAdditionalInfoUseCase?.fetchProfileAdditionalInfo(GetOccupationDetailsSubscriber())
    }

    fun fetchAgoraDetails() {
        // On success the view call sits in a try/catch, so an exception thrown by showAgoraDetails
        // is logged instead of reaching the Rx error path.
        agoraDetailsUseCase?.execute(GetAgoraDetailsSubscriber())
    }

    fun editSmartbite(cardId: String?, editSmartbiteParameters: EditSmartbiteParameters?) {
        // EditSmartBiteSubscriber ignores both the edited card and any error, so nothing reports
        // back to the caller or the view.
        editSmartbite?.subscribeEditSmartbite(EditSmartBiteSubscriber(), cardId, editSmartbiteParameters )
    }

    // Posts an UpdateCardEvent on the default EventBus to any registered listener. The same Card
    // object is set on the event, and a null card posts nothing.
    private fun notifyCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    // Holds the card and flag from promoteCard or unPromoteCard for the success callback. Errors
    // are only logged, so the view gets no call when a promote or unpromote fails.
    inner class PromoteUnPromoteCardSubscriber(card: Card, isOfficial: Boolean) : SingleSubscriber<ResponseResult>() {
        var card: Card
        var isOfficial: Boolean

        override fun onSuccess(responseResult: ResponseResult) {
            view?.promotedAndUnPromoteCardCallback(card, isOfficial)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e?.message)
        }

        init {
            this.card = card
            this.isOfficial = isOfficial
        }
    }

    // Turns the current user into a basic-info lookup by id, passing organizationToSwitch through
    // untouched. The id is sent as a string, with false as the last argument.
    inner class GetUserSubscriber(organizationToSwitch: RelatedOrganization?) : SingleSubscriber<User?>() {
        private val organizationToSwitch: RelatedOrganization?
        override fun onSuccess(user: User?) {
            if (userUseCase != null) userUseCase!!.subscribeUser(GetUserInfoSubscriber(user, organizationToSwitch), user?.id.toString(), false)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError() ==> Error " + error?.message)
        }

        init {
            this.organizationToSwitch = organizationToSwitch
        }
    }

    // Keeps the current user from GetUserSubscriber so DataUtils.mergeObjectFields can combine it
    // with the basic info fetched here. With no organizationToSwitch, the merged user goes to
    // onUserSessionCreated. With one, an organization lookup runs first.
    inner class GetUserInfoSubscriber(var user: User?, private val organizationToSwitch: RelatedOrganization?) : SingleSubscriber<User?>() {
        override fun onSuccess(userInfo: User?) {
            // Catches exceptions thrown synchronously by the merge, by the view callback or by
            // starting the organization request. They are logged and nothing else is reported.
            try {
                if (organizationToSwitch == null) view?.onUserSessionCreated(DataUtils.mergeObjectFields(user, userInfo)) else {
                    // On success the lookup calls onOrganizationSwitched with the merged user, the
                    // target organization and the fetched Organization. On failure it only hides
                    // the progress bar.
                    organizationInfoUseCase?.execute(object : SingleSubscriber<Organization?>() {
                        override fun onSuccess(organization: Organization?) {
                            view?.onOrganizationSwitched(DataUtils.mergeObjectFields(user, userInfo), organizationToSwitch, organization)
                        }

                        override fun onError(error: Throwable?) {
                            view?.hideProgressBar()
                        }
                    })
                }
            } catch (e: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("GetUserInfoSubscriber onSuccess() ==> Error " + e.message)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetUserInfoSubscriber onError() ==> Error " + error?.message)
            // On the switch path a failure also hides the progress bar; a plain session load only
            // logs.
            if (organizationToSwitch != null) view?.hideProgressBar()
        }


    }

    // Saves the candidate keys as an organization-scoped secured value. A null candidates field
    // saves nothing, and a null user stores the value under organization id 0.
    inner class CandidatesKeySubscriber(var context: Context, var user: User?) : SingleSubscriber<CandidatesKey>() {
        override fun onSuccess(candidatesKey: CandidatesKey) {
            if (candidatesKey.candidates != null) {
                val candidates = candidatesKey.candidates
                PresentationUtility.saveOrgSecuredValue(context, candidates, user?.organizationId ?: 0)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in CandidatesKeySubscriber : " + error.message)
        }

    }

    // Stores defaultSourceEnabled through PresentationUtility.setFeatureG7Flag, keyed by the
    // user's organization id, or 0 when the user is null. Errors only log and store nothing.
    inner class DefaultSourceEnableSubscriber(var context: Context, var user: User?) : SingleSubscriber<DefaultSourceEnable>() {
        override fun onSuccess(defaultSourceEnable: DefaultSourceEnable) {
            val defaultSourceEnabled = defaultSourceEnable.defaultSourceEnabled
            PresentationUtility.setFeatureG7Flag(context, defaultSourceEnabled, user?.organizationId ?: 0)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in DefaultSourceEnableSubscriber : " + error.message)
        }

    }

    // Errors pass null to the same view method as success, so showTeamsAndIndividuals must accept
    // a null argument.
    inner class GetGroupSubscriber : SingleSubscriber<TeamsAndIndividuals?>() {
        override fun onSuccess(teamAndIndividual: TeamsAndIndividuals?) {
            view?.showTeamsAndIndividuals(teamAndIndividual)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in GetGroupSubscriber : " + error.message)
            view?.showTeamsAndIndividuals(null)
        }
    }

    // mContext and organizationId are used only in subscribeChannels, when the channels are
    // registered.
    inner class PubNubPushNotificationSubscriber(var mContext: Context, var organizationId: Int) : SingleSubscriber<Any?>() {
        override fun onSuccess(o: Any?) {
            // The untyped result is cast to a nullable list of channel names before use.
            subscribeChannels(o as List<String>?)
        }

        override fun onError(error: Throwable) {
            // An error sets isSuggestionEnabledFlag to true, while a non-empty channel list sets
            // it to false in subscribeChannels. A null or empty list leaves the flag as it was.
            EdDataConstant.isSuggestionEnabledFlag = true
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in PubnubPushNotificationSubscriber : " + error.message)
        }

        fun subscribeChannels(pubnubChannelsList: List<String>?) {
            if (pubnubChannelsList != null && !pubnubChannelsList.isEmpty()) {
                // The same channel list is registered with both PubNub and Pushy, and the PubNub
                // service gets the application context, not the caller's context.
                PubNubMessagingService.getInstance(mContext.applicationContext).enablePushNotificationsForChannels(pubnubChannelsList)
                PushyPushNotificationImpl.subscribeToChannels(mContext, pubnubChannelsList, organizationId)
                EdDataConstant.isSuggestionEnabledFlag = false
                if (EdDataConstant.hasLoadedSettings) Timber.d("PubNub channel subscribe successfully:")
            }
        }
    }

    inner class GetWritableChannelSubscriber : SingleSubscriber<List<Channel>>() {
        override fun onSuccess(channels: List<Channel>?) {
            // Examples: null gives false, an empty list gives false, and a list with one channel
            // gives true.
            view?.onFeatureToggled(isNotNull(channels) && isNotNullOrEmpty(channels))

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetWritableChannelSubscriber onError ==>> " + e.message)
        }

    }

    inner class GetOccupationDetailsSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            view?.showProfileInformation(additionalInformation)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetAdditionalInfoSubscriber onError ==>> " + e.message)
        }

    }

    inner class GetAgoraDetailsSubscriber : SingleSubscriber<AgoraDetails?>() {
        override fun onSuccess(agoraDetails: AgoraDetails?) {
            try {
                view?.showAgoraDetails(agoraDetails)
            } catch (e: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("GetUserInfoSubscriber onSuccess() ==> Error " + e.message)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetAgoraDetailsSubscriber onError() ==> Error " + e.message)
        }

    }

    inner class CardPushNotificationSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("CardPushNotificationSubscriber onSuccess")
            if (card != null) {
                // The flag is set on the card before the view receives it, along with the fixed
                // screen type "notification_screen_type". A null card is dropped without a view
                // call.
                card.isNeedToPlayDirectVideo = true
                view?.cardDetailRequestCallback(card, "notification_screen_type")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("CardPushNotificationSubscriber OnError ==>> " + e.message)
        }

    }

    inner class VideoCardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("VideoCardSubscriber onSuccess")
            if (card != null) view?.videoDetailRequestCallback(card)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("VideoCardSubscriber OnError ==>> " + e.message)
        }

    }

    inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
        override fun onSuccess(continuousLearningCredits: ContinuousLearningCredits) {
            view?.showLearningCredits(continuousLearningCredits)
        }

        override fun onError(e: Throwable) {
            view?.showErrorMessage(e)
        }

    }

    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Mark as incomplete successful")
            if (card != null) {
                // Order matters here. The completion state is reset to Assignment.TYPE_INITIALIZED
                // before the EventBus post and the view callback, so both see the card as not
                // completed. This undo also posts CARD_COMPLETE_EVENT as the state, and the view
                // gets false as the completion result.
                card?.completionState = Assignment.TYPE_INITIALIZED
                notifyCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                view?.onMarkAsCompleteResult(card, false)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Mark as incomplete onError ==>> " + e.message)
        }

    }

    inner class OrgnizationSubscriber : SingleSubscriber<Organization?>() {
        override fun onSuccess(organization: Organization?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("OrgnizationSubscriber onSuccess")
            if (organization != null) view?.orgnizationRequestCallback(organization, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("OrgnizationSubscriber OnError ==>> " + e.message)
            view?.orgnizationRequestCallback(null, false)
        }
    }

    // Unlike the others, this is a stream subscriber with onNext, onError and onCompleted, and all
    // three only log. The response is turned into pretty-printed JSON with Gson only when settings
    // have loaded, so that work is skipped otherwise.
    @Instrumented
    inner class StopVideoStreamSubscriber : DefaultSubscriber<VideoStream?>() {
        override fun onCompleted() {
            if (EdDataConstant.hasLoadedSettings) Timber.d("StopVideoStream RESTAPI. called onCompleted of StopVideoStreamSubscriber !")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("StopVideoStream RESTAPI. called onError of StopVideoStreamSubscriber !")
        }

        override fun onNext(videoStream: VideoStream?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("StopVideoStream RESTAPI success. called onNext of StopVideoStreamSubscriber !")
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d(gson.toJson(videoStream))
                Timber.d("StopStreaming API response get success. Stream has stoped !!! ")
            }
        }
    }

    // Carries the target organization from fetchNewAccessToken so the view receives it together
    // with the new token.
    inner class GetNewAccessTokenSubscriber(private val organizationToSwitch: RelatedOrganization) : SingleSubscriber<String>() {
        override fun onSuccess(token: String?) {
            if (token != null) view?.onOrganizationTokenUpdated(token, organizationToSwitch) else view?.onSessionRefreshed()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Error inside GetNewAccessTokenSubscriber() ==> Error : " + error?.message)
            view?.onSessionRefreshed()
        }

    }

    // The boolean result is not checked: any success moves on to the user fetch. An init error is
    // logged and the progress bar is hidden, so the chain ends there.
    inner class RestAPIInitializationSubscriber(private val currentToken: String?, private val organizationToSwitch: RelatedOrganization) : SingleSubscriber<Boolean?>() {
        override fun onSuccess(isInitialized: Boolean?) {
            fetchUserForSwitch(organizationToSwitch)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of RestAPIInitializationSubscriber() ==> Error : " + error?.message)
            view?.hideProgressBar()
        }
    }

    // Success shows the score. Failure goes to view.showRefreshError, so the view is told when the
    // score could not be loaded.
    inner class GetSmartScoreCountSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(smartBiteScore: SmartBiteScore) {
            view?.showSmartBiteScore(smartBiteScore)
        }

        override fun onError(e: Throwable) {
            view?.showRefreshError(e)
        }


    }

    // Logs the response status only when the result is non-null; nothing else reads the result.
    inner class UserTimeZoneSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null && EdDataConstant.hasLoadedSettings) Timber.d("FollowUserRequestSubscriber Status : " + responseResult.status)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
        }


    }

    inner class FollowUserRequestSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null && EdDataConstant.hasLoadedSettings) Timber.d("FollowUserRequestSubscriber Status : " + responseResult.status)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
        }
    }

    // Holds the context, navigator and deep-link payload from handleDeeplink, and opens login with
    // false as the navigator's third argument. Errors are only logged, and the deep link goes no
    // further.
    inner class OrganizationSubscriber(val context: Context, val baseNavigator: BaseNavigator, val deepLinkPayload: DeeplinkPayload) : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization) {
            baseNavigator.openLogin(context, organization, false, deepLinkPayload)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in OrganizationSubscriber : " + error.message)
        }

    }

    inner class SourceContentSmartSearchSubscriber : SingleSubscriber<List<PremiumContent>>() {
        override fun onSuccess(premiumContentList: List<PremiumContent>) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("SourceContentSmartSearchSubscriber onSuccess")
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("SourceContentSmartSearchSubscriber OnError ==>> " + e.message)
        }
    }


    inner class DismissCardSubscriber(val cardId: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardStatusUpdated(cardId, true)
        }

        override fun onError(e: Throwable) {
            view?.onCardStatusUpdated(cardId, false)
        }
    }

    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(true, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            view?.onCardDeleted(false, null)
        }

    }

    // Declared without inner, so it holds no reference to the presenter and cannot reach the view.
    class EditSmartBiteSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card) {
            // The edited card is not used here.
        }

        override fun onError(e: Throwable) {
            // Edit failures are ignored.
        }
    }


}
