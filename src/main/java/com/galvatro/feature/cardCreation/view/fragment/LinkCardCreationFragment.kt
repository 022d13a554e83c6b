/*
 * Runs the screen for creating or editing a link card. The user types a URL; the fragment may
 * check for existing cards with that link, fetches link metadata for a preview, and then submits
 * the card. Input from the text watchers and the focus listener becomes LinkCardCreatePresenter
 * calls, and their results return through the LinkCardCreationView callbacks: onInsightCreated for
 * duplicate pages, onResourceLoaded for preview metadata and onCardCreated for pathway saves.
 * Mutable fields such as linkUrl, hasPreview, resource, duplicateCount and the
 * channelIds/channelNames maps tie these paths together. A provider image that is still a local
 * file is uploaded through UploadService first, and uploadReceiver resumes the submission when the
 * upload broadcast arrives.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.HorizontalScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.Resource
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.LinkCardCreationView
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.adapter.DuplicateLinkListAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.CardActionService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.isNullOrNonPositive
import com.filestack.FileLink
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

/**
 * user, organization, card, submitting, cardCreationSetting, channelIds, channelNames and the
 * header and post-to views are not declared here, so they come from CreateCardBaseFragment. This
 * class fills several of them in onCreate and reads them throughout.
 */
class LinkCardCreationFragment : CreateCardBaseFragment(), LinkCardCreationView {

    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView, so bound views are
     * not used after the view is gone.
     */
    private var unbinder: Unbinder? = null
    private var listener: CommonCreationFragmentListener? = null
    /**
     * Set to the hosting activity in onCreate. showError casts it to Activity, and most helpers
     * skip their work when it is null.
     */
    private var context: Context? = null
    /**
     * Raw text of the link field, updated on every change. The https prefix is added only when the
     * value is handed to the presenter or to URL checks.
     */
    private var linkUrl: String? = null
    /**
     * Attachment type from the listener. The values "create_pathway_screen" and
     * "edit_pathway_request" hide the posting options and send saves through the presenter instead
     * of CardActionService.
     */
    private var screenType: String? = null
    /**
     * Becomes true once link metadata or the edited card's link has been shown, and false when the
     * link text is emptied. isLinkPreviewValid requires it.
     */
    private var hasPreview = false
    /**
     * Filled by buildValidationMessage with the names of missing mandatory settings joined by "/".
     * tagCount counts them, and a count above one is passed to the validation dialog.
     */
    private var tagsText: String? = null
    private var tagCount = 0
    /**
     * Link metadata behind the preview. An id above zero means it is sent as resourceId and
     * resourceAttributes in buildPostInsight.
     */
    var resource: Resource? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set by handleCreateClick when the provider image is a local file. A non-null selection makes
     * the create click upload that file first, and uploadReceiver clears it when the upload
     * completes.
     */
    private var selection: Selection? = null
    private var uploadingType: String? = null
    private var useLocalFilestack: Boolean = false
    /**
     * Filestack entries copied from the edited card in populateFromCard. buildPostInsight sends
     * this list or the card's own list.
     */
    private var filestackList: ArrayList<Filestack> = ArrayList()
    /**
     * Number of duplicate cards requested per page. duplicateCount is used as the offset for each
     * request.
     */
    private var pageSize: Int = 10
    /**
     * True after a page containing duplicates arrives. onLoadMore asks for another page only while
     * it is true, so an empty page stops the paging.
     */
    private var isDuplicateFound = false
    private var duplicateAdapter: DuplicateLinkListAdapter? = null
    /**
     * Curated flag reported by the bottom sheet's done callback. submitCard copies it into the
     * CardActionDataEvent.
     */
    private var isCuratedChannel = false
    private lateinit var rootView: View
    /**
     * Running number of duplicate cards loaded so far, used as the paging offset. It is reset to 0
     * before each fresh check. Example with pageSize 10: pages of 10 and 4 raise it to 10 and then
     * 14, and the third request asks from offset 14.
     */
    private var duplicateCount = 0
    /**
     * -1 means no file resource. In edit mode it holds the id of the card's first file resource
     * that has a URL, and buildPostInsight sends it as a one-item list.
     */
    private var fileResourceId: Int = -1

    /**
     * Injected in onActivityCreated, so it must not be touched before that method has run.
     */
    @Inject
    lateinit var mLinkCardCreatePresenter: LinkCardCreatePresenter

    @BindView(R.id.cl_linkCardCreate_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.edt_createLinkCard_linkField)
    lateinit var mEdtLinkFieldView: AppCompatEditText

    @BindView(R.id.edt_createLinkCard_titleField)
    lateinit var mEdtTitleFieldView: AppCompatEditText

    @BindView(R.id.card_create_post_type_container)
    lateinit var mHorizontalScrollView: HorizontalScrollView

    @BindView(R.id.tv_createLinkCard_linkLabel)
    lateinit var mLinkLabelTV: AppCompatTextView

    @BindView(R.id.tv_createLinkCard_errorMessage)
    lateinit var mLinkErrorMessageTv: AppCompatTextView

    @BindView(R.id.tv_linkCardCreate_previewTitle)
    lateinit var mLinkTitlePreview: AppCompatTextView

    @BindView(R.id.tv_linkCardCreate_previewDesc)
    lateinit var mLinkDescriptionPreview: AppCompatTextView

    @BindView(R.id.card_linkCardCreate_infoContainer)
    lateinit var mLinkInfoMainContainerView: CardView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mLinkBlurImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mLinkImageView: AppCompatImageView

    @BindView(R.id.cl_createLinkCard_footer)
    lateinit var mLinkCardFooterView: ConstraintLayout

    @BindView(R.id.tv_createLinkCard_titleLabel)
    lateinit var mTitleLabelTv: AppCompatTextView

