package com.galvatro.feature.createPodcast.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;

/**
 * The podcast preview screen (audio recorded or imported, title and cover being set), as
 * PodcastPreviewPresenter reports to it.
 */
public interface PodcastPreviewView {

    /** The uploaded audio's metadata came back; {@code fileHandle} and {@code uploadingType} are the request's. */
    void onFileStackReady(Filestack filestack, String fileHandle, String uploadingType);

    /** The podcast card was created or edited. */
    void onInsightCreated(Card card);

    void showUploadError(String errorMessage);
}
