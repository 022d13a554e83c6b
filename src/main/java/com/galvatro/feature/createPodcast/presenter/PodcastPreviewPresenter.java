/*
 * Sends the podcast card to be created or edited, and asks for an uploaded file's metadata. Each
 * request goes through a use case whose outcome arrives on an inner subscriber. The subscribers
 * read the view field only when a result arrives, so attachView must come before any request.
 * dispose() nulls the view so late callbacks are dropped. Create and edit share one subscriber
 * type, so the view hears onInsightCreated for both.
 */
package com.galvatro.feature.createPodcast.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.feature.createPodcast.view.PodcastPreviewView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Creates (or edits) the podcast card from the preview screen and fetches the uploaded audio's
 * metadata. Results go to the attached view; nothing is reported after dispose().
 */
public class PodcastPreviewPresenter {

    /**
     * Either use case may be null, and every method checks before using it; a null use case makes
     * its request a silent no-op.
     */
    private final CreateInsight createInsightUseCase;
    private final EditSmartbite editSmartbiteUseCase;
    /**
     * Null until attachView and again after dispose(); a callback that finds it null drops its
     * result.
     */
    private PodcastPreviewView view;

    @Inject
    public PodcastPreviewPresenter(CreateInsight createInsightUseCase, EditSmartbite editSmartbiteUseCase) {
        this.createInsightUseCase = createInsightUseCase;
        this.editSmartbiteUseCase = editSmartbiteUseCase;
    }

    public void attachView(PodcastPreviewView view) {
        this.view = view;
    }

    public void fetchFileStackMetaData(String fileUrl, String fileHandle, String uploadingType) {
        if (createInsightUseCase != null) {
            // A new subscriber per call keeps this request's handle and type, so the view gets
            // back the same pair it asked with.
            createInsightUseCase.executeFetchInsight(new FileStackMetaDataSubscriber(fileHandle, uploadingType), fileUrl);
        }
    }

    public void createInsight(PostInsight postInsight) {
        if (createInsightUseCase != null) {
            createInsightUseCase.executeCreateInsight(new CreateInsightSubscriber(), postInsight);
        }
    }

    public void editSmartbite(String cardId, PostInsight postInsight) {
        if (editSmartbiteUseCase != null) {
            // The edited card travels in the parameters' card field, which is the only field set
            // here.
            EditSmartbiteParameters parameters = new EditSmartbiteParameters();
            parameters.card = postInsight;
            editSmartbiteUseCase.subscribeEditSmartbite(new CreateInsightSubscriber(), cardId, parameters);
        }
    }

    public void dispose() {
        if (createInsightUseCase != null) {
            // Both use cases are unsubscribed before the view is cleared, so a callback that still
            // arrives finds a null view and reports nothing.
            createInsightUseCase.unsubscribe();
        }
        if (editSmartbiteUseCase != null) {
            editSmartbiteUseCase.unsubscribe();
        }
        view = null;
    }

    private final class CreateInsightSubscriber extends SingleSubscriber<Card> {
        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.onInsightCreated(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging waits on the settings flag, but the view is told of the error either way. It
            // gets the throwable's message, which can be null.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in PodcastPreviewPresenter CreateInsightSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.showUploadError(error.getMessage());
            }
        }
    }

    private final class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {
        private final String fileHandle;
        private final String uploadingType;

        FileStackMetaDataSubscriber(String fileHandle, String uploadingType) {
            this.fileHandle = fileHandle;
            this.uploadingType = uploadingType;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            // Returns the handle and type captured when the request was made, together with the
            // metadata that came back.
            if (view != null) {
                view.onFileStackReady(filestack, fileHandle, uploadingType);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in PodcastPreviewPresenter FileStackMetaDataSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.showUploadError(error.getMessage());
            }
        }
    }
}
