/*
 * Shows a paged list of skill credentials for one user and a bottom sheet with details for each
 * skill. onCreateView reads the user, organization, ids and colors from the host activity through
 * SkillsListListener. onActivityCreated then injects the presenter, builds the adapter and calls
 * refreshSkills. The presenter returns each page through showCredential, which merges it into the
 * adapter and switches between the list and the empty view. Scrolling triggers loadMoreListener,
 * which appends a progress row and requests the next offset. Between onStart and onDestroyView the
 * fragment is on the EventBus, so a "Success" SkillsPassportEvent reloads from the first page.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.SkillsListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view for page results and as the adapter's listener for row taps.
 */
class SkillsListFragment : LoadDataFragment(), SkillsListView, SkillsListAdapter.SkillsListAdapterListener {


    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView
    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String
    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String
    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView
    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView
    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout
    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String
    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout
    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView
    @BindView(R.id.skills_rv)
    lateinit var mSkillsListRv: RecyclerView
    @BindString(R.string.skill_list_empty_msg)
    lateinit var mStringSkillListEmptyMSG: String
    @BindString(R.string.learning_skills)
    lateinit var mStringSkillsTitle: String
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout
    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    /**
     * Tint for the share button in the detail sheet, parsed from the organization's primary color
     * preference.
     */
    private var headerColor: Int = 0
    private var primaryColor: Int = 0
    /**
     * Taken from the user, not the organization, and passed to the base class in onCreateView.
     */
    private var organizationId: Int = 0
    private var adapter: SkillsListAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Id whose skills are loaded; it stays -1 when the host gives none, and loadSkills then asks
     * for nothing.
     */
    private var currentUserId: Int = -1
    /**
     * Count shown in the title until the first page replaces it with the server's total.
     */
    private var totalSkills: Int = -1
    /**
     * The adapter calls this to fetch the next page; it is attached in setupAdapter.
     */
    private val loadMoreListener = OnLoadMoreSkillsListListener { loadMoreSkills() }
    /**
     * True while a first-page load is pending, which makes the next showCredential clear the old
     * rows before adding new ones.
     */
    private var isLoading: Boolean = false
    /**
     * Becomes false once a page returns fewer than pageSize rows, which stops further load-more
     * requests.
     */
    private var hasMoreItems = true
    private val pageSize = 10
    /**
     * Number of rows received since the last refresh, sent as the offset of the next request.
     */
    private var pageOffset: Int = 0
    private var user: User? = null
    private var organization: Organization? = null


    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var listener: SkillsListListener? = null

    // Appends a progress row to the list and requests the next page
    private fun loadMoreSkills() {
        // After a short last page nothing is appended or requested, so the list never ends with a
        // progress row that has no reply coming.
        if (hasMoreItems) {
            // The cast holds because setupAdapter hands the adapter an ArrayList.
            val skillsCollection = adapter!!.mSkillsList as MutableList<SkillsPassportCredentialDataModel>
            val loadingItem = SkillsPassportCredentialDataModel()
            // Marks the row as a loading footer; showCredential removes a trailing row of this
            // type when the next page arrives.
            loadingItem.type = progressType
            skillsCollection.add(loadingItem)
            // The insert notification is posted to run after the RecyclerView pass that called the
            // listener, not inside it.
            mSkillsListRv.post { notifyLoadingItemInserted(skillsCollection) }
            // The request uses the current pageOffset; after one full page of 10 rows it asks for
            // offset 10.
            loadSkills()
        }
    }

