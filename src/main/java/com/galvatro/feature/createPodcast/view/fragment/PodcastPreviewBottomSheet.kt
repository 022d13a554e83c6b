/*
 * Shows a bottom sheet with two choices, importing or recording audio, and passes each tap to a
 * listener the host registers. A tap made before any listener is set is dropped.
 */
package com.galvatro.feature.createPodcast.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PodcastPreviewBottomSheet : BottomSheetDialogFragment() {

    var mContext: Context? = null
    var unbinder: Unbinder? = null
    private var listener: PodcastPreviewBottomSheetListener? = null

    fun setPodcastPreviewBottomSheetListener(podcastPreviewBottomSheetListener: PodcastPreviewBottomSheetListener) {
        listener = podcastPreviewBottomSheetListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = context
        // Inflated with no parent, then bound so that the two @OnClick handlers attach to this
        // view.
        val view = View.inflate(mContext, R.layout.layout_podcast_preview_retry_bottomsheet, null)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Runs only once ButterKnife has bound the importAudio view in onCreateView.
     */
    @OnClick(R.id.importAudio)
    fun onClickImportAudio() {
        listener?.onClickImportAudio()
    }

    @OnClick(R.id.recordAudio)
    fun onClickRecordAudio() {
        listener?.onClickRecordAudio()
    }

    /**
     * The host implements this interface to decide what importing or recording does.
     */
    interface PodcastPreviewBottomSheetListener {
        fun onClickImportAudio()
        fun onClickRecordAudio()
    }
}
