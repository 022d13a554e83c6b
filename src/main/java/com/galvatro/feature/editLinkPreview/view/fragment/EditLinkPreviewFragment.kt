/*
 * Lets the user edit the title, description and image of a link resource supplied by the host
 * activity, then hands the edited resource back through the listener. onCreate reads the user,
 * organization, resource and colors from the host, and onActivityCreated injects the presenter and
 * fills the bound views. A tap on update either saves at once or, when setLocalImage has accepted
 * a local picture, runs a chain first. That chain shows a blocking dialog, uploads through
 * UploadService, waits for a local broadcast, asks the presenter for metadata, and then updates
 * the image. onLinkImageUpdated ends the chain by saving. The receiver, dialog and local-image
 * fields are the state shared along this chain.
 */
package com.galvatro.feature.editLinkPreview.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.editLinkPreview.di.components.EditLinkPreviewComponents
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter
import com.galvatro.feature.editLinkPreview.view.EditLinkPreviewView
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import timber.log.Timber

@Instrumented
class EditLinkPreviewFragment : LoadDataFragment(), EditLinkPreviewView {

    /**
     * Injected in initView, so it can only be used from onActivityCreated onward; onDestroyView
     * cancels its requests.
     */
    @Inject
    lateinit var mEditLinkPreviewPresenter: EditLinkPreviewPresenter

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mLinkImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mLinkBlurImageView: AppCompatImageView

    @BindView(R.id.edt_editLinkPreview_descriptionField)
    lateinit var mLinkDescriptionField: AppCompatEditText

    @BindView(R.id.edt_editLinkPreview_titleField)
    lateinit var mLinkTitleField: AppCompatEditText

    @BindView(R.id.cl_editLinkPreview_imageContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.mb_editLinkPreview_updateButton)
    lateinit var mUpdateButton: MaterialButton

    @BindString(R.string.description_required_label)
    lateinit var mDescriptionRequiredLabel: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    /**
     * Set in onCreateView and released in onDestroyView after the presenter and receiver are shut
     * down.
     */
    private var unbinder: Unbinder? = null
    /**
     * Holds the host activity captured in onCreate; the non-null assertions in the receiver
     * helpers and startUpload, and the Activity cast in showUploadingDialog, rely on it.
     */
    private var context: Context? = null


    private var listener: EditLinkPreviewFragmentListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * The organization's primary color, parsed in onCreate and used as the update button tint.
     */
    private var backgroundColor: Int = 0
    private var textColor: Int = 0
    private var placeholderColor: Int = 0
    private var resource: Resource? = null

    /**
     * hasLocalImage and localImagePath are only ever set together, by setLocalImage, and they
     * decide whether an update uploads before saving.
     */
    private var hasLocalImage = false
    private var localImagePath: String? = null
    /**
     * Created by showUploadingDialog; it stays null if the dialog could not be shown, which
     * dismissUploadingDialog tolerates.
     */
    private var uploadingDialog: AlertDialog? = null


    companion object {

        @JvmStatic
        fun create(): EditLinkPreviewFragment {
            return EditLinkPreviewFragment()
        }
    }

    /**
     * Needs the views bound and the colors from onCreate, which is why initView calls it after
     * injection.
     */
    private fun applyButtonColors() {
        mUpdateButton.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        mUpdateButton.setTextColor(textColor)
    }

