package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.AddUpdateSkillEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.DeleteSkillEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Updated Profile Tab fragment.
 */
class ProfileV5Fragment :
    BaseFragment(),
    ProfileV5View,
    AssignmentView,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Collapse state of the app bar, tracked through the offset listener this fragment implements.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    lateinit var mContentNotExitsMsg: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView


    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.tv_skill_add_label)
    lateinit var mTvSkillAddLabel: AppCompatTextView

    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    lateinit var hostContext: Context


    private var loggedInUser: User? = null

    private var isLoading = false
    private var isOwnProfile: Boolean = false

    /**
     * -1 means no item is selected.
     */
    private var selectedPosition = -1

    private var organization: Organization? = null
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var managerListAdapter: ManagerListAdapter? = null

    private var listener: ProfileV5Listener? = null


    fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
        // Nothing is deleted when no user is logged in, because the uid comes from that user.
        loggedInUser?.run {
            mProfileV5Presenter.deleteCard(card.id, this.uid, false, deletedSuccessfulMessage)
        }
    }



    /**
     * The current time is read on every access, so two reads can give different names. Keep the
     * value in a local if the same file is written and then opened.
     */
    val transcriptFileName: String
        get() = "profile_transcript_${DateTimeUtil.currentTimeMillisSafe()}.pdf"


    fun assignCard(card: Card) {
        // A missing user falls back to uid 0 rather than skipping the call.
        assignmentPresenter.dismissAssignment(card, loggedInUser?.uid ?: 0, hostContext)
    }


    //------------------------------Event Bus For Component -----------------------


    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        try {
            event?.let {
                // The tab name is compared without case, so "Me" and "ME" also scroll the content
                // list back to the top.
                if ("me".equals(event.tabName, true)) {
                    mRvProfileContent.scrollToPosition(0)
                }
            }
        } catch (e: Exception) {
            // The error is logged only once settings have loaded. Before that the exception is
            // silently swallowed.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while show top of me tab event ==>> ${e.message}")
        }

    }

    fun onEventMainThread(event : SmartBiteDeleteEvent) {
        event.run {
            // Only deletions of the insight card type are handled here. A null card type never
            // matches.
            if (cardType?.equals(EdDataConstant.insightKey, true) == true) {
                onSmartBiteDeleted(cardId)
            }
        }
    }
    fun onEventMainThread(event: UpdateCompletedCardCarousel?) {
        event?.let {
            // Marks the card inside its carousel. The call does nothing until the content adapter
            // exists.
            profileContentAdapter?.selectCardInList(it.cardId, it.carouselId)
        }
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let {
            profileContentAdapter?.let { contentListAdapter ->

                contentListAdapter.updateCard(it)
                // Runs only when the adapter exists, after the adapter holds the new card.
                onCardUpdated(it)
            }
        }
    }

    fun onEventMainThread(event: MediaCardEvent?) {

        event?.let {
            try {
                if (profileContentAdapter != null)
                    profileContentAdapter!!.contentLists?.let { contentList ->
                        if (contentList.isNotEmpty()) {
                            // Only the last matching card of each kind is kept. If several lists
                            // hold the same card id, earlier matches still get their state changed
                            // but are not refreshed here.
                            var editedCardPlaying: Card? = null
                            var editedCardEnded: Card? = null
                            contentList.forEach { meTabContentList ->
                                if (meTabContentList?.cardList?.isNotEmpty() == true) {
                                    meTabContentList.cardList.forEach { item ->
                                        if (item != null) {
                                            // A card matching the event's media id takes the
                                            // event's media state. A card matching only its card
                                            // id is marked ENDED, so the card that was playing
                                            // before shows as stopped.
                                            if (it.mediaId != null && it.mediaId.equals(
                                                    item.id,
                                                    true
                                                )
                                            ) {
                                                item.mediaState = it.mediaState
                                                editedCardPlaying = item
                                            } else if (it.cardId != null && it.cardId.equals(
                                                    item.id,
                                                    true
                                                )
                                            ) {
                                                item.mediaState = Media.MediaState.ENDED
                                                editedCardEnded = item
                                            }
                                        }
                                    }
                                }
                            }
                            // The ended card is refreshed before the playing one, so when both
                            // match the same item the playing state is the one shown last.
                            editedCardEnded?.let { it1 ->
                                profileContentAdapter?.updateCard(
                                    it1
                                )
                            }
                            editedCardPlaying?.let { it1 ->
                                profileContentAdapter?.updateCard(
                                    it1
                                )
                            }

                        }
                    }
            } catch (e: Exception) {
                Timber.e("Exception inside onEventMainThread for Media Card event {${e}.message}")
            }
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any?>?) {
        var cardActionSuccessMessage: String? = null

        if (cardActionDataEvent != null) {
            val action = cardActionDataEvent.action
            val status = cardActionDataEvent.status

            // The branches are checked in order and only the first match sets a message. An edit
            // on a curator channel with status 2 shows a blocking alert instead and leaves the
            // message null, so no snackbar follows.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(action, true) && 2 == status) {
                DialogBuilderUtil.showAlertDialog(
                    hostContext,
                    null,
                    curatorChannelContentSuccessfulMessage,
                    ok, null,
                    { dialog: DialogInterface?, _: Int -> dialog?.dismiss() },
                    null, true, organization?.id ?: 0
                )
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(
                    action,
                    true
                ) && UserPermissionUtil.hasDismissAssignmentPermission(loggedInUser)
            ) {
                // A self-assign event on a user with dismiss permission is consumed here even when
                // the status is not 2. In that case no message is set and no later branch runs.
                if (2 == status) {
                    cardActionSuccessMessage =
                        AdapterItemCommonMethod.buildActionMessage(hostContext, action, true)
                    onAssignmentDismissed()
                    updateDismissedCard(cardActionDataEvent.card)
                }
            } else if ((cardActionDataEvent.selectedReports?.size ?: 0) > 0 && ("card_action_type_assign".equals(
                    action,
                    true
                )
                        || "card_action_type_share".equals(action, true))
            ) {

                // With one selected report its own value names the target. With several, the count
                // and the "other" text are used instead, e.g. three reports give "3 " followed by
                // otherString.
                val selectedCount =
                    if ((cardActionDataEvent.selectedReports?.size == 1)) cardActionDataEvent.selectedReports?.get(
                        0
                    ) else
                        "${(cardActionDataEvent.selectedReports?.size)} $otherString"
                // The format string is chosen by action, assign or share, and receives the card
                // label and then the selected count, in that order.
                cardActionSuccessMessage =
                    String.format(if ("card_action_type_assign".equals(action, true)) assignedCardSuccessMessage else sharedCardSuccessMessage,
                            cardActionDataEvent.cardLabel, selectedCount)

            } else if (2 == status) {
                cardActionSuccessMessage =
                    AdapterItemCommonMethod.buildActionMessage(hostContext, action, true)
            } else if (1 == status) {
                cardActionSuccessMessage =
                    AdapterItemCommonMethod.buildActionMessage(hostContext, action, false)
            }

            // The computed message only gates whether a snackbar appears; the text shown is
            // rebuilt from the action with the success flag set, so each non-empty branch above
            // leads to the same snackbar call.
            if (isNotEmptyString(cardActionSuccessMessage)) {
                val message = AdapterItemCommonMethod.buildActionMessage(
                    hostContext,
                    action,
                    true
                )

                CustomSnackBarUtil
                    .showSnackBar(
                    message,
                    customSnackBarContainer,
                    customSnackBarMessageTV,
                    customSnackBarAnimationView,
                    customSnackBarNegativeTV,
                    customSnackBarPositiveTV,
                        hostContext, listener?.getRootLayout()
                    )
            }
        }
    }

    fun onEventMainThread(event: UserUpdateEvent?) {
        // Profile, author and manager-list updates run only for edit-profile messages, compared
        // without case; any other message with a user is dropped.
        event?.user?.let { user ->
            if (EdDataConstant.editProfileKey.equals(
                    event.message,
                    true
                )
            ) {
                updateUserProfile(event.user)
                profileContentAdapter?.updateAuthor(user)
                managerListAdapter?.replaceUserItem(event.user)
            }
        }
    }

    fun onEventMainThread(event: UserUpdateInterestsEvent?) {
        event?.let {
            // Same edit-profile check as the user update, but only the profile header is
            // refreshed, not the author or manager entries.
            if (it.message.equals(EdDataConstant.editProfileKey, true)) {
                it.user?.let { user ->
                    updateUserProfile(user)
                }
            }
        }
    }

    fun onEventMainThread(event: UserBadgeEvent?) {
        try {
            // Badges are reloaded only while the skills passport flag is off; with it on, this
            // event has no visible effect.
            if (event?.enabled == true && !LaunchDarklyManager.getLaunchDarklyPermission(
                    hostContext,
                    loggedInUser,
                    "isMobileSkillsPassportEnabled")
            ) {
                loadUserBadges()
            }
        } catch (e: Exception) {
            // As with the tab event, a failure is logged only after settings load and never
            // reaches the caller.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating User Badge in UI ==>> ${e.message}")
        }
    }

    fun onEventMainThread(addUpdateSkillEvent: AddUpdateSkillEvent?) {
        addUpdateSkillEvent?.let {
            it.skillsPassportItem?.let { event ->
                if (event.id > 0) {
                    skillsPassportAdapter?.run {
                        addOrUpdateItem(event)
                    }
                    updateSkillsPassportView()
                }
            }
        }
    }

    fun onEventMainThread(deleteSkillEvent: DeleteSkillEvent?) {
        deleteSkillEvent?.let {
            // A non-positive id is skipped, and if the adapter is not built yet the view is not
            // refreshed either.
            if (it.skillId > 0) {
                skillsPassportAdapter?.let { adapter ->
                    adapter.removeItemById(it.skillId)
                    updateSkillsPassportView()
                }
            }
        }
    }

    fun onEventMainThread(event: UpdateManagerEvent?) {
        event?.let {
            // The event's user replaces the matching manager entry; nothing happens before the
            // list adapter is set.
            managerListAdapter?.replaceManagerItem(it.user)
        }
    }

    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        // Only the exact, case-sensitive content "Success" triggers a reload; a null event is
        // ignored.
        if (skillsPassportEvent != null && skillsPassportEvent.content.equals("Success")) {
            loadSkillsPassport()
        }
    }

    companion object {

        /**
         * Takes no arguments; state is filled in later through injection and view binding.
         */
        fun newInstance(): ProfileV5Fragment {
            return ProfileV5Fragment()
        }

    }
}
