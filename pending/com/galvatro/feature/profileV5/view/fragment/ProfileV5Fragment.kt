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

/**
 * Profile screen fragment that also receives assignment callbacks and app bar offset changes, so
 * it can tell whether the collapsing header is expanded, collapsed or between the two.
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Member Variables
     */
    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null
    /**
     * Both dialogs stay null until first shown. A non-null value lets an open dialog be found
     * again and dismissed.
     */
    private var addSkillsPassportDialog: AddSkillsPassportBottomSheetDialog? = null
    /**
     * Must be assigned before first use, because reading a lateinit property earlier throws.
     */
    lateinit var mContext: Context
    private var listener: ProfileV5Listener? = null
    private var loggedInUser: User? = null
    private var organization: Organization? = null
    /**
     * Keeps the ButterKnife binding handle so the bound views can be released. It is null before
     * binding and after release.
     */
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    /**
     * Set while a request is running, so scroll or refresh events do not start a second
     * overlapping load.
     */
    private var isLoading: Boolean = false
    /**
     * Holds the badge total from the last load and starts at 0 before any data arrives.
     */
    private var badgeCount: Int = 0
    private var userBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    /**
     * Null until a transcript file has been written.
     */
    private var downloadFile: File? = null
    /**
     * Null means no filter is applied to the content list.
     */
    private var currentFilter: String? = null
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

    /**
     * Shown in place of the badge list when there are no badges to show.
     */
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

    /**
     * Separate from mAddSkills above. This is the entry point for adding an item to the skills
     * passport.
     */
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

    /**
     * The section title, its empty view and its list are bound separately so each part can be
     * shown or hidden on its own.
     */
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

    /**
     * Bound to the same resource as mCancelMsg further down, so both always hold the same text.
     */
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

    /**
     * Background shown behind the toolbar while the header is expanded.
     */
    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    // CLC Hours Progress Bar
    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    /**
     * Shows the target value next to the CLC hours seek bar.
     */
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

    /**
     * Pull-to-refresh container around the whole profile.
     */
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
     * Fixed absolute path on shared storage for the saved transcript. Writing there needs the
     * storage permission whose denial message is bound below, and each download reuses the same
     * file name.
     */
    private val filesDirectoryName ="/sdcard/Smartbook/profiletranscript/transcript.pdf"

    /**
     * Declared lateinit with no initial value, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadFileName: String

    @BindInt(R.integer.integer_22)
    @JvmField
    var mInteger22: Int = 0

    /**
     * Bound the same way as mInteger22, and also stays 0 before binding.
     */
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

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    /**
     * Registering with this bus needs a matching unregister, otherwise the bus keeps delivering
     * events to a fragment that is gone.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    private var profileContentAdapter: ProfileContentAdapter? = null

    private var customTabConfigs: List<CustomTabConfig>? = null

    /**
     * Both flags start false, so the screen acts as if it shows another user until profile data
     * says otherwise.
     */
    private  var  isCurrentUser: Boolean = false

    private var isOwnProfile: Boolean = false

    /**
     * Stays null until the profile has loaded. Code that reads it has to handle the time before
     * then.
     */
    private var profileUser: User? = null

    private var hasSkills: Boolean = false

    /**
     * Starts false, so access is treated as allowed until a response marks it as denied.
     */
    private var isAccessDenied: Boolean = false

    /**
     * Holds an action and its message that are waiting to be handled. Both are null when nothing
     * is waiting.
     */
    private var pendingAction: String? = null

    private var pendingMessage: String? = null

    /**
     * -1 means no item is selected, since no real list position is negative.
     */
    private var selectedPosition = -1

    /**
     * Number of items asked for per page. A change here changes how many rows each load brings
     * back.
     */
    private var pageSize: Int = 10

    /**
     * Starts as IDLE, so the header is treated as partly scrolled until the first offset callback
     * reports EXPANDED or COLLAPSED.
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

    /**
     * The custom snack bar is built from its own message, two action buttons and an animation, so
     * each piece can be shown or hidden on its own.
     */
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

    /**
     * mOk and mOkayLabel come from different resources, so their text can differ.
     */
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
     * The listener fields must be created before the adapters or dialogs that use them. Reading
     * one too early throws.
     */
    private lateinit var managerListAdapterListener: ManagerListAdapter.ManagerListAdapterListener

    private lateinit var topicsChipListener: TopicsChipViewAdapterListener

    private lateinit var userBadgeListener: UserBadgeCustomAdapter.UserBadgeListener

    private lateinit var skillsPassportAdapterListener: SkillsPassportAdapterListener

    private lateinit var carouselItemClickListener : CarouselOnItemClickListener

    private lateinit var miniCardListener: MiniCardListener

    private lateinit var skillsPassportBottomSheetListener : SkillsPassportBottomSheetListener

    private lateinit var profileOptionsListener: ProfileOptionsBottomSheetDialog.ProfileBottomSheetListener

    /**
     * Enum for AppBar
     */
    enum class State {
        /**
         * The app bar is fully open, with the large header showing.
         */
        EXPANDED,
        /**
         * The app bar is fully closed, with only the toolbar row left.
         */
        COLLAPSED,
        /**
         * Any position between the two ends, and the value used before any offset has been
         * reported.
         */
        IDLE
    }

    /**
     * Factory with no arguments. Any state is supplied after the fragment is created, not through
     * a bundle.
     */
    companion object {

        /**
         * Always returns a new fragment, so two calls never share state.
         */
        fun newInstance(): ProfileV5Fragment {
            return ProfileV5Fragment()
        }
    }
}
