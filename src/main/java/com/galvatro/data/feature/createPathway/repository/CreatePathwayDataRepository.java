/*
 * Implements the domain CreatePathwayRepository by forwarding each call to a data store from the
 * injected CreatePathwayDataStoreFactory. Every method asks the factory for a store on each call
 * and returns that store's Single unchanged. The repository adds no mapping, caching or error
 * handling of its own. As a singleton it keeps only the factory reference and holds no per-request
 * state.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Singleton scope means one repository, and so one factory reference, is shared by every caller.
 */
@Singleton
public class CreatePathwayDataRepository implements CreatePathwayRepository {

    /**
     * Consulted on every call. The factory builds a fresh cloud store each time, so no store state
     * carries across requests.
     */
    private final CreatePathwayDataStoreFactory createPathwayDataStoreFactory;

    @Inject
    public CreatePathwayDataRepository(CreatePathwayDataStoreFactory createPathwayDataStoreFactory) {
        this.createPathwayDataStoreFactory = createPathwayDataStoreFactory;
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway smartbites) {
        return createPathwayDataStoreFactory.getDataStore().removeSmartcardFromPathway(pathwayId,smartbites);
    }

    @Override
    public Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel) {
        return createPathwayDataStoreFactory.getDataStore().getBucketBadges(bucketInfoModel);
    }

    @Override
    public Single<ResponseResult> customOrderCards(String pathwayId, CustomOrderCardParameter customOrderCardParameter) {
        return createPathwayDataStoreFactory.getDataStore().customOrderCards(pathwayId,customOrderCardParameter);
    }

    /**
     * Forwards to the store's updateBadge, the one operation whose store name differs from the
     * repository's.
     */
    @Override
    public Single<UserBadges> updateUserBadge(UserBadges userBadge) {
        return createPathwayDataStoreFactory.getDataStore().updateBadge(userBadge);
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        return createPathwayDataStoreFactory.getDataStore().addSmartcardToPathway(pathwayId,addSmartcardToPathway);
    }

    @Override
    public Single<Badge> getBadge(int badgeId, String category, boolean isSocial) {
        return createPathwayDataStoreFactory.getDataStore().getBadge(badgeId, category,isSocial);
    }
}
