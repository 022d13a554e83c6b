/*
 * Wraps two use cases for the link preview editor. One fetches metadata for an uploaded file, and
 * the other updates a link's image on the server. Each request gets its own subscriber, which
 * stores the value the view needs to match the reply (the file handle or the image URL) and
 * forwards the outcome only while a view is set. cancelRequests unsubscribes both use cases.
 */
package com.galvatro.feature.editLinkPreview.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LinkImageUpdate;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.editLinkPreview.view.EditLinkPreviewView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Fetches the metadata of an image uploaded for a link card and sets it as the link's image.
 * Results go to the view set with setView; cancelRequests() stops them.
 */
public class EditLinkPreviewPresenter {

    private final CreateNewResource createNewResource;
    private final CreateInsight createInsight;
    /**
     * May be null before setView or after it is cleared. Every callback checks it, so a late reply
     * is dropped rather than crashing.
     */
    private EditLinkPreviewView view;

    @Inject
    public EditLinkPreviewPresenter(CreateNewResource createNewResource, CreateInsight createInsight) {
        this.createNewResource = createNewResource;
        this.createInsight = createInsight;
    }

    public void setView(EditLinkPreviewView view) {
        this.view = view;
    }

    public void fetchFileStackMetaData(String fileUrl, String fileHandle) {
        if (createInsight != null) {
            // The handle goes with the subscriber, not the request, so the view can tell which
            // upload the metadata belongs to.
            createInsight.executeFetchInsight(new FileStackMetaDataSubscriber(fileHandle), fileUrl);
        }
    }

    public void updateLinkImage(int linkId, String imageUrl, String imageKey) {
        if (createNewResource != null) {
            LinkImageUpdate linkImageUpdate = new LinkImageUpdate();
            linkImageUpdate.imageUrl = imageUrl;
            linkImageUpdate.imageKey = imageKey;
            // imageUrl is kept in the subscriber so the view learns which image the reply
            // concerns, whether it succeeded or failed.
            createNewResource.executeUpdateLinkImage(new LinkImageUpdateSubscriber(imageUrl), linkId, linkImageUpdate);
        }
    }

    public void cancelRequests() {
        if (createNewResource != null) {
            createNewResource.unsubscribe();
        }
        if (createInsight != null) {
            createInsight.unsubscribe();
        }
    }

    private final class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {
        private final String fileHandle;

        FileStackMetaDataSubscriber(String fileHandle) {
            this.fileHandle = fileHandle;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            if (view != null) {
                view.showFileStackMetaData(filestack, fileHandle);
            }
        }

        @Override
        public void onError(Throwable error) {
            // A metadata failure is only logged, and the view is never told; it just gets no
            // showFileStackMetaData call.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in EditLinkPreviewPresenter FileStackMetaDataSubscriber: %s", error.getMessage());
            }
        }
    }

    private final class LinkImageUpdateSubscriber extends SingleSubscriber<ResponseResult> {
        private final String imageUrl;

        LinkImageUpdateSubscriber(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.onLinkImageUpdated(imageUrl, true);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in EditLinkPreviewPresenter LinkImageUpdateSubscriber: %s", error.getMessage());
            }
            // Unlike the metadata path, a failed update is reported to the view with isSuccess
            // false.
            if (view != null) {
                view.onLinkImageUpdated(imageUrl, false);
            }
        }
    }
}
