/*
 * Shows a paged list of one user's skills-passport assessments, with a bottom sheet of details for
 * the tapped entry. The host activity supplies the user, organization, viewed user id and initial
 * count through AssessmentListListener in onCreateView; onActivityCreated then injects the
 * presenter, builds the adapter and starts the first load. Each load asks SkillsListPresenter for
 * pageSize items at the current offset. The presenter answers through showCredential, which
 * appends the page, advances offset and decides whether more pages exist. Scrolling to the end
 * fires loadMoreListener, which adds a progress row that showCredential removes when the next page
 * arrives; swipe-to-refresh and a successful SkillsPassportEvent both restart from offset 0
 * through reloadAssessments.
 */
package com.galvatro.feature.skillsPassport.view.fragment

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
import com.galvatro.feature.skillsPassport.view.adapter.AssessmentListAdapter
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
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves both as the SkillsListView that the presenter reports page results to and as the adapter
 * listener that receives taps on rows.
 */
class AssessmentListFragment : LoadDataFragment(), SkillsListView, AssessmentListAdapter.AssessmentListAdapterListener {

    @BindView(R.id.skills_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.skills_rv)
    lateinit var mAssessmentListRv: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindString(R.string.assessment_label)
    lateinit var mStringAssessmentTitle: String

    @BindString(R.string.assessment_list_empty_msg)
    lateinit var mStringAssessmentListEmptyMSG: String

    /**
     * The three level labels double as the values a credential's level is matched against,
     * case-insensitively, in showAssessmentDetails.
     */
    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    /**
     * Injected in setupView, so it must not be used before onActivityCreated runs.
     */
    @Inject
    lateinit var mSkillsListPresenter: SkillsListPresenter

    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreateView and used afterward for every inflation, navigation
     * and colour lookup.
     */
    private var context: Context? = null
    private var adapter: AssessmentListAdapter? = null
    private var listener: AssessmentListListener? = null
    /**
     * When true, the next showCredential clears the adapter before appending, so that response
     * replaces the list instead of extending it; reset to false after each response.
     */
    private var refreshing = false
    /**
     * Number of assessments received so far, used as the start index of the next request; after
     * pages of 10 and 4 it is 14.
     */
    private var offset = 0

    /**
     * Marker type of the placeholder row that loadMoreListener appends and showCredential removes.
     */
    val progressType = "progress"
    /**
     * Skills of the assessment currently shown in the bottom sheet; reset each time the sheet
     * opens.
     */
    private var topics: ArrayList<Topic>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Set false once a page comes back shorter than pageSize; loadMoreListener does nothing while
     * it is false.
     */
    private var hasMorePages = true
    private val pageSize = 10
    private var user: User? = null
    private var organization: Organization? = null
    private var accentColor: Int = 0
    private var organizationId: Int = 0

    private var themeColor: Int = 0

    /**
     * Id of the user whose assessments are listed; fetchAssessments only queries when it is above
     * 0, and the add and edit controls appear only when it equals user.id.
     */
    private var currentUserId = -1

    /**
     * Initial count from the host, shown in the title until the first response replaces it with
     * the server total.
     */
    private var assessmentCount = -1

    /**
     * Runs when the adapter asks for more rows. After a first page of 10 (offset 10), it appends a
     * progress row, announces the insert at index 10 and requests offset 10; nothing happens once
     * hasMorePages is false.
     */
    private val loadMoreListener = OnLoadMoreSkillsListListener {
        if (hasMorePages) {
            val assessmentList = adapter!!.getAssessments() as MutableList<SkillsPassportCredentialDataModel>
            // Progress placeholder row shown while the next page loads
            val assessmentModel = SkillsPassportCredentialDataModel()
            assessmentModel.type = progressType
            assessmentList.add(assessmentModel)
            // The insert notification is posted so it runs after the current scroll or layout
            // pass, when RecyclerView accepts adapter changes.
            mAssessmentListRv.post { adapter!!.notifyItemInserted(assessmentList.size - 1) }
            fetchAssessments()
        }
    }

