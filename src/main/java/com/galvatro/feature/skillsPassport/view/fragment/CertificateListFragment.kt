/*
 * Shows one owner's certificate credentials as a paged list, with pull-to-refresh,
 * scroll-triggered loading of further pages and a bottom sheet with the details of a tapped
 * certificate. onCreateView reads the user, organization, owner id and total count from the host
 * activity and themes the header. onActivityCreated injects the presenter, builds the adapter and
 * calls refresh, which resets paging and asks SkillsListPresenter for the first page. The
 * presenter answers through showCredential, which merges each page into the adapter. The offset,
 * hasMore and reloadPending fields carry the paging state between these calls. An EventBus
 * subscription, active from onStart to onDestroyView, reloads the list when a SkillsPassportEvent
 * reports success.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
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
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.SkillsListView
import com.galvatro.feature.skillsPassport.view.adapter.CertificateListAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts both as the presenter's SkillsListView and as the adapter's click listener. User,
 * organization and owner data are filled only when the host activity implements
 * CertificateListListener.
 */
class CertificateListFragment : LoadDataFragment(),
                                SkillsListView, CertificateListAdapter.CertificateListAdapterListener {

    /**
     * Injected in initView through SkillsListComponent, so it is not usable before
     * onActivityCreated.
     */
    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    /**
     * Also injected in initView; onStart and onDestroyView check isInitialized first, so they skip
     * registration work if injection has not happened.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Set to the hosting activity in onCreateView; several methods use it with !!, so they must
     * run after onCreateView.
     */
    private var context: Context? = null
    /**
     * Stays null when the host activity does not implement CertificateListListener; user,
     * organization, ownerId and totalCount then keep their defaults.
     */
    private var listener: CertificateListListener? = null
    // User Instance
    private var user: User? = null
    private var organization: Organization? = null

    // Ownership Id
    private var ownerId = -1

    // Load data variables
    private var hasMore: Boolean = true
    /**
     * Count of real certificates loaded so far; it is the paging start sent to the presenter, is
     * reset to 0 by refresh and grows by each page's size in showCredential.
     */
    private var offset: Int = 0
    /**
     * When true, the next showCredential clears the adapter before appending, so a refresh
     * replaces the list instead of extending it.
     */
    private var reloadPending: Boolean = false

    private var unbinder: Unbinder? = null

    // Adapter
    private var adapter: CertificateListAdapter? = null

    // Bottom Sheet Dialog
    private var bottomSheetDialog: BottomSheetDialog? = null

    // Theme Color
    private var themeColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    /**
     * Skills of the certificate currently shown in the bottom sheet; showCertificateDetails
     * replaces it on every open and setupTopicChipLayout reads it.
     */
    private var topics: ArrayList<Topic>? = null

    // Total certificates count
    private var totalCount: Int = -1

    // String resources
    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    /**
     * The three level strings are compared case-insensitively with a certificate's level in the
     * bottom sheet.
     */
    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.certificate_list_empty_msg)
    lateinit var mStringCertificateListEmptyMSG: String

    @BindString(R.string.profile_certificates)
    lateinit var mStringCertificatesTitle: String

    // UI Components
    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.skills_rv)
    lateinit var mCertificateListRv: RecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    /**
     * Derived in onCreateView from the organization's stored primary color.
     */
    private var primaryColor: Int = 0
    /**
     * Falls back to 0 when no user is available; it is also handed to the base fragment through
     * setOrganizationId.
     */
    private var organizationId: Int = 0

    /**
     * Contract for the host activity: the fragment reads the four values once in onCreateView and
     * calls closeActivity from onClickCancelButton.
     */
    interface CertificateListListener {
        // close activity
        fun closeActivity()

        // Owner Id of the Certificate list
        val ownerId: Int

        // Total certificates count
        val totalCount: Int

        // User Object
        val user: User?

        // Organization Object
        val organization: Organization?
    }

    // Swipe Down to Refresh
    private val onRefresh = {
        if (!SystemUtil.hasInternetConnection(context)) {
            // Offline, a refresh is refused and only the no-internet snackbar is shown.
            showSnackBar()

            // No request is made, so showCredential will not run to stop the spinner; it is
            // stopped here instead.
            hideRefreshing()
        } else {
            refresh()
        }
    }

    /**
     * Uses organization id 0 when no user is set.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout,
                context,
                user?.organizationId ?: 0)
    }

    /**
     * Called from initView: prepares the empty-state icon and message, then builds the recycler
     * view.
     */
    private fun setupEmptyState() {
        mEmptyResultIcon.setImageDrawable(ContextCompat.getDrawable(
                context!!, R.drawable.ic_certificate_icon))
        mTvEmptyResultMessage.text = mStringCertificateListEmptyMSG

        // Show the add button top
        if (ownerId == user?.id) {
            // The Add action appears only when the viewer owns the list; with a null user the
            // comparison is false and it stays hidden.
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }

        // setup Recyclerview
        setupRecyclerView()
    }

    /**
     * Rebuilds the chip row from topics; existing chips are removed first so reopening the sheet
     * does not duplicate them. Nothing happens when topics is null.
     */
    private fun setupTopicChipLayout(chipGroup: ChipGroup) {
        topics?.let {
            chipGroup.removeAllViews()

            for ((counter, topicName) in it.withIndex()) {
                var chip = Chip(chipGroup.context)
                chip.text = topicName.topicLabel
                // The three color state lists are applied only while the fragment has a context;
                // the stroke width is set either way.
                context?.let { _ ->
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(
                            themeColor,
                            mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(
                            mColorWhite,
                            mPrimaryTextColor))
                    chip.chipStrokeColor = CompatUtils.createColorStateList(
                            themeColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1f
                // Id and tag are the list index, so the first topic's chip gets 0, the second 1,
                // and so on.
                chip.id = counter
                chip.tag = counter
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Hands the credential file URL to ImageUtil's picture viewer; a null item passes a null URL.
     */
    private fun openImage(
            item : SkillsPassportCredentialDataModel?,
            view: View) {
        ImageUtil.getInstance().openProfilePicture(
                context,
                item?.credential?.url,
                "",
                null,
                false,
                false)
    }
    /**
     * Opens the credential file URL through BrowserNavigator with the user's organization id, or 0
     * without a user.
     */
    private fun openPdf(
            item : SkillsPassportCredentialDataModel?,
            view : View) {
        val url : String? = item?.credential?.url
        val orgId : Int = user?.organizationId ?: 0
        BrowserNavigator.openBrowser(
                context,
                url,
                "",
                true,
                orgId)
    }

    // Bottom Sheet
    @SuppressLint("InflateParams")
    private fun showCertificateDetails(item: SkillsPassportCredentialDataModel) {
        // The cast requires the context set in onCreateView; a null context makes it fail.
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the dialog that will hold it is created only at the
        // end of this method.
        @SuppressLint("InflateParams")
        val bottomSheetView = layoutInflater.inflate(R.layout.sp_certificate_details_bottom_sheet, null)

        // Populate the values
        val skillImageContainer = bottomSheetView.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = bottomSheetView.findViewById<ConstraintLayout>(R.id.pdf_container)

        val urlString = item.credential?.url
        // Without a credential URL there is nothing to preview, so both the image and the file
        // containers are hidden.
        if(urlString == null) {
            skillImageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        } else {
            item.credential?.run {
                // A MIME type containing "image", such as "image/png", selects the image preview;
                // any other type, for example "application/pdf", takes the file branch.
                if(mimetype.contains("image")) {
                    // Image
                    skillImageContainer.visibility = View.VISIBLE
                    pdfContainer.visibility = View.GONE

                    val envelopImageView = bottomSheetView.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                    val contentImageView = bottomSheetView.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)

                    // The same URL is loaded twice: sharp into the content view here and blurred
                    // into the background view below.
                    ImageUtil.getInstance().loadImage(
                            context,
                            urlString,
                            contentImageView,
                            false,
                            user)

                    ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                            context,
                            urlString,
                            envelopImageView,
                            user,
                            null
                    )

                    // Tapping the sharp image opens it full screen through openImage.
                    contentImageView.setOnClickListener { view ->
                        openImage(
                                item,
                                view)
                    }
                } else {
                    // Pdf
                    skillImageContainer.visibility = View.GONE
                    pdfContainer.visibility = View.VISIBLE

                    val nameTextView = bottomSheetView.findViewById<AppCompatTextView>(R.id.pdf_name)
                    // A null filename leaves whatever text the layout provides.
                    this.filename?.let {
                        nameTextView.text = it
                    }

                    val sizeTextView = bottomSheetView.findViewById<AppCompatTextView>(R.id.pdf_size)
                    // The raw byte size is turned into display text by DataUtils.
                    val sizeInBytes = this.size
                    DataUtils.setFormattedFileSize(
                            context,
                            sizeTextView,
                            sizeInBytes)

                    pdfContainer.setOnClickListener { view ->
                        openPdf(
                                item,
                                view)
                    }
                }
            }
        }

        val verifiedLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.verified_label)
        // The verified badge mirrors the item's verified flag.
        if(item.verified) {
            verifiedLabel.visibility = View.VISIBLE
        } else {
            verifiedLabel.visibility = View.GONE
        }

        val nameLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.name_label)
        // Each optional field below hides its views when the value is null, so no empty row
        // remains.
        item.certificationName?.let { name ->
            nameLabel.text = name
            nameLabel.visibility = View.VISIBLE
        } ?: run {
            nameLabel.visibility = View.GONE
        }

        val descriptionLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.description_label)
        item.description?.let { description ->
            descriptionLabel.text = description
            descriptionLabel.visibility = View.VISIBLE
        } ?: run {
            descriptionLabel.visibility = View.GONE
        }

        val providerLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.provider_label)
        val providerColon = bottomSheetView.findViewById<AppCompatTextView>(R.id.provider_colon)
        val provider = bottomSheetView.findViewById<AppCompatTextView>(R.id.provider_value)
        // Label, colon and value are hidden together so no stray colon remains when the issuer is
        // missing.
        item.issuer?.let { name ->
            provider.text = name
        } ?: run {
            providerLabel.visibility = View.GONE
            provider.visibility = View.GONE
            providerColon.visibility = View.GONE
        }

        val levelLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.level_label)
        val levelColon = bottomSheetView.findViewById<AppCompatTextView>(R.id.level_colon)
        val levelValue = bottomSheetView.findViewById<AppCompatTextView>(R.id.level_value)
        // The level is matched case-insensitively against the three level strings, so "ADVANCED"
        // matches an "Advanced" string, and is shown through the organization's custom label. A
        // level that matches none keeps the layout's text.
        item.level?.let { name ->
            when {
                mBeginnerRadioStr.toLowerCase() == name.toLowerCase() -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization,
                            mBeginnerRadioStr)
                }
                mIntermediateRadioStr.toLowerCase() == name.toLowerCase() -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization,
                            mIntermediateRadioStr)
                }
                mAdvancedRadioStr.toLowerCase() == name.toLowerCase() -> {
                    levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                            context,
                            organization,
                            mAdvancedRadioStr)
                }
            }
        } ?: run {
            levelLabel.visibility = View.GONE
            levelValue.visibility = View.GONE
            levelColon.visibility = View.GONE
        }

        val issueDateLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val issueDateColon = bottomSheetView.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val issueDateValue = bottomSheetView.findViewById<AppCompatTextView>(R.id.issue_date_value)
        // Issue and expiry dates are parsed as UTC timestamps with milliseconds and a literal Z
        // before being formatted for display.
        item.issueDate?.let { name ->
            issueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(name, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } ?: run {
            issueDateLabel.visibility = View.GONE
            issueDateValue.visibility = View.GONE
            issueDateColon.visibility = View.GONE
        }

        val expiryDateLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.expiry_date_label)
        val expiryDateColon = bottomSheetView.findViewById<AppCompatTextView>(R.id.expiry_date_colon)
        val expiryDateValue = bottomSheetView.findViewById<AppCompatTextView>(R.id.expiry_date_value)
        item.expiryDate?.let { name ->
            expiryDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(name, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } ?: run {
            expiryDateLabel.visibility = View.GONE
            expiryDateValue.visibility = View.GONE
            expiryDateColon.visibility = View.GONE
        }

        val credentialIdLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.credential_id_label)
        val credentialIdColon = bottomSheetView.findViewById<AppCompatTextView>(R.id.credential_id_colon)
        val credentialIdValue = bottomSheetView.findViewById<AppCompatTextView>(R.id.credential_id_value)
        // The certification id is shown as given, with no formatting.
        item.certificationId?.let { name ->
            credentialIdValue.text = name
        } ?: run {
            credentialIdLabel.visibility = View.GONE
            credentialIdValue.visibility = View.GONE
            credentialIdColon.visibility = View.GONE
        }

        //  Skills Category Name
        topics = ArrayList<Topic>()

        val skillsLabel = bottomSheetView.findViewById<AppCompatTextView>(R.id.skills_label)

        val topicChipLayout = bottomSheetView.findViewById<HorizontalScrollView>(R.id.skills_chip_horizontal_view)
        val mChipGroup = bottomSheetView.findViewById<ChipGroup>(R.id.skills_chip)
        // Chips are built only for a non-empty skills list; null or empty hides both the chip row
        // and its label.
        item.skills?.let {
            if (it.size > 0) {
                topics = it as ArrayList<Topic>
                setupTopicChipLayout(mChipGroup)
            } else {
                topicChipLayout.visibility = View.GONE
                skillsLabel.visibility = View.GONE
            }
        } ?: run {
            topicChipLayout.visibility = View.GONE
            skillsLabel.visibility = View.GONE
        }

        // Buttons
        val viewSkillbuttonView = bottomSheetView.findViewById<MaterialButton>(R.id.btn_view_certificate)

        // View Certificate Button
        if(item.certificationUrl == null) {
            // Hide the view skill button
            viewSkillbuttonView.visibility = View.GONE
        } else {
            // Show the view skill button
            viewSkillbuttonView.visibility = View.VISIBLE
        }
        // The listener is attached even when the button is hidden; openCertificateUrl checks the
        // URL for null again.
        viewSkillbuttonView.setOnClickListener { view ->
            openCertificateUrl(
                    item,
                    view)
        }

        // Edit Button
        val addResourceButtonView = bottomSheetView.findViewById<MaterialButton>(R.id.btn_edit)
        addResourceButtonView.setOnClickListener { view ->
            openEditProfile(
                    item,
                    view)
        }

        // Verified certificates can never be edited; unverified ones can be edited only by the
        // list owner.
        if(item.verified) {
            addResourceButtonView.visibility = View.GONE
        } else {
            // Show the edit button only to the owner of the list
            if (ownerId == user?.id) {
                addResourceButtonView.visibility = View.VISIBLE
            } else {
                addResourceButtonView.visibility = View.GONE
            }
        }

        // Open Bottom sheet dialog
        bottomSheetDialog = BottomSheetDialog(context!!)
        // The rounded background is set on the material bottom sheet container after
        // setContentView, once that container is in the window.
        bottomSheetDialog?.setContentView(bottomSheetView)
        bottomSheetDialog?.window?.let {
            (it.findViewById(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The dialog is kept in a field so the button handlers and onDestroyView can dismiss it.
        bottomSheetDialog?.show()
    }

    // Default Scroll to load more listener
    private val loadMoreListener = OnLoadMoreSkillsListListener {
        // The adapter calls this when scrolling nears the end of the list.
        addLoadingItem()
    }

    /**
     * This method called on load more functionality
     */
    private fun addLoadingItem() {
        // hasMore turns false after a short page, which stops further requests.
        if (hasMore) {
            // Appends a placeholder item whose type is "progress" straight into the adapter's
            // list; showCredential removes it by matching that type when the next page arrives.
            val certificateCollection = adapter!!.getCertificates() as MutableList<SkillsPassportCredentialDataModel>

            val sph = SkillsPassportCredentialDataModel()
            sph.type = type
            certificateCollection.add(sph)

            // Posting delays the insert notification until after the current scroll or layout
            // pass, during which RecyclerView does not accept structural changes.
            mCertificateListRv.post {
                notifyItemInserted(certificateCollection)
            }

            // Load more certificates
            loadCertificates()
        }
    }

    /**
     * Notifies the last position: with 10 certificates plus the placeholder the size is 11, so
     * position 10 is inserted.
     */
    private fun notifyItemInserted(certificateCollection: List<SkillsPassportCredentialDataModel>) {
        adapter!!.notifyItemInserted(certificateCollection.size - 1)
    }

    /**
     * Themes the header with the user's organization settings; user!! requires the host to have
     * supplied a user.
     */
    private fun setupActionBar() {
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mCancelIV.setImageDrawable(
                ActionBarUtil.tintDrawable(
                        AppCompatResources.getDrawable(context!!, R.drawable.back_arrow),
                        ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)
                )
        )
        // The plain title is overwritten below with the count from the host, e.g. a totalCount of
        // 5 ends in " (5)".
        mScreenTitle.text = mStringCertificatesTitle
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        mAddTV.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))

        // Setup Title
        mScreenTitle.text = "$mStringCertificatesTitle ($totalCount)"
    }

    /**
     * Called when view hierarchy is created
     *
     * @param inflater           layoutInflater
     * @param container          Container of parent.
     * @param savedInstanceState Saved instance
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The activity itself is stored so it can be checked against CertificateListListener.
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        if (context is CertificateListListener) {
            listener = context as CertificateListListener
        }
        // All host values are copied here once, before setupActionBar uses them.
        listener?.let {
            user = it.user
            organization = it.organization
            ownerId = it.ownerId
            totalCount = it.totalCount
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        organizationId = user?.organizationId ?: 0
        // Like organizationId, this uses organization id 0 when no user is set.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId))

        setOrganizationId(organizationId)

        // Touching outside an input closes the soft keyboard.
        SystemUtil.setupHideKeyboardOnTouch(view, activity)

        // Must come after the host values above, since it uses the user.
        setupActionBar()

        return view
    }

    /**
     * Asks the host to close; listener!! throws if the host does not implement
     * CertificateListListener.
     */
    @OnClick(2131364627)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    /**
     * Opens the add-certificate screen with a null item, i.e. for a new certificate, unlike
     * openEditProfile, which passes the tapped item.
     */
    @OnClick(2131366554)
    fun onClickMoreButton() {
        ProfileNavigator.openAddCertificate(context, null)
    }

    /**
     * View Creation Completed
     *
     * @param savedInstanceState savedInstanceState
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // initView must run before refresh, because it injects the presenter and creates the
        // adapter that the first response fills.
        super.onActivityCreated(savedInstanceState)
        initView()

        // Offline, the snackbar is shown, but refresh still runs below.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            reloadPending = true
        }

        // Load Data
        refresh()
    }

    /**
     * Dismisses the sheet, unregisters from the bus, cancels the presenter's subscriptions so no
     * result arrives for unbound views, and unbinds ButterKnife. Any failure is logged only once
     * settings have loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            bottomSheetDialog?.dismiss()

            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }

            mSkillsListPresenter.unsubscribeAll()

            if (null != unbinder) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }
    }

    private fun initView() {
        // Injection happens here, not in onCreateView, so the presenter and the bus exist only
        // from onActivityCreated on.
        getComponent(SkillsListComponent::class.java).inject(this)

        // Connects the presenter to this fragment, so its results reach showCredential.
        mSkillsListPresenter.setView(this)

        // Set up default State of empty view
        setupEmptyState()

        // Swipe to refresh list
        mSwipeNotificationList.setColorSchemeColors(
                Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)))
        // Pull-to-refresh goes through onRefresh, which checks connectivity first.
        mSwipeNotificationList.setOnRefreshListener(onRefresh)
    }

    /**
     * The adapter starts empty and needs non-null context, user and organization.
     */
    private fun setupRecyclerView() {
        // Set layout
        mCertificateListRv.layoutManager = LinearLayoutManager(context)

        adapter = CertificateListAdapter(
                context!!,
                mCertificateListRv,
                user!!,
                organization!!,
                arrayListOf(),
                this@CertificateListFragment)
        // Connects scroll-to-end detection to addLoadingItem.
        adapter!!.setLoadMoreListener(loadMoreListener)
        mCertificateListRv.adapter = adapter
    }

    private fun loadCertificates() {
        // Only a positive owner id is loaded; the default -1 or an id of 0 shows the empty view
        // and stops the spinner.
        if (ownerId > 0) {
            // Requests the "certificate" category, pageSize items starting at offset.
            mSkillsListPresenter.loadSkillsCredentials(ownerId, "certificate", pageSize, offset)
        } else {
            showEmptyView()
            hideRefreshing()
        }
    }

    private fun openCertificateUrl(item : SkillsPassportCredentialDataModel?, view: View) {
        // The sheet is dismissed first so it is gone when the user comes back from the browser.
        bottomSheetDialog?.dismiss()
        val urlString = item?.certificationUrl
        if(urlString != null ) {
            BrowserNavigator.openBrowser(
                    context,
                    urlString,
                    "",
                    false,
                    user?.organizationId ?: 0)
        }
    }
    private fun openEditProfile(item : SkillsPassportCredentialDataModel?, view: View) {
        bottomSheetDialog?.dismiss()
        // Passes the tapped item so the add screen opens it for editing.
        ProfileNavigator.openAddCertificate(context, item)
    }

    /**
     * Show Status list upon UI
     */
    private fun showList() {
        // Hides the empty state and shows the list.
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mCertificateListRv.visibility = View.VISIBLE
    }

    /**
     * Show empty view upon UI
     */
    private fun showEmptyView() {
        // Hides the list and shows the empty state.
        mCertificateListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    fun refresh() {
        // Resets paging so the next response replaces the list from its first page.
        offset = 0
        reloadPending = true
        hasMore = true
        loadCertificates()
    }

    /**
     * Stops the spinner only if it is running.
     */
    fun hideRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    override fun showUserProfile(user: User?) {
        TODO("Not yet implemented")
    }

    override fun showCard(card: Card?, isCardLoaded: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Merges one page. Example: offset 10 and the adapter holds 10 certificates plus a
     * placeholder; a page of 4 removes the placeholder, appends to 14 items, sets offset 14 and
     * hasMore false, because 4 is less than 10.
     */
    override fun showCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        // The title uses the total reported by this response, not the host's count.
        val count = skillsPassportCredentialItem?.totalCertifications
        mScreenTitle.text = "$mStringCertificatesTitle ($count)"

        val certificateCollection: List<SkillsPassportCredentialDataModel> =
                skillsPassportCredentialItem?.certifications ?: arrayListOf()
        // A placeholder can exist only on later pages, so the first page skips this check.
        if (offset > 0) {
            val skillsCollection = adapter!!.getCertificates() as ArrayList<SkillsPassportCredentialDataModel>
            if (skillsCollection.size > 0) {
                val item = skillsCollection[skillsCollection.size - 1]
                // Only a trailing item of the placeholder type is removed, and the removal is
                // announced at its old position.
                if (item.type == type) {
                    skillsCollection.removeAt(skillsCollection.size - 1)
                    adapter!!.notifyItemRemoved(skillsCollection.size)
                }
            }
        }
        // After a refresh, old items are dropped before the new first page is appended.
        if (reloadPending) {
            adapter!!.clearCertificates()
        }

        // An empty page leaves offset, hasMore and the adapter's loading state unchanged.
        if (certificateCollection.size != 0) {
            adapter!!.appendCertificates(certificateCollection)
            offset += certificateCollection.size
            hasMore = certificateCollection.size >= pageSize
            adapter!!.resetLoading()
        }

        // Show Data Collection list
        if ((adapter!!.getCertificates() as ArrayList<SkillsPassportCredentialDataModel>).size > 0) {
            showList()
        } else {
            showEmptyView()
        }

        // Done last, so later pages are appended rather than replacing the list.
        reloadPending = false
        hideRefreshing()
    }

    /**
     * By the greenrobot naming convention this handler runs on the main thread; only an event
     * whose content is "Success" reloads the list.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null && skillsPassportEvent.content == "Success") {
            refresh()
        }
    }

    /**
     * A null item is ignored; any other opens the detail sheet.
     */
    override fun onCertificateClick(item: SkillsPassportCredentialDataModel?) {
        item?.let {
            showCertificateDetails(it)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check stops a second registration when the fragment starts again.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the host activity through
         * CertificateListListener.
         */
        fun newInstance(): CertificateListFragment {
            return CertificateListFragment()
        }
    }

    // Type of the loading placeholder item and page size
    val type : String = "progress"
    /**
     * A full page of 10 keeps hasMore true; a page of 7 ends paging.
     */
    private val pageSize : Int = 10
}
