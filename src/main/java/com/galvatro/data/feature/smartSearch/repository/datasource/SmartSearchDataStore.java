/*
 * Contract shared by the cloud and database search stores. It covers the smart search variants,
 * premium content, channels, users, candidate keys and content analytics. Each method returns an
 * RxJava Single carrying one result or an error. The repository picks an implementation per call
 * through SmartSearchDataStoreFactory.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface SmartSearchDataStore {

    Single<SmartSearchItem> smartSearchV3(String filter, SmartSearchParameter smartSearchParameter);

    /**
     * ranks is sent with the request in the cloud implementation. There, offset and limit are
     * passed only to the save step, not to the request.
     */
    public Single<List<PremiumContent>> fetchPremiumContentByIds(String cardId, int version, int cardType, ArrayList<String> mRanks, int offset, int limit);

    Single<SmartSearchItem> searchSmartItems(String filter, SmartSearchParameter smartSearchParameter);

    Single<SmartSearchItem> smartSearch(String filter, SmartSearchParameter smartSearchParameter);

    Single<DefaultSourceEnable> fetchDefaultSourceEnable(String filter);

    Single<List<Channel>> fetchChannelByCode(String name);

    /**
     * Returns one User for the whole query. Compare searchUsersByIds, which returns a list and
     * takes the excluded ids as one String.
     */
    Single<User> searchUsers(String name, int page, int limit, boolean isSourcingDisplayParamEnabled,
                    ArrayList<String> excludeIds, boolean includeFollowStat, boolean shouldLoadMetaData,
                    ArrayList<String> dynamicFields);

    public Single<List<User>> searchUsersByIds(String name, int page, int limit,
                                 boolean isSourcingDisplayParamEnabled, String excludeId,
                                 ArrayList<Integer> dynamicFields);

    Single<CandidatesKey> fetchCandidatesKey();

    /**
     * Returns a single aggregated Channel, unlike fetchChannelByCode, which returns a list.
     */
    Single<Channel> fetchChannelsWithOptions(String name, int offset, int limit, boolean isSourcingDisplayParamEnabled,
                 Boolean includeFollowStat, ArrayList<String> channelIds, ArrayList<String> excludeIds,
                 Boolean fields);

    public Single<ResponseResult> logContentAnalytics(String contentId, int contentType);

    /**
     * The repository shown serves this call from the database implementation.
     */
    public Single<PremiumContent>fetchPremiumContent(String contentId, int version, int cardType);
}
