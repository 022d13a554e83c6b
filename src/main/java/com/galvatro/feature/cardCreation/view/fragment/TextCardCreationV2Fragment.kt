/*
 * Provides the screen for composing a text card, both new and edited: a title field, a rich-text
 * description editor with an options strip, and an optional cover thumbnail. The host activity
 * supplies the user, organization, card and a listener in onCreate. onActivityCreated then injects
 * the presenter and wires the views, the upload receiver and the layout listener in a fixed order.
 * A picked image goes through uploadSelection to UploadService, and the local broadcast receiver
 * either inserts it into the description or records it as the cover in the shared filestacks list,
 * using uploadingType to tell the two apart. Each text or focus change re-runs the form check that
 * enables the Next button, and its click builds a PostInsight from the fields and filestacks for
 * the settings screen.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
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
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindInt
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
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter
import com.galvatro.feature.cardCreation.view.TextCardCreationView
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements TextCardCreationView so the presenter can report a created card through onCardCreated
 * and file metadata through onFilestackLoaded.
 */
@Instrumented
class TextCardCreationV2Fragment : LoadDataFragment(), TextCardCreationView {
    /**
     * Injected in onActivityCreated through CardCreationComponent; onDestroyView checks
     * isInitialized because the component can be absent, which leaves this property unset.
     */
    @Inject
    lateinit var mTextCardCreatePresenter: TextCardCreatePresenter
    /**
     * Taken from the host listener in onCreate and stays null when the activity is not a
     * TextCardCreationActivity; it is passed to the image and Filestack helpers.
     */
    var user: User? = null
    var organization: Organization? = null
    /**
     * Set only when the host is a TextCardCreationActivity; every use goes through ?., so with
     * another host, cancel, attachment picking and showing the created card do nothing.
     */
    private var listener: CommonCreationFragmentListener? = null

    /**
     * ButterKnife fills these bound colors, ints and strings in onCreateView, so they hold 0 or
     * are uninitialized before then.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    /**
     * integerFive and integerTwenty become the description editor's padding and height in
     * setupDescriptionEditor.
     */
    @BindInt(R.integer.integer_5)
    @JvmField
    var integerFive: Int = 0

    @BindInt(R.integer.integer_20)
    @JvmField
    var integerTwenty: Int = 0

    /**
     * Stroke color of the Next button while it is disabled.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor: Int = 0

    @BindString(R.string.create_text_label)
    lateinit var mTextLabel: String

    @BindString(R.string.description_label)
    lateinit var mDescriptionLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.description_star_label)
    lateinit var mDescriptionStarLabel: String

    @BindString(R.string.text_desc_placeholder)
    lateinit var mDescPlaceholderLabel: String

    @BindString(R.string.create_card_type_label)
    lateinit var mCreateCardTypeLabel: String

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    /**
     * Shown by the title watcher once the title reaches the 256-character filter limit.
     */
    @BindString(R.string.max_char_allow_for_card_title)
    lateinit var mMaxLimitErrorMessage: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    /**
     * Shown by the upload receiver for any broadcast whose status is not complete.
     */
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateForumPostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateForumPostNotSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreateForumPostSuccessfulMessageForPathway: String

    /**
     * Label of the Next button in edit mode, in place of mNextLabel.
     */
    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    /**
     * Rich-text description; its HTML is read for validation and for the PostInsight message, and
     * uploaded description images are inserted into it.
     */
    @BindView(R.id.edt_cardCreationV2_descriptionField)
    lateinit var mEdtCardDescriptionView: RichEditor

    @BindView(R.id.edt_cardCreationV2_titleField)
    lateinit var mEdtCardTitleView: AppCompatEditText

