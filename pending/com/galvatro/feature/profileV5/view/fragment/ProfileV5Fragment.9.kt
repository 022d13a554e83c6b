package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.cl_myOrg_profileSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(R.id.tv_assessment_add_label)
    lateinit var mTvAssessmentAddLabel: AppCompatTextView

    @BindView(R.id.tv_assessment_count)
    lateinit var mTvAssessmentCount: AppCompatTextView

    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView

    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    private var listener: ProfileV5Listener? = null
    private var loggedInUser: User? = null
    private var isOwnProfile: Boolean = false

    private var profileUser: User? = null

    private var unbinder: Unbinder? = null

    private var selectedPosition = -1
    private var organization: Organization? = null

    private var sessionManagerService: SessionManagerService? = null
    private var managerListAdapter: ManagerListAdapter? = null

    private var profileOptionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsPassportDialog: AddSkillsPassportBottomSheetDialog? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null

    var selectedText: String? = null

    private var pendingAction: String? = null
    private var pendingMessage: String? = null

    /**
     * A manager with an id of zero or less is handled the same way as a missing manager: the list
     * is hidden and the empty image is shown.
     */
    override fun showManagerInfo(managerModel: ManagerModel?) {
        managerModel?.manager?.let {
            if (it.id > 0) {
                // The list is cleared first so that repeated calls do not add duplicates; the
                // manager always comes first, followed by the logged-in user when there is one.
                managerListAdapter?.clearUsers()
                managerListAdapter?.addUser(it)
                loggedInUser?.let { user ->
                    managerListAdapter?.addUser(user)
                }
                mMyOrgManagerList.visibility = View.VISIBLE
                myOrganizationProfileEmptyImage.visibility = View.GONE
            } else {
                mMyOrgManagerList.visibility = View.GONE
                myOrganizationProfileEmptyImage.visibility = View.VISIBLE
            }
        } ?: run {
            mMyOrgManagerList.visibility = View.GONE
            myOrganizationProfileEmptyImage.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to run before attachView, since both presenters are injected fields and
        // are not initialised until this call returns.
        getComponent(ProfileV5Component::class.java).inject(this)
        profileV5Presenter.attachView(this)
        assignmentPresenter.attachView(this)

        appBarLayout.addOnOffsetChangedListener(this)
        // Reads a property from the services asset file chosen for this host; the result is null
        // when the key is absent.
        pendingAction = EdDomainUtility.loadAssetProperties(
                hostContext,
                EdDomainUtility.getServicesFileName(hostContext)
        )
                .getProperty("taxonomy.topic.endpoint.key")
        pendingMessage = TranslationUtil.getLanguage(hostContext)
        applyIconTint()
        bindProfileViews()

        // Own-profile and other-profile screens set up different views, so exactly one of the two
        // setup paths runs here.
        if (isOwnProfile) {
            setUpOwnProfileViews()
        } else {
            setUpViews()
            setUpLayout()
        }
    }

    @OnClick(R.id.badge_view_all)
    fun onBadgeViewAllClick() {
        BaseNavigator.openPathwayBadges(hostContext, profileUser)
    }

    @OnClick(R.id.add_skills_passport)
    fun onClickAddSkillsPassport() {
        // A new dialog is created on each tap and replaces the earlier reference without closing
        // it.
        addSkillsPassportDialog = AddSkillsPassportBottomSheetDialog(hostContext, mSkillsPassportBottomSheetListener)
        addSkillsPassportDialog?.showDialog()
    }

    @OnClick(R.id.assessment_card_container)
    fun onClickAssessmentCardContainer() {
        // With no credential model, the tap opens the add screen; when the model exists but the
        // list is null, the tap does nothing.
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

    @OnClick(R.id.tv_toolbar_title, R.id.iv_header_back)
    fun onClickBackArrow() {
        (hostContext as? Activity)?.onBackPressed()
    }

    @OnClick(R.id.badge_card_container)
    fun onClickBadgeCardContainer() {
        // Same rule as the assessment card: a missing model opens the add screen, a null badge
        // list does nothing, and an empty list opens the add screen.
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

    @OnClick(R.id.certificate_card_container)
    fun onClickCertificateCardContainer() {
        // Same rule as the assessment card: a missing model opens the add screen, a null
        // certification list does nothing, and an empty list opens the add screen.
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
        ProfileNavigator.openAddSkillsPassportItem(hostContext, null)
    }

    @OnClick(R.id.tv_profileV5Header_labelFollowers, R.id.tv_profileV5Header_followerCount)
    fun onClickFollowerCount() {
        // Follower and following lists open only outside own-profile mode, and they always start
        // at index 0.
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

    @OnClick(R.id.skill_card_container)
    fun onClickSkillsCardContainer() {
        // Same rule as the assessment card: a missing model opens the add screen, a null skills
        // list does nothing, and an empty list opens the add screen.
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

    @OnClick(R.id.tb_profileV5Toolbar_threeDotMenu)
    fun onClickThreeDotMenu() {
        // The false argument is passed on every call, and each tap replaces the previous dialog
        // reference.
        profileOptionsDialog = ProfileOptionsBottomSheetDialog(hostContext, mProfileBottomSheetListener, false)
        profileOptionsDialog?.showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hostContext must be set before the listener check below, because every later read of the
        // tab position, user, organization and session service goes through it.
        setContext(activity as Context)

        // If the host activity does not implement ProfileV5Listener, all of these fields keep
        // their defaults and the screen is treated as not the own profile.
        if (hostContext is ProfileV5Listener) {
            listener = hostContext as ProfileV5Listener?
            listener?.let {
                selectedPosition = it.selectedTabPosition
                loggedInUser = it.user
                organization = it.organization
                sessionManagerService = it.sessionManagerService
            }

            // Set when the requested user id differs from the logged-in user (or no user is known)
            isOwnProfile =
                    if (selectedPosition > 0 && loggedInUser?.let { selectedPosition != it.id } ?: true) {
                        true
                    } else {
                        false
                    }
            // profileUser is assigned only on this branch, so in own-profile mode it stays null
            // and the card click handlers that dereference it with !! would throw if a credential
            // list is non-empty.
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
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        // Binding must happen before the toolbar code below and before onActivityCreated, because
        // the @BindView fields are lateinit and would throw if read while unbound.
        unbinder = ButterKnife.bind(this, view)

        // Without a logged-in user the toolbar is left unstyled, because both the setup call and
        // the header colour need the user's organizationId.
        loggedInUser?.let {
            ActionBarUtil.setupBackToolbar(
                    hostContext, toolbar, null, false, true, null, it.organizationId
            )

            // Color.parseColor throws IllegalArgumentException when the stored preference is not a
            // valid colour string.
            viewHeaderToolbar.setBackgroundColor(
                    Color.parseColor(
                            PresentationUtility.getOrgHeaderColorPref(context, it.organizationId)
                    )
            )

        }
        return view
    }

    /**
     * Presenters are detached and the snackbar hide is cancelled before unbinding, so that late
     * callbacks do not reach views that have already been released.
     */
    override fun onDestroy() {
        super.onDestroy()
        assignmentPresenter.detachView()
        profileV5Presenter.detachView()
        mShareBadgePresenter.dispose()
        eventBus.unregister(this)
        CustomSnackBarUtil.cancelHide()
        // Unbinding happens here rather than in onDestroyView, so bound views remain referenced
        // until the fragment itself is destroyed.
        unbinder?.unbind()
    }
}
