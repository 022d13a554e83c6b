/*
 * Shows a user's profile screen: a header (name, avatar, banner, bio, follower and following
 * counts, score), a learning-credit bar, topic chips, badges, a skills-passport section, a manager
 * list and a vertical list of content sections. onCreate reads the logged-in user, organization,
 * session service and selectedPosition from a host that implements ProfileV5Listener and sets
 * isOwnProfile. onActivityCreated injects dependencies, attaches the presenters, then either
 * fetches the selected user or sets up the views and layout at once. The presenter replies through
 * the ProfileV5View callbacks, which fill the bound views and adapters, and EventBus events
 * received between onStart and onDestroy keep cards, skills, badges, follow counts and profile
 * details in step with other screens. A transcript stream is written to the cache directory before
 * Android Q, or to the shared Downloads collection from Q on, and the options sheet is then
 * offered again.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject
import kotlin.jvm.JvmField
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import java.io.InputStream
import rx.Single
import timber.log.Timber
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.SnackBarUtil
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.io.FileOutputStream
import java.io.OutputStream
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.ResponseResult
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.UserBadgeCustomDialogListener
import kotlin.math.roundToInt
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.AddUpdateSkillEvent
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.DeleteSkillEvent
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.media.controller.Media

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Member Variables
     */
    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null
    /**
     * Sheet for adding skills, certificates, assessments or badges; kept in a field so each option
     * in mSkillsPassportBottomSheetListener can dismiss it after it navigates.
     */
    private var addSkillsPassportDialog: AddSkillsPassportBottomSheetDialog? = null
    lateinit var mContext: Context
    /**
     * Host activity, set in onCreate only when it implements ProfileV5Listener; it supplies the
     * user, organization, selected position and session service, and receives tab and card
     * navigation requests.
     */
    private var listener: ProfileV5Listener? = null
    /**
     * Read from the host in onCreate; most calls below use its uid or organizationId and fall back
     * to 0 when it is null.
     */
    internal var loggedInUser: User? = null
    /**
     * Organization from the host; a null value makes the CustomTabConfigUtil section checks decide
     * visibility, and setUpViews then skips the skills-passport branch entirely.
     */
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    /**
     * Session service from the host; cache reads and writes (user by position, card progress,
     * course progress, user courses) are skipped when it is null.
     */
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Last non-empty credential summary stored by showSkillsPassportCredential; the four
     * card-container click handlers read its lists to choose between a list screen and an add
     * screen.
     */
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    /**
     * Set from connectivity before most presenter calls and passed along with them; when true,
     * showSkillsPassportItems clears the adapter before adding items, and hideRefreshAndReset sets
     * it back to false.
     */
    internal var isLoading: Boolean = false
    /**
     * Passed with pageSize to the badge and dismissed-card requests.
     */
    internal var badgeCount: Int = 0
    /**
     * Rebuilt by setUpBadgeLayout on every non-empty badge result rather than updated in place.
     */
    private var userBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    /**
     * Target file for the transcript: in the app's external Downloads folder before Q
     * (setUpLayout, createDownloadFile) or in the public Downloads folder on Q and later
     * (requestAndroidQPermission). startDownload and downloadTranscript only show an error while
     * it is null.
     */
    private var downloadFile: File? = null
    /**
     * Last transcript action, set to "open" or "share" by openTranscript and shareTranscript;
     * exposed read-only through getCurrentFilter.
     */
    private var currentFilter: String? = null
    fun getCurrentFilter(): String? = currentFilter
    private var managerListAdapter: ManagerListAdapter? = null
    private var isSkillsPassportVisible: Boolean = false

    /**
     * View Binding
     */
    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView

    @BindView(R.id.certificate_card_container)
    lateinit var mCertificateCardContainerView: CardView

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(R.id.assessment_card_container)
    lateinit var mAssessmentCardContainerView: CardView

    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView

    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView

    @BindView(R.id.tv_skill_count)
    lateinit var mTvSkillCount: AppCompatTextView

    @BindView(R.id.tv_skill_add_label)
    lateinit var mTvSkillAddLabel: AppCompatTextView

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView


    @BindView(R.id.tv_assessment_count)
    lateinit var mTvAssessmentCount: AppCompatTextView

    @BindView(R.id.tv_assessment_add_label)
    lateinit var mTvAssessmentAddLabel: AppCompatTextView

    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView

    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_skillPassportTitle)
    lateinit var mTvSkillPassportTitle: AppCompatTextView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView

    //Empty Image View
    @BindView(R.id.iv_profileV5Fragment_noSmartCards)
    lateinit var mIvNoSmartCardPlaceholder: AppCompatImageView

    // No Smart Card Message
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    //No Smart Card label
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var mTvNoSmartCardLabel: AppCompatTextView

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    //ProfileV5Fragment MyOrganization Profile Section
    @BindView(R.id.cl_myOrg_profileSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    // CLC Hours Progress Bar
    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    // Seekbar text  Thumb label
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    // CLC Hours Suffix Minutes
    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    // CLC Hours Suffix Hours
    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    /**
     * Subfolder of the cache directory where the pre-Q transcript copy is written by
     * showProfilePicture and later read by openTranscript and shareTranscript; all three must
     * agree on it.
     */
    private val filesDirectoryName = "PDF"

    /**
     * Set from transcriptFileName each time the download option is tapped, so every download gets
     * a new timestamped name that the write, open and share steps then share.
     */
    private lateinit var downloadFileName: String

    /**
     * Applied in bindProfileViews as section title sizes; TextView.setTextSize(float) treats the
     * value as scaled pixels.
     */
    @BindInt(R.integer.integer_22)
    @JvmField
    var mInteger22: Int = 0

    @BindInt(R.integer.integer_18)
    @JvmField
    var mInteger18: Int = 0

    // ProfileV5Fragment White color reference
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    // ProfileV5Fragment Black color reference
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    // ProfileV5Fragment User Image View in Header
    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    // ProfileV5Fragment User Image View in Toolbar
    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    // ProfileV5Fragment Header Cover Image
    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    // ProfileV5Fragment Blur Image, inside Header Cover Image
    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    // ProfileV5Fragment Follow/UnFollow label, visible in toolbar
    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    // ProfileV5Fragment Suspended Label
    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView

    // ProfileV5Fragment Following
    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    // ProfileV5Fragment Three Dot Menu in Toolbar
    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView

    // ProfileV5Fragment UserScore Title
    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    // ProfileV5Fragment User Bio
    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    // ProfileV5Fragment Topics
    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    // ProfileV5Fragment Drawable Follow
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    // ProfileV5Fragment Drawable Follow Icon
    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    // ProfileV5Fragment Drawable Following
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    // ProfileV5Fragment Drawable Following Icon
    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    // Drawable Three Dot Menu
    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mDrawableThreeDotMenu: Drawable

    // ProfileV5Fragment Divider
    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    // ProfileV5Fragment Label Follow
    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    // ProfileV5Fragment Label Following
    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    // ProfileV5Fragment User Follow Group
    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    // ProfileV5Fragment User Following Group
    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    // ProfileV5Fragment User Score Group
    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    // Header Back Arrow Button
    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    // Toolbar Back Arrow Button
    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    // Back Icon
    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    /**
     * The injected members are filled by the ProfileV5Component in onActivityCreated; any use
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    /**
     * Adapter for the vertical list of content sections; setUpContentList replaces it with an
     * empty one on every setup, so sections from an earlier load are dropped.
     */
    private var profileContentAdapter: ProfileContentAdapter? = null

    /**
     * Ordered section configs, either from the organization's me-tab settings
     * (setUpContentAndTabs) or a fixed list of five (setDefaultTabs); the same list drives the
     * placeholder sections and the loading pass.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null

    private  var  isCurrentUser: Boolean = false

    /**
     * Decided once in onCreate: true only when selectedPosition is positive and differs from the
     * logged-in user's id. It chooses between fetching a user by position and reusing the
     * logged-in user, and switches many sections, listeners and click handlers.
     */
    internal var isOwnProfile: Boolean = false

    /**
     * The user whose profile is shown: the logged-in user when isOwnProfile is false, or the user
     * delivered to showUser. Several click handlers use profileUser!!.id and so require it to be
     * set.
     */
    internal var profileUser: User? = null

    /**
     * Set by loadBadges to whether the badge section is shown; setUpViews combines it with
     * isAccessDenied to decide the skill passport title when isOwnProfile is false.
     */
    private var hasSkills: Boolean = false

    /**
     * True when the organization enables the skills passport, false when it does not; unchanged
     * when there is no organization.
     */
    private var isAccessDenied: Boolean = false

    /**
     * Filled in onActivityCreated from the "taxonomy.topic.endpoint.key" property of the services
     * asset file and passed as the first argument of getTranslatedTopics.
     */
    private var pendingAction: String? = null

    /**
     * Current language from TranslationUtil, set in onActivityCreated and passed with
     * pendingAction to getTranslatedTopics.
     */
    private var pendingMessage: String? = null

    /**
     * Value from the host's getSelectedTabPosition, compared with user ids in onCreate and passed
     * to getUser and fetchByPosition; -1 until onCreate reads it. Positive values also hide empty
     * passport cards in showSkillsPassportCredential.
     */
    private var selectedPosition = -1

    /**
     * Page size for the badge and dismissed-card requests.
     */
    internal var pageSize: Int = 10

    /**
     * Last app bar state seen by onOffsetChanged, so updateStateVisibility is called only when the
     * state changes.
     */
    private var appBarState: State = State.IDLE

    // User Badges
    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView


    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    // ProfileV5Fragment Follow/UnFollow button in Header
    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    // Custom  SnackBar
    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String

    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    // UnPromote Success Message
    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    // Promote Success Message
    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    // ProfileV5Fragment AppBar Layout
    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    // ProfileV5Fragment Header Learning Goals Empty View
    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    // Content not exists
    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    lateinit var mContentNotExitsMsg: String

    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    // Promote Curator Channel Content Success Message
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    // Shared Social Card Success Message
    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String


    // ProfileV5Fragment "Cancel" message
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String

    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String

    /**
     * Tapping the logged-in user's own entry opens the add-manager screen; any other entry opens
     * that user's profile, and the same-user flag passed there is always false because that case
     * was handled first.
     */
    private val managerListAdapterListener = object : ManagerListAdapter.ManagerListAdapterListener {
        override fun onClickItem(user: User) {
            if (EdDataUtility.isSameUser(loggedInUser, user)) {
                BaseNavigator.openAddManager(hostContext)
            } else {
                ProfileNavigator.openProfileV5(
                    context,
                    user.id,
                    EdDataUtility.isSameUser(loggedInUser, user), "profile_screen_type"
                )
            }
        }
    }

    /**
     * Being a getter, it reads the listener field on each access instead of copying it while the
     * fragment is constructed, when fields declared further down are still null.
     */
    private val topicsChipListener get() = mTopicsChipViewAdapterListener

    /**
     * Null badges are ignored; any other badge is sent to the presenter's getBadgeCard with the
     * logged-in uid, or 0 when there is none.
     */
    private val userBadgeListener = UserBadgeCustomAdapter.UserBadgeListener { badge ->
        if (badge == null) return@UserBadgeListener
        requestBadges(badge)
    }

    private val skillsPassportAdapterListener get() = mSkillsPassportAdapterListener

    private val carouselItemClickListener get() = mCarouselOnItemCLickListener

    private val miniCardListener get() = mMiniCardListener

    private val skillsPassportBottomSheetListener get() = mSkillsPassportBottomSheetListener

    private val profileOptionsListener get() = mProfileBottomSheetListener

    /**
     * Enum for AppBar
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    companion object {

        /**
         * Takes no arguments; every input reaches the fragment from the host activity in onCreate.
         */
        fun newInstance(): ProfileV5Fragment {
            return ProfileV5Fragment()
        }
    }

    private var pendingPath: String? = null

    /**
     * The host activity, set in onCreate; used as the context for navigation, dialogs, colors and
     * permissions, so nothing that reads it may run before onCreate.
     */
    lateinit var hostContext: Context

    private val profileListener get() = listener

    private var isViewInitialized: Boolean = false

    private var currentTab: Int = 0


    /**
     * Updates the visibility of a specific view based on the given value.
     *
     * @param view the view to set the visibility for
     * @param visibility the visibility value to set
     */
    private fun setViewVisibility(view: View?, visibility: Int) {
        // Null views are skipped and any exception from setting visibility is logged in debug
        // builds only, so callers never see a failure from here.
        if (view != null) {
            try {
                view.visibility = visibility
            } catch (exception: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in handleViewVisibility ${exception.message}")
                }
            }
        }
    }

    /**
     * Saves the transcript to the Downloads directory.
     *
     * @param inputStream the input stream containing the transcript data
     */
    private fun saveTranscriptToDownloads(inputStream: InputStream?) {
        // Without a stream nothing is written and the options sheet is not reopened.
        if (inputStream == null) {
            return
        }
        try {
            val contentResolver = hostContext.contentResolver
            val contentValues = ContentValues()
            // The entry is inserted with IS_PENDING set to 1 so that other apps do not see the
            // file while its bytes are still being written; the update after the copy clears it.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName)
            contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            contentValues.put(
                MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS
            )
            contentValues.put(MediaStore.Downloads.IS_PENDING, 1)
            // Inserting into the primary external volume with Downloads as the relative path
            // places the PDF in the shared Downloads collection; a null Uri means the insert
            // failed, and then nothing else happens.
            val uri = contentResolver.insert(
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )
            if (uri != null) {
                val outputStream = contentResolver.openOutputStream(uri)
                // Bytes are copied in 1024-byte chunks until read returns -1, which marks the end
                // of the stream.
                val buffer = ByteArray(1024)
                var bytesRead: Int
                if (outputStream != null) {
                    try {
                        while (inputStream.read(buffer).also {
                                bytesRead = it
                            } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    } catch (exception: Exception) {
                        // An incomplete entry is removed so it does not stay pending.
                        contentResolver.delete(uri, null, null)
                        throw exception
                    } finally {
                        // Both streams are closed whether or not the copy completes.
                        outputStream.close()
                        inputStream.close()
                    }
                    // Clearing contentValues first makes the update change only IS_PENDING, which
                    // publishes the finished file.
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                    // Once the file is published the options sheet is shown again with its third
                    // argument true; onClickThreeDotMenu opens the same sheet with false.
                    profileOptionsDialog =
                        ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, true)
                    profileOptionsDialog?.show()
                }
            }
        } catch (exception: Exception) {
            // Every failure ends here, including the exception rethrown after the incomplete entry
            // was deleted; it is logged in debug builds only.
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in downloadTranscriptFile ==>> %s", exception.message)
            }
        }

    }

    /**
     * Binds the profile views based on whether it is the user's own profile or not.
     * If it is the user's own profile, it sets the visibility of certain views accordingly.
     * If it is not the user's own profile, it sets the visibility of certain views differently.
     * This function also sets the text content of certain views to the default values.
     */
    private fun bindProfileViews() {
        // Only visibility and placeholder text are set here; real values arrive later through the
        // presenter callbacks. With isOwnProfile true the three-dot menu, learning-goals card and
        // organization section start hidden and the toolbar follow icon shown; otherwise the menu,
        // score and learning-goals card are shown and both follow icons hidden.
        if (isOwnProfile) {
            setViewVisibility(mIvProfileThreeDotMenuToolbar, View.GONE)
            setViewVisibility(cardLearningGoals, View.GONE)
            setViewVisibility(mIvToolbarFollowUnfollow, View.VISIBLE)
            setViewVisibility(mMyOrgProfileSection, View.GONE)
        } else {
            setViewVisibility(mIvProfileThreeDotMenuToolbar, View.VISIBLE)
            setViewVisibility(mTvUserScoreTitle, View.VISIBLE)
            setViewVisibility(mTvUserScore, View.VISIBLE)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
            setViewVisibility(mIvToolbarFollowUnfollow, View.GONE)
            setViewVisibility(mIvProfileHeaderFollowing, View.GONE)
        }
        // The header follow button starts hidden in both cases; updateFollowButton decides later
        // whether it appears.
        setViewVisibility(mBtnHeaderFollowUnfollow, View.GONE)
        // The counts start as a hyphen and the credit bar at 0 and disabled until the score,
        // profile and credit callbacks replace them.
        mTvUserScore.text = mStringHyphen
        mTvFollowerCount.text = mStringHyphen
        mTvFollowingCount.text = mStringHyphen
        // stringTargetClc is a format string filled with one argument; the hyphen here is later
        // replaced by the target from showContinuousLearningCredits.
        tvLearningGoalTarget.text = String.format(stringTargetClc, mStringHyphen)
        seekBarClcHours.progress = 0
        seekBarClcHours.isEnabled = false
        mTvSkillPassportTitle.textSize = mInteger22.toFloat()
        mTvSkillPassportTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mPathwayBadgesText.textSize = mInteger18.toFloat()
        mPathwayBadgesText.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mSkillsPassportHeaderTitle.textSize = mInteger18.toFloat()
        mSkillsPassportHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        mMyOrganizationHeaderTitle.textSize = mInteger18.toFloat()
        mMyOrganizationHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // The follower and following groups appear only when the organization's me-tab stat for
        // each is on and the logged-in user may not disable following; the score group needs the
        // profileScore section and isOwnProfile false.
        mGroupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(organization, "followers")
            && !UserPermissionUtil.canDisableUserFollow(loggedInUser)) View.VISIBLE else View.GONE
        mGroupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(organization, "following")
            && !UserPermissionUtil.canDisableUserFollow(loggedInUser)) View.VISIBLE else View.GONE
        mGroupUserScore.visibility = if (CustomTabConfigUtil.isProfileSectionVisible(
                organization,
                "profileScore"
            ) && !isOwnProfile
        ) View.VISIBLE else View.GONE
    }

    /**
     * Hides the detail views by setting the visibility of the views to GONE.
     */
    private fun hideDetailViews() {
        mIvNoSmartCardPlaceholder.visibility = View.GONE
        mTvNoSmartCardLabel.visibility = View.GONE
        mTvNoSmartCardMessage.visibility = View.GONE
    }

    /**
     * Handles the click event for the follow button.
     */
    private fun handleFollowClick() {
        // Offline taps only show the no-internet bar, and without a logged-in or profile user
        // nothing happens.
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternet()
            return
        }

        val user = loggedInUser ?: return
        val profile = profileUser ?: return
        // Unfollowing needs confirmation in a dialog while following is sent at once; both pass
        // the current following flag so the presenter can tell which way to toggle.
        if (profile.following) {
            val message = String.format(mStringUnfollowUserConfirmation, profile.name)
            DialogBuilderUtil.showSpannedAlertDialog(
                hostContext,
                "",
                Html.fromHtml(message),
                mStringUnfollowLabel,
                mStringCancel,
                DialogInterface.OnClickListener { _, _ ->
                    mIvToolbarFollowUnfollow.isEnabled = false
                    // Both follow controls are disabled while the confirmed request runs;
                    // showLoading and showRetry enable them again.
                    mBtnHeaderFollowUnfollow.isEnabled = false
                    profileV5Presenter.toggleFollow(
                        profile.id,
                        user.uid,
                        EdPresentationConstant.ScreenType.PEOPLE_FOLLOWING,
                        profile.following
                    )
                },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                true,
                user.organizationId
            )
        } else {
            profileV5Presenter.toggleFollow(
                profile.id,
                user.uid,
                EdPresentationConstant.ScreenType.PEOPLE_FOLLOWING,
                profile.following
            )
        }
    }

    /**
     * Hides the topics label and list.
     */
    private fun hideTabViews() {
        this.setViewVisibility(mTvTopicsLabel, View.GONE)
        this.setViewVisibility(mRvTopicsList, View.GONE)
    }

    /**
     * Hides the skills passport container.
     */
    private fun hideNoDataView() {
        setViewVisibility(mSkillsPassportContainer, View.GONE)
    }

    /**
     * Tints the toolbar and header icons with the organization's action bar color.
     */
    private fun applyIconTint() {
        // Each icon is tinted with the organization's action bar icon color, using organizationId
        // 0 when no user is logged in; the tinted drawables replace the bound ones.
        mDrawableFollowIcon = DrawableUtil.applyThemeTint(
            mDrawableFollowIcon, ActionBarUtil.resolveIconColor(
                hostContext,
                null,
                loggedInUser?.organizationId ?: 0
            )
        )
        mDrawableFollowingIcon = DrawableUtil.applyThemeTint(
            mDrawableFollowingIcon,
            ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
        )
        //Exclude theme tint to the back arrow and menu icon when night mode active
        if (!ThemeHelper.isNightModeActive(hostContext)) {
            mDrawableBackIcon = DrawableUtil.applyThemeTint(
                mDrawableBackIcon,
                ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
            )
            mDrawableThreeDotMenu = DrawableUtil.applyThemeTint(
                mDrawableThreeDotMenu,
                ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0)
            )
        }
        // The drawables are applied only after tinting, so both back arrows and the menu show the
        // tinted versions, or the untinted ones in night mode.
        mIvToolbarBackArrow.setImageDrawable(mDrawableBackIcon)
        mIvHeaderBackArrow.setImageDrawable(mDrawableBackIcon)
        mIvProfileThreeDotMenuToolbar.setImageDrawable(mDrawableThreeDotMenu)
        mIvProfileHeaderFollowing.setImageDrawable(mDrawableFollowingIcon)
        tvSeekBarThumbLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        // Chip taps open the interests screen only when isOwnProfile is false.
        override fun onChipClick() {
            if (!isOwnProfile)
                openInterests()
        }
    }

    // listener for skills passport
    private val mSkillsPassportAdapterListener =
        object : SkillsPassportAdapter.SkillsPassportAdapterListener {
            // Links accepted by isFilestackOrDynamedLink open in the browser with the title and
            // true; any other link opens with no title and false.
            override fun openCredential(updatedURI: String, title: String) {
                val isFileStackLink = PresentationUtility.isFilestackOrDynamedLink(updatedURI)
                if (isFileStackLink) {
                    BrowserNavigator.openBrowser(
                        hostContext,
                        updatedURI,
                        title,
                        true,
                        loggedInUser?.organizationId ?: 0
                    )
                } else {
                    BrowserNavigator.openBrowser(
                        hostContext,
                        updatedURI,
                        null,
                        false,
                        loggedInUser?.organizationId ?: 0
                    )
                }
            }

            override fun getUser(): User? = loggedInUser

            override fun onNoInternet() {
                showNoInternet()
            }

            // Editing from a passport item is allowed only when isOwnProfile is false.
            override fun onEditSkill(skillPassportItem: SkillsPassportItem) {
                if (!isOwnProfile)
                    ProfileNavigator.openAddAndUpdateSkillsPassportActivity(hostContext, skillPassportItem)
            }

            // Opens the full skills passport for the profile user; nothing happens without one.
            override fun onCardClick() {
                profileUser?.let {
                    ProfileNavigator.openSkillsPassportActivity(hostContext, it.id)
                }
            }

        }

    //click listener for the see more items
    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        // A see-more tap asks the host to switch to the "me" tab at the section type, passing the
        // profile user id (0 when none) and isOwnProfile; a null type does nothing.
        override fun onSeeMoreClick(type: String?) {
            type?.let {
                profileListener?.navigateToTab(
                    "me",
                    it, profileUser?.id ?: 0,
                    isOwnProfile
                )
            }
        }

        override fun getOrganization(): Organization? = this@ProfileV5Fragment.organization
    }

    /**
     * Callbacks from the mini cards inside the content sections; enrollment, team, channel, follow
     * and progress callbacks do nothing here, while likes, counts and offline status go to the
     * presenter or utilities.
     */
    private val mMiniCardListener = object : MiniCardListener {
        // Both a card and a screen type are needed before the host is asked to show the card.
        override fun shareCard(smartCard: Card?, screenType: String?) {
            if (smartCard != null) {
                screenType?.let { profileListener?.openCardInScreen(smartCard, it) }
            }
        }

        override fun bindCardView(
            cardView: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            // Only when isOwnProfile is false and the context, user, card id and session service
            // are all present, a user click listener is built and fired at once with the card
            // view.
            if (!isOwnProfile && context != null && user != null && cardId != null) sessionManagerService?.let {
                createUserClickListener(context, it, user, cardId).onClick(cardView) }
        }

        override fun getCard(): Card? = null

        override fun requestCardEnrollment(
            card: Card?, isFollowRequest: Boolean
        ): Single<*>? = null

        override fun showTagsDialog(
            context: Context?,
            screenType: String?,
            linkedTagsList: java.util.ArrayList<String>?
        ) {
            mGalvaTroAnalyticsService?.logEventWithProperties(
                context, screenType, linkedTagsList
            )
        }

        // Returns the offline file path of the card for the logged-in uid, or null without a
        // logged-in user.
        override fun getCardLabel(smartCard: Card?): String? {
            return if (loggedInUser == null) null else PresentationUtility.getOfflineFilePath(
                hostContext, loggedInUser!!.uid, smartCard
            )
        }


        // A removed card is written through updateCardInCache so the cached progress matches.
        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {}

        override fun setCardProgress(smartCard: Card?, type: Int) {
        }

        override fun setCardSelected(smartCard: Card?, isCardRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartCard, isCardRequest)
        }

        override fun followUser(
            user: User?, isFollowingRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        // Returns the offline status single for the card under the logged-in uid, or null without
        // a logged-in user.
        override fun fetchCardCount(card: Card?): Single<Int>? {
            val user = loggedInUser ?: return null
            return PresentationUtility.getOfflineStatusSingle(
                hostContext,
                user.uid, card?.id
            )
        }

        override fun joinTeam(
            teamListItem: TeamListItem, isJoinRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        override fun showMessage(message: String?) = this@ProfileV5Fragment.showMessage(message)

        override fun joinChannel(
            channel: Channel?, isFollowRequest: Boolean, apiCallback: ApiRequestCallback?
        ) {
        }

        // A null card sends no request, so the callback is never answered.
        override fun toggleCardLike(
            smartCard: Card?, isLiked: Boolean, apiCallback: ApiRequestCallback?
        ) {
            if (smartCard != null) {
                profileV5Presenter.executeLikeAndBookmark(smartCard.id, "Card",
                    isLiked, apiCallback)
            }
        }

        // Offline status for the given type and id is fetched by the presenter, which answers
        // through apiCallback.
        override fun fetchCount(
            type: String?, id: Int, apiCallback: ApiCallback<Int>?
        ) {
            profileV5Presenter.getOfflineContentStatus(
                type, id, apiCallback
            )
        }

        override fun dismiss() {
            this@ProfileV5Fragment.showNoInternet()
        }

        // Opens the card detail with "profile_screen_type" as the screen; null cards are ignored.
        override fun onCardAction(smartCard: Card?) {
            smartCard?.let { profileListener?.openCardDetail(it, "profile_screen_type") }
        }
    }

    /**
     * Each option opens its add screen with no existing item and then dismisses the sheet.
     */
    private val mSkillsPassportBottomSheetListener =
        object : AddSkillsPassportBottomSheetDialog.SkillPassportOptionsBottomSheetDialogListener {
            override fun onClickAddSkills() {
                ProfileNavigator.openAddSkills(hostContext, null)
                addSkillsPassportDialog?.dismiss()
            }

            override fun onClickAddCertificates() {
                ProfileNavigator.openAddCertificate(hostContext, null)
                addSkillsPassportDialog?.dismiss()
            }

            override fun onClickAddAssessments() {
                ProfileNavigator.openAddAssessment(hostContext, null)
                addSkillsPassportDialog?.dismiss()
            }

            override fun onClickAddBadges() {
                ProfileNavigator.openAddBadge(hostContext, null)
                addSkillsPassportDialog?.dismiss()
            }
        }

    /**
     * Handles the profile options: download, open and share the transcript, and edit the profile.
     */
    private val mProfileBottomSheetListener =
        object : ProfileOptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener {

            // Each download takes a fresh timestamped file name. Before Q the storage permission
            // is checked and the file created in the app folder; on Q and later a folder picker is
            // launched, whose result returns to onActivityResult with request code 6.
            override fun onClickDownloadTranscript() {
                downloadFileName = transcriptFileName
                pendingPath = "download"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    checkStoragePermission()
                } else {
                    requestAndroidQPermission()
                }
                profileOptionsDialog?.dismiss()
            }

            override fun onClickOpenTranscript() {
                openTranscript()
            }

            override fun onClickShareTranscript() {
                shareTranscript()
            }

            override fun onClickEditProfile() {
                BaseNavigator.openEditProfile(hostContext, false)
                profileOptionsDialog?.dismiss()
            }
        }

    /**
     * Recorded by updateProfileBasicDetailUi so the collapsed toolbar shows the job title only
     * when one was found.
     */
    private var hasJobTitle: Boolean = false

    /**
     * The presenter loads the card behind the badge for the logged-in uid, or 0 without one.
     */
    private fun requestBadges(userBadges: UserBadges) {
        profileV5Presenter.getBadgeCard(userBadges, loggedInUser?.uid ?: 0)
    }

    /**
     * Only when the organization enables the skills passport: a horizontal adapter is built, the
     * view-all text and spinner take the organization's primary color, and the section is shown
     * with its spinner until items arrive. Otherwise the container is hidden.
     */
    private fun setUpSkillsPassportLayout() {
        if ((organization != null) && organization!!.isEnableSkillPassport) {
            val layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
            mSkillsPassportListRV.layoutManager = layoutManager
            skillsPassportAdapter = SkillsPassportAdapter(hostContext, organization, false, mSkillsPassportListRV)
            skillsPassportAdapter!!.setListener(skillsPassportAdapterListener)
            mSkillsPassportListRV.adapter = skillsPassportAdapter
            mSkillsPassportHeaderTitle.text = mCertificatesHeaderStr
            mSkillsPassportViewAll.text = mStringViewAll
            mSkillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
            mSkillsPassportProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            setViewVisibility(mSkillsPassportProgressBar, View.VISIBLE)
            setViewVisibility(mSkillsPassportContainer, View.VISIBLE)
        } else {
            setViewVisibility(mSkillsPassportContainer, View.GONE)
        }
    }

    /**
     * Decides whether the badge section is shown and, if so, requests the first page. With
     * isOwnProfile true the profile user's "My Badges" dashboard must be visible and only
     * "CardBadge" is asked for; otherwise a logged-in user and the organization's pathwayBadges or
     * clcBadges section are needed.
     */
    private fun loadBadges() {
        mBadgeProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
        if (isOwnProfile) {
            if (PresentationUtility.isDashboardVisible(profileUser, "My Badges")) {
                hasSkills = true
                setViewVisibility(mBadgeProgressBar, View.VISIBLE)
                setViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
                // isLoading follows connectivity and is passed to the presenter with the request.
                isLoading = SystemUtil.hasInternetConnection(hostContext)
                profileUser?.let { profileV5Presenter.getUserBadges(it.id, it.uid, pageSize, badgeCount, isLoading, "CardBadge") }
            } else {
                hasSkills = false
                setViewVisibility(mBadgeProgressBar, View.GONE)
                setViewVisibility(mPathwayBadgeCardView, View.GONE)
            }
        } else if (loggedInUser != null && (CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges") || CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges"))) {
            hasSkills = true
            setViewVisibility(mBadgeProgressBar, View.VISIBLE)
            setViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
            isLoading = SystemUtil.hasInternetConnection(hostContext)
            // Both sections on gives the all-filter value, pathway only gives "CardBadge", clc
            // only gives "ClcBadge"; since the outer check needs at least one of them, the null
            // branch is not reached from here.
            val type = when {
                CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges") && CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges") -> EdDataConstant.allFilterValue
                CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges") -> "CardBadge"
                else -> {
                    if(CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges")) {
                        "ClcBadge"
                    } else {
                        null
                    }
                }
            }
            type?.let { profileUser?.let { it1 -> profileV5Presenter.getUserBadges(it1.id, it1.uid, pageSize, badgeCount, isLoading, it) } }
        } else {
            hasSkills = false
            setViewVisibility(mPathwayBadgeCardView, View.GONE)
        }
    }

    /**
     * Each call creates a new vertical layout manager and an empty adapter, discarding earlier
     * sections; the screen type is "public_profile_page" when isOwnProfile is true and
     * "profile_screen_type" otherwise.
     */
    private fun setUpContentList() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager.canScrollVertically()
        mRvHorizontalCarousel.layoutManager = layoutManager
        profileContentAdapter = ProfileContentAdapter(activity, mRvHorizontalCarousel, ArrayList(),
            if (isOwnProfile) "public_profile_page" else "profile_screen_type", loggedInUser)
        profileContentAdapter?.setOnItemClickListener(carouselItemClickListener)
        profileContentAdapter?.setMiniCardListener(miniCardListener)
        mRvHorizontalCarousel.adapter = profileContentAdapter
        PresentationUtility.setEdgeGlowColor(mRvHorizontalCarousel, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
    }

    /**
     * Order matters: the adapter must exist before buildContentSections adds placeholders, and the
     * configs must be read first. Without an organization customTabConfigs keeps whatever it held
     * before.
     */
    private fun setUpContentAndTabs() {
        setUpContentList()
        organization?.let { customTabConfigs = CustomTabConfigUtil.getMeTabs(it, hostContext, loggedInUser) }
        buildContentSections()
    }

    private fun loadMeTabContent() {
        try {
            customTabConfigs?.let { customTabConfigs ->
                val position = intArrayOf(-1)
                // One-element arrays serve as mutable holders that the subscriber updates and the
                // doAfterTerminate callback reads after the stream ends.
                val lastTabVisited = booleanArrayOf(false)
                // Each config is handled in list order by LoadMeTabContentSubscriber, which loads one tab per config.
                Observable.from(customTabConfigs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doAfterTerminate {
                        // doAfterTerminate runs on an io thread, so the reset is posted to the UI
                        // thread; nothing runs if the fragment has no activity by then.
                        activity?.runOnUiThread {
                            if (this@ProfileV5Fragment.customTabConfigs != null && lastTabVisited[0]) hideRefreshAndReset()
                        }
                    }
                    .subscribe(LoadMeTabContentSubscriber(position, lastTabVisited, customTabConfigs, this@ProfileV5Fragment))
                // Once the subscription finishes, the refresh flags are reset only when the tab
                // list is present and the last handled tab matched its index. The spinner itself
                // is stopped either way by stopRefreshing.
                stopRefreshing()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught in loadMeTabContentItem ==>> " + e.message)
        }
    }

    /**
     * Asks for the dismissed cards of the "me" tab; loggedInUser?.uid!! throws when no user is
     * logged in, so a logged-in user is required.
     */
    internal fun loadDismissedContent() {
        isLoading = true
        profileV5Presenter.getDismissedCards(loggedInUser?.uid!!, pageSize, badgeCount, isLoading, "me", "dismissed", false, null)
    }

    /**
     * Online with a positive selectedPosition, the user is fetched from the presenter directly.
     * Otherwise the cached user at that position is shown first, and the presenter fetch follows
     * whether the cache read succeeds or fails. Without a session service nothing is loaded.
     */
    private fun loadSelectedUser() {
        isLoading = SystemUtil.hasInternetConnection(hostContext)
        if (selectedPosition > 0 && isLoading) {
            profileV5Presenter.getUser(selectedPosition, true)
        } else {
            if (sessionManagerService != null) {
                sessionManagerService!!.fetchByPosition(object : SingleSubscriber<User>() {
                    override fun onSuccess(user: User) {
                        profileV5Presenter.getUser(selectedPosition, true)
                        showUser(user)
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.DEBUG) Timber.e("Not able to get User from cache ==>> " + e.message)
                        profileV5Presenter.getUser(selectedPosition, true)
                    }
                }, selectedPosition)
            }
        }
    }

    /**
     * Wraps downloadFile in a content Uri from the FileProvider authority "<package>.provider" so
     * other apps can read it; null when no file is set.
     */
    private fun getDownloadUri(): Uri? {
        return if (downloadFile == null) {
            null
        } else {
            FileProvider.getUriForFile(hostContext, hostContext.applicationContext.packageName + ".provider", downloadFile!!)
        }
    }

    private fun openInterests() {
        OnBoardingNavigator.openInterestsV2(hostContext, false, "from_profile", false)
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Stops the spinner and clears the loading flags so the next refresh or tab pass starts from a
     * clean state.
     */
    private fun hideRefreshAndReset() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isCurrentUser = false
        isLoading = false
    }

    /**
     * The score is posted on the default EventBus even when it is null.
     */
    private fun postSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
        updateSmartBiteScoreEvent.smartBiteScore = smartBiteScore
        EventBus.getDefault().post(updateSmartBiteScoreEvent)
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * With at least one badge, a new horizontal adapter is built and the title gets the total in
     * brackets when totalCount is above 0; a totalCount of 7 adds " (7)" to the title. With none,
     * isOwnProfile true hides the card, otherwise the unlock message replaces the list.
     */
    private fun setUpBadgeLayout(badges: Badge?) {
        try {
            if (badges?.userBadgesList != null && badges.userBadgesList.size > 0) {
                mTvSkillPassportTitle.visibility = View.VISIBLE
                setViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
                setViewVisibility(mBadgeRecyclerView, View.VISIBLE)
                setViewVisibility(mBadgeViewAll, View.VISIBLE)
                setViewVisibility(mBadgeProgressBar, View.GONE)
                setViewVisibility(mContentEmptyView, View.GONE)
                mBadgeViewAll.text = mStringViewAll
                mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
                mPathwayBadgesText.text = mPathwayBadgesStr + if (badges.totalCount > 0) " (" + badges.totalCount + ")" else ""
                val layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
                mBadgeRecyclerView.layoutManager = layoutManager
                mBadgeRecyclerView.isNestedScrollingEnabled = false
                userBadgeAdapter = UserBadgeCustomAdapter(hostContext, ArrayList(), loggedInUser)
                userBadgeAdapter?.setListener(userBadgeListener)
                userBadgeAdapter?.setBadges(badges.userBadgesList)
                mBadgeRecyclerView.adapter = userBadgeAdapter
            } else {
                if (isOwnProfile) {
                    setViewVisibility(mPathwayBadgeCardView, View.GONE)
                } else {
                    setViewVisibility(mBadgeRecyclerView, View.GONE)
                    setViewVisibility(mBadgeViewAll, View.GONE)
                    setViewVisibility(mBadgeProgressBar, View.GONE)
                    setViewVisibility(mContentEmptyView, View.VISIBLE)
                    mBadgeEmptyTitle.text = mUnlockBadgesTitle
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Error occurred in setUpBadgeLayout ==>> " + e)
        }
    }

    /**
     * Only COLLAPSED shows the toolbar avatar and name, plus the job title when hasJobTitle is
     * true; EXPANDED and IDLE hide all three.
     */
    private fun updateStateVisibility(state: State) {
        if (state == State.COLLAPSED) {
            mIvToolbarUserImage.visibility = View.VISIBLE
            mTvToolbarUserName.visibility = View.VISIBLE
            mTvToolbarUserDesignation.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
        } else {
            mIvToolbarUserImage.visibility = View.GONE
            mTvToolbarUserName.visibility = View.GONE
            mTvToolbarUserDesignation.visibility = View.GONE
        }
    }

    /**
     * A non-null list, even an empty one, shows the label and chips and hides the learning-goals
     * prompt; null hides the topics and, when isOwnProfile is false, shows the empty
     * learning-goals prompt.
     */
    private fun setUpTopics(topics: List<Topic>?, label: String) {
        topics?.let {
            setViewVisibility(mLearningGoalEmptyView, View.GONE)
            setViewVisibility(mTvTopicsLabel, View.VISIBLE)
            setViewVisibility(mRvTopicsList, View.VISIBLE)
            mTvTopicsLabel.text = label
            mRvTopicsList.layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
            val adapter = TopicsChipViewAdapter(hostContext, it)
            mRvTopicsList.adapter = adapter
            adapter.setListener(topicsChipListener)
        } ?: run {
            hideTabViews()
            if (!isOwnProfile) {
                mMyLearningGoalsTextView.text = mStringMyLearningGoals
                setViewVisibility(mLearningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    private fun showNoInternet() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, hostContext, loggedInUser?.organizationId ?: 0)
    }

    /**
     * One loading placeholder is added per config whose type is one of the ten known types, in
     * config order, and only when a user is logged in; unknown or null types are skipped. Loading
     * then starts on the same configs.
     */
    private fun buildContentSections() {
        try {
            val meTabContentLists = ArrayList<MeTabContentList>()
            customTabConfigs?.forEach { customTabConfig ->
                customTabConfig.type?.let {
                    when (it) {
                            "smartbite" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "smartbite", customTabConfig) }
                            "journey" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "journey", customTabConfig) }
                            "completed" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "completed", customTabConfig) }
                            "team_shared" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "team_shared", customTabConfig) }
                            "shared" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "shared", customTabConfig) }
                            "videos" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "videos", customTabConfig) }
                            "pitches" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "pitches", customTabConfig) }
                            "private" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "private", customTabConfig) }
                            "dismissed" -> loggedInUser?.let { addLoadingTab(meTabContentLists, "dismissed", customTabConfig) }
                            "pathways" ->  loggedInUser?.let { addLoadingTab(meTabContentLists, "pathways", customTabConfig) }
                        }
                    }
                }
            profileContentAdapter?.addContentLists(meTabContentLists)
            loadMeTabContent()
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught on showProgressOnSections method ==>> " + e.message)
        }
    }

    /**
     * Swipe-refresh path: resets the flags, reruns setUpViews, then either refetches the selected
     * user or rebuilds the layout, the same branch onActivityCreated takes.
     */
    private fun refreshData(){
        hideRefreshAndReset()
        setUpViews()
        if (isOwnProfile) {
            loadSelectedUser()
        } else {
            setUpLayout()
        }
    }

    /**
     * Card progress is written to the session cache under the logged-in uid, or 0 without one.
     */
    private fun updateCardInCache(card: Card?){
        sessionManagerService?.updateCardProgress(UpdateCardInCacheSubscriber(), card, loggedInUser?.uid ?: 0)

    }

    /**
     * Needs a card with an id and a session service; the id is converted with toInt, so a
     * non-numeric id throws NumberFormatException.
     */
    private fun removeAssignment(card: Card?) {
        if (card != null && card.id != null && sessionManagerService != null) {
            sessionManagerService!!.fetchCourseProgressRange(RemovedAssignmentSubscriber(), card.id.toInt(), loggedInUser?.uid ?: 0)
        }
    }

    private fun updateProfileBasicDetailUi(user: User?) {
        if (user != null) {
            mTvUserName.text = user.name
            mTvToolbarUserName.setTextColor(ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0))
            mTvToolbarUserName.text = user.name
            // The job title is shown in header and toolbar only when the feature check allows it
            // and the profile has a non-blank title; hasJobTitle records the outcome for the
            // collapsed toolbar.
            if (LaunchDarklyManager.isShowUserJob(hostContext, loggedInUser) && user.profile != null && PresentationUtility.isNonBlank(user.profile!!.jobTitle)) {
                setViewVisibility(mTvDesignation, View.VISIBLE)
                mTvDesignation.text = user.profile!!.jobTitle
                setViewVisibility(mTvToolbarUserDesignation, View.VISIBLE)
                mTvToolbarUserDesignation.setTextColor(ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0))
                mTvToolbarUserDesignation.text = user.profile!!.jobTitle
                hasJobTitle = true
            } else {
                setViewVisibility(mTvDesignation, View.GONE)
                setViewVisibility(mTvToolbarUserDesignation, View.GONE)
                hasJobTitle = false
            }
            // A blank or missing bio hides the bio view instead of showing empty text.
            if (PresentationUtility.isNonBlank(user.bio)) {
                setViewVisibility(mTvBio, View.VISIBLE)
                mTvBio.text = user.bio
            } else {
                setViewVisibility(mTvBio, View.GONE)
            }
            val imageUrl = ImageUtil.getUserLargeAvatarUrl(user)
            // When isOwnProfile is false and the incoming avatar URL differs from the stored one,
            // the image fields are copied onto profileUser, the cached user courses are updated,
            // and a UserUpdateEvent is posted. If this fragment receives that event, the second
            // pass finds matching URLs and posts nothing further.
            if (profileUser != null && (ImageUtil.getUserLargeAvatarUrl(profileUser) != imageUrl) && !isOwnProfile) {
                profileUser!!.avatarimages = user.avatarimages
                profileUser!!.photo = user.photo
                profileUser!!.coverimages = user.coverimages
                profileUser!!.picture = user.picture
                if (sessionManagerService != null) {
                    sessionManagerService!!.fetchUserCourses(UpdateProfileBasicDetailSubscriber(), profileUser)
                }
                val userUpdateEvent = UserUpdateEvent()
                userUpdateEvent.user = profileUser
                userUpdateEvent.message = EdDataConstant.editProfileKey
                EventBus.getDefault().post(userUpdateEvent)
            }
            ImageUtil.getInstance().loadImage(hostContext, imageUrl, mIvUserImage, true, loggedInUser)
            ImageUtil.getInstance().loadImage(hostContext, imageUrl, mIvToolbarUserImage, true, loggedInUser)
            // Tapping the header avatar opens the full-size picture of the user passed in, not of
            // profileUser.
            mIvUserImage.setOnClickListener {
                ImageUtil.getInstance().openProfilePicture(hostContext, imageUrl, user.name, user,true, false)
            }
            // Without a cover image both the banner and its blurred copy show the default banner
            // drawable.
            val coverImageUrl = ImageUtil.getUserImageUrl(user)
            if (coverImageUrl != null) {
                ImageUtil.getInstance().loadImage(activity, coverImageUrl, mIvBannerImage, false, loggedInUser)
                ImageUtil.getInstance().loadBlurredImage(activity, coverImageUrl, mIvBannerBlurImage, loggedInUser)
            } else {
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(activity, R.drawable.default_banner_user_image, mIvBannerImage, false)
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(activity, R.drawable.default_banner_user_image, mIvBannerBlurImage, false)
            }
            showFollowersCount(user.followersCount)
            showFollowingCount(user.followingCount)
            // Topics are enabled for isOwnProfile true when the "expertise" stat is on and the
            // organization is not in partner onboarding; for isOwnProfile false when the
            // "interest" stat is on. With no logged-in user they stay enabled.
            var isTabEnabled = false
            val currentUser = loggedInUser
            if (currentUser != null) {
                if (isOwnProfile) {
                    if (CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise") &&
                            !PresentationUtility.isPartnerOnboarding(organization?.hostName, currentUser.organizationId, hostContext)) {
                        isTabEnabled = true
                    } else {
                        hideTabViews()
                    }
                } else {
                    if (!CustomTabConfigUtil.isMeTabStatVisible(organization, "interest")) {
                        hideTabViews()
                    } else {
                        isTabEnabled = true
                    }
                }
            } else {
                // Without a logged-in user the topics are still shown
                isTabEnabled = true
            }
            // For isOwnProfile true, a suspended user or a logged-in user who may disable
            // following has every follow control, both count groups and the bio divider hidden;
            // otherwise the follow button reflects the current state. Expert topics are used here
            // and learning topics in the other branch.
            if (isOwnProfile) {
                setViewVisibility(mTvProfileSuspendedLabel, if (user.isSuspended) View.VISIBLE else View.GONE)

                if (UserPermissionUtil.canDisableUserFollow(loggedInUser) || user.isSuspended) {
                    setViewVisibility(mBtnHeaderFollowUnfollow, View.GONE)
                    setViewVisibility(mIvToolbarFollowUnfollow, View.GONE)
                    setViewVisibility(mIvProfileHeaderFollowing, View.GONE)
                    setViewVisibility(mGroupUserFollower, View.GONE)
                    setViewVisibility(mGroupUserFollowing, View.GONE)
                    setViewVisibility(mBioDivider, View.GONE)
                } else {
                    updateFollowButton()

                }
                if (isTabEnabled) {
                    user.profile?.let { loadTopicsFilter(it.expertTopics) }
                } else {
                    hideTabViews()
                }
            } else {
                if (isTabEnabled) {
                    user.profile?.let { loadTopicsFilter(it.learningTopics) }
                } else {
                    hideTabViews()
                }
            }
            // Starts in IDLE, hiding the toolbar avatar, name and title until onOffsetChanged
            // reports a collapse.
            updateStateVisibility(State.IDLE)
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE through SystemUtil with the denied, grant and cancel texts,
     * tagged with the read-storage request code.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermission(hostContext, activity, "android.permission.READ_EXTERNAL_STORAGE", SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, loggedInUser?.organizationId ?: 0)
    }

    /**
     * A null score leaves the displayed score as it is but is still posted.
     */
    private fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        if (smartBiteScore != null) {
            mTvUserScore.text = smartBiteScore.smartbitesScore.toString()
        }
        postSmartBiteScore(smartBiteScore)
    }

    /**
     * The bio divider is hidden only when the score, follower and following groups are all gone,
     * so it reads visibility set earlier by bindProfileViews.
     */
    private fun setUpViews() {
        mBioDivider.visibility =
            if (mGroupUserScore.visibility == View.GONE && mGroupUserFollower.visibility == View.GONE && mGroupUserFollowing.visibility == View.GONE)
                View.GONE
            else View.VISIBLE

        // Basic details and score are requested for the profile user; nothing is requested while
        // profileUser is null.
        profileUser?.id?.let { profileV5Presenter.getUserBasicDetails(it) }
        profileUser?.let { profileV5Presenter.getSmartBiteScore(it.id, it.uid, isLoading) }

        // Hides the skills passport section when the flag is off and loads the badges, as a UserBadgeEvent does; the organization check below can
        // still set the title visibility independently.
        if (!LaunchDarklyManager.getLaunchDarklyPermission(hostContext, loggedInUser, "isMobileSkillsPassportEnabled")) {
            setViewVisibility(mSkillsPassportContainer, View.GONE)
            loadBadges()
        }
        hideDetailViews()
        // Without an organization neither branch runs and isAccessDenied keeps its earlier value.
        organization?.let {
            if (it.isEnableSkillPassport) {
                isAccessDenied = true
                setUpSkillsPassportLayout()
                loadSkillsPassportData()
            } else {
                isAccessDenied = false
                hideNoDataView()
            }
        }
        // When isOwnProfile is true the title is always shown; otherwise it needs badges or an
        // enabled skills passport.
        if (isOwnProfile) mTvSkillPassportTitle.visibility = View.VISIBLE
        else mTvSkillPassportTitle.visibility = if (hasSkills || isAccessDenied) View.VISIBLE else View.GONE
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0))
        )
        mSwipeRefreshLayout.setOnRefreshListener {
            // Without a connection only the offline state is shown and the spinner stopped
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showNoInternet()
                stopRefreshing()
            } else {
                refreshData()
            }
        }
    }

    private fun showFollowersCount(followersCount: Int?) {
        mTvFollowerCount.text = followersCount.toString()
    }

    private fun showFollowingCount(followingCount: Int?) {
        mTvFollowingCount.text = followingCount.toString()
    }

    /**
     * isLoading follows connectivity and is passed to the credit request; the credit wrapper is
     * shown only when the organization enables the clcOverview section.
     */
    private fun setUpLayout() {
        this.isLoading = SystemUtil.hasInternetConnection(hostContext)
        if (CustomTabConfigUtil.isProfileSectionVisible(organization, "clcOverview")) {
            mClClcHourWrapper.visibility = View.VISIBLE
            profileUser?.let { profileV5Presenter.getUserClcData(it.uid, isLoading) }
        } else {
            mClClcHourWrapper.visibility = View.GONE
        }

        // Before Q the transcript file is prepared in the app's external Downloads folder;
        // failures are logged only once settings have loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                downloadFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadFileName)
                if (!downloadFile!!.exists()) {
                    downloadFile!!.createNewFile()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Error while creating file: {${e.message}}")
            }
        }

        setUpContentAndTabs()

        // The manager section is shown only when the manager dashboard feature is on; the adapter
        // starts empty and fills from showManagerInfo after getManager answers.
        if (LaunchDarklyManager.isManagerDashboardEnabled(hostContext, loggedInUser)) {
            mMyOrgManagerList.layoutManager = WrapContentLinearLayoutManager(hostContext)
            managerListAdapter = hostContext?.let { context ->
                loggedInUser?.let { user -> ManagerListAdapter(context, arrayListOf(), user) }
            }
            mMyOrgManagerList.adapter = managerListAdapter
            managerListAdapter?.setListener(managerListAdapterListener)
            mMyOrgProfileSection.visibility = View.VISIBLE
            profileV5Presenter.getManager()
        } else {
            mMyOrgProfileSection.visibility = View.GONE
        }

    }

    /**
     * Counts and team id are overwritten only by positive values, so a partial user keeps earlier
     * numbers: an incoming followersCount of 0 keeps a stored 12, while 15 replaces it. Profile
     * and cover images are kept when the incoming values are null, but bio is always replaced.
     */
    private fun mergeUser(user: User?) {
        if (null != user) {
            val profileUser = profileUser
            if (null != profileUser) {
                profileUser.followersCount = if (user.followersCount > 0) user.followersCount else profileUser.followersCount
            }
            if (null != profileUser) {
                profileUser.followingCount = if (user.followingCount > 0) user.followingCount else profileUser.followingCount
            }
            if (null != profileUser) {
                profileUser.defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else profileUser.defaultTeamId
            }
            if (null != profileUser) {
                profileUser.profile = if (null != user.profile) user.profile else profileUser.profile
            }
            profileUser?.bio = user.bio
            profileUser?.coverimages = if (null != user.coverimages) user.coverimages else profileUser?.coverimages
            // The header is then redrawn from the incoming user, and the logged-in user is saved
            // back through UserData.
            updateProfileBasicDetailUi(user)
            UserData.getInstance().updateLoggedInUser(sessionManagerService, loggedInUser)
        }
    }

    /**
     * Loads content through the fixed default sections rather than the organization's tab
     * settings.
     */
    private fun loadContent() {
        setDefaultTabs()
    }

    /**
     * Shows the no-content placeholder, with the profile user's name filled into the message when
     * one is known.
     */
    private fun showUserName() {
        setViewVisibility(mIvNoSmartCardPlaceholder, View.VISIBLE)
        setViewVisibility(mTvNoSmartCardLabel, View.VISIBLE)
        mTvNoSmartCardMessage.visibility = View.VISIBLE
        profileUser?.let {
            mTvNoSmartCardMessage.text = String.format(mStringNoSmartCardMessage, it.name)
        }
    }

    private fun createUserClickListener(context: Context, sessionManagerService: SessionManagerService, user: User, cardId: String): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, loggedInUser, "profile_screen_type")
    }

    /**
     * Following: the following background, black text, the header button hidden and the header
     * following icon shown. Not following: the follow background tinted with the organization's
     * primary color, white text and the button shown. The toolbar icon is tinted only with a
     * logged-in user.
     */
    private fun updateFollowButton() {
        profileUser?.let {
            mBtnHeaderFollowUnfollow.background =
                    if (it.following) mDrawableFollowing
                    else DrawableUtil.getTintedDrawable(hostContext, R.drawable.button_follow_background, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
            mBtnHeaderFollowUnfollow.text = if (it.following) mFollowingLabel else mFollowLabel
            mBtnHeaderFollowUnfollow.setTextColor(if (it.following) mBlackColor else mWhiteColor)
            mBtnHeaderFollowUnfollow.visibility = if (it.following) View.GONE else View.VISIBLE
            loggedInUser?.let { user ->
                ActionBarUtil.setTintedImage(hostContext, if (it.following) mDrawableFollowingIcon else mDrawableFollowIcon, mIvToolbarFollowUnfollow, user.organizationId)
            }
            if (it.following) {
                setViewVisibility(mIvProfileHeaderFollowing, View.VISIBLE)
                ActionBarUtil.setTintedImage(hostContext, mDrawableFollowingIcon, mIvProfileHeaderFollowing, loggedInUser?.organizationId ?: 0)
            } else {
                setViewVisibility(mIvProfileHeaderFollowing, View.GONE)
            }
        }
    }

    /**
     * Null cards are not posted; other cards go to the default EventBus with the given state.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Placeholder sections carry only the type, the loading flag and the config's languages; cards
     * are filled in later by showInsightCards.
     */
    private fun addLoadingTab(collectionList: MutableList<MeTabContentList>, type: String, customTabConfig: CustomTabConfig) {
        val meTabContentList = MeTabContentList().apply {
            this.type = type
            this.isLoading = true
            languages = customTabConfig.languages
        }
        collectionList.add(meTabContentList)
    }

    /**
     * Reached through showUser and loadContent; replaces any organization configs with five fixed
     * types in this order: smartbite, pathways, videos, pitches, journey.
     */
    private fun setDefaultTabs() {
        setUpContentList()
        customTabConfigs = ArrayList<CustomTabConfig>().apply {
            add(CustomTabConfig().apply { type = "smartbite" })
            add(CustomTabConfig().apply { type = "pathways" })
            add(CustomTabConfig().apply { type = "videos" })
            add(CustomTabConfig().apply { type = "pitches" })
            add(CustomTabConfig().apply { type = "journey" })
        }
        buildContentSections()
    }

    /**
     * Pre-Q download path: the file in the app's external Downloads folder is created if missing,
     * then the download starts; any failure is logged only once settings have loaded.
     */
    private fun createDownloadFile() {
        try {
            downloadFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadFileName)
            if (!downloadFile!!.exists())
                downloadFile!!.createNewFile()
            startDownload()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Error while creating file: {${e.message}}")
        }
    }

    /**
     * With the skills passport flag on, the summary counts are requested and the add button shows
     * only when the profile belongs to the logged-in user; with it off, the item list is requested
     * instead.
     */
    private fun loadSkillsPassportData() {
        if (LaunchDarklyManager.getLaunchDarklyPermission(hostContext, loggedInUser, "isMobileSkillsPassportEnabled")) {
            profileV5Presenter.getSkillsPassportCredentials(profileUser?.id ?: 0, null, 0, 0)
            if (!EdDataUtility.isSameUser(loggedInUser, profileUser)) {
                mAddSkillsPassport.visibility = View.GONE
            } else {
                mAddSkillsPassport.visibility = View.VISIBLE
            }
            hideNoDataView()
        } else {
            profileV5Presenter.getSkillsPassport(profileUser?.uid ?: 0, profileUser?.id ?: 0, isLoading)
        }
    }

    private fun updateContentCard(cardId: String) {
        profileContentAdapter?.selectCard(cardId)
    }

    /**
     * Topic ids are collected in list order and sent for translation with the endpoint key and
     * language; a null or empty list sends nothing.
     */
    private fun loadTopicsFilter(topics: List<Topic>?) {
        if (isNotNullOrEmpty(topics)) {
            val topicIds = ArrayList<String>()
            for (topic in topics!!)
                topicIds.add(topic.topicId)
            if (!topicIds.isEmpty())
                profileV5Presenter.getTranslatedTopics(pendingAction, pendingMessage, topicIds)
        }
    }

    /**
     * The local hasSkills is true when the adapter reports zero items; then isOwnProfile true
     * hides the section and otherwise the empty card with an add prompt is shown. With items the
     * header shows the count, so 3 items add " (3)" after the certificates title.
     */
    private fun updateSkillsPassportSection() {
        setViewVisibility(mSkillsPassportProgressBar, View.GONE)
        val hasSkills = skillsPassportAdapter?.itemCount == 0
        if (hasSkills) {
            if (isOwnProfile)
                setViewVisibility(mSkillsPassportContainer, View.GONE)
            else {
                setViewVisibility(mSkillsPassportListRV, View.GONE)
                setViewVisibility(mSkillsPassportEmptyViewContainer, View.VISIBLE)
                mSkillsPassportEmptyViewMessage.text = mEmptyCertificatesMessage
                mAddSkills.text = mAddCertificatesStr
                mAddSkills.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId
                        ?: 0)))
                setViewVisibility(mAddSkills, View.VISIBLE)
                setViewVisibility(mSkillsPassportViewAll, View.GONE)
                mSkillsPassportHeaderTitle.text = mCertificatesHeaderStr
            }
        } else {
            mTvSkillPassportTitle.visibility = View.VISIBLE
            mSkillsPassportHeaderTitle.text = "$mCertificatesHeaderStr (${skillsPassportAdapter?.itemCount})"
            setViewVisibility(mSkillsPassportEmptyViewContainer, View.GONE)
            setViewVisibility(mSkillsPassportListRV, View.VISIBLE)
            setViewVisibility(mSkillsPassportViewAll, View.VISIBLE)
        }
    }

    /**
     * The file's absolute path goes to the presenter, which fetches the transcript into it;
     * offline shows the no-internet bar, and a null file shows the error message.
     */
    fun startDownload() {
        downloadFile?.let {
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showNoInternet()
            } else {
                profileV5Presenter.getUserTranscript(it.absolutePath)
                SnackBarUtil.showHtmlSnackBar(hostContext, mCoordinatorLayout, mStringDownloadingStarted)
            }
        } ?: showErrorMessage(mStringSomethingWentWrong)

    }

    /**
     * Download path on Q and later, reached from onActivityResult after the folder picker returns
     * OK and from checkStoragePermission; a null downloadFile shows the error message, and
     * exceptions are logged only once settings have loaded.
     */
    fun downloadTranscript() {
        try {
            downloadFile?.let {
                // With no connection the download is not attempted and the no-internet message is
                // shown instead; the presenter is called only on the true branch.
                when (SystemUtil.hasInternetConnection(hostContext)) {
                    false -> showNoInternet()
                    true -> {

                        profileV5Presenter.getUserTranscript(it.absolutePath)
                        SnackBarUtil.showHtmlSnackBar(
                            hostContext,
                            mCoordinatorLayout,
                            mStringDownloadingStarted
                        )
                    }
                }
            } ?: showMessage(mStringSomethingWentWrong)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadTranscriptForQ ==>> %s", e.message)
        }
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showLoading() {
        showMessage(mStringSomethingWentWrong)
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
    }

    override fun hideLoading() {
        when (SystemUtil.hasInternetConnection(hostContext)) {
            false -> showMessage(mPleaseCheckYourInternetConnectionAndTryAgain)
            true -> showMessage(mUnableDownloadTranscript)
        }
    }

    override fun showDeleteMessage(deleteMessage: String) {
        showMessage(deleteMessage)
    }

    override fun onRefreshComplete() {
        showMessage(mStringSomethingWentWrongPleaseTryAgain)
    }

    fun markCardAsComplete(
        card: Card?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        markAsCompletePresenter.markIncomplete(card, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * The fetched user becomes profileUser before setUpViews and loadContent run, so both read the
     * new user.
     */
    override fun showUser(user: User?) {
        profileUser = user
        setUpViews()
        loadContent()
        // Report to CleverTap only when the shown user is not the logged-in user
        if (user?.id != loggedInUser?.id) {
            CleverTapUtil.trackUserProfile(user, false)
        }
    }

    /**
     * Read-only aliases for bound views, used by showSkillsPassportCredential.
     */
    val skillCardContainerView get() = mSkillCardContainerView

    val certificateCardContainerView get() = mCertificateCardContainerView

    val tvSkillAddLabel get() = mTvSkillAddLabel

    val tvSkillCount get() = mTvSkillCount

    val tvBadgeAddLabel get() = mTvBadgeAddLabel

    val tvBadgeCount get() = mTvBadgeCount

    val tvCertificateAddLabel get() = mTvCertificateAddLabel

    val tvCertificateCount get() = mTvCertificateCount

    val tvAssessmentCount get() = mTvAssessmentCount


    /**
     * A null model or one with all four totals at 0 or below shows the empty view; the
     * isInitialized checks cover views that are not bound yet. Otherwise each card shows its count
     * when positive or its add label when not, and cards with nothing to show are hidden whenever
     * selectedPosition is positive.
     */
    override fun showSkillsPassportCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        if (skillsPassportCredentialItem == null ||
            (skillsPassportCredentialItem.totalSkills <= 0 && skillsPassportCredentialItem.totalBadges <= 0 &&
                    skillsPassportCredentialItem.totalCertifications <= 0 && skillsPassportCredentialItem.totalAssessments <= 0)) {
            if (this::mSkillPassportEmptyView.isInitialized) {
                mSkillPassportEmptyView.visibility = View.VISIBLE
            }
            if (this::mSkillPassportContainer.isInitialized) {
                mSkillPassportContainer.visibility = View.GONE
            }
        } else {
            mSkillPassportEmptyView.visibility = View.GONE
            mSkillPassportContainer.visibility = View.VISIBLE
            // The model is stored only when something is shown, so the click handlers fall back to
            // the add screens after an empty result.
            skillsPassportCredential = skillsPassportCredentialItem

            if (skillsPassportCredentialItem.totalSkills > 0) {
                tvSkillAddLabel.visibility = View.GONE
                tvSkillCount.visibility = View.VISIBLE
                tvSkillCount.text = skillsPassportCredentialItem.totalSkills.toString()
                skillCardContainerView.visibility = View.VISIBLE
            } else {
                skillCardContainerView.visibility = View.VISIBLE
                tvSkillAddLabel.visibility = View.VISIBLE
                tvSkillCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    skillCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalBadges > 0) {
                tvBadgeCount.visibility = View.VISIBLE
                tvBadgeCount.text = skillsPassportCredentialItem.totalBadges.toString()
                tvBadgeAddLabel.visibility = View.GONE
                mBadgeCardContainerView.visibility = View.VISIBLE
            } else {
                mBadgeCardContainerView.visibility = View.VISIBLE
                tvBadgeAddLabel.visibility =  View.VISIBLE
                tvBadgeCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    mBadgeCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalCertifications > 0) {
                tvCertificateCount.visibility = View.VISIBLE
                tvCertificateCount.text = skillsPassportCredentialItem.totalCertifications.toString()
                tvCertificateAddLabel.visibility = View.GONE
                certificateCardContainerView.visibility = View.VISIBLE
            } else {
                certificateCardContainerView.visibility = View.VISIBLE
                tvCertificateAddLabel.visibility = View.VISIBLE
                tvCertificateCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    certificateCardContainerView.visibility = View.GONE
                }
            }

            if (skillsPassportCredentialItem.totalAssessments > 0) {
                tvAssessmentCount.visibility = View.VISIBLE
                tvAssessmentCount.text = skillsPassportCredentialItem.totalAssessments.toString()
                mTvAssessmentAddLabel.visibility = View.GONE
                mAssessmentCardContainerView.visibility = View.VISIBLE
            } else {
                mAssessmentCardContainerView.visibility = View.VISIBLE
                mTvAssessmentAddLabel.visibility = View.VISIBLE
                tvAssessmentCount.visibility = View.GONE
                if (selectedPosition > 0) {
                    mAssessmentCardContainerView.visibility = View.GONE
                }
            }

        }
    }

    /**
     * While isLoading is true old items are cleared first; a null or empty list adds nothing, but
     * the section is still re-evaluated.
     */
    override fun showSkillsPassportItems(skillsPassportItem: List<SkillsPassportItem>?) {
        if (isLoading) {
            skillsPassportAdapter?.clearItems()
        }
        if (!skillsPassportItem.isNullOrEmpty()) {
            skillsPassportAdapter?.setItems(skillsPassportItem)
        }
        updateSkillsPassportSection()
    }

    override fun showBadgeDetails(badge: Badge?) {
        setUpBadgeLayout(badge)
    }

    /**
     * Before Q the PDF is read from the cache copy through the FileProvider; on Q and later
     * READ_EXTERNAL_STORAGE must be granted first, otherwise it is requested and nothing opens.
     * Having no PDF viewer shows a message instead of crashing, and other failures are logged only
     * once settings have loaded.
     */
    fun openTranscript() {
        try {
            currentFilter = "open"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val path =
                    File(activity?.cacheDir!!, filesDirectoryName)
                val file = File(path, downloadFileName)
                val uri = FileProvider.getUriForFile(
                    hostContext, hostContext.applicationContext
                        .packageName + ".provider", file
                )
                if (uri != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri, "application/pdf")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)

                    try {
                    startActivity(Intent.createChooser(intent, mStringTranscriptOpenWith))
                    } catch (exception: Exception) {
                        showMessage(mStringNoPDFSupportApp)
                    }
                }
            }
            else {
                if (ContextCompat.checkSelfPermission(
                        hostContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(getDownloadUri(), "application/pdf")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        context?.startActivity(
                            Intent.createChooser(
                                intent,
                                mStringTranscriptOpenWith
                            )
                        )
                    } catch (exception: Exception) {
                        showMessage(mStringNoPDFSupportApp)
                    }
                }
            }
        }
        catch(exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in openTranscript : ${exception.message}")
        }
    }

    /**
     * Same two paths as openTranscript but with ACTION_SEND and the file Uri attached as
     * EXTRA_STREAM; a missing storage permission on Q and later only triggers the request.
     */
    fun shareTranscript() {
        currentFilter = "share"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val path =
                File(activity?.cacheDir!!, filesDirectoryName)
            val file = File(path, downloadFileName)
            val uri = FileProvider.getUriForFile(
                hostContext, hostContext.applicationContext
                    .packageName + ".provider", file
            )
            if (uri != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/pdf")
                intent.putExtra(Intent.EXTRA_STREAM, uri)

                startActivity(Intent.createChooser(intent, mStringShareWith))
            }
        }
        else {
            if (ContextCompat.checkSelfPermission(
                    hostContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.setDataAndType(getDownloadUri(), "application/pdf")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, getDownloadUri())
                startActivity(Intent.createChooser(intent, mStringShareWith))
            }
        }
    }

    /**
     * Before Q the transcript stream is copied into the cache folder under downloadFileName,
     * stopping when read returns 0 or less, and both streams are closed even on failure; the
     * options sheet then reopens. From Q on the copy goes through saveTranscriptToDownloads.
     */
    override fun showProfilePicture(inputStream: InputStream?) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (inputStream != null) {
                    val path =
                        File(activity?.cacheDir!!, filesDirectoryName)
                    path.mkdirs()
                    val file = path.toString() + "/" + downloadFileName
                    val outputStream: OutputStream = FileOutputStream(file)
                    try {
                        val data = ByteArray(1024)
                        while (true) {
                            val count = inputStream.read(data)
                            if (count <= 0) {
                                break
                            }
                            outputStream.write(data, 0, count)
                        }
                        outputStream.flush()
                    } finally {
                        outputStream.close()
                        inputStream.close()
                    }
                    profileOptionsDialog =
                        ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, true)
                    profileOptionsDialog?.show()
                }
            } else {
                saveTranscriptToDownloads(inputStream)
            }
        } catch(exception: Exception) {
            // Any failure while copying is only logged, and only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onSuccessGetUserTranscriptForQ ==>> %s", exception.message)
        }
    }

    /**
     * Promotes or unpromotes the card; the result comes back through showPromotedCard.
     */
    fun submitCardRequest(card: Card, isPromoteRequest: Boolean) {
        profileV5Presenter.promoteCard(card, isPromoteRequest)
    }

    internal val profileV5Presenter get() = mProfileV5Presenter

    @JvmField
    @BindString(R.string.shared_by_label)
    var labelByOrganisation: String? = null

    /**
     * Lazy, so the expertise label is built once on first use from the activity and organization
     * at that moment.
     */
    val stringSkills: String by lazy {
        PresentationUtility.getExpertiseLabel(
            activity, organization, getString(R.string.skills)
        )
    }

    /**
     * Lazy and read through activity!!, so its first use must happen while the fragment is
     * attached.
     */
    val stringTargetClc: String by lazy {
        activity!!.getString(R.string.profile_text_target_clc_hours)
    }

    val cardLearningGoals get() = mCardLearningGoals

    val oopsLabel: String by lazy {
        getString(R.string.oops_klevar)
    }

    val tvLearningGoalTarget get() = mTvLearningGoalTarget

    val tvSeekBarThumbLabel get() = mTvSeekBarThumbLabel

    val contentNotExitsMsg: String by lazy {
        activity!!.getString(R.string.content_no_more_exitst_msg)
    }

    val seekBarClcHours get() = mSeekBarClcHours

    val shareBadgePresenter get() = mShareBadgePresenter

    /**
     * Passing null makes setUpTopics hide the topic chips and, when isOwnProfile is false, show
     * the empty learning-goals prompt.
     */
    fun onGetSkillsFailed(error: Throwable) {
        setUpTopics(null, stringSkills)
    }

    fun onAssignmentsFailed(errorCode: Int) {}

    fun fetchCardResult(cardId: String): Single<ResponseResult>? {
        return profileV5Presenter.publishPathway(cardId)
    }

    /**
     * The target file goes in the public Downloads folder, then a folder picker is launched with
     * read and persistable grants; request code 6 ties its result to onActivityResult.
     */
    fun requestAndroidQPermission() {
        try {
            val externalStoragePublicDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadFile = File(externalStoragePublicDirectory, downloadFileName)
            val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            startActivityForResult(intent, 6)
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in requestAndroidQPermission ==>> %s", e.message)
            }
        }
    }

    /**
     * Only request code 6 with RESULT_OK continues the download; a cancelled picker does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            downloadTranscript()
        }
    }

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

    fun onPrivateCardFailed(errorCode: Int) {}

    /**
     * When isOwnProfile is true the profile's expert topics get translated labels under the skills
     * label; otherwise the translated topics are used directly under the organization's interest
     * label.
     */
    override fun showTopics(topics: List<Topic>?) {

        val topicList: List<Topic>?
        val label: String

        if (isOwnProfile) {
            topicList = PresentationUtility.applyTopicLabels(profileUser?.profile?.expertTopics, topics)
            label = stringSkills

        } else {
            topicList = topics as MutableList<Topic>?

            label = PresentationUtility.getCustomInterestLabel(hostContext, organization, mStringMyLearningGoals)
        }

        setUpTopics(topicList, label)
    }

    fun onPortalFailed() {

        showMessage(getString(R.string.ERROR_LOADING_PORTAL))
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        updateSmartBiteScore(smartBiteScore)
    }

    /**
     * Card URLs are resolved first. A non-empty result fills the section of that type; an empty
     * one, with isOwnProfile true, removes that section and shows the placeholder when no sections
     * remain. The update call runs in both cases.
     */
    override fun showInsightCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?) {
        val meTabContentList = MeTabContentList()
        meTabContentList.type = insightType
        meTabContentList.languages = customTabConfig?.languages
        val resolvedCardIds = PresentationUtility.resolveCardListUrls(hostContext, cardList, loggedInUser)

        if (resolvedCardIds?.isNotEmpty() == true) {
            meTabContentList.cardList = resolvedCardIds

        } else {
            if (isOwnProfile) {

                profileContentAdapter?.removeListByType(insightType)
                if ((profileContentAdapter?.contentLists?.isEmpty() == true)) {
                    showUserName()
                }
            }
        }
        profileContentAdapter?.updateContentList(meTabContentList)
    }

    fun onInsightFailed() {}

    /**
     * Profile details from the presenter are merged into profileUser rather than replacing it.
     */
    override fun showUserProfile(user: User?) {
        mergeUser(user)
    }

    fun showClcApiFailed() {}

    override fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?) {
        showInsightCards(insight?.cardList, insightType, customTabConfig)
    }

    override fun showNoData() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Progress is score minutes over the target hours times 60, as a percentage: a score of 90
     * against a target of 3 gives 90 / 180 * 100 = 50, and negative results become 0. The label
     * splits the score into hours and minutes, so 125 reads "2 <hour> 5 <minute>" and 0 reads "0
     * <hour>". A null value hides the whole card.
     */
    override fun showContinuousLearningCredits(clc: ContinuousLearningCredits?) {
        if (clc == null) {
            setViewVisibility(cardLearningGoals, View.GONE)
        } else {
            seekBarClcHours.max = 100
            var seekProgress = clc.score / (clc.targetScore.toDouble() * 60) * 100
            seekProgress = if (seekProgress > 0) seekProgress else 0.0
            seekBarClcHours.progress = seekProgress.roundToInt()
            seekBarClcHours.isEnabled = false

            val hours = if (clc.score > 0) clc.score / 60 else 0
            val mins = if (clc.score > 0) clc.score % 60 else 0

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
            tvLearningGoalTarget.text = String.format(stringTargetClc, clc.targetScore)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
        }
    }

    /**
     * The dialog listener is created per call and captures userBadges and isFromPathway.
     * Submitting text shares the badge through the presenter and, when the profile user has an
     * organization home page, also through PresentationUtility. Selecting a card opens it only
     * when isFromPathway is true; otherwise a content-missing alert appears.
     */
    override fun showUserBadges(userBadges: UserBadges, isFromPathway: Boolean) {

        val userBadgeCustomDialogListener = object : UserBadgeCustomDialogListener {

            private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
                dialogInterface.dismiss()
            }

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
        DialogBuilderUtil.populateUserBadgeDialog(hostContext, userBadges, userBadgeCustomDialogListener, profileUser, loggedInUser, organization?.id
                ?: 0, organization?.isShareBadgesOnLinkedIn ?: false)
    }

    override fun showError3(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    var selectedText: String? = null

    /**
     * A manager with a positive id replaces the list with the manager followed by the logged-in
     * user; no manager or a non-positive id shows the empty image instead.
     */
    override fun showManagerInfo(managerModel: ManagerModel?) {
        managerModel?.manager?.let {
            if (it.id > 0) {
                managerListAdapter?.clearUsers()
                managerListAdapter?.addUser(it)
                loggedInUser?.let { user ->
                    managerListAdapter?.addUser(user)
                }
                mMyOrgManagerList.visibility = View.VISIBLE
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            } else {
                mMyOrgManagerList.visibility = View.GONE
                mMyOrganizationProfileEmptyImage.visibility = View.VISIBLE
            }
        } ?: run {
            mMyOrgManagerList.visibility = View.GONE
            mMyOrganizationProfileEmptyImage.visibility = View.VISIBLE
        }
    }

    /**
     * Injection must run first, since every presenter call below needs it. The topic endpoint key
     * and language are loaded before any topic request, and icons are tinted before
     * bindProfileViews sets the initial state. isOwnProfile true fetches the selected user, which
     * later triggers setUpViews through showUser.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ProfileV5Component::class.java).inject(this)
        profileV5Presenter.attachView(this)
        mAssignmentPresenter.attachView(this)

        mAppBarLayout.addOnOffsetChangedListener(this)
        pendingAction = EdDomainUtility.loadAssetProperties(
                hostContext,
                EdDomainUtility.getServicesFileName(hostContext)
        )
                .getProperty("taxonomy.topic.endpoint.key")
        pendingMessage = TranslationUtil.getLanguage(hostContext)
        applyIconTint()
        bindProfileViews()

        if (isOwnProfile) {
            loadSelectedUser()
        } else {
            setUpViews()
            setUpLayout()
        }
    }

    /**
     * Opens the full badge list for the profile user.
     */
    @OnClick(R.id.badge_view_all)
    fun onBadgeViewAllClick() {
        BaseNavigator.openPathwayBadges(hostContext, profileUser)
    }

    @OnClick(R.id.add_skills_passport)
    fun onClickAddSkillsPassport() {
        addSkillsPassportDialog = AddSkillsPassportBottomSheetDialog(hostContext, mSkillsPassportBottomSheetListener)
        addSkillsPassportDialog?.show()
    }

    /**
     * With a stored model whose list has items, the assessment list opens for profileUser!!.id,
     * which must be set. An empty list opens the add screen, and a null model or null list also
     * reaches the add screen through the elvis operator.
     */
    @OnClick(R.id.assessment_card_container)
    fun onClickAssessmentCardContainer() {
        skillsPassportCredential?.let { model ->
            model.assessments?.let { assessments ->
                if (assessments.size > 0) {
                    ProfileNavigator.openAssessmentList(
                            hostContext,
                            profileUser!!.id,
                            assessments.size,
                            EdDataUtility.isSameUser(
                                    loggedInUser, profileUser)
                    )
                } else {
                    ProfileNavigator.openAddAssessment(hostContext, null)
                }
            }
        } ?: ProfileNavigator.openAddAssessment(hostContext, null)
    }

    /**
     * Back navigation goes to the host activity, and only when hostContext is an Activity.
     */
    @OnClick(R.id.tv_toolbar_title, R.id.iv_header_back)
    fun onClickBackArrow() {
        (hostContext as? Activity)?.onBackPressed()
    }

    /**
     * Same choice as the assessment card, using the badge list and the add-badge screen.
     */
    @OnClick(R.id.badge_card_container)
    fun onClickBadgeCardContainer() {
        skillsPassportCredential?.let { model ->
            model.badges?.let { badges ->
                if (badges.size > 0) {
                    ProfileNavigator.openBadgeList(
                            hostContext,
                            profileUser!!.id,
                            badges.size,
                            EdDataUtility.isSameUser(
                                    loggedInUser, profileUser)
                    )
                } else {
                    ProfileNavigator.openAddBadge(hostContext, null)
                }
            }
        } ?: ProfileNavigator.openAddBadge(hostContext, null)
    }

    /**
     * Same choice as the assessment card, using the certificate list and the add-certificate
     * screen.
     */
    @OnClick(R.id.certificate_card_container)
    fun onClickCertificateCardContainer() {
        skillsPassportCredential?.let { model ->
            model.certifications?.let { certifications ->
                if (certifications.size > 0) {
                    ProfileNavigator.openCertificateList(
                            hostContext,
                            profileUser!!.id,
                            certifications.size,
                            EdDataUtility.isSameUser(
                                    loggedInUser, profileUser)
                    )
                } else {
                    ProfileNavigator.openAddCertificate(hostContext, null)
                }
            }
        } ?: ProfileNavigator.openAddCertificate(hostContext, null)
    }

    @OnClick(R.id.tv_edit_skills_passport)
    fun onClickEditSkillsPassport() {
        ProfileNavigator.openAddAndUpdateSkillsPassportActivity(hostContext, null)
    }

    /**
     * The followers list opens only when isOwnProfile is false.
     */
    @OnClick(R.id.tv_profileV5Header_labelFollowers, R.id.tv_profileV5Header_followerCount)
    fun onClickFollowerCount() {
        if (!isOwnProfile) {
            BaseNavigator.openPeople(hostContext, EdDataConstant.peopleFollowersKey, 0)
        }
    }

    @OnClick(R.id.tv_profileV5Header_labelFollowing, R.id.tv_profileV5Header_followingCount)
    fun onClickFollowingCount() {
        if (!isOwnProfile) {
            BaseNavigator.openPeople(hostContext, EdDataConstant.peopleFollowingKey, 0)
        }
    }

    /**
     * Same choice as the assessment card, using the skills list and the add-skills screen.
     */
    @OnClick(R.id.skill_card_container)
    fun onClickSkillsCardContainer() {
        skillsPassportCredential?.let { model ->
            model.skills?.let { skills ->
                if (skills.size > 0) {
                    ProfileNavigator.openSkillsList(
                            hostContext,
                            profileUser!!.id,
                            skills.size,
                            EdDataUtility.isSameUser(
                                    loggedInUser, profileUser)
                    )
                } else {
                    ProfileNavigator.openAddSkills(hostContext, null)
                }
            }
        } ?: ProfileNavigator.openAddSkills(hostContext, null)
    }

    /**
     * Opens the profile options sheet with its third argument false; after a transcript is saved
     * the same sheet is shown with true.
     */
    @OnClick(R.id.tb_profileV5Toolbar_threeDotMenu)
    fun onClickThreeDotMenu() {
        profileOptionsDialog = ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, false)
        profileOptionsDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity as Context throws when the fragment has no activity, so this is the first point
        // where hostContext is usable.
        hostContext = activity as Context

        // Without a ProfileV5Listener host nothing is read, leaving isOwnProfile false and
        // profileUser null.
        if (hostContext is ProfileV5Listener) {
            listener = hostContext as ProfileV5Listener?
            listener?.let {
                selectedPosition = it.getSelectedTabPosition()
                loggedInUser = it.user
                organization = it.organization
                sessionManagerService = it.getSessionManagerService()
            }

            // Set when the requested user id differs from the logged-in user (or no user is known)
            isOwnProfile =
                    if (selectedPosition > 0 && loggedInUser?.let { selectedPosition != it.id } ?: true) {
                        true
                    } else {
                        false
                    }
            // With selectedPosition 42 and a logged-in id of 7, isOwnProfile is true and the user
            // is fetched later; with 7 or with 0 it is false, and the logged-in user is shown and
            // tracked right away.
            if (!isOwnProfile) {
                profileUser = loggedInUser
                CleverTapUtil.trackProfileView(profileUser, true)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Views are bound here, so every bound view, string and drawable becomes usable only after
        // this point.
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        unbinder = ButterKnife.bind(this, view)

        // The toolbar and header color are set up only with a logged-in user, using that user's
        // organization colors.
        loggedInUser?.let {
            ActionBarUtil.setupBackToolbar(
                    hostContext, mToolbar, null, false, true, null, it.organizationId
            )

            mViewHeaderToolbar.setBackgroundColor(
                    Color.parseColor(
                            PresentationUtility.getOrgHeaderColorPref(context, it.organizationId)
                    )
            )

        }
        return view
    }

    /**
     * Presenters are stopped, the bus unregistered and view bindings released; late callbacks
     * after this would touch unbound views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAssignmentPresenter.stop()
        profileV5Presenter.unsubscribe()
        mShareBadgePresenter.dispose()
        mEventBus.unregister(this)
        CustomSnackBarUtil.cancelHide()
        unbinder?.unbind()
    }

    private var isDataLoaded: Boolean = false

    /**
     * Runs only when isOwnProfile is false, when the profile is the logged-in user; both users
     * take the new following count and the header is redrawn. mergeUser receives profileUser
     * itself, so a positive count stays as set.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isOwnProfile) {

                // update for profileUser
                if (profileUser != null)
                    profileUser?.followingCount = event.followingCount


                //update for loggedInUser
                if (loggedInUser != null)
                    loggedInUser?.followingCount = event.followingCount


                mergeUser(profileUser)
                showFollowingCount(event.followingCount)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.message)
        }
    }

    /**
     * All three follow controls share the same handler.
     */
    @OnClick(R.id.ly_profileV5Header_followUnfollow, R.id.ivToolbar_profileV5Header_followUnfollow, R.id.btn_profileV5Header_followUnfollow)
    fun onFollowUnFollowClick() {
        handleFollowClick()
    }

    @OnClick(R.id.tv_profileV5Fragment_learningGoalEmptyPrompt)
    fun onLearningGoalEmptyViewClick() {
        openInterests()
    }

    /**
     * Swipe refresh works only when the app bar is fully expanded. With a totalScrollRange of 300,
     * an offset of 0 is EXPANDED, -300 COLLAPSED and -150 IDLE; the toolbar views change only on a
     * state change.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        mSwipeRefreshLayout.isEnabled = verticalOffset == 0 //disable refresh if app bar is expanding or collapsing
        appBarLayout?.let { appBar ->
            if (verticalOffset == 0) {
                if (appBarState != State.EXPANDED) {
                    updateStateVisibility(State.EXPANDED)
                }
                appBarState = State.EXPANDED
            } else if (Math.abs(verticalOffset) >= appBar.totalScrollRange) {
                if (appBarState != State.COLLAPSED) {
                    updateStateVisibility(State.COLLAPSED)
                }
                appBarState = State.COLLAPSED
            } else {
                if (appBarState != State.IDLE) {
                    updateStateVisibility(State.IDLE)
                }
                appBarState = State.IDLE
            }
        }
    }

    @OnClick(R.id.skills_passport_view_all)
    fun onSkillsPassportViewAllClick() {
        profileUser?.let { user ->
            ProfileNavigator.openSkillsPassportActivity(hostContext, user.id)
        }
    }

    /**
     * onStart runs on each return to the screen, so registration is checked first; the subscriber
     * is registered with priority 10.
     */
    override fun onStart() {
        super.onStart()
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this))
            mEventBus.register(this, 10)
    }

    /**
     * Opens the add-manager screen, as the manager list does for the logged-in user's own entry.
     */
    @OnClick(2131362697)
    fun redirectToMyOrganizationScreen() {
        BaseNavigator.openAddManager(hostContext)
    }

    /**
     * Other screens learn of the dismissed assignment through an UpdateCardEvent on the default
     * EventBus.
     */
    override fun showCardDismissed(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        cardUpdateEvent.card = card
        EventBus.getDefault().post(cardUpdateEvent)
    }

    /**
     * isOfficial is set before the event is posted, so receivers see the new state.
     */
    override fun showPromotedCard(card: Card, isPromoted: Boolean) {
        card.isOfficial = isPromoted
        postCardUpdateEvent(card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isPromoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    fun updateCardBookmark(card: Card, isBookmark: Boolean): Single<*>? {
        return profileV5Presenter.toggleBookmark(card.id, "Card", isBookmark)
    }

    /**
     * Before Q the read permission is requested when missing, otherwise the file is created and
     * the download started; on Q and later it goes straight to downloadTranscript.
     */
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestStoragePermission()
            else
                createDownloadFile()
        } else
            downloadTranscript()

    }

    /**
     * Re-enables the follow controls, flips following and moves the follower count by one: 12
     * followers with following turning true become 13. The new state is then shown, posted and
     * tracked.
     */
    override fun showRetry() {
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
        profileUser?.let { user ->
            user.following = !user.following
            if (user.following)
                user.followersCount++
            else
                user.followersCount--
            showFollowersCount(user.followersCount)
            updateFollowButton()

            val event = FollowUnFollowUserEvent()
            event.user = user
            EventBus.getDefault().post(event)
            CleverTapUtil.trackFollowUser(user, user.following)
        }
    }


    /**
     * Deletion needs a logged-in user; the message is passed on for the presenter to show.
     */
    fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
        loggedInUser?.run {
            mProfileV5Presenter.deleteCard(card.id, this.uid, false, deletedSuccessfulMessage)
        }
    }



    /**
     * A getter, so each read builds a new name of the form "profile_transcript_<millis>.pdf"; the
     * download option stores one read in downloadFileName.
     */
    val transcriptFileName: String
        get() = "profile_transcript_${DateTimeUtil.currentTimeMillisSafe()}.pdf"


    fun assignCard(card: Card) {
        mAssignmentPresenter.dismissAssignment(card, loggedInUser?.uid ?: 0, hostContext)
    }


    //------------------------------Event Bus For Component -----------------------


    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        // Scrolls the content list to the top when the event names the "me" tab, compared
        // case-insensitively.
        try {
            event?.let {
                if ("me".equals(event.tabName, true)) {
                    mRvHorizontalCarousel.scrollToPosition(0)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while show top of me tab event ==>> ${e.message}")
        }

    }

    /**
     * Only insight-type deletions touch this screen; the card is passed to the adapter's
     * selectCard.
     */
    fun onEventMainThread(event : SmartBiteDeleteEvent) {
        event.run {
            if (cardType?.equals(EdDataConstant.insightKey, true) == true) {
                updateContentCard(cardId)
            }
        }
    }

    /**
     * Selects the card within the given carousel; ignored before the adapter exists.
     */
    fun onEventMainThread(event: UpdateCompletedCardCarousel?) {
        event?.let {
            profileContentAdapter?.selectCardInList(it.cardId, it.carouselId)
        }
    }

    /**
     * Updates the card in the content list and the cache, but only once the adapter exists.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let {
            profileContentAdapter?.let { contentListAdapter ->

                contentListAdapter.updateCard(it)
                updateCardInCache(it)
            }
        }
    }

    /**
     * Every section is scanned: a card whose id matches mediaId takes the event's media state, and
     * one matching cardId is set to ENDED, both compared case-insensitively. Only the last match
     * of each kind is refreshed, the ended card first.
     */
    fun onEventMainThread(event: MediaCardEvent?) {

        event?.let {
            try {
                if (profileContentAdapter != null)
                    profileContentAdapter!!.contentLists?.let { contentList ->
                        if (contentList.isNotEmpty()) {
                            var editedCardPlaying: Card? = null
                            var editedCardEnded: Card? = null
                            contentList.forEach { meTabContentList ->
                                if (meTabContentList?.cardList?.isNotEmpty() == true) {
                                    meTabContentList.cardList.forEach { item ->
                                        if (item != null) {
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

    /**
     * A curator edit with status 2 shows an alert only. A self-assign with dismiss permission and
     * status 2 shows the action message, reloads dismissed content and removes the assignment.
     * Assign or share with selected reports builds a count message, and any other action with
     * status 2 or 1 uses the success or failure message.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any?>?) {
        var cardActionSuccessMessage: String? = null

        if (cardActionDataEvent != null) {
            val action = cardActionDataEvent.action
            val status = cardActionDataEvent.status

            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(action, true) && 2 == status) {
                DialogBuilderUtil.showAlertDialog(
                    hostContext,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk, null,
                    { dialog: DialogInterface?, _: Int -> dialog?.dismiss() },
                    null, true, organization?.id ?: 0
                )
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(
                    action,
                    true
                ) && UserPermissionUtil.hasDismissAssignmentPermission(loggedInUser)
            ) {
                if (2 == status) {
                    cardActionSuccessMessage =
                        AdapterItemCommonMethod.getActionMessage(hostContext, action, true)
                    loadDismissedContent()
                    removeAssignment(cardActionDataEvent.card)
                }
            } else if ((cardActionDataEvent.selectedReports?.size ?: 0) > 0 && ("card_action_type_assign".equals(
                    action,
                    true
                )
                        || "card_action_type_share".equals(action, true))
            ) {

                // One selected report shows that report's name; three show "3 <other>".
                val selectedCount =
                    if ((cardActionDataEvent.selectedReports?.size == 1)) cardActionDataEvent.selectedReports?.get(
                        0
                    ) else
                        "${(cardActionDataEvent.selectedReports?.size)} $mOtherString"
                cardActionSuccessMessage =
                    String.format(if ("card_action_type_assign".equals(action, true)) mAssignedCardSuccessMessage else mSharedCardSuccessMessage,
                            cardActionDataEvent.cardLabel, selectedCount)

            } else if (2 == status) {
                cardActionSuccessMessage =
                    AdapterItemCommonMethod.getActionMessage(hostContext, action, true)
            } else if (1 == status) {
                cardActionSuccessMessage =
                    AdapterItemCommonMethod.getActionMessage(hostContext, action, false)
            }

            // A non-empty message computed by the branches above is shown in the snackbar.
            if (isNotEmptyString(cardActionSuccessMessage)) {
                val message = cardActionSuccessMessage.orEmpty()

                CustomSnackBarUtil
                    .showSnackBar(
                    message,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                        hostContext, listener?.getRootLayout()
                    )
            }
        }
    }

    /**
     * Only edit-profile updates with a user redraw the header, the authors in the content list and
     * the matching manager entry.
     */
    fun onEventMainThread(event: UserUpdateEvent?) {
        event?.user?.let { user ->
            if (EdDataConstant.editProfileKey.equals(
                    event.message,
                    true
                )
            ) {
                updateProfileBasicDetailUi(event.user)
                profileContentAdapter?.updateAuthor(user)
                managerListAdapter?.replaceUserItem(event.user)
            }
        }
    }

    /**
     * Only edit-profile updates with a user redraw the header.
     */
    fun onEventMainThread(event: UserUpdateInterestsEvent?) {
        event?.let {
            if (it.message.equals(EdDataConstant.editProfileKey, true)) {
                it.user?.let { user ->
                    updateProfileBasicDetailUi(user)
                }
            }
        }
    }

    /**
     * Badges reload only when the event is enabled and the skills passport flag is off, the same
     * rule setUpViews follows.
     */
    fun onEventMainThread(event: UserBadgeEvent?) {
        try {
            if (event?.enabled == true && !LaunchDarklyManager.getLaunchDarklyPermission(
                    hostContext,
                    loggedInUser,
                    "isMobileSkillsPassportEnabled")
            ) {
                loadBadges()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating User Badge in UI ==>> ${e.message}")
        }
    }

    /**
     * Items with a positive id are added or replaced in the adapter, and the section is then
     * re-evaluated.
     */
    fun onEventMainThread(addUpdateSkillEvent: AddUpdateSkillEvent?) {
        addUpdateSkillEvent?.let {
            it.skillsPassportItem?.let { event ->
                if (event.id > 0) {
                    skillsPassportAdapter?.run {
                        addOrUpdateItem(event)
                    }
                    updateSkillsPassportSection()
                }
            }
        }
    }

    /**
     * Items with a positive id are removed and the section re-evaluated; nothing happens before
     * the adapter exists.
     */
    fun onEventMainThread(deleteSkillEvent: DeleteSkillEvent?) {
        deleteSkillEvent?.let {
            if (it.skillId > 0) {
                skillsPassportAdapter?.let { adapter ->
                    adapter.removeItemById(it.skillId)
                    updateSkillsPassportSection()
                }
            }
        }
    }

    /**
     * The manager entry is replaced in the list; ignored when the manager section was never set
     * up.
     */
    fun onEventMainThread(event: UpdateManagerEvent?) {
        event?.let {
            managerListAdapter?.replaceManagerItem(it.user)
        }
    }

    /**
     * A "Success" event reloads the passport data through the same flag check as the first load.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null && skillsPassportEvent.content.equals("Success")) {
            loadSkillsPassportData()
        }
    }
}
