/*
 * Loads a user's skills passport through GetSkillsPassportUseCase and reports the outcome to an
 * attached SkillsPassportView. attachView has to run before results arrive, because the success
 * callback checks for a view and drops the list when none is attached. Each loadUserSkillsPassport
 * call creates a fresh GetUserSkillsPassportSubscriber. That subscriber hides the progress
 * indicator and then hands the view the list, or null on failure. unsubscribe forwards to the use
 * case's own unsubscribe.
 */
package com.galvatro.feature.skillsPassport.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class SkillsPassportPresenter {

    private SkillsPassportView view;
    private GetSkillsPassportUseCase getSkillsPassportUseCase;

    @Inject
    public SkillsPassportPresenter(GetSkillsPassportUseCase skillsPassportUseCase) {
        this.getSkillsPassportUseCase = skillsPassportUseCase;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void unsubscribe() {
        if(getSkillsPassportUseCase != null) {
            getSkillsPassportUseCase.unsubscribe();
        }
    }

    /**
     * limit, offset and reset go to the use case unchanged, together with a new subscriber for
     * this call only.
     */
    public void loadUserSkillsPassport(int limit, int offset, boolean reset) {
        getSkillsPassportUseCase.execute(new GetUserSkillsPassportSubscriber(), limit, offset, reset);
    }

    public void hideLoading() {
        if (view != null) {
            view.hideUploadProgress();
        }
    }

    public void attachView(@NonNull SkillsPassportView view) {
        this.view = view;
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Receives the single result of one load. On error, offline exceptions are first routed
     * through handleError, and then the view receives showSkillsList with null.
     */
    public final class GetUserSkillsPassportSubscriber extends SingleSubscriber<List<SkillsPassportItem>> {

        private GetUserSkillsPassportSubscriber() {
        }

        @Override
        public void onSuccess(List<SkillsPassportItem> list) {
            hideLoading();
            if(getView() != null) {
                getView().showSkillsList(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // The throwable is cast to Exception so it can be wrapped in a DefaultErrorBundle.
            dispatchError(new DefaultErrorBundle((Exception)e));
            if(getView() !=null) {
                getView().showSkillsList(null);
            }
        }
    }

    private void dispatchError(ErrorBundle errorBundle) {
        handleError(errorBundle);
    }

    private void handleError(ErrorBundle errorBundle) {
        // Only offline exceptions produce a view callback here. Any other error gets no callback
        // of its own beyond the null list shown afterwards.
        if(EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.onLoadComplete();
        }
    }

    private SkillsPassportView getView() {
        return view;
    }
}
