/*
 * Checks whether a project's attachments include any media or document file, and hands a file URL
 * to the system DownloadManager. hasDownloadableAttachment tests each Filestack mimetype against
 * the card and image type helpers. enqueueDownload builds a request that shows in the downloads
 * UI, notifies when it completes and saves the file into the public Downloads folder. The two are
 * independent static calls, exposed to Java through @JvmStatic.
 */
package com.galvatro.feature.projectDetailV2.helper

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.galvatro.domain.model.Filestack
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class DownloadProjectAttachmentHelper {

    companion object {

        @JvmStatic
        fun hasDownloadableAttachment(projectAttachmentFilestack: List<Filestack>?): Boolean {

            // The result stays false for a null list, an empty list, or entries whose mimetypes
            // are all empty or unmatched.
            var attachmentAvailable = false

            if (projectAttachmentFilestack != null && projectAttachmentFilestack.isNotNullOrEmpty()) {

                // The loop never stops early. Once a match sets the flag, later entries cannot
                // reset it. For example, [empty mimetype, video mimetype] skips the first entry
                // and returns true.
                projectAttachmentFilestack.forEach {
                    if (it.mimetype.isNotEmptyString()) {

                        // All four branches set the same flag, so their order only decides which
                        // helper runs first.
                        when {
                            CardTypeUtil.isVideoMimeType(it.mimetype) -> attachmentAvailable = true
                            CardTypeUtil.isAudioMimeType(it.mimetype) -> attachmentAvailable = true
                            ImageDataUtil.isImageMimeType(it.mimetype) -> attachmentAvailable = true
                            ImageDataUtil.isDocumentMimeType(it.mimetype) -> attachmentAvailable = true
                        }
                    }
                }

            }


            return attachmentAvailable

        }

        @JvmStatic
        @SuppressLint("ServiceCast")
        fun enqueueDownload(context: Context?, url: String?) {
            // A null context makes the call do nothing, with no error.
            if (context != null) {

                val downloadManger: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                // The parsed Uri serves both as the download source and as the source of the saved
                // file name.
                val downloadUrl: Uri = Uri.parse(url)

                val request: DownloadManager.Request = DownloadManager.Request(downloadUrl)

                request.setVisibleInDownloadsUi(true)

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                // The file name is the URL's last path segment, so .../files/report.pdf is saved
                // as Downloads/report.pdf, without any query string.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUrl.lastPathSegment)

                // The returned download id is discarded, so the caller cannot track or cancel this
                // download.
                downloadManger.enqueue(request)

            }
        }
    }

}
