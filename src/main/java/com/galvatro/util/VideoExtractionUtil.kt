/*
 * Resolves a playable stream URL for a card's first video and hands it to a listener on the main
 * thread. Each start method wraps a callback-based extractor, YouTubeExtractor or VimeoUtil, in an
 * RxJava 1 Single. That Single runs on the io scheduler and is observed on the main thread. The
 * subscriber turns a non-null value into onUrlExtracted, passing along the card id, and turns null
 * or any error into onExtractionFailed. Every subscriber is added to one composite so that
 * cancelExtraction can unsubscribe all pending requests.
 */
package com.galvatro.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class VideoExtractionUtil {

    private var subscriptions: CompositeSubscription? = CompositeSubscription()
    private var extractorSubscriber: VideoExtractorSubscriber? = null

    interface OnVideoExtractionListener {
        fun onUrlExtracted(url: String?, cardId: String?)
        fun onExtractionFailed()
    }

    /**
     * Carries the card id so a listener shared by several cards can tell which result it got.
     */
    inner class VideoExtractorSubscriber(
        val cardId: String?,
        val callback: OnVideoExtractionListener?
    ) : SingleSubscriber<String?>() {
        override fun onSuccess(value: String?) {
            if (value != null) {
                callback?.onUrlExtracted(value, cardId)
            } else {
                callback?.onExtractionFailed()
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside YoutubeExtractorSubscriber ==> Error : ${error?.message}")
            }
            // The error is logged only once settings have loaded, but the listener is always told
            // of the failure.
            callback?.onExtractionFailed()
        }
    }

    @SuppressLint("StaticFieldLeak")
    fun startYouTubeExtraction(
        context: Context?,
        card: Card,
        callback: OnVideoExtractionListener?
    ) {
        // keep the extractor subscriber in a nullable field
        val subscriber = VideoExtractorSubscriber(card.id, callback)
        extractorSubscriber = subscriber

        // With no context, failure is reported at once and no Single is created or tracked.
        if (context == null) {
            callback?.onExtractionFailed()
        } else {
            // Only the card's video URL at index 0 is used, normalised to a watch URL.
            val url = VideoUtil.toYoutubeWatchUrl(VideoUtil.getVideoUrl(card, 0))

            Single.create<String> { emitter ->
                loadYouTubeUrl(url, card, context, emitter)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
            // Tracking the subscriber lets cancelExtraction drop its callback if the view goes
            // away first.
            subscriptions?.add(subscriber)
        }
    }


    fun startVimeoExtraction(card: Card, callback: OnVideoExtractionListener?) {
        // keep the Vimeo subscriber in a nullable field
        val subscriber = VideoExtractorSubscriber(card.id, callback)
        extractorSubscriber = subscriber

        val vimeoId = VideoUtil.getVimeoVideoId2(VideoUtil.getVideoUrl(card, 0))

        Single.create<String> { emitter ->
            loadVimeoUrl(vimeoId, card, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        subscriptions?.add(subscriber)

    }


    private fun loadYouTubeUrl(
        url: String?,
        card: Card,
        context: Context,
        emitter: rx.SingleSubscriber<in String>
    ) {
        // An anonymous extractor subclass links the library's completion callback to the Single's
        // emitter.
        object : YouTubeExtractor(context) {
            override fun onExtractionComplete(
                sparseArray: SparseArray<YtFile?>?,
                vMeta: VideoMeta?,
                requestId: String?,
            ) {
                // Only the entry keyed 18 is taken. If it is absent or has no url, an error is
                // emitted, which ends in onExtractionFailed.
                val bestQuality = sparseArray?.let { it[18] }
                if (bestQuality != null) {
                    val extractedUrl = bestQuality.url
                    if (extractedUrl != null) {
                        emitter.onSuccess(extractedUrl)
                        return
                    }
                }
                emitter.onError(Exception("Extracted url is null"))
            }

        }.extract(url, true, card.id)
    }

    private fun loadVimeoUrl(
        vimeoId: String,
        card: Card,
        subscriber: rx.SingleSubscriber<in String>
    ) {
        // Both outcomes are forwarded unchanged, so a Vimeo failure reaches
        // VideoExtractorSubscriber.onError.
        VimeoUtil.fetchVideoUrl(vimeoId, card.id, object :
            VimeoUtil.OnVimeoExtractionCompleteListener {
            override fun onUrlExtracted(url: String, cardId: String?) {
                subscriber.onSuccess(url)
            }

            override fun onError(throwable: Throwable?) {
                subscriber.onError(throwable)
            }
        })
    }

    fun cancelExtraction() {
        // clear() unsubscribes every pending subscriber so no late callback fires, and leaves the
        // composite usable for later extractions.
        subscriptions?.clear()
    }
}