    @BindView(R.id.btn_cardCreationV2_next)
    lateinit var mNextCardBtn: MaterialButton

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.cl_cardCreationV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    /**
     * Tapping this container opens the attachment popup for a cover thumbnail.
     */
    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mThumbnailContainer: ConstraintLayout

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mThumbnailContainerCardView: CardView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mThumbnailIV: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_descriptionLabel)
    lateinit var mTvDescriptionLabel: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteTheThumbnail: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescriptionLabel: AppCompatTextView

    /**
     * Holds the last non-empty text reported by the editor, or the loaded message in edit mode; an
     * empty change leaves the old value in place.
     */
    private var descriptionHtml: String? = null
    /**
     * Child fragment looked up in setupRtOptionsFragment; the focus and layout listeners show or
     * hide its view.
     */
    private var rtOptionsFragment: RTOptionsFragment? = null
    var card: Card? = null
    /**
     * Becomes true once a cover is picked in this session, and buildPostInsight then sends
     * filestacks instead of the card's original copy.
     */
    private var isThumbnailSet = false
    /**
     * Set by createInstance before the fragment attaches; decides whether initView loads the card
     * for editing and which label the Next button shows.
     */
    var isEditMode = false
    private var cardCreationSetting: CardCreationSetting? = null
    /**
     * Tracks title focus: onTitleFocusChanged sets it to hasFocus and onDescriptionFocusChanged
     * resets it to false, and while it is true the layout listener keeps the options strip hidden.
     */
    private var isDescriptionFocused = false
    private var unbinder: Unbinder? = null
    /**
     * Set to one of the two companion constants before an upload starts and sent with the request
     * to UploadService; the receiver reads the type from the broadcast and clears this field
     * afterwards.
     */
    private var uploadingType: String? = null
    /**
     * Kept so that a completed or failed upload can dismiss it; showUploadingDialog replaces it
     * each time it creates a new dialog.
     */
    private var uploadingDialog: AlertDialog? = null
    private lateinit var rootView: View
    /**
     * Organization primary color parsed in onCreate; it stays 0 when the host is another activity,
     * and the enabled Next button then uses that value.
     */
    private var themeColor = 0
    private var screenType: String? = null
    /**
     * Files attached to the card, where cover images carry isCoverImage and description images do
     * not. The receiver appends to it, removeCoverImage takes the cover out, onFilestackLoaded
     * fills in keys, and buildPostInsight may send it.
     */
    private var filestacks = ArrayList<Filestack>()
    /**
     * Set to the host activity in onCreate; several calls cast it to Activity.
     */
    private var fragmentContext: Context? = null

    /**
     * Handles each local upload broadcast while registered, which is from onActivityCreated to
     * onDestroyView. Any exception thrown while handling is caught, and it is logged only after
     * settings have loaded.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val callBackUploadingType = intent.getStringExtra("uploadingType")

                // complete is compared ignoring case; any other status, null included, is treated
                // as a failure and goes to the else branch.
                if ("complete".equals(status, ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection?>("selection")
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    // A description image is inserted into the editor as a URL built from the CDN
                    // base plus the file handle, and is then recorded as a non-cover filestack.
                    if (DESCRIPTION_THUMBNAIL_UPLOADING_TYPE.equals(callBackUploadingType, ignoreCase = true)) {
                        setUploadingTypeFor(this@TextCardCreationV2Fragment, null)
                        if (isNotNull(fileLink)) {
                            mEdtCardDescriptionView.insertImageWidth(PresentationUtility.resolveFilestackUrlFull(getFragmentContext(this@TextCardCreationV2Fragment),
                                    "https://cdn.filestackcontent.com/" + fileLink.handle, false, true, user), "", MAX_LENGTH)
                            dismissDialog(this@TextCardCreationV2Fragment)
                            getFilestacks(this@TextCardCreationV2Fragment).add(CardCreateExtensionUtil.createFilestack(selection, fileLink))
                            // Requests metadata for the new handle so that onFilestackLoaded can
                            // fill in its key.
                            handleUploadedFile(this@TextCardCreationV2Fragment, fileLink)
                        }
                    } else if (THUMBNAIL_UPLOADING_TYPE.equals(callBackUploadingType, ignoreCase = true)) {
                        uploadingType = null
                        if (isNotNull(fileLink)) {
                            dismissDialog(this@TextCardCreationV2Fragment)
                            val filest = CardCreateExtensionUtil.createFilestack(selection, fileLink)
                            filest.isCoverImage = true
                            getFilestacks(this@TextCardCreationV2Fragment).add(filest)
                        }
                        handleUploadedFile(this@TextCardCreationV2Fragment, fileLink)
                    }
                } else {
                    // On failure the dialog closes, mUploadFailureMessage is shown and loading is
                    // hidden; uploadingType is left as it was.
                    dismissDialog(this@TextCardCreationV2Fragment)
                    showMessageFor(this@TextCardCreationV2Fragment, mUploadFailureMessage)
                    hideLoading()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }

    /**
     * Must run after ButterKnife binding because it hands the bound editor to the options
     * fragment; the cast expects an RTOptionsFragment under this layout id.
     */
    private fun setupRtOptionsFragment() {
        rtOptionsFragment = childFragmentManager.findFragmentById(R.id.fragment_cardCreationV2_rtOptionList) as RTOptionsFragment
        rtOptionsFragment?.setRichEditor(mEdtCardDescriptionView)
        rtOptionsFragment?.setPrimaryColor(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(fragmentContext, organization?.id ?: 0)
        ))
        rtOptionsFragment?.setRTActionItemListener(object : RTActionItemListener {
            override fun onPrimaryAction() {
                // Not used
            }

            // Opens the same popup as thumbnailClick, but calls openAttachmentPicker with false as
            // the second argument where thumbnailClick passes true.
            override fun onSecondaryAction() {
                fragmentContext?.let {
                    CardCreateExtensionUtil.showAttachmentPopup(it, object : AttachmentActionCallback {
                        override fun onOptionSelected(selectedOption: String) {
                            getCreationListener(this@TextCardCreationV2Fragment)
                                    ?.openAttachmentPicker(selectedOption, false, false)
                        }
                    }, true, false, true, false)
                }
            }
        })
    }

    /**
     * Re-evaluates the options strip on every global layout pass, and that is how keyboard show
     * and hide are noticed.
     */
    private fun registerLayoutListener() {
        mMainContainer.viewTreeObserver
                .addOnGlobalLayoutListener { updateRtOptionsVisibility(this) }
    }

    private fun setupDescriptionEditor() {
        BrowserUtility.applyDarkThemeMode(fragmentContext, mEdtCardDescriptionView)
        // The starred label marks the description as required when the organization makes it
        // mandatory, matching the rule in isFormValid.
        mTvDescriptionLabel.text = if (OrganizationUtil.isSmartCardTypeMandatory(organization))
            mDescriptionStarLabel
        else
            mDescriptionLabel
        mEdtCardDescriptionView.setPlaceholder(mDescPlaceholderLabel)
        mEdtCardDescriptionView.setEditorHeight(integerTwenty)
        mEdtCardDescriptionView.setInputEnabled(true)
        mEdtCardDescriptionView.setPadding(integerFive, integerFive, integerFive, integerFive)
        mEdtCardDescriptionView.setEditorBackgroundColor(Color.TRANSPARENT)
        mEdtCardDescriptionView.setBackgroundColor(Color.TRANSPARENT)

        // Each text change re-runs form validation, and each focus change updates the options
        // strip.
        mEdtCardDescriptionView.setOnTextChangeListener { text -> onDescriptionTextChanged(this, text) }
        mEdtCardDescriptionView.setOnFocusChangeListener { view, hasFocus ->
            onDescriptionFocusChanged(this, view, hasFocus) }
    }

    /**
     * Default state shows the attach prompt and hides the preview and the delete icon;
     * loadCardThumbnail and handleSelectedImage switch to the preview state.
     */
    private fun initThumbnailViews() {
        show(mThumbnailContainer)
        show(mAttachmentLabelTv)
        show(mAttachmentDescriptionLabel)
        hide(mThumbnailContainerCardView)
        hide(mDeleteTheThumbnail)
    }

    /**
     * Listens only for the upload broadcast action; nothing is registered when fragmentContext is
     * null, and onDestroyView then skips unregistering too.
     */
    private fun registerUploadReceiver() {
        fragmentContext?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                    uploadReceiver,
                    IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            )
        }
    }

    /**
     * Order matters: prepareEditCard marks the card's content as HTML before the fields are
     * filled. filestacks is then replaced by the card's copy, so later picks and deletes edit that
     * list; the cast requires filestackCopy to be a non-null ArrayList.
     */
    private fun loadEditCardData() {
        prepareEditCard()
        populateEditFields(card)
        loadCardThumbnail(ImageDataUtil.getCardCoverImageUrl(card))
        filestacks = card?.filestackCopy as ArrayList<Filestack>
    }

    /**
     * Needs non-empty HTML, non-blank trimmed HTML and a non-empty markdown conversion; the last
     * check rejects HTML whose markdown form is empty.
     */
    private fun isDescriptionValid(): Boolean {
        return isNotEmptyString(mEdtCardDescriptionView.html)
                && PresentationUtility.isNonBlank(mEdtCardDescriptionView.html.trim())
                && !isDescriptionBlank
    }

    private fun setupTitleField() {
        // Validation reruns on every keystroke, so the Next button follows the title as it
        // changes.
        mEdtCardTitleView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val cardTitle = s.toString()
                if (PresentationUtility.isNonBlank(cardTitle)) {
                    // The length filter below caps input at 256, so this fires when the title
                    // reaches the cap, for example on typing the 256th character or on pasting
                    // longer text that gets cut to 256.
                    if (cardTitle.length >= 256) {
                        showMessageFor(this@TextCardCreationV2Fragment,
                                mMaxLimitErrorMessage
                        )
                    }
                }
                setNextButtonEnabled(isFormValidFor(this@TextCardCreationV2Fragment))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun afterTextChanged(s: Editable) {
                // Not Used
            }
        })
        // The watcher above and this filter both use 256.
        mEdtCardTitleView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        mEdtCardTitleView.setOnFocusChangeListener{ view, hasFocus -> onTitleFocusChanged(this, view, hasFocus) }
    }

    /**
     * Trims characters at or below space from both ends by hand, converts what is left to
     * markdown, and treats an empty result as blank.
     */
    private val isDescriptionBlank: Boolean
        get() {
            val html = mEdtCardDescriptionView.html
            val length = html.length
            var i = 0
            // While flag is false, i is still advancing from the start; once a non-blank start is
            // found, j walks back from the end instead.
            var flag = false
            var j = length - 1
            // Trims characters <= ' ' from both ends before converting
            while (i <= j) {
                val flag1 = html[if (!flag) i else j] <= ' '
                if (!flag) {
                    if (!flag1) {
                        flag = true
                    } else {
                        i++
                    }
                } else {
                    if (flag1) {
                        j--
                    } else {
                        break
                    }
                }
            }
            // For "  <p></p> " (length 10), i stops at 2 and j at 8, so the substring is
            // "<p></p>"; an all-whitespace string ends with i greater than j and an empty
            // substring.
            val markdown = MarkDownToHtmlUtil.htmlToMarkdown(html.subSequence(i, j + 1).toString())
            return markdown.length == 0
        }

    /**
     * A default setting is created so the settings helpers always get a non-null object. Edit data
     * is loaded before the listeners are attached, so setText and setHtml do not trigger
     * validation through them, and the explicit setNextButtonEnabled call covers the loaded
     * values.
     */
    private fun initView() {
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        if (isEditMode) {
            loadEditCardData()
        }
        setupTitleField()
        setupDescriptionEditor()
        setNextButtonEnabled(isFormValid)
        mNextCardBtn.text = if (isEditMode) mUpdateLabel else mNextLabel
    }

    /**
     * Valid when the text is non-null and still non-blank after trimming.
     */
    private val isTitleValid: Boolean
        get() = isNotNull(mEdtCardTitleView.text)
                && PresentationUtility.isNonBlank(
                mEdtCardTitleView.text.toString().trim()
        )

    /**
     * Removes only the first entry that is both an image MIME type and a cover. imageIndex counts
     * loop steps, so foundImage decides the removal: [description image, cover] gives index 1 and
     * removes the cover, while [description image] ends with foundImage false and removes nothing.
     */
    private fun removeCoverImage() {
        if (filestacks.size > 0) {
            var imageIndex = -1
            var foundImage = false
            for (filestack in filestacks) {
                imageIndex++
                if (CardTypeUtil.isImageMimeType(filestack.mimetype)
                        && filestack.isCoverImage
                ) {
                    foundImage = true
                    break
                }
            }
            if (imageIndex > -1) {
                if (foundImage) {
                    filestacks.removeAt(imageIndex)
                }
            }
        }
    }

    /**
     * The title is always required; the description is required only when the organization makes
     * it mandatory.
     */
    private val isFormValid: Boolean
        get() = if (OrganizationUtil.isSmartCardTypeMandatory(organization))
            isTitleValid && isDescriptionValid()
        else isTitleValid

    /**
     * Sets up the Filestack client from the current config on each upload, then hands a one-item
     * list to UploadService and shows the progress dialog with the local file.
     */
    private fun uploadSelection(selection: Selection?) {
        if (selection != null) {
            try {
                Util.initializeClient(FilestackUtil.getConfig(fragmentContext, user), null)
                val selectionList: ArrayList<Selection> = ArrayList()
                selectionList.add(selection)
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    showUploadingDialog(fragmentContext, selection.uri.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadItem : " + e.message)
            }
        }
    }

    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        postInsight.title = if (isNotNull(mEdtCardTitleView.text))
            mEdtCardTitleView.text.toString()
        else ""

        // Cards with metadata whose isHtmlContent is not true send markdown converted from the
        // editor HTML. Everything else sends HTML with Filestack links rewritten, including a card
        // with no metadata and an edited card whose flag prepareEditCard set.
        var message: String?
        if (!isNull(card) && !isNull(card?.cardMetadatum) && !isTrue(card?.cardMetadatum?.isHtmlContent)) {
            message = ""
            if (isNotNull(mEdtCardDescriptionView.html)) {
                val cardMsg = mEdtCardDescriptionView.html
                message = MarkDownToHtmlUtil.htmlToMarkdown(cardMsg.trim())
            }
        } else {
            message = if (isNotNull(mEdtCardDescriptionView.html)) {
                val cardMsg = mEdtCardDescriptionView.getHtml()
                replaceFilestackUrls(cardMsg.toString())
            } else {
                ""
            }
        }
        postInsight.message = message
        postInsight.cardSubtype = "text"
        // Falls back to media when there is no card or the card has no type.
        postInsight.cardType = card?.cardType ?: "media"

        // An existing card with a file copy keeps its original files unless a cover was picked in
        // this session; otherwise the session list is sent. The same list goes to both filestack
        // fields.
        var fileStackArray: List<Filestack>? = null
        if (isNotNull(card?.filestackCopy)) {
            fileStackArray = if (isThumbnailSet) filestacks else card?.filestackCopy
        } else {
            fileStackArray = filestacks
        }
        postInsight.filestack = fileStackArray
        postInsight.htmlContentFileStackArray = fileStackArray
        return postInsight
    }

    /**
     * uploadingType travels with the request, and the receiver compares the type in the broadcast
     * against the companion constants.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        fragmentContext?.let {
            it.startService(Intent(it, UploadService::class.java).apply {
                putExtra("selectionList", selectionList)
                putExtra("uploadingType", uploadingType)
            })
        }
    }

    private fun setupToolbar() {
        // Casts fragmentContext to Activity, so the host must be an activity.
        ActionBarUtil.setDarkenedStatusBar(fragmentContext as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView.text = mTextLabel
    }

    /**
     * Needs an Activity context that is not finishing. The dialog cannot be cancelled, so it stays
     * up until a completed or failed upload dismisses it. The picked file is shown at 25% opacity behind the
     * progress bar.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context != null && !(context as Activity).isFinishing) {
                val builder = AlertDialog.Builder(context)
                val inflater = context.layoutInflater
                val dialogView = inflater.inflate(R.layout.layout_uploading_ui, null)
                val imageView =
                    dialogView.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val progressBar =
                    dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                // Decodes the whole file into a bitmap for the preview.
                imageView.setImageBitmap(BitmapFactory.decodeFile(File(imagePath).absolutePath))
                imageView.alpha = 0.25f
                progressBar.visibility = View.VISIBLE
                builder.setView(dialogView)
                builder.setCancelable(false)
                uploadingDialog = builder.create()
                uploadingDialog?.show()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadingDialog : " + e.message)
        }
    }

    /**
     * Enabled uses the organization theme color for stroke and fill; disabled uses a 1-pixel
     * border-colored stroke and the secondary fill. The text color is the same in both states, and
     * setEnabled alone blocks the click.
     */
    private fun setNextButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            mNextCardBtn.apply {
                strokeColor = ColorStateList.valueOf(themeColor)
                setTextColor(fragmentContext?.let {
                    ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
                })
                backgroundTintList = ColorStateList.valueOf(themeColor)
                setEnabled(true)
            }
        } else {
            mNextCardBtn.apply {
                strokeColor = ColorStateList.valueOf(mBorderColor)
                strokeWidth = 1
                setTextColor(fragmentContext?.let {
                    ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
                })
                backgroundTintList = ColorStateList.valueOf(
                    mThemeDefaultSecondaryColor
                )
                setEnabled(false)
            }
        }
    }

    fun getViewContext(): Context? = fragmentContext

    /**
     * Does nothing for a null URL, so an edited card without a cover keeps the attach prompt set
     * by initThumbnailViews.
     */
    private fun loadCardThumbnail(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            show(mThumbnailContainerCardView)
            show(mDeleteTheThumbnail)
            hide(mAttachmentDescriptionLabel)
            ImageUtil.getInstance().loadImage(fragmentContext, imageCardUrl, mThumbnailIV, false, user)
            mThumbnailIV.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Clears the preview and drops the cover from filestacks; isThumbnailSet keeps whatever value
     * it had.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        hide(mThumbnailContainerCardView)
        hide(mDeleteTheThumbnail)
        show(mAttachmentDescriptionLabel)
        mThumbnailIV.setImageDrawable(null)
        removeCoverImage()
    }

    /**
     * Fills cardCreationSetting from the card and marks its metadata as HTML, which sends the
     * edited card down the HTML branch of buildPostInsight.
     */
    private fun prepareEditCard() {
        if (card != null && isEditMode) {
            CardCreateExtensionUtil.populateCreationSetting(
                fragmentContext,
                card, cardCreationSetting, isEditMode
            )
            card?.cardMetadatum?.isHtmlContent = true
        }
    }

    /**
     * Stores the message in descriptionHtml before loading it into the editor.
     */
    private fun populateEditFields(editCardData: Card?) {
        if (editCardData != null) {
            descriptionHtml = CardCreateExtensionUtil.getCardMessage(editCardData)
            mEdtCardTitleView.setText(CardCreateExtensionUtil.getCardTitle(editCardData))
            mEdtCardDescriptionView.setHtml(descriptionHtml)
        }
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        // Delegates to the host to refresh creation; nothing in this fragment is reset here.
        listener?.refreshCreation()
    }

    /**
     * Hands off to the settings screen with a fresh PostInsight built from the current fields;
     * this fragment does not create the card itself.
     */
    @OnClick(R.id.btn_cardCreationV2_next)
    fun createCardButtonClick() {
        CardNavigator.openCardCreationSettingsWithInsight(
            fragmentContext, "text", card,
            isEditMode, cardCreationSetting,
            buildPostInsight(), null, user, null
        )
    }

    /**
     * On success the pathway message is chosen when screenType equals create_pathway_screen,
     * ignoring case.
     */
    override fun onCardCreated(createdCard: Card?, isCardCreateSuccessfully: Boolean) {
        hideLoading()
        if (isCardCreateSuccessfully) {
            listener?.showCard(createdCard)
            showMessage(
                if ("create_pathway_screen".equals(screenType, ignoreCase = true)) mCreateForumPostSuccessfulMessageForPathway
                else mCreateForumPostSuccessfulMessage
            )
            CleverTapUtil.trackCardCreated(createdCard)
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage)
        }
    }

    /**
     * Reads everything from the host only when it is a TextCardCreationActivity; otherwise user,
     * organization, card and screenType keep their defaults and themeColor stays 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = activity
        if (fragmentContext is TextCardCreationActivity) {
            listener = fragmentContext as CommonCreationFragmentListener?
            user = listener?.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            screenType = listener?.getAttachmentType()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(fragmentContext, organization?.id ?: 0)
            )
        }
        // Hide Keyboard from Fragment
        SystemUtil.setKeyboardAlwaysHidden(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_text_card_creation_v2, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * The order of steps matters. Injection comes before setTextCardView, because the lateinit
     * presenter is unset until then. Thumbnail defaults come before initView so that edit-mode
     * loading can override them. The receiver is registered before any upload can start, and the
     * layout listener comes last, once the options fragment is found.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cardCreationComponent = getComponent(CardCreationComponent::class.java)
        cardCreationComponent?.injectTextCardCreationV2Fragment(this)
        mTextCardCreatePresenter.setTextCardView(this)
        initThumbnailViews()
        setupRtOptionsFragment()
        registerUploadReceiver()
        setupToolbar()
        initView()
        this.registerLayoutListener()
    }

    /**
     * Cancels presenter requests and unregisters the receiver, then unbinds the views so the bound
     * fields are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mTextCardCreatePresenter.isInitialized) {
            mTextCardCreatePresenter.cancelAllRequests()
        }
        fragmentContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
        }
        unbinder?.unbind()
    }

    /**
     * Copies the key onto every entry whose handle equals fsHandler, and a null filestack changes
     * nothing; buildAndSendFileUrl passes the upload's handle along with the metadata request.
     */
    override fun onFilestackLoaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            filestacks.forEach {
                if (it.handle.equals(fsHandler)) {
                    it.key = filestack.key
                }
            }
        }
    }

    @OnClick(R.id.cl_cardCreationV2_imageAttachmentContainer)
    fun thumbnailClick() {
        fragmentContext?.let {
            CardCreateExtensionUtil.showAttachmentPopup(it, object : AttachmentActionCallback {
                override fun onOptionSelected(selectedOption: String) {
                    listener?.openAttachmentPicker(selectedOption, true, false)
                }

            }, true, false, true, false)
        }
    }

    /**
     * For a cover, the local file is shown at once, the session cover is marked, the old cover
     * entry is dropped, and then the upload starts; the receiver adds the new entry. For a
     * description image the method only uploads, and the receiver inserts the image into the
     * editor. Null paths are ignored.
     */
    fun handleSelectedImage(filePath: String?, isThumbnail: Boolean) {
        if (filePath != null) {
            if (isThumbnail) {
                show(mThumbnailContainerCardView)
                show(mDeleteTheThumbnail)
                hide(mAttachmentDescriptionLabel)
                val file = File(filePath)
                mThumbnailIV.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
                isThumbnailSet = true
                uploadingType = THUMBNAIL_UPLOADING_TYPE
                removeCoverImage()
                setNextButtonEnabled(isFormValid)
                uploadSelection(ImageUtil.selectionFromFile(file))
            } else {
                uploadingType = DESCRIPTION_THUMBNAIL_UPLOADING_TYPE
                uploadSelection(ImageUtil.selectionFromFile(File(filePath)))
            }
        }
    }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    private fun buildAndSendFileUrl(fileLink: FileLink) {
        val url = FilestackUtil.getFileUrl(
                fragmentContext, fileLink.handle, user)
        // Skips the metadata request when the helper returns an empty URL.
        if (isNotEmptyString(url)) {
            mTextCardCreatePresenter.fetchFilestackMetaData(url, fileLink.handle)
        }
    }

    /**
     * For each src link that contains both filestackcontent and security=p:, keeps the part after
     * the first slash, prefixes it with the CDN base and replaces every occurrence in the HTML.
     * For example, "filestackcontent/abc?security=p:1" has its first slash at index 16, so it
     * becomes the base followed by "abc?security=p:1".
     */
    private fun replaceFilestackUrls(rawHtml: String): String {
        val fsLinkList = CardCreateExtensionUtil.extractSrcLinks(rawHtml)
        var html = rawHtml
        for (link in fsLinkList) {
            if (link.contains("filestackcontent") && link.contains("security=p:")) {
                var filestackLink = link.substring(link.indexOf("/", 0) + 1)
                filestackLink = "https://cdn.filestackcontent.com/" + filestackLink
                if (isNotNull(filestackLink)) {
                    html = html.replace(link, filestackLink)
                }
            }
        }
        return html
    }

    companion object {
        /**
         * Both upload types are the values matched in uploadReceiver.
         */
        const val THUMBNAIL_UPLOADING_TYPE = "thumbnailUploading"
        const val DESCRIPTION_THUMBNAIL_UPLOADING_TYPE = "descriptionThumbnailUploading"
        const val MAX_LENGTH = 280
        /**
         * Edit mode is set as a plain property on the new instance.
         */
        fun createInstance(isEditMode: Boolean) =
            TextCardCreationV2Fragment().apply {
                this.isEditMode = isEditMode
            }

        // Shows the rich text options only while the keyboard is open and the title is not focused
        private fun updateRtOptionsVisibility(fragment: TextCardCreationV2Fragment) {
            // For a 2000-pixel root with a visible bottom of 1200, keypadHeight is 800, above the
            // 300 threshold, so the strip shows if the title is not focused; a bottom of 1900
            // gives 100 and hides it.
            val r = Rect()
            fragment.mMainContainer.getWindowVisibleDisplayFrame(r)
            val screenHeight = fragment.mMainContainer.rootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15 && fragment.mEdtCardDescriptionView.isFocusable &&
                !fragment.isDescriptionFocused) {
                fragment.rtOptionsFragment?.view?.visibility = View.VISIBLE
            } else {
                fragment.rtOptionsFragment?.view?.visibility = View.GONE
            }
        }

        /**
         * Empty text restores the placeholder but keeps the previous descriptionHtml; null text is
         * ignored entirely, validation included.
         */
        private fun onDescriptionTextChanged(fragment: TextCardCreationV2Fragment, text: String?) {
            text?.let {
                if (isNotEmptyString(text)) {
                    fragment.descriptionHtml = text
                }
                if (text.isEmpty()) {
                    fragment.mEdtCardDescriptionView.setPlaceholder(fragment.mDescPlaceholderLabel)
                }
                fragment.setNextButtonEnabled(fragment.isFormValid)
            }
        }

        private fun onDescriptionFocusChanged(
            fragment: TextCardCreationV2Fragment,
            view: View?,
            hasFocus: Boolean
        ) {
            // Clears the title-focus flag on any description focus change, and shows the strip
            // when the description gains focus.
            fragment.isDescriptionFocused = false
            if (hasFocus) {
                fragment.rtOptionsFragment?.view?.visibility = View.VISIBLE
            }
        }

        private fun onTitleFocusChanged(fragment: TextCardCreationV2Fragment, view: View?, hasFocus: Boolean) {
            // The flag set here stops the layout listener from showing the strip again while the
            // title has focus.
            fragment.isDescriptionFocused = hasFocus
            if (hasFocus) {
                fragment.rtOptionsFragment?.view?.visibility = View.GONE
            }
        }

        /**
         * These remaining helpers forward to private members of the given fragment.
         */
        private fun dismissDialog(fragment: TextCardCreationV2Fragment) {
            fragment.dismissUploadingDialog()
        }

        private fun handleUploadedFile(fragment: TextCardCreationV2Fragment, fileLink: FileLink) {
            fragment.buildAndSendFileUrl(fileLink)
        }

        private fun getCreationListener(fragment: TextCardCreationV2Fragment): CommonCreationFragmentListener? {
            return fragment.listener
        }

        private fun getFragmentContext(fragment: TextCardCreationV2Fragment): Context? {
            return fragment.fragmentContext
        }

        private fun getFilestacks(fragment: TextCardCreationV2Fragment): ArrayList<Filestack> {
            return fragment.filestacks
        }

        private fun isFormValidFor(fragment: TextCardCreationV2Fragment): Boolean {
            return fragment.isFormValid
        }

        private fun setUploadingTypeFor(fragment: TextCardCreationV2Fragment, uploadingType: String?) {
            fragment.uploadingType = uploadingType
        }

        private fun showMessageFor(fragment: TextCardCreationV2Fragment, message: String) {
            fragment.showMessage(message)
        }
    }
}
