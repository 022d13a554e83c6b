/*
 * Runs the screen that creates or edits a poll card. The screen has a title field, a list of up to
 * five answer options and an optional cover image, and its Next button is enabled only while the
 * form is valid. onCreate reads the user, organization, card and attachment type from the hosting
 * PollCreationActivity. onActivityCreated then injects the presenter, sets the starting view
 * states, registers a local broadcast receiver for upload results and builds the screen. A picked
 * image path comes in through setThumbnailFromPath and goes to UploadService; the completion
 * broadcast adds a cover Filestack to the shared filestacks list and asks the presenter for its
 * metadata, which returns through onFilestackLoaded. Next builds a PostInsight from the title,
 * options and filestacks and passes it to the card settings screen.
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
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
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
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter
import com.galvatro.feature.cardCreation.view.PollCardCreationView
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.PollCreateCardOptionItemsAdapter
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener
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
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Implements PollCardCreationView so that the presenter can pass fetched filestack metadata back
 * through onFilestackLoaded.
 */
@Instrumented
class PollCardCreationFragment : LoadDataFragment(), PollCardCreationView {
    companion object {
        /**
         * Upper limit on options. Once the adapter holds this many, addOption, setupOptionList and
         * the options-changed callback hide the add-option label.
         */
        const val MAX_OPTION_COUNT = 5

        /**
         * The flag is written straight into a field, not into an arguments Bundle. For example,
         * newInstance(true) makes setupScreen fill the form from the card and makes
         * setupOptionList copy the card's options.
         */
        fun newInstance(isEditMode: Boolean): PollCardCreationFragment {
            return PollCardCreationFragment().apply {
                this.isEditMode = isEditMode
            }
        }
    }

    @BindView(R.id.cl_pollCardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.group_pollCardCreationV2_titleView)
    lateinit var mGroupCardTitleViews: Group

    @BindView(R.id.edt_pollCardCreationV2_titleField)
    lateinit var mEdtCardTitleView: AppCompatEditText

    @BindView(R.id.rv_pollCardCreationV2_optionList)
    lateinit var mRVOptionList: RecyclerView

    @BindView(R.id.tv_pollCardCreationV2_addOption)
    lateinit var mAddOptionTV: AppCompatTextView

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mThumbnailContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.btn_pollCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mThumbnailCardView: CardView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mThumbnailIV: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteTheThumbnail: AppCompatImageView

    @BindView(R.id.btn_pollCardCreationV2_next)
    lateinit var mNextBtn: MaterialButton