    /**
     * If the organization mandates the description, a blank one shows an error and nothing is
     * saved. With a null resource the tap does nothing.
     */
    @OnClick(R.id.mb_editLinkPreview_updateButton)
    fun updateButtonClick() {
        if (OrganizationUtil.isSmartCardTypeMandatory(organization) && (!isDescriptionValid)) {
           showError(mDescriptionRequiredLabel)
        } else if (resource != null) {
            // The edited text is copied into the resource before branching, so the upload path
            // also saves it when onLinkImageUpdated later passes the same object to the listener.
            resource?.title = mLinkTitleField.text.toString()
            resource?.description = mLinkDescriptionField.text.toString()
            if (hasLocalImage) {
                // show fullScreen uploading dialog here
                showUploadingDialog(context, localImagePath!!)

                uploadToFilestack()
            } else {
                listener?.onResourceSaved(resource)
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because injection and view binding both need to be complete before the
        // presenter and views are used.
        initView()
    }

    /**
     * Reads everything from the host before super.onCreate. Any host other than
     * EditLinkPreviewActivity makes the cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context = activity
        listener = activity as EditLinkPreviewActivity
        user = listener?.getUser()
        organization = listener?.getOrganization()
        resource = listener?.getResource()
        sessionManager = listener?.getSessionManager()
        // A null organization falls back to id 0. Color.parseColor throws IllegalArgumentException
        // if the stored preference is not a valid color string.
        backgroundColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        // Keeps the label readable: a light tint such as white gets black text, and a dark tint
        // gets white text.
        textColor = if (ActionBarUtil.isLightColor(backgroundColor)) Color.BLACK else Color.WHITE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.edit_link_preview_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter work and the upload receiver are stopped before ButterKnife unbinds,
        // so no callback touches released views. Unregistering a receiver that
        // LocalBroadcastManager does not hold has no effect.
        mEditLinkPreviewPresenter.cancelRequests()
        unregisterUploadReceiver()
        unbinder?.unbind()
    }

    private fun initView() {
        getComponent(EditLinkPreviewComponents::class.java).inject(this)
        mEditLinkPreviewPresenter.setView(this)
        applyButtonColors()
        bindResource(resource)
    }

    /**
     * Only fields with values are written; a resource with an empty image URL leaves the
     * placeholder image views as they are.
     */
    private fun bindResource(resource: Resource?) {
        this.resource = resource
        if (resource != null) {
            if (resource.imageUrl.isNotEmptyString()) {
                loadImages(resource.imageUrl)
            }
            if (resource.title.isNotNull()) {
                mLinkTitleField.setText(resource.title)
            }
            if (resource.description.isNotNull()) {
                mLinkDescriptionField.setText(resource.description)
            }
        }
    }

    private val isDescriptionValid: Boolean
        get() = (mLinkDescriptionField.text.isNotNull()) && PresentationUtility.isNonBlank(mLinkDescriptionField.text.toString().trim())

    private fun loadImages(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            // The same URL fills both the sharp thumbnail and the blurred backdrop behind it.
            ImageUtil.getInstance().loadImage(context, imageCardUrl, mLinkImageView, false, user)
            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, imageCardUrl, mLinkBlurImageView, user, mDrawableCustomPlaceHolder)
        }
    }

