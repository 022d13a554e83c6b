/*
 * Drives the screen for creating or editing a link card: the user types a URL, the code can check
 * for existing cards with that link, then fetches the link's title, description and image into
 * editable preview fields, and can upload a replacement thumbnail. ButterKnife binds the views in
 * onCreateView, and onActivityCreated then injects the presenter, registers the upload receiver
 * and wires the fields, so those steps need binding to have happened first. Requests go through
 * LinkCardCreatePresenter, and its answers come back through the LinkCardCreationView callbacks
 * such as onInsightCreated, onResourceLoaded and showLinkError. Shared state (linkUrl,
 * isPreviewReady, resource, loadedCount, duplicatesFound) ties together the text watchers, the
 * paged duplicate list and the Next button, which opens the settings step with a PostInsight built
 * from the fields.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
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
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.LinkCardCreationView
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.DuplicateLinkListAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CutCopyPasteEditText
import com.galvatro.util.kotlinExtensions.addAfterTextChangedListener
import com.galvatro.util.kotlinExtensions.addDelayedTextWatcher
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.util.kotlinExtensions.textLength
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * The host activity must be a LinkCardCreationActivity for user, organization, card and theme
 * color to be filled. With any other host these stay null or zero, and actions that go through the
 * listener do nothing.
 */
@Instrumented
class LinkCardCreationV2Fragment : LoadDataFragment(), LinkCardCreationView {

    var user: User? = null
    var organization: Organization? = null

    /**
     * Organization primary color parsed in onCreate. It stays 0 when the host is another activity,
     * and setNextButtonEnabled uses it for the enabled stroke and fill.
     */
    private var themeColor: Int = 0

    /**
     * Set by newInstance before the fragment is attached. initViews uses it to load the card into
     * the fields and to choose the Update or Next label, and openCardCreator passes it on to the
     * settings screen.
     */
    var isEditMode: Boolean = false
    /**
     * Becomes true after a non-empty page of duplicates. onLoadMore asks for another page only
     * while it holds, and an empty page clears it, which ends paging.
     */
    private var duplicatesFound: Boolean = false
    private var isPendingSubmit: Boolean = false
    /**
     * Offset for the next duplicate page: the sum of the card counts returned since the last
     * reset. With pageSize 10, pages of 10 and then 3 cards leave it at 13, and a new search sets
     * it back to 0.
     */
    private var loadedCount = 0
    private var pageSize = 10
    /**
     * Created empty in initViews when null, filled from the card in edit mode, and handed to the
     * settings screen by openCardCreator.
     */
    private var creationSetting: CardCreationSetting? = null
    var card: Card? = null
    private lateinit var rootView: View
    private var activityContext: Context? = null

    private var unbinder: Unbinder? = null
    private var listener: CommonCreationFragmentListener? = null
    private var duplicateLinkAdapter: DuplicateLinkListAdapter? = null

    /**
     * These views are bound by ButterKnife in onCreateView. They can be used only between that
     * binding and the unbind in onDestroyView.
     */
    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mImageAttachmentContainer: ConstraintLayout

    @BindView(R.id.edt_linkCardCreationV2_titleField)
    lateinit var mEdtTitleFieldView: AppCompatEditText

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mLinkImageView: AppCompatImageView

    @BindView(R.id.edt_linkCardCreationV2_linkField)
    lateinit var mEdtLinkFieldView: CutCopyPasteEditText

    @BindView(R.id.edt_linkCardCreationV2_linkTitleField)
    lateinit var mLinkTitlePreview: AppCompatEditText

    @BindView(R.id.edt_linkCardCreationV2_linkDescField)
    lateinit var mLinkDescriptionPreview: AppCompatEditText

    @BindView(R.id.tv_linkCardCreationV2_linkTitleLabel)
    lateinit var mLinkMetaDataTitleTV: AppCompatTextView

    @BindView(R.id.tv_linkCardCreationV2_linkDescCounterLabel)
    lateinit var mLinkDescWordCounterTV: AppCompatTextView

    @BindView(R.id.tv_linkCardCreationV2_errorMessage)
    lateinit var mLinkErrorMessageTv: AppCompatTextView

    @BindView(R.id.cl_linkCardCreationV2_linkInfoContainer)
    lateinit var mLinkInfoMainContainerView: ConstraintLayout

    @BindView(R.id.group_linkCardCreationV2_descriptionIds)
    lateinit var mGroupLinkTitlesIds: Group

    @BindView(R.id.btn_linkCardCreationV2_next)
    lateinit var mNextStepBtn: MaterialButton

