/*
 * Runs the three skills-passport requests for one view and turns each result into a call on that
 * view. attachView must come before any result is wanted: every subscriber checks the view for
 * null, so results that arrive before attachView or after detachView are dropped. Update and
 * delete failures share one handler, while add failures have their own handling that can pass the
 * error's message to the view.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.AddAndUpdateSkillsPassportView;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter of the add/update skills-passport screen: adds a skill, updates one by id and
 * deletes one.
 */
public class AddAndUpdateSkillsPassportPresenter {

    private final AddSkillsPassportUseCase mAddSkillsPassportUseCase;

    private final UpdateSkillsPassportUseCase mUpdateSkillsPassportUseCase;

    private final DeleteSkillsPassportUseCase mDeleteSkillsPassportUseCase;

    /**
     * Null while no view is attached; each callback checks it before use.
     */
    private AddAndUpdateSkillsPassportView mView;

    @Inject
    public AddAndUpdateSkillsPassportPresenter(AddSkillsPassportUseCase addSkillsPassportUseCase,
                                               UpdateSkillsPassportUseCase updateSkillsPassportUseCase,
                                               DeleteSkillsPassportUseCase deleteSkillsPassportUseCase) {
        this.mAddSkillsPassportUseCase = addSkillsPassportUseCase;
        this.mUpdateSkillsPassportUseCase = updateSkillsPassportUseCase;
        this.mDeleteSkillsPassportUseCase = deleteSkillsPassportUseCase;
    }

    public void attachView(AddAndUpdateSkillsPassportView view) {
        this.mView = view;
    }

    /**
     * The use cases are unsubscribed before the view is cleared; any result still delivered
     * afterwards meets a null view and is ignored.
     */
    public void detachView() {
        mAddSkillsPassportUseCase.unsubscribe();
        mUpdateSkillsPassportUseCase.unsubscribe();
        mDeleteSkillsPassportUseCase.unsubscribe();
        this.mView = null;
    }

    public void addSkill(AddAndUpdateUserSkillsItem skillItem) {
        mAddSkillsPassportUseCase.execute(new AddSkillSubscriber(), skillItem);
    }

    /**
     * The request returns only a ResponseResult, so the subscriber keeps the item that was sent
     * and hands that back to the view as the updated skill.
     */
    public void updateSkill(int skillId, AddAndUpdateUserSkillsItem skillItem) {
        mUpdateSkillsPassportUseCase.executeUpdateSkill(new UpdateSkillSubscriber(skillItem),
                skillId, skillItem);
    }

    public void deleteSkill(int userId, int skillsPassportId) {
        mDeleteSkillsPassportUseCase.execute(new DeleteSkillSubscriber(), userId, skillsPassportId);
    }

    /**
     * Logs only once settings have loaded. An offline error calls onNoInternet and then
     * onRequestFailed; any other error calls only onRequestFailed.
     */
    private void onRequestError(Throwable error) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Skills passport request failed ==>> %s", error.getMessage());
        }
        if (mView != null) {
            if (EdDomainUtility.isOfflineException(error)) {
                mView.onNoInternet();
            }
            mView.onRequestFailed();
        }
    }

    private final class AddSkillSubscriber extends SingleSubscriber<SkillModel> {
        @Override
        public void onSuccess(SkillModel skillModel) {
            if (mView != null) {
                mView.onSkillAdded(skillModel);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Unlike onRequestError, a failure that is not offline goes to onAddSkillError with
            // the error's message, which may be null, and onRequestFailed is not called.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Add skill failed ==>> %s", error.getMessage());
            }
            if (mView != null) {
                if (EdDomainUtility.isOfflineException(error)) {
                    mView.onNoInternet();
                    mView.onRequestFailed();
                } else {
                    mView.onAddSkillError(error.getMessage());
                }
            }
        }
    }

    private final class UpdateSkillSubscriber extends SingleSubscriber<ResponseResult> {
        private final AddAndUpdateUserSkillsItem skillItem;

        UpdateSkillSubscriber(AddAndUpdateUserSkillsItem skillItem) {
            this.skillItem = skillItem;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (mView != null) {
                mView.onSkillUpdated(skillItem);
            }
        }

        @Override
        public void onError(Throwable error) {
            onRequestError(error);
        }
    }

    private final class DeleteSkillSubscriber extends SingleSubscriber<ResponseResult> {
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (mView != null) {
                // Reports true on every success; the content of the ResponseResult is not
                // examined.
                mView.onSkillDeleted(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            onRequestError(error);
        }
    }
}