    override fun showFileStackMetaData(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            val url = "https://cdn.filestackcontent.com/$fsHandler"
            val key = filestack.key
            updateResourceImage(url, key)
        }
    }

    private fun updateResourceImage(url: String, fsImageKey: String) {
        // Only a resource with a positive id is sent to the presenter; the id falls back to 0 when
        // missing.
        if (resource != null && (resource?.id ?: 0) > 0) {
            mEditLinkPreviewPresenter.updateLinkImage(resource?.id ?: 0, url, fsImageKey)
        }
    }

    @OnClick(R.id.appCompatImageView_miniCardCommonThumbnail_changeImage)
    fun changeImageClick() {
        if (context != null) {
            // Opens the attachment options; the chosen option name is forwarded to the host's
            // picker.
            CardCreateExtensionUtil.showAttachmentPopup(
                    context!!,
                    object : AttachmentActionCallback {
                        override fun onOptionSelected(optionName: String) {
                            listener?.openAttachmentPicker(optionName, true, false)
                        }
                    }, true, false, true, false)
        }
    }

    fun setLocalImage(path: String?) {

        // A null path or an unsupported media type leaves the previous image and state untouched,
        // so a later update saves without uploading.
        path?.let {
            if (OrganizationUtil.isSupportedMediaType(context, path, organization)) {
                // Decodes the whole file on the calling thread and shows it both directly and
                // blurred.
                val bitmap = BitmapFactoryInstrumentation.decodeFile(File(path).absolutePath)
                mLinkImageView.setImageBitmap(bitmap)
                ImageUtil.getInstance().loadBlurBitmap(context, bitmap, mLinkBlurImageView)

                hasLocalImage = true
                localImagePath = path
            }
        }
    }

    private fun uploadToFilestack() {
        // With no local path the method does nothing. Offline, it closes the dialog and shows a
        // toast without saving.
        localImagePath?.let { imagePath ->
            try {
                if (SystemUtil.hasInternetConnection(context)) {
                    // The receiver is registered before the service starts so the completion
                    // broadcast cannot be missed; it is unregistered in onLinkImageUpdated, on a
                    // failed upload, before any new registration and when the view is
                    // destroyed.
                    registerUploadReceiver()
                    val file = File(imagePath)
                    val selections = ArrayList<Selection>()
                    // A file that createSelection cannot describe leaves the list empty, which
                    // startUpload reports as an error.
                    createSelection(file)?.let { selections.add(it) }
                    // The client is configured for this user before the service starts, since the
                    // service uploads with it.
                    Util.initializeClient(FilestackUtil.getConfig(context, user), null)
                    startUpload(selections)

                } else {
                    dismissUploadingDialog()
                    showToastMessage(mShowNoInternetMessage)
                }

            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside Exception file uploadToFileStack selections : %s", e.message)
                }
            }

        }
    }

    private fun startUpload(selections: ArrayList<Selection>?) {
        // Passes the selections to UploadService under the "selectionList" extra. An empty or null
        // list closes the dialog with a generic error instead.
        if (selections != null && selections.size > 0) {
            val uploadIntent = Intent(context, UploadService::class.java)
            uploadIntent.putExtra("selectionList", selections)
            context!!.startService(uploadIntent)
        } else {
            showToastMessage(mSomethingWentWrong)
            dismissUploadingDialog()
        }
    }

    /**
     * Closes the receiver and dialog first. It then saves in every case: on failure or a null URL,
     * the resource keeps its previous image URL.
     */
    override fun onLinkImageUpdated(imageUrl: String?, isSuccess: Boolean) {
        unregisterUploadReceiver()
        dismissUploadingDialog()
        if (imageUrl != null && isSuccess) {
            if (resource != null) {
                resource?.imageUrl = imageUrl
            }
        }
        listener?.onResourceSaved(resource)
    }

    private fun dismissUploadingDialog() {
        if (uploadingDialog != null) {
            uploadingDialog!!.dismiss()
        }
    }

    private fun registerUploadReceiver() {
        // Unregistering first stops a second registration of the same receiver from adding a
        // duplicate entry that would deliver each broadcast twice.
        unregisterUploadReceiver()
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(fileLinkReceiver, intentFilter)
    }

    private fun unregisterUploadReceiver() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(fileLinkReceiver)
    }

    /**
     * Returns null for a null file or when any step throws. The length is narrowed to Int, so
     * sizes above Int.MAX_VALUE wrap. The MIME type is guessed from the file extension and can be
     * null for unknown ones.
     */
    fun createSelection(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                val fileName = file.name
                val fileSize = file.length().toInt()

                val mimeType = java.net.URLConnection.guessContentTypeFromName(fileName)

                selection = Selection("device", Uri.fromFile(file), fileSize, mimeType, fileName)
            } catch (e: Exception) {
                //do nothing
            }

        }
        return selection
    }

    private fun showUploadingDialog(context: Context?, imagePath: String) {

        try {
            // Skips the dialog when the context is null or the activity is finishing. The cast
            // assumes the context is an Activity, and a failed cast is caught and logged below.
            if (context != null && !(context as Activity).isFinishing) {
                val alert = AlertDialog.Builder(context)
                val inflater = context.layoutInflater

                val customDialogLayout = inflater.inflate(R.layout.layout_uploading_ui, null)

                val userImageView = customDialogLayout.findViewById(R.id.iv_uploadingUi_userImage) as AppCompatImageView
                val progressBar = customDialogLayout.findViewById(R.id.pb_uploadingUi_userImageProgress) as ProgressBar

                val profileImageBitmap = BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath)

                userImageView.setImageBitmap(profileImageBitmap)
                // The picked image is dimmed to a quarter opacity under a visible progress
                // spinner.
                userImageView.alpha = 0.25f
                progressBar.visibility = View.VISIBLE

                alert.setView(customDialogLayout)
                // Not cancelable, so only dismissUploadingDialog closes it: on error, offline, or
                // when the image update finishes.
                alert.setCancelable(false)

                uploadingDialog = alert.create()

                uploadingDialog?.show()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in uploadingDialog ==>> " + e.message)
            }
        }

    }

    /**
     * Any status other than "complete" is treated as a failure: the dialog is closed, a toast
     * is shown and the receiver is unregistered.
     */
    private val fileLinkReceiver = object : BroadcastReceiver() {
        // On "complete" the receiver stays registered and the chain continues through the
        // presenter's metadata fetch. If the resolved URL is empty, nothing further happens.
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            if ("complete".equals(status, ignoreCase = true)) {
                val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                val fsUrl = FilestackUtil.getFileUrl(this@EditLinkPreviewFragment.context, fileLink.handle, user)

                if (fsUrl.isNotEmptyString()) {
                    mEditLinkPreviewPresenter.fetchFileStackMetaData(fsUrl, fileLink.handle)
                }
            } else {
                unregisterUploadReceiver()
                showToastMessage(mSomethingWentWrong)
                dismissUploadingDialog()
            }
        }
    }

    /**
     * Implemented by the host activity: it supplies the user, organization, session manager and
     * resource, opens the attachment picker, and receives the saved resource.
     */
    interface EditLinkPreviewFragmentListener {
        fun openAttachmentPicker(attachmentType: String, showOnlyVideo: Boolean, showOnlyImage: Boolean)
        fun onResourceSaved(resource: Resource?)
        fun onResourceChanged(resource: Resource?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getResource(): Resource?
    }


}
