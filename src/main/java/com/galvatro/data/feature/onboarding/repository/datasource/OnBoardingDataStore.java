/*
 * Contract shared by the cloud and database stores, with each method returning an rx Single of
 * domain models. OnBoardingDataRepository calls these methods on whichever store
 * OnBoardingDataStoreFactory returns, so both implementations must accept the same argument order.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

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

public interface OnBoardingDataStore {
    Single<List<Topic>> fetchTopicsByIds(List<String> keyword,int type);

    Single<Boolean> checkSelection(String key, List<String> value);

    /**
     * Parameter names differ between this declaration and its implementations; the five values
     * travel by position, so callers must keep this order.
     */
    Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String id,String code,int offset, String type, int limit);

    Single<ProfileAdditionalInformation> fetchAdditionalInformation();

    Single<OccupationCollection> fetchOccupations();

    Single<ResponseResult> saveAdditionalInformation(PostProfileAdditionalInformation postProfileAdditionalInformation);

    Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int localId, int partnerId);

    Single<MobileVerificationResponse> submitMobileVerification(PostMobileVerificationModel postMobileVerificationModel);

    Single<OnBoardingInitialData> fetchInitialData();

    Single<MobileVerificationResponse> resendMobileVerification(PostMobileVerificationModel postMobileVerificationModel);

    Single<List<Topic>> fetchCategoryTopics(int id);

    Single<List<PinCodeModel>> searchPinCodes(String country, String name, int limit, int offset);

    /**
     * The two implementations use the arguments differently. The cloud store fetches page and
     * saves the resulting topics under localId, while the database store reads by localId and
     * leaves page unused.
     */
    Single<List<Topic>> loadTopics(int page, int localId);

    Single<List<Topic>> searchTopics(String type, String status, String source, String search, ArrayList<String> pwcCategory);
    Single<List<Topic>> fetchSubTopics(int localId);

    Single<List<String>> fetchFilteredIds(List<String> strings);
}
