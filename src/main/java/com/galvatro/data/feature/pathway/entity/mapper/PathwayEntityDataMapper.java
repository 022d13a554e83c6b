package com.galvatro.data.feature.pathway.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.domain.model.Pathway;
import com.galvatro.model.PackData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Map a {@link com.galvatro.model.Pathway} (in the data layer) to a {@link Pathway} (in the domain layer)
 */
@Singleton
public class PathwayEntityDataMapper {

    @Inject
    public PathwayEntityDataMapper() {
    }

    /**
     * Transform a {@link com.galvatro.model.Pathway} list (in the data layer) to a
     * {@link Pathway} list (in the domain layer)
     *
     * @param pathways list to map
     * @return the mapped {@link Pathway} list
     */
    public static List<com.galvatro.domain.model.Pathway> mapPathways(
            List<com.galvatro.model.Pathway> pathways) {
        // A null input list maps to null rather than to an empty list, so callers must check for
        // null.
        if (pathways == null) {
            return null;
        }
        List<com.galvatro.domain.model.Pathway> pathwaysToReturn = new ArrayList<>();
        // Null elements are dropped, so the result can be shorter than the input and positions
        // need not line up.
        for (com.galvatro.model.Pathway pathway : pathways) {
            com.galvatro.domain.model.Pathway pathwayToAdd = mapPathway(pathway);
            if (pathwayToAdd != null) {
                pathwaysToReturn.add(pathwayToAdd);
            }
        }
        return pathwaysToReturn;
    }

    /**
     * Transform a {@link com.galvatro.model.Pathway} object (in the data layer) to a
     * {@link Pathway} object (in the domain layer)
     *
     * @param pathway object to map
     * @return the {@link Pathway} object
     */
    public static com.galvatro.domain.model.Pathway mapPathway(
            com.galvatro.model.Pathway pathway) {

        // Stays null for a null input, which lets mapPathways skip the entry.
        com.galvatro.domain.model.Pathway pathwayMapped = null;

        if (pathway != null) {

            pathwayMapped = new com.galvatro.domain.model.Pathway();
            pathwayMapped.id = pathway.id;
            pathwayMapped.votesCount = pathway.votesCount;
            pathwayMapped.commentsCount = pathway.commentsCount;
            pathwayMapped.upVoted = pathway.isUpvoted;
            pathwayMapped.shareUrl = pathway.shareUrl;
            pathwayMapped.cardType = pathway.cardType;
            pathwayMapped.templateType = pathway.templateType;
            pathwayMapped.title = pathway.title;
            pathwayMapped.description = pathway.description;
            pathwayMapped.imageUrl = pathway.imageUrl;

            // Fall back to the pack list size when no pack count is given
            if (pathway.packCount < 1 && pathway.packData != null) {
                pathwayMapped.packCount = pathway.packData.size();
            } else {
                pathwayMapped.packCount = pathway.packCount;
            }
            // Author and image URLs are handed to their own mappers, and any null handling there
            // is theirs.
            pathwayMapped.author = UserEntityDataMapper.mapUser(pathway.author);
            pathwayMapped.imageUrls = ImageUrlEntityDataMapper.toDomainImageUrls(pathway.imageUrls);
            // Null pack entries are dropped here, so packData can hold fewer items than the
            // packCount worked out above.
            pathwayMapped.packData = mapPackDataList(pathway.packData);
        }

        return pathwayMapped;
    }

    /**
     * Same contract as mapPathways: a null list gives null, and null elements are skipped.
     */
    public static List<com.galvatro.domain.model.PackData> mapPackDataList(
            List<PackData> packDataList) {
        if (packDataList == null) {
            return null;
        }
        List<com.galvatro.domain.model.PackData> packDataListMapped = new ArrayList<>();
        for (PackData packData : packDataList) {
            com.galvatro.domain.model.PackData packDataToAdd = mapPackData(packData);
            if (packDataToAdd != null) {
                packDataListMapped.add(packDataToAdd);
            }
        }
        return packDataListMapped;
    }

    public static com.galvatro.domain.model.PackData mapPackData(
            PackData packData) {

        com.galvatro.domain.model.PackData packDataMapped = null;

        if (packData != null) {
            packDataMapped = new com.galvatro.domain.model.PackData();
            // The data-layer id becomes cardId in the domain model.
            packDataMapped.cardId = packData.id;
            packDataMapped.title = packData.title;
            packDataMapped.imageUrls = ImageUrlEntityDataMapper.toDomainImageUrls(packData.imageUrls);
            packDataMapped.cardType = packData.cardType;
            packDataMapped.locked = packData.locked;
        }

        return packDataMapped;
    }
}