    private fun notifyLoadingItemInserted(skillsCollection: MutableList<SkillsPassportCredentialDataModel>) {
        // The index is size - 1, the progress row that was just appended.
        adapter!!.notifyItemInserted(skillsCollection.size - 1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        // When offline the snack bar is shown, but the first-page request below runs in both
        // cases.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNetworkError()
        } else {
            isLoading = true
        }
        refreshSkills()
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        // The host activity must implement SkillsListListener, or listener stays null and this
        // throws.
        listener!!.closeActivity()
    }

    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        // A null skill opens the add flow; editSkill passes an existing skill instead.
        ProfileNavigator.openAddSkills(context, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The host must implement the interface; otherwise user and organization stay null, and
        // the !! uses in setupActionBar and setupAdapter throw.
        if (context is SkillsListListener) {
            listener = context as SkillsListListener
        }
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            currentUserId = it.getUserId()
            totalSkills = it.getTotalSkills()
            headerColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }
        // This assignment replaces the one in the block above, so headerColor always comes from
        // the organization id, or id 0 when there is no organization.
        headerColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        organizationId = user?.organizationId ?: 0
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId))
        // Hands the user's organization id to LoadDataFragment.
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        setupActionBar()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each teardown step runs inside one try; any Throwable is only logged, and only when
        // EdDomainConstant.isCacheEnabled is set.
        try {
            // The sheet is dismissed before the views are unbound.
            bottomSheetDialog?.dismiss()
            // The isInitialized check covers a view destroyed before setupViews has injected the
            // fields.
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
            if (mSkillsListPresenter != null)
                mSkillsListPresenter.unsubscribeAll()

            if (unbinder != null)
                unbinder!!.unbind()

        } catch (t: Throwable) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in onDestroyView ==>>" + t.message)

        }

    }


    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread. A null event, or any
     * content other than "Success", is ignored; "Success" reloads from offset 0.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        skillsPassportEvent?.let {
            if (skillsPassportEvent.content.equals("Success")) {
                refreshSkills()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check keeps repeated onStart calls from registering twice.
            // Unregistering happens in onDestroyView, so the fragment stays registered while
            // stopped.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onStart ==>> " + e.message)
        }
    }

    /**
     * A null selection is ignored; any other row opens the detail sheet.
     */
    override fun onSkillSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        skillsPassportCredentialDataModel?.let {
            showSkillDetails(skillsPassportCredentialDataModel)
        }
    }

    override fun showUserProfile(user: User?) {
        TODO("Not yet implemented")
    }

    /**
     * Called by the presenter for each page, whether it is the first page or a load-more page.
     */
    override fun showCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        var skillsCollection: List<SkillsPassportCredentialDataModel> = ArrayList()
        // A null model leaves totalSkills null, and the title then reads "<title> (null)".
        val totalSkills = skillsPassportCredentialItem?.totalSkills
        val description = "$mStringSkillsTitle ($totalSkills)"
        mScreenTitle.text = description
        // A null model or a null skills list is treated as an empty page.
        skillsPassportCredentialItem?.skills?.let {
            skillsCollection = it
        }

        // pageOffset > 0 means this reply is for a load-more request, so a progress row may be at
        // the end of the list.
        if (pageOffset > 0) {
            // Drops the trailing progress row added while loading more
            val skillsList = adapter!!.mSkillsList as ArrayList<SkillsPassportCredentialDataModel>
            if (skillsList.size > 0) {
                val lastItem = skillsList[skillsList.size - 1]

                if (lastItem.type != null) {
                    if (lastItem.type == progressType) {
                        skillsList.removeAt(skillsList.size - 1)
                        // After the removal, size equals the removed row's index: with 11 rows and
                        // the footer at 10, size becomes 10 and index 10 is notified.
                        adapter!!.notifyItemRemoved(skillsList.size)
                    }
                }
            }
        }

        if (isLoading) {
            adapter!!.clearSkills()
        }

        // An empty page leaves pageOffset and hasMoreItems as they were.
        if (skillsCollection.size != 0) {
            adapter!!.addSkills(skillsCollection)
            pageOffset += skillsCollection.size
            // A page of 10 keeps hasMoreItems true; a page of 7 sets it false, which ends paging.
            hasMoreItems = skillsCollection.size >= pageSize
            adapter!!.resetLoading()
        }

        // The choice depends on the whole adapter list, so an empty later page still shows the
        // rows already loaded.
        if ((adapter!!.mSkillsList as ArrayList<SkillsPassportCredentialDataModel>).size > 0)
            showListView()
        else
            showEmptyView()
        // Cleared so that later pages append to the list instead of replacing it.
        isLoading = false
        stopRefreshing()

    }

    /**
     * Needs a non-null user, because the icon and text colors are resolved from
     * user!!.organizationId.
     */
    private fun setupActionBar() {
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)

        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, user?.organizationId
                ?: 0)
        mCancelIV.setImageDrawable(ActionBarUtil.tintDrawable(AppCompatResources.getDrawable(context!!, R.drawable.back_arrow), ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)))
        mScreenTitle.text = mStringSkillsTitle
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        mAddTV.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        // The title shows the host's count, for example "<title> (12)", until showCredential sets
        // the server's total.
        val description = "$mStringSkillsTitle ($totalSkills)"
        mScreenTitle.text = description
    }


    private fun setupEmptyState() {
        mEmptyResultIcon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_skills_icon))
        mTvEmptyResultMessage.text = mStringSkillListEmptyMSG

        // The add action appears only when the loaded id matches the user from the host.
        if (currentUserId == user?.id) {
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }

        // The adapter is built here, so setupViews creates it before any page can arrive.
        setupAdapter()

    }

    private fun showSkillDetails(skill: SkillsPassportCredentialDataModel) {
        val view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.sp_skills_details_bottom_sheet, null)
        val skillImageContainer = view.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = view.findViewById<ConstraintLayout>(R.id.pdf_container)
        // With a credential URL, a mimetype containing "image" shows an image preview; anything
        // else shows the document block. mimetype must be non-null here. The elvis branch runs
        // when either the credential or its url is null.
        skill.credential?.let { skillHistoryDataModel: Filestack ->
            skillHistoryDataModel.url?.let { url ->
                if (skill.credential?.mimetype!!.contains("image")) {
                    skillImageContainer.visibility = View.VISIBLE
                    pdfContainer.visibility = View.GONE
                    val blurImage = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                    val contentImage = view.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
                    ImageUtil.getInstance().loadImage(context, url, contentImage, false, user)
                    ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, url, blurImage, user, null)
                    contentImage.setOnClickListener { openCredentialImage(skill, it) }
                } else {
                    skillImageContainer.visibility = View.GONE
                    pdfContainer.visibility = View.VISIBLE
                    val pdfName = view.findViewById<AppCompatTextView>(R.id.pdf_name)
                    skill.credential?.let { credential: Filestack ->
                        credential.filename?.let { filename -> pdfName.text = filename }
                    }
                    val pdfSize = view.findViewById<AppCompatTextView>(R.id.pdf_size)
                    skill.credential?.let { credential: Filestack ->
                        DataUtils.setFormattedFileSize(context, pdfSize, credential.size)
                    }

                    pdfContainer.setOnClickListener { openCredentialInBrowser(skill, it) }
                }
            }
        } ?: let {
            skillImageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }

        val nameLabel = view.findViewById<AppCompatTextView>(R.id.name_label)
        // A null name, description or experience hides the matching views.
        skill.skillName?.let {
            nameLabel.text = it
        } ?: let {
            nameLabel.visibility = View.GONE
        }
        val skillDescription = view.findViewById<AppCompatTextView>(R.id.description_label)
        skill.description?.let {
            skillDescription.text = it
        } ?: let {
            skillDescription.visibility = View.GONE
        }
        val levelLabel = view.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = view.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = view.findViewById<AppCompatTextView>(R.id.level_value)
        // The level is compared with the three radio strings, ignoring case, and shown as the
        // organization's custom label. An unmatched level leaves the value view's layout text in
        // place; a null level hides the label, colon and value.
        skill.level?.let { level ->
            if (mBeginnerRadioStr.lowercase(Locale.getDefault()) == level.lowercase(Locale.getDefault())) {
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
            } else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) == level.lowercase(Locale.getDefault()))
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
            else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) == level.lowercase(Locale.getDefault())) {
                levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
            }
        } ?: let {
            levelLabel.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelColon.visibility = View.GONE
        }
        val experienceLabel = view.findViewById<AppCompatTextView>(R.id.experience_label)
        val experienceColon = view.findViewById<AppCompatTextView>(R.id.experience_colon)
        val experienceValue = view.findViewById<AppCompatTextView>(R.id.experience_value)
        skill.experience?.let { experience: String ->
            experienceValue.text = experience
        } ?: let {
            experienceLabel.visibility = View.GONE
            experienceValue.visibility = View.GONE
            experienceColon.visibility = View.GONE
        }
        val shareButton = view.findViewById<AppCompatButton>(R.id.btn_share_skill)
        shareButton.setOnClickListener { shareSkill(skill, it) }
        // This ownership result is overwritten just below, so the final visibility depends only on
        // identifier: shown when non-empty, hidden when empty or null.
        if (currentUserId == user?.id)
            shareButton.visibility = View.VISIBLE
        else
            shareButton.visibility = View.GONE

        skill.identifier?.let { identifier ->
            if (identifier.isNotEmpty()) {
                shareButton.visibility = View.VISIBLE
            } else {
                shareButton.visibility = View.GONE
            }
        } ?: let {
            shareButton.visibility = View.GONE
        }

        shareButton.background = DrawableUtil.applyThemeTint(ContextCompat.getDrawable(context!!, R.drawable.button_common_solid_rounded_corner), headerColor)
        shareButton.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        val editButton = view.findViewById<MaterialButton>(R.id.btn_edit)
        // A verified skill is never editable; an unverified one shows edit only to the owner,
        // under the same id check as the add action.
        if (skill.verified) {
            editButton.visibility = View.GONE
        } else {
            if (currentUserId == user?.id)
                editButton.visibility = View.VISIBLE
            else
                editButton.visibility = View.GONE
        }
        editButton.setOnClickListener { editSkill(skill, it) }
        // A new dialog is built on each tap and kept in the field, so shareSkill, editSkill and
        // onDestroyView can dismiss it.
        bottomSheetDialog = BottomSheetDialog(context!!)
        bottomSheetDialog!!.setContentView(view)
        val sheet = bottomSheetDialog?.window
        if (sheet != null) {
            // design_bottom_sheet is the Material bottom sheet's container; it gets the rounded
            // background.
            sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        bottomSheetDialog?.show()
    }

    private fun openCredentialInBrowser(skill: SkillsPassportCredentialDataModel, view: View) {
        // Uses the user's organization id, or 0 when there is no user.
        BrowserNavigator.openBrowser(context, skill.credential?.url, "", true, user?.organizationId ?: 0)
    }

    private fun openCredentialImage(skill: SkillsPassportCredentialDataModel, view: View) {
        ImageUtil.getInstance().openProfilePicture(context, skill.credential?.url, "", null, false, false)
    }

    private fun shareSkill(skill: SkillsPassportCredentialDataModel, view: View) {
        // The sheet is closed first; a null identifier shares nothing.
        bottomSheetDialog?.dismiss()
        val orgBaseUrl = user?.organizationHomePage
        skill.identifier?.let {
            PresentationUtility.shareBadge(context, orgBaseUrl, it, user)
        }
    }

    private fun editSkill(skill: SkillsPassportCredentialDataModel, view: View) {
        bottomSheetDialog?.dismiss()
        ProfileNavigator.openAddSkills(context, skill)
    }

    private fun setupViews() {
        // Injection must come before setView and before any use of the presenter or the event bus.
        getComponent(SkillsListComponent::class.java).inject(this)
        mSkillsListPresenter.setView(this)
        setupEmptyState()

        // The spinner color comes from the user's organization, or id 0 when there is no user.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId
                ?: 0)))
        mSwipeNotificationList.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // When offline, the spinner is stopped right away because no reply will arrive to stop it.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNetworkError()
            stopRefreshing()
        } else {
            refreshSkills()
        }
    }

    private fun setupAdapter() {
        mSkillsListRv.layoutManager = LinearLayoutManager(context)
        // user and organization must both be non-null; the adapter starts with an empty ArrayList
        // that pages are added to.
        this.adapter = SkillsListAdapter(context!!, mSkillsListRv, user!!, organization!!, ArrayList(), this)
        adapter!!.setLoadMoreListener(loadMoreListener)
        mSkillsListRv.adapter = this.adapter
    }

    private fun loadSkills() {
        // With the default -1, or with 0, the presenter is never called and the empty view is
        // shown instead.
        if (currentUserId > 0) {
            // Asks for rows of type "skill", pageSize at a time, starting at pageOffset.
            mSkillsListPresenter.loadSkillsCredentials(currentUserId, "skill", pageSize, pageOffset)
        } else {
            showEmptyView()
            stopRefreshing()
        }
    }

    private fun showListView() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mSkillsListRv.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        mSkillsListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Resets paging so the next reply is treated as page one: the offset goes back to 0, the old
     * rows are cleared, and load-more is enabled again.
     */
    fun refreshSkills() {
        this.pageOffset = 0
        this.isLoading = true
        this.hasMoreItems = true
        loadSkills()
    }

    fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId
                ?: 0)
    }

    override fun showCard(card: Card?, isCardLoaded: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * The host supplies the viewer (getUser), the organization, and the id whose skills are listed
     * (getUserId). Owner-only controls appear when the two ids match.
     */
    interface SkillsListListener {
        fun getUser(): User?
        fun getOrganization(): Organization?

        fun getUserId(): Int
        /**
         * Used only for the title before the first page arrives.
         */
        fun getTotalSkills(): Int
        fun closeActivity()
    }

    companion object {
        /** Type of the loading-footer item appended to the list while the next page loads. */
        const val progressType = "progress"

        /**
         * Takes no arguments; all inputs come from the host through SkillsListListener.
         */
        fun newInstance(): SkillsListFragment {
            return SkillsListFragment()
        }
    }

    fun stopRefreshing() {
        // Only acts while the spinner is showing, so it is harmless to call after any load.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }
}