    @Inject
    lateinit var mPollCardCreatePresenter: PollCardCreatePresenter

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    /**
     * Bound together with the views in onCreateView, so it must not be read before that.
     */
    @BindString(R.string.max_char_allow_for_card_title)
    lateinit var mMaxLimitErrorMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.poll)
    lateinit var mPollLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    /**
     * Root of the inflated layout. ButterKnife binds all the view fields against it.
     */
    private lateinit var mPollCardCreationView: View

    /**
     * The activity captured in onCreate. It serves as the Context for loading images and starting
     * the service, is cast to Activity for the status bar and dialogs, and is the key used both to
     * register and to unregister the upload receiver.
     */
    private var hostContext: Context? = null

    private var isEditMode: Boolean = false

    private var user: User? = null

    private var listener: CommonCreationFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var attachmentType: String? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var cardCreationSetting: CardCreationSetting? = null
    private var optionItemsAdapter: PollCreateCardOptionItemsAdapter? = null
    /**
     * Follows the title field's focus state through its focus listener.
     */
    private var isTitleFocused: Boolean = false
    private var rtOptionsFragment: RTOptionsFragment? = null

    /**
     * Organization primary color parsed in onCreate. It stays 0 when the host is not a
     * PollCreationActivity, and the enabled Next button is painted with it.
     */
    private var primaryColor: Int = 0

    /**
     * Attachments sent with the post. In edit mode populateFromCard replaces it with the card's
     * filestackCopy. Completed thumbnail uploads append to it, and picking a new image first
     * removes the old cover entry.
     */
    private var filestacks: ArrayList<Filestack> = arrayListOf()

    /**
     * Set once a new cover image is picked. buildPostInsight uses it to choose between filestacks
     * and the card's own filestackCopy.
     */
    private var isThumbnailChanged: Boolean = false

    /**
     * Tag passed to UploadService and echoed back in its broadcast. It holds "thumbnailUploading"
     * while a cover upload is in flight and is cleared when a matching upload completes.
     */
    private var uploadingType: String? = null

    /**
     * Null outside edit mode, so onOptionRemoved records nothing there. populateFromCard sets it
     * to an empty list, which switches on tracking of removed options.
     */
    private var deletedOptions: ArrayList<PollOption>? = null

    /**
     * Progress dialog for the cover upload. The receiver dismisses it on completion or failure.
     */
    private var uploadingDialog: AlertDialog? = null

    /**
     * Placeholder with a blank label. A new poll starts with two of these, and each add-option
     * click appends one more.
     */
    private fun createEmptyOption(): PollOption {
        return PollOption().apply {
            label = ""
        }
    }

    /**
     * Starting state: the upload button and attachment labels are visible, while the preview card
     * and delete icon stay hidden until an image exists.
     */
    private fun initViewStates() {
        mThumbnailContainer.show()
        mAttachmentLabelTv.show()
        mAttachmentDescLabelTv.show()
        mThumbnailCardView.hide()
        mDeleteTheThumbnail.hide()
        mUploadThumbnailBtn.show()
    }

    /**
     * Nothing is registered if hostContext is null. onDestroyView unregisters through the same
     * context.
     */
    private fun registerUploadReceiver() {
        hostContext?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(fileStackUploadReceiver, intentFilter)
        }
    }

    // Handles the upload result broadcast sent by UploadService for the cover image
    private val fileStackUploadReceiver = object : BroadcastReceiver() {
        // A "complete" status for a thumbnail upload clears uploadingType, dismisses the dialog,
        // appends the cover entry and requests its metadata. A completed upload with any other
        // uploadingType is ignored. Any status other than "complete", including a missing one,
        // counts as a failure: the dialog closes, a message appears and Next is re-evaluated.
        // Exceptions, such as casting a missing fileLink extra, are logged only once settings have
        // loaded.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadingType = intent.getStringExtra("uploadingType")
                when {
                    "complete".equals(status, true) -> {
                        val selection = intent.getParcelableExtra<Selection>("selection")
                        val fs = intent.getSerializableExtra("fileLink") as FileLink
                        if ("thumbnailUploading".equals(uploadingType, true)) {
                            this@PollCardCreationFragment.uploadingType = null
                            if (fs.isNotNull()) {
                                dismissUploadingDialog()
                                // Marked as the cover so that removeCoverImageFilestack can find
                                // it and replace it on the next pick.
                                filestacks.add(CardCreateExtensionUtil.createFilestack(selection, fs).apply {
                                    isCoverImage = true
                                })
                            }
                            // The presenter's answer comes back through onFilestackLoaded, which
                            // fills in this entry's key by matching the handle.
                            fetchThumbnailMetaData(fs)
                        }
                    }
                    else -> {
                        dismissUploadingDialog()
                        showMessage(mUploadFailureMessage)
                        hideLoading()
                        updateNextButton(isFormValid())
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in FileStackUploadReceiver : " + e.message)
                }
            }
        }
    }

    /**
     * The title is trimmed before the blank check, so a title of only spaces counts as invalid.
     */
    private fun isTitleValid(): Boolean {
        return (mEdtCardTitleView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtCardTitleView.text.toString().trim()))
    }

    /**
     * Next needs both a non-blank title and every option filled in, as the adapter reports.
     */
    private fun isFormValid(): Boolean {
        return (isTitleValid() && optionItemsAdapter?.areAllOptionsFilled().isTrue())
    }

    /**
     * Chooses the filestack list as follows. If the card has a filestackCopy and a new image was
     * picked, filestacks is sent. If the card has a filestackCopy and no new image, the card's
     * copy is sent. If there is no copy, filestacks is sent. The chosen list also goes into
     * htmlContentFileStackArray.
     */
    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        postInsight.message = if (mEdtCardTitleView.text.isNotNull()) mEdtCardTitleView?.text.toString() else ""
        postInsight.cardSubtype = null
        // A new poll has no card, so the type falls back to "poll".
        postInsight.cardType = card?.cardType ?: "poll"
        postInsight.filestack = if (card?.filestackCopy.isNotNull()) {
            if (isThumbnailChanged) {
                filestacks
            } else {
                card?.filestackCopy
            }
        } else {
            filestacks
        }
        postInsight.htmlContentFileStackArray = postInsight.filestack
        postInsight.options = arrayListOf()
        // In edit mode the removed saved options are added to the list so they can be flagged for
        // deletion. Otherwise only the adapter's current items are sent.
        postInsight.options = if (isEditMode) {
            getOptionsForPost()
        } else {
            optionItemsAdapter?.getItems()
        }
        return postInsight
    }

    /**
     * Requires onCreate to have stored an Activity in hostContext, because the cast here assumes
     * one.
     */
    private fun setupToolbar() {
        ActionBarUtil.setDarkenedStatusBar(hostContext as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView.text = mPollLabel
    }

    /**
     * A null URL leaves the preview hidden, as initViewStates set it.
     */
    private fun showThumbnail(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            mThumbnailCardView.show()
            mAttachmentDescLabelTv.hide()
            ImageUtil.getInstance().loadImage(hostContext, imageCardUrl, mThumbnailIV, false, user)
            mThumbnailIV.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Example: with four options, adding a fifth makes the size 5, which is at least 5, so the add
     * label is hidden. Next is then re-evaluated because the new option is blank.
     */
    private fun addOption() {
        optionItemsAdapter?.addOption(createEmptyOption())
        val optionSize = optionItemsAdapter?.getItems()?.size
        if (optionSize!! >= MAX_OPTION_COUNT) {
            mAddOptionTV.hide()
        }
        updateNextButton(isFormValid())
    }

    /**
     * Runs only in edit mode with a card. It fills cardCreationSetting from that card.
     */
    private fun applyCreationSetting() {
        card?.let {
            if (isEditMode) {
                CardCreateExtensionUtil.populateCreationSetting(hostContext, it, cardCreationSetting, isEditMode)
            }
        }
    }

    /**
     * Callbacks from the option adapter. They keep the add label and the deletion list in step
     * with the rows.
     */
    private val pollOptionCallback: OnPollQuizAdapterCallbackListener = object : OnPollQuizAdapterCallbackListener {
        override fun onOptionsChanged(pollOptions: List<PollOption?>) {
            // Example: removing one of five options leaves 4, so the add label shows again.
            if (pollOptions.size >= MAX_OPTION_COUNT) {
                mAddOptionTV.hide()
            } else {
                mAddOptionTV.show()
            }
        }

        // Only saved options, those with an id above 0, are recorded, and only in edit mode, where
        // deletedOptions is not null. Unsaved rows are simply dropped.
        override fun onOptionRemoved(pollOption: PollOption) {
            if (deletedOptions != null && pollOption.id > 0) {
                pollOption.isDestroy = true
                deletedOptions?.add(pollOption)
            }
        }

        override fun onAddOption() {
            updateNextButton(isFormValid())
        }

    }

    /**
     * Order matters here. Injection must happen before setupScreen and the receiver path, because
     * both use the presenter. initViewStates runs before setupScreen so that populateFromCard can
     * show the thumbnail over the default state. The receiver is registered before any upload can
     * start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(CardCreationComponent::class.java)?.injectPollCardCreationFragment(this)
        initViewStates()
        setupToolbar()
        registerUploadReceiver()
        setupScreen()
    }

    private fun setTitleFromCard(editCardData: Card?) {
        editCardData?.let {
            mEdtCardTitleView.setText(CardCreateExtensionUtil.getCardTitle(it))
        }
    }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * Fields are filled only when the host is a PollCreationActivity. Otherwise listener, user and
     * card stay null and primaryColor stays 0. A missing organization looks up the color
     * preference with id 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        (hostContext as? PollCreationActivity)?.let {
            listener = it as CommonCreationFragmentListener
            user = listener?.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            attachmentType = listener?.getAttachmentType()
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, organization?.id
                    ?: 0))
        }

        SystemUtil.setKeyboardAlwaysHidden(requireActivity())
    }

    /**
     * Bound views and resources can be used only after this bind. The unbinder is released in
     * onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mPollCardCreationView = inflater.inflate(R.layout.fragment_poll_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, mPollCardCreationView)
        return mPollCardCreationView
    }

    // Edit mode also sends the removed options, flagged for deletion
    private fun getOptionsForPost(): ArrayList<PollOption>? {
        val optionsToPost = optionItemsAdapter?.getItems()
        if (deletedOptions.isNotNullOrEmpty()) {
            optionsToPost?.addAll(deletedOptions as ArrayList<PollOption>)
        }
        return optionsToPost as ArrayList<PollOption>?
    }

    /**
     * Presenter requests are cancelled only if injection happened. Then the receiver is
     * unregistered and the views are unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mPollCardCreatePresenter.isInitialized) {
            mPollCardCreatePresenter.cancelRequests()
        }
        hostContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(fileStackUploadReceiver)
        }
        unbinder?.unbind()
    }

    /**
     * An empty URL skips the metadata request, so the entry keeps no key.
     */
    private fun fetchThumbnailMetaData(fileLink: FileLink) {
        val buildUrl = FilestackUtil.getFileUrl(hostContext, fileLink.handle, user)
        if (buildUrl.isNotEmptyString()) {
            mPollCardCreatePresenter.fetchFilestackMetaData(buildUrl, fileLink.handle)
        }
    }

    /**
     * Every entry whose handle equals fsHandler gets the fetched key. A null filestack changes
     * nothing.
     */
    override fun onFilestackLoaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.let { files ->
            for (item in filestacks) {
                if (item.handle.equals(fsHandler)) {
                    item.key = files.key
                }
            }
        }
    }

    /**
     * The PostInsight is built when the button is clicked, so it reflects the title, options and
     * attachments at that moment.
     */
    @OnClick(R.id.btn_pollCardCreationV2_next)
    fun createCardButtonClick() {
        CardNavigator.openCardCreationSettingsWithInsight(hostContext, "poll", card, isEditMode, cardCreationSetting, buildPostInsight(), null, user, null)
    }

    /**
     * The selected option is passed to the host listener, which opens the matching picker with the
     * flags given here.
     */
    @OnClick(R.id.btn_pollCardCreationV2_upload)
    fun thumbnailClick() {
        hostContext?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String) {
                    listener?.openAttachmentPicker(optionName, true, false)
                }
            }, true, false, true, false)
        }
    }

    // Drops the current cover image so the newly picked one replaces it
    private fun removeCoverImageFilestack() {
        // index counts up to the first cover entry with an image MIME type. isExists rules out the
        // case where the loop ends without a match. Example: for [document, cover image], index 1
        // is removed. Only the first match is removed.
        if (filestacks.size > 0) {
            var index = -1
            var isExists = false
            for (filestack in filestacks) {
                index++
                if (CardTypeUtil.isImageMimeType(filestack.mimetype) && filestack.isCoverImage) {
                    isExists = true
                    break
                }
            }

            if (index > -1 && isExists) {
                filestacks.removeAt(index)
            }
        }
    }

    /**
     * uploadingType is set before uploadItem because startUploadService puts it into the intent.
     * The old cover is removed first so that completion appends only the new one. A null path does
     * nothing.
     */
    fun setThumbnailFromPath(path: String?) {
        if (path != null) {
            mThumbnailCardView.show()
            mAttachmentDescLabelTv.hide()
            val imageFile = File(path)
            mThumbnailIV.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imageFile.absolutePath))
            isThumbnailChanged = true
            uploadingType = "thumbnailUploading"
            removeCoverImageFilestack()
            updateNextButton(isFormValid())
            uploadItem(ImageUtil.selectionFromFile(imageFile))
        }
    }

    /**
     * The Filestack client is initialized with fresh config on every upload. The list always holds
     * one selection, and the dialog previews that file. Failures are logged and no dialog is
     * shown.
     */
    private fun uploadItem(selection: Selection?) {
        if (selection != null) {
            try {
                val config = FilestackUtil.getConfig(hostContext, user)
                Util.initializeClient(config, null)
                val selectionList = ArrayList<Selection>()
                selectionList.add(selection)
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    showUploadingDialog(hostContext, selection.uri.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }
        }
    }

    /**
     * The selections and uploadingType go into the intent. The service later echoes uploadingType
     * back in its broadcast.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        hostContext?.let {
            val intent = Intent(hostContext, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            intent.putExtra("uploadingType", uploadingType)
            it.startService(intent)
        }
    }

    /**
     * Shows the picked image at 25% opacity behind a progress bar. It is skipped when the path or
     * context is null or the activity is finishing, and the context is assumed to be an Activity.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context != null && !(context as Activity).isFinishing) {
                val builder = AlertDialog.Builder(context)
                val dialogView = context.layoutInflater.inflate(R.layout.layout_uploading_ui, null)
                val imageView = dialogView.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val progressBar =
                        dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)

                val file = File(imagePath)
                val myBitmap = BitmapFactoryInstrumentation.decodeFile(file.absolutePath)
                imageView.setImageBitmap(myBitmap)
                imageView.alpha = 0.25f

                progressBar.visibility = View.VISIBLE

                builder.setView(dialogView)
                // The dialog cannot be dismissed by the user; it closes on a completed
                // thumbnail upload or a failed upload broadcast.
                builder.setCancelable(false)
                uploadingDialog = builder.create()
                uploadingDialog?.show()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadingDialog : " + e.message)
            }
        }
    }

    /**
     * The enabled state uses the org primary color for stroke and background. The disabled state
     * uses the border color with a 1px stroke and the secondary theme color. Both states use the
     * same text color list.
     */
    private fun updateNextButton(enable: Boolean) {
        if (enable) {
            mNextBtn.run {
                strokeColor = ColorStateList.valueOf(primaryColor)
                setTextColor(hostContext?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.theme_default_btn_text_color
                    )
                })
                backgroundTintList = ColorStateList.valueOf(primaryColor)
                isEnabled = true
            }
        } else {
            mNextBtn.run {
                strokeColor = ColorStateList.valueOf(mBorderColor)
                strokeWidth = 1
                setTextColor(hostContext?.let {
                    ContextCompat.getColorStateList(
                        it,
                        R.color.theme_default_btn_text_color
                    )
                })
                backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
                isEnabled = false
            }
        }
    }

    /**
     * Only clears the preview. filestacks and isThumbnailChanged stay as they were.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        mThumbnailCardView.hide()
        mAttachmentDescLabelTv.show()
        mThumbnailIV.setImageDrawable(null)
    }

    /**
     * Creating deletedOptions here is what turns on tracking of removed options for edit mode.
     */
    private fun populateFromCard() {
        setTitleFromCard(card)
        applyCreationSetting()
        showThumbnail(ImageDataUtil.getCardCoverImageUrl(card))
        // Replaces the list with the card's own list, so later uploads add to that same list. A
        // missing card or filestackCopy leaves an empty list.
        filestacks = card?.filestackCopy?.let { it as ArrayList } ?: arrayListOf()
        deletedOptions = arrayListOf()
    }

    /**
     * Edit mode copies the card's options. A new poll gets two blank ones. Example: a card with
     * five options hides the add label straight away.
     */
    private fun setupOptionList() {
        var pollOptionList = arrayListOf<PollOption>()
        if (isEditMode && card != null) {
            pollOptionList.addAll(card!!.options)
        } else {
            pollOptionList.add(createEmptyOption())
            pollOptionList.add(createEmptyOption())
        }
        mRVOptionList.run {
            layoutManager = LinearLayoutManager(hostContext)
            optionItemsAdapter = PollCreateCardOptionItemsAdapter(
                hostContext,
                pollOptionList,
                pollOptionCallback
            )
            adapter = optionItemsAdapter
        }

        val optionSize = optionItemsAdapter?.getItems()?.size
        if (optionSize!! >= MAX_OPTION_COUNT) {
            mAddOptionTV.hide()
        }
    }

    /**
     * LengthFilter(256) caps input at 256 characters, so the check at 256 or more fires once the
     * title reaches the cap and shows the limit message. Every change re-evaluates Next.
     */
    private fun setupTitleField() {
        mEdtCardTitleView.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val title = s.toString()
                    if (PresentationUtility.isNonBlank(title) && title.length >= 256) {
                        showMessage(mMaxLimitErrorMessage)
                    }
                    updateNextButton(isFormValid())
                }

            }
            )

            filters = arrayOf(InputFilter.LengthFilter(256))

            // Focusing the title hides the rich-text options view, if one exists.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                isTitleFocused = hasFocus
                if (hasFocus) rtOptionsFragment?.view?.visibility = View.GONE
            }
        }
    }

    /**
     * A default CardCreationSetting must exist before populateFromCard, so that
     * applyCreationSetting has a target. The title is set before its watcher is attached. The Next
     * state is computed last because isFormValid needs the adapter that setupOptionList creates.
     */
    private fun setupScreen() {
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        if (isEditMode) {
            populateFromCard()
        }
        setupTitleField()
        setupOptionList()
        updateNextButton(isFormValid())
    }

    /**
     * The host decides how to reset or leave the creation flow.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.refreshCreation()
    }

    @OnClick(R.id.tv_pollCardCreationV2_addOption)
    fun addOptionClick() {
        addOption()
    }
}
