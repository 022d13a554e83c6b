/*
 * Runs a quiz-creation screen: a list of questions with options, an optional cover thumbnail, and
 * a next button that stays disabled until every question has text, every one of its options is
 * non-blank and at least one option is marked correct. Setup is spread across the lifecycle.
 * onCreate pulls the user, organization and card from the host activity, onCreateView inflates and
 * binds the views, and onActivityCreated injects the presenter, registers the upload receiver and
 * builds the adapter. A picked image goes to an upload service, and its result comes back as a
 * local broadcast that adds a cover Filestack and asks the presenter for metadata. On next, the
 * questions and attachments are packed into a PostInsight and passed to the settings screen.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.QuestionOptionsAttribute
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizPayload
import com.galvatro.domain.model.QuizQuestionsAttribute
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter
import com.galvatro.feature.cardCreation.view.PollCardCreationView
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.QuizQuestionsItemAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import timber.log.Timber

@Instrumented
class QuizCardCreationFragment : LoadDataFragment(), PollCardCreationView {

    @BindString(R.string.max_char_allow_for_card_title)
    lateinit var mMaxLimitErrorMessage: String

    @BindView(R.id.nestedScrollView_quizCardCreationV2)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.btn_quizCardCreationV2_addQuestion)
    lateinit var mAddQuestionBtn: MaterialButton

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindView(R.id.rv_quizCardCreationV2_optionList)
    lateinit var mRVOptionList: RecyclerView

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.cl_quizCardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mThumbnailCardView: CardView

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mThumbnailContainer: ConstraintLayout

    @BindView(R.id.btn_quizCardCreationV2_next)
    lateinit var mNextBtn: MaterialButton

    @BindView(R.id.btn_quizCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mThumbnailIV: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteTheThumbnail: AppCompatImageView

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.screen_label_quiz)
    lateinit var mQuizLabel: String

    @Inject
    lateinit var mPollCardCreatePresenter: PollCardCreatePresenter

    /**
     * Set to the host activity in onCreate. Every later use of context (receiver registration,
     * casts to Activity, image loading) depends on that having run first.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    private var cardCreationSetting: CardCreationSetting? = null
    private var listener: CommonCreationFragmentListener? = null
    /**
     * Attachments sent with the post. Entries added from the upload broadcast carry isCoverImage =
     * true, which is what removeCoverImageFromFilestacks looks for. In edit mode the whole list is
     * replaced by the card's copy.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()
    private var user: User? = null
    /**
     * Stays 0 unless the host is a QuizCreationActivity, because only that branch of onCreate
     * parses the organization color.
     */
    private var themePrimaryColor = 0
    private var card: Card? = null
    private var quiz: Quiz? = null
    private var storageKey: String? = null
    /**
     * Set once a new thumbnail is picked. buildPostInsight reads it to choose between the local
     * filestacks and the card's original copy.
     */
    private var isThumbnailUpdated: Boolean = false
    /**
     * Tag sent to the upload service and expected back in the broadcast. It must be set before
     * startUploadService reads it, and the receiver clears it once the thumbnail result arrives.
     */
    private var uploadingType: String? = null
    private var editMode = false
    private var uploadingDialog: AlertDialog? = null
    private var pollOptions: ArrayList<PollOption>? = null
    private lateinit var mQuizCardCreationView: View
    private var questionsAdapter: QuizQuestionsItemAdapter? = null

    /**
     * Handles upload-service results. A "complete" status tagged thumbnailUploading records the
     * upload and requests its metadata. A complete status with any other tag is ignored. Any other
     * status dismisses the dialog, shows the failure message and re-evaluates the next button. A
     * missing or wrong-typed fileLink extra makes the cast throw, and that exception is only
     * logged.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val type = intent.getStringExtra("uploadingType")

                if ("complete".equals(status, ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if ("thumbnailUploading".equals(type, ignoreCase = true)) {
                        uploadingType = null
                        if (fileLink.isNotNull()) {
                            dismissUploadingDialog()
                            // The new Filestack is flagged as the cover so that a later thumbnail
                            // pick can find it and remove it.
                            filestacks.add(CardCreateExtensionUtil.createFilestack(selection, fileLink).also {
                                it.isCoverImage = true
                            })
                        }

                        // Runs after the Filestack is added, so that the metadata result for this
                        // handle has an entry in filestacks to match.
                        handleUploadedFile(fileLink)
                    }
                } else {
                    dismissUploadingDialog()
                    showErrorMessage(mUploadFailureMessage)
                    hideLoading()
                    setNextButtonEnabled(isFormValid())
                }
            } catch (ex: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in FileStackUploadReceiver : " + ex.message)
                }
            }
        }
    }

    /**
     * Starting state of the attachment area: the upload button is visible, and the thumbnail
     * preview and delete icon are hidden until an image is shown.
     */
    private fun updateViewVisibility() {
        show(mThumbnailContainer)
        show(mAttachmentLabelTv)
        show(mAttachmentDescLabelTv)
        hide(mThumbnailCardView)
        hide(mDeleteTheThumbnail)
        show(mUploadThumbnailBtn)
    }

    /**
     * Local broadcasts only reach receivers in this process. The matching unregister is in
     * onDestroyView.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, intentFilter)
        }
    }

    /**
     * The presenter only exists after this injection, which is why onDestroyView checks
     * isInitialized before cancelling its requests.
     */
    private fun injectDependencies() {
        getComponent(CardCreationComponent::class.java)?.injectQuizCardCreationFragment(this)
        mPollCardCreatePresenter.setPollCardView(this)
    }

    private fun isFormValid(): Boolean {
        return areQuestionsFilled() && hasCorrectOptions()
    }

    /**
     * Counts a question as proper only when its text is non-empty, its option list is non-null,
     * and every option in it is non-blank. For example, with two questions where one has options
     * "A" and " ", properQuestions is 1 against a size of 2, so the result is false. An empty
     * question list gives 0 == 0 and passes. A null adapter fails.
     */
    private fun areQuestionsFilled(): Boolean {
        val allQuestions = questionsAdapter?.getQuestions()
        var properQuestions = 0
        allQuestions?.let {
            for (question in allQuestions) {
                if (question.question.isNotEmptyString()) {
                    var validOptions = 0
                    question.questionOptionsAttributes?.let { options ->
                        options.forEach { option ->
                            if (PresentationUtility.isNonBlank(option.option))
                                validOptions++
                        }
                        if (validOptions == options.size) {
                            properQuestions++
                        }
                    }
                }
            }
        }
        return allQuestions != null && properQuestions == allQuestions.size
    }

    /**
     * Counts each question at most once: the break stops after the first correct option, so a
     * question with two correct options adds 1, not 2. The result is true only when that count
     * equals the number of questions. Questions with null options are never counted.
     */
    private fun hasCorrectOptions(): Boolean {
        val allQuestions = questionsAdapter?.getQuestions()
        var questionsWithCorrectOption = 0

        allQuestions?.let {
            for (question in allQuestions) {
                question.questionOptionsAttributes?.let {options->
                    for (option in options) {
                        if(option.isCorrect) {
                            questionsWithCorrectOption++
                            break
                        }
                    }
                }
            }
        }
        return allQuestions != null && questionsWithCorrectOption == allQuestions.size
    }

    /**
     * Posting defers the scroll until after the layout pass, so a just-added question is included
     * in the scroll range.
     */
    private fun scrollToBottom() {
        mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * Attachment choice: when the card has its own filestack copy and no new thumbnail was picked,
     * that copy is reused. Otherwise the local filestacks list is sent. The same list fills both
     * filestack and htmlContentFileStackArray.
     */
    private fun buildPostInsight(): PostInsight {
        val insight = PostInsight()
        insight.cardSubtype = "simple"
        insight.cardType = card?.cardType ?: "quiz"
        val fileStacks: List<Filestack>?
        if (card?.filestackCopy.isNotNull()) {
            fileStacks = if (isThumbnailUpdated)
                filestacks
            else
                card?.filestackCopy
        } else {
            fileStacks = filestacks
        }
        insight.filestack = fileStacks
        insight.htmlContentFileStackArray = fileStacks
        val quizPayload = QuizPayload().apply {
            this.quizQuestionsAttributes = questionsAdapter?.getQuestions()
            // passingCriteria is set to the question count, so for example 3 questions gives 3.
            // With no adapter it is 0.
            this.passingCriteria = questionsAdapter?.getQuestions()?.size ?: 0
        }
        insight.quiz = quizPayload
        return insight
    }

    private fun setupActionBar() {
        // Assumes context is an Activity, as set from activity in onCreate.
        ActionBarUtil.setStatusBar(context as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView?.text = mQuizLabel
    }

    /**
     * Does nothing for a null URL, so an edit card without a cover image keeps the upload-only
     * layout from updateViewVisibility.
     */
    private fun showThumbnail(imageCardUrl: String?) {
        imageCardUrl?.let {
            show(mThumbnailCardView)
            hide(mAttachmentDescLabelTv)
            show(mDeleteTheThumbnail)
            ImageUtil.getInstance().loadImage(context, it, mThumbnailIV, false, user)
            mThumbnailIV.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * Adds a blank question holding one blank option. That keeps the form invalid until the
     * adapter reports a data change that re-runs isFormValid.
     */
    @OnClick(R.id.btn_quizCardCreationV2_addQuestion)
    fun addOptionClick() {
        questionsAdapter?.addQuestion(createEmptyQuestion())
        scrollToBottom()
    }

    /**
     * buildPostInsight is evaluated at click time, so it captures the adapter's current questions
     * and whichever filestack list applies then.
     */
    @OnClick(R.id.btn_quizCardCreationV2_next)
    fun createCardButtonClick() {
        CardNavigator.openCardCreationSettingsWithInsight(
                context, "quiz", card, editMode, cardCreationSetting, buildPostInsight(), null, user, null)
    }

    /**
     * Only resets the preview views. The filestacks list and isThumbnailUpdated are left as they
     * are.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        hide(mThumbnailCardView)
        hide(mDeleteTheThumbnail)
        show(mAttachmentDescLabelTv)
        mThumbnailIV.setImageDrawable(null)
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.refreshCreation()
    }

    /**
     * The chosen option name is forwarded to the host listener, which opens the picker. The
     * selected path comes back through showSelectedThumbnail.
     */
    @OnClick(R.id.btn_quizCardCreationV2_upload)
    fun thumbnailClick() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String) {
                    listener?.let { listener ->
                        listener.openAttachmentPicker(optionName, true, false)
                    }
                }
            }, true, false, true, false)
        }
    }

    /**
     * Order matters here. The presenter must be injected before initScreen, and views are bound by
     * now because onCreateView has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.injectDependencies()
        this.updateViewVisibility()
        this.setupActionBar()
        this.registerUploadReceiver()
        initScreen()
    }

    /**
     * Listener, user, organization, card and storage key are only filled when the host is a
     * QuizCreationActivity. With any other host they stay null, and the org id falls back to 0 for
     * the color preference lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is QuizCreationActivity) {
            listener = context as CommonCreationFragmentListener
            user = listener?.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            storageKey = listener?.getAttachmentType()
            themePrimaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        }
        SystemUtil.setKeyboardAlwaysHidden(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mQuizCardCreationView = inflater.inflate(R.layout.fragment_quiz_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, mQuizCardCreationView)
        return mQuizCardCreationView
    }

    /**
     * Undoes what onActivityCreated and onCreateView set up: pending presenter requests, the
     * broadcast receiver, and the ButterKnife bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mPollCardCreatePresenter.isInitialized)
            mPollCardCreatePresenter.cancelRequests()
        if (context.isNotNull())
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver)
        unbinder?.unbind()
    }

    /**
     * Copies the loaded key onto every filestack whose handle equals fsHandler. A null filestack,
     * or a handle with no match, leaves the list unchanged.
     */
    override fun onFilestackLoaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            for (filestackLoaded in filestacks) {
                if (filestackLoaded.handle == fsHandler)
                    filestackLoaded.key = filestack.key
            }
        }
    }

    /**
     * The handle is passed along with the URL so the metadata result can be matched back to its
     * entry in filestacks. A blank URL skips the request.
     */
    private fun handleUploadedFile(fileLink: FileLink) {
        val buildUrl = FilestackUtil.getFileUrl(context, fileLink.handle, user)
        if (buildUrl.isNotEmptyString()) {
                mPollCardCreatePresenter.fetchFilestackMetaData(buildUrl, fileLink.handle)
        }
    }

    /**
     * Enabled style uses the organization color for both stroke and fill. Disabled style uses a
     * 1px border-color stroke on the secondary color. Both set isEnabled, so the look and the
     * click state change together.
     */
    private fun setNextButtonEnabled(enable: Boolean) {
        if (enable) {
            mNextBtn.run {
                strokeColor = ColorStateList.valueOf(themePrimaryColor)
                setTextColor(this@QuizCardCreationFragment.context?.run { ContextCompat.getColorStateList(this, R.color.theme_default_btn_text_color) })
                backgroundTintList = ColorStateList.valueOf(themePrimaryColor)
                isEnabled = true
            }
        } else {
            mNextBtn.run {
                strokeColor = ColorStateList.valueOf(mBorderColor)
                strokeWidth = 1
                setTextColor(this@QuizCardCreationFragment.context?.run { ContextCompat.getColorStateList(this, R.color.theme_default_btn_text_color) })
                backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
                isEnabled = false
            }
        }
    }


    /**
     * Fills the creation settings from the card, shows any cover image, then replaces filestacks
     * with the card's copy so later cover removal and uploads work on the card's attachments.
     */
    private fun loadEditCardData() {
        updateCardHtmlContent()
        onCardLoaded(card)
        showThumbnail(ImageDataUtil.getCardCoverImageUrl(card))
        filestacks = card?.filestackCopy as ArrayList<Filestack>
        pollOptions = ArrayList()
    }

    /**
     * New quizzes start with one blank question. In edit mode with a card, the adapter starts
     * empty, and isFormValid then sees 0 questions and returns true.
     */
    private fun setupOptionList() {
        val allQuestions = ArrayList<QuizQuestionsAttribute>()
        if (!editMode || card == null)
            allQuestions.add(createEmptyQuestion())

        val optionLayoutManager = LinearLayoutManager(context)
        mRVOptionList.layoutManager = optionLayoutManager
        questionsAdapter = QuizQuestionsItemAdapter(
                context,
                allQuestions)
        mRVOptionList.adapter = questionsAdapter
        questionsAdapter?.setListener(adapterListener)
    }

    /**
     * The next button is evaluated only after setupOptionList, because isFormValid reads the
     * adapter and returns false while it is null.
     */
    private fun initScreen() {
        if (cardCreationSetting == null)
            cardCreationSetting = CardCreationSetting()
        if (editMode)
            loadEditCardData()
        setupOptionList()
        setNextButtonEnabled(isFormValid())
    }

    /**
     * Has an effect only in edit mode with a non-null card. It fills cardCreationSetting from the
     * card, which initScreen has already made non-null.
     */
    private fun updateCardHtmlContent() {
        card?.let { card ->
            if (editMode) {
                CardCreateExtensionUtil.populateCreationSetting(context, card, cardCreationSetting, editMode)
                card.cardMetadatum?.isHtmlContent = true
            }
        }
    }

    private fun onCardLoaded(editCardData: Card?) {
    }

    companion object {

        /**
         * editMode is stored on the instance, and initScreen and setupOptionList branch on it once
         * onActivityCreated runs.
         */
        fun newInstance(isForEdit: Boolean): QuizCardCreationFragment {
            val fragment = QuizCardCreationFragment()
            fragment.editMode = isForEdit
            return fragment
        }
    }

    /**
     * position is incremented before the test, so when the loop breaks it holds the index of the
     * first image-typed cover entry. For example, [pdf, cover image, image] stops at position 1.
     * With no match, position ends at size - 1 but the flag stays false, so nothing is removed.
     * Only the first match is removed.
     */
    private fun removeCoverImageFromFilestacks() {
        if (filestacks.size > 0) {
            var position: Int = -1
            var isFileStacContainsImage = false
            for (fileStack in filestacks) {
                position++
                if (CardTypeUtil.isImageMimeType(fileStack.mimetype) && fileStack.isCoverImage) {
                    isFileStacContainsImage = true
                    break
                }
            }
            if (position > -1 && isFileStacContainsImage)
                filestacks.removeAt(position)
        }
    }

    /**
     * Shows the local image at 0.25 alpha with a progress bar. It is not cancelable, so it stays
     * open until the upload receiver dismisses it. It is skipped for a null path, a null context
     * or a finishing activity.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context != null && !(context as Activity).isFinishing) {
                val builder = AlertDialog.Builder(context)
                val factory = context.layoutInflater
                val dialogView = factory.inflate(R.layout.layout_uploading_ui, null)
                val userImage = dialogView.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val progressBar = dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                userImage.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
                userImage.alpha = (0.25).toFloat()
                progressBar.visibility = View.VISIBLE

                builder.apply {
                    setView(dialogView)
                    setCancelable(false)
                }
                uploadingDialog = builder.create()
                uploadingDialog?.show()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadingDialog : " + ex.message)
            }
        }
    }

    /**
     * Each new question gets exactly one blank, incorrect option from createEmptyOptions.
     */
    private fun createEmptyQuestion(): QuizQuestionsAttribute {
        return QuizQuestionsAttribute().apply {
            question = ""
            this.questionOptionsAttributes = createEmptyOptions()
        }
    }

    private fun createEmptyOptions(): List<QuestionOptionsAttribute> {
            val options = ArrayList<QuestionOptionsAttribute>()
            // The range 0..0 has a single element, so the list always holds one option.
            for (i in 0..0) {
                options.add(QuestionOptionsAttribute().apply {
                    option = ""
                    isCorrect = false
                })
            }
            return options
    }

    /**
     * The client is initialized with the user's configuration before the service starts. The
     * dialog is shown right after the service is started, and both depend on a non-null context.
     * Exceptions are logged only once settings have loaded.
     */
    private fun uploadSelection(selectItem: Selection?) {
        if (selectItem != null) {
            try {
                Util.initializeClient( FilestackUtil.getConfig(context, user), null)
                val selectionList: MutableList<Selection> = ArrayList()
                selectionList.add(selectItem)

                //UPLOAD ITEMS
                val itemListSelection = ArrayList(selectionList)
                if (itemListSelection.isNotEmpty()) {
                    context?.let {
                        startUploadService(itemListSelection)
                        showUploadingDialog(context, selectItem.getUri().path)
                    }

                }

            } catch (ex: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in uploadItem : " + ex.message)
                }
            }
        }
    }

    /**
     * Passes the selections and the current uploadingType to the service. The receiver relies on
     * that type coming back in its broadcast.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        context?.let {
            val intent = Intent(it, UploadService::class.java)
            intent.putExtra("selectionList", selectionList)
            intent.putExtra("uploadingType", uploadingType)
            it.startService(intent)
        }
    }

    /**
     * Entry point once an image is picked. The order matters: uploadingType must be set before
     * uploadSelection starts the service, and the old cover entry is removed first so the new
     * upload replaces it in filestacks.
     */
    fun showSelectedThumbnail(path: String?) {
        if (path != null) {
            show(mThumbnailCardView)
            hide(mAttachmentDescLabelTv)
            val imgFile = File(path)
            mThumbnailIV.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imgFile.absolutePath))
            isThumbnailUpdated = true
            uploadingType = "thumbnailUploading"
            removeCoverImageFromFilestacks()
            uploadSelection(ImageUtil.selectionFromFile(imgFile))
        }
    }

    /**
     * This is a property, so it is created when the fragment is constructed, before
     * setupOptionList hands it to the adapter.
     */
    private val adapterListener = object : QuizQuestionsItemAdapter.QuizQuestionsQuizAdapterListener {
        override fun onItemClick(position: Int) {

        }

        // Each edit reported by the adapter re-runs both validity checks, which keeps the next
        // button in step with the question list.
        override fun onDataChanged() {
            setNextButtonEnabled(isFormValid())
        }

    }
}
