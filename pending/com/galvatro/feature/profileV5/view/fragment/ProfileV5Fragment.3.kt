package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.profile.view.adapter.MiniCardListener
import com.galvatro.feature.profile.view.adapter.OnItemClickListener
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapterListener
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapterListener
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {
    private var loggedInUser: User? = null
    private var profileUser: User? = null
    lateinit var hostContext: Context
    private var organization: Organization? = null
    private var isOwnProfile: Boolean = false
    private var isLoading: Boolean = false
    private var isCurrentUser: Boolean = false
    /**
     * -1 means no position is selected. loadSelectedUser treats any value of zero or below as not
     * selected.
     */
    private var selectedPosition: Int = -1
    private var hasJobTitle: Boolean = false
    private var hasSkills: Boolean = false
    private var listener: ProfileV5Listener? = null
    private var downloadFile: File? = null
    private var pendingAction: String? = null
    private var sessionManagerService: SessionManagerService? = null
    private var userBadgeAdapter: UserBadgeCustomAdapter? = null
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var badgeCount = 0
    /**
     * Page size used for every content and badge request from this screen.
     */
    private var pageSize = 10

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private fun requestBadges(userBadges: UserBadges) {
        // A missing logged-in user sends uid 0.
        profileV5Presenter.loadUserBadges(userBadges, loggedInUser?.uid ?: 0)
    }

    private fun setUpSkillsPassportLayout() {
        // The skills passport section needs an organization with the passport enabled; otherwise
        // the container is hidden.
        if ((organization != null) && organization!!.isEnableSkillPassport) {
            val layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
            skillsPassportListRV.layoutManager = layoutManager
            skillsPassportAdapter = SkillsPassportAdapter(hostContext, organization, false, skillsPassportListRV)
            skillsPassportAdapter!!.setListener(skillsPassportAdapterListener)
            skillsPassportListRV.adapter = skillsPassportAdapter
            skillsPassportHeaderTitle.text = getCertificatesHeaderStr()
            skillsPassportViewAll.text = stringViewAll
            // The color comes from the organization preference. organizationId falls back to 0
            // when no user is logged in, and parseColor throws on an unparsable value.
            skillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
            skillsPassportProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            setViewVisibility(skillsPassportProgressBar, View.VISIBLE)
            setViewVisibility(skillsPassportContainer, View.VISIBLE)
        } else {
            setViewVisibility(skillsPassportContainer, View.GONE)
        }
    }

    /**
     * Decides whether the badge card is shown and which badge type to request. hasSkills records
     * whether the badge section is active.
     */
    private fun loadBadges() {
        badgeProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
        // On one's own profile the dashboard flag "My Badges" alone decides, and only card badges
        // are requested.
        if (isOwnProfile) {
            if (PresentationUtility.isDashboardVisible(profileUser, "My Badges")) {
                hasSkills = true
                setViewVisibility(badgeProgressBar, View.VISIBLE)
                setViewVisibility(pathwayBadgeCardView, View.VISIBLE)
                // isLoading reflects connectivity at request time and is passed through to the
                // presenter.
                isLoading = SystemUtil.hasInternetConnection(hostContext)
                profileUser?.let { profileV5Presenter.loadBadgeCards(it.id, it.uid, pageSize, badgeCount, isLoading, "CardBadge") }
            } else {
                hasSkills = false
                setViewVisibility(badgeProgressBar, View.GONE)
                setViewVisibility(pathwayBadgeCardView, View.GONE)
            }
        } else if (loggedInUser != null && (CustomTabConfigUtil.isProfileSectionVisible(organization, "pathwayBadges") || CustomTabConfigUtil.isProfileSectionVisible(organization, "clcBadges"))) {
            hasSkills = true
            setViewVisibility(badgeProgressBar, View.VISIBLE)
            setViewVisibility(pathwayBadgeCardView, View.VISIBLE)
            isLoading = SystemUtil.hasInternetConnection(hostContext)
            // Both sections map to the all-filter value, one section maps to its own badge type,
            // and neither maps to null.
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
            // A null type or a null profileUser skips the request. The progress bar shown above
            // then stays visible.
            type?.let { profileUser?.let { it1 -> profileV5Presenter.loadBadgeCards(it1.id, it1.uid, pageSize, badgeCount, isLoading, it) } }
        } else {
            hasSkills = false
            setViewVisibility(pathwayBadgeCardView, View.GONE)
        }
    }

    private fun setUpContentList() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.J(1)
        layoutManager.canScrollVertically()
        rvHorizontalCarousel.layoutManager = layoutManager
        profileContentAdapter = ProfileContentAdapter(activity, rvHorizontalCarousel, ArrayList(),
            if (isOwnProfile) "public_profile_page" else "profile_screen_type", loggedInUser)
        profileContentAdapter?.onItemClickListener = carouselItemClickListener
        profileContentAdapter?.miniCardListener = miniCardListener
        rvHorizontalCarousel.adapter = profileContentAdapter
        PresentationUtility.setEdgeGlowColor(rvHorizontalCarousel, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
    }

    private val carouselItemClickListener = OnItemClickListener { card, _, _, position ->
        card?.let { CardHandler.openCard(card, loggedInUser, activity, position, null, false, isOwnProfile) }
    }

    private val miniCardListener = object : MiniCardListener {
        override fun onStarClicked(card: Card) {
            if (card.isStarred) {
                removeStarProgress(card)
            } else {
                addStarProgress(card)
            }
        }

        override fun onCompleteBookMark(card: Card, adapterPosition: Int) {
            if (card.isBookmark) {
                removeBookmarkProgress(card)
            } else {
                addBookmarkProgress(card)
            }
        }

        override fun changeUserStatus(status: String?, adapterPosition: Int, card: Card?) {
        }

        // The card is marked dismissed before removal and is then recorded as dismissed content.
        override fun onDismissContent(card: Card, adapterPosition: Int, carouselListPosition: Int) {
            card.isDismissed = true
            profileContentAdapter!!.removeItem(card, carouselListPosition)
            Timber.i("AdapterPosition === > $adapterPosition")
            addDismissedContent(card.id, false)
        }

        override fun onShowMoreClicked(viewAllType: String, taxonomyCode: String, topicId: Int) {
        }
    }

    /**
     * The content list and its adapter are set up first, because buildContentSections writes
     * placeholders into profileContentAdapter.
     */
    private fun setUpContentAndTabs() {
        setUpContentList()
        // Without an organization, customTabConfigs keeps its previous value, which may be null. A
        // null value builds no sections and loads nothing.
        organization?.let { customTabConfigs = CustomTabConfigUtil.getMeTabs(it, hostContext, loggedInUser) }
        buildContentSections()
    }

    private fun loadMeTabContent() {
        try {
            customTabConfigs?.let { customTabConfigs ->
                var position = -1
                var lastTabVisited = false
                // Each config is handled in list order. Entries with an empty type, or any entry
                // while no user is logged in, do not advance position. So position counts only the
                // tabs that actually requested content.
                Observable.from(customTabConfigs)
                    .M4(Schedulers.io())
                    .Y2(Schedulers.io())
                    .H4(object : Subscriber<CustomTabConfig>() {
                        override fun onNext(customTabConfig: CustomTabConfig) {
                            if (!TextUtils.isEmpty(customTabConfig.type) && loggedInUser != null) {
                                position++
                                lastTabVisited = customTabConfigs[position]?.type == customTabConfig.type
                                // Types not listed here are ignored. "team_shared" and "pitches"
                                // only load when the user is allowed those sections; otherwise
                                // their placeholder stays as added in buildContentSections.
                                when (customTabConfig.type) {
                                    "smartbite" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.smartbite, customTabConfig.filter, false, null)
                                    "journey" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.journey, customTabConfig.filter, false, null)
                                    "completed" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.completed, customTabConfig.filter, false, null)
                                    "team_shared" -> if (TeamContentUtil.findSubTeamContentEnabled(loggedInUser)) profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.teamShared, customTabConfig.filter, false, null)
                                    "shared" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.sharedByMe, customTabConfig.filter, false, null)
                                    "videos" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.videos, customTabConfig.filter, false, null)
                                    "pitches" ->if (UserPermissionUtil.canV2Upscale(loggedInUser)) profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.meSparkType, customTabConfig.filter, false, null)
                                    "private" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.privateType, customTabConfig.filter, false, null)
                                    "dismissed" -> loadDismissedContent()
                                    "pathways" -> profileV5Presenter.loadContent(loggedInUser!!.uid, pageSize, badgeCount, isLoading, EdDataConstant.pathwayType, customTabConfig.filter, false, null)
                                }
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.DEBUG) Timber.e("Exception Caught in loadMeTabContentItem ==>> " + e.message)
                        }
                    })
                // The refresh flags are reset only when the tab list is present and the last
                // handled tab matched its index. The spinner itself is stopped either way by
                // stopRefreshing.
                if (this.customTabConfigs != null && lastTabVisited) hideRefreshAndReset()
                stopRefreshing()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught in loadMeTabContentItem ==>> " + e.message)
        }
    }

    /**
     * The dismissed tab always forces isLoading to true and requests the "me" type with the
     * "dismissed" filter. A missing logged-in user throws here.
     */
    private fun loadDismissedContent() {
        isLoading = true
        profileV5Presenter.loadContent(loggedInUser?.uid!!, pageSize, badgeCount, isLoading, "me", "dismissed", false, null)
    }

    /**
     * A positive selectedPosition (the default is -1) with a connection loads the profile
     * directly. Otherwise the cached user is read first when the session service exists.
     */
    private fun loadSelectedUser() {
        isLoading = SystemUtil.hasInternetConnection(hostContext)
        if (selectedPosition > 0 && isLoading) {
            profileV5Presenter.loadProfileById(selectedPosition, true)
        } else {
            // With no session service and no direct load, nothing is requested here.
            if (sessionManagerService != null) {
                sessionManagerService!!.fetchByPosition(object : SingleSubscriber<User>() {
                    // The cached user is shown right away, while the profile is still requested by
                    // position so that fresher data can replace it.
                    override fun onSuccess(user: User) {
                        profileV5Presenter.loadProfileById(selectedPosition, true)
                        updateUser(user)
                    }

                    // A cache miss still requests the profile, so the screen is not left empty.
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.DEBUG) Timber.e("Not able to get User from cache ==>> " + e.message)
                        profileV5Presenter.loadProfileById(selectedPosition, true)
                    }
                }, selectedPosition)
            }
        }
    }

    /**
     * The authority is the package name plus ".provider". It must match the FileProvider declared
     * for the app, or getUriForFile throws.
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
     * Unlike stopRefreshing, this also clears isCurrentUser and isLoading.
     */
    private fun hideRefreshAndReset() {
        if (swipeRefreshLayout.h()) swipeRefreshLayout.isRefreshing = false
        isCurrentUser = false
        isLoading = false
    }

    /**
     * The event is posted even when the score is null.
     */
    private fun postSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
        updateSmartBiteScoreEvent.smartBiteScore = smartBiteScore
        EventBus.getDefault().n(updateSmartBiteScoreEvent)
    }

    private fun stopRefreshing() {
        if (swipeRefreshLayout.h()) swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Shows the badge carousel when at least one badge exists. An empty or null list is handled
     * differently for one's own profile and for others.
     */
    private fun setUpBadgeLayout(badges: Badge?) {
        try {
            if (badges?.userBadgesList != null && badges.userBadgesList.size > 0) {
                skillPassportTitle.visibility = View.VISIBLE
                setViewVisibility(pathwayBadgeCardView, View.VISIBLE)
                setViewVisibility(badgeRecyclerView, View.VISIBLE)
                setViewVisibility(badgeViewAll, View.VISIBLE)
                setViewVisibility(badgeProgressBar, View.GONE)
                setViewVisibility(contentEmptyView, View.GONE)
                badgeViewAll.text = stringViewAll
                badgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, loggedInUser?.organizationId ?: 0)))
                // The total is appended only when positive. For example, 5 gives the title
                // followed by " (5)", and 0 gives the bare title.
                pathwayBadgesText.text = pathwayBadgesStr + if (badges.totalCount > 0) " (" + badges.totalCount + ")" else ""
                val layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
                badgeRecyclerView.layoutManager = layoutManager
                badgeRecyclerView.isNestedScrollingEnabled = false
                // A new adapter is built on every call, so earlier badge items are replaced rather
                // than appended.
                userBadgeAdapter = UserBadgeCustomAdapter(hostContext, ArrayList(), loggedInUser)
                userBadgeAdapter?.setListener(userBadgeListener)
                userBadgeAdapter?.setBadges(badges.userBadgesList)
                badgeRecyclerView.adapter = userBadgeAdapter
            } else {
                // One's own profile hides the whole card when there are no badges. Other profiles
                // keep the card and show the empty view with the unlock title.
                if (isOwnProfile) {
                    setViewVisibility(pathwayBadgeCardView, View.GONE)
                } else {
                    setViewVisibility(badgeRecyclerView, View.GONE)
                    setViewVisibility(badgeViewAll, View.GONE)
                    setViewVisibility(badgeProgressBar, View.GONE)
                    setViewVisibility(contentEmptyView, View.VISIBLE)
                    badgeEmptyTitle.text = unlockBadgesTitle
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Error occurred in setUpBadgeLayout ==>> " + e)
        }
    }

    private val userBadgeListener = object : UserBadgeCustomAdapter.UserBadgeListener {
        override fun itemClicked(badge: UserBadge?) {
            if (badge != null) {
                PresentationUtility.openCardPager(loggedInUser, hostContext, badge.card, selectedPosition, "")
            }
        }
    }

    /**
     * Toolbar user views are visible only when collapsed. The designation also needs hasJobTitle,
     * so it must be set first.
     */
    private fun updateStateVisibility(state: State) {
        if (state == State.COLLAPSED) {
            ivToolbarUserImage.visibility = View.VISIBLE
            tvToolbarUserName.visibility = View.VISIBLE
            tvToolbarUserDesignation.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
        } else {
            ivToolbarUserImage.visibility = View.GONE
            tvToolbarUserName.visibility = View.GONE
            tvToolbarUserDesignation.visibility = View.GONE
        }
    }

    /**
     * A null list hides the tab views. The learning-goals empty view appears only on other
     * profiles. An empty, non-null list still shows the label and an empty row.
     */
    private fun setUpTopics(topics: List<Topic>?, label: String) {
        topics?.let {
            setViewVisibility(myLearningGoalsEmptyView, View.GONE)
            setViewVisibility(tvTopicsLabel, View.VISIBLE)
            setViewVisibility(rvTopicsList, View.VISIBLE)
            tvTopicsLabel.text = label
            rvTopicsList.layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
            val adapter = TopicsChipViewAdapter(hostContext, it)
            rvTopicsList.adapter = adapter
            adapter.setListener(topicsChipListener)
        } ?: run {
            hideTabViews()
            if (!isOwnProfile) {
                myLearningGoalsTextView.text = stringMyLearningGoals
                setViewVisibility(myLearningGoalsEmptyView, View.VISIBLE)
            }
        }
    }

    private val topicsChipListener: TopicsChipViewAdapterListener =
        object : TopicsChipViewAdapterListener {
            override fun onTopicClick(topicId: Int) {
                listener!!.openTopicDetail(topicId, loggedInUser, hostContext, activity)
            }

            override fun onAddClicked() {
                if (isOwnProfile) {
                    listener!!.openExpertTopic(this@ProfileV5Fragment)
                } else {
                    listener!!.openUserOnboarding(this@ProfileV5Fragment)
                }
            }
        }

    private val skillsPassportAdapterListener: SkillsPassportAdapterListener =
        object : SkillsPassportAdapterListener {
            override fun onItemClicked(position: Int) {
            }
        }

    private fun showNoInternet() {
        SnackBarUtil.showNoInternetSnackBar(coordinatorLayout, hostContext, loggedInUser?.organizationId ?: 0)
    }

    /**
     * Adds one loading placeholder per known tab type, in the order of customTabConfigs, and only
     * when a user is logged in. The placeholders are handed to the adapter before loadMeTabContent
     * starts the requests.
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
            // Must run before loadMeTabContent so each loaded result has a section to fill.
            profileContentAdapter?.addContentLists(meTabContentLists)
            loadMeTabContent()
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Exception Caught on showProgressOnSections method ==>> " + e.message)
        }
    }

    /**
     * Views are rebuilt first. One's own profile reloads the selected user, and other profiles
     * rebuild the layout.
     */
    private fun refreshData(){
        prepareRefresh()
        setUpViews()
        if (isOwnProfile) {
            loadSelectedUser()
        } else {
            setUpLayout()
        }
    }

    private fun updateCardInCache(card: Card?){
        sessionManagerService?.updateCardProgress(object : DefaultSingleSubscriber<UserCard>() {
            override fun onSuccess(value: UserCard) {
                super.onSuccess(value)
            }

            override fun onError(error: Throwable) {
                Timber.e("error updating  card entry in database %s", error.message)
            }
        }, card, loggedInUser?.uid ?: 0)

    }

    /**
     * Does nothing for a null card, a card without an id, or a missing session service. The id is
     * narrowed to Int.
     */
    private fun removeAssignment(card: Card?) {
        if (card != null && card.id != null && sessionManagerService != null) {
            sessionManagerService!!.fetchCourseProgressRange(object : DefaultSingleSubscriber<UserCard?>() {
                override fun onSuccess(value: UserCard?) {
                    if (EdDataConstant.DEBUG) Timber.i("success removing assignment entry in database")
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.DEBUG) Timber.e("error removing assignment entry in database %s", error.message)
                }
            }, card.id.toInt(), loggedInUser?.uid ?: 0)
        }
    }

    /**
     * A null user leaves every profile view unchanged.
     */
    private fun updateProfileBasicDetailUi(user: User?) {
        if (user != null) {
            tvUserName.text = user.name
            tvToolbarUserName.setTextColor(ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0))
            tvToolbarUserName.text = user.name
            // The job title is shown only when the job flag is on and the title is non-blank.
            // hasJobTitle is set here and later read by updateStateVisibility.
            if (LaunchDarklyManager.isShowUserJob(hostContext, loggedInUser) && user.profile != null && PresentationUtility.isNonBlank(user.profile!!.jobTitle)) {
                setViewVisibility(tvDesignation, View.VISIBLE)
                tvDesignation.text = user.profile!!.jobTitle
                setViewVisibility(tvToolbarUserDesignation, View.VISIBLE)
                tvToolbarUserDesignation.setTextColor(ActionBarUtil.resolveIconColor(hostContext, null, loggedInUser?.organizationId ?: 0))
                tvToolbarUserDesignation.text = user.profile!!.jobTitle
                hasJobTitle = true
            } else {
                setViewVisibility(tvDesignation, View.GONE)
                setViewVisibility(tvToolbarUserDesignation, View.GONE)
                hasJobTitle = false
            }
            if (PresentationUtility.isNonBlank(user.bio)) {
                setViewVisibility(tvBio, View.VISIBLE)
                tvBio.text = user.bio
            } else {
                setViewVisibility(tvBio, View.GONE)
            }
            // The large avatar URL of the incoming user is compared with the cached profileUser.
            val imageUrl = ImageUtil.getUserLargeAvatarUrl(user)
            // When another user's avatar changed, the image fields are copied onto profileUser,
            // the session service is called with it, and a UserUpdateEvent carrying the
            // edit-profile key is posted.
            if (profileUser != null && (ImageUtil.getUserLargeAvatarUrl(profileUser) != imageUrl) && !isOwnProfile) {
                profileUser!!.avatarimages = user.avatarimages
                profileUser!!.photo = user.photo
                profileUser!!.coverimages = user.coverimages
                profileUser!!.picture = user.picture
                if (sessionManagerService != null) {
                    sessionManagerService!!.fetchUserCourses(object : DefaultSingleSubscriber<User?>() {
                        override fun onSuccess(value: User?) {
                        }

                        override fun onError(error: Throwable) {
                        }
                    }, profileUser)
                }
                val userUpdateEvent = UserUpdateEvent()
                userUpdateEvent.user = profileUser
                userUpdateEvent.message = EdDataConstant.editProfileKey
                EventBus.getDefault().n(userUpdateEvent)
            }
            ImageUtil.getInstance().loadImage(hostContext, imageUrl, ivUserImage, true, loggedInUser)
            ImageUtil.getInstance().loadImage(hostContext, imageUrl, ivToolbarUserImage, true, loggedInUser)
            ivUserImage.setOnClickListener {
                ImageUtil.getInstance().openProfilePicture(hostContext, imageUrl, user.name, user,true, false)
            }
            val coverImageUrl = ImageUtil.getUserImageUrl(user)
            if (coverImageUrl != null) {
                ImageUtil.getInstance().loadImage(activity, coverImageUrl, ivBannerImage, false, loggedInUser)
                ImageUtil.getInstance().loadBlurredImage(activity, coverImageUrl, ivBannerBlurImage, loggedInUser)
            } else {
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(activity, R.drawable.default_banner_user_image, ivBannerImage, false)
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(activity, R.drawable.default_banner_user_image, ivBannerBlurImage, false)
            }
            showFollowersCount(user.followersCount)
            showFollowingCount(user.followingCount)
            // isTabEnabled decides whether the topics row is shown.
            var isTabEnabled = false
            val currentUser = loggedInUser
            // On one's own profile the "expertise" stat must be visible and the host must not be a
            // custom-onboarding host. On other profiles the "interest" stat must be visible.
            if (currentUser != null) {
                if (isOwnProfile) {
                    if (CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise") &&
                            !PresentationUtility.isCustomOnboardingHost(organization?.hostName, currentUser.organizationId, hostContext)) {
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
            // For one's own profile, a suspended user or the permission to disable follow hides
            // all follow controls and follower counts.
            if (isOwnProfile) {
                setViewVisibility(tvProfileSuspendedLabel, if (user.isSuspended) View.VISIBLE else View.GONE)

                // The follow button is refreshed only when follow controls remain visible.
                if (UserPermissionUtil.canDisableUserFollow(loggedInUser) || user.isSuspended) {
                    setViewVisibility(btnHeaderFollowUnfollow, View.GONE)
                    setViewVisibility(ivToolbarFollowUnfollow, View.GONE)
                    setViewVisibility(ivProfileHeaderFollowing, View.GONE)
                    setViewVisibility(groupUserFollower, View.GONE)
                    setViewVisibility(groupUserFollowing, View.GONE)
                    setViewVisibility(bioDivider, View.GONE)
                } else {
                    updateFollowButton()

                }
                // One's own profile shows expert topics, and other profiles show learning topics.
                // A null profile leaves the topics row as it was.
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
            // The header starts in the IDLE state, so the toolbar copies of the avatar, name and
            // title stay hidden until collapsed.
            updateStateVisibility(State.IDLE)
        }
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermission(hostContext, activity, "android.permission.READ_EXTERNAL_STORAGE", 4, permissionDeniedMessage, externalStoragePermissionDeniedMsg, grant, cancelMsg, loggedInUser?.organizationId ?: 0)
    }

    /**
     * The score text changes only for a non-null score, but the event is always posted.
     */
    private fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        if (smartBiteScore != null) {
            tvUserScore.text = smartBiteScore.smartbitesScore.toString()
        }
        postSmartBiteScore(smartBiteScore)
    }

}