    @BindView(R.id.rv_linkList)
    lateinit var mDuplicateLinkListRV: RecyclerView

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Format string that handleCreateClick fills with tagsText to name the missing settings.
     */
    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.url_start_http)
    lateinit var mNotSecuredUrlErrorMessage: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.Oh_label)
    lateinit var mOhLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.valid_url_msg)
    lateinit var mValidUrlMsg: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindColor(R.color.primaryColorDark)
    @JvmField
    var mPrimaryBlueColor: Int = 0

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_link_option)
    lateinit var mLinkLabel: String

    @BindString(R.string.check_for_duplicates)
    lateinit var mCheckForDuplicateLabel: String

    @BindString(R.string.link_description_validation_label)
    lateinit var mLinkDescriptionValidation: String

    @BindString(R.string.duplicate_smartCard_alert_message)
    lateinit var mDuplicateSmartCardAlertMessage: String

    @BindString(R.string.duplicate_smartCard_message)
    lateinit var mDuplicateSmartCardMessage: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryColor: Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mRedColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mTextSecondaryColor: Int = 0

    /**
     * Search option callback
     */
    private val searchOptionListener = object : SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener {
        // Cancel still keeps the maps the sheet hands back, but the button labels are left
        // unchanged.
        override fun onCancelSelection(postTypeStr: String?,
                       selectedItemIdsList: HashMap<String, ArrayList<Int?>>?,
                       selectedItemNamesList: HashMap<String, ArrayList<String>>?) {
            this@LinkCardCreationFragment.channelNames = selectedItemNamesList
            this@LinkCardCreationFragment.channelIds = selectedItemIdsList as HashMap<String, ArrayList<Int>>?
        }

        // Stores the selected ids, names and curated flag, then relabels only the button for the
        // post type the sheet was opened with.
        override fun onDoneSelection(postTypeStr: String?,
                       selectedItemIdsList: HashMap<String, ArrayList<Int?>>?,
                       selectedItemNamesList: HashMap<String, ArrayList<String>>?,
                       isCuratedChannel: Boolean) {
            this@LinkCardCreationFragment.channelNames = selectedItemNamesList
            this@LinkCardCreationFragment.channelIds = selectedItemIdsList as HashMap<String, ArrayList<Int>>?
            this@LinkCardCreationFragment.isCuratedChannel = isCuratedChannel
            selectedItemNamesList?.let { hashmap ->
                if (hashmap.isMapNotNullOrEmpty()) {
                    // With three channels picked, the label becomes pluralize("Channel", 3). If
                    // the map is null or empty, no label changes. Any other post type resets all
                    // three buttons to their default labels.
                    when (postTypeStr) {
                        "Channel" -> {
                            mPostToChannelBtn.text = PresentationUtility.pluralize("Channel", hashmap[postTypeStr]?.size
                                    ?: 0)
                        }
                        "Group" -> {
                            mPostToGroupBtn.text = PresentationUtility.pluralize("Group", hashmap[postTypeStr]?.size
                                    ?: 0)
                        }
                        "Individual" -> {
                            mPostToIndividualBtn.text = PresentationUtility.pluralize("Individual", hashmap[postTypeStr]?.size
                                    ?: 0)
                        }
                        else -> {
                            mPostToChannelBtn.text = mAddChannel
                            mPostToGroupBtn.text = mGroupStr
                            mPostToIndividualBtn.text = mIndividualStr
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcast receiver to get the information where the image had been uploaded
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        // Receives the Filestack upload broadcast registered in registerUploadReceiver. A
        // "complete" status is handled per uploadingType, and any other status is treated as a
        // failure.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                val uploadType = intent.getStringExtra("uploadingType")
                if ("complete".equals(status, ignoreCase = true)) {
                    // For an image attachment, this dismisses alertDialog, builds the file URL
                    // from the returned handle and asks the presenter for its Filestack metadata.
                    if ("image_attachment".equals(uploadType, ignoreCase = true)) {
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                        if (fileLink.isNotNull()) {
                            dismissAlertDialog()
                            val originalImageUrl = FilestackUtil.getFileUrl(this@LinkCardCreationFragment.context, fileLink.handle, user)
                            if (originalImageUrl.isNotEmptyString()) {
                                mLinkCardCreatePresenter.fetchFilestackMetaData(originalImageUrl, fileLink.handle)
                            }
                        }
                    } else if ("provider_image_attachment".equals(uploadType, ignoreCase = true)) {
                        // This is the upload that handleCreateClick started for a local provider
                        // image before submitting.
                        val uploadedSelection = intent.getParcelableExtra<Selection>("selection")
                        val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                        // Clearing selection means a later create click uploads again only if
                        // handleCreateClick finds another local provider image.
                        selection = null
                        if (cardCreationSetting.isNotNull() && cardCreationSetting?.mProviderUrl.isNotNull()) {
                            val fileName = uploadedSelection?.name
                            // The upload is matched by file name. For example, a selection named
                            // "logo.png" matches a provider path ending in "/logo.png", so an
                            // upload of a different file is ignored.
                            if (fileName.equals(File(cardCreationSetting?.mProviderUrl).name, ignoreCase = true)) {
                                // The local path is replaced by the CDN URL built from the handle,
                                // and the ready flag is cleared. handleCreateClick then no longer
                                // treats the image as pending, since it also skips URLs containing
                                // "filestackcontent".
                                cardCreationSetting?.mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.handle
                                cardCreationSetting?.mIsProviderImageReadyForUpload = false
                                hideLoading()
                                // This is the same save split as handleCreateClick: pathway
                                // screens save a hidden insight through the presenter, editing
                                // when submitting is true, and every other screen goes through
                                // submitCard.
                                if ("create_pathway_screen".equals(screenType, ignoreCase = true) || "edit_pathway_request".equals(screenType, ignoreCase = true)) {
                                    showLoading()
                                    if (submitting) {
                                        card?.let { mLinkCardCreatePresenter.editCard(it.id, buildPostInsight().apply { hidden = true }) }
                                    } else {
                                        mLinkCardCreatePresenter.createCard(buildPostInsight().apply { hidden = true })
                                    }
                                } else {
                                    submitCard()
                                }
                            }
                        }
                    }
                } else {
                    // A failed upload re-enables the create button that handleCreateClick disabled
                    // before the upload started.
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                    setCreateButtonEnabled(true)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }

    companion object {
        /**
         * isEditCardMode becomes submitting. That flag drives populateFromCard, the Update label,
         * editCard versus createCard, and the action type sent to CardActionService.
         */
        fun newInstance(isEditCardMode: Boolean): LinkCardCreationFragment {
            val fragment = LinkCardCreationFragment()
            fragment.submitting = isEditCardMode
            return fragment
        }
    }

    /**
     * @param linkUrl
     * method to load the preview of the url
     */
    private fun loadLinkPreview(linkUrl: String?) {
        // A link that PresentationUtility.startsWithHttp flags is rejected with the insecure-URL
        // message. Any other link gets the https prefix, and its metadata is fetched with the
        // organization's custom image bucket setting.
        if (PresentationUtility.startsWithHttp(linkUrl)) {
            showLinkError(mNotSecuredUrlErrorMessage)
        } else {
            showLoading()
            mLinkCardCreatePresenter.fetchLinkMetaData(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl),
                    null, PresentationUtility.isCustomImagesBucket(context, user, organization))
        }
    }

    /**
     * Called when the link field loses focus. When
     * OrganizationUtil.isDuplicateCardCreationDisabled returns true, a duplicate check starts at
     * offset 0 and onInsightCreated loads the preview if the first page is empty. Otherwise the
     * preview loads at once. A null URL does nothing.
     */
    private fun checkDuplicateLinks(linkUrl: String?) {
        linkUrl?.let {
            if(OrganizationUtil.isDuplicateCardCreationDisabled(organization)){
                showLoading()
                duplicateCount = 0
                mLinkCardCreatePresenter.checkDuplicateLink(linkUrl, pageSize, duplicateCount)
            } else {
                loadLinkPreview(linkUrl)
            }
        }
    }

    /**
     * Dismiss the alert dialog if it is shown
     */
    private fun dismissAlertDialog() {
        alertDialog?.dismiss()
    }

    /**
     * User, organization, card and screen type are read only when the host is a
     * LinkCardCreationActivity. Under any other host, listener stays null and these fields keep
     * their inherited values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is LinkCardCreationActivity) {
            listener = context as CommonCreationFragmentListener
            user = listener!!.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            screenType = listener?.getAttachmentType()
        }
        SystemUtil.hideKeyboard(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container and binds every annotated view and resource
        // to this fragment. The binding is released in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_link_card_creation, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * The order matters. Injection and setView come before any presenter call. The receiver is
     * registered before an upload can start. The selection maps exist before setupViews, which in
     * edit mode fills them. The duplicate adapter is created last, so it is null until this method
     * ends.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cardCreationComponent = getComponent(CardCreationComponent::class.java)
        cardCreationComponent?.injectLinkCardCreationFragment(this)
        mLinkCardCreatePresenter.setView(this)
        registerUploadReceiver()
        setupActionBar()
        initSelectedItemMaps()
        updateVisibilityForPermissions()
        setupViews()
        setupDuplicateRecyclerView()
    }

    /**
     * Cancelling requests first keeps late presenter callbacks from touching views that are about
     * to be unbound. The receiver is unregistered to match the registration in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLinkCardCreatePresenter.cancelAllRequests()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        unbinder?.unbind()
    }

    /**
     * Set up action bar
     */
    private fun setupActionBar() {
        // Setting up the toolbar
        mSettingDrawable = DrawableUtil.applyThemeTint(mSettingDrawable, ActionBarUtil.resolveToolbarColor(context, user?.organizationId
                ?: 0))
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setTextWithContrast(context, mCancelButtonTV, mCancelLabel, user?.organizationId ?: 0)
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView, mLinkLabel, user?.organizationId
                ?: 0)
        mSettingIconImageView.setImageDrawable(mSettingDrawable)
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, user?.organizationId
                ?: 0)
    }

    /**
     * A null filestack is ignored. Otherwise the CDN URL is rebuilt from fsHandler and the link
     * resource's image is updated with that URL and the filestack key.
     */
    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            val originalImageUrl = "https://cdn.filestackcontent.com/" + fsHandler
            updateFilestackResource(originalImageUrl, filestack.key)
        }
    }

    fun getViewContext(): Context? = context

    /**
     * Open Settings screen for the card
     */
    @OnClick(R.id.cl_createLinkCard_settingsContainer)
    fun headerSettingViewClick() {
        // Opens the same settings screen as openCardSettings, passing the current settings so
        // edits made there are kept.
        CardNavigator.openCardCreationSettings(context, "link",
                card, submitting, cardCreationSetting, null, user)
    }

    /**
     * Notify the listener that card creation was cancelled
     */
    @OnClick(R.id.tv_createLinkCard_cancelLabel)
    fun headerCancelViewClick() {
        // Only notifies the listener. No request is cancelled here.
        listener?.refreshCreation()
    }

    /**
     * Create button click
     */
    @OnClick(R.id.textView_createLinkCard_createButton)
    fun createCardButtonClick() {
        // isFormValid differs from the isFormComplete check that enables the button. When the
        // organization makes the description mandatory, it checks the preview description;
        // otherwise it checks the title.
        if (isFormValid) {
            handleCreateClick()
        } else {
            showMessage(mLinkDescriptionValidation)
        }
    }

    /**
     * Edit preview link button click to go to edit link
     */
    @OnClick(R.id.tv_linkCardCreate_editLinkButton)
    fun editPreviewLinkClick() {
        if (context != null) {
            // Passes the current resource, which is still null if no preview has been loaded in
            // create mode.
            CardNavigator.openEditLinkPreview(getContext(), resource)
        }
    }

    /**
     * A null message is ignored and a blank one is replaced by the valid-URL message. No dialog is
     * shown once the activity is finishing.
     */
    override fun showError(errorMessage: String?) {
        hideLoading()
        if(errorMessage !=null) {
            context ?: return
            if (!(context as Activity).isFinishing) {
                DialogBuilderUtil.showAlertDialog(context, mOhLabel, if (!PresentationUtility.isNonBlank(errorMessage)) mValidUrlMsg else errorMessage,
                    mOkayStr, null, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null, true, organization?.id ?: 0)
            }
        }
    }

    /**
     * Loading is hidden in every case, but a null resource or one with an id of zero or less
     * leaves the preview unchanged.
     */
    override fun onResourceLoaded(resource: Resource?) {
        hideLoading()
        if (resource != null && resource.id > 0) {
            setResourceFields(resource)
        }
    }

    /**
     * Handles one page of duplicate-search results. Example: a first page of 10 sets
     * duplicateCount to 10, clears the list and shows 10 cards. A next page of 4 appends, giving
     * 14. An empty page after that stops paging and leaves the message shown. An empty first page
     * hides the message and loads the preview instead.
     */
    override fun onInsightCreated(insight: Insight?, url: String?) {
        hideLoading()
        var isHandled = false
        val cardList = insight?.cardList
        if (cardList != null) {
            // Removes the progress row that onLoadMore added before requesting this page.
            duplicateAdapter?.removeProgressItem()
            // An empty page after earlier results only ends paging. The list and message stay on
            // screen.
            if (cardList.size == 0 && duplicateCount > 0) {
                isDuplicateFound = false
                isHandled = true
            } else if (cardList.size == 0) {
                isDuplicateFound = false
                mLinkErrorMessageTv.visibility = View.GONE
                loadLinkPreview(url)
                isDuplicateFound = false
                isHandled = true
            } else {
                // Adding before the comparison below is what lets a first page be recognised: only
                // then does the total equal this page's size.
                duplicateCount += cardList.size
                mLinkErrorMessageTv.visibility = View.VISIBLE
                // With duplicate creation disabled, the message is styled as a red warning;
                // otherwise it uses the primary text color. In both cases it is no longer
                // clickable.
                if (OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {
                    mLinkErrorMessageTv.text = mDuplicateSmartCardAlertMessage
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.gravity = Gravity.START
                    mLinkErrorMessageTv.setTextColor(mRedColor)
                } else {
                    mLinkErrorMessageTv.text = mDuplicateSmartCardMessage
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.gravity = Gravity.START
                    mLinkErrorMessageTv.setTextColor(mTextPrimaryColor)
                }

                if (cardList.size > 0) {
                    isDuplicateFound = true
                    // The first page replaces the adapter contents and later pages are appended,
                    // while duplicateCount keeps growing across pages.
                    if (duplicateCount == cardList.size) duplicateAdapter?.clearItems()
                    val adapter = duplicateAdapter
                    if (adapter != null) {
                        mDuplicateLinkListRV.visibility = View.VISIBLE
                        // The adapter receives the page as an ArrayList and appends it after any
                        // cards already shown.
                        adapter.appendCards(cardList as ArrayList<Card>)
                        isHandled = true
                    }
                } else {
                    isDuplicateFound = false
                    mDuplicateLinkListRV.visibility = View.GONE
                    isHandled = true
                }
            }
        }
        // Reached when the insight or its card list is null, or when there is no adapter yet.
        // Paging stops and the message is hidden.
        if (!isHandled) {
            isDuplicateFound = false
            mLinkErrorMessageTv.visibility = View.GONE
        }
    }

    /**
     * The success message depends on screenType. Pathway creation and pathway edits each have
     * their own text, and every other screen uses the generic one.
     */
    override fun onCardCreated(card: Card?, isCardCreateSuccessfully: Boolean) {
        if (isCardCreateSuccessfully) {
            this.listener?.showCard(card)
            showMessage(when {
                "create_pathway_screen".equals(screenType, ignoreCase = true) -> {
                    mCreateForumPostSuccessfulMessageForPathway
                }
                "edit_pathway_request".equals(screenType, ignoreCase = true) -> {
                    mCardUpdatedSuccessfully
                }
                else -> {
                    mCreateForumPostSuccessfulMessage
                }
            })
            CleverTapUtil.trackCardCreated(card)
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage)
        }
    }

    /**
     * A null message hides the error line. Any other message is shown as a red, non-clickable
     * warning. Exceptions are only logged.
     */
    override fun showLinkError(message: String?) {
        try {
            hideLoading()
            if(message !=null) {
                mLinkErrorMessageTv.visibility = View.VISIBLE
                mLinkErrorMessageTv.text = message
                mLinkErrorMessageTv.setOnClickListener(null)
                mLinkErrorMessageTv.gravity = Gravity.START
                mLinkErrorMessageTv.setTextColor(mRedColor)
            } else {
                mLinkErrorMessageTv.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in showLinkErrorMessage ==>> %s ", e.message)
        }
    }

    @OnClick(R.id.tv_linkCardCreate_postToChannelLabel)
    fun postToChannelClick() = showPostToBottomSheet("Channel")

    @OnClick(R.id.tv_linkCardCreate_postToGroupLabel)
    fun postToGroupClick() = showPostToBottomSheet("Group")

    @OnClick(R.id.tv_linkCardCreate_postToIndividualLabel)
    fun postToIndividualClick() = showPostToBottomSheet("Individual")

    /**
     * @param postTypeStr
     * @method : It shows horizontal Filter Option Bottom Sheet.
     */
    private fun showPostToBottomSheet(postTypeStr: String) {
        try {
            val horizontalFilterOptionsBottomSheetFragment = SearchOptionBottomSheetFragment(context)
            horizontalFilterOptionsBottomSheetFragment.configure(postTypeStr, channelIds as HashMap<String, ArrayList<Int?>>?,
                    channelNames, card, true, "", user, organization,
                    searchOptionListener, false, false)
            horizontalFilterOptionsBottomSheetFragment.show(childFragmentManager, horizontalFilterOptionsBottomSheetFragment.tag)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + e.message)
        }

    }

    /**
     * Populate card item when opened in edit mode
     */
    private fun populateFromCard() {
        // prepareCardSettings runs first so cardCreationSetting exists before later steps and
        // buildPostInsight read it. These setText calls happen before setupViews attaches the
        // watchers, so they do not update linkUrl.
        card?.let {
            prepareCardSettings()
            populateEditData(it)
            populateSelectedItems(it)
            loadImagePreview(ImageUtil.getCardImageUrl(it))
            showLinkPreview(it)
            // Falls back to an empty list when the card's filestack is null or not an ArrayList.
            filestackList = it.filestack as? ArrayList<Filestack> ?: ArrayList()
            // Only the first file resource is used, and only when it has a non-empty URL.
            if (it.fileResources.isNotNullOrEmpty() && it.fileResources[0].fileUrl.isNotEmptyString()) {
                fileResourceId = it.fileResources[0].id
            }
            // Rebuilds a resource from the card's link so buildPostInsight can send its id and the
            // edit-link screen has data.
            if (it.link.isNotNull()) {
                resource = Resource()
                resource?.id = it.link.id
                resource?.title = CardCreateExtensionUtil.getLinkTitle(it)
                resource?.description = CardCreateExtensionUtil.getLinkDescription(it)
                resource?.imageUrl = ImageUtil.getCardImageUrl(it)
            }
        }
    }

    /**
     * open card settings screen for card configuration
     */
    private fun openCardSettings() {
        CardNavigator.openCardCreationSettings(context, "link", card, submitting, cardCreationSetting, null, user)
    }

    /**
     * @param imageCardUrl
     * Load the image of the link which user will populate in editText
     */
    private fun loadImagePreview(imageCardUrl: String?) {
        // A null URL leaves the preview container as it was. Otherwise the image and its blurred
        // background load from the same URL, with the white placeholder for the blur.
        if (imageCardUrl != null) {
            mLinkInfoMainContainerView.visibility = View.VISIBLE
            // Load the imageView
            ImageUtil.getInstance().loadImage(context, imageCardUrl, mLinkImageView, false, user)

            // Load the blurred background image
            ImageUtil.getInstance().loadBlurImage(context, imageCardUrl, mLinkBlurImageView, user, mDrawableCustomPlaceHolder)
        }
    }

    /**
     * Group and individual targets appear only for users allowed to share. Pathway screens hide
     * the whole post-to section regardless.
     */
    private fun updateVisibilityForPermissions() {
        if (UserPermissionUtil.canShare(user)) {
            mPostToGroupBtn.visibility = View.VISIBLE
            mPostToIndividualBtn.visibility = View.VISIBLE
        } else {
            mPostToGroupBtn.visibility = View.GONE
            mPostToIndividualBtn.visibility = View.GONE
        }


        if ("create_pathway_screen".equals(screenType, true) || "edit_pathway_request".equals(screenType, true)) {
            mPostToContentContainer.visibility = View.GONE
        }
    }

    /**
     * @return true if Post Form has all the required data
     */
    private val isFormValid: Boolean get() = if (OrganizationUtil.isSmartCardDescriptionMandatory(organization)) {
        // Text is trimmed before the blank check, so whitespace alone does not count.
        mLinkDescriptionPreview.text.isNotNull() && PresentationUtility.isNonBlank(mLinkDescriptionPreview.text.toString().trim())
    } else {
        (mEdtTitleFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtTitleFieldView.text.toString().trim()))
    }

    /**
     * True when any of duration, tags or content type is mandatory for the organization. It gates
     * the checks in buildValidationMessage.
     */
    private fun isAnyMetadataRequired(): Boolean {
        return OrganizationUtil.isSmartCardDurationMandatory(organization) || OrganizationUtil.isSmartCardTagsMandatory(organization) ||
                OrganizationUtil.isSmartCardTypeMandatory(organization)
    }

    /**
     * Setup listeners on fragment views
     */
    private fun setupViews() {
        // Edit data is filled before the watchers are attached, so the button state is computed
        // once afterwards from that data.
        if (submitting) {
            populateFromCard()
        }
        setupLinkFieldListeners()
        setupTitleFieldWatcher()
        setCreateButtonEnabled(isFormComplete)
        // Shows the Update label in edit mode and the Create label otherwise. The background is an
        // enabled-state selector, so it follows setCreateButtonEnabled.
        mCreateCardBtn.setText(if (submitting) mUpdateLabel else mCreateLabel)
        mCreateCardBtn.background = createButtonBackground()
        if ("create_pathway_screen".equals(screenType, ignoreCase = true) || "edit_pathway_request".equals(screenType, ignoreCase = true)) {
            mHorizontalScrollView.visibility = View.GONE
        }
    }

    /**
     * Setup duplicate recycler view
     */
    private fun setupDuplicateRecyclerView(){
        // onLoadMore fetches the next page from offset duplicateCount, only while the last page
        // had results. The progress row it adds is removed in onInsightCreated.
        mDuplicateLinkListRV.layoutManager = LinearLayoutManager(context)
        duplicateAdapter = DuplicateLinkListAdapter(context, ArrayList(), mDuplicateLinkListRV, object: DuplicateLinkListAdapter.DuplicateLinkListAdapterListener{
            override fun onLoadMore() {
                if (isDuplicateFound) {
                    duplicateAdapter?.addProgressItem()
                    mLinkCardCreatePresenter.checkDuplicateLink(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl), pageSize, duplicateCount)
                }
            }
        })
        mDuplicateLinkListRV.adapter = duplicateAdapter
    }

    /**
     * Implement the click listeners on link field view
     */
    private fun setupLinkFieldListeners() {
        // Every edit stores the text, rechecks the button and clears the preview when the field is
        // emptied. It also decides whether to offer a manual duplicate check.
        mEdtLinkFieldView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                linkUrl = sequence.toString()
                setCreateButtonEnabled(isFormComplete)
                if(linkUrl.isNullOrEmpty()) {
                    hasPreview = false
                    mEdtTitleFieldView.setText("")
                    mLinkInfoMainContainerView.visibility = View.GONE
                }

                // When duplicate creation is not disabled and the prefixed text is a web URL, the
                // message line becomes a right-aligned, blue, tappable prompt. A tap starts a
                // check from offset 0.
                if(!OrganizationUtil.isDuplicateCardCreationDisabled(organization) && PresentationUtility.isWebUrl(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl))) {
                    mLinkErrorMessageTv.visibility = View.VISIBLE
                    mLinkErrorMessageTv.text = mCheckForDuplicateLabel
                    mLinkErrorMessageTv.gravity = Gravity.END
                    mLinkErrorMessageTv.setTextColor(mPrimaryBlueColor)
                    mLinkErrorMessageTv.setOnClickListener {
                        showLoading()
                        duplicateCount = 0
                        mLinkCardCreatePresenter.checkDuplicateLink(PresentationUtility
                                .addHttpsPrefixWithSlashes(linkUrl), pageSize, duplicateCount)
                    }
                } else {
                    mLinkErrorMessageTv.setOnClickListener(null)
                    mLinkErrorMessageTv.visibility = View.GONE
                }

                // Any edit hides the previous duplicate list, since it belonged to the old URL.
                mDuplicateLinkListRV.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
        // Losing focus with a non-blank text that forms a valid URL once prefixed starts
        // checkDuplicateLinks. Gaining focus does nothing.
        mEdtLinkFieldView.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && PresentationUtility.isNonBlank(linkUrl)
                    && URLUtil.isValidUrl(PresentationUtility.addHttpsPrefixWithSlashes(linkUrl))) {
                checkDuplicateLinks(linkUrl)
            }
        }
    }

    /**
     * Title edits only recheck whether the form is complete.
     */
    private fun setupTitleFieldWatcher() {
        mEdtTitleFieldView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                setCreateButtonEnabled(isFormComplete)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Only enable createCardBtn if form has all the requirement data
     */
    private fun setCreateButtonEnabled(isEnable: Boolean) {
        // The text color is updated on every call. Enabled and clickable change only when the
        // current state differs from the requested one.
        mCreateCardBtn.setTextColor(if (isEnable) mCreateButtonSelectedColor else mCreateButtonUnselectedColor)
        if (mCreateCardBtn.isEnabled == !isEnable) {
            mCreateCardBtn.isEnabled = isEnable
            mCreateCardBtn.isClickable = isEnable
        }
    }

    /**
     * @return button background
     */
    private fun createButtonBackground() : StateListDrawable {
        // The enabled state uses the default drawable tinted with the organization's primary
        // color; the disabled state uses the unselected drawable.
        return DrawableUtil.createEnabledStateSelector(
                DrawableUtil.applyThemeTint(mCreateButtonDefaultDrawable,
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id?:0))),
                mCreateButtonUnselectedDrawable)
    }

    /**
     * @return true if link  are not empty and hasPreview
     */
    private val isLinkPreviewValid: Boolean
        get() = mEdtLinkFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtLinkFieldView.text.toString().trim())
                && hasPreview && !PresentationUtility.startsWithHttp(mEdtLinkFieldView.text.toString().trim())

    /**
     * @return true only if all the fields of the PostInsight are properly populated
     */
    private val isFormComplete: Boolean get() = isLinkPreviewValid && isTitleValid

    /**
     * @return true if title is not empty
     */
    private val isTitleValid: Boolean get() = mEdtTitleFieldView.text.isNotNull() && PresentationUtility.isNonBlank(mEdtTitleFieldView.text.toString().trim())

    /**
     * @return true when a mandatory setting (tags, duration or content type) is missing
     */
    private fun buildValidationMessage(): Boolean {
        // Rebuilds tagsText and tagCount from scratch on each call. Example: with tags and
        // duration mandatory and both missing, tagsText becomes mTagsLabel + "/" + mDurationLabel
        // and tagCount is 2. When no metadata is required, both keep their old values and the
        // result is false.
        var isMessageBuild = false
        if (isAnyMetadataRequired()) {
            tagsText = ""
            tagCount = 0

            if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
                if (cardCreationSetting?.mTags.isNullOrEmpty()) {
                    tagsText = mTagsLabel
                    tagCount++
                    isMessageBuild = true
                }
            }

            if (OrganizationUtil.isSmartCardDurationMandatory(organization)) {
                // A null duration or one of zero or less counts as missing.
                if (cardCreationSetting?.mDuration.isNullOrNonPositive()) {
                    tagCount++
                    tagsText = if (PresentationUtility.isNonBlank(tagsText)) "$tagsText/$mDurationLabel" else mDurationLabel
                    isMessageBuild = true
                }
            }

            if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
                if (!PresentationUtility.isNonBlank(cardCreationSetting?.mCardContentType)) {
                    tagCount++
                    tagsText = if (PresentationUtility.isNonBlank(tagsText)) "$tagsText/$mContentTypeLabel" else mContentTypeLabel
                    isMessageBuild = true
                }
            }
        }
        return isMessageBuild
    }

    /**
     * If duration, tags or content type are not populated then redirect it to edit settings screen
     */
    private fun handleCreateClick() {
        // Without an internet connection the click does nothing.
        if (SystemUtil.hasInternetConnection(context)) {
            cardCreationSetting?.let {
                // A provider image that is flagged ready and whose path does not contain
                // "filestackcontent" is still a local file. It is queued for upload before the
                // card can be saved.
                if (it.mIsProviderImageReadyForUpload && it.mProviderUrl.isNotEmptyString() && it.mProviderUrl.indexOf("filestackcontent", 0, false) == -1) {
                    this.selection = ImageUtil.selectionFromFile(File(it.mProviderUrl))
                    this.uploadingType = "provider_image_attachment"
                }
            }
            // Missing mandatory settings show a dialog whose action opens the settings screen.
            // Nothing is saved in that case.
            if (buildValidationMessage()) {
                DialogBuilderUtil.showValidationAlertDialog(context, user?.organizationId ?: 0, String.format(mValidationMsg,
                        tagsText), { openCardSettings() }, false, tagCount > 1)
            } else {
                // With a pending image, the button is disabled and the upload starts.
                // uploadReceiver continues the save once the upload completes.
                if (selection.isNotNull()) {
                    showLoading()
                    setCreateButtonEnabled(false)
                    configureFilestack()
                } else {
                    if ("create_pathway_screen".equals(screenType, ignoreCase = true) || "edit_pathway_request".equals(screenType, ignoreCase = true)) {
                        showLoading()
                        if (submitting) {
                            card?.let { mLinkCardCreatePresenter.editCard(it.id, buildPostInsight().apply { hidden = true }) }
                        } else {
                            mLinkCardCreatePresenter.createCard(buildPostInsight().apply { hidden = true })
                        }
                    } else {
                        submitCard()
                    }
                }
            }
        }
    }

    /**
     * Start the card action service to create or update the card
     */
    private fun submitCard() {
        // Hands the insight to CardActionService, as an edit when submitting is true and a create
        // otherwise. It then goes home at once, without waiting for the result. A null context
        // does neither.
        showLoading()
        setCreateButtonEnabled(false)
        SystemUtil.hideKeyboard(context, mEdtTitleFieldView)
        mEdtTitleFieldView.clearFocus()
        val event = CardActionDataEvent<PostInsight>()
        event.requestData = buildPostInsight()
        event.isCuratorChannel = isCuratedChannel
        if (card.isNotNull()) {
            event.cardId = card?.id
        }
        context?.let {
            val intent = Intent(it.applicationContext, CardActionService::class.java)
            intent.putExtra("card_action", if (submitting) "card_action_type_edit" else "card_action_type_create")
            intent.putExtra("request_param", event)
            it.startService(intent)
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        BaseNavigator().openHomeAfterOrgSwitch(context, user, false, true)
    }

    /**
     * @param filestackImageUrl
     * @param key
     * Update the link resource details with the image key and url of this card.
     */
    private fun updateFilestackResource(filestackImageUrl: String?, key: String?) {
        // The presenter is called only for a resource with an id above zero and with both the URL
        // and the key present.
        resource?.apply {
            if (isNotNull() && id > 0 && filestackImageUrl != null && key != null) {
                mLinkCardCreatePresenter.updateLinkImage(id, filestackImageUrl, key)
            }
        }
    }

    /**
     * The title field is filled from the resource only when it is empty, so text the user typed is
     * kept. The description changes only when the resource has one. A null resource clears the
     * preview and hasPreview.
     */
    fun setResourceFields(resource: Resource?) {
        this.resource = resource
        resource?.let {
            it.imageUrl?.let {
                if (it.isNotEmptyString()) {
                    loadImagePreview(resource.imageUrl)
                }
            }
            mLinkInfoMainContainerView.visibility = View.VISIBLE
            if (mEdtTitleFieldView.text.toString().isEmpty()) {
                mEdtTitleFieldView.setText(resource.title)
            }
            mLinkTitlePreview.text = resource.title
            resource.description?.let { mLinkDescriptionPreview.text = resource.description }
            hasPreview = true
            setCreateButtonEnabled(isFormComplete)
        } ?: run {
            hasPreview = false
            mLinkInfoMainContainerView.visibility = View.GONE
            mLinkErrorMessageTv.visibility = View.GONE
        }
    }

    /**
     * Creating post insight
     */
    private fun buildPostInsight(): PostInsight {
        // The title field's text goes, escaped, into message, while title is sent empty.
        val insight = PostInsight()
        insight.title = ""
        insight.message = HtmlUtils.escapeText(if (mEdtTitleFieldView.text.isNotNull()) mEdtTitleFieldView.text.toString() else "")
        // An existing card keeps its template type and card type. New cards are sent as a "link"
        // subtype of type "media".
        insight.cardSubtype = if (card.isNotNull()) card?.templateType else "link"
        insight.cardType = card?.cardType ?: "media"
        // The picks are split by map key into channel, user and group id lists. Any missing key
        // gives a null list.
        if (channelIds.isMapNotNullOrEmpty()) {
            insight.channelIds = channelIds!!["Channel"]
            insight.usersIds = channelIds!!["Individual"]
            insight.groupIds = channelIds!!["Group"]
        }
        // Sent as the string "true" or "false". With settings, it is the opposite of the private
        // flag. Without settings, the card is public when the user cannot share or the
        // organization does not allow private cards.
        insight.isPublic = if (cardCreationSetting.isNotNull()) {
            (!cardCreationSetting?.mIsPrivateContent.isTrue).toString()
        } else {
            (!UserPermissionUtil.canShare(user) || !UserPermissionUtil.canCreatePrivateCard(organization)).toString()
        }
        insight.cardMetadatumAttributes = buildCardLevel()
        cardCreationSetting?.let {
            if (it.isNotNull()) {
                insight.readableCardTypeName = if (organization?.isContentTypeStandardizationEnable.isTrue)
                    PresentationUtility.translateStandardTypeLabel(it.mCardContentType, organization) else it.mCardContentType
                // && binds tighter than ||, so this means: audio, or a video stream whose stream
                // status is "past". For example, a past video stream with a calculated duration of
                // 120 sends 120. A missing calculated duration sends 0. Every other card sends the
                // settings duration.
                insight.duration = if ("audio"
                        .equals(card?.templateType, true) || "video_stream".equals(card?.cardType, true)
                        && card?.videoStream.isNotNull() && "past".equals(card?.videoStream?.status, true)) {
                    if (card?.eclDurationMetadata.isNotNull())
                        card?.eclDurationMetadata?.calculatedDuration?.toLong()
                            ?: 0L else it.mDuration
                } else {
                    it.mDuration
                }
                insight.language = it.mLanguageListItemsEntity?.serverLanguageCode
                insight.topics = it.mTags
                insight.usersWithPermissionIds = it.usersPermitted
                insight.teamsWithPermissionIds = it.teamsPermitted
                insight.provider = getProviderName()
                insight.providerImage = getProviderUrl()
                insight.pricesAttributes = getPriceList()
                insight.isPaid = it.mIsPaid
            }
            else if (card?.eclDurationMetadata.isNotNull())
                insight.duration = card?.eclDurationMetadata?.calculatedDuration?.toLong()
                        ?: 0L
            // The card's own filestack is used unless useLocalFilestack is set. A card without a
            // filestack sends filestackList.
            insight.filestack = if (card?.filestack.isNotNull()) {
                if (useLocalFilestack)
                    filestackList
                else
                    card?.filestack
            } else {
                filestackList
            }
        }
        // A loaded resource is sent whole with its id. A resource with id zero or less falls back
        // to the edited card's link id.
        resource?.let {
            if (it.id > 0) {
                insight.resourceId = it.id.toString()
                insight.resourceAttributes = it
            } else {
                if (card?.link.isNotNull())
                    insight.resourceId = card?.link?.id.toString()
            }
        }
        if (fileResourceId != -1) {
            insight.fileResourceIds = ArrayList<Int>().apply {
                add(fileResourceId)
            }
        }
        return insight
    }

    /**
     * @return List of Price
     */
    private fun getPriceList(): List<Price>? {
        // Returns null rather than an empty list when there are no prices.
        return if (cardCreationSetting?.mPriceList.isNotNullOrEmpty()) {
            cardCreationSetting?.mPriceList
        } else
            null
    }

    /**
     * Creates both maps with empty lists for the three keys the bottom sheet and buildPostInsight
     * use, so later code can append to each key.
     */
    private fun initSelectedItemMaps() {
        channelIds = HashMap()
        channelNames = HashMap()

        channelIds?.apply {
            put("Channel", ArrayList())
            put("Group", ArrayList())
            put("Individual", ArrayList())
        }

        channelNames?.apply {
            put("Channel", ArrayList())
            put("Group", ArrayList())
            put("Individual", ArrayList())
        }
    }

    /**
     * add(size, x) appends to the end of each list. Non-curated channel ids go into the id list
     * only, so the channel label counts ids while the group and individual labels count names.
     */
    private fun populateSelectedItems(card: Card?) {
        card ?: return
        val tempChannelsHashmap = channelIds ?: return
        val tempChannelNamesHashmap = channelNames ?: return

        if (card.channels.isNotNullOrEmpty()) {
            for (channel in card.channels) {
                tempChannelsHashmap["Channel"]?.add(tempChannelsHashmap["Channel"]?.size ?:
                0, channel.id)
                tempChannelNamesHashmap["Channel"]?.add(tempChannelNamesHashmap["Channel"]?.size ?: 0, channel.label)
            }
        }

        if (card.nonCuratedChannelIds.isNotNullOrEmpty()) {
            for (channelId in card.nonCuratedChannelIds) {
                tempChannelsHashmap["Channel"]?.add(tempChannelsHashmap["Channel"]?.size ?:
                0, channelId)
            }
        }

        mPostToChannelBtn.text = PresentationUtility.pluralize(mAddChannel, tempChannelsHashmap["Channel"]?.size ?: 0)

        if (card.teams.isNotNullOrEmpty()) {
            for (team in card.teams) {
                tempChannelsHashmap["Group"]?.add(tempChannelsHashmap["Group"]?.size
                        ?: 0, team.id)
                tempChannelNamesHashmap["Group"]?.add(tempChannelNamesHashmap["Group"]?.size ?: 0, team.name)
            }
        }
        mPostToGroupBtn.text = PresentationUtility.pluralize(mGroupStr, tempChannelNamesHashmap["Group"]?.size
                ?: 0)

        if (card.usersWithAccess.isNotNullOrEmpty()) {
            for (accessUser in card.usersWithAccess) {
                tempChannelsHashmap["Individual"]?.add(tempChannelsHashmap["Individual"]?.size
                        ?: 0, accessUser.id)
                tempChannelNamesHashmap["Individual"]?.add(tempChannelNamesHashmap["Individual"]?.size ?: 0, accessUser.name)
            }
        }

        mPostToIndividualBtn.text = PresentationUtility.pluralize(mIndividualStr, tempChannelNamesHashmap["Individual"]?.size
                ?: 0)
    }

    /**
     * Show preview of card
     */
    private fun showLinkPreview(editCardData: Card?) {
        // The preview container shows only when the card has a link; otherwise it is hidden.
        editCardData?.link?.let {
            mLinkInfoMainContainerView.visibility = View.VISIBLE
            mLinkTitlePreview.text = CardCreateExtensionUtil.getLinkTitle(editCardData)
            mLinkDescriptionPreview.text = CardCreateExtensionUtil.getLinkDescription(editCardData)
        } ?: run {
            mLinkInfoMainContainerView.visibility = View.GONE
        }
    }

    /**
     * @return provider name string
     */
    private fun getProviderName() = cardCreationSetting.let {it?.mProviderName?: ""}

    /**
     * @return provider image url
     */
    private fun getProviderUrl() = cardCreationSetting.let {it?.mProviderUrl.let { it?: ""}}

    /**
     * Prepare card setting data
     */
    private fun prepareCardSettings() {
        // Creates the settings object if needed and fills it from the card. This happens only in
        // edit mode with a card present.
        card?.let {
            if (submitting) {
                if (cardCreationSetting == null) cardCreationSetting = CardCreationSetting()
                CardCreateExtensionUtil.populateCreationSetting(context, card, cardCreationSetting, submitting)
            }
        }
    }

    /**
     * Populate common fields
     */
    private fun populateEditData(editCardData: Card?) {
        // A non-blank original URL marks the preview as present, since the card already has its
        // link metadata.
        editCardData?.let {
            mEdtTitleFieldView.setText(CardCreateExtensionUtil.getCardTitle(it))
            mEdtLinkFieldView.setText(CardCreateExtensionUtil.getLinkOriginalUrl(it))
            if (PresentationUtility.isNonBlank(CardCreateExtensionUtil.getLinkOriginalUrl(it))) {
                hasPreview = true
            }
        }
    }

    /**
     * Build the card level metadata
     */
    private fun buildCardLevel(): CardLevel? {
        // In edit mode the settings' level wins; otherwise one is built from the card's metadatum
        // and skill level. In create mode it is the settings' level, or null.
        var cardLevel: CardLevel? = null
        if (submitting) {
            when {
                (cardCreationSetting?.mCardLevel.isNotNull()) -> {
                    cardLevel = cardCreationSetting!!.mCardLevel
                }
                (card.isNotNull() && card?.cardMetadatum.isNotNull()) -> {
                    cardLevel = CardLevel()
                    cardLevel.id = card!!.cardMetadatum.id
                    cardLevel.level = card!!.skillLevel
                    cardLevel.plan = card!!.cardMetadatum.plan
                    cardLevel.isHtmlContent = true
                }
            }
        } else {
            if (cardCreationSetting.isNotNull()) {
                cardLevel = cardCreationSetting?.mCardLevel
            }
        }
        return cardLevel
    }

    /**
     * remove video from filestack
     */
    private fun removeVideoFilestack() {
        // Removes only the first entry whose mime type is a video, even if several are present.
        if (filestackList.size > 0) {
            var filestack: Filestack
            var removeFilestackIndex = -1
            var isContentContainVideo = false
            for (index in filestackList.indices) {
                filestack = filestackList[index]
                if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                    isContentContainVideo = true
                    removeFilestackIndex = index
                    break
                }
            }
            if (removeFilestackIndex > -1 && isContentContainVideo) {
                filestackList.removeAt(removeFilestackIndex)
            }
        }
    }

    /**
     * Configure Filestack's required parameters
     */
    private fun configureFilestack() {
        // The client is initialized with the user's Filestack config before the upload is started.
        // An exception is only logged, which leaves the loading state and the disabled button as
        // they were.
        try {
            Util.initializeClient(FilestackUtil.getConfig(context, user), null)
            val selectionList = ArrayList<Selection>()
            if (selection.isNotNull()) {
                selectionList.add(selection!!)
            }
            if (selectionList.size > 0) {
                startUploadService(selectionList)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in configureFileStack : " + e.message)
        }

    }

    /**
     * @param selectionList
     * Start the uploading service of fileStack
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        // The upload type travels with the selection list so the broadcast can report it back.
        // uploadReceiver routes results by that type.
        context?.let {
            val uploadIntent = Intent(it, UploadService::class.java)
            uploadIntent.putExtra("selectionList", selectionList)
            uploadIntent.putExtra("uploadingType", uploadingType)
            it.startService(uploadIntent)
        }
    }

    /**
     * Listens for the Filestack upload action on the local broadcast manager. onDestroyView
     * unregisters the same receiver.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val uploadFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, uploadFilter)
        }
    }
}
