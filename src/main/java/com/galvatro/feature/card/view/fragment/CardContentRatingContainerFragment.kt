/*
 * Renders the rating, completion and metadata strip of a card detail screen and turns taps on it
 * into presenter requests. In onCreate the parent fragment supplies the user, organization, entry
 * source and session through CardContentRatingContainerFragmentListener. In onViewCreated the
 * presenter is injected from whichever detail activity hosts the fragment, and the fragment
 * registers as its view. bindCard fills the views and starts the contributor fetch, while button
 * clicks and rating changes call the presenter. The presenter's callbacks then change the held
 * card, restyle the mark-as-complete button and report back to the listener, so most shared state
 * lives in the mutable card field.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContentRatingItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.card.CardContentRatingContainerView
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter
import com.galvatro.feature.detailedCard.adapter.CollaboratorsListAdapter
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.galvatro.view.progressMaterialButton.finishTextChangeAnimation
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.showProgress
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

/**
 * Serves as the presenter's view. Its public bind and update methods touch lateinit ButterKnife
 * fields, so they may only be called between onCreateView and onDestroyView.
 */
class CardContentRatingContainerFragment : BaseFragment(), CardContentRatingContainerView {

    @BindView(R.id.materialButton_cardDetailV2_markAsComplete)
    lateinit var mMarkAsCompleteButton: MaterialButton

