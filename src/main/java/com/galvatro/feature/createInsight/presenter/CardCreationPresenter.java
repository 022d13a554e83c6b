/*
 * Drives the card creation screen. Each public request method hands a new result subscriber to one
 * of the injected use cases, and the subscribers report results to whichever view is attached at
 * that moment, checking first that it is not null. Card creation keeps shared state, the stored
 * insight and the retry counter, so that a failed request can be sent again. The view must be
 * attached before a link-metadata error can be matched against the localized message, because that
 * check reads the stored context. dispose unsubscribes every use case.
 */
package com.galvatro.feature.createInsight.presenter;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.createInsight.view.CardCreationView;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationPresenter{

    /**
     * Public and nullable. Every use in this class checks for null, so results that arrive after a
     * detach are dropped and do not throw.
     */
    public CardCreationView view;
    private final CreateInsight createInsight;
    private final UploadImageFile uploadImageFile;
    private final GetCard getCard;
    private final CreateNewResource createNewResource;
    private final GetFileResource getFileResource;
    private final PublishPathway publishPathway;
    private final EditSmartbite editSmartbiteUseCase;
    private final VerifyDuplicateLinkCardCreationUseCase verifyDuplicateLinkUseCase;
    /**
     * Set only when attachView receives a non-null view. Passing null leaves the earlier context
     * in place. Only GetLinkMetaDataSubscriber reads it, to load string resources.
     */
    private Context context;
    /**
     * The last insight passed to createCard. CreateCardSubscriber sends it again on a retry, so it
     * must stay unchanged while a request is in flight.
     */
    private PostInsight insight;
    /**
     * Shared by every CreateCardSubscriber. It is reset after a success or once a request has
     * finally failed, so a later createCard starts with three fresh retries.
     */
    private int retryCount = 0;

    /**
     * The use cases are fixed for the presenter's lifetime. The view and context are supplied
     * later through attachView.
     */
    @Inject
    public CardCreationPresenter(CreateInsight createInsight,
                                 UploadImageFile uploadImageFile,
                                 GetCard getCard,
                                 CreateNewResource createNewResource,
                                 GetFileResource getFileResource,
                                 PublishPathway publishPathwayUseCase,
                                 EditSmartbite editSmartbiteUseCase,
                                 VerifyDuplicateLinkCardCreationUseCase verifyDuplicateLinkUseCase) {
        this.createInsight = createInsight;
        this.uploadImageFile = uploadImageFile;
        this.getCard = getCard;
        this.createNewResource = createNewResource;
        this.getFileResource = getFileResource;
        this.publishPathway=publishPathwayUseCase;
        this.editSmartbiteUseCase = editSmartbiteUseCase;
        this.verifyDuplicateLinkUseCase=verifyDuplicateLinkUseCase;
    }

    /**
     * contentContainerId goes both to the use case and to the subscriber. The view's showInsight
     * therefore receives that id back next to the result.
     */
    public void checkLinkDuplicate(String contentContainerId, int positonAtRealm, int positionAtGoal){
        this.verifyDuplicateLinkUseCase.runRequest(new LinkCardDuplicateCheckSubscriber(contentContainerId),
                contentContainerId,positonAtRealm,positionAtGoal);
    }
    /**
     * The insight is stored before the request starts, so the failure handler can find it. A retry
     * calls this method again with the same object.
     */
    public void createCard(PostInsight insight) {
        this.insight = insight;
        createInsight.executeCreateInsight(new CreateCardSubscriber(), insight);
    }

    public void hideLoading(){
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Unsubscribes all eight use cases but leaves the view and context as they are. A later
     * attachView(null) is needed to stop results from reaching the view.
     */
    public void dispose() {
        if (createInsight != null) {
            createInsight.unsubscribe();
        }
        if (uploadImageFile != null) {
            uploadImageFile.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (createNewResource != null) {
            createNewResource.unsubscribe();
        }
        if (getFileResource != null) {
            getFileResource.unsubscribe();
        }
        if (publishPathway != null) {
            publishPathway.unsubscribe();
        }

        if (editSmartbiteUseCase != null) {
            editSmartbiteUseCase.unsubscribe();
        }

        if (verifyDuplicateLinkUseCase != null) {
            verifyDuplicateLinkUseCase.unsubscribe();
        }
    }

    /**
     * When card is null, nothing happens at all: no request is sent and the view gets no callback.
     * postInsight supplies the new content, and the card supplies only its id.
     */
    public void editSmartbite(PostInsight postInsight, Card card){
        if(card != null) {
            EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
            editSmartbiteParameters.card = postInsight;
            this.editSmartbiteUseCase.subscribeEditSmartbite(new EditSmartBiteSubscriber(),
                    card.id, editSmartbiteParameters);
        }
    }
    /**
     * The context is taken from the view at the moment of attaching.
     */
    public void attachView(@Nullable CardCreationView view) {
        this.view = view;
        if (null != this.view) {
            this.context=view.getContext();
        }

    }

    /**
     * The id becomes the subscriber's fileName and is passed back to showFilestack together with
     * the result.
     */
    public void fetchFileStackMetaData(String resourceUrl, String id) {
        createInsight.executeFetchInsight(new FileStackMetaDataSubscriber(id), resourceUrl);
    }

    /**
     * An empty lifecycle hook; requests are not paused or resumed here.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Success goes to showCardDetails, and failure goes through showError as a translated message.
     */
    public void fetchCard(String id, int positionAtPathway) {
        getCard.executeFetchCard(new CardSubscriber(),id,true,positionAtPathway);
    }

    /**
     * url is kept only by the subscriber and echoed back to the view, while linkSource is what the
     * use case receives. showResource is called on success and on failure alike.
     */
    public void fetchLinkMetaData(String linkSource, String url, boolean overrideUrl){
        createNewResource.executeCreateLinkResource(new GetLinkMetaDataSubscriber(url),
                linkSource, overrideUrl);
    }

    /**
     * The message is built with the view's own context, not the stored one, and nothing is shown
     * when no view is attached.
     */
    private void showError(ErrorBundle data) {
        if (view != null) {
            view.showMessage(
                    ErrorMessageFactory.create(view.getContext(), data.getException()));
        }
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Each failure still ends in showResource with a null resource, so the view is always told
     * about the link's outcome.
     */
    public final class GetLinkMetaDataSubscriber extends SingleSubscriber<Resource> {
        public String url;

        public GetLinkMetaDataSubscriber(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(Resource resource) {
            if (view != null) {
                view.showResource(resource, url, null);
            }
        }

        @Override
        public void onError(Throwable e) {

            // The special message is shown only when all of these hold: the error is an
            // UnknownException, its message is not null, a context is stored, and the message
            // equals create_link_unauthorised_error_msg ignoring case. For example, an
            // UnknownException with a null message falls through to showResource(null, url, null).
            if(e instanceof UnknownException) {
                if(e.getMessage()!= null && context != null && e.getMessage().equalsIgnoreCase(context.getResources().getString(R.string.create_link_unauthorised_error_msg))){
                    if (view != null) {
                        view.showResource(null, url, context.getResources().getString(R.string.create_link_unauthorised_error_display_msg));
                    }
                }else {
                    if (view != null) {
                        view.showResource(null, url, null);
                    }
                }
            }else {
                if (view != null) {
                    view.showResource(null, url, null);
                }
            }
        }
    }

    public final class CardSubscriber extends SingleSubscriber<Card> {

        /**
         * The constructor is private, so only the presenter can create these subscribers.
         */
        private CardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.showCardDetails(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("CardSubscriber onError ==>> " +e.getMessage());
            // The cast requires e to be an Exception. Logging happens only when
            // EdDataConstant.hasLoadedSettings is set.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    public final class LinkCardDuplicateCheckSubscriber extends SingleSubscriber<Insight> {
        public String link;

        public LinkCardDuplicateCheckSubscriber(String link) {
            this.link = link;
        }

        @Override
        public void onSuccess(Insight insight) {
            if (view != null) {
                view.showInsight(insight, link);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("LinkCardDuplicateCheckSubscriber onError ==>> " +e.getMessage());
            // The loading state is hidden before the error message appears. The other error paths
            // that use showError do not do this.
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    public class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {
        public String fileName;

        public FileStackMetaDataSubscriber(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            if (view != null) {
                view.showFilestack(filestack,fileName);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error is only logged and the view is not notified, so a view waiting for this
            // result gets no callback.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.getMessage());
        }
    }

    public final class CreateCardSubscriber extends SingleSubscriber<Card> {

        private CreateCardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            // Resetting the counter here gives the next createCard its full retry budget.
            retryCount = 0;
            if (view != null) {
                // On success the loading state is hidden before the card is shown. The failure
                // paths below call these in the opposite order.
                view.hideLoading();
                view.showCard(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Retry creation up to three times before reporting failure
            try {
                // Worked trace with four failures in a row: the counter goes 0 to 1, 1 to 2 and 2
                // to 3, and each step triggers a retry. The fourth failure sees 3, resets the
                // counter and reports the failure, so there are at most four attempts. The counter
                // is one field for the whole presenter, so create requests in flight at the same
                // time share a single budget.
                if (retryCount < 3) {
                    retryCount++;
                    // Retries only when the stored insight has a message. If it has none, no
                    // retry is made and the failure is shown. A null message throws here and the
                    // failure is shown from the catch block.
                    if (insight != null && !(insight.message.isEmpty())) {
                        createCard(insight);
                    } else {
                        retryCount = 0;
                        if (view != null) {
                            view.showCard(null, false);
                            view.hideLoading();
                        }
                    }
                } else {
                    retryCount = 0;
                    if (view != null) {
                        view.showCard(null, false);
                        view.hideLoading();
                    }
                }
            } catch (Exception error) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in CardCreationPresenter CreateCardSubscriber ==> : " + error.getMessage());
                retryCount = 0;
                if (view != null) {
                    view.showCard(null, false);
                    view.hideLoading();
                }
            }
        }
    }

    /**
     * Edits make no retries: one failure goes straight to showCard(null, false).
     */
    public final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {

        private EditSmartBiteSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.hideLoading();
                view.showCard(card , true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in CardCreationPresenter EditSmartBiteSubscriber ==> : "+e.getMessage());
            if (view != null) {
                view.showCard(null, false);
                view.hideLoading();
            }
        }
    }
}