    companion object {
        fun newInstance(): AssessmentListFragment {
            return AssessmentListFragment()
        }
    }

    /**
     * Rebuilds the chip group from topics, giving each chip its index as both id and tag, so chips
     * are numbered 0, 1, 2 in list order; does nothing when topics is null.
     */
    private fun populateSkillChips(mChipGroup: ChipGroup) {
        topics?.let {
            mChipGroup.removeAllViews()
            var i = 0
            for (topic in it) {
                val chip = Chip(mChipGroup.context)
                chip.text = topic.topicLabel
                context?.let {
                    // Background, text and stroke each get a colour state list built from a pair
                    // of colours, with the organization-derived themeColor paired against a
                    // default.
                    chip.chipBackgroundColor =
                        CompatUtils.getColorStateList(themeColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(
                        CompatUtils.getColorStateList(
                            mColorWhite, mPrimaryTextColor
                        )
                    )
                    chip.chipStrokeColor =
                        CompatUtils.getColorStateList(themeColor, mColorChipStroke)
                }

                chip.chipStrokeWidth = 1f
                chip.id = i
                chip.tag = i
                mChipGroup.addView(chip)
                i += 1
            }
        }
    }

    /**
     * Colours the header, back arrow and add text from the user's organization; user!! requires
     * the host to have supplied a user. The title ends as the label followed by the initial count,
     * so assessmentCount 5 gives the label plus " (5)".
     */
    private fun setupActionBar() {
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(
            context,
            mHeaderLayoutContainer,
            null,
            user?.organizationId ?: 0
        )


        mCancelIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                AppCompatResources.getDrawable(context!!, R.drawable.back_arrow),
                ActionBarUtil.resolveIconColor(
                    context,
                    null,
                    user!!.organizationId
                )
            )
        )
        mScreenTitle.text = mStringAssessmentTitle
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        mAddTV.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        val strTitle = mStringAssessmentTitle + " ($assessmentCount)"
        mScreenTitle.text = strTitle
    }

    /**
     * Sets the empty-state icon and text and shows the add control only for the viewer's own list.
     * It then creates the adapter, so it must run before any fetch.
     */
    private fun setupEmptyView() {
        mEmptyResultIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_assessment_icon
            )
        )
        mTvEmptyResultMessage.text = mStringAssessmentListEmptyMSG

        if (currentUserId == user?.id) {
            mAddTV.visibility = View.VISIBLE
        } else {
            mAddTV.visibility = View.GONE
        }
        setupRecyclerView()
    }

    /**
     * Opens the add screen with no model, for a new assessment; the edit button in the details
     * sheet passes the selected model instead.
     */
    @OnClick(R.id.tv_add)
    fun onClickMoreButton() {
        ProfileNavigator.openAddAssessment(context, null)
    }

    /**
     * Builds and shows a bottom sheet for one assessment. Each optional field governs its own row:
     * a null value hides the label, colon and value together, otherwise the value is filled in.
     */
    private fun showAssessmentDetails(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel) {

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val assessmentBottomSheet = inflater.inflate(R.layout.sp_assessment_details_bottom_sheet, null)

        val skillImageContainer =
            assessmentBottomSheet.findViewById<MaterialCardView>(R.id.skill_image_container)
        val pdfContainer = assessmentBottomSheet.findViewById<ConstraintLayout>(R.id.pdf_container)
        // The attachment area depends on the credential: no url hides both containers, a url whose
        // mimetype contains "image" shows the image card, and any other mimetype shows the file
        // row. A non-null url requires a non-null mimetype here.
        if (skillsPassportCredentialDataModel.credential?.url != null) {

            if (skillsPassportCredentialDataModel.credential?.mimetype!!.contains("image")) {
                skillImageContainer.visibility = View.VISIBLE
                pdfContainer.visibility = View.GONE

                val blurredImage =
                    assessmentBottomSheet.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
                val assessmentImage =
                    assessmentBottomSheet.findViewById<AppCompatImageView>(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)

                // The sharp image and a blurred copy of the same url are loaded into two views;
                // tapping the sharp one opens it through openProfilePicture.
                ImageUtil.getInstance()
                    .loadImage(context, skillsPassportCredentialDataModel.credential?.url, assessmentImage, false, user)
                ImageUtil.getInstance()
                    .loadBlurredImageWithPlaceholder(context, skillsPassportCredentialDataModel.credential?.url, blurredImage, user, null)

                assessmentImage.setOnClickListener {
                    ImageUtil.getInstance().openProfilePicture(
                        context,
                        skillsPassportCredentialDataModel.credential?.url,
                        "",
                        null,
                        false,
                        false
                    )
                }

            } else {
                skillImageContainer.visibility = View.GONE
                pdfContainer.visibility = View.VISIBLE

                val fileNameTV = assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.pdf_name)
                skillsPassportCredentialDataModel.credential?.filename?.let { fileNameTV.text = it }
                val fileSizeTV = assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.pdf_size)
                // The size text is formatted by DataUtils from credential.size.
                skillsPassportCredentialDataModel.credential?.let { DataUtils.setFormattedFileSize(context, fileSizeTV, it.size) }

                pdfContainer.setOnClickListener {
                    BrowserNavigator.openBrowser(
                        context,
                        skillsPassportCredentialDataModel.credential?.url,
                        "",
                        true,
                        user?.organizationId ?: 0
                    )
                }
            }
        } else {
            skillImageContainer.visibility = View.GONE
            pdfContainer.visibility = View.GONE
        }


        // The verified badge shows only for verified credentials; the same flag later hides the
        // edit button.
        if (skillsPassportCredentialDataModel.verified) {
            val verifyTV =
                assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.verified_label)
            verifyTV.visibility = View.VISIBLE
        } else {
            val verifyTV =
                assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.verified_label)
            verifyTV.visibility = View.GONE
        }

        val mAssessmentNameLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.name_label)
        if (skillsPassportCredentialDataModel.assessmentName != null) {
            mAssessmentNameLabelTV.text = skillsPassportCredentialDataModel.assessmentName
            mAssessmentNameLabelTV.visibility = View.VISIBLE
        } else {
            mAssessmentNameLabelTV.visibility = View.GONE
        }

        val mDescriptionLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.description_label)
        if (skillsPassportCredentialDataModel.description != null) {
            mDescriptionLabelTV.text = skillsPassportCredentialDataModel.description
            mDescriptionLabelTV.visibility = View.VISIBLE
        } else {
            mDescriptionLabelTV.visibility = View.GONE
        }

        val mProviderLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.provider_label)
        val mProviderColonTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.provider_colon)
        val mProviderValueTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.provider_value)
        if (skillsPassportCredentialDataModel.issuer != null) {
            mProviderValueTV.text = skillsPassportCredentialDataModel.issuer
        } else {
            mProviderLabelTV.visibility = View.GONE
            mProviderValueTV.visibility = View.GONE
            mProviderColonTV.visibility = View.GONE
        }

        val mLevelLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.level_label)
        val mLevelColonTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.level_colon)
        val mLevelValueTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.level_value)

        // The stored level is compared case-insensitively with each localized level label, and the
        // matching label goes to OrganizationUtil for the organization's own wording. A level
        // matching none of the three keeps the row visible and leaves the value view unchanged.
        if (skillsPassportCredentialDataModel.level != null) {
            if (mBeginnerRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level!!.lowercase(Locale.getDefault())) {
                mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mBeginnerRadioStr
                )
            } else if (mIntermediateRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level!!.lowercase(Locale.getDefault())) {
                mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mIntermediateRadioStr
                )
            } else if (mAdvancedRadioStr.lowercase(Locale.getDefault()) == skillsPassportCredentialDataModel.level!!.lowercase(Locale.getDefault())) {
                mLevelValueTV.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    mAdvancedRadioStr
                )
            }
        } else {
            mLevelLabelTV.visibility = View.GONE
            mLevelValueTV.visibility = View.GONE
            mLevelColonTV.visibility = View.GONE
        }

        val mIssueDateLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.issue_date_label)
        val mIssueDateColonTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.issue_date_colon)
        val mIssueDateValueTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.issue_date_value)
        if (skillsPassportCredentialDataModel.assessmentDate != null) {
            // The date string is parsed with a UTC pattern that has milliseconds and a literal Z,
            // then formatted for display.
            mIssueDateValueTV.text =
                DateTimeUtil.formatDisplayDateCommaUtc(skillsPassportCredentialDataModel.assessmentDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            mIssueDateLabelTV.visibility = View.GONE
            mIssueDateValueTV.visibility = View.GONE
            mIssueDateColonTV.visibility = View.GONE
        }

        val mScoreLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.score_label)
        val mScoreColonTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.score_colon)
        val mScoreValueTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.score_value)
        if (skillsPassportCredentialDataModel.score != null) {
            mScoreValueTV.text = skillsPassportCredentialDataModel.score!!.toInt().toString()
        } else {
            mScoreLabelTV.visibility = View.GONE
            mScoreValueTV.visibility = View.GONE
            mScoreColonTV.visibility = View.GONE
        }

        // Cleared first so chips from a previously opened assessment never carry over.
        topics = ArrayList()
        val mSkillLabelTV =
            assessmentBottomSheet.findViewById<AppCompatTextView>(R.id.skills_label)
        val mHorizontalChipScrollView =
            assessmentBottomSheet.findViewById<HorizontalScrollView>(R.id.skills_chip_horizontal_view)
        val mSkillsChipGroup = assessmentBottomSheet.findViewById<ChipGroup>(R.id.skills_chip)

        if (skillsPassportCredentialDataModel.skills != null) {
            if (skillsPassportCredentialDataModel.skills!!.size > 0) {
                // Assumes skills is an ArrayList at runtime; the cast throws a ClassCastException
                // for any other list type.
                topics = skillsPassportCredentialDataModel.skills!! as ArrayList<Topic>
                populateSkillChips(mSkillsChipGroup)
            } else {
                mHorizontalChipScrollView.visibility = View.GONE
                mSkillLabelTV.visibility = View.GONE
            }
        } else {
            mHorizontalChipScrollView.visibility = View.GONE
            mSkillLabelTV.visibility = View.GONE
        }

        val reportButton = assessmentBottomSheet.findViewById<MaterialButton>(R.id.btn_view_report)
        if (skillsPassportCredentialDataModel.reportUrl != null) {
            reportButton.visibility = View.VISIBLE
        } else {
            reportButton.visibility = View.GONE
        }
        // Dismisses the sheet, then opens the report url in the browser. The listener is attached
        // even when the button is hidden, and it opens nothing when reportUrl is null.
        reportButton.setOnClickListener {
            bottomSheetDialog?.dismiss()
            skillsPassportCredentialDataModel.reportUrl?.let {
                BrowserNavigator.openBrowser(context, it, "", false, user?.organizationId ?: 0)
            }
        }

        val mEditButton = assessmentBottomSheet.findViewById<MaterialButton>(R.id.btn_edit)
        mEditButton.setOnClickListener {
            bottomSheetDialog?.dismiss()
            ProfileNavigator.openAddAssessment(context, skillsPassportCredentialDataModel)
        }

        // Verified assessments can never be edited; unverified ones only by the owner, when
        // currentUserId equals user.id.
        if (skillsPassportCredentialDataModel.verified)
            mEditButton.visibility = View.GONE
        else {
            if (currentUserId == user?.id) mEditButton.visibility = View.VISIBLE else mEditButton.visibility = View.GONE
        }

        // A new dialog is built on each opening and kept in bottomSheetDialog so the report and
        // edit buttons and onDestroyView can dismiss it.
        bottomSheetDialog = BottomSheetDialog(context!!)
        bottomSheetDialog!!.setContentView(assessmentBottomSheet)
        bottomSheetDialog?.window?.let {
            // The Material bottom-sheet container exists only after setContentView, so its rounded
            // background is applied afterwards.
            val bottomSheetBackground = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetBackground.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        bottomSheetDialog?.show()
    }

    /**
     * Injection must come first because it supplies mSkillsListPresenter and mEventBus. setView
     * makes this fragment the receiver of the presenter's callbacks before any load starts.
     */
    private fun setupView() {
        getComponent(SkillsListComponent::class.java).inject(this)
        mSkillsListPresenter.setView(this)
        setupEmptyView()

        // The refresh spinner uses the organization's primary colour preference, and
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val color = intArrayOf(
            (Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    context,
                    user?.organizationId ?: 0
                )
            ))
        )
        mSwipeNotificationList.setColorSchemeColors(*color)
        // Offline, a pull shows the no-internet snackbar and stops the spinner at once; online, it
        // restarts from the first page.
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showNetworkError()
                hideRefreshing()
            } else {
                reloadAssessments()
            }
        }
    }

    /**
     * Creates a fresh adapter over an empty list and hooks up loadMoreListener; user!! and
     * organization!! require the host to have supplied both.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        mAssessmentListRv.layoutManager = layoutManager
        val assessments = ArrayList<SkillsPassportCredentialDataModel>()
        adapter = AssessmentListAdapter(context!!, mAssessmentListRv, user!!, organization!!, assessments, this)
        adapter!!.setLoadMoreListener(loadMoreListener)
        mAssessmentListRv.adapter = adapter
    }

    /**
     * Requests the next page of type "assessment" for currentUserId. Without a positive id no
     * request is made: the empty view is shown and the spinner stopped here, because
     * showCredential never runs.
     */
    private fun fetchAssessments() {
        if (currentUserId > 0) {
            mSkillsListPresenter.loadSkillsCredentials(
                currentUserId,
                "assessment",
                pageSize,
                offset
            )
        } else {
            showEmptyView()
            hideRefreshing()
        }
    }

    override fun showCard(card: Card?, isCardLoaded: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showUserProfile(user: User?) {
        TODO("Not yet implemented")
    }

    /**
     * Presenter callback for one page. The order matters: the progress row is removed first, then
     * a refresh clears old rows, then the new page is appended, so the placeholder and stale rows
     * never sit beside new data.
     */
    override fun showCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        var assessments: List<SkillsPassportCredentialDataModel> = ArrayList<SkillsPassportCredentialDataModel>()

        // The title switches to the server's total, so totalAssessments 12 gives the label plus "
        // (12)".
        val strTitle = mStringAssessmentTitle + " (" + skillsPassportCredentialItem?.totalAssessments + ")"
        mScreenTitle.text = strTitle

        if (skillsPassportCredentialItem != null) {
            assessments = skillsPassportCredentialItem.assessments ?: ArrayList()
        }
        // Only follow-up pages can end in a placeholder, because loadMoreListener adds it after
        // offset has grown and a reload resets offset to 0.
        if (offset > 0) {
            val assessmentDataModels = adapter!!.getAssessments() as ArrayList<SkillsPassportCredentialDataModel>
            if (assessmentDataModels.size > 0) {
                // Drop the trailing progress placeholder row
                val credentialModel = assessmentDataModels[assessmentDataModels.size - 1]
                if (credentialModel.type != null && credentialModel.type == progressType) {
                    assessmentDataModels.removeAt(assessmentDataModels.size - 1)
                    // After the removal, the list size equals the index the removed row had.
                    adapter!!.notifyItemRemoved(assessmentDataModels.size)
                }
            }
        }
        if (refreshing) {
            adapter!!.clearAssessments()
        }
        // An empty page leaves offset, hasMorePages and the loading state untouched; only the
        // shared reset of refreshing and the spinner at the end still runs.
        if (assessments.size != 0) {
            adapter!!.addAssessments(assessments)
            offset += assessments.size
            // A short page ends paging: 4 items with pageSize 10 sets false, while exactly 10
            // keeps it true and allows one more request.
            hasMorePages = !(assessments.size < pageSize)
            adapter!!.resetLoading()
        }
        // The choice between list and empty view goes by what the adapter holds after merging, not
        // by this page alone, so an empty follow-up page keeps earlier rows visible.
        if ((adapter!!.getAssessments() as ArrayList<SkillsPassportCredentialDataModel>).size > 0) {
            showList()
        } else {
            showEmptyView()
        }
        refreshing = false
        hideRefreshing()
    }

    /**
     * Null selections are ignored.
     */
    override fun onAssessmentSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?) {
        if (skillsPassportCredentialDataModel != null) {
            showAssessmentDetails(skillsPassportCredentialDataModel)
        }
    }

    fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * setupView must run before reloadAssessments because the fetch needs the injected presenter
     * and the adapter. The first load is requested even offline, after the snackbar, and
     * reloadAssessments sets refreshing itself.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupView()
        if (!SystemUtil.hasInternetConnection(context))
            showNetworkError()
        else
            refreshing = true
        reloadAssessments()
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        // Requires the host to implement AssessmentListListener; otherwise listener is null and
        // this call throws.
        listener!!.closeActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireActivity throws if the fragment is not attached.
        context = requireActivity()
        val view = inflater.inflate(R.layout.fragment_skills_list, container, false)
        unbinder = ButterKnife.bind(this, view)

        // Host values are read only here. When the activity does not implement the interface, user
        // and organization stay null and the id and count keep their -1 defaults, which the user!!
        // calls in setupActionBar do not tolerate.
        if (context is AssessmentListListener) {
            listener = context as AssessmentListListener
        }

        if (listener != null) {
            user = listener!!.getUser()
            organization = listener!!.getOrganization()
            currentUserId = listener!!.getCurrentUserId()
            assessmentCount = listener!!.getAssessmentCount()
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }


        // Runs in every case and sets the themeColor the skill chips use, keyed by the
        // organization id, or 0 when there is no organization.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))

        organizationId = if (user != null) user!!
            .organizationId
        else
            0
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId))
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)

        // Needs the views bound above and the host values just read.
        setupActionBar()

        return view
    }


    /**
     * The teardown steps are independent. A Throwable from any of them is caught so view
     * destruction goes on, and it is logged only when EdDomainConstant.isCacheEnabled is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            bottomSheetDialog?.dismiss()
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }

            if (mSkillsListPresenter != null) {
                mSkillsListPresenter.unsubscribeAll()
            }
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (t: Throwable) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in onDestroyView ==>>" + t.message)
        }
    }

    /**
     * This EventBus delivers onEventMainThread methods on the main thread; any SkillsPassportEvent
     * whose content is "Success" reloads the list from the first page.
     */
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        if (skillsPassportEvent != null && skillsPassportEvent.content == "Success") {
            reloadAssessments()
        }
    }

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Registration is skipped when injection has not happened yet or the fragment is already
     * registered, so repeated onStart calls never register it twice.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (t: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onStart ==>> " + t.message)
            }
        }
    }

    /**
     * Resets paging so the next response replaces the list: offset 0, refreshing true so
     * showCredential clears old rows, and hasMorePages true so scrolling can load again.
     */
    fun reloadAssessments() {
        offset = 0
        refreshing = true
        hasMorePages = true
        fetchAssessments()
    }

    /**
     * Stops the swipe spinner only when it is spinning.
     */
    fun hideRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    private fun showList() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mAssessmentListRv.visibility = View.VISIBLE
    }

    /**
     * Hides the list and shows the empty icon and message.
     */
    private fun showEmptyView() {
        mAssessmentListRv.visibility = View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
    }

    /**
     * Contract the host activity must implement: the four getters are read once in onCreateView,
     * and the back arrow calls closeActivity.
     */
    interface AssessmentListListener {
        fun getCurrentUserId(): Int
        fun getAssessmentCount(): Int
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
    }
}
