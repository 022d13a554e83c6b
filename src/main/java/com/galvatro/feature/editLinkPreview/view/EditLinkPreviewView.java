package com.galvatro.feature.editLinkPreview.view;

import com.galvatro.domain.model.Filestack;

/**
 * The link preview editor (title, description, image of a link card), as EditLinkPreviewPresenter
 * reports to it.
 */
public interface EditLinkPreviewView {

    /** The uploaded image's metadata came back for the file with this handle. */
    void showFileStackMetaData(Filestack filestack, String fileHandle);

    /** The link's image was updated on the server ({@code isSuccess}) or not. */
    void onLinkImageUpdated(String imageUrl, boolean isSuccess);
}
