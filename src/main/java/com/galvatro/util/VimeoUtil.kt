/*
 * Looks up a Vimeo video by id and reports one stream URL with the card id. It takes the highest
 * quality present, checking from 1080p down to 240p. A failed lookup goes straight to onError, and
 * a video with none of these streams is reported as an "Invalid URL" error. A null listener makes
 * the call fire and forget.
 */
package com.galvatro.util

import vimeoextractor.OnVimeoExtractionListener
import vimeoextractor.VimeoExtractor
import vimeoextractor.VimeoVideo

object VimeoUtil {

    interface OnVimeoExtractionCompleteListener {
        fun onUrlExtracted(url: String, cardId: String?)
        fun onError(throwable: Throwable?)
    }

    /**
     * Each label is looked up as a key in the video's stream map.
     */
    enum class VideoQuality(val quality: String) {
        _1K("1080p"),
        _720P("720p"),
        _540P("540p"),
        _360P("360p"),
        _240P("240p");
    }

    @JvmStatic
    fun fetchVideoUrl(
        vimeoVideoId: String,
        cardId: String?,
        listener: OnVimeoExtractionCompleteListener?,
    ) {
        VimeoExtractor.getInstance()
            .fetchVideoWithIdentifier(
                vimeoVideoId,
                null,
                object : OnVimeoExtractionListener {
                    override fun onSuccess(video: VimeoVideo?) {
                        // If the streams hold only 720p and 360p, the 720p URL is delivered.
                        selectUrlByQuality(video)?.run {
                            listener?.onUrlExtracted(this, cardId)
                        } ?: run {
                            listener?.onError(Exception("Invalid URL"))
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        listener?.onError(throwable)
                    }
                }
            )
    }

    /**
     * Returns null when the video or its stream map is null, or when no listed quality is present.
     */
    private fun selectUrlByQuality(video: VimeoVideo?): String? {
        val streamUrls = video?.getStreams()
        return when {
            streamUrls?.get(VideoQuality._1K.quality) != null ->
                streamUrls[VideoQuality._1K.quality]
            streamUrls?.get(VideoQuality._720P.quality) != null ->
                streamUrls[VideoQuality._720P.quality]
            streamUrls?.get(VideoQuality._540P.quality) != null ->
                streamUrls[VideoQuality._540P.quality]
            streamUrls?.get(VideoQuality._360P.quality) != null ->
                streamUrls[VideoQuality._360P.quality]
            streamUrls?.get(VideoQuality._240P.quality) != null ->
                streamUrls[VideoQuality._240P.quality]
            else -> {
                null
            }
        }
    }
}
