/*
 * Cloud-backed OnBoardingDataStore in which each method makes one Cloud request. Where needed it
 * converts between domain models and the com.galvatro.model types through
 * OnBoardingEntityDataMapper or ResponseResultMapper. Outgoing objects are mapped before the
 * request. Replies are mapped inside Single.map, so conversion runs only when a value is emitted.
 * Two methods also write local state through UserWorker: loadTopics stores fetched topics for a
 * localId, and updateProfile refreshes the user session. checkSelection and fetchFilteredIds
 * return the Cloud result without any mapping.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.MobileVerificationResponse;
import com.galvatro.domain.model.OccupationCollection;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.PinCodeModel;
import com.galvatro.domain.model.PostMobileVerificationModel;
import com.galvatro.domain.model.PostProfileAdditionalInformation;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopicInnerModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudOnBoardingDataStore implements OnBoardingDataStore {
    private final Cloud cloud;
    /**
     * Used only as an argument to userWorker.updateUserSession after a profile update.
     */
    private final Context context;
    /**
     * Writes local user data: topic records in saveTopics and the session in handleUpdateResult.
     */
    private final UserWorker userWorker;

    public CloudOnBoardingDataStore(Context context, Cloud cloud, UserWorker userWorker) {
        this.context=context;
        this.cloud = cloud;
        this.userWorker=userWorker;
    }

    private static OnBoardingInitialData mapInitialData(com.galvatro.model.OnBoardingInitialData onBoardingInitialData) {
        return OnBoardingEntityDataMapper.mapOnBoardingInitialData(onBoardingInitialData);
    }

    /**
     * Raw List types; element conversion is left to OnBoardingEntityDataMapper.mapTopics. Both
     * this method and mapTopicItems call it, so they differ only in which Cloud call feeds them.
     */
    private static List mapTopicList(List t) {
        return OnBoardingEntityDataMapper.mapTopics(t);
    }
    private static List mapTopicItems(List t) {
        return OnBoardingEntityDataMapper.mapTopics(t);
    }

    /**
     * Maps a page of Pwc records to topics and saves them under localId before returning them. A
     * null or empty result skips the save and is returned as it is, so this path writes nothing
     * for an empty page.
     */
    private List saveTopics(int localId, PwcRecordsData pwcRecordsData) {
        List<Topic> data=OnBoardingEntityDataMapper.mapPwcTopics(pwcRecordsData);
        if (data!=null && data.size()>0){
            userWorker.saveUserPwcRecord(data,localId);
        }
        return data;
    }

    private static ProfileAdditionalInformation mapProfileInformation(com.galvatro.model.ProfileAdditionalInformation cloudAdditionalInformation) {
        return OnBoardingEntityDataMapper.mapProfileAdditionalInformation(cloudAdditionalInformation);
    }

    private static List mapSearchTopics(SearchTopicInnerModel cloudSearchTopics) {
        return OnBoardingEntityDataMapper.mapSearchTopics(cloudSearchTopics);
    }

    /**
     * Runs after a successful update reply. The session is refreshed first, then the cloud
     * ResponseResult is converted. If updateUserSession throws, map turns the exception into an
     * error, and the Single fails instead of emitting the result.
     */
    private ResponseResult handleUpdateResult(int localId, int partnerId, com.galvatro.model.ResponseResult cloudResponseResult) {
        userWorker.updateUserSession(context,localId,partnerId);
        return ResponseResultMapper.toDomainResponseResult(cloudResponseResult);
    }

    @Override
    public Single<List<Topic>> fetchTopicsByIds(List<String> tags, int partnerId) {
        // The tag list and partnerId are sent unchanged; the reply is converted with
        // mapCustomTopics.
        return cloud.createCustomTopic(tags,partnerId).map(OnBoardingEntityDataMapper::mapCustomTopics);
    }

    @Override
    public Single<Boolean> checkSelection(String key, List<String> strings) {
        return cloud.checkMembership(key,strings);
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String parentTopicId,String domain,int depth,String taxonomyTopicType,int learnerId) {
        // The five values are forwarded in order, and the names here are what Cloud receives,
        // whatever names the caller used.
        return cloud.fetchTaxonomyTopics(parentTopicId,domain,depth,taxonomyTopicType,learnerId).map(OnBoardingEntityDataMapper::mapTaxonomyTopics);
    }

    @Override
    public Single<ProfileAdditionalInformation> fetchAdditionalInformation() {
        return cloud.fetchProfileAdditionalInfo().map(CloudOnBoardingDataStore::mapProfileInformation);
    }

    @Override
    public Single<OccupationCollection> fetchOccupations() {
        return cloud.fetchOccupations().map(OnBoardingEntityDataMapper::mapOccupationCollection);
    }

    @Override
    public Single<ResponseResult> saveAdditionalInformation(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        // The domain request is converted before the Cloud call, so any exception from this mapper
        // is thrown at call time, before a Single exists.
        com.galvatro.model.PostProfileAdditionalInformation cloudPostProfileAdditionalInformation = OnBoardingEntityDataMapper.mapPostProfileAdditionalInformation(postProfileAdditionalInformation);
        return cloud.saveProfileAdditionalInfo(cloudPostProfileAdditionalInformation).map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int localId, int partnerId) {
        // Only parameters and localId go to Cloud. partnerId is kept for handleUpdateResult, which
        // runs only when the call emits a result.
        return cloud.updateProfile(parameters, localId).map(responseResult -> handleUpdateResult(localId,partnerId,responseResult));
    }


    @Override
    public Single<MobileVerificationResponse> submitMobileVerification(PostMobileVerificationModel postMobileVerificationModel) {
        // Uses the same request mapping as resendMobileVerification but sends it through
        // cloud.verifyMobileNumber; both replies go through mapMobileVerificationResponse.
        com.galvatro.model.PostMobileVerificationModel cloudPostMobileVerification = OnBoardingEntityDataMapper.mapPostMobileVerification(postMobileVerificationModel);
        return cloud.verifyMobileNumber(cloudPostMobileVerification).map(OnBoardingEntityDataMapper::mapMobileVerificationResponse);
    }

    @Override
    public Single<OnBoardingInitialData> fetchInitialData() {
        return cloud.fetchOnboardingData().map(CloudOnBoardingDataStore::mapInitialData);
    }

    /**
     * Despite its name this verifies the code the user entered (POST verify_otp), while
     * submitMobileVerification requests one.
     */
    @Override
    public Single<MobileVerificationResponse> resendMobileVerification(PostMobileVerificationModel postMobileVerificationModel) {
        com.galvatro.model.PostMobileVerificationModel cloudPostMobileVerification = OnBoardingEntityDataMapper.mapPostMobileVerification(postMobileVerificationModel);
        return cloud.requestMobileVerification(cloudPostMobileVerification).map(OnBoardingEntityDataMapper::mapMobileVerificationResponse);
    }

    @Override
    public Single<List<Topic>> fetchCategoryTopics(int id) {
        return cloud.fetchTopics(id).map(CloudOnBoardingDataStore::mapTopicList);
    }

    @Override
    public Single<List<PinCodeModel>> searchPinCodes(String country, String name, int limit, int offset) {
        return cloud.fetchPinCodes(country,name, limit,offset)
                .map(OnBoardingEntityDataMapper::mapPinCodes);
    }

    @Override
    public Single<List<Topic>> loadTopics(int page, int localId) {
        // page selects what Cloud fetches, and localId sets where saveTopics stores it. For
        // example, loadTopics(3, 7) fetches page 3 and, if that maps to at least one topic, saves
        // those topics for 7.
        return cloud.fetchPwcRecords(page).map(data -> saveTopics(localId,data));
    }

    @Override
    public Single<List<Topic>> searchTopics(String type, String status, String source, String search, ArrayList<String> pwcCategory) {
        // pwcCategory goes to Cloud with the other filters; the SearchTopicInnerModel reply
        // becomes a topic list through mapSearchTopics.
        return cloud.searchTopics(type, status, source, search, pwcCategory).map(CloudOnBoardingDataStore::mapSearchTopics);
    }

    @Override
    public Single<List<Topic>> fetchSubTopics(int localId) {
        return cloud.fetchTopicsByCategory(localId).map(CloudOnBoardingDataStore::mapTopicItems);
    }

    @Override
    public Single<List<String>> fetchFilteredIds(List<String> strings) {
        return cloud.fetchStringList(strings);
    }
}
