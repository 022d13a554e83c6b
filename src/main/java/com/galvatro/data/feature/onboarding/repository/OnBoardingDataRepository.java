/*
 * Implements the domain OnBoardingRepository by forwarding each call to a data store taken from
 * the injected OnBoardingDataStoreFactory. Every method except getTopicsPage uses getCloudStore(),
 * which returns one cached cloud store, so those requests always reach the Cloud client.
 * getTopicsPage instead asks getDataStore to choose, per call, between a database store and a new
 * cloud store. The repository keeps no state besides the factory and adds no caching, retry or
 * threading of its own; each method returns the store's Single unchanged.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class OnBoardingDataRepository implements OnBoardingRepository {

    /**
     * Only collaborator: it picks the store for every call and owns the cached cloud store
     * instance.
     */
    private final OnBoardingDataStoreFactory dataStoreFactory;

    @Inject
    public OnBoardingDataRepository(OnBoardingDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Topic>> searchTopics(List<String> keyword, int type) {
        // The keyword list and type pass through unchanged; the cloud store sends them to
        // createCustomTopic and converts the reply with mapCustomTopics.
        return dataStoreFactory.getCloudStore().fetchTopicsByIds(keyword,type);
    }

    @Override
    public Single<Boolean> validateTopics(String parentId, List<String> skillList) {
        return dataStoreFactory.getCloudStore().checkSelection(parentId,skillList);
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String id, String code, int offset, String name, int limit) {
        // The five arguments are forwarded by position, so this order must match the store's
        // parameter order.
        return dataStoreFactory.getCloudStore().fetchTaxonomyTopics(id,code,offset,name,limit);
    }

    @Override
    public Single<ProfileAdditionalInformation> getProfileAdditionalInfo() {
        return dataStoreFactory.getCloudStore().fetchAdditionalInformation();
    }

    @Override
    public Single<OccupationCollection> getOccupations() {
        return dataStoreFactory.getCloudStore().fetchOccupations();
    }


    @Override
    public Single<ResponseResult> saveProfileAdditionalInfo(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        return dataStoreFactory.getCloudStore().saveAdditionalInformation(postProfileAdditionalInformation);
    }


    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId, int partnerId) {
        // userId and partnerId arrive as the store's localId and partnerId. Only parameters and
        // userId go to Cloud; partnerId is used for the session refresh after a successful reply.
        return dataStoreFactory.getCloudStore().updateProfile(parameters, userId,partnerId);
    }

    @Override
    public Single<MobileVerificationResponse> sendOtp(PostMobileVerificationModel postMobileVerificationModel) {
        return dataStoreFactory.getCloudStore().submitMobileVerification(postMobileVerificationModel);
    }

    @Override
    public Single<OnBoardingInitialData> getOnBoardingInitialData() {
        return dataStoreFactory.getCloudStore().fetchInitialData();
    }


    /**
     * Verifying an OTP goes through the store method named resendMobileVerification, which calls
     * POST /api/v2/users/mobile_verifications/verify_otp.
     */
    @Override
    public Single<MobileVerificationResponse> verifyOtp(PostMobileVerificationModel postMobileVerificationModel) {
        return dataStoreFactory.getCloudStore().resendMobileVerification(postMobileVerificationModel);
    }

    @Override
    public Single<List<Topic>> getTopicsById(int id) {
        return dataStoreFactory.getCloudStore().fetchCategoryTopics(id);
    }

    @Override
    public Single<List<PinCodeModel>> searchPinCodes(String country, String name, int limit, int offset) {
        return dataStoreFactory.getCloudStore().searchPinCodes(country, name, limit, offset);
    }

    @Override
    public Single<List<Topic>> getTopicsPage(int pageNumber, int localAppLanguageValue, boolean forceRemote) {
        // localAppLanguageValue is used twice: as the key getDataStore checks in the database and
        // as the localId under which topics are read or saved. For example, getTopicsPage(2, 7,
        // false) reads the stored topics for 7 when the database check passes, and page 2 is then
        // unused. Otherwise it fetches page 2 from Cloud and saves the result under 7. forceRemote
        // = true always takes the cloud path.
        return dataStoreFactory.getDataStore(localAppLanguageValue, forceRemote).loadTopics(pageNumber, localAppLanguageValue);
    }

    @Override
    public Single<List<Topic>> getFilteredTopics(String type, String status, String source, String search, ArrayList<String> pwcCategory) {
        return dataStoreFactory.getCloudStore().searchTopics( type, status, source, search, pwcCategory);
    }

    @Override
    public Single<List<Topic>> getSuggestedTopics(int localId) {
        // localId reaches cloud.fetchTopicsByCategory through the store's fetchSubTopics, and the
        // reply goes through the shared mapTopics mapper.
        return dataStoreFactory.getCloudStore().fetchSubTopics(localId);
    }

    @Override
    public Single<List<String>> normalizeTags(List<String> strings) {
        // The Cloud client's string list comes back as it is, with no mapping on either side.
        return dataStoreFactory.getCloudStore().fetchFilteredIds(strings);
    }
}
