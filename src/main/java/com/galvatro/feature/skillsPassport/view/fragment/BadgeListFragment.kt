/*
 * Shows a paged list of badge credentials for one entity, with pull-to-refresh, an empty state and
 * a bottom sheet that gives details and actions for a tapped badge. onCreateView binds the views
 * and reads the user, organization, entity id and badge count from the host activity through
 * BadgeListListener. onActivityCreated injects the presenters and builds the adapter, then
 * refresh() resets paging and asks SkillsListPresenter for the first page. The presenter answers
 * through showCredential, which strips the loading row, replaces or extends the adapter's list and
 * moves the page offset forward, while the adapter's load-more callback asks for later pages.
 * EventBus is registered in onStart and unregistered in onDestroyView, and a SkillsPassportEvent
 * whose content is "Success" reloads the list from the start.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.BadgeListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Acts as the presenter's SkillsListView and as the adapter's listener for badge taps. The host
 * activity must implement BadgeListListener for the user, organization and entity id to be set.
 */
class BadgeListFragment : LoadDataFragment(), SkillsListView, BadgeListAdapter.BadgeListAdapterListener {

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.skills_rv)
    lateinit var mBadgeListRv: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0

    @BindString(R.string.pathway_badges)
    lateinit var mStringBadgesTitle: String

    @BindString(R.string.badge_list_empty_msg)
    lateinit var mStringBadgeListEmptyMSG: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    /**
     * Set to the host activity in onCreateView and used for every resource, navigation and dialog
     * call below.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Host activity cast to the callback interface; stays null when the activity does not
     * implement it, and then user, organization and badgeId keep their defaults.
     */
    private var listener: BadgeListListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Theme color used for the skill chips, the share button background and the CLC badge dialog.
     */
    private var primaryColor: Int = 0

    private var organizationId: Int = 0
    private var organizationColor: Int = 0
    private var badgeAdapter: BadgeListAdapter? = null

    /**
     * Only the most recently opened details sheet is kept here; every sheet button dismisses it
     * before acting, and onDestroyView dismisses it too.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Skills of the badge whose sheet is being built, replaced each time showBadgeDetails runs and
     * read by addSkillChips.
     */
    private var topics: ArrayList<Topic>? = null
    /**
     * Filled in by showUserProfile after showBadgeDetails asks the presenter for the user; the
     * share handler reads it later to choose between the personal and the generic message.
     */
    private var loggedInUser: User? = null

    /**
     * Number of badges already received, sent as the offset of the next page request and reset to
     * 0 by refresh().
     */
    private var pageOffset: Int = 0
    private var isRefreshing = false

    // Type of the placeholder row appended while the next page is loading
    val progressItemType = "progress"

    /**
     * Turns false once a page comes back shorter than pageSize, which stops the load-more callback
     * from requesting more.
     */
    private var hasMorePages = true
    private val pageSize = 10

    /**
     * Entity id supplied by the host; -1 until set. Values of 0 or less make loadBadges show the
     * empty state instead of calling the presenter, and equality with the user's id marks the list
     * as the user's own.
     */
    private var badgeId = -1
    /**
     * Badge count from the host, shown in the title until the server's total arrives in
     * showCredential.
     */
    private var totalBadges = -1
    /**
     * Called by the adapter when more rows are wanted. A placeholder row of type progressItemType
     * is added to the end of the adapter's list, then the next page is requested at the current
     * pageOffset; showCredential removes that row when the page arrives.
     */
    private val loadMoreListener = OnLoadMoreSkillsListListener {
        if (hasMorePages) {
            val badgeCollection = badgeAdapter!!.badgeList as MutableList<SkillsPassportCredentialDataModel>
            badgeCollection.add(SkillsPassportCredentialDataModel().apply {
                type = progressItemType
            })
            // The insert notification is posted so it runs after the current RecyclerView callback
            // rather than inside it.
            mBadgeListRv.post { badgeAdapter!!.notifyItemInserted(badgeCollection.size - 1) }
            loadBadges()
        }
    }

    /**
     * Views and injection are set up first, then the first page is always requested; when offline
     * the no-internet snackbar is shown as well.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        if (!SystemUtil.hasInternetConnection(context)) {
            showNetworkError()
        } else {
            isRefreshing = true
        }
        refresh()
    }

    @OnClick(value = [R.id.iv_back])
    fun onClickCancelButton() {
        // Requires the host to implement BadgeListListener; otherwise listener is null here.
        listener!!.closeActivity()
    }

    @OnClick(value = [R.id.tv_add])
    fun onClickMoreButton() {
        // Opens the add-badge screen with no existing badge, unlike the edit button in the details
        // sheet, which passes the badge.
        ProfileNavigator.openAddBadge(context, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)
        unbinder = ButterKnife.bind(this, view)

        // The listener is read once here, so the host must already hold its user, organization,
        // entity id and badge count when the view is created.
        if (context is BadgeListListener) {
            listener = context as BadgeListListener
        }

        if (listener != null) {
            user = listener!!.user
            organization = listener!!.organization
            sessionManagerService = listener!!.sessionManagerService
            badgeId = listener!!.entityId
            totalBadges = listener!!.badgeCount
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, if (user != null) user!!.id else 0))
        }

        // The chip and button color comes from the stored primary-color preference for the
        // organization's id, or for id 0 when no organization was supplied.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, if (organization == null) 0 else organization!!.id))
        // organizationId is 0 without a user and drives organizationColor and setOrganizationId.
        organizationId = if (user != null) user!!.organizationId else 0
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId))
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        setupActionBar()
        return view
    }

    /**
     * Teardown order: the sheet is dismissed, the fragment leaves the EventBus so no refresh
     * reaches destroyed views, presenter subscriptions are dropped, and ButterKnife bindings are
     * released last. Any exception is swallowed and only logged when
     * EdDomainConstant.isCacheEnabled is true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        try {
            if (mEventBus != null && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            if (mSkillsListPresenter != null) {
                mSkillsListPresenter.unsubscribeAll()
            }
            if (mShareBadgePresenter != null) {
                mShareBadgePresenter.dispose()
            }
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }

    }

    /**
     * With this EventBus the onEventMainThread name makes delivery happen on the main thread. Any
     * other content, or a null event, is ignored.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null && skillsPassportEvent.content.equals("Success")) {
            refresh()
        }
    }

    /**
     * Registration is guarded by isRegistered because registering the same subscriber twice throws
     * in this EventBus; onStart can run again without onDestroyView in between.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (mEventBus != null && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    /**
     * Presenter callback for one page. For example, with pageSize 10 a first page of 10 badges
     * leaves pageOffset at 10 and hasMorePages true; a following page of 4 brings pageOffset to 14
     * and sets hasMorePages false.
     */
    override fun showCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        var badges: List<SkillsPassportCredentialDataModel> = arrayListOf()

        // The title uses the server's total from here on, so a total of 7 gives "<badges title>
        // (7)"; a null model or total is printed as "null".
        val totalBadges = skillsPassportCredentialItem?.totalBadges
        val badgesTitle = "$mStringBadgesTitle ($totalBadges)"
        mScreenTitle.text = badgesTitle

        skillsPassportCredentialItem?.badges?.let {
            badges = it
        }
        // Only later pages can have a loading row at the end. With 10 badges plus the row, the row
        // at index 10 is removed, the list size drops to 10, and notifyItemRemoved(10) reports the
        // index it held.
        if (pageOffset > 0) {
            val skillsCollection = badgeAdapter!!.badgeList as ArrayList<SkillsPassportCredentialDataModel>
            if (skillsCollection.size > 0) {
                val skillsListModel = skillsCollection[skillsCollection.size - 1]
                if (skillsListModel.type != null && skillsListModel.type == progressItemType) {
                    skillsCollection.removeAt(skillsCollection.size - 1)
                    badgeAdapter!!.notifyItemRemoved(skillsCollection.size)
                }
            }
        }
        // On a refresh the old rows are cleared before the new page is appended, so the list is
        // replaced rather than extended.
        if (isRefreshing) {
            badgeAdapter!!.clearBadges()
        }

        // An empty page leaves pageOffset and hasMorePages unchanged; the list or the empty state
        // is then chosen from whatever rows the adapter still holds.
        if (badges.size != 0) {
            badgeAdapter!!.appendBadges(badges)
            pageOffset += badges.size
            hasMorePages = !(badges.size < pageSize)
            badgeAdapter!!.resetLoading()
        }
        if ((badgeAdapter!!.badgeList as ArrayList<SkillsPassportCredentialDataModel>).size > 0) {
            showBadgeList()
        } else {
            showEmptyState()
        }

        // The refresh flag is cleared after every response, so later pages append instead of
        // replacing.
        isRefreshing = false
        stopRefreshing()
    }

    /**
     * Requests one page of type "badge" for badgeId, sized pageSize and starting at pageOffset;
     * the result comes back through showCredential. With no valid id the empty state is shown and
     * the swipe spinner stopped without a request.
     */
    private fun loadBadges() {
        if (badgeId > 0) {
            mSkillsListPresenter.loadSkillsCredentials(badgeId, "badge", pageSize, pageOffset)
        } else {
            showEmptyState()
            stopRefreshing()
        }
    }

    /**
     * Rebuilds the chips from scratch on each call; does nothing when topics is null. Each chip's
     * id and tag are its index in topics, and its background, text and stroke use primaryColor or
     * white paired with the default theme, text and border colors.
     */
    private fun addSkillChips(mChipGroup: ChipGroup) {
        if (topics != null) {
            mChipGroup.removeAllViews()
            for ((i, topic) in topics!!.withIndex()) {
                val chip = Chip(mChipGroup.context)
                chip.text = topic.topicLabel
                if (context != null) {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(primaryColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor = CompatUtils.createColorStateList(primaryColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1.0f
                chip.id = i
                chip.tag = i
                mChipGroup.addView(chip)
            }
        }
    }

    /**
     * Themes the toolbar, header background, back arrow, title and add button from the user's
     * organization id. The title is set twice: first the plain badges label, then the label
     * followed by the host's badge count in parentheses.
     */
    private fun setupActionBar() {
        ActionBarUtil.applyToolbarTheme(
                context,
                null,
                true,
                null,
                user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(
                context,
                mHeaderLayoutContainer,
                null,
                user?.organizationId ?: 0)

        val cancelDrawable = AppCompatResources.getDrawable(context!!, R.drawable.back_arrow)
        mCancelIV.setImageDrawable(
                ActionBarUtil.tintDrawable(
                        cancelDrawable,
                        ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)
                )
        )
        mScreenTitle.text = mStringBadgesTitle
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        mAddTV.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))

        val badgesTitle = "$mStringBadgesTitle ($totalBadges)"
        mScreenTitle.text = badgesTitle
    }

    /**
     * Sets up the empty-state icon and message, then shows the add button only when the listed
     * entity is the signed-in user, before creating the list.
     */
    private fun bindHeader() {
        mEmptyResultIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_badge_icon))
        mTvEmptyResultMessage.text = mStringBadgeListEmptyMSG

        if (badgeId == user?.id) {
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }
        setupRecyclerView()
    }

    /**
     * The adapter starts with an empty list and needs user and organization to be non-null; the
     * load-more listener is attached before the adapter is set on the RecyclerView.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        mBadgeListRv.layoutManager = layoutManager
        badgeAdapter = BadgeListAdapter(context!!, mBadgeListRv, user!!, organization!!, arrayListOf(), this)
        badgeAdapter!!.setOnLoadMoreListener(this.loadMoreListener)
        mBadgeListRv.adapter = badgeAdapter
    }

    /**
     * Builds and shows a bottom sheet for one badge. Each row or button is hidden when its field
     * is missing, and each button dismisses the sheet before acting. It also asks the presenter
     * for the user so a later share can use their name.
     */
    private fun showBadgeDetails(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel) {

        val materialInfoView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.sp_badge_details_bottom_sheet, null)

        val mBadgeIV = materialInfoView.findViewById<AppCompatImageView>(R.id.badge_image)
        val mPdfLayout = materialInfoView.findViewById<ConstraintLayout>(R.id.pdf_container)

        // Attachments are split by mime type: a type containing "image" shows the picture, any
        // other type shows a file box with name and size. Without a URL both are hidden.
        if (skillsPassportCredentialDataModel.credential?.url != null) {

            if (skillsPassportCredentialDataModel.credential?.mimetype!!.contains("image")) {

                mBadgeIV.visibility = View.VISIBLE
                mPdfLayout.visibility = View.GONE

                // The URL gets an https prefix before loading; tapping the image opens it full
                // screen through ImageUtil.
                val imageUrl = PresentationUtility.addHttpsPrefix(skillsPassportCredentialDataModel.credential!!.url)
                ImageUtil.getInstance().loadImage(context, imageUrl, mBadgeIV, false, user)
                mBadgeIV.setOnClickListener {
                    ImageUtil.getInstance().openProfilePicture(context, imageUrl, "", null, false, false)
                }
            } else {
                mBadgeIV.visibility = View.GONE
                mPdfLayout.visibility = View.VISIBLE

                val fileName = materialInfoView.findViewById<AppCompatTextView>(R.id.pdf_name)
                if (skillsPassportCredentialDataModel.credential?.filename != null) {
                    fileName.text = skillsPassportCredentialDataModel.credential?.filename
                }

                val fileSize = materialInfoView.findViewById<AppCompatTextView>(R.id.pdf_size)
                if (skillsPassportCredentialDataModel.credential != null) {
                    DataUtils.setFormattedFileSize(context, fileSize, skillsPassportCredentialDataModel.credential?.size!!)
                }

                // A non-image attachment is opened by handing its URL to the browser navigator.
                mPdfLayout.setOnClickListener {
                    BrowserNavigator.openBrowser(context, skillsPassportCredentialDataModel.credential?.url,
                        "", true, user?.organizationId ?: 0)
                }
            }
        } else {
            mBadgeIV.visibility = View.GONE
            mPdfLayout.visibility = View.GONE
        }

        val mVerifiedLabelTV = materialInfoView.findViewById<AppCompatTextView>(R.id.verified_label)
        if (skillsPassportCredentialDataModel.verified) {
            mVerifiedLabelTV.visibility = View.VISIBLE
        } else {
            mVerifiedLabelTV.visibility = View.GONE
        }

        val mBadgeNameTV = materialInfoView.findViewById<AppCompatTextView>(R.id.name_label)
        if (skillsPassportCredentialDataModel.badgeName != null) {
            mBadgeNameTV.text = skillsPassportCredentialDataModel.badgeName
            mBadgeNameTV.visibility = View.VISIBLE
        } else {
            mBadgeNameTV.visibility = View.GONE
        }

        val mDescriptionTV = materialInfoView.findViewById<AppCompatTextView>(R.id.description_label)
        if (skillsPassportCredentialDataModel.description != null) {
            mDescriptionTV.text = skillsPassportCredentialDataModel.description
            mDescriptionTV.visibility = View.VISIBLE
        } else {
            mDescriptionTV.visibility = View.GONE
        }

        val mProviderLabelTV = materialInfoView.findViewById<AppCompatTextView>(R.id.provider_label)
        val mProviderColonTV = materialInfoView.findViewById<AppCompatTextView>(R.id.provider_colon)
        val mProviderValueTV = materialInfoView.findViewById<AppCompatTextView>(R.id.provider_value)
        // With no issuer, the provider label, colon and value are all hidden together; the same
        // pattern is used for level and issue date below.
        if (skillsPassportCredentialDataModel.issuer != null) {
            mProviderValueTV.text = skillsPassportCredentialDataModel.issuer
        } else {
            mProviderLabelTV.visibility = View.GONE
            mProviderValueTV.visibility = View.GONE
            mProviderColonTV.visibility = View.GONE
        }

        val mLevelLabelTV = materialInfoView.findViewById<AppCompatTextView>(R.id.level_label)
        val mLevelColonTV = materialInfoView.findViewById<AppCompatTextView>(R.id.level_colon)
        val mLevelValueTV = materialInfoView.findViewById<AppCompatTextView>(R.id.level_value)
        if (skillsPassportCredentialDataModel.level != null) {
            // Levels match the beginner, intermediate and advanced strings without regard to case
            // and show the organization's custom label for that level. Any other value shows
            // nothing new, yet the label row stays visible.
            val level = skillsPassportCredentialDataModel.level?.toLowerCase()
            when {
                mBeginnerRadioStr.toLowerCase() == level -> mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
                mIntermediateRadioStr.toLowerCase() == level -> mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
                mAdvancedRadioStr.toLowerCase() == level -> mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
                else -> {
                }
            }
        } else {
            mLevelLabelTV.visibility = View.GONE
            mLevelValueTV.visibility = View.GONE
            mLevelColonTV.visibility = View.GONE
        }

        val mIssueDateLabelTV = materialInfoView.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val mIssueDateColonTV = materialInfoView.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val mIssueDateValueTV = materialInfoView.findViewById<AppCompatTextView>(R.id.issue_date_value)
        if (skillsPassportCredentialDataModel.issueDate != null) {
            // The issue date is parsed with a millisecond timestamp pattern that ends in a literal
            // 'Z' and shown in the display format with a comma.
            mIssueDateValueTV.text = DateTimeUtil.formatDisplayDateCommaUtc(skillsPassportCredentialDataModel.issueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            mIssueDateLabelTV.visibility = View.GONE
            mIssueDateValueTV.visibility = View.GONE
            mIssueDateColonTV.visibility = View.GONE
        }

        // topics is reset for each sheet so chips from an earlier badge are never reused; the
        // skills row is hidden when the list is null or empty.
        topics = arrayListOf()
        val mSkillsLabel = materialInfoView.findViewById<AppCompatTextView>(R.id.skills_label)
        val mHorizontalView = materialInfoView.findViewById<HorizontalScrollView>(R.id.skills_chip_horizontal_view)
        val mSkillsChipGroup = materialInfoView.findViewById<ChipGroup>(R.id.skills_chip)
        if (skillsPassportCredentialDataModel.skills != null) {
            if (skillsPassportCredentialDataModel.skills!!.size > 0) {
                topics = skillsPassportCredentialDataModel.skills as ArrayList<Topic>?
                addSkillChips(mSkillsChipGroup)
            } else {
                mHorizontalView.visibility = View.GONE
                mSkillsLabel.visibility = View.GONE
            }
        } else {
            mHorizontalView.visibility = View.GONE
            mSkillsLabel.visibility = View.GONE
        }

        // The card button reads the journey label for card type "journey" and the pathway label
        // for "pack", both matched without regard to case; any other type leaves its text null. It
        // is shown only when the card has a non-empty id.
        val mUserBtn = materialInfoView.findViewById<MaterialButton>(R.id.btn_view_pathway)
        if (skillsPassportCredentialDataModel.card != null) {
            val cardType = skillsPassportCredentialDataModel.card
            var btnText: String? = null
            if ("journey".equals(cardType!!.cardType, ignoreCase = true)) {
                btnText = context!!.resources.getString(R.string.sp_view_journey_label)
            } else if ("pack".equals(cardType!!.cardType, ignoreCase = true)) {
                btnText = context!!.resources.getString(R.string.sp_view_pathway_label)
            }
            mUserBtn.text = btnText

            if (cardType.id.isNotEmpty()) {
                mUserBtn.visibility = View.VISIBLE
            } else {
                mUserBtn.visibility = View.GONE
            }
        } else {
            mUserBtn.visibility = View.GONE
        }


        // The result arrives through showUserProfile and sets loggedInUser. A share tapped before
        // that answer arrives uses the generic messages.
        mSkillsListPresenter.loadUser(badgeId, true)

        val mShareBtn = materialInfoView.findViewById<MaterialButton>(R.id.btn_view_clc)
        if (skillsPassportCredentialDataModel.clc != null) {
            mShareBtn.visibility = View.VISIBLE
        } else {
            mShareBtn.visibility = View.GONE
        }
        // Builds the CLC share message. Once loggedInUser is set, userName is never null, because
        // it falls back to first name, then last name, then name, then "". A positive target score
        // with both dates uses the date message; a positive score without dates uses the
        // score-only message; a score of 0 or less uses the plain message. Each comes in a
        // personal form prefixed with the name and a space, and in a generic form.
        mShareBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()

            if (skillsPassportCredentialDataModel.clc != null) {
                val badgeObj = skillsPassportCredentialDataModel.clc
                var userName: String? = null
                var message: String? = null
                if (loggedInUser != null) {
                    if (loggedInUser!!.firstName != null) {
                        userName = loggedInUser!!.firstName
                    } else if (loggedInUser!!.lastName != null) {
                        userName = loggedInUser!!.lastName
                    } else if (loggedInUser!!.name != null) {
                        userName = loggedInUser!!.name
                    } else {
                        userName = ""
                    }
                }

                if (badgeObj!!.targetScore > 0) {
                    if (badgeObj.fromDate != null && badgeObj.toDate != null) {
                        if (loggedInUser != null) {
                            // The format resource is filled with targetScore, fromDate and toDate,
                            // and the user's name plus " " is prepended to the result.
                            message = userName + " " + String.format(requireContext().resources.getString(R.string.user_badge_message),
                                    badgeObj.targetScore, badgeObj.fromDate, badgeObj.toDate)
                        } else {
                            message = String.format(requireContext().resources.getString(R.string.clc_badge_message),
                                    badgeObj.targetScore, badgeObj.fromDate, badgeObj.toDate)
                        }
                    } else {
                        if (userName != null) {
                            message = userName + " " + String.format(requireContext().resources.getString(R.string.user_badge_message2), badgeObj.targetScore)
                        } else {
                            message = String.format(requireContext().resources.getString(R.string.clc_badge_message2), badgeObj.targetScore)
                        }

                    }
                } else {
                    if (userName != null) {
                        userName = userName + " " + requireContext().resources.getString(R.string.user_badge_message3)
                        message = userName
                    } else {
                        message = requireContext().resources.getString(R.string.clc_badge_message3)
                    }
                }
                DialogBuilderUtil.showClcBadgeDialog(context, badgeObj.name, message, skillsPassportCredentialDataModel.credential,
                        primaryColor) {
                    it.dismiss()
                }
            }
        }
        // Asks the presenter to load the linked card; the result opens through showCard.
        mUserBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (skillsPassportCredentialDataModel.card != null) {
                val cardData = skillsPassportCredentialDataModel.card
                if (cardData!!.id.isNotEmpty()) {
                    mSkillsListPresenter.loadCard(cardData, badgeId)
                }
            }
        }

        val mBadgeBtn = materialInfoView.findViewById<MaterialButton>(R.id.btn_view_badge)
        // The badge button appears only for a non-empty badge URL and opens it in the browser.
        if (skillsPassportCredentialDataModel.badgeUrl != null) {
            if (skillsPassportCredentialDataModel.badgeUrl!!.isNotEmpty()) {
                mBadgeBtn.visibility = View.VISIBLE
            } else {
                mBadgeBtn.visibility = View.GONE
            }
        } else {
            mBadgeBtn.visibility = View.GONE
        }
        mBadgeBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            if (skillsPassportCredentialDataModel.badgeUrl != null) {
                val url = skillsPassportCredentialDataModel.badgeUrl
                if (url!!.isNotEmpty()) {

                    BrowserNavigator.openBrowser(context, url, "",
                            false, user?.organizationId ?: 0)
                }
            }
        }


        // Sharing uses the identifier when it is non-empty, otherwise the numeric id converted to
        // an Int and back to text. Each share is recorded through ShareBadgePresenter and then
        // handed to PresentationUtility.
        val mAddSkill = materialInfoView.findViewById<AppCompatButton>(R.id.btn_share_badge)
        mAddSkill.setOnClickListener {
            bottomSheetDialog?.dismiss()

            val orgPath = user?.organizationHomePage
            if (skillsPassportCredentialDataModel.identifier != null && skillsPassportCredentialDataModel.identifier!!.isNotEmpty()) {
                mShareBadgePresenter.shareBadge(skillsPassportCredentialDataModel.card, skillsPassportCredentialDataModel.identifier!!)
                PresentationUtility.shareBadge(context, orgPath, (skillsPassportCredentialDataModel.identifier),user)
            } else if (skillsPassportCredentialDataModel.id != null) {
                val badgeId = skillsPassportCredentialDataModel.id!!.toInt()
                mShareBadgePresenter.shareBadge(skillsPassportCredentialDataModel.card, badgeId.toString())
                PresentationUtility.shareBadge(context, orgPath, (badgeId.toString()),user)
            }
        }
        if (skillsPassportCredentialDataModel.identifier != null && skillsPassportCredentialDataModel.identifier!!
                        .isNotEmpty()) {
            mAddSkill.visibility = View.VISIBLE
        } else if (skillsPassportCredentialDataModel.id != null) {
            val badgeId = skillsPassportCredentialDataModel.id!!.toInt()
            if (badgeId > 0) {
                mAddSkill.visibility = View.VISIBLE
            } else {
                mAddSkill.visibility = View.GONE
            }
        }
        // This check runs after the identifier checks, so the share button's final visibility
        // depends only on whether the listed entity is the signed-in user.
        if (badgeId == user?.id) {
            mAddSkill.visibility = View.VISIBLE
        } else {
            mAddSkill.visibility = View.GONE
        }
        // The share button gets a rounded background tinted with primaryColor and white text.
        mAddSkill.background = DrawableUtil.applyThemeTint(ContextCompat.getDrawable(context!!, R.drawable.button_common_solid_rounded_corner), primaryColor)
        mAddSkill.setTextColor(ContextCompat.getColor(context!!, R.color.white))

        val mEditBtn = materialInfoView.findViewById<MaterialButton>(R.id.btn_edit)
        mEditBtn.setOnClickListener {
            bottomSheetDialog?.dismiss()
            ProfileNavigator.openAddBadge(context, skillsPassportCredentialDataModel)
        }
        // Verified badges can never be edited; unverified ones can only be edited on the user's
        // own list.
        if (skillsPassportCredentialDataModel.verified) {
            mEditBtn.visibility = View.GONE
        } else {
            if (badgeId == user?.id) {
                mEditBtn.visibility = View.VISIBLE
            } else {
                mEditBtn.visibility = View.GONE
            }
        }
        // A new dialog is created for each tap. The sheet's container gets a rounded-corner
        // background, which is applied only when the dialog has a window.
        bottomSheetDialog = BottomSheetDialog(context!!)
        bottomSheetDialog!!.setContentView(materialInfoView)
        val window: Window? = bottomSheetDialog?.window
        if (window != null) {
            window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        bottomSheetDialog?.show()
    }

    /**
     * Only clears the spinner when it is showing, so it is safe to call after any response or
     * error.
     */
    fun stopRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Presenter callback for loadUser; only stores the user for the share message.
     */
    override fun showUserProfile(user: User?) {
        loggedInUser = user
    }

    /**
     * Null taps are ignored.
     */
    override fun onBadgeClick(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        if (skillsPassportCredentialDataModel != null) {
            showBadgeDetails(skillsPassportCredentialDataModel)
        }
    }

    /**
     * Starts over from the first page; isRefreshing makes showCredential clear the list before
     * adding the new page.
     */
    fun refresh() {
        pageOffset = 0
        isRefreshing = true
        hasMorePages = true
        loadBadges()
    }

    private fun showBadgeList() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mBadgeListRv.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        mBadgeListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Contract the host activity must fulfil. All values are read once in onCreateView, and
     * closeActivity is called by the back button.
     */
    interface BadgeListListener {
        val sessionManagerService: SessionManagerService?
        val entityId: Int
        val organization: Organization?
        val user: User?
        val badgeCount: Int
        fun closeActivity()
    }

    /**
     * Presenter callback for loadCard; a null card is ignored, and the card is opened with the
     * source tag "from_pathway_badge_list".
     */
    override fun showCard(card: Card?, isCardLoaded: Boolean) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(context, card, "from_pathway_badge_list", user, null,sessionManagerService)
        }
    }

    /**
     * Injection must come first because bindHeader and the swipe listener use the presenters.
     * setView links the presenter's callbacks to this fragment. A pull while offline shows the
     * snackbar and stops the spinner instead of reloading.
     */
    private fun initView() {
        this.getComponent(SkillsListComponent::class.java).inject(this)
        mSkillsListPresenter.setView(this)
        bindHeader()
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)))
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showNetworkError()
                stopRefreshing()
            } else {
                refresh()
            }
        }
    }

    /**
     * The snackbar is placed in the coordinator layout and themed with the user's organization id,
     * or 0 without a user.
     */
    fun showNetworkError(){
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    companion object {
        /**
         * Takes no arguments because every input comes from the host activity through
         * BadgeListListener.
         */
        fun newInstance(): BadgeListFragment {
            return BadgeListFragment()
        }
    }
}