    @BindView(R.id.btn_linkCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindView(R.id.rv_linkCardCreationV2_linkList)
    lateinit var mDuplicateLinkListRV: RecyclerView

    /**
     * Injected in onActivityCreated; nothing in the fragment may call it before then.
     */
    @Inject
    lateinit var mLinkCardCreatePresenter: LinkCardCreatePresenter

    /**
     * Colors and strings are injected at bind time. Until onCreateView runs, the colors hold 0 and
     * the strings are uninitialized.
     */
    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor: Int = 0

    @JvmField
    @BindColor(R.color.create_button_unselected_color)
    var mCreateButtonUnselectedColor: Int = 0

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mCreateButtonSelectedColor: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mTextSecondaryColor: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mTextPrimaryColor: Int = 0

    @JvmField
    @BindColor(R.color.primaryColorDark)
    var mPrimaryBlueColor: Int = 0

    @JvmField
    @BindColor(R.color.red)
    var mRedColor: Int = 0

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.link_title)
    lateinit var mLinkTitleLabel: String

    @BindString(R.string.content_image)
    lateinit var mContentImageLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.link_description_validation_label)
    lateinit var mLinkDescriptionValidation: String

    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFiledConvertor: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.Oh_label)
    lateinit var mOhLabel: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.valid_url_msg)
    lateinit var mValidUrlMsg: String

    @BindString(R.string.check_for_duplicates)
    lateinit var mCheckForDuplicateLabel: String

    @BindString(R.string.duplicate_smartCard_message)
    lateinit var mDuplicateSmartCardMessage: String

    @BindString(R.string.duplicate_smartCard_alert_message)
    lateinit var mDuplicateSmartCardAlertMessage: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_link_option)
    lateinit var mLinkLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    /**
     * In buildInsight this chooses the local filestacks list over the card's own list when the
     * card already has one.
     */
    private var hasLocalFilestack: Boolean = false
    /**
     * True once a link's metadata has been shown, or in edit mode when the card already has a URL.
     * It is cleared whenever the link text changes or becomes empty. isLinkFieldValid needs it, so
     * Next stays disabled until a preview arrives.
     */
    private var isPreviewReady: Boolean = false

    private var uploadingDialog: AlertDialog? = null
    /**
     * Sent with the upload service intent. uploadReceiver only acts on completed uploads whose
     * broadcast carries the type image_attachment, which is the value attachImage sets.
     */
    private var uploadingType: String? = null
    /**
     * Last text seen by the delayed link watcher. Comparing against it tells a real change from a
     * repeat. Paste, the editor action and load-more all read the URL from here rather than from
     * the field.
     */
    private var linkUrl: String? = null
    private var templateType: String? = null
    var resource: Resource? = null
    /**
     * Id of the card's first file resource when that resource has a URL. -1 means none, and then
     * fileResourceIds is left off the insight.
     */
    private var fileResourceId = -1
    /**
     * Copied from the card in edit mode. It is sent as the insight's filestack unless the card's
     * own list is used.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    companion object {
        const val MAX_DESCRIPTION_LENGTH = 1500
        // Sets isEditMode on the new instance. It must be called before the fragment is attached,
        // because onActivityCreated reads the flag through initViews.
        fun newInstance(isEditMode: Boolean): LinkCardCreationV2Fragment {
            val fragment = LinkCardCreationV2Fragment()
            fragment.isEditMode = isEditMode
            return fragment
        }
    }

    /**
     * Listens for upload broadcasts. A completed image_attachment upload with a file link closes
     * the uploading dialog and asks the presenter for that file's metadata by URL and handle. Any
     * status other than complete closes the dialog and shows the failure message. Completed
     * uploads of other types are left alone. An exception, for example a fileLink extra that is
     * missing or not a FileLink, is only logged, and only when settings have loaded.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val type = intent.getStringExtra("uploadingType")
                if ("complete".equals(status, ignoreCase = true)) {
                    if ("image_attachment".equals(type, ignoreCase = true)) {
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                        if (fileLink.isNotNull()) {
                            dismissDialog()
                            // Builds the file URL from the handle with the user's settings. An
                            // empty result skips the metadata request.
                            val url = FilestackUtil.getFileUrl(
                                activityContext, fileLink.handle, user
                            )
                            if (url.isNotEmptyString()) {
                                mLinkCardCreatePresenter.fetchFilestackMetaData(url, fileLink.handle)
                            }
                        }
                    }
                } else {
                    dismissDialog()
                    showErrorMessage(mUploadFailureMessage)
                    hideLoading()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }

    /**
     * Returns the activity captured in onCreate; it is null before onCreate runs.
     */
    fun getViewContext(): Context? = activityContext

    /**
     * Order matters here. The presenter is injected and given this view before anything calls it.
     * The receiver is registered before an upload can start. initViews runs after the binding done
     * in onCreateView because it writes to bound views. setUpDuplicateList creates the adapter
     * that onInsightCreated and onLoadMore use.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(CardCreationComponent::class.java)?.injectLinkCardCreationV2Fragment(this)
        mLinkCardCreatePresenter.setView(this)
        registerUploadReceiver()
        setUpToolbar()
        initViews()
        setUpDuplicateList()
    }

    /**
     * Runs before the view exists, so it only gathers data. The user, organization, card and
     * attachment type come from the host through CommonCreationFragmentListener. The theme color
     * is read from the organization's stored primary color, using id 0 when no organization is
     * known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = activity
        if (activity is LinkCardCreationActivity) {
            this.listener = activity as CommonCreationFragmentListener
            this.user = this.listener!!.getUser()
            this.organization = this.listener?.getOrganization()
            this.card = this.listener?.getCard()
            this.templateType = this.listener?.getAttachmentType()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(activityContext, organization?.id ?: 0)
            )
        }
        SystemUtil.setKeyboardAlwaysHidden(requireActivity())
    }


    override fun onCardCreated(card: Card?, isCardCreateSuccessfully: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_link_card_creation_v2, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Undoes the setup from onActivityCreated. Pending presenter requests are cancelled before the
     * views are unbound, the upload receiver added in registerUploadReceiver is removed, and the
     * ButterKnife bindings are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLinkCardCreatePresenter.cancelAllRequests()
        activityContext?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        unbinder?.unbind()
    }

    /**
     * Starts the upload service with the selection list and the current uploadingType;
     * uploadReceiver later checks an uploadingType extra on the broadcast. Nothing happens without
     * a context.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        activityContext?.run {
            val intent = Intent(this, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            intent.putExtra("uploadingType", uploadingType)
            this.startService(intent)
        }
    }

    /**
     * Shows a modal preview of the chosen image at quarter opacity with a spinner while the upload
     * runs. Nothing is shown for a null path, a null context or a finishing activity. The context
     * must be an Activity because of the cast, and failures are only logged.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context != null && !(context as Activity).isFinishing) {
                val alertDialog = AlertDialog.Builder(context)
                val layoutInflater = context.layoutInflater
                val view = layoutInflater.inflate(R.layout.layout_uploading_ui, null)
                val imageView = view.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                val progressBar = view.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
                imageView.alpha = 0.25f
                progressBar.visibility = View.VISIBLE
                alertDialog.setView(view)
                // The dialog is not cancelable. It only goes away through dismissDialog, which is
                // called on an upload broadcast carrying a fileLink or on a failed upload.
                alertDialog.setCancelable(false)
                uploadingDialog = alertDialog.create()
                uploadingDialog?.show()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadingDialog ==>> " + e.message)
        }
    }

    /**
     * In edit mode this copies the card's settings into creationSetting and marks its metadata as
     * HTML content before the settings step.
     */
    private fun applyHtmlMetadata() {
        card?.apply {
            if (isEditMode) {
                CardCreateExtensionUtil.populateCreationSetting(activityContext, this, creationSetting, isEditMode)
                this.cardMetadatum?.isHtmlContent = true
            }
        }
    }

    /**
     * Listens on the local broadcast action used by the upload flow. It must be paired with the
     * unregister in onDestroyView, and nothing is registered without a context.
     */
    private fun registerUploadReceiver() {
        activityContext?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, intentFilter)
        }
    }

    private fun populateEditFields(card: Card?) {
        card?.let { editCard ->
            mEdtTitleFieldView.setText(CardCreateExtensionUtil.getCardTitleOrMessage(editCard))
            mEdtLinkFieldView.setText(CardCreateExtensionUtil.getLinkOriginalUrl(editCard))
            // A card that already has an original URL counts as previewed, so in edit mode Next
            // can be enabled without fetching metadata again.
            if (PresentationUtility.isNonBlank(CardCreateExtensionUtil.getLinkOriginalUrl(editCard))) {
                isPreviewReady = true
            }
        }
    }

    /**
     * A null URL leaves the image container as it is. Otherwise the container is shown and the
     * image is loaded for the current user.
     */
    private fun loadThumbnail(imageCardUrl: String?) {
        imageCardUrl?.apply {
            show(mImageAttachmentContainer)
            ImageUtil.getInstance().loadImage(activityContext, this, mLinkImageView, false, user)
        }
    }

    /**
     * This check runs when Next is tapped and is separate from isFormValid, which only controls
     * the button. Organizations that make the smart card type mandatory need a non-blank link
     * description; others need a non-blank title.
     */
    private fun isLinkDataValid(): Boolean {
        return if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
            mLinkDescriptionPreview.text.isNotNull() && PresentationUtility.isNonBlank(mLinkDescriptionPreview.text.toString().trim())
        } else {
            mEdtTitleFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtTitleFieldView.text.toString().trim())
        }
    }
    /**
     * Shows the editable link title and description, together with the thumbnail button, only when
     * the card has a link. The description counter is refreshed after filling.
     */
    private fun populateLinkCard(card: Card?) {
        if (card?.link != null) {
            show(mLinkInfoMainContainerView)
            show(mUploadThumbnailBtn)
            mLinkTitlePreview.setText(CardCreateExtensionUtil.getLinkTitle(card))
            mLinkDescriptionPreview.setText(CardCreateExtensionUtil.getLinkDescription(card))
            updateDescriptionCounter()
        }else{
            hide(mLinkInfoMainContainerView)
            hide(mUploadThumbnailBtn)
        }
    }

    /**
     * Text in the field is not enough: isPreviewReady must also be set, which happens in
     * populateFromResource or when edit data has a URL.
     */
    private fun isLinkFieldValid(): Boolean {
        return mEdtLinkFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtLinkFieldView.text
            .toString().trim()) && isPreviewReady
    }

    /**
     * Without a connection the tap does nothing. Otherwise the settings screen opens for a link
     * card with the current card, mode, settings and the insight built from the fields.
     */
    private fun openCardCreator() {
        if (SystemUtil.hasInternetConnection(activityContext)) {
            CardNavigator.openCardCreationSettingsWithInsight(
                activityContext, "link", card, isEditMode, creationSetting, buildInsight(), null, user, null)
        }
    }

    /**
     * Controls the Next button state: the link must be present and previewed, and the title must
     * be non-blank.
     */
    private fun isFormValid(): Boolean {
        return isLinkFieldValid() && isTitleValid()
    }

    /**
     * Shows loading before the metadata request; onResourceLoaded, showError and showLinkError
     * each hide it. The URL gets an https prefix before it is sent.
     */
    private fun requestLinkPreview(linkUrl: String?) {
        showLoading()
        mLinkCardCreatePresenter.fetchLinkMetaData(
            PresentationUtility.addHttpsPrefix(linkUrl),
            null,
            PresentationUtility.isCustomImagesBucket(activityContext, user, organization))
    }

    private fun isTitleValid(): Boolean {
        return mEdtTitleFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtTitleFieldView.text.toString()
            .trim())
    }

    private fun dismissDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * Turns the current fields into the payload for the settings screen. The title text is
     * HTML-escaped into message, or is empty when the field has no text. For a new card, subtype
     * and type fall back to link and media. The filestack list comes from the card unless the card
     * has none or hasLocalFilestack is set.
     */
    private fun buildInsight(): PostInsight {
        val postInsight = PostInsight()
        postInsight.title = ""
        postInsight.message = HtmlUtils.escapeText(mEdtTitleFieldView.text.let { if (it.isNotNull()) it.toString() else "" })
        postInsight.cardSubtype = if (card.isNotNull()) card?.templateType else "link"
        postInsight.cardType = card?.cardType ?: "media"
        postInsight.filestack = if (card?.filestack.isNotNull()) {
            if (hasLocalFilestack) {
                filestacks
            } else {
                card?.filestack
            }
        } else {
            filestacks
        }
        // Resource fields are sent only when a resource exists. A fetched or edited resource with
        // an id above 0 goes in whole; otherwise the card's own link id is used if the card has a
        // link.
        resource?.let {
            if (it.id > 0) {
                postInsight.resourceId = it.id.toString()
                postInsight.resourceAttributes = it
            } else if (card?.link.isNotNull()) {
                postInsight.resourceId = card?.link?.id.toString()
            }
        }
        // A single file resource id, for example 57, is sent as the list [57].
        if (fileResourceId != -1) {
            val fileIds = ArrayList<Int>()
            fileIds.add(fileResourceId)
            postInsight.fileResourceIds = fileIds
        }
        return postInsight
    }

    /**
     * Only a resource already saved with an id above 0 gets its image updated. While resource is
     * null, the new image is not sent.
     */
    private fun updateResourceFilestack(url: String, key: String) {
        if (resource != null && resource?.id!! > 0) {
            mLinkCardCreatePresenter.updateLinkImage(resource!!.id, url, key)
        }
    }


    /**
     * Picks the path for a valid URL. When OrganizationUtil.isVideoAutoPlayEnabled is true, the
     * duplicate check runs first, and onInsightCreated requests the preview only if the first page
     * is empty. Otherwise the preview is fetched at once, and the duplicate check waits for a tap
     * on the label.
     */
    private fun searchLink(linkUrl: String?) {
        linkUrl?.apply {
            if (OrganizationUtil.isVideoAutoPlayEnabled(organization)){
                showLoading()
                mLinkCardCreatePresenter.cancelDuplicateCheck()
                // A new search starts from the first page with an empty list.
                loadedCount = 0
                // Old scroll listeners are removed and a new adapter is built, so load-more starts
                // fresh for this URL.
                mDuplicateLinkListRV.clearOnScrollListeners()
                setUpDuplicateList()
                mLinkCardCreatePresenter.checkDuplicateLink(linkUrl, pageSize, loadedCount)
            }else requestLinkPreview(this)
        }

    }


    /**
     * Points the saved resource's image at the CDN URL for the handle, together with the filestack
     * key. A null filestack is ignored.
     */
    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.apply {
            updateResourceFilestack("https://cdn.filestackcontent.com/$fsHandler", this.key)
        }
    }

    /**
     * Fills the fields, plus the local state that buildInsight reads (filestacks, fileResourceId,
     * resource), from the card being edited.
     */
    private fun loadEditData() {
        card?.let { renewCardData ->
            applyHtmlMetadata()
            populateEditFields(renewCardData)
            loadThumbnail(ImageUtil.getCardProfileImageUrl(renewCardData))
            populateLinkCard(renewCardData)
            // A card without a filestack list leaves the local list empty.
            filestacks = renewCardData.filestack?.let { ArrayList(it) } ?: ArrayList()
            // Only the first file resource is kept, and only when it has a URL.
            if (renewCardData.fileResources
                    .isNotNullOrEmpty() && renewCardData.fileResources[0].fileUrl.isNotEmptyString()
            ) {
                fileResourceId = renewCardData.fileResources[0].id
            }
            // Rebuilds a resource from the card's link with the link's id, so buildInsight and
            // updateResourceFilestack treat it like a fetched preview when that id is above 0.
            if (renewCardData.link.isNotNull()) {
                resource = Resource().apply {
                    id = renewCardData.link!!.id
                    title = CardCreateExtensionUtil.getLinkTitle(renewCardData)
                    description = CardCreateExtensionUtil.getLinkDescription(renewCardData)
                    imageUrl = ImageUtil.getCardProfileImageUrl(renewCardData)
                }
            }
        }
    }

    /**
     * Opens the attachment options popup. The chosen option name is passed to the host's
     * attachment picker.
     */
    @OnClick(R.id.tv_linkCardCreationV2_imageChangeLink)
    fun changeImageClick() {
        activityContext?.let {
            CardCreateExtensionUtil.showAttachmentPopup(
                it,
                object : AttachmentActionCallback {
                    override fun onOptionSelected(optionName: String) {
                        listener?.openAttachmentPicker(optionName, true, false)
                    }
                },
                true, false, true, false
            )
        }
    }

    /**
     * Asks the host to reset the creation flow; nothing happens without a host listener.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.refreshCreation()
    }

    /**
     * Casts the context to Activity, so it needs a non-null host activity.
     */
    private fun setUpToolbar() {
        ActionBarUtil.setDarkenedStatusBar(activityContext as Activity, mThemeDefaultSecondaryColor)
        mScreenTitleTextView.text = mLinkLabel
    }

    /**
     * Wires the link field and the preview fields. Typing goes through a delayed watcher, while
     * paste and the keyboard's next action search at once using the value stored in linkUrl. Edits
     * to the preview title and description go straight into resource, so buildInsight sends the
     * edited text.
     */
    private fun setUpLinkEditor() {

        mEdtLinkFieldView.addDelayedTextWatcher {
            // Any different URL invalidates the previous preview until new metadata arrives.
            if (it != linkUrl) isPreviewReady = false
            linkUrl = it
            setNextButtonEnabled(isFormValid())
            // Clearing the link also clears the title and hides the preview, returning the form to
            // its empty state.
            if (linkUrl?.let { it.length == 0 }.isTrue()){
                isPreviewReady = false
                mEdtTitleFieldView.setText("")
                hide(mLinkInfoMainContainerView)
                hide(mUploadThumbnailBtn)
            }
            // With auto-play off, the duplicate check is manual. A URL that looks like a web
            // address turns the label into a blue, right-aligned link that starts the check from
            // offset 0 when tapped. Anything else hides the label and removes its click handler.
            if (!OrganizationUtil.isVideoAutoPlayEnabled(organization) && PresentationUtility.isWebUrl(
                    PresentationUtility.addHttpsPrefixWithSlashes(linkUrl))
            ) {
                mLinkErrorMessageTv.visibility = View.VISIBLE
                mLinkErrorMessageTv.text = mCheckForDuplicateLabel
                mLinkErrorMessageTv.gravity = Gravity.END
                mLinkErrorMessageTv.setTextColor(mPrimaryBlueColor)
                mLinkErrorMessageTv.setOnClickListener {
                    showLoading()
                    // A new search starts from the first page with an empty list.
                    loadedCount = 0
                    mDuplicateLinkListRV.clearOnScrollListeners()
                    setUpDuplicateList()
                    mLinkCardCreatePresenter.checkDuplicateLink(
                        PresentationUtility.addHttpsPrefixWithSlashes(linkUrl), pageSize, loadedCount)

                }
            } else {
                mLinkErrorMessageTv.setOnClickListener(null)
                mLinkErrorMessageTv.visibility = View.GONE
            }
            // Each change hides results from the previous URL before any new search starts.
            mDuplicateLinkListRV.visibility = View.GONE
            SystemUtil.hideKeyboardFromEditText(activityContext, mEdtLinkFieldView)
            // Only a URL that is valid after adding the https prefix starts a search; an empty
            // field stops here.
            if (PresentationUtility.isNonBlank(linkUrl) && URLUtil.isValidUrl(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl))) {
                searchLink(linkUrl)
            }
        }
        mEdtLinkFieldView.setOnEditorActionListener { textView, i, keyEvent ->
            onEditorAction(textView, i, keyEvent)
        }
        // Pasting runs the search with linkUrl, which holds the value from the watcher's last run
        // rather than the pasted text itself.
        mEdtLinkFieldView.setOnCutCopyPasteListener(object : CutCopyPasteEditText.OnCutCopyPasteListener {
            override fun onPaste() {
                if (PresentationUtility.isNonBlank(linkUrl) && URLUtil.isValidUrl(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl))) {
                    searchLink(linkUrl)
                }
            }

            override fun onCut() {}
            override fun onCopy() {}
        })
        // The counter follows every edit. With no resource loaded, the text is only shown, not
        // stored.
        mLinkDescriptionPreview.addAfterTextChangedListener{
            resource?.description = it
            updateDescriptionCounter()
        }
        mLinkTitlePreview.addAfterTextChangedListener {
            resource?.title = it
        }
    }

    /**
     * When enabled, the button uses the organization theme color for stroke and fill. When
     * disabled, it uses the border color with a 1 pixel stroke and the secondary color as fill.
     * Both states use the same text color state list.
     */
    private fun setNextButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            mNextStepBtn.setStrokeColor(ColorStateList.valueOf(themeColor))
            mNextStepBtn.setTextColor(activityContext?.let {
                ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
            })
            mNextStepBtn.setBackgroundTintList(ColorStateList.valueOf(themeColor))
            mNextStepBtn.isEnabled = true
        } else {
            mNextStepBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor))
            mNextStepBtn.setStrokeWidth(1)
            mNextStepBtn.setTextColor(activityContext?.let {
                ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color)
            })
            mNextStepBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor))
            mNextStepBtn.isEnabled = false
        }
    }

    /**
     * Hides loading first, then shows an alert only when a message is given and the activity is
     * not finishing. A blank message is replaced by the valid-URL text.
     */
    override fun showError(errorMessage: String?) {
        hideLoading()
        if (errorMessage != null && activityContext?.let { !(it as Activity).isFinishing  }.isTrue())
            DialogBuilderUtil.showAlertDialog(
                activityContext,
                mOhLabel,
                if (PresentationUtility.isNonBlank(errorMessage)) errorMessage else mValidUrlMsg,
                mOkayStr, null,
                DialogInterface.OnClickListener { dialogInterface, which -> onDialogOkClick(dialogInterface, which) },
                null, true, organization?.id?: 0)
    }

    private fun onDialogOkClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Shows the current length against the limit; for example, 42 characters display as 42/1500.
     */
    private fun updateDescriptionCounter() {
        mLinkDescWordCounterTV.text = "${mLinkDescriptionPreview.textLength()}/$MAX_DESCRIPTION_LENGTH"
    }

    /**
     * Initializes the upload client with the user's config, then starts the service with a
     * one-item list and shows the uploading dialog with the image at the selection's path. A null
     * selection does nothing, and errors are only logged.
     */
    private fun uploadSelection(selection: Selection?) {
        selection?.let {
            try {
                Util.initializeClient(FilestackUtil.getConfig(activityContext, user),null)
                val items = ArrayList<Selection>()
                items.add(selection)
                if (items.size > 0) {
                    startUploadService(items)
                    showUploadingDialog(activityContext, selection.uri.path)
                }
            } catch (ex: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in uploadItem : " + ex.message)
            }
        }
    }

    /**
     * Handles a page of duplicate-check results. An empty first page means there are no
     * duplicates, so the label is hidden and the link preview is requested for url; an empty later
     * page ends paging. A non-empty page adds to loadedCount, appends the cards and shows the
     * duplicate message, in red when auto-play is on and in the primary text color otherwise. A
     * null insight or card list hides the label and stops paging.
     */
    override fun onInsightCreated(insight: Insight?, url: String?) {
        hideLoading()
        var isHandeled = false
        if (insight != null && insight.cardList != null) {
            // The loading row added by onLoadMore is removed before the new page is handled.
            duplicateLinkAdapter?.removeProgressItem()
            when {
                // An empty later page only ends paging. The rows and label already shown stay.
                insight.cardList.isEmpty() && loadedCount > 0 -> {
                    duplicatesFound = false
                    duplicateLinkAdapter?.finishLoading()
                    isHandeled = true
                }
                // First page is empty: for example, a new URL with no existing cards moves on to
                // the preview request.
                insight.cardList.isEmpty() -> {
                    duplicatesFound = false
                    mLinkErrorMessageTv.visibility = View.GONE
                    requestLinkPreview(url)
                    duplicatesFound = false
                    isHandeled = true
                }
                else -> {
                    loadedCount += insight.cardList.size
                    mLinkErrorMessageTv.visibility = View.VISIBLE
                    if (OrganizationUtil.isVideoAutoPlayEnabled(organization)){
                        mLinkErrorMessageTv.text = mDuplicateSmartCardAlertMessage
                        mLinkErrorMessageTv.setOnClickListener(null)
                        mLinkErrorMessageTv.gravity = Gravity.START
                        mLinkErrorMessageTv.setTextColor(mRedColor)
                    }else{
                        mLinkErrorMessageTv.text = mDuplicateSmartCardMessage
                        mLinkErrorMessageTv.setOnClickListener(null)
                        mLinkErrorMessageTv.gravity = Gravity.START
                        mLinkErrorMessageTv.setTextColor(mTextPrimaryColor)
                    }
                    when {
                        // Cards are appended only when the adapter exists. Without it, isHandeled
                        // stays false and the final block hides the label.
                        insight.cardList.size > 0 -> {
                            duplicatesFound = true
                            duplicateLinkAdapter?.finishLoading()
                            duplicateLinkAdapter?.let {
                                mDuplicateLinkListRV.visibility = View.VISIBLE
                                (it).appendCards(insight.cardList as ArrayList<Card>)
                                isHandeled = true
                            }
                        }
                        else -> {
                            duplicatesFound = false
                            mDuplicateLinkListRV.visibility = View.GONE
                            isHandeled = true
                        }
                    }
                }
            }
        }
        if (!isHandeled) {
            duplicatesFound = false
            mLinkErrorMessageTv.visibility = View.GONE
        }
    }

    /**
     * Shows the message as a red, left-aligned, non-clickable label, replacing any duplicate-check
     * link shown there. A null message hides the label.
     */
    override fun showLinkError(message: String?) {
        hideLoading()
        if (message != null) {
            show(mLinkErrorMessageTv)
            mLinkErrorMessageTv.text = message
            mLinkErrorMessageTv.setOnClickListener(null)
            mLinkErrorMessageTv.gravity = Gravity.START
            mLinkErrorMessageTv.setTextColor(mRedColor)
        } else {
            mLinkErrorMessageTv.visibility = View.GONE
        }
    }

    /**
     * A resource with an id of 0 or less is ignored, and the previous preview state stays as it
     * was; loading is hidden either way.
     */
    override fun onResourceLoaded(resource: Resource?) {
        hideLoading()
        if (resource != null && resource.id > 0){
           populateFromResource(resource)

        }
    }

    /**
     * Shows the chosen image at once and starts its upload. The upload type set here is what lets
     * uploadReceiver react to the result.
     */
    fun attachImage(path: String?) {
        path?.let { imagePath ->
            val fileBitmap = BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)
            mLinkImageView.setImageBitmap(fileBitmap)
            val file = File(imagePath)
            uploadingType = "image_attachment"
            uploadSelection(ImageUtil.selectionFromFile(file))
        }
    }

    /**
     * Applies fetched link metadata. A null resource clears the preview and marks it not ready.
     * Otherwise the thumbnail (if there is one), preview title and description are filled, the
     * main title is filled only when the user left it empty, and the preview becomes ready so Next
     * can be enabled.
     */
    fun populateFromResource(resource: Resource?) {
        this.resource = resource
        if (resource == null){
            isPreviewReady = false
            hide(mLinkInfoMainContainerView)
            hide(mUploadThumbnailBtn)
            hide(mLinkErrorMessageTv)
        } else {
            if (resource.imageUrl.isNotEmptyString()) {
                loadThumbnail(resource.imageUrl)
            }
            show(mGroupLinkTitlesIds)
            show(mUploadThumbnailBtn)
            show(mLinkInfoMainContainerView)
            show(mUploadThumbnailBtn)
            if (mEdtTitleFieldView.text.toString().isEmpty()) {
                mEdtTitleFieldView.setText(resource.title)
            }
            mLinkTitlePreview.setText(resource.title)
            if (resource.description.isNotNull()) {
                mLinkDescriptionPreview.setText(resource.description)
            }
            isPreviewReady = true
            setNextButtonEnabled(isFormValid())
        }
    }


    /**
     * Builds a fresh adapter over an empty list each time it is called, so earlier results are
     * dropped. Scrolling to the end calls onLoadMore, which adds a loading row and asks for the
     * next page at loadedCount, but only while duplicatesFound is set.
     */
    private fun setUpDuplicateList() {
        mDuplicateLinkListRV.layoutManager = LinearLayoutManager(activityContext)
        duplicateLinkAdapter = DuplicateLinkListAdapter(activityContext,
            ArrayList(),
            mDuplicateLinkListRV,
            object : DuplicateLinkListAdapter.DuplicateLinkListAdapterListener {
                override fun onLoadMore() {
                    if (duplicatesFound) {
                        duplicateLinkAdapter?.addProgressItem()
                        mLinkCardCreatePresenter.checkDuplicateLink(
                            PresentationUtility.addHttpsPrefixWithSlashes(linkUrl), pageSize, loadedCount)
                    }
                }
        })
        mDuplicateLinkListRV.adapter = duplicateLinkAdapter
    }

    /**
     * Every title change re-evaluates the Next button, on each keystroke, unlike the delayed link
     * watcher.
     */
    private fun setUpTitleWatcher() {
        mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int ) { setNextButtonEnabled(isFormValid()) }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun initViews() {

        if (creationSetting == null) {
            creationSetting = CardCreationSetting()
        }

        // Edit data is loaded before the watchers are attached, so filling the fields from the
        // card does not go through the link watcher. That watcher would clear isPreviewReady and
        // start a new search.
        if (isEditMode) {
            loadEditData()
        }

        setUpLinkEditor()
        setUpTitleWatcher()
        // Sets the first button state from the filled fields. In edit mode with a URL and a title,
        // Next starts enabled.
        setNextButtonEnabled(isFormValid())
        mNextStepBtn.text = if (isEditMode) mUpdateLabel else mNextLabel
        mAttachmentLabelTv.text = mContentImageLabel
        mLinkMetaDataTitleTV.text = String.format(mMandatoryFiledConvertor, mLinkTitleLabel)
        updateDescriptionCounter()
    }

    /**
     * Returning true tells the editor the action was handled. Other actions return false and keep
     * their default handling.
     */
    private fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        var keepKeyboardOpen = false
        if (5 == i) { // 5 is EditorInfo.IME_ACTION_NEXT
            SystemUtil.hideKeyboardFromEditText(activityContext, mEdtLinkFieldView)
            if (PresentationUtility.isNonBlank(linkUrl) && URLUtil.isValidUrl(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl)))
                searchLink(linkUrl)
            keepKeyboardOpen = true
        }
        return keepKeyboardOpen
    }

    @OnClick(R.id.btn_linkCardCreationV2_next)
    fun createCardButtonClick() {
        // Invalid data shows the validation message instead of opening the settings screen.
        if (isLinkDataValid()) {
            openCardCreator()
        } else showErrorMessage(mLinkDescriptionValidation)
    }
}
