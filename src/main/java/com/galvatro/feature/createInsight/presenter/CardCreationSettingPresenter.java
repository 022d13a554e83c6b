/*
 * Presenter for the card creation settings screen. It sends a card to be created and fetches file
 * metadata through one CreateInsight use case, and it forwards the results to the attached view.
 * Unlike CardCreationPresenter, it keeps no retry state and never sends a request twice.
 */
package com.galvatro.feature.createInsight.presenter;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationSettingPresenter {

    private final CreateInsight createInsight;
    /**
     * Public and nullable; every callback checks it before use.
     */
    public CardCreationSettingView view;
    private Context context;

    @Inject
    public CardCreationSettingPresenter(CreateInsight createInsight) {
        this.createInsight = createInsight;
    }

    /**
     * Runs a single attempt. Failure is reported through the view's showError and is not retried.
     */
    public void createCard(PostInsight insight) {
        createInsight.executeCreateInsight(new CreateCardSubscriber(), insight);
    }

    /**
     * Only one use case is held, so this is the only unsubscription. The view stays attached.
     */
    public void dispose() {
        if (createInsight != null) {
            createInsight.unsubscribe();
        }
    }

    /**
     * The id returns to the view as fileName together with the result.
     */
    public void fetchFileStackMetaData(String resourceUrl, String id) {
        createInsight.executeFetchInsight(new FileStackMetaDataSubscriber(id), resourceUrl);
    }

    /**
     * Only the view is stored; the context is not taken from it here.
     */
    public void attachView(@Nullable CardCreationSettingView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }


    public final class CreateCardSubscriber extends SingleSubscriber<Card> {

        private CreateCardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            // If the throwable is null, nothing is reported. The view receives the raw exception
            // message, which may itself be null.
            if (view != null && e != null) {
                view.showError(e.getMessage());
            }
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
                view.showFileStackMetaData(filestack, fileName);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error is only logged, and only when hasLoadedSettings is set. The view is not
            // notified.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.getMessage());
        }
    }

}
