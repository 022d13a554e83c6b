/*
 * Connects onboarding screens to domain use cases: public methods start a request with a new
 * SingleSubscriber, and each subscriber's onSuccess or onError pushes the outcome back to
 * whichever view is attached. Four view fields are set through setters and start as null; most
 * callbacks check them, and several helpers prefer one view over another, so the attached
 * combination decides which view is told. The two Genpact submit paths chain a second request that
 * creates custom topics when the caller passes any. unsubscribeAll cancels all thirteen injected
 * use cases at once.
 */
package com.galvatro.feature.onboarding.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView;
import com.galvatro.feature.profile.SkillsMapView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class OnBoardingPresenter {

    /**
     * Injected once and kept for the presenter's lifetime; each request reuses the same use case
     * object, and unsubscribeAll cancels all of them.
     */
    private final GetOnBoardingInitialData getOnBoardingInitialData;
    private final UpdateUserInfoOnBoarding updateUserInfoOnBoarding;
    private final UploadImageFile uploadImageFile;
    private final GetFileResource getFileResource;
    private final GetSearchTopics getSearchTopics;
    private final GetOnBoardingSuggestedExpertise getSuggestedExpertise;
    private final UpdateProfileInfo updateProfileInfo;
    private final OnBoardingPwcRecordsUseCase pwcRecordsUseCase;
    private final GetOnBoardingInterestsUseCase getOnBoardingInterests;
    private final GetTaxonomyTopicUseCase getTaxonomyTopic;
    private final GetUserProfile getUserProfile;
    private final GetCustomTopicUseCase getCustomTopic;
    private final CreateCustomTopicUseCase createCustomTopic;

    /**
     * Views start as null and are filled by the setters below; a callback that finds its view null
     * skips the update, except the PWC subscriber and the Genpact interest error path, which use
     * theirs unchecked.
     */
    private NasscomOnboardingInterestView interestView;
    private NasscomOnboardingNestedInterestView nestedInterestView;
    private SkillsMapView skillsMapView;
    private GenpactOnBoardingView genpactOnBoardingView;

    @Inject
    public OnBoardingPresenter(GetOnBoardingInitialData getOnBoardingInitialData,
                               UpdateUserInfoOnBoarding updateUserInfoOnBoarding,
                               @Named("uploadImage") UploadImageFile uploadImageFile,
                               @Named("getFileResource") GetFileResource getFileResource,
                               @Named("getSearchTopics") GetSearchTopics getSearchTopics,
                               @Named("getSuggestedExpertise") GetOnBoardingSuggestedExpertise getSuggestedExpertise,
                               @Named("updateProfileInfo") UpdateProfileInfo updateProfileInfo,
                               @Named("getOnBoardingPwcRecords") OnBoardingPwcRecordsUseCase pwcRecordsUseCase,
                               @Named("getOnBoardingInterests") GetOnBoardingInterestsUseCase getOnBoardingInterests,
                               @Named("getTaxonomyTopic") GetTaxonomyTopicUseCase getTaxonomyTopic,
                               @Named("getUserProfile") GetUserProfile getUserProfile,
                               @Named("getCustomTopicUseCase") GetCustomTopicUseCase getCustomTopic,
                               @Named("createCustomTopicUseCase") CreateCustomTopicUseCase createCustomTopic) {
        this.getOnBoardingInitialData = getOnBoardingInitialData;
        this.updateUserInfoOnBoarding = updateUserInfoOnBoarding;
        this.uploadImageFile = uploadImageFile;
        this.getFileResource = getFileResource;
        this.getSearchTopics = getSearchTopics;
        this.getSuggestedExpertise = getSuggestedExpertise;
        this.updateProfileInfo = updateProfileInfo;
        this.pwcRecordsUseCase = pwcRecordsUseCase;
        this.getOnBoardingInterests = getOnBoardingInterests;
        this.getTaxonomyTopic = getTaxonomyTopic;
        this.getUserProfile = getUserProfile;
        this.getCustomTopic = getCustomTopic;
        this.createCustomTopic = createCustomTopic;
    }

    /**
     * Results go to UpdateUserInfoOnBoardingSubscriber, which turns success or failure into the
     * Next button state through notifySaveResult.
     */
    private void submitUserInfoOnBoarding(UpdateProfileParameters updateProfileParameters, int uploadedImageFileId, int certificateNumber) {
        updateUserInfoOnBoarding.execute(new UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, uploadedImageFileId, certificateNumber);
    }

    /**
     * Holds no work; requests are cancelled only through cancelSearchTopics and unsubscribeAll.
     */
    public void start() {
    }

    public void stop() {
    }

    /**
     * Cancels only the topic search; any other pending request keeps running and will still reach
     * its view.
     */
    public void cancelSearchTopics(){
        getSearchTopics.unsubscribe();
    }

    /**
     * No loading indicator is shown on this path. updateProfileParameters.profileAttributes and
     * customTopics must be non-null: the first is read here and the subscriber later calls
     * customTopics.size().
     */
    public void submitGenpactUserInfo(int uploadedImageFileId, int certificateNumber,
                                      UpdateProfileParameters updateProfileParameters, List<String> customTopics) {
        updateProfileInfo.subscribeUpdateProfile(
                new UpdateGenpactUserInfoSubscriber(updateProfileParameters.profileAttributes.learningTopics,
                        customTopics), uploadedImageFileId, certificateNumber, updateProfileParameters);
    }

    public void submitProfileInfo(int uploadedImageFileId, int certificateNumber,
                                  UpdateProfileParameters updateProfileParameters) {
        // Shown before the request starts; UpdateProfileInfoSubscriber hides it on both success
        // and failure.
        showLoading();
        updateProfileInfo.subscribeUpdateProfile(
                new UpdateProfileInfoSubscriber(), uploadedImageFileId, certificateNumber, updateProfileParameters);
    }

    public void submitGenpactInterests(UpdateProfileParameters updateProfileParameters,
                                       int notificationFrequency,
                                       int followTopicsNotificationFrequency, List<String> customTopics) {
        // Uses the same execute call as submitUserInfoOnBoarding, so the two notification
        // frequencies sit in the positions that path fills with the file id and certificate
        // number.
        updateUserInfoOnBoarding.execute(
                new GenpactOnBoardingInterestUpdateSubscriber(updateProfileParameters.profileAttributes.learningTopics,
                        customTopics), updateProfileParameters, notificationFrequency, followTopicsNotificationFrequency);
    }

    public void submitOnBoardingUserInfo(UpdateProfileParameters updateProfileParameters, int uploadedImageFileId, int certificateNumber) {
        // The indicator is hidden again by UpdateUserInfoOnBoardingSubscriber in either outcome.
        showLoading();
        submitUserInfoOnBoarding(updateProfileParameters, uploadedImageFileId, certificateNumber);
    }

    /**
     * Cancels all thirteen use cases in turn; each null check lets this run even if a dependency
     * was injected as null. Views stay attached afterwards, only the requests are cancelled.
     */
    public void unsubscribeAll() {
        if (getOnBoardingInitialData != null) {
            getOnBoardingInitialData.unsubscribe();
        }
        if (updateUserInfoOnBoarding != null) {
            updateUserInfoOnBoarding.unsubscribe();
        }
        if (uploadImageFile != null) {
            uploadImageFile.unsubscribe();
        }
        if (getFileResource != null) {
            getFileResource.unsubscribe();
        }
        if (getSearchTopics != null) {
            getSearchTopics.unsubscribe();
        }
        if (getSuggestedExpertise != null) {
            getSuggestedExpertise.unsubscribe();
        }
        if (updateProfileInfo != null) {
            updateProfileInfo.unsubscribe();
        }
        if (pwcRecordsUseCase != null) {
            pwcRecordsUseCase.unsubscribe();
        }
        if (getOnBoardingInterests != null) {
            getOnBoardingInterests.unsubscribe();
        }
        if (getTaxonomyTopic != null) {
            getTaxonomyTopic.unsubscribe();
        }
        if (getUserProfile != null) {
            getUserProfile.unsubscribe();
        }
        if (getCustomTopic != null) {
            getCustomTopic.unsubscribe();
        }
        if (createCustomTopic != null) {
            createCustomTopic.unsubscribe();
        }
    }

    public void searchTopics(String searchedStr, String pageResults) {
        // The last three search arguments are passed as null. No indicator is shown first,
        // although SearchTopicsSubscriber calls hideLoading when the search ends.
        getSearchTopics.executeSearchTopics(new SearchTopicsSubscriber(), searchedStr, pageResults,
                null, null, null);
    }

    public void getTaxonomyTopics(String pageResults, String sort, int priorityOfTopic, String isSuggestedFlag, int isParent) {
        // GetTaxonomyTopicsSubscriber hides this indicator in both outcomes but shows topics only
        // on interestView, so a lone nested view gets the indicator and no list.
        showLoading();
        getTaxonomyTopic.executeGetTaxonomyTopics(new GetTaxonomyTopicsSubscriber(), pageResults,
                sort, priorityOfTopic, isSuggestedFlag, isParent);
    }

    private void showGenpactTopics(List<Topic> topics) {
        if (genpactOnBoardingView != null) {
            genpactOnBoardingView.showTopicList(topics);
        }
    }

    /**
     * Only one view changes: interestView wins when both interest views are attached, and the
     * Genpact and skills map views never get an indicator.
     */
    private void hideLoading() {
        if (interestView != null) {
            interestView.hideLoading();
        } else if (nestedInterestView != null) {
            nestedInterestView.hideLoading();
        }
    }

    private void showLoading() {
        if (interestView != null) {
            interestView.showLoading();
        } else if (nestedInterestView != null) {
            nestedInterestView.showLoading();
        }
    }

    /**
     * The order is the reverse of showLoading and hideLoading: with both interest views attached,
     * the nested one is told and interestView is not.
     */
    private void notifyUserInfoUpdated(boolean value, User user) {
        if (nestedInterestView != null) {
            nestedInterestView.onUserUpdated(value, user);
        } else if (interestView != null) {
            interestView.onUserUpdated(value, user);
        }
    }

    /**
     * Same nested-first order as notifyUserInfoUpdated; true enables Next after a save, false
     * disables it.
     */
    private void notifySaveResult(boolean value) {
        if (nestedInterestView != null) {
            nestedInterestView.setNextEnabled(value);
        } else if (interestView != null) {
            interestView.setNextEnabled(value);
        }
    }

    public void getPwcRecords(int uploadedImageFileId, int certificateNumber, boolean enableAdmin) {
        // Arguments go straight to the use case with a fresh subscriber each call; no loading
        // indicator is shown.
        pwcRecordsUseCase.execute(new GetPWCRecordSubscriber(), uploadedImageFileId, certificateNumber, enableAdmin);
    }

    public void loadUserProfile(int id) {
        // The profile goes to interestView if set, otherwise to the Genpact view; a failure is
        // dropped without telling any view.
        getUserProfile.subscribeProfile(new GetUserProfileSubscriber(), id);
    }

    public void loadCustomTopic(String search, List<String> topics, int nameForUseCase) {
        // A non-null search asks whether that custom topic already exists and yields a Boolean; a
        // null search instead fetches custom topics using the list and nameForUseCase. For
        // example, search java runs the existence check, while null loads topics into
        // showSuggestedTopics.
        if (search != null) {
            getCustomTopic.executeCheckCustomTopic(new CheckCustomTopicExistenceSubscriber(), search, topics);
        } else {
            getCustomTopic.executeGetCustomTopics(new GetCustomTopicSubscriber(), topics, nameForUseCase);
        }
    }

    /**
     * Results go only to the Genpact view, while hideLoading acts only on the interest views.
     */
    public final class SearchTopicsSubscriber extends SingleSubscriber<List<Topic>> {
        private SearchTopicsSubscriber() {
        }

        @Override
        public void onSuccess(List<Topic> topics) {
            hideLoading();
            showGenpactTopics(topics);
        }

        @Override
        public void onError(Throwable e) {
            // Logs only when the static hasLoadedSettings flag is true; hideLoading runs
            // regardless.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SearchTopicsSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
        }
    }

    /**
     * Maps the save outcome to the Next button: success passes true and failure false, each after
     * the loading indicator is hidden.
     */
    public final class UpdateUserInfoOnBoardingSubscriber extends SingleSubscriber<ResponseResult> {
        private UpdateUserInfoOnBoardingSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + responseResult.status);
            }
            hideLoading();
            notifySaveResult(true);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            notifySaveResult(false);
        }
    }

    /**
     * On failure the view receives false with a null user, so an onUserUpdated handler must accept
     * null.
     */
    public final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {
        private UpdateProfileInfoSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
            }
            hideLoading();
            notifyUserInfoUpdated(true, user);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            notifyUserInfoUpdated(false, null);
        }
    }

    /**
     * Topics reach interestView only; with just a nested view attached, the result is discarded
     * after the indicator is hidden.
     */
    public class GetTaxonomyTopicsSubscriber extends SingleSubscriber<List<TaxonomyTopics>> {
        private GetTaxonomyTopicsSubscriber() {
        }

        @Override
        public void onSuccess(List<TaxonomyTopics> taxonomyTopics) {
            hideLoading();
            if (interestView != null) {
                interestView.showTopics(taxonomyTopics);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("inside onError GetTaxonomyTopicsSubscriber() -> " + e.toString());
            }
        }
    }

    /**
     * Both outcomes call skillsMapView without a null check, so setSkillsMapView must run before
     * getPwcRecords completes.
     */
    public class GetPWCRecordSubscriber extends SingleSubscriber<List<Topic>> {
        private GetPWCRecordSubscriber() {
        }

        @Override
        public void onSuccess(List<Topic> strings) {
            skillsMapView.showTopics(strings);
        }

        @Override
        public void onError(Throwable e) {
            skillsMapView.showError(e);
        }
    }

    public void setInterestView(NasscomOnboardingInterestView interestView) {
        this.interestView = interestView;
    }

    public void setNestedInterestView(NasscomOnboardingNestedInterestView interestView){
        this.nestedInterestView = interestView;
    }

    public void setSkillsMapView(SkillsMapView skillsMapView) {
        this.skillsMapView = skillsMapView;
    }

    /**
     * Errors are ignored, so a failed load reaches no view at all.
     */
    public class GetUserProfileSubscriber extends SingleSubscriber<UserProfile> {
        private GetUserProfileSubscriber() {
        }

        @Override
        public void onSuccess(UserProfile userProfile) {
            if (interestView != null) {
                interestView.showUserProfile(userProfile);
            } else if (genpactOnBoardingView != null) {
                genpactOnBoardingView.onProfileLoaded(userProfile);
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    /**
     * Runs after submitGenpactInterests; with custom topics it starts a second request and leaves
     * the view update to CreateCustomTopicSubscriber, otherwise it enables the button directly.
     * For example, one custom topic name triggers createCustomTopic and later showSelectedTopics,
     * while an empty list calls setButtonEnabled(true) at once.
     */
    public class GenpactOnBoardingInterestUpdateSubscriber extends SingleSubscriber<ResponseResult> {

        private List<String> customTopics;
        private List<Topic> topics;

        public GenpactOnBoardingInterestUpdateSubscriber(List<Topic> topics, List<String> customTopics) {
            this.customTopics = customTopics;
            this.topics = topics;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // customTopics must be non-null here; an empty list counts as nothing to create.
            if (customTopics.size() > 0) {
                createCustomTopic.executeCreateCustomTopic(new CreateCustomTopicSubscriber(topics), customTopics);
            }
            else {
                if (genpactOnBoardingView != null) {
                    genpactOnBoardingView.setButtonEnabled(true);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The Genpact view is used here without a null check, so it must be attached whenever
            // this update can fail.
            genpactOnBoardingView.setButtonEnabled(false);
        }
    }

    /**
     * A failure is reported as a null topic list through the same showSuggestedTopics call.
     */
    public class GetCustomTopicSubscriber extends SingleSubscriber<List<Topic>> {

        private GetCustomTopicSubscriber() {
        }

        @Override
        public void onSuccess(List<Topic> topics) {
            if (genpactOnBoardingView != null) {
                genpactOnBoardingView.showSuggestedTopics(topics);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (genpactOnBoardingView != null) {
                genpactOnBoardingView.showSuggestedTopics(null);
            }
        }
    }

    /**
     * Receives the Boolean from the existence check that loadCustomTopic starts when a search
     * string is given.
     */
    public class CheckCustomTopicExistenceSubscriber extends SingleSubscriber<Boolean> {

        private CheckCustomTopicExistenceSubscriber() {
        }

        @Override
        public void onSuccess(Boolean isCustomTopicExists) {
            if (genpactOnBoardingView != null) {
                genpactOnBoardingView.onCustomTopicExists(isCustomTopicExists);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (genpactOnBoardingView != null) {
                // The cast assumes the failure is an Exception; an Error would raise
                // ClassCastException here.
                genpactOnBoardingView.showError((Exception) error);
            }
        }
    }

    /**
     * Keeps the learning topics from the first request so the view gets them together with the
     * names the creation returns; on failure those names are null.
     */
    public class CreateCustomTopicSubscriber extends SingleSubscriber<List<String>> {

        private List<Topic> topics;

        public CreateCustomTopicSubscriber(List<Topic> topics) {
            this.topics = topics;
        }

        @Override
        public void onSuccess(List<String> selectedTopics) {
            if (genpactOnBoardingView != null) {
                genpactOnBoardingView.showSelectedTopics(topics, selectedTopics);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (genpactOnBoardingView != null) {
                genpactOnBoardingView.showSelectedTopics(topics, null);
            }
        }
    }

    /**
     * Follows submitGenpactUserInfo; with custom topics the view gets showSelectedTopics through
     * the chained request instead of onUserLoaded, and without them it gets onUserLoaded with the
     * saved user.
     */
    public class UpdateGenpactUserInfoSubscriber extends SingleSubscriber<User> {

        private List<Topic> topics;
        private List<String> customTopics;

        public UpdateGenpactUserInfoSubscriber(List<Topic> topics, List<String> customTopics) {
            this.topics = topics;
            this.customTopics = customTopics;
        }

        @Override
        public void onSuccess(User user) {
            if (customTopics.size() > 0) {
                createCustomTopic.executeCreateCustomTopic(new CreateCustomTopicSubscriber(topics), customTopics);
            }
            else {
                if (genpactOnBoardingView != null) {
                    genpactOnBoardingView.onUserLoaded(user);
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            // Failure is reported as onUserLoaded(null), and any custom topics are left uncreated.
            if (genpactOnBoardingView != null) {
                    genpactOnBoardingView.onUserLoaded(null);
            }
        }
    }

    /**
     * Needed for every Genpact callback, most of which skip their update while this is null.
     */
    public void setGenpactView(GenpactOnBoardingView genpactOnBoardingView) {
        this.genpactOnBoardingView = genpactOnBoardingView;
    }
}
