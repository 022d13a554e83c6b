/*
 * Runs a form that adds or edits one skills-passport credential. The form takes a skill topic
 * picked in a slide-up search panel, a level from a radio group, an experience from a bottom
 * sheet, an optional description of up to 500 characters and an optional image or PDF attachment.
 * onCreateView pulls the user, organization and any existing credential from the host activity,
 * then wires dependencies, builds or pre-fills the UI and registers for upload broadcasts, in that
 * order. Search text goes to the presenter, and its results feed SelectAssociatedSkillsAdapter,
 * whose callbacks keep panel chips in chipMap. Confirming copies the selection into expertTopics
 * and mSelectedTopicsList. Submit validates through buildPostModel, then posts or updates
 * according to the button label, and each success callback broadcasts a SkillsPassportEvent on
 * EventBus and closes the host.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import com.galvatro.feature.skillsPassport.view.adapter.SelectAssociatedSkillsAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.hasEntries
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.kotlinExtensions.hasValue
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNullOrEmptyText
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File
import java.net.URLConnection
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view through AddAndUpdateSkillsView, which receives search results,
 * post/update/delete outcomes and errors, and as the upload popup's listener, which receives the
 * tapped option's position.
 */
@Instrumented
class AddAndUpdateSkillsFragment : LoadDataFragment(), AddAndUpdateSkillsView,
    UploadPopupAdapter.UploadPopupAdapterListener {
    /**
     * A non-null value puts the screen in edit mode. setupUI then labels the button with
     * mUpdateStr, and onClickBtnAddUpdate later reads that label to choose update over post.
     */
    private var existingCredential: SkillsPassportCredentialDataModel? = null
    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity at the start of onCreateView. Several methods dereference it with
     * !!, so they are only valid once the view exists.
     */
    private var mContext: Context? = null
    // hasTopics, levelSelected, and experienceSelected are used to enable/disable the add/update button
    private var hasTopics = false
    private var levelSelected = false
    private var experienceSelected = false
    /**
     * Last experience chosen in the sheet, handed back to the sheet as its starting value on the
     * next tap. buildPostModel reads the edit text instead of this field.
     */
    private var experience: String? = null
    /**
     * Organization theme color, final value assigned in onCreateView from the org primary-color
     * preference. It tints the enabled button, the checked chips, the radio buttons and the search
     * "add" label.
     */
    private var primaryColor = 0
    /**
     * The host activity when it implements AddAndUpdateSkillsListener, otherwise null.
     * closeActivity calls on it use !!, so a host that does not implement it cannot finish the
     * flow.
     */
    private var listener: AddAndUpdateSkillsListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Read from the services properties asset in onCreateView and passed on every topic search.
     */
    private var searchTopicsEndpoint: String? = null
    private var taxonomyTopicEndpoint: String? = null

    /**
     * The topics that are actually submitted. initDependencies creates it,
     * addChipsFromExpertTopics fills it, and it is replaced with a fresh list both when search
     * selections are confirmed and when the form chip is closed. It must not be read before
     * initDependencies.
     */
    private lateinit var mSelectedTopicsList: ArrayList<Topic>

    /**
     * The attachment to send with the credential. It comes from the upload broadcast or from the
     * edit-mode credential, removeOnAttachment clears it, and onFileUploaded later fills in its
     * key.
     */
    private var credentialFile: Filestack? = null
    /**
     * Rebuilt from scratch on every submit tap by buildPostModel.
     */
    private var postModel: PostSkillsPassportCredentialDataModel? = null
    private var experienceDialog: SPExperienceBottomSheetDialog? = null
    /**
     * Holds "Beginner", "Intermediate" or "Advanced" from the radio listener, or the server string
     * as-is in edit mode. It is null when no level is chosen and is lowercased only when posted.
     */
    private var selectedLevel: String? = null
    private var uploadAdapter: UploadPopupAdapter? = null
    /**
     * uploadLabels and uploadIcons are parallel lists: the label at index i pairs with the icon at
     * i. The popup position indexes uploadLabels in onOptionClicked. Both are null until
     * onActivityCreated.
     */
    private var uploadLabels: MutableList<String>? = null
    private var uploadIcons: MutableList<Int>? = null
    private var uploadDialog: BottomSheetDialog? = null
    private var deleteDialog: BottomSheetDialog? = null
    private var topicsAdapter: SelectAssociatedSkillsAdapter? = null
    /**
     * Topics chosen in the search panel, stored newest-first because each is inserted at index 0.
     * For example, an adapter selection of [A, B] becomes [B, A].
     */
    private var expertTopics: ArrayList<Topic>? = null
    /**
     * Used as the slide duration in toggleSearchView, so the panel animates over 500 ms.
     */
    private val debounceDelay = 500L
    /**
     * App language from TranslationUtil, sent with every search query.
     */
    private var currentLocale: String = ""
    /**
     * Maximum number of topics the adapter lets the user pick. It is also formatted into the limit
     * message, so with 1 a second pick triggers that message.
     */
    private var topicLimit = 1
    /**
     * Org primary color for the organization id taken from the user, applied to the level "clear"
     * text.
     */
    private var counterColor = 0
    private var organizationId = 0
    /**
     * Maps topicId to its chip in the search panel's group (mChipViewItem). It stops duplicate
     * chips and lets a deselected topic find its chip for removal.
     */
    private var chipMap: HashMap<String, Chip> = HashMap()

    /**
     * Injected in initDependencies, which also sets this fragment as its view. Nothing may call it
     * before that.
     */
    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter


    @BindString(R.string.sp_add_skill_label)
    lateinit var mAddSkillStr: String
    @BindString(R.string.add)
    lateinit var mAddStr: String
    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton
    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton
    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String
    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton
    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String
    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV: AppCompatImageView
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @BindString(R.string.skill_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String
    @BindString(R.string.skill_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String
    @BindString(R.string.skill_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String
    @BindView(R.id.chip_skill_divider)
    lateinit var mChipDivider: View
    /**
     * Chip group in the form itself, showing the confirmed skill in place of the skill-name field.
     */
    @BindView(R.id.chipGroup_skill_selection)
    lateinit var mChipGroup: ChipGroup
    /**
     * Chip group inside the search panel, showing topics selected there before confirmation.
     */
    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0
    @BindColor(R.color.red)
    @JvmField
    var mColorRed: Int = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String
    @BindString(R.string.skill_passport_delete_message)
    lateinit var mDeleteConfirmMessage: String
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mDisableColor: Int = 0
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable
    @BindString(R.string.sp_edit_skill_label)
    lateinit var mEditSkillStr: String
    @BindColor(R.color.color_description)
    @JvmField
    var mErrorDisableTextColor: Int = 0
    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView
    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String
    @BindString(R.string.grant)
    lateinit var mGrant: String
    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group
    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout
    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton
    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String
    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout
    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String
    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String
    @BindView(R.id.iv_more)
    lateinit var mMoreIV: AppCompatImageView
    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String
    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mPadding2dp: Int = 0
    @BindDimen(R.dimen.dimen_3dp)
    @JvmField
    var mPadding3dp: Int = 0
    @BindDimen(R.dimen.dimen_6dp)
    @JvmField
    var mPadding4dp: Int = 0
    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView
    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView
    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView
    @BindView(R.id.skill_experience_date_error)
    lateinit var mSkillDateExperienceErrorMsg: AppCompatTextView
    @BindView(R.id.et_skill_description)
    lateinit var mSkillDescriptionEditView: AppCompatEditText
    @BindView(R.id.skill_description_total_count)
    lateinit var mSkillDescriptionTotalCount: AppCompatTextView
    @BindView(R.id.et_skill_experience_name)
    lateinit var mSkillExperienceEditView: AppCompatEditText
    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView: AppCompatTextView
    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView
    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup: RadioGroup
    @BindView(R.id.et_skill_name)
    lateinit var mSkillNameEditView: AppCompatEditText
    @BindView(R.id.skill_name_error)
    lateinit var mSkillNameErrorMsg: AppCompatTextView
    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String
    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String
    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String
    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0
    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String
    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView
    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String
    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView
    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String
    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String
    @BindString(R.string.yes)
    lateinit var mYes: String


    /**
     * Bridges adapter selection events to the panel chips and supplies the adapter with the
     * already confirmed topics.
     */
    private val topicSelectionListener =
        object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {
            override fun onDuplicateTopic() {
                showError(mTopicsAlreadyAddedMsg)
            }

            override fun onLimitCleared() {
                showTopicLimitMessage()
            }

            // Returns whatever list mSelectedTopicsList refers to at call time, so the adapter
            // sees confirmed topics as preselected.
            override fun getPreselectedTopics(): ArrayList<Topic> =
                mSelectedTopicsList

            override fun onTopicDeselected(topic: Topic) {
                // The lookup yields null when no chip exists for the id, and removeChip then does
                // nothing.
                val chip = chipMap[topic.topicId]
                removeChip(chip, topic.topicId)
            }

            override fun onTopicSelected(topic: Topic) {
                addChipForTopic(topic.topicLabel, topic.topicId)
            }

            // Rebuilds expertTopics from the adapter's selection in reverse order and adds a panel
            // chip for each one. addChipForTopic skips ids already in chipMap, so repeated calls
            // do not duplicate chips.
            override fun onPreselectedLoaded() {
                if (topicsAdapter?.selectedTopics.isNotNull()) {
                    expertTopics = ArrayList()
                    topicsAdapter?.selectedTopics!!.forEach {
                        expertTopics?.add(0, it)
                    }
                    expertTopics?.takeIf { list -> list.hasItems() }?.forEach {
                        addChipForTopic(it.topicLabel, it.topicId)
                    }
                }
            }
        }

    /**
     * Receives the sheet's choice, mirrors it into the field and the experience value, hides the
     * experience error and re-evaluates the submit button.
     */
    private val experienceListener =
        object : SPExperienceBottomSheetDialog.SpExperienceBottomSheetDialogListener {
            override fun onExperienceSelected(experience: String) {
                mSkillExperienceEditView.setText(experience)
                this@AddAndUpdateSkillsFragment.experience = experience
                mSkillDateExperienceErrorMsg.visibility = GONE
                experienceSelected = true
                updateSubmitButton()
            }
        }

    /**
     * Gets results from the upload service over the local broadcast manager, reading the extras
     * "status", "selection" and "fileLink". A file link builds credentialFile and asks the
     * presenter for the file at the built URL. A status other than "complete", ignoring case, or
     * no status at all warns and clears the attachment. hideLoading always runs, closing the
     * loader opened by onImageChosen or onFileSelected.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection = intent.getParcelableExtra<Selection>("selection")
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                credentialFile = CardCreateExtensionUtil.createFilestack(selection, fileLink)
                val buildUrl = FilestackUtil.getFileUrl(mContext, fileLink!!.handle, user)
                if (buildUrl.hasValue())
                    mAddAndUpdateSkillsPresenter.getFileStack(buildUrl)
            }
            // Runs after the link handling, so a link that arrives with a failed status still ends
            // with credentialFile cleared. For example, "COMPLETE" passes, while "failed" or a
            // missing status clears it.
            if (status == null || !status.equals("complete", true)) {
                showWarning(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    /**
     * Enables the button only when all three flags hold. For example, a topic and a level without
     * an experience leave it disabled with the inactive background and secondary text color.
     */
    private fun updateSubmitButton() {
        if (hasTopics && levelSelected && experienceSelected) {
            mAddUpdateButton.isEnabled = true
            mAddUpdateButton.background =
                DrawableUtil.applyThemeTint(
                    mDrawableButtonBackground,
                    primaryColor,
                )
            mAddUpdateButton.setTextColor(mColorWhite)
        } else {
            mAddUpdateButton.isEnabled = false
            mAddUpdateButton.background = mDrawableDeactiveButtonBackground
            mAddUpdateButton.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * Needs primaryColor to be final already, since tintRadio reads it when called.
     */
    private fun tintRadioButtons() {
        mBeginnerRadioButton.tintRadio()
        mIntermediateRadioButton.tintRadio()
        mAdvancedRadioButton.tintRadio()
    }

    /**
     * Called once from onCreateView after initDependencies, because the edit pre-fill writes into
     * expertTopics and mSelectedTopicsList, which that method creates.
     */
    private fun setupUI() {
        updateSubmitButton()
        // The length filter caps the description at 500 characters, which keeps the counter at
        // zero or above.
        mSkillDescriptionEditView.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        mSkillDescriptionTotalCount.text = "500/500"
        mSkillLevelClearTextView.setTextColor(counterColor)


        // setting the level labels for the organization
        val beginnerLabel =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                mContext,
                organization,
                mBeginnerRadioStr,
            )
        mBeginnerRadioButton.text = beginnerLabel
        val intermediateLabel =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                mContext,
                organization,
                mIntermediateRadioStr,
            )
        mIntermediateRadioButton.text = intermediateLabel
        val advancedLabel =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                mContext,
                organization,
                mAdvancedRadioStr,
            )
        mAdvancedRadioButton.text = advancedLabel

        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())

        // In edit case, pre-filling the data
        existingCredential?.let {
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditSkillStr
            mMoreIV.visibility = VISIBLE


            // skill or topic information
            val topics = it.skills
            // Only the first stored skill goes into expertTopics. Rendering it through
            // addChipsFromExpertTopics also adds it to mSelectedTopicsList, so an edit keeps its
            // topic unless the user removes it.
            if (topics != null && topics.hasItems()) {
                it.skills?.let { skills ->
                    hasTopics = true
                    expertTopics?.add(0, skills[0])
                    mSkillNameEditView.visibility = GONE
                    mChipGroup.visibility = VISIBLE
                    mChipDivider.visibility = VISIBLE
                    addChipsFromExpertTopics()
                }
            } else {
                mSkillNameEditView.visibility = VISIBLE
                mChipGroup.visibility = GONE
                mChipDivider.visibility = GONE
            }

            it.description?.let { description ->
                mSkillDescriptionEditView.setText(description)
                mSkillDescriptionEditView.isFocusable = true
                mSkillDescriptionEditView.isFocusableInTouchMode = true
                mSkillDescriptionEditView.requestFocus()
                // The counter shows characters left. For example, a 120-character description
                // shows "380/500", and a blank one shows "500/500".
                mSkillDescriptionTotalCount.text =
                    if (PresentationUtility.isNonBlank(description)) {
                        "${500 - description.length}/500"
                    } else {
                        "500/500"
                    }
            }

            // A stored experience counts as selected, so the button can be enabled without
            // reopening the sheet.
            it.experience?.let { experience ->
                experienceSelected = true
                mSkillExperienceEditView.setText(experience)
                this@AddAndUpdateSkillsFragment.experience = experience
            }

            // Matched ignoring case, so "beginner" checks the Beginner radio. The radio listener
            // is attached further down, so this check does not fire it and selectedLevel keeps the
            // server's spelling.
            it.level?.let { level ->
                levelSelected = true
                levelSelected = true
                selectedLevel = level
                when {
                    level.equals(
                        "Beginner",
                        true,
                    ) -> mBeginnerRadioButton.isChecked = true

                    selectedLevel.equals(
                        "Intermediate",
                        true,
                    ) -> mIntermediateRadioButton.isChecked = true

                    selectedLevel.equals(
                        "Advanced",
                        true,
                    ) -> mAdvancedRadioButton.isChecked = true
                }
            }

            // A stored attachment with a filename becomes credentialFile again, so an untouched
            // edit resends it. The code assumes mimetype is non-null whenever filename is.
            it.credential?.let { credential ->
                val filename = credential.filename
                if (filename != null) {
                    it.credential?.let { stack ->
                        credentialFile = stack
                        // A MIME type containing "image" shows a cropped thumbnail loaded from the
                        // stored URL. Any other type shows the generic file icon with the name.
                        if (stack.mimetype!!.contains("image")) {
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(
                                mContext,
                                stack.url,
                                mUploadAttachment,
                                false,
                                user,
                            )
                            mUploadAttachment.visibility = VISIBLE
                            mFileAttachment.visibility = GONE
                            mUploadAttachmentName.visibility = VISIBLE
                            mUploadAttachmentName.text = filename
                            mRemoveImageAttachment.visibility = VISIBLE
                        } else {
                            mUploadAttachmentName.visibility = VISIBLE
                            mUploadAttachmentName.text = filename
                            mUploadAttachment.visibility = GONE
                            mFileAttachment.visibility = VISIBLE
                            mRemoveImageAttachment.visibility = VISIBLE
                        }
                    }
                }
            }

            // Re-evaluates the button after the pre-fill has set hasTopics, levelSelected and
            // experienceSelected.
            updateSubmitButton()
        } ?: run {
            existingCredential?.let {
                mAddUpdateButton.text = mUpdateStr
                mScreenTitle.text = mEditSkillStr
                mMoreIV.visibility = VISIBLE
            } ?: run {
                mAddUpdateButton.text = mAddStr
                mScreenTitle.text = mAddSkillStr
                mMoreIV.visibility = GONE
            }
        }

        // The "clear" link shows only when a level is already chosen, which in practice means the
        // edit pre-fill.
        selectedLevel?.let {
            mSkillLevelClearTextView.visibility = VISIBLE
        } ?: run {
            mSkillLevelClearTextView.visibility = GONE
        }


        // Stores capitalized level names and hides the level error. clearCheck also fires this
        // listener, with -1, which matches no branch, but updateSubmitButton still runs.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.advanced_radio_btn -> {
                    selectedLevel = "Advanced"
                    mSkillLevelClearTextView.visibility = VISIBLE
                    mSkillLevelErrorMsg.visibility = GONE
                    levelSelected = true
                }

                R.id.beginner_radio_btn -> {
                    selectedLevel = "Beginner"
                    mSkillLevelClearTextView.visibility = VISIBLE
                    mSkillLevelErrorMsg.visibility = GONE
                    levelSelected = true
                }

                R.id.intermediate_radio_btn -> {
                    selectedLevel = "Intermediate"
                    mSkillLevelClearTextView.visibility = VISIBLE
                    mSkillLevelErrorMsg.visibility = GONE
                    levelSelected = true
                }
            }
            updateSubmitButton()
        }

        // Clearing unchecks every radio, drops the level and disables submit until another level
        // is picked.
        mSkillLevelClearTextView.setOnClickListener {
            mSkillLevelRadioGroup.clearCheck()
            mSkillLevelClearTextView.visibility = GONE
            selectedLevel = null
            levelSelected = false
            updateSubmitButton()
        }



        // Opens a new experience sheet on each finger lift, seeded with the current experience.
        // Returning false lets the edit text handle the touch as well.
        mSkillExperienceEditView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                experienceDialog =
                    SPExperienceBottomSheetDialog(
                        mContext,
                        "",
                        experience,
                        experienceListener, primaryColor
                    )
                experienceDialog!!.showDialog()
            }

            false
        }

        tintRadioButtons()
        updateSubmitButton()

    }

    private fun hideSearchProgress() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = GONE
    }

    /**
     * Puts the current query into the no-result message. For example, "xyz" fills the format
     * argument of that string.
     */
    private fun showNoSearchResult() {
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = VISIBLE
        mTvSearchNoResultMessage.visibility = VISIBLE
        mTvSearchNoResultMessage.text =
            String.format(
                mStringNoSearchResult,
                mEtSearchTopic.text.toString(),
            )
    }


    /**
     * The receiver is registered in onCreateView and unregistered in onDestroyView, so each view
     * holds a single registration.
     */
    private fun initSearchUi() {
        // Register for the upload broadcast
        val filter =
            IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        // mContext must be set already, which onCreateView does before calling this.
        LocalBroadcastManager.getInstance(
            mContext!!,
        ).registerReceiver(uploadReceiver, filter)
    }

    /**
     * Swaps the hint and the empty-state views for the result list.
     */
    private fun showTopicsList(topics: List<Topic>) {
        topicsAdapter?.setTopics(topics)
        mRvSearchResult.visibility = VISIBLE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
    }

    /**
     * Must run before setupUI. It injects the presenter, creates the adapter with topicLimit,
     * creates the empty expertTopics and mSelectedTopicsList, and reads the language. A repeat
     * count of -1 loops the no-result animation without end.
     */
    private fun initDependencies() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.setView(this)
        val lottieView = mLottieNoResultFound
        lottieView.setAnimation(R.raw.onboarding_v2_no_results)
        lottieView.repeatCount = -1
        lottieView.playAnimation()
        topicsAdapter =
            SelectAssociatedSkillsAdapter(mContext, topicLimit, topicSelectionListener, user, mTvSearchAdd)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = topicsAdapter
        expertTopics = ArrayList()
        mSelectedTopicsList = ArrayList()
        currentLocale = TranslationUtil.getLanguage(mContext)
    }

    private fun showTopicLimitMessage() {
        // With topicLimit 1, the limit is filled into the string's format placeholder.
        showError(String.format(mStringTopicMaxLimitMessage, topicLimit))
    }


    /**
     * Adds a panel chip for a selected topic. Its color lists depend on the checked state, but the
     * chip stays unchecked, so the unchecked colors show. Its close icon deselects the matching
     * topic in the adapter, then removes the chip and its chipMap entry so the topic can be
     * chipped again.
     */
    private fun addChipForTopic(
        chipName: String,
        chipId: String,
    ) {
        // chipMap blocks a second chip for the same topic id.
        if (!hasChip(chipId)) {
            val chipRawCase = Chip(mChipViewItem.context)
            chipRawCase.text = chipName
            chipRawCase.isClickable = false
            chipRawCase.isCheckedIconVisible = false // Set to true for checked symbol
            chipRawCase.isCheckable = true
            if (mContext != null) {
                chipRawCase.chipBackgroundColor =
                    CompatUtils.createCheckedColorStateList(
                        primaryColor,
                        mThemeDefaultPrimaryColor,
                    )
                chipRawCase.setTextColor(
                    CompatUtils.createCheckedColorStateList(mColorWhite, mPrimaryTextColor),
                )
                chipRawCase.chipStrokeColor =
                    CompatUtils.createCheckedColorStateList(primaryColor, mColorChipStroke)
            }
            chipRawCase.chipStrokeWidth = 1.toFloat()
            chipRawCase.isChecked = false
            chipRawCase.setCloseIconResource(R.drawable.ic_search_close)
            chipRawCase.closeIconTint =
                CompatUtils.createCheckedColorStateList(mColorWhite, mPrimaryTextColor)
            chipRawCase.isCloseIconVisible = true
            chipRawCase.setOnCloseIconClickListener {
                var onCloseTopic: Topic? = null
                // make the topic unchecked
                if (topicsAdapter?.selectedTopics.hasItems()) {
                    onCloseTopic =
                        topicsAdapter?.selectedTopics!!
                            .find { topic -> chipId == topic.topicId }
                    if (onCloseTopic.isNotNull()) {
                        topicsAdapter?.deselectTopic(onCloseTopic)
                    }
                } else {
                    onCloseTopic =
                        topicsAdapter?.selectedTopics!!
                            .find { topic -> chipId == topic.topicId }
                    topicsAdapter?.removeSelectedTopic(onCloseTopic)
                }
                mChipViewItem.removeView(chipRawCase)
                chipMap.remove(chipId)
            }
            mChipViewItem.addView(chipRawCase)
            chipMap[chipId] = chipRawCase
        }
    }

    /**
     * Returns true only when id is already a key in chipMap, checked by scanning the keys.
     */
    private fun hasChip(id: String): Boolean {
        if (chipMap.hasEntries()) {
            for (key in chipMap.keys) {
                if (id == key) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows the upload choices as a 3-column grid from uploadLabels and uploadIcons. Taps come
     * back to onOptionClicked through the adapter listener set here.
     */
    private fun showUploadPopup() {
        val layoutInflater = mContext
            ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView =
            layoutInflater.inflate(
                R.layout.file_stack_pop_layout,
                null,
            )
        val popupRecyclerView: RecyclerView = popupView.findViewById(R.id.popup_rv)
        val mLayoutManager = GridLayoutManager(mContext, 3)
        popupRecyclerView.layoutManager = mLayoutManager
        uploadAdapter = UploadPopupAdapter(mContext, uploadLabels, uploadIcons)
        uploadAdapter!!.setListener(this)
        popupRecyclerView.adapter = uploadAdapter
        uploadDialog = BottomSheetDialog(mContext!!)
        uploadDialog!!.setContentView(popupView)
        uploadDialog?.show()
    }

    /**
     * Builds the delete sheet. Delete opens a confirmation dialog and Cancel just dismisses the
     * sheet.
     */
    private fun showDeleteSheet() {
        val layoutInflater =
            mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView =
            layoutInflater.inflate(R.layout.delete_bottomsheet, null)
        val deleteSkill: AppCompatButton =
            popupView.findViewById(R.id.tv_delete)
        deleteSkill.setOnClickListener { onDeleteSelected() }
        val cancelDelete: AppCompatButton =
            popupView.findViewById(R.id.tv_cancel)
        cancelDelete.setOnClickListener { deleteDialog?.dismiss() }
        deleteDialog =
            BottomSheetDialog(mContext!!)
        deleteDialog!!.setContentView(popupView)
        // Makes the bottom-sheet container transparent so only the inflated layout's own
        // background shows.
        deleteDialog?.window?.let { window ->
            val bottomSheet =
                window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.fully_transparent,
                ),
            )
        }
        deleteDialog?.show()
    }

    /**
     * On confirmation, deletes only when online and an existing id exists. Offline, the tap does
     * nothing. Success comes back through showResponseResult.
     */
    private fun onDeleteSelected() {
        DialogBuilderUtil.showAlertDialog(
            mContext,
            mConfirmText,
            mDeleteConfirmMessage,
            mYes,
            mCancel,
            DialogInterface.OnClickListener { _, _ ->
                if (SystemUtil.hasInternetConnection(mContext)) {
                    existingCredential?.id?.let {
                        mAddAndUpdateSkillsPresenter.deleteSkill(it.toInt())
                    }
                }
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            true,
            if (user != null) user!!.organizationId else 0,
        )
    }

    // Slides the topic search view in or out
    private fun toggleSearchView() {
        // Hides the keyboard first, so it does not stay over the panel as it slides.
        SystemUtil.hideKeyboardFromEditText(mContext, mEtSearchTopic)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = debounceDelay
        transition.addTarget(mCLSearchView)
        // The delayed transition must begin before the visibility change so that change is
        // animated. Each call flips the panel and hides the search "add" label.
        TransitionManager.beginDelayedTransition(mMainContainer, transition)
        mTvSearchAdd.visibility = GONE
        mCLSearchView.visibility = if (mCLSearchView.visibility != VISIBLE) VISIBLE else GONE
    }

    /**
     * Hands the selections to UploadService. The outcome comes back later through uploadReceiver
     * as a local broadcast.
     */
    private fun sendFileToUploadService(selectionList: ArrayList<Selection>) {
        val i = Intent(mContext, UploadService::class.java)
        i.putExtra("selectionList", selectionList)
        mContext!!.startService(i)
    }

    /**
     * Rebuilds the three options in a fixed order (camera, gallery, files), so positions 0 to 2
     * map to those labels. Before onActivityCreated the lists are null and nothing is added.
     */
    private fun loadUploadOptions() {
        uploadLabels?.clear()
        uploadIcons?.clear()
        uploadLabels?.add(mCameraOptionStr)
        uploadIcons?.add(R.drawable.ic_create_card_camera)
        uploadLabels?.add(mGalleryLabel)
        uploadIcons?.add(R.drawable.ic_create_card_gallery)
        uploadLabels?.add(mFilesLabel)
        uploadIcons?.add(R.drawable.ic_card_create_file_folder)
        uploadAdapter?.updateOptions(
            uploadLabels,
            uploadIcons,
        )
    }

    /**
     * False when the popup has never been created.
     */
    fun isUploadDialogShowing(): Boolean =
        if (uploadDialog != null) uploadDialog!!.isShowing else false

    /**
     * Returns true only when the search panel was open and has been slid closed by this call.
     */
    fun hideSearchViewIfVisible(): Boolean {
        if (mCLSearchView.visibility == VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    /**
     * Builds a device-origin Selection with the byte length narrowed to Int and a MIME type
     * guessed from the file extension. A null file or any exception gives null.
     */
    fun getSelectionFromFile(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                val name = file.name
                val size = file.length().toInt()
                val mimeType = URLConnection.guessContentTypeFromName(file.name)
                selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
            } catch (e: Exception) {
            }
        }
        return selection
    }

    companion object {
        fun newInstance(): AddAndUpdateSkillsFragment {
            return AddAndUpdateSkillsFragment()
        }
    }

    /**
     * Runs after onCreateView and creates the option lists, so the upload popup has its three
     * entries.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        uploadLabels = ArrayList()
        uploadIcons = ArrayList()
        loadUploadOptions()
    }

    /**
     * Confirms the panel selection. expertTopics is rebuilt newest-first, written to the user's
     * profile and posted on EventBus. The form chips then rebuild mSelectedTopicsList from it and
     * the panel closes. For example, selecting A then B makes B first, so B's label becomes the
     * credential name.
     */
    @OnClick(2131366929)
    fun onClickAddInterest() {
        if (topicsAdapter?.selectedTopics.isNotNull()) {
            expertTopics = ArrayList()
            mSelectedTopicsList = ArrayList()
            topicsAdapter?.selectedTopics!!.forEach {
                expertTopics?.add(0, it)
            }
            user?.profile?.let { profile ->
                profile.expertTopics = expertTopics
                EventBus.getDefault().post(user)
            }
            mSkillNameEditView.visibility = GONE
            mChipGroup.visibility = VISIBLE
            mChipDivider.visibility = VISIBLE
            addChipsFromExpertTopics()
            toggleSearchView()
        }

    }

    /**
     * The mode comes from the button label set in setupUI. The button is disabled before the
     * request so repeated taps do not resend, and the success and error callbacks enable it again.
     * In update mode without an id, nothing is sent.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val isReadyToPost = buildPostModel()
        if (isReadyToPost && mAddUpdateButton.text.equals(mAddStr)) {
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.postSkillsPassportCredential(postModel)
        } else if (isReadyToPost && mAddUpdateButton.text.equals(mUpdateStr)) {
            existingCredential?.id?.let {
                mAddUpdateButton.isEnabled = false
                mAddAndUpdateSkillsPresenter.updateSkill(
                    it.toInt(), postModel,
                )
            }
        }
    }

    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    @OnClick(R.id.iv_more)
    fun onClickMoreButton() {
        showDeleteSheet()
    }

    /**
     * Closes the panel and clears its query and results. Existing panel chips are kept.
     */
    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        handleOnlineSearchCleared()
    }

    /**
     * Opening the panel starts a fresh selection: it drops all panel chips, empties chipMap,
     * resets the adapter's selection, then slides in with an empty query.
     */
    @OnClick(2131363848)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        chipMap.clear()
        topicsAdapter?.reset()
        toggleSearchView()
        handleOnlineSearchCleared()
    }

    /**
     * The steps in this method depend on their order. Binding must come before any view access,
     * the listener data before colors and setup, and initDependencies before setupUI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mContext = requireActivity()
        val view =
            inflater.inflate(
                R.layout.add_update_skills_layout,
                container,
                false,
            )
        unbinder = ButterKnife.bind(this, view)
        // A host that is not a AddAndUpdateSkillsListener leaves the listener, user, organization
        // and existingCredential null.
        if (mContext is AddAndUpdateSkillsListener) {
            listener = mContext as AddAndUpdateSkillsListener
        }
        listener?.let {
            existingCredential = it.getSkillsPassportCredential()
            user = it.getUser()
            organization = it.getOrganization()
            primaryColor =
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(mContext, user?.id ?: 0),
                )
        }
        val properties =
            EdDomainUtility.loadAssetProperties(mContext, EdDomainUtility.getServicesFileName(mContext))
        searchTopicsEndpoint = properties["search.topics.api.endpoint.key"] as String?
        taxonomyTopicEndpoint = properties.getProperty("taxonomy.topic.endpoint.key")
        // primaryColor is assigned again here from the organization's id, or 0 without an
        // organization. This value is the one the UI uses.
        primaryColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    mContext,
                    organization?.id ?: 0,
                ),
            )
        // Uses the user's organization id, or 0 without a user, for the counter color and for the
        // base fragment.
        organizationId = if (user != null) user!!.organizationId else 0
        counterColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    mContext,
                    organizationId,
                ),
            )
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        initDependencies()
        setupUI()
        initSearchUi()
        setActionBarStyle()
        return view
    }

    /**
     * Unregisters the receiver registered in initSearchUi. Failures from the presenter or the
     * unbinding are caught and logged only when settings have loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mContext?.let {
            LocalBroadcastManager
                .getInstance(it).unregisterReceiver(uploadReceiver)
        }
        try {
            mAddAndUpdateSkillsPresenter.unsubscribeAll()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }
    }

    /**
     * Updates the remaining-character counter. For example, 35 characters typed shows "465/500".
     */
    @OnTextChanged(R.id.et_skill_description)
    fun onTextChangeDescriptionEditView() {
        if (mSkillDescriptionEditView.text != null) {
            val charRemaining = 500 - mSkillDescriptionEditView.text.toString().length
            if (charRemaining >= 0) {
                mSkillDescriptionTotalCount.text = "$charRemaining/500"
            }
        }
    }

    /**
     * Runs on every edit of the query. Non-empty text shows the loader and starts a search, while
     * empty text cancels any pending search and restores the hints. Offline, each change shows the
     * no-connection warning instead.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            val searchStr = mEtSearchTopic.text.toString()
            if (searchStr.isNotEmpty()) {
                showSearchLoaderOnClear(searchStr)
                mAddAndUpdateSkillsPresenter.searchTopics(searchTopicsEndpoint, searchStr, currentLocale, null)
            } else {
                hideSearchProgress()
                mAddAndUpdateSkillsPresenter.cancelSearchTopics()
                handleOnlineSearchCleared()
            }
        } else {
            showWarning(mStringNoInternet)
        }
    }

    /**
     * Shows the loader line with the query filled into the loader string.
     */
    private fun showSearchLoaderOnClear(searchString: String) {
        mTvSearchProgress.text =
            String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = VISIBLE
    }


    /**
     * Images must be under 2 MB; larger files show a warning and are not uploaded.
     */
    fun onImageChosen(imagePath: String?) {
        // The size check is strictly below EdPresentationConstant.TWO_MB_BYTES. The preview is
        // decoded from the local file before the upload starts.
        val file = File(imagePath)
        if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
            val selectedFile = ImageUtil.selectionFromFile(File(imagePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(
                BitmapFactoryInstrumentation.decodeFile(
                    file.absolutePath,
                ),
            )
            mUploadAttachment.visibility = VISIBLE
            mFileAttachment.visibility = GONE
            mUploadAttachmentName.text = selectedFile.name
            mUploadAttachmentName.visibility = VISIBLE
            mRemoveImageAttachment.visibility = VISIBLE
            val selectionList = ArrayList<Selection>()
            selectionList.add(selectedFile)
            // The upload client is configured for this user before the service starts. showLoading
            // stays up until uploadReceiver calls hideLoading.
            Util.initializeClient(FilestackUtil.getConfig(mContext, user), null)
            sendFileToUploadService(selectionList)
            showLoading()
        } else {
            showWarning(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Accepts only a PDF under the size limit. It checks the file at the path and then the size
     * reported for the URI, and any exception ends in the upload-failure warning.
     */
    fun onFileSelected(
        pdfFilePath: String?,
        data: Uri?,
    ) {
        try {
            val file = File(pdfFilePath)
            if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
                val selectionList = ArrayList<Selection>()
                val selectedFile = ImageUtil.selectionFromUri(mContext, data)
                // The MIME check is a substring match. For example, "application/pdf" passes,
                // while "image/png" gets the PDF-only message and nothing is uploaded.
                if (!selectedFile.mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
                    showWarning(mPdfFileValidationMessage)
                    return
                }
                if (selectedFile.size < EdPresentationConstant.TWO_MB_BYTES) {
                    mUploadAttachmentName.visibility = VISIBLE
                    mUploadAttachment.visibility = GONE
                    mFileAttachment.visibility = VISIBLE
                    mUploadAttachmentName.text = selectedFile.name
                    mUploadAttachmentName.visibility = VISIBLE
                    mRemoveImageAttachment.visibility = VISIBLE
                    selectionList.add(selectedFile)
                    Util.initializeClient(
                        FilestackUtil.getConfig(mContext, user),
                        null,
                    )
                    sendFileToUploadService(selectionList)
                    showLoading()
                } else {
                    showWarning(mMaxSizeCrossedMessage)
                }
            } else {
                showWarning(mMaxSizeCrossedMessage)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                    "Exception caught in setFilesPath : " +
                        ex.message,
                )
            }
            showWarning(mUploadFailureMessage)
        }
    }

    /**
     * Also called by uploadReceiver on a failed upload. With credentialFile null, the next post
     * carries an empty credential list.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = GONE
        mFileAttachment.visibility = GONE
        mUploadAttachmentName.visibility = GONE
        mRemoveImageAttachment.visibility = GONE
        credentialFile = null
    }

    /**
     * Reloads the options first, so the popup always shows the three current labels.
     */
    @OnClick(2131362633)
    fun tapOnAttachment() {
        loadUploadOptions()
        showUploadPopup()
    }

    /**
     * Validates in the order topics, then level, then experience. It stops at the first missing
     * one and shows its error, and returns true only when postModel is fully filled. The
     * credential list is always set, holding one file or none.
     */
    private fun buildPostModel(): Boolean {
        postModel = PostSkillsPassportCredentialDataModel()
        postModel!!.credentialType = 1
        // The credential name comes from the first topic in mSelectedTopicsList, which is the most
        // recently selected topic.
        if (mSelectedTopicsList.size > 0) {
            postModel!!.skills = mSelectedTopicsList
            postModel?.credentialName = mSelectedTopicsList[0].topicLabel
            if (!mSkillDescriptionEditView.text.isNullOrEmpty()) {
                postModel?.description = mSkillDescriptionEditView.text.toString()
            }

            if (selectedLevel != null && selectedLevel!!.isNotEmpty()) {
                // Lowercased with Locale.ROOT. For example, "Intermediate" is sent as
                // "intermediate".
                postModel?.skillLevel = selectedLevel.toString().lowercase(Locale.ROOT)
                // Experience text that is only whitespace counts as missing and shows the
                // experience error.
                if (
                    !mSkillExperienceEditView.text.isNullOrEmptyText() &&
                    PresentationUtility.isNonBlank(mSkillExperienceEditView.text.toString().trim())
                ) {
                    postModel?.experience = mSkillExperienceEditView.text?.toString()
                    credentialFile?.let {
                        postModel?.credential = ArrayList()
                        (postModel?.credential as ArrayList<Filestack>).add(0, it)
                    } ?: run {
                        postModel?.credential = ArrayList()
                    }
                } else {
                    mSkillDateExperienceErrorMsg.visibility = VISIBLE
                    return false
                }
            } else {
                mSkillLevelErrorMsg.visibility = VISIBLE
                return false
            }
        } else {
            // A missing topic is flagged by turning the skill-name label red.
            // addChipsFromExpertTopics resets that color.
            mSkillNameErrorMsg.setTextColor(mColorRed)
            return false
        }

        return true
    }

    /**
     * Removes only panel chips. A null chip leaves the view and map unchanged.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        chip?.let {
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
    }

    // Shows the expert topics as chips in the skill name area
    private fun addChipsFromExpertTopics() {
        // Each chip's id and tag are its index in expertTopics. Every topic not already in
        // mSelectedTopicsList is appended to it. Closing any one chip clears the whole selection,
        // shows the name field again and disables submit.
        expertTopics?.let { topics ->
            mChipGroup.removeAllViews() // Clear existing chips
            mSkillNameErrorMsg.setTextColor(mErrorDisableTextColor)
            var index = 0
            for (topic in topics) {
                val chip = Chip(mChipGroup.context).apply {
                    text = topic.topicLabel
                    isCheckable = true
                    isCheckedIconVisible = false
                    isEnabled = true
                    setCloseIconResource(R.drawable.ic_search_close)
                    closeIconTint =
                        CompatUtils.createCheckedColorStateList(mColorWhite, mPrimaryTextColor)
                    isCloseIconVisible = true
                    if (mContext != null) {
                        chipBackgroundColor =
                            CompatUtils.createCheckedColorStateList(
                                primaryColor,
                                mThemeDefaultPrimaryColor,
                            )
                        setTextColor(
                            CompatUtils.createCheckedColorStateList(mColorWhite, mPrimaryTextColor),
                        )
                        chipStrokeColor =
                            CompatUtils.createCheckedColorStateList(primaryColor, mColorChipStroke)
                    }
                    chipStrokeWidth = 1.toFloat()
                    id = index
                    tag = index
                }


                if (!mSelectedTopicsList.contains(topic)) {
                    mSelectedTopicsList.add(topic)
                }
                // Set listener for chip deletion
                chip.setOnCloseIconClickListener {
                    mChipGroup.removeView(chip)
                    mSkillNameEditView.isEnabled = true
                    mSkillNameEditView.hint = mSkillNameHintMsgStr
                    mSkillNameEditView.visibility = VISIBLE
                    mChipGroup.visibility = GONE
                    mChipDivider.visibility = GONE
                    mSkillNameErrorMsg.setTextColor(mErrorDisableTextColor)
                    mSelectedTopicsList = ArrayList()
                    expertTopics = ArrayList()
                    hasTopics = false
                    updateSubmitButton()
                }

                // While a chip stands in for the skill, the name field is disabled and its hint
                // blanked. The chip's close action restores both.
                mSkillNameEditView.isEnabled = false
                mSkillNameEditView.setHint("")
                mChipGroup.addView(chip)
                index++
                hasTopics = true
                updateSubmitButton()

            }
        }
    }

    /**
     * Tints the header, close and more icons and the title with the organization's icon color.
     * user must be non-null here, since its organizationId is read with !!.
     */
    private fun setActionBarStyle() {
        // Header
        ActionBarUtil.applyToolbarTheme(
            mContext,
            null,
            true,
            null,
            user?.organizationId ?: 0
        )
        ActionBarUtil.setLayoutBackground(
            mContext,
            mHeaderLayoutContainer,
            null,
            user?.organizationId ?: 0
        )
        val backDrawable: Drawable? = AppCompatResources.getDrawable(mContext!!, R.drawable.ic_close_nav)
        mCancelIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                backDrawable,
                ActionBarUtil.resolveIconColor(
                    mContext,
                    null,
                    user!!.organizationId,
                ),
            ),
        )
        mScreenTitle.setTextColor(
            ActionBarUtil.resolveIconColor(mContext, null, user!!.organizationId),
        )
        val moreHorizontalDrawable: Drawable? = AppCompatResources.getDrawable(mContext!!, R.drawable.ic_more_horizontally)
        mMoreIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                moreHorizontalDrawable,
                ActionBarUtil.resolveIconColor(
                    mContext,
                    null,
                    user!!.organizationId,
                ),
            ),
        )
        mTvSearchAdd.setTextColor(primaryColor)
    }

    private fun postCertificateEvent(skillsPassportItem: SkillsPassportItem?) {
        val moduleId = skillsPassportItem!!.id
        if (moduleId > 0) {
            CleverTapUtil.trackCertificateEvent(
                user,
                moduleId,
                "certificate",
            )
        }
    }

    /**
     * The message argument is ignored. Every presenter error re-enables submit and shows the same
     * generic text.
     */
    override fun showMessage(message: String?) {
        mAddUpdateButton.isEnabled = true
        showWarning(mStringSomethingWenWrong)
    }

    /**
     * Delete success: it shows the deleted message, broadcasts a SkillsPassportEvent with content
     * "Success" so other screens can react, and closes the host.
     */
    override fun showResponseResult(result: ResponseResult?) {
        showWarning(mCertificateDeletedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    /**
     * Same success flow as delete, with the added message.
     */
    override fun onCredentialPosted(model: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showWarning(mCertificateAddedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    /**
     * Same success flow, with the updated message.
     */
    override fun onCredentialUpdated(model: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showWarning(mCertificateUpdatedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    /**
     * Closes the popup and passes the tapped label to the host with the gallery video flags set to
     * hide video and not select it.
     */
    override fun onOptionClicked(position: Int) {
        if (uploadDialog.isNotNull()) {
            if (uploadDialog!!.isShowing) {
                uploadDialog?.dismiss()
            }
        }
        uploadLabels?.let {
            listener?.openUploadOption(it[position], true, false)
        }
    }

    /**
     * Copies the returned key onto the pending attachment. Without a pending attachment nothing
     * changes.
     */
    override fun onFileUploaded(filestack: Filestack?) {
        filestack?.let {
            credentialFile?.key = filestack.key
        }
    }

    /**
     * Same handling as showMessage: submit re-enabled and generic text shown.
     */
    override fun showErrorMessage(message: String?) {
        mAddUpdateButton.isEnabled = true
        showWarning(mStringSomethingWenWrong)
    }

    /** Shows the message to the user; every status message of this screen goes through it. */
    override fun showWarning(message: String?) {
        message?.let { showToast(it) }
    }

    /**
     * Shows the no-connection text.
     */
    override fun onPostFinished() {
        showWarning(mNoInternetConntection)
    }

    override fun onFinish() {
        showWarning(mStringSomethingWenWrong)
    }

    /**
     * Ignores its argument and shows the generic error.
     */
    fun showFailure(message: String?) {
        showWarning(mStringSomethingWenWrong)
    }

    /**
     * Stops the search loader before showing the error, so it does not keep spinning.
     */
    override fun navigateBack() {
        hideSearchProgress()
        showWarning(mStringSomethingWentWrong)
    }

    /**
     * A null list only hides the loader, an empty one shows the no-result state, and otherwise the
     * list is shown.
     */
    override fun showTopics(topics: List<Topic>?) {
        hideSearchProgress()
        topics?.let {
            if (topics.isEmpty()) {
                showNoSearchResult()
            } else {
                showTopicsList(it)
            }
        }
    }

    /**
     * Restores the panel's hint state and empties the query. When the field held text, clearing it
     * fires onTextChangedSearch with an empty query, which cancels any pending search.
     */
    private fun handleOnlineSearchCleared() {
        topicsAdapter?.setTopics(null)
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = VISIBLE
        mTvSearchViewSecondaryHint.visibility = VISIBLE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
        mEtSearchTopic.text?.clear()
    }


    /**
     * Contract the host activity must fulfil. It supplies the user, organization and edited
     * credential, opens the camera, gallery or file picker, and finishes the flow.
     */
    interface AddAndUpdateSkillsListener {
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSkillsPassportCredential(): SkillsPassportCredentialDataModel?
        fun openUploadOption(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean,
        )

        fun closeActivity()
    }

    /**
     * Declared as a member extension so it can read the fragment's colors. Unchecked buttons use
     * the secondary text color and checked ones primaryColor, applied with SRC_IN through
     * BlendMode on API 29 and above and through PorterDuff mode below that.
     */
    fun RadioButton.tintRadio() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, primaryColor)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            @Suppress("DEPRECATION")
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

}