    @BindView(R.id.constraintLayout_cardDetailV2_contentRatingContainer)
    lateinit var mClContentRatingContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_cardDetailV2_channelsCount)
    lateinit var mTvChannelCount: AppCompatTextView

    @BindView(R.id.view_detailCardV2_channelGroupDivider)
    lateinit var mChannelGroupDivider: View

    @BindView(R.id.view_detailCardV2_attendeesChannelDivider)
    lateinit var mAttendeesDivider: View

    @BindView(R.id.appCompatTextView_cardDetailV2_attendeesCount)
    lateinit var mTvAttendeesCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_cardDetailV2_groupsCount)
    lateinit var mTvGroupCount: AppCompatTextView

    @BindView(R.id.readMoreTextView_detailCardV2_cardSkills)
    lateinit var mTvCardSkills: ReadMoreTextView

    @BindView(R.id.ratingBar_detailCardV2_cardRatingStar)
    lateinit var mCardRatingBar: AppCompatRatingBar

    @BindView(R.id.appCompatTextView_detailCardV2_overallRating)
    lateinit var mTvCardRating: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardViewsCount)
    lateinit var mTvCardViews: AppCompatTextView

    /**
     * Set back on the button at the end of every styling pass, because
     * showLoaderOnMarkAsCompleteButton clears the icon while the progress spinner shows.
     */
    @BindDrawable(R.drawable.ic_mark_as_complete_check_mark_v2)
    lateinit var mMarkAsCompleteIcon: Drawable

    @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
    lateinit var mTvCardType: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardPrice)
    lateinit var mTvCardPrice: AppCompatTextView

    @BindView(R.id.group_detailCardV2_channelsLabel)
    lateinit var mGroupChannelCountLabel: Group

    @BindView(R.id.group_detailCardV2_groupsLabel)
    lateinit var mGroupLabelGroup: Group

    @BindView(R.id.group_detailCardV2_attendeesLabel)
    lateinit var mGroupAttendeesCountLabel: Group

    @BindView(R.id.readMoreTextView_detailCardV2_cardTags)
    lateinit var mTvCardTags: ReadMoreTextView

    @BindView(R.id.view_detailCardV2_cardLevelDivider)
    lateinit var mCardTypeDivider: View

    @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
    lateinit var mTvCardLevel: AppCompatTextView

    @BindView(R.id.appCompatTextView_detailCardV2_cardDuration)
    lateinit var mTvCardDuration: AppCompatTextView

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mark_as_complete)
    lateinit var mMarkAsCompleteLabel: String

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedLabel: String

    /**
     * A format pattern with two arguments. Here it joins the published-date label with a colon and
     * is also passed to the price formatter.
     */
    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    /**
     * A format pattern that takes the contributor count, appended after the singular or plural
     * collaborator label.
     */
    @BindString(R.string.bracket_string_binder)
    lateinit var mBracketStringBinder: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.published_date_label)
    lateinit var mPublishedDateLabel: String

    @BindView(R.id.tv_detailCard_publishedDateContainer)
    lateinit var mPublishedDateContainer: ConstraintLayout

    @BindView(R.id.tv_detailCard_publishedDateLabel)
    lateinit var mPublishedDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_detailCard_publishedDate)
    lateinit var mPublishedDateTV: AppCompatTextView

    @BindView(R.id.tv_cardDetailV2_collaboratorsList)
    lateinit var mRVCollaboratorsList: RecyclerView

    @BindView(R.id.group_detailCardV2_collaboratorsView)
    lateinit var mGroupCollaboratorsViews: Group

    @BindView(R.id.tv_cardDetailV2_collaboratorsCountLabel)
    lateinit var mTVCollaboratorsCount: AppCompatTextView

    @BindString(R.string.collaborator_label)
    lateinit var mCollaboratorLabel: String

    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @JvmField
    @BindColor(R.color.border_color)
    var mActiveStateColor: Int = 0

    @JvmField
    @BindColor(R.color.disable_state_grey)
    var mDisableStateColor: Int = 0

    @JvmField
    @BindColor(R.color.blue_gray)
    var mSeeMoreOrLessTextColor: Int = 0

    @JvmField
    @BindColor(R.color.cardBackgroundColor)
    var mDefaultColorCode: Int = 0

    /**
     * Radius of the progress spinner drawn inside the mark-as-complete button while a request is
     * pending.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    var mMaterialButtonProgressRadius: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_48dp)
    var mDimen48Dp: Int = 0

    /**
     * The card on screen. bindCard replaces it. onCardLoaded replaces it, or for a journey merges
     * only its ratings into it. The completion callbacks change its completionState in place.
     */
    private var card: Card? = null
    /**
     * The enclosing pathway or journey, set by setPathwayOrJourneyContext. It decides the type and
     * id sent with completion requests and feeds the check in isRestrictedForOrganization.
     */
    private var pathwayOrJourneyCard: Card? = null
    private var currentUser: User? = null
    private var entrySource: String? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * The organization's primary color, parsed in onCreate. It stays 0 (a fully transparent color
     * int) when there is no parent listener.
     */
    private var themeColor = 0
    private var isFromPathwayOrJourneyConsumption = false
    /**
     * Whether the user has opened this card's link. bindCard reads it from preferences per user
     * and card, and updateLinkVisited sets it. It decides whether link, course, video, stream and
     * role-play cards get an enabled button.
     */
    private var isLinkVisited = false
    private var preferenceUtil: PreferenceUtil? = null

    /**
     * Taken from the host activity in onCreate. Its concrete class selects the injection branch in
     * onViewCreated.
     */
    private var activityContext: Context? = null
    private var collaboratorsAdapter: CollaboratorsListAdapter? = null
    /**
     * Non-null only when the parent fragment implements the interface. Every listener call is
     * null-safe, so without one the fragment still works but reports nothing upward.
     */
    private var listener: CardContentRatingContainerFragmentListener? = null
    private var unbinder: Unbinder? = null

    /**
     * Counts onContributorUpdated callbacks since the last refreshContributors. The collaborator
     * list is built when this count equals the contributor list size.
     */
    private var contributorsUpdateCount = 0

    /**
     * Injected only for the host activities listed in onViewCreated. Check hasPresenter before
     * using it on paths that may run without injection.
     */
    @Inject
    lateinit var mContentRatingContainerPresenter: CardContentRatingContainerPresenter

    /**
     * Shared with the button's text-change animator, attached in onCreateView. Set its text color
     * before showing or hiding progress, because the animated label ends in that color.
     */
    private var textAnimatorParams = TextChangeAnimatorParams()

    /**
     * Implemented by the parent fragment. The four getters are read once in onCreate. The
     * callbacks report card updates, completion results and the offline case.
     */
    interface CardContentRatingContainerFragmentListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSource(): String?

        fun getSessionManager(): SessionManagerService?

        fun onCardUpdated(card: Card?)

        fun onMarkAsComplete(markAsComplete: MarkAsComplete?)

        fun onNoNetwork()

        fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?)
    }

    /**
     * The single place that sets button state: visibility from isMarkAsCompleteVisible, then
     * styling. It runs after bindCard, after a link visit, and after each completion result or
     * failure.
     */
    private fun refreshMarkAsCompleteButton(card: Card) {

        if (isMarkAsCompleteVisible(card)) {
            mMarkAsCompleteButton.visibility = View.VISIBLE
            styleMarkAsCompleteButton(card)
        } else {
            mMarkAsCompleteButton.visibility = View.GONE
        }
    }

    /**
     * Colors and labels change only when the user may complete cards and the given card has the
     * same id as the held card. Otherwise the earlier styling stays, but the purchase check and
     * the icon reset below still run.
     */
    private fun styleMarkAsCompleteButton(card: Card) {
        if (UserPermissionUtil.canMarkAsComplete(currentUser) && card.id == this.card?.id) {
            if (Assignment.TYPE_COMPLETED == card.completionState) {

                // A completed project the user didn't author shows disabled. Every other completed
                // card gets the filled theme-colored "completed" look, enabled unless its source
                // disables the feature, so a tap can open the mark-as-incomplete dialog.
                if (CardTypeUtil.isProject(this.card) && !CardTypeUtil.isAuthor(this.card, currentUser)) {
                    applyDisabledButtonStyle()
                } else {
                    mMarkAsCompleteButton.apply {
                        text = mCompletedLabel
                        strokeColor = ColorStateList.valueOf(themeColor)
                        setTextColor(ColorStateList.valueOf(Color.WHITE))
                        backgroundTintList = ColorStateList.valueOf(themeColor)
                        iconTint = ColorStateList.valueOf(Color.WHITE)
                        isEnabled = !CardTypeUtil.isFeatureDisabledForSource(card)
                    }
                }
            } else {
                // Until isLinkVisited is true, link, course, video, simple stream and role-play
                // cards show a disabled "Mark as complete". For example, a fresh link card stays
                // grey until updateLinkVisited(true) runs.
                if (!isLinkVisited && (CardTypeUtil.isMediaLink(this.card)
                        || CardTypeUtil.isCourse(this.card) || CardTypeUtil.isMediaVideo(this.card)
                        || CardTypeUtil.isSimpleVideoStream(this.card) || CardTypeUtil.isRolePlay(this.card))
                ) {
                    applyDisabledButtonStyle()
                } else {
                    // The outlined style for an incomplete card: theme-colored stroke, text and
                    // icon on the default card background.
                    mMarkAsCompleteButton.apply {
                        text = mMarkAsCompleteLabel
                        strokeColor = ColorStateList.valueOf(themeColor)
                        setTextColor(ColorStateList.valueOf(themeColor))
                        backgroundTintList = ColorStateList.valueOf(mDefaultColorCode)
                        iconTint = ColorStateList.valueOf(themeColor)
                        isEnabled = true
                    }
                }
            }
        }
        // Runs after the branches above, so a card that needs purchase shows disabled whatever
        // style was picked before.
        if (PresentationUtility.requiresPurchase(this.card, organization, currentUser)) {
            applyDisabledButtonStyle()
        }

        mMarkAsCompleteButton.icon = mMarkAsCompleteIcon
    }

    /**
     * Greys out the button. It also sets the animator color to grey so a later animated label
     * change keeps the grey color.
     */
    private fun applyDisabledButtonStyle() {
        textAnimatorParams.setTextColor(mDisableStateColor)
        mMarkAsCompleteButton.apply {
            isEnabled = false
            strokeColor = ColorStateList.valueOf(mDisableStateColor)
            setTextColor(ColorStateList.valueOf(mDisableStateColor))
            backgroundTintList = ColorStateList.valueOf(mDefaultColorCode)
            iconTint = ColorStateList.valueOf(mDisableStateColor)
            // The label comes from the held card's completion state, not from the card passed to
            // the caller, so a disabled completed card still reads "completed".
            text =
                if (Assignment.TYPE_COMPLETED == this@CardContentRatingContainerFragment.card?.completionState) {
                    mCompletedLabel
                } else {
                    mMarkAsCompleteLabel
                }
        }
    }

    /**
     * Ends the progress state with the given label resource and finishes the text animation. The
     * final text color comes from textAnimatorParams, which callers set just before.
     */
    private fun hideLoaderWithLabel(@StringRes label: Int) {
        mMarkAsCompleteButton.hideProgress(label)
        mMarkAsCompleteButton.finishTextChangeAnimation()
    }

    private fun showPublishedDate(card: Card?) {
        // Hidden when the card or its publishedAt is null. Otherwise the timestamp is parsed with
        // the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and shown with the pattern dd MMM yyyy.
        card?.publishedAt?.let { publishedAt ->
            mPublishedDateContainer.visibility = View.VISIBLE
            mPublishedDateLabelTV.text =
                String.format(mTwoStringBinder, mPublishedDateLabel, ":")
            mPublishedDateTV.text = (DateTimeUtil.formatDateInZoneDefault(
                publishedAt,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy"
            ))
        } ?: run {
            mPublishedDateContainer.visibility = View.GONE
        }
    }

    /**
     * Returns false when any hiding rule matches. These are: completion not supported, poll, quiz,
     * upcoming stream, pack, journey, a project not authored by the user and not completed, a
     * Scorm card not completed, a training VILT with details that hasn't ended or isn't approved,
     * the organization restriction, no permission, feature disabled for the source while not
     * completed, and a "draft" state in any letter case. Completed projects and Scorm cards stay
     * visible so they can show the completed label.
     */
    private fun isMarkAsCompleteVisible(card: Card): Boolean {
        return !(CardTypeUtil.isCompletionNotSupported(card) || CardTypeUtil.isPollAssessment(card)
                || CardTypeUtil.isQuiz(card) || CardTypeUtil.isUpcomingVideoStream(card)
                || CardTypeUtil.isPack(card) || CardTypeUtil.isJourney(card)
                || (CardTypeUtil.isProject(card) && !CardTypeUtil.isAuthor(card, currentUser)
                && Assignment.TYPE_COMPLETED != card.completionState) ||
                (CardTypeUtil.isScorm(card) && Assignment.TYPE_COMPLETED != card.completionState)
                || (CardTypeUtil.isTrainingVilt(this@CardContentRatingContainerFragment.card)
                && card.trainingDetails.isNotNull() && (DateTimeUtil.isUtcDateInFuture(card.trainingDetails.endDate) ||
                !CardTypeUtil.isRegistrationApproved(card))) || isRestrictedForOrganization()
                || !UserPermissionUtil.canMarkAsComplete(currentUser) || (CardTypeUtil.isFeatureDisabledForSource(
                    card
                ) && Assignment.TYPE_COMPLETED != card.completionState) ||
                ("draft".equals(card.state, ignoreCase = true)))
    }

    /**
     * Shows the count at once, resets the callback counter, then asks the presenter to fetch each
     * contributor. This call isn't guarded by hasPresenter, so bindCard needs injection to have
     * happened first.
     */
    private fun refreshContributors() {
        showContributorsCount(card)
        contributorsUpdateCount = 0
        mContentRatingContainerPresenter.updateUserList(card?.contributors)
    }

    /**
     * True only inside a pathway or journey whose organization requires card completion while this
     * card isn't completed. isMarkAsCompleteVisible then hides the button.
     */
    private fun isRestrictedForOrganization(): Boolean {
        pathwayOrJourneyCard?.let {
            if (OrganizationUtil.isCardCompletionRequired(organization, it) && card?.completionState != Assignment.TYPE_COMPLETED)
                return true
        }
        return false
    }

    /**
     * Reinstalled after every setCardRating call. Each change sends the card id, its skill level
     * and the rating truncated to an Int, so 3.5 stars sends 3.
     */
    private fun setRatingListener() {
        mCardRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            val userContentCompletion = UserContentCompletion()
            userContentCompletion.completableId = card?.id
            val contentRatingItem = ContentRatingItem().apply {
                level = card?.skillLevel
                this.rating = rating.toInt()
            }
            userContentCompletion.contentRatingItem = contentRatingItem
            if (hasPresenter()) {
                mContentRatingContainerPresenter.rateContent(userContentCompletion)
            }
        }
    }

    /**
     * Checks the lateinit field through its property reference, because injection doesn't happen
     * for host activities that onViewCreated doesn't match.
     */
    private fun hasPresenter(): Boolean {
        return this::mContentRatingContainerPresenter.isInitialized
    }

    /**
     * A null list opens nothing. The sheet title is the plural label for more than one
     * collaborator (2 gives plural, 1 gives singular). The listener object hands the sheet this
     * list, the current user and the entry source.
     */
    private fun showCollaboratorsSheet(collaborators: List<User?>?) {
        if (collaborators != null) {
            val bottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<User?>()
            val bundle = Bundle()
            bundle.putString(
                "card_detail_bottom_sheet_type",
                if (collaborators.size > 1) mCollaboratorsLabel else mCollaboratorLabel
            )
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.setListener(object :
                CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User?> {
                override fun getItems(): List<User?>? {
                    return collaborators
                }

                override fun getUser(): User? {
                    return currentUser
                }

                override fun getSource(): String? {
                    return entrySource
                }
            })
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
        }
    }

    /**
     * Clears the icon, shows the "requesting" text with a spinner in the given color, and disables
     * the button so repeated taps can't send more requests while one is pending.
     */
    private fun showLoaderOnMarkAsCompleteButton(buttonTextColor: Int) {
        mMarkAsCompleteButton.icon = null
        mMarkAsCompleteButton.showProgress {
            setButtonTextRes(R.string.requesting_label)
            setProgressColor(buttonTextColor)
            setProgressRadius(mMaterialButtonProgressRadius)
            setProgressStroke(0)
        }
        mMarkAsCompleteButton.isEnabled = false
    }

    /**
     * Only the positive button with an injected presenter goes on. It turns the animator and
     * spinner white to match the filled completed style, then sends the mark-as-incomplete request
     * through requestCardData.
     */
    private fun showMarkAsIncompleteDialog() {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE && hasPresenter()) {
                textAnimatorParams.setTextColor(Color.WHITE)
                showLoaderOnMarkAsCompleteButton(Color.WHITE)
                requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(
            activityContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
            mConfirmStr, mCancelLabel, listener, null, true, 0
        )
    }

    /**
     * Null outside pathway or journey consumption. Inside, it is "journey" when the enclosing card
     * is a journey and "pathway" otherwise. Both completion requests send it.
     */
    private fun getPathwayOrJourneyType(): String? {
        return if (isFromPathwayOrJourneyConsumption) {
            if (CardTypeUtil.isJourney(pathwayOrJourneyCard)) "journey" else "pathway"
        } else {
            null
        }
    }

    /**
     * Hides the group for a null card or null or empty contributors. Otherwise the text is the
     * label, a space, then the bracket pattern filled with the count. For example, three
     * contributors give the plural label followed by the formatted 3.
     */
    private fun showContributorsCount(card: Card?) {
        if (card == null) {
            mGroupCollaboratorsViews.visibility = View.GONE
        } else {
            if (card.contributors.isNotNullOrEmpty) {
                mGroupCollaboratorsViews.visibility = View.VISIBLE
                mTVCollaboratorsCount.text =
                    "${if ((card.contributors?.size ?: 0) > 1) mCollaboratorsLabel else mCollaboratorLabel} ${
                        String.format(
                            mBracketStringBinder,
                            card.contributors?.size
                        )
                    }"
            } else {
                mGroupCollaboratorsViews.visibility = View.GONE
            }
        }

    }

    /**
     * Counts every callback, even one whose user isn't in the list, then replaces the contributor
     * with a matching id in place. The held card and its contributors must be non-null here, or
     * the !! throws.
     */
    private fun updateContributor(contributorsUser: User) {
        contributorsUpdateCount++
        val indexToUpdate = card?.contributors!!.indexOfFirst {
            contributorsUser.id == it.id
        }

        if (indexToUpdate >= 0) card?.contributors?.set(indexToUpdate, contributorsUser)
    }

    /**
     * Called by the presenter once for each fetched contributor.
     */
    override fun onContributorUpdated(contributorsUser: User) {
        updateContributor(contributorsUser)
        // The list is built once every contributor has been fetched
        val isAllContributorFetched =
            card != null && card?.contributors != null && (card?.contributors!!.size == contributorsUpdateCount)
        // The check compares counts, so a card with 3 contributors builds its list on the third
        // callback, whichever ids those callbacks carried.
        if (isAllContributorFetched) {
            card?.contributors?.let { contributorsList ->
                val layoutManager = WrapContentLinearLayoutManager(
                    activityContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                // The adapter gets the card's own list, which now holds the fetched users. A click
                // in it opens the collaborator sheet with the list the adapter passes.
                collaboratorsAdapter =
                    CollaboratorsListAdapter(activityContext, contributorsList, themeColor, currentUser).apply {
                        setCollaboratorsListAdapterListener(object : CollaboratorsListAdapter.CollaboratorsListAdapterListener {
                            override fun onCollaboratorsClick(collaboratorsList: ArrayList<User>?) {
                                showCollaboratorsSheet(collaboratorsList)
                            }
                        })
                    }
                mRVCollaboratorsList.layoutManager = layoutManager
                mRVCollaboratorsList.adapter = collaboratorsAdapter
            }
        }
    }

    /**
     * Call before bindCard so the visibility rules and isRestrictedForOrganization see the
     * enclosing card during the first styling pass.
     */
    fun setPathwayOrJourneyContext(
        isFromPathwayOrJourneyConsumption: Boolean,
        pathwayOrJourneyCard: Card?,
    ) {
        this.isFromPathwayOrJourneyConsumption = isFromPathwayOrJourneyConsumption
        this.pathwayOrJourneyCard = pathwayOrJourneyCard
    }

    /**
     * Writes the poll vote count into the same text view that bindCardDetailInfo fills with the
     * views count, so whichever runs last is what shows.
     */
    fun bindCardDetailViews(card: Card) {
        CardDetailUtil.setPollVotesCount(activityContext, mTvCardViews, card)
    }

    /**
     * The presenter's result after a rating. With a card, it shows the success message, stores or
     * merges the card, renders the rating from the returned card and notifies the listener. With a
     * null card, or with no listener, the rating is rendered again from the held card.
     */
    override fun onCardLoaded(card: Card?) {
        var isCallbackNotified = false
        card?.let {
            showMessage(mCardRatingSuccessLabel)
            // Checks the held card's type. For a journey only averageRating and allRatings are
            // copied, so the rest of the journey's state is kept.
            if (CardTypeUtil.isJourney(this.card)) {
                this.card?.averageRating = card.averageRating
                this.card?.allRatings = card.allRatings
            } else {
                this.card = card
            }
            CardDetailUtil.setCardRating(
                activityContext,
                currentUser,
                organization,
                mCardRatingBar,
                mTvCardRating,
                card
            )
            setRatingListener()
            listener?.let { listener ->
                listener.onCardUpdated(this.card)
                isCallbackNotified = true
            }
        }
        if (!isCallbackNotified) {
            this.card?.let {
                CardDetailUtil.setCardRating(
                    activityContext,
                    currentUser,
                    organization,
                    mCardRatingBar,
                    mTvCardRating,
                    it
                )
                setRatingListener()
            }
        }

    }

    /**
     * Applies only when the result's completableId equals the held card's id parsed as an Int. For
     * example, id "42" matches completableId 42, while a non-numeric id parses to null and never
     * matches. It resets the state, notifies the listener and ends the spinner with the
     * theme-colored "Mark as complete" label.
     */
    override fun onMarkAsIncomplete(markAsComplete: MarkAsComplete?) {
        markAsComplete?.let {
            if (markAsComplete.completableId ==
                card?.id?.toIntOrNull()
            ) {
                card?.completionState = Assignment.TYPE_INITIALIZED
                listener?.onMarkAsComplete(markAsComplete)
                textAnimatorParams.setTextColor(themeColor)
                hideLoaderWithLabel(R.string.mark_as_complete)
                // Returns at once if the held card is null, which also skips tracking.
                refreshMarkAsCompleteButton(card ?: return)
                card?.let { card -> CleverTapUtil.trackCardCompletion(card, false) }
            }
        }
    }

    /**
     * Sends nothing when the card is null, the presenter is missing, the user lacks permission or
     * the card is already completed. Otherwise it builds the completion payload and passes the
     * pathway or journey type and the enclosing card's id.
     */
    fun requestMarkAsComplete(card: Card?) {
        card?.let {
            if (hasPresenter()) {
                if (UserPermissionUtil.canMarkAsComplete(currentUser)) {
                    if (Assignment.TYPE_COMPLETED != it.completionState) {
                        val cardCompletion = PresentationUtility.buildContentCompletion(card)
                        mContentRatingContainerPresenter.markAsComplete(
                            card, cardCompletion,
                            true, getPathwayOrJourneyType(), pathwayOrJourneyCard?.id
                        )
                    }
                }
            }
        }
    }

    /**
     * Has two paths. For a pack or journey, the requested card itself is marked completed at 100%,
     * its badge is set or cleared, the change is posted on EventBus and written to the
     * pathway/journey cache, and the held card and button are left alone. For other types the
     * result applies only to the held card.
     */
    override fun onMarkAsCompleteReceived(requestedCardData: Card?, markAsComplete: MarkAsComplete?) {
        markAsComplete?.let {
            if (CardTypeUtil.isPack(requestedCardData) || CardTypeUtil.isJourney(requestedCardData)) {
                requestedCardData?.let {
                    it.completionState = Assignment.TYPE_COMPLETED
                    it.completedPercentage = 100
                    if (markAsComplete.userBadge.isNotNull()) {
                        it.badging = markAsComplete.userBadge
                        it.isBadgeNeedToShow = true
                    } else {
                        it.badging = null
                        it.isBadgeNeedToShow = false
                    }
                    val updateCardEvent = UpdateCardEvent()
                    updateCardEvent.card = it
                    // cardId carries a fixed literal rather than the card's id. Subscribers get
                    // the card itself through the card field.
                    updateCardEvent.cardId = "text_image_detail_screen"
                    updateCardEvent.updateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                    EventBus.getDefault().post(updateCardEvent)
                    PathwayJourneyCommonUtils.updateCardInCache(it, currentUser, sessionManager)
                    CleverTapUtil.trackCardCompletion(it, true)
                }

            } else {
                // Ids are compared ignoring case. The listener is notified first. The badge is
                // copied only when the result has one, so an existing badge is kept otherwise.
                // Then the spinner ends white with the "completed" label and the button is
                // restyled.
                if (card != null && card?.id.equals(requestedCardData?.id, true)) {
                    listener?.onRemoteMarkAsComplete(markAsComplete)
                    PresentationUtility.syncAssignment(markAsComplete)
                    card?.completionState = Assignment.TYPE_COMPLETED
                    if (markAsComplete.userBadge.isNotNull()) {
                        card?.badging = markAsComplete.userBadge
                    }
                    textAnimatorParams.setTextColor(Color.WHITE)
                    hideLoaderWithLabel(R.string.user_assign_completed)
                    refreshMarkAsCompleteButton(card ?: return)
                    card?.let { card -> CleverTapUtil.trackCardCompletion(card, true) }
                }
            }
        }
    }

    /**
     * The message shows only when the button would be visible for the held card. The spinner ends
     * with the "Mark as complete" label even when there is no card.
     */
    override fun onMarkAsCompleteError(message: String?) {
        card?.let {
            if (isMarkAsCompleteVisible(it)) {
                showMessage(message)
            }
        }
        hideLoaderWithLabel(R.string.mark_as_complete)
    }

    /**
     * The rating failed, so the bar and label are drawn again from the held card's stored rating,
     * and the listener is reinstalled.
     */
    override fun onRatingError() {
        showMessage(mCardRatingErrorLabel)
        card?.let {
            CardDetailUtil.setCardRating(
                activityContext,
                currentUser,
                organization,
                mCardRatingBar,
                mTvCardRating,
                it
            )
            setRatingListener()
        }
    }

    /**
     * The label follows the held state, so a failed mark-as-incomplete on a completed card goes
     * back to "completed". The button is enabled before restyling, so the restyle can still
     * disable it.
     */
    override fun onMarkAsCompleteFailed(errorMessage: String?) {
        showMessage(errorMessage)
        hideLoaderWithLabel(
            if (Assignment.TYPE_COMPLETED == card?.completionState) R.string.user_assign_completed
            else R.string.mark_as_complete
        )
        mMarkAsCompleteButton.isEnabled = true
        card?.let { refreshMarkAsCompleteButton(it) }
    }

    /**
     * Sends a mark-as-incomplete request for the card's id with the pathway or journey type and
     * the enclosing id. Nothing is sent without a card or a presenter.
     */
    fun requestCardData(card: Card?) {
        card?.let {
            if (hasPresenter()) {
                mContentRatingContainerPresenter.markAsIncomplete(
                    card.id, true, getPathwayOrJourneyType(),
                    pathwayOrJourneyCard?.id
                )
            }
        }
    }

    /**
     * Stores the flag, restyles the button, then saves the flag under a key built from the user id
     * and card id. For example, user 7 and card 42 give is_card_visited_7_42. A null id shows up
     * as "null" in the key.
     */
    fun updateLinkVisited(isVisited: Boolean) {
        isLinkVisited = isVisited
        card?.let {
            refreshMarkAsCompleteButton(it)
        }
        preferenceUtil?.putBoolean("is_card_visited_${currentUser?.id}_${card?.id}", isLinkVisited)
    }

    /**
     * The main entry point. It stores the card even when null, and fills the views only for a
     * non-null card. It needs bound views and an injected presenter.
     */
    fun bindCard(card: Card?) {
        this.card = card
        card?.let {
            // Read before refreshMarkAsCompleteButton, because styling for link and video types
            // depends on this flag.
            isLinkVisited =
                preferenceUtil?.getBooleanWithDefault("is_card_visited_${currentUser?.id}_${it.id}", false)
                    ?: false
            refreshMarkAsCompleteButton(it)
            showPublishedDate(card)
            CardDetailUtil.setCardSkills(activityContext, mTvCardSkills, card)
            // The see-more/less color is set before setCardTags renders the tags.
            mTvCardTags.setColorClickableText(mSeeMoreOrLessTextColor)
            CardDetailUtil.setCardTags(activityContext, mTvCardTags, card, currentUser?.organizationId ?: 0)
            CardDetailUtil.setCardRating(
                activityContext,
                currentUser, organization, mCardRatingBar, mTvCardRating, card
            )
            setRatingListener()

            CardDetailUtil.setCardLevel(
                activityContext, mTvCardLevel, mCardTypeDivider, card,
                organization
            )
            CardDetailUtil.setCardType(mTvCardType, activityContext, card, organization)

            CardDetailUtil.setCardDuration(
                mTvCardDuration, card, organization, currentUser,
                activityContext
            )

            CardDetailUtil.setPriceText(activityContext, organization, mTvCardPrice, mTwoStringBinder, card)

            CardDetailUtil.updateCountViews(
                mTvChannelCount, mTvGroupCount, mChannelGroupDivider,
                mGroupChannelCountLabel, mGroupLabelGroup, mTvAttendeesCount,
                mGroupAttendeesCountLabel, mAttendeesDivider, card, currentUser
            )
            // Runs last, after the card is stored, so the count and the contributor fetch use this
            // card.
            refreshContributors()
        }
    }

    /**
     * Copies training details from the given card onto the held card and shows their registration
     * count. Nothing changes when the given card or its details are null.
     */
    fun updateTrainingRegistrations(card: Card?) {
        card?.let {
            card.trainingDetails?.let { trainingDetails ->
                val totalRegistrationCount = trainingDetails.registrationsCount
                this.card?.trainingDetails = trainingDetails
                mTvAttendeesCount.text = totalRegistrationCount.toString()
            }
        }
    }

    /**
     * Shares mTvCardViews with bindCardDetailViews.
     */
    fun bindCardDetailInfo(card: Card) {
        CardDetailUtil.setCardViewsCount(activityContext, mTvCardViews, card)
    }

    /**
     * The listener's values are read once here, so later changes in the parent aren't seen. The
     * stored primary color must be a string that Color.parseColor accepts, or it throws.
     * Organization id 0 is used when there is no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = activity
        // Only the parent fragment is checked. A host activity that implements the interface isn't
        // used.
        listener = if (parentFragment is CardContentRatingContainerFragmentListener)
            parentFragment as? CardContentRatingContainerFragmentListener else null
        listener?.let { listener ->
            currentUser = listener.getUser()
            organization = listener.getOrganization()
            entrySource = listener.getSource()
            sessionManager = listener.getSessionManager()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    activityContext,
                    currentUser?.organizationId ?: 0
                )
            )
        }
    }

    /**
     * Binds the views first because everything after touches bound fields. The animator gets the
     * theme color before it is attached. preferenceUtil is created here, so the visited flag can
     * only be read once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val containerView =
            inflater.inflate(R.layout.fragment_card_content_rating_container, container, false)
        unbinder = ButterKnife.bind(this, containerView)
        // Lets the user change the rating, which fires the listener set in setRatingListener.
        mCardRatingBar.setIsIndicator(false)
        textAnimatorParams.setKeepCurrentTextColor(false)
        textAnimatorParams.setTextColor(themeColor)
        mMarkAsCompleteButton.attachTextChangeAnimator(textAnimatorParams)
        preferenceUtil = PreferenceUtil.getInstance(activityContext)
        return containerView
    }

    /**
     * Stops presenter work and unbinds the views. Bind and update methods must not run after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mContentRatingContainerPresenter.unsubscribe()
        }
        unbinder?.unbind()
    }

    /**
     * Opens only when there is a user, a card, an author and training details with a positive id.
     * An id of 0 does nothing.
     */
    @OnClick(R.id.group_detailCardV2_attendeesLabel, R.id.appCompatTextView_cardDetailV2_attendeesCount)
    fun onAttendeesClick() {
        val user = currentUser ?: return
        val card = card ?: return
        if (card.author.isNotNull() && card.trainingDetails.isNotNull() && card.trainingDetails.id > 0) {
            val attendeesBottomSheetFragment = AttendeesBottomSheetFragment.newInstance(
                card.trainingDetails.id, user, card.author.id,
                CardTypeUtil.isRegistrationModerated(card), card.trainingDetails.registrationsCount
            )
            attendeesBottomSheetFragment.show(
                childFragmentManager, attendeesBottomSheetFragment
                    .tag
            )
        }
    }

    /**
     * The sheet reads the held card's channels when it asks for items, so it shows the current
     * list, not a copy taken at click time.
     */
    @OnClick(R.id.group_detailCardV2_channelsLabel, R.id.appCompatTextView_cardDetailV2_channelsCount)
    fun onChannelClick() {
        if (card?.channels != null) {
            val bottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<Channel?>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", "Channels")
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.setListener(object :
                CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<Channel?> {
                override fun getItems(): List<Channel?>? {
                    return card?.channels
                }

                override fun getUser(): User? {
                    return currentUser
                }

                override fun getSource(): String? {
                    return entrySource
                }
            })
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
        }
    }

    /**
     * Same flow as onChannelClick but for the card's teams, under a "Groups" title.
     */
    @OnClick(R.id.group_detailCardV2_groupsLabel, R.id.appCompatTextView_cardDetailV2_groupsCount)
    fun onGroupClick() {
        if (card?.teams != null) {
            val bottomSheetFragment =
                CardDetailGroupChannelBottomSheetFragment<TeamListItem?>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", "Groups")
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.setListener(object :
                CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<TeamListItem?> {
                override fun getItems(): List<TeamListItem?>? {
                    return card?.teams
                }

                override fun getUser(): User? {
                    return currentUser
                }

                override fun getSource(): String? {
                    return entrySource
                }
            })
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
        }
    }


    /**
     * Offline, the only effect is listener.onNoNetwork. On a completed card a tap opens the
     * incomplete-confirmation dialog. Otherwise the spinner shows in the theme color to match the
     * outlined style, and the completion request is sent.
     */
    @OnClick(R.id.materialButton_cardDetailV2_markAsComplete)
    fun onMarkAsCompleteButtonClick() {
        if (SystemUtil.hasInternetConnection(activityContext)) {
            if (Assignment.TYPE_COMPLETED == card?.completionState) {
                showMarkAsIncompleteDialog()
            } else {
                showLoaderOnMarkAsCompleteButton(themeColor)
                requestMarkAsComplete(card)
            }
        } else {
            listener?.onNoNetwork()
        }
    }

    /**
     * Picks the dependency component by the host activity's class and injects this fragment.
     * Pathway and journey consumption share one component. Any other host leaves the presenter
     * uninjected and hasPresenter false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (activityContext) {
            is PollQuizDetailV2Activity -> {
                getComponent<PollQuizDetailV2Component>(PollQuizDetailV2Component::class.java)?.injectCardContentRatingContainer(
                    this
                )
            }
            is ProjectDetailV2Activity -> {
                getComponent<ProjectDetailV2Component>(ProjectDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                    this
                )
            }
            is VideoDetailV2Activity -> {
                getComponent<VideoDetailV2Component>(VideoDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                    this
                )
            }
            is PodcastDetailV2Activity -> {
                getComponent<PodcastDetailV2Component>(PodcastDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                    this
                )
            }
            is PathwayJourneyDetailV2Activity -> {
                getComponent<PathwayJourneyDetailV2Component>(PathwayJourneyDetailV2Component::class.java)?.injectRatingContainer(
                    this
                )
            }
            is VideoStreamDetailV2Activity -> getComponent<VideoStreamDetailV2Component>(VideoStreamDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
            is VILTDetailV2Activity -> getComponent<VILTDetailV2Component>(VILTDetailV2Component::class.java)?.inject(
                this
            )
            is ArticleDetailV2Activity -> getComponent<ArticleDetailV2Component>(ArticleDetailV2Component::class.java)?.injectCardContentRatingContainer(
                this
            )
            is PYPDetailV2Activity -> getComponent<PYPDetailV2Component>(PYPDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
            is TextAndImageDetailV2Activity -> getComponent<TextAndImageDetailV2Component>(TextAndImageDetailV2Component::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
            is FileCardDetailV2Activity -> getComponent<FileCardDetailV2Component>(FileCardDetailV2Component::class.java)?.injectCardContentRatingContainer(
                this
            )
            is PathwayConsumptionV2Activity -> getComponent<PathwayJourneyConsumptionV2Component>(PathwayJourneyConsumptionV2Component::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
            is JourneyConsumptionV2Activity -> getComponent<PathwayJourneyConsumptionV2Component>(PathwayJourneyConsumptionV2Component::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
            is MKPCourseDetailActivity -> getComponent<MKPCourseDetailComponent>(MKPCourseDetailComponent::class.java)?.injectCardContentRatingContainerFragment(
                this
            )
        }
        // Registers as the presenter's view only after injection, so presenter callbacks reach
        // this fragment.
        if (hasPresenter()) {
            mContentRatingContainerPresenter.setCardContentRatingContainerView(
                this
            )
        }
    }
}
