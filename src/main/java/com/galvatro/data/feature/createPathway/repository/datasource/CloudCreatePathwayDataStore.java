/*
 * Implements CreatePathwayDataStore against the remote Cloud API. Each public method converts the
 * domain argument to its network model, calls the matching Cloud method, and maps the emitted
 * network result back to a domain type through a private static helper. Those helpers only forward
 * to the shared mappers, so the conversion rules live there. The store holds only the Cloud
 * reference, so a new instance per call behaves the same as a reused one.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.createPathway.mapper.CustomBadgeEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.CustomBadgeModel;

import java.util.List;

import rx.Single;

public class CloudCreatePathwayDataStore implements CreatePathwayDataStore {

    private final Cloud cloud;

    public CloudCreatePathwayDataStore(Cloud cloud) { this.cloud = cloud; }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway removeSmartCardToPathway) {
        // The argument is converted eagerly when this method is called, while the result mapping
        // runs only when the Single emits.
        com.galvatro.model.RemoveSmartCardToPathway removeSmartcardToPathwayModel = AddSmartbiteToPathawayEntityDataMapper.toRemoveSmartCardToPathway(removeSmartCardToPathway);
        return cloud.removeSmartcardFromPathway(pathwayId,removeSmartcardToPathwayModel).map(CloudCreatePathwayDataStore::toRemoveSmartcardResult);
    }

    /**
     * All three ResponseResult helpers forward to the same ResponseResultMapper call, so changing
     * that mapping affects remove, reorder and add alike.
     */
    private static ResponseResult toRemoveSmartcardResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel) {
        // mapBucketInfo returns null for a null argument, so a null bucket reaches
        // fetchCustomBadge as null.
        com.galvatro.model.BucketInfoModel bucketInfoModel1 = CustomBadgeEntityDataMapper.mapBucketInfo(bucketInfoModel);
        // A reply with no badge links maps to null rather than an empty list.
        return cloud.fetchCustomBadge(bucketInfoModel1).map(CloudCreatePathwayDataStore::toDomainBadges);
    }

    private static List toDomainBadges(CustomBadgeModel badgeModel){
        return CustomBadgeEntityDataMapper.toUserBadges(badgeModel);
    }

    @Override
    public Single<ResponseResult> customOrderCards(String pathwayId, CustomOrderCardParameter customOrderCardParameter) {
        com.galvatro.model.CustomOrderCardParameter customOrderCardParameterModel = AddSmartbiteToPathawayEntityDataMapper.toCustomOrderCardParameter(customOrderCardParameter);
        return cloud.reorderCards(pathwayId,customOrderCardParameterModel).map(CloudCreatePathwayDataStore::toCustomOrderResult);
    }

    private static ResponseResult toCustomOrderResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<UserBadges> updateBadge(UserBadges userBadges) {
        // The badge returned by the server is mapped back with UserEntityDataMapper, so the
        // emitted value reflects the server response, not the input.
        com.galvatro.model.UserBadges userBadgesModel = UserEntityDataMapper.mapUserBadgesToModel(userBadges);
        return cloud.updateUserBadges(userBadgesModel).map(CloudCreatePathwayDataStore::toDomainUserBadges);
    }

    private static UserBadges toDomainUserBadges(com.galvatro.model.UserBadges userBadgesModel) {
        return UserEntityDataMapper.mapUserBadges(userBadgesModel);
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        com.galvatro.model.AddSmartcardToPathway addSmartcardToPathwayModel = AddSmartbiteToPathawayEntityDataMapper.toAddSmartcardToPathway(addSmartcardToPathway);
        return cloud.addSmartcardToPathway(pathwayId,addSmartcardToPathwayModel).map(CloudCreatePathwayDataStore::toAddSmartcardResult);
    }

    private static ResponseResult toAddSmartcardResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    @Override
    public Single<Badge> getBadge(int badgeId, String category, boolean isSocial) {
        // The remote lookup is made through fetchBadgeByName with category and isSocial, and the
        // result is converted with UserEntityDataMapper.mapBadge.
        return cloud.fetchBadgeByName(category, isSocial).map(CloudCreatePathwayDataStore::toDomainBadge);
    }

    private static Badge toDomainBadge(com.galvatro.model.Badge badge) {
        return UserEntityDataMapper.mapBadge(badge);
    }
}
