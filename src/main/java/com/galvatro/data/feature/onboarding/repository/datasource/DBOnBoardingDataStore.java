/*
 * Database-backed OnBoardingDataStore that answers loadTopics from Database.getTopics for the
 * given localId. OnBoardingDataStoreFactory creates this store only in getDataStore, when no
 * refresh is forced and the database check for that localId passes. OnBoardingDataRepository calls
 * getDataStore only from getTopicsPage, so loadTopics is the method reached through this store on
 * that path.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import com.galvatro.data.database.Database;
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

import rx.Single;

public class DBOnBoardingDataStore implements OnBoardingDataStore {


    /**
     * Database instance passed in by OnBoardingDataStoreFactory. The store holds no other state,
     * so a new instance per getDataStore call carries only this reference.
     */
    private final Database database;

    public DBOnBoardingDataStore( Database database){
        this.database=database;
    }

    @Override
    public Single<List<Topic>> fetchTopicsByIds(List<String> keyword, int type) {
        return null;
    }

    @Override
    public Single<Boolean> checkSelection(String key,List<String> value) {
        return null;
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String id,String code,int offset, String name,int limit) {
        return null;
    }

    @Override
    public Single<ProfileAdditionalInformation> fetchAdditionalInformation() {
        return null;
    }

    @Override
    public Single<OccupationCollection> fetchOccupations() {
        return null;
    }

    @Override
    public Single<ResponseResult> saveAdditionalInformation(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int localId, int partnerId) {
        return null;
    }

    @Override
    public Single<MobileVerificationResponse> submitMobileVerification(PostMobileVerificationModel postMobileVerificationModel) {
        return null;
    }

    @Override
    public Single<OnBoardingInitialData> fetchInitialData() {
        return null;
    }

    @Override
    public Single<MobileVerificationResponse> resendMobileVerification(PostMobileVerificationModel postMobileVerificationModel) {
        return null;
    }

    @Override
    public Single<List<Topic>> fetchCategoryTopics(int id) {
        return null;
    }

    @Override
    public Single<List<PinCodeModel>> searchPinCodes(String country, String name, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Topic>> loadTopics(int page,int localId) {
        // page is not used here; the Single from database.getTopics(localId) is returned as it is.
        // Paging therefore takes effect only on the cloud path, where page chooses what is
        // fetched.
        return database.getTopics(localId);
    }

    @Override
    public Single<List<Topic>> searchTopics(String type, String status, String source, String search, ArrayList<String> pwcCategory) {
        return null;
    }

    @Override
    public Single<List<Topic>> fetchSubTopics(int localId) {

        return null;
    }

    @Override
    public Single<List<String>> fetchFilteredIds(List<String> strings) {
        return null;
    }
}
