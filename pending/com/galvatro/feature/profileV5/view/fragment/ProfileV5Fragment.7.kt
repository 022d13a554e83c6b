package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserBadgeCustomDialogListener
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import java.io.File
import kotlin.math.roundToInt
import rx.Single
import timber.log.Timber

class ProfileV5Fragment :
    BaseFragment(),
    AssignmentView,
    ProfileV5View,
    AppBarLayout.OnOffsetChangedListener {
    private var downloadFile: File? = null

    private var organization: Organization? = null

    lateinit var profileV5Presenter: ProfileV5Presenter

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.cl_myOrg_profileSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView

    @BindView(R.id.tv_assessment_count)
    lateinit var mTvAssessmentCount: AppCompatTextView

    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView

    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView

    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @JvmField
    @BindString(R.string.shared_by_label)
    var labelByOrganisation: String? = null

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String

    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    @BindString(R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String

    private var profileContentAdapter: ProfileContentAdapter? = null

    /**
     * Lazy, so organization is read on first use; if it is set later the label keeps the value
     * computed first.
     */
    val stringSkills: String by lazy {
        PresentationUtility.getCustomSkillsLabel(
            activity, organization, getString(R.string.skills)
        )
    }
    /**
     * activity must be attached when this is first read or the non-null assertion throws.
     */
    val stringTargetClc: String by lazy {
        activity!!.getString(R.string.profile_text_target_clc_hours)
    }

    @BindView(R.id.card_learning_goals)
    lateinit var cardLearningGoals: MaterialCardView

    val oopsLabel: String by lazy {
        getString(R.string.oops_klevar)
    }

    @BindView(R.id.tv_learning_goal_target)
    lateinit var tvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.tv_seekbar_thumb_label)
    lateinit var tvSeekBarThumbLabel: AppCompatTextView

    val contentNotExitsMsg: String by lazy {
        activity!!.getString(R.string.content_no_more_exitst_msg)
    }

    @BindView(R.id.seek_bar_clc_hours)
    lateinit var seekBarClcHours: AppCompatSeekBar

    private var loggedInUser: User? = null
    private var listener: ProfileV5Listener? = null
    private var profileUser: User? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    /**
     * -1 means no position is selected.
     */
    private var selectedPosition: Int = -1
    private var isOwnProfile: Boolean = false
    lateinit var shareBadgePresenter: ShareBadgePresenter
    private lateinit var userBadgeListener: UserBadgeCustomAdapter.UserBadgeListener
    private var isLoading: Boolean = false
    private lateinit var downloadFileName: String
    private lateinit var topicsChipListener: TopicsChipViewAdapterListener
    private lateinit var sessionManagerService: SessionManagerService
    lateinit var hostContext: Context

    override fun onGetSkillsFailed(error: Throwable) {
        // On failure the topics section is still shown, with no topics, under the skills label.
        showTopicsWithLabel(null, stringSkills)
    }

    override fun onAssignmentsRespond(assignmentList: List<AssignmentList.Assignment>) {}
    override fun onV2CardDetailsFromCardRespond(v2DetailResponse: V2CardDetailResponse, isFrom: String?) {}
    override fun onV2CardDetailsFromAssignmentRespond(v2DetailResponse: V2CardDetailResponse?, assignmentId: String, isFrom: String) {}

    override fun onAssignmentsFailed(errorCode: Int) {}

    fun fetchCardResult(cardId: String): Single<ResponseResult>? {
        return profileV5Presenter.getCardResult(cardId)
    }

    fun requestAndroidQPermission() {
        try {
            val externalStoragePublicDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // downloadFileName must be initialized before this call, otherwise lateinit access
            // throws and the catch below swallows it, leaving downloadFile unchanged.
            downloadFile = File(externalStoragePublicDirectory, downloadFileName)
            val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            // read + persistable URI permission grants
            intent.flags = 65
            // Request code 6 must match the one checked in onActivityResult for the tree picker
            // result.
            startActivityForResult(intent, 6)
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in requestAndroidQPermission ==>> %s", e.message)
            }
        }
    }

    /**
     * Returns telephone when action is null or blank. When action contains a scheme separator,
     * returns the part after the scheme, for example "tel:123" style text after "://" parsing. Any
     * other action gives null.
     */
    fun getValueField(action: String?, telephone: String?): String? {

        if (action.isNullOrBlank()) {
            return telephone
        }
        if (action.contains("://")) {
            return Uri.parse(action).schemeSpecificPart
        } else {
            return null
        }
    }

    override fun onPrivateCardFailed(errorCode: Int) {}

    private fun setViewVisibility(view: View, state: Int) {
        view.visibility = state
    }

    override fun showTopics(topics: List<Topic>?) {

        val topicList: List<Topic>?
        val label: String

        // The own profile merges the user's expert topics into the list and labels it with the
        // skills label; other profiles show the given topics under the learning goals label.
        if (isOwnProfile) {
            topicList = PresentationUtility.applyTopicLabels(profileUser?.profile?.expertTopics, topics)
            label = stringSkills

        } else {
            // This cast throws if the list is a read-only non-mutable implementation; a null list
            // passes through as null.
            topicList = topics as MutableList<Topic>?

            label = PresentationUtility.getCustomInterestLabel(hostContext, organization, mStringMyLearningGoals)
        }

        showTopicsWithLabel(topicList, label)
    }

    override fun showPortalData(portal: Portal?) {}
    override fun onPortalFailed() {

        showMessage(getString(R.string.ERROR_LOADING_PORTAL))
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        renderSmartBiteScore(smartBiteScore)
    }

    override fun showInsightCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?) {
        val meTabContentList = MeTabContentList()
        meTabContentList.type = insightType
        meTabContentList.languages = customTabConfig?.languages
        val resolvedCardIds = PresentationUtility.resolveCardListUrls(hostContext, cardList, loggedInUser)

        // Only a non-empty resolved list is attached to the section. Otherwise the section is sent
        // without cards.
        if (resolvedCardIds?.isNotEmpty() == true) {
            meTabContentList.cardList = resolvedCardIds

        } else {
            if (isOwnProfile) {

                // On the own profile an empty insight type is removed entirely, and if no sections
                // remain the user name is shown in their place.
                profileContentAdapter?.removeListByType(insightType)
                if ((profileContentAdapter?.contentLists?.isEmpty() == true)) {
                    showUserName()
                }
            }
        }
        // Runs in both branches, so on another user's profile an empty section is still passed to
        // the adapter.
        profileContentAdapter?.updateContentList(meTabContentList)
    }

    override fun onInsightFailed() {}

    override fun showUserProfile(user: User?) {
        mergeUser(user)
    }

    override fun showClcApiFailed() {}

    override fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?) {
        showInsightCards(insight?.cardList, insightType, customTabConfig)
    }

    override fun showNoData() {
        showMessage(stringSomethingWentWrong)
    }

    override fun showContinuousLearningCredits(clc: ContinuousLearningCredits?) {
        // A null result hides the whole learning goals card instead of showing an empty bar.
        if (clc == null) {
            setViewVisibility(cardLearningGoals, View.GONE)
        } else {
            // The seek bar works in percent, so max must be set before progress is assigned or
            // progress would be clamped against the old max.
            seekBarClcHours.max = 100
            // Converts the score to percent of the target, treating score as minutes and
            // targetScore as hours. Example: score 90, targetScore 3 gives 90 / 180 * 100 = 50. A
            // targetScore of 0 divides by zero in Double, giving Infinity or NaN rather than
            // throwing.
            var seekProgress = clc.score / (clc.targetScore.toDouble() * 60) * 100
            // Clamps negative or NaN progress to 0, since NaN > 0 is false. Values above 100 are
            // not clamped here; the seek bar limits them to its max.
            seekProgress = if (seekProgress > 0) seekProgress else 0.0
            seekBarClcHours.progress = seekProgress.roundToInt()
            // The bar only displays progress; disabling it stops the user from dragging the thumb.
            seekBarClcHours.isEnabled = false

            // Splits the score in minutes into whole hours and leftover minutes. Example: 135
            // gives 2 hours and 15 minutes. A zero or negative score shows as 0 hours.
            val hours = if (clc.score > 0) clc.score / 60 else 0
            val mins = if (clc.score > 0) clc.score % 60 else 0

            // Omits whichever part is zero, so 120 reads as "2 hour" and 45 as "45 min"; "0 hour"
            // is shown only when both are zero.
            val hourText: String
            if (hours > 0 && mins > 0) {
                hourText = "$hours $mStringHour $mins $mStringMinute"

            } else if (hours > 0) {
                hourText = "$hours $mStringHour"

            } else if (mins > 0) {
                hourText = "$mins $mStringMinute"

            } else {
                hourText = "0 $mStringHour"
            }

            tvSeekBarThumbLabel.text = hourText

            setViewVisibility(tvSeekBarThumbLabel, View.VISIBLE)
            // targetScore is formatted as given, in hours, not converted like score.
            tvLearningGoalTarget.text = String.format(stringTargetClc, clc.targetScore)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
        }
    }

    override fun showUserBadges(userBadges: UserBadges, isFromPathway: Boolean) {

        val userBadgeCustomDialogListener = object : UserBadgeCustomDialogListener {

            private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
                dialogInterface.dismiss()
            }

            // The badge is always shared through the presenter, but the extra share through the
            // home page needs a profile user, an organization home page and non-null text.
            override fun onBadgeTextSubmitted(identifierText: String?) {
                shareBadgePresenter.shareBadge(userBadges.card, identifierText)
                val user = profileUser
                if (user != null) {
                    val organizationHomePage = user.organizationHomePage
                    if (organizationHomePage != null) {
                        if (identifierText != null) {
                            PresentationUtility.shareBadge(hostContext, organizationHomePage, identifierText, loggedInUser)
                        }
                    }
                }
            }

            override fun onBadgeCardSelected(card: Card?) {
                // Badges opened from a pathway open the card with a session check; in other
                // contexts the content is reported as no longer existing.
                if (isFromPathway) {
                    CardNavigator.openCardWithSessionCheck(hostContext, card, "from_pathway_badge_list", loggedInUser, null, sessionManagerService)
                } else {
                    DialogBuilderUtil.showAlertDialog(hostContext, oopsLabel,
                            contentNotExitsMsg,
                            mOkayLabel,
                            null,
                            DialogInterface.OnClickListener { dialogInterface, which -> dismissDialog(dialogInterface, which) },
                            null,
                            true, loggedInUser?.organizationId ?: 0)
                }
            }
        }
        // Missing organization data falls back to id 0 and LinkedIn sharing disabled.
        DialogBuilderUtil.populateUserBadgeDialog(hostContext, userBadges, userBadgeCustomDialogListener, profileUser, loggedInUser, organization?.id
                ?: 0, organization?.isShareBadgesOnLinkedIn ?: false)
    }
}
